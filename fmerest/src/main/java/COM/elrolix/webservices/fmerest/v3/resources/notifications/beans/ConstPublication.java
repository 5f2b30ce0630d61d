/*
 * Read-only publication bean for responses: adds the owner and the sharable flag, both read from
 * the wrapped server publication, to what Publication exposes.
 */
package COM.elrolix.webservices.fmerest.v3.resources.notifications.beans;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.relay.IFMEPublication;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.fmerest.v3.library.conn.RelayerConnection;

import com.wordnik.swagger.annotations.ApiModelProperty;

@Marshal(name = "publication")
public class ConstPublication extends Publication {

	protected ConstPublication(IFMEPublication config) {
		super(config);
	}

	@ApiModelProperty(value = "Owner of the publication", required = true)
	public String getOwner() {
		return original.getOwner();
	}

	@ApiModelProperty(value = "Whether the publication is sharable or not", required = true)
	public boolean getSharable() {
		return original.isShareable();
	}

	/**
	 * Returns null for a null config; otherwise wraps it and blanks its password properties using
	 * the publisher schema found through the relayer connection.
	 */
	public static ConstPublication cloaked(RelayerConnection manager, IFMEPublication config) throws FMEServerException {
		if (config != null) {
			ConstPublication publication = new ConstPublication(config);
			publication.cloakPasswords(manager);
			return publication;
		}
		return null;
	}
}
