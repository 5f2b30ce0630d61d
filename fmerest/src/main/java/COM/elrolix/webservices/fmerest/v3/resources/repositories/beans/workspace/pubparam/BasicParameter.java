package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam;

import COM.elrolix.fmeserver.api.IFMEParameter;
import COM.elrolix.utility.WWJDParser;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.fmerest.v3.library.validation.Problem;
import COM.elrolix.webservices.fmerest.v3.library.validation.Reason;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * A published parameter whose value is one text. An encoded parameter (see
 * {@link ParameterFactory#isParamEncoded}) carries its value to the engine in the workspace encoding.
 */
@Marshal
@ApiModel(value = "Basic Parameter")
public class BasicParameter implements IParameter
{
	private final String name_;
	private final String description_;
	private final String defaultValue_;
	private final boolean optional_;
	private final boolean encoded_;
	private final String internal_;
	private final ParameterFactory.Types type_;
	protected final List<String> options_;
	private boolean showInternal_;
	private boolean literal_;
	private boolean showLiteral_;

	protected BasicParameter(IFMEParameter orig, ParameterFactory.Types type)
	{
		name_ = orig.getName();
		description_ = orig.getDescription();
		defaultValue_ = orig.getDefaultValue();
		optional_ = orig.isOptional();
		encoded_ = ParameterFactory.isParamEncoded(orig);
		options_ = orig.getOptionsList();
		internal_ = options_.isEmpty() ? orig.getType() : orig.getType() + " " + String.join("%", options_);
		type_ = type;
	}

	@Override @ApiModelProperty(value = "Published parameter type", required = true)
	public ParameterFactory.Types getType() { return type_; }

	@Override @ApiModelProperty(value = "The value used when none is given")
	public Object getDefaultValue() { return defaultValue_ == null ? null : decode(defaultValue_); }

	@Override @ApiModelProperty(value = "Prompt of the published parameter")
	public String getDescription() { return description_; }

	@Override @ApiModelProperty(value = "Name of the published parameter", required = true)
	public String getName() { return name_; }

	@Override @ApiModelProperty(value = "Whether a value may be left out", required = true)
	public boolean getOptional() { return optional_; }

	@Override @ApiModelProperty(value = "Shape of the value: one text or a list", required = true)
	public ModelType getModel() { return ModelType.string; }

	@Override @ApiModelProperty(value = "Internal representation of the parameter, not guaranteed to stay the same")
	public String getInternalRepresentation() { return showInternal_ ? internal_ : null; }

	@Override @ApiModelProperty(value = "Whether the value is taken literally")
	public Boolean getLiteral() { return showLiteral_ ? literal_ : null; }

	public void setLiteral(boolean literal) { literal_ = literal; }

	/** This parameter, showing its internal representation or not. */
	public IParameter withInternalRepresentation(boolean show)
	{
		showInternal_ = show;
		return this;
	}

	/** This parameter, showing whether it is taken literally. */
	public IParameter withLiteral()
	{
		showLiteral_ = true;
		return this;
	}

	/** The text of one value as the engine takes it. */
	protected String encodeOne(String value)
	{
		return encoded_ ? WWJDParser.wwjdEncode(value) : value;
	}

	protected String decodeOne(String value)
	{
		return encoded_ ? WWJDParser.wwjdDecode(value) : value;
	}

	@Override
	public String encode(Object value)
	{
		return value == null ? "" : encodeOne(value.toString());
	}

	@Override
	public Object decode(String value)
	{
		return value == null ? null : decodeOne(value);
	}

	@Override
	public void validate(Object value, List<Problem> reporter, String location)
	{
		if (!optional_ && (value == null || value.toString().isEmpty()))
			reporter.add(Problem.of(location, Reason.required, name_));
	}
}
