/*
 * Copies the ID, name, header, body and finish date out of a system event once, when the bean is
 * built, into an object marked for marshaling as "systemeventinfo". The REST layer exposes its
 * getters as required properties. Only the finish date is transformed, and that happens each time
 * it is read rather than when the event is copied.
 */
package COM.elrolix.webservices.fmerest.v3.resources.systemevents.beans;

import COM.elrolix.fmeserver.api.event.IFMESystemEventInfo;
import COM.elrolix.utility.ds.FormattedDate;
import COM.elrolix.web.marshaling.annotation.CharCase;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.CharacterCase;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Map;

@Marshal(name = "systemeventinfo")
public class SystemEventInfo
{
	private final long id_;
	private final String name_;
	private final Map<String, String> header_;
	private final String body_;
	private final Date dateFinished_;

	/**
	 * The event must not be null, since its getters are called directly. Each value is read from
	 * it once here and is not refreshed afterwards.
	 */
	public SystemEventInfo(final IFMESystemEventInfo event) {
		id_ = event.getID();
                name_ = event.getName();
		header_ = event.getHeader();
		body_ = event.getBody();
		dateFinished_ = event.getDateFinished();
	}

	@CharCase(CharacterCase.LowerCase)
        @ApiModelProperty(value = "Unique identifier for this event", required=true)
	public long getID() {
		return id_;
	}

	@ApiModelProperty(value = "Name of the event configuration.", required=true)
	public String getName() {
		return name_;
	}

        @ApiModelProperty(value = "Header of the event.", required=true)
        public Map<String, String> getHeader() {
                return header_;
        }

        @ApiModelProperty(value = "Body of the event.", required=true)
        public String getBody() {
                return body_;
        }

	@ApiModelProperty(
		value = "Date/time when the system event was finished.",
		required=true)
	public String getDateFinished()
	{
		// The date is kept as a Date and turned into text through FormattedDate only when the
		// property is read, so marshaling sees a string and not a Date.
		return FormattedDate.formatDateOutput(dateFinished_);
	}
}
