package COM.elrolix.webservices.fmerest.v3.resources.namedconnections.beans;

import COM.elrolix.fmeserver.api.namedconnection.IFMEDatabaseConnection;
import COM.elrolix.fmeserver.api.namedconnection.IFMENamedConnection;
import COM.elrolix.utility.WWJDParser;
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
import java.util.Set;

@Marshal(name="databaseNamedConnection")
@ApiModel(value="Database Named Connection", parent=INamedConnection.class)
public class DatabaseNamedConnection implements INamedConnection
{
	private String name_;
	private String type_;
	private String id_;
	private String owner_;
	private boolean sharable_;
	private NamedConnectionType category_;
	private List<SimpleProperty> parameters_ = new ArrayList<SimpleProperty>();

	@Override
	public String getName()
	{
		return name_;
	}
	public void setName(String name)
	{
		name_ = name;
	}

	@Override
	public String getType()
	{
		return type_;
	}
	public void setType(String type)
	{
		type_ = type;
	}

	@Override
	public NamedConnectionType getCategory()
	{
		return category_;
	}
	public void setCategory(NamedConnectionType category)
	{
		category_ = category;
	}

	@Wrapped(child="parameter", dialect=SyntaxDialect.CollectionWrapped)
	@ApiModelProperty("Parameters of the database connection")
	public Collection<SimpleProperty> getParameters()
	{
		return parameters_;
	}
	public void setParameters(Collection<SimpleProperty> parameters)
	{
		parameters_.addAll(parameters);
	}

	@Override
	public String getID()
	{
		return id_;
	}
	public void setID(String id)
	{
		id_ = id;
	}

	@Override
	public String getOwner()
	{
		return owner_;
	}
	public void setOwner(String owner)
	{
		owner_ = owner;
	}

	@Override
	public boolean getSharable()
	{
		return sharable_;
	}
	public void setSharable(boolean sharable)
	{
		sharable_ = sharable;
	}

	/**
	 * Takes the ID, category, name and type this connection lacks from the original, and the original's
	 * parameters this connection does not give, unless the type changed.
	 */
	@Override
	public void mergeSettingsFrom(INamedConnection original)
	{
		if (original instanceof DatabaseNamedConnection)
		{
			DatabaseNamedConnection databaseNamedConnection = (DatabaseNamedConnection)original;
			boolean replaceParams = type_ != null && !type_.trim().isEmpty() && !type_.equalsIgnoreCase(databaseNamedConnection.getType());
			if (id_ == null || id_.trim().isEmpty())
			{
				id_ = databaseNamedConnection.getID();
			}
			if (category_ == null)
			{
				category_ = databaseNamedConnection.getCategory();
			}
			if (name_ == null || name_.trim().isEmpty())
			{
				name_ = databaseNamedConnection.getName();
			}
			if (type_ == null || type_.trim().isEmpty())
			{
				type_ = databaseNamedConnection.getType();
			}
			if (!replaceParams)
			{
				for (SimpleProperty origParam : databaseNamedConnection.getParameters())
				{
					boolean paramExists = false;
					for (SimpleProperty thisParam : parameters_)
					{
						if (thisParam.getName().equalsIgnoreCase(origParam.getName()))
						{
							paramExists = true;
							break;
						}
					}
					if (!paramExists)
					{
						parameters_.add(origParam);
					}
				}
			}
		}
	}

	@Override
	public void validate(List<Problem> problems)
	{
		if (category_ == null)
		{
			problems.add(Problem.of("category", Reason.required));
		}
		if (name_ == null || name_.trim().isEmpty())
		{
			problems.add(Problem.of("name", Reason.required));
		}
		if (type_ == null || type_.trim().isEmpty())
		{
			problems.add(Problem.of("type", Reason.required));
		}
	}

	/**
	 * Creates a DatabaseNamedConnection from an IFMENamedConnection; null if the object is null or not a database
	 * connection.
	 * @param original the core's database connection
	 * @param encodedParams names of the parameters whose values the core keeps encoded, to give decoded; null gives
	 *            every value as the core keeps it
	 */
	public static DatabaseNamedConnection create(IFMENamedConnection original, Set<String> encodedParams)
	{
		if (original == null || !(original instanceof IFMEDatabaseConnection))
		{
			return null;
		}
		IFMEDatabaseConnection databaseNamedConnection = (IFMEDatabaseConnection)original;
		DatabaseNamedConnection conn = new DatabaseNamedConnection();
		conn.setCategory(NamedConnectionType.DATABASE);
		conn.setName(databaseNamedConnection.getName());
		conn.setType(databaseNamedConnection.getFamily());
		conn.setID(databaseNamedConnection.getID());
		conn.setOwner(databaseNamedConnection.getOwner());
		conn.setSharable(databaseNamedConnection.isShareable());

		List<SimpleProperty> params = new ArrayList<SimpleProperty>();
		for (Map.Entry<String, String> param : databaseNamedConnection.getNameValues().entrySet())
		{
			String value = param.getValue();
			if (encodedParams != null && encodedParams.contains(param.getKey()))
			{
				value = WWJDParser.wwjdDecode(value);
			}
			params.add(new SimpleProperty(param.getKey(), value));
		}
		conn.setParameters(params);
		return conn;
	}
}
