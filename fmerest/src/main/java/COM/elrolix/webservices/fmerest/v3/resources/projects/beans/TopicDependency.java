package COM.elrolix.webservices.fmerest.v3.resources.projects.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * Represents the dependency on a topic.
 */
@Marshal(name = "topicDependency")
@ApiModel("Topic Dependency")
public class TopicDependency {
    private final String name_;

    public TopicDependency(final String name) {
        name_ = name;
    }

    @ApiModelProperty(value = "Name of the topic.", required = true)
    public String getName() {
        return name_;
    }
}
