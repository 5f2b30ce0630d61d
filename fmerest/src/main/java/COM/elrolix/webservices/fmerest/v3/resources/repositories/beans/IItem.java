package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEItem;
import COM.elrolix.webservices.fmerest.v3.resources.core.propertyaccessor.beans.PropertyAccessor;

import java.util.Collection;

/**
 * An item of a repository: a workspace, template, custom format or custom transformer.
 */
public interface IItem
{
	public String getName();

	public IFMEItem.ItemType getType();

	public String getDescription();

	public String getTitle();

	public String getCategory();

	public long getFileSize();

	public String getRequirements();

	public String getRequirementsKeyword();

	public String getUsage();

	public String getHistory();

	public String getUserName();

	public String getLastPublishDate();

	public String getLastSaveDate();

	public String getLastSaveBuild();

	public long getBuildNumber();

	public String getLegalTermsConditions();

	public Boolean getIsVersioned();

	public PropertyAccessor getProperties();

	public Collection<Resource> getResources();

	public ServiceSummariesList getServices() throws FMEServerException;
}
