package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam;

import COM.elrolix.web.marshaling.annotation.Hide;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.fmerest.v3.library.validation.Problem;

import java.util.List;

/**
 * A value for a parameter the workspace describes: the parameter encodes, decodes and checks it.
 */
@Marshal(name = "parameter")
public abstract class AbstractBoundInstance implements IInstance
{
	@Hide public final IParameter meta;
	private String raw_;

	protected AbstractBoundInstance(IParameter meta)
	{
		this.meta = meta;
	}

	@Override
	public String getName()
	{
		return meta.getName();
	}

	/** The value, decoded by the parameter. */
	public Object getValue()
	{
		return raw_ == null ? null : meta.decode(raw_);
	}

	@Override
	public String getRawValue()
	{
		return raw_;
	}

	@Override
	public void setRawValue(String rawValue)
	{
		raw_ = rawValue;
	}

	protected void setEncoded(Object value)
	{
		raw_ = meta.encode(value);
	}

	@Override
	public void validate(List<Problem> problems, String location)
	{
		meta.validate(getValue(), problems, location);
	}

	@Override
	public String toString()
	{
		return getName() + "=" + raw_;
	}
}
