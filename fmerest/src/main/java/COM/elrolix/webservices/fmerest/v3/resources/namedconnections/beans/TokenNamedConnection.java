/*
 * A REST bean for a token-based named connection: its name, type, category, access token, expiry
 * time and key/value parameters. create builds it from a server IFMETokenConnection, fixing the
 * category to TOKEN, taking the type from the connection's family and the source type from its
 * linked web service. mergeSettingsFrom fills only the unset fields of this bean from another
 * TokenNamedConnection. validate reports a missing category, name or type into the caller's
 * problem list.
 */
package COM.elrolix.webservices.fmerest.v3.resources.namedconnections.beans;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.namedconnection.IFMENamedConnection;
import COM.elrolix.fmeserver.api.namedconnection.IFMETokenConnection;
import COM.elrolix.fmeserver.api.namedconnection.IFMEWebService;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.web.marshaling.annotation.Wrapped;
import COM.elrolix.webservices.SyntaxDialect;
import COM.elrolix.webservices.fmerest.v3.library.validation.Problem;
import COM.elrolix.webservices.fmerest.v3.library.validation.Reason;
import COM.elrolix.webservices.fmerest.v3.resources.core.propertyaccessor.beans.SimpleProperty;
import COM.elrolix.webservices.fmerest.v3.resources.namedconnections.NamedConnectionConstants.NamedConnectionType;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

@Marshal(name = "tokenNamedConnection")
@ApiModel(value = "Token Named Connection", parent = INamedConnection.class)
public class TokenNamedConnection implements INamedConnection {

	private String		name_;
	private String		type_;
	private String		sourceType_;
	private String		id_;
	private String 		owner_;
	private boolean		sharable_;
	private NamedConnectionType		category_;
	private String		accessToken_;
	/**
	 * A Long, so "not set" is null. mergeSettingsFrom relies on that null to decide whether to
	 * copy the other connection's expiry.
	 */
	private Long		expiryTime_;
	private List<SimpleProperty> keyValues_ = new ArrayList<SimpleProperty>();


	@Override
	public String getName() {	return name_;	}
	public void setName(String name) {	name_ = name;	}

	@Override
	public String getType() {	return type_; }
	public void setType(String type) {	type_ = type;	}

	@Override
	public NamedConnectionType getCategory() { return category_; }
	public void setCategory(NamedConnectionType category) { category_ = category;	}

	@ApiModelProperty(value="Access token",
	required = false)
	public String getAccessToken() { return accessToken_; }
	public void setAccessToken(String accessToken) { accessToken_ = accessToken;	}

	@ApiModelProperty(value="Expiry time",
	required = false)
	public Long getExpiryTime() { return expiryTime_; }
	public void setExpiryTime(Long expiryTime) { expiryTime_ = expiryTime; }

	@Wrapped(child = "parameter", dialect = SyntaxDialect.CollectionWrapped)
	@ApiModelProperty(value="Key values for a Token connection")
	public Collection<SimpleProperty> getParameters() { return keyValues_; }
	/**
	 * Appends to the existing list instead of replacing it. Calling it twice with the same two
	 * entries leaves four, and a null argument makes addAll throw NullPointerException.
	 */
	public void setParameters(Collection<SimpleProperty> parameters) { keyValues_.addAll(parameters);	}

	@Override
	public String getID() { return id_; }
	public void setID(String id) { id_ = id;	}

	@Override
	public String getOwner() { return owner_; }
	public void setOwner(String owner) { owner_ = owner; }

	@Override
	public boolean getSharable() {	return sharable_; }
	public void setSharable(boolean sharable) { sharable_ = sharable; }

	@ApiModelProperty(value="Source web service")
	public String getSourceType() { return sourceType_; }
	public void setSourceType(String sourceType) { sourceType_ = sourceType; }

	@Override
	public void mergeSettingsFrom(INamedConnection original) {
		// Any other input, including null (instanceof is false for null), leaves this bean
		// unchanged. Owner, sharable and source type are never copied by this merge.
		if (original instanceof TokenNamedConnection) {
			TokenNamedConnection tokenNamedConnection = (TokenNamedConnection) original;
			// Computed before type_ may be filled in below, so a null type here always means
			// "merge parameters". Types are compared ignoring case: "Oauth" vs "oauth" keeps
			// replaceProps false and parameters are merged, while "A" vs "B" sets it true and this
			// bean keeps only its own parameters.
			boolean replaceProps = (this.type_ == null) ? false : !type_.equalsIgnoreCase(tokenNamedConnection.getType());

			// Values already set on this bean win, and only null or blank fields take the
			// original's value. The access token and expiry are checked for null only, so an empty
			// access token counts as set.
			if (this.id_ == null || this.id_.trim().isEmpty()) { this.id_ = tokenNamedConnection.getID();	}
			if (this.category_ == null ) {	this.category_ = tokenNamedConnection.getCategory();	}
			if (this.name_ == null || this.name_.trim().isEmpty()) { this.name_ = tokenNamedConnection.getName();	}
			if (this.type_ == null || this.type_.trim().isEmpty()) {	this.type_ = tokenNamedConnection.getType();	}
			if (this.accessToken_ == null) { this.accessToken_ = tokenNamedConnection.getAccessToken(); }
			if (this.expiryTime_ == null) { this.expiryTime_ = tokenNamedConnection.getExpiryTime(); }

			if (!replaceProps) {
				// Copies each parameter of the original whose name is not already present here, so
				// this bean's own values are never overwritten.
				for (SimpleProperty origParam : tokenNamedConnection.getParameters()) {
					boolean paramExists = false;
					for (SimpleProperty thisParam : keyValues_) {
						// Names are matched ignoring case. If this bean has "Token" and the
						// original has "token" and "scope", only "scope" is added.
						if (thisParam.getName().equalsIgnoreCase(origParam.getName())){
							paramExists = true;
							break;
						}
					}
					if (!paramExists) {
						// The original's SimpleProperty object itself is added, not a copy, so
						// both connections then share it.
						this.keyValues_.add(origParam);
					}
				}
			}
		}
	}

	@Override
	public void validate(List<Problem> problems) {
		if (category_ == null ){ problems.add( Problem.of( "category", Reason.required) ); }
		if (name_ == null || name_.trim().isEmpty()){ problems.add( Problem.of( "name", Reason.required) ); }
		if (type_ == null || type_.trim().isEmpty()){ problems.add( Problem.of( "type", Reason.required) ); }
	}

	public static TokenNamedConnection create(IFMENamedConnection original) {
		// Returns null rather than throwing for null or non-token connections. Callers must check
		// the result.
		if (original == null || !(original instanceof IFMETokenConnection)){ return null; }
		IFMETokenConnection tokenNamedConnection = (IFMETokenConnection) original;
		TokenNamedConnection conn = new TokenNamedConnection();
		conn.setCategory(NamedConnectionType.TOKEN);
		conn.setName(tokenNamedConnection.getName());
		// The bean's type comes from the connection's family, which mergeSettingsFrom later
		// compares to decide on parameter merging.
		conn.setType(tokenNamedConnection.getFamily());
		conn.setSourceType(getSourceType(tokenNamedConnection));
		conn.setID(tokenNamedConnection.getID());
		conn.setOwner(tokenNamedConnection.getOwner());
		conn.setSharable(tokenNamedConnection.isShareable());
		conn.setAccessToken(tokenNamedConnection.getAccessToken());
		conn.setExpiryTime(tokenNamedConnection.getExpiryTime());

		List<SimpleProperty> params = new ArrayList<>();
		for (Map.Entry<String, String> param : tokenNamedConnection.getKeyValues().entrySet()) {
			params.add(new SimpleProperty(param.getKey(), param.getValue()));
		}
		// The new bean's list starts empty, so appending through setParameters gives exactly the
		// converted key values.
		conn.setParameters(params);

		return conn;

	}

	/**
	 * Returns null when there is no linked web service or when looking it up throws
	 * FMEServerException, so create still succeeds and just leaves the source type unset.
	 */
	private static String getSourceType(IFMETokenConnection tokenNamedConnection) {
		try {
			IFMEWebService ws = tokenNamedConnection.getWebService();
			if (ws == null) { return null; }
			return ws.getSourceWebServiceName();
		} catch (FMEServerException e) {
			return null;
		}
	}


}
