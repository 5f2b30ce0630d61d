package COM.elrolix.webservices.fmerest.v2.resources.security.beans;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.management.security.IFMEApplicationResource;
import COM.elrolix.web.marshaling.annotation.Hide;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.validation.IBeanValidator;
import COM.elrolix.webservices.fmerest.v3.library.validation.Problem;
import COM.elrolix.webservices.fmerest.v3.library.validation.Reason;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * A security resource of a category: its owner and its metadata (display name, description, roles).
 */
@Marshal(name = "resource")
public class Resource implements IBeanValidator
{
	private final IFMEApplicationResource original;
	private String category;
	private String name;
	private String displayName;
	private String description;
	private String owner;
	private List<String> roles;

	private Resource(IFMEApplicationResource original)
	{
		this.original = original;
	}

	/** The resource of the core as it is; null for none. */
	public static Resource wrap(CoreConnection conn, IFMEApplicationResource original) throws FMEServerException
	{
		if (original == null)
			return null;
		Resource resource = replacing(original);
		resource.category = original.getCategory();
		resource.name = original.getName();
		resource.displayName = original.getDisplayName();
		resource.description = original.getDescription();
		resource.owner = original.getOwner();
		resource.roles = original.getRoles();
		return resource;
	}

	/** An empty resource, to be read from a request, whose metadata replaces that of the core's resource. */
	public static Resource replacing(IFMEApplicationResource original)
	{
		return new Resource(original);
	}

	/** The core's resource, given this resource's metadata. */
	@Hide
	public IFMEApplicationResource getOriginal()
	{
		if (original == null)
			throw new IllegalStateException("Object is not a wrapper of an original object");
		original.setDisplayName(displayName);
		original.setDescription(description);
		original.setRoles(roles);
		return original;
	}

	@ApiModelProperty(value = "Name of the security category of the resource", required = true)
	public String getCategory()
	{
		return category;
	}

	public void setCategory(String category)
	{
		this.category = category;
	}

	@ApiModelProperty(value = "Name of the resource", required = true)
	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	@ApiModelProperty(value = "Name of the resource to display", required = true)
	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	@ApiModelProperty("Description of the resource")
	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	@ApiModelProperty("Owner of the resource (kept when the resource is replaced)")
	public String getOwner()
	{
		return owner;
	}

	@ApiModelProperty("Roles granted the resource")
	public List<String> getRoles()
	{
		return roles;
	}

	public void setRoles(List<String> roles)
	{
		this.roles = roles;
	}

	@Override
	public void validate(List<Problem> problems)
	{
		if (displayName == null || displayName.trim().isEmpty())
			problems.add(Problem.of("displayName", Reason.required));
	}
}
