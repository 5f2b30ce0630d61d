/*
 * Immutable bean that pairs a connection name with the context in which a workspace uses that
 * connection; it is marshalled as connectionDependency and described to Swagger as Connection
 * Dependency.
 */
package COM.elrolix.webservices.fmerest.v3.resources.projects.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiAllowableValues;
import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

@Marshal(name="connectionDependency")
@ApiModel(value="Connection Dependency")
public class ConnectionDependency {

    private final String name_;
    private final String usage_;
    
    public ConnectionDependency(String name, String usage) {
        name_ = name;
        usage_ = usage;
    }
    
    @ApiModelProperty(value="Name of the connection.", required=true)
    public String getName() {
        return name_;
    }

    /**
     * Usage is stored exactly as passed to the constructor; the allowable values published,
     * hidden, internal and mixed only document the field, and nothing here checks them.
     */
    @ApiModelProperty(value="The usage context in which the connection is used in a workspace.", required=true, 
            allowableValues=@ApiAllowableValues(list={"published", "hidden", "internal", "mixed"}))
    public String getUsage() {
        return usage_;
    }
}
