package COM.elrolix.fmeserver.api;

import java.util.List;

/**
 * A job routing tag: the engines and repositories it is assigned to and its priority.
 */
public class FMEJobRouterTag implements IFMEJobRouterTag {
    private final String name_;
    private final String description_;
    private final List<String> engineAssociations_;
    private final List<String> repositoryAssociations_;
    private final int priority_;

    public FMEJobRouterTag(String name, String description, List<String> engineAssociations, List<String> repositoryAssociations, int priority) {
        name_ = name;
        description_ = description;
        engineAssociations_ = engineAssociations;
        repositoryAssociations_ = repositoryAssociations;
        priority_ = priority;
    }

    public String getName() {
        return name_;
    }

    @Override
    public String getDescription() {
        return description_;
    }

    @Override
    public List<String> getEngineAssociations() {
        return engineAssociations_;
    }

    @Override
    public List<String> getRepositoryAssociations() {
        return repositoryAssociations_;
    }

    @Override
    public int getPriority() {
        return priority_;
    }
}
