package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam;

import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.fmerest.v3.library.validation.Problem;

import com.wordnik.swagger.annotations.ApiModel;

import java.util.List;

/**
 * The interface to which all FME Engine Published Parameter types must conform.
 */
@Marshal(name="parameter")
@ApiModel(subTypes = { BasicParameter.class
                     , OptionsParameter.class
                     , MultiOptionsParameter.class
                     , MultiFileParameter.class
                     , RangeSliderParameter.class
                     , DatabaseConnectionParameter.class
                     , WebServiceConnectionParameter.class
                     , ObjectParameter.class
                     , ObjectListParameter.class
                     , DateParameter.class
                     , DateTimeParameter.class
                     , GeometryPickParameter.class
                     , ColorParameter.class
                     })
public interface IParameter
{
    /**
     * Returns the canonical FME Engine designator for this type of parameter.
     */
    ParameterFactory.Types getType();
    
    /**
     * A value for this parameter, for demonstration purposes (if not null).
     */
    Object getDefaultValue();
    
    // Every parameter type shares these plain accessors, whatever its model.
    String getDescription();
    String getName();
    // A primitive, so it is never null, unlike getLiteral.
    boolean getOptional();

    /**
     * Returns a String that is acceptable to the FMEEngineRunner interfaces.
     */
    String encode(Object value);

    /**
     * Returns a well-formed Java object corresponding to the input argument, and acceptable to the FMEEngineRunner interfaces.
     */
    Object decode(String value);

    /**
     * An object which holds the underlying data structure for the parameter.
     */
    ModelType getModel();
    
    /**
     * Validate this parameters value and its configuration.
     * @param reporter
     */
    void validate(Object value, List<Problem> reporter, String location);
    
    /**
     * Internal used representation, not guaranteed to be backwards compatible.
     */
    String getInternalRepresentation();
    
    // Boxed Boolean, so it may be null. Unboxing it without a null check throws
    // NullPointerException.
    Boolean getLiteral();
}
