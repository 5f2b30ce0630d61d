package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.api.FMEJobRouterTag;
import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.FMEServerException.FMEServerExceptionType;
import COM.elrolix.fmeserver.api.IFMEJobRouterManager;
import COM.elrolix.fmeserver.api.IFMEJobRouterTag;
import COM.elrolix.fmeserver.messages.IFMEServerInternalConstants;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stands in for the FME Server core's job router manager (in memory): the job routing tags (job queues), each with
 * its description, priority (1 to 10) and the engines and (existing) repositories assigned to it, kept by name in
 * {@link #tags_}. The default tag is always there; at first the one engine ({@link StandInEngine}) is assigned to it.
 */
public class StandInJobRouterManager implements IFMEJobRouterManager {
    /** The core's tags by name (copies: a tag changes only through {@link #updateTag}). */
    private static final Map<String, FMEJobRouterTag> tags_ = new TreeMap<>();

    private final StandInSession session_;

    StandInJobRouterManager(StandInSession session) {
        session_ = session;
    }

    /** The tags, the default one added first; callers hold the lock of {@link #tags_}. */
    private static Map<String, FMEJobRouterTag> tags() {
        tags_.computeIfAbsent(IFMEServerInternalConstants.kDefaultQueueTag,
                name -> new FMEJobRouterTag(name, null, List.of(StandInEngine.name()), List.of(), 5));
        return tags_;
    }

    /** The names of the tags the engine is assigned to. */
    static List<String> queues(String engine) {
        List<String> queues = new ArrayList<>();
        synchronized (tags_) {
            for (FMEJobRouterTag tag : tags().values()) {
                if (tag.getEngineAssociations().contains(engine)) {
                    queues.add(tag.getName());
                }
            }
        }
        return queues;
    }

    /** A copy of the tag with changeable lists. */
    private static FMEJobRouterTag copy(FMEJobRouterTag tag) {
        return new FMEJobRouterTag(tag.getName(), tag.getDescription(), new ArrayList<>(tag.getEngineAssociations()),
                new ArrayList<>(tag.getRepositoryAssociations()), tag.getPriority());
    }

    /** The tag to keep, each engine and repository named once; a priority outside 1 to 10 or an unknown repository is refused. */
    private static FMEJobRouterTag checked(IFMEJobRouterTag tag) throws FMEServerException {
        if (tag.getPriority() < 1 || tag.getPriority() > 10) {
            throw new FMEServerException(FMEServerExceptionType.UNPROCESSABLE_REQUEST, "The priority of tag \"" + tag.getName()
                    + "\" must be between 1 and 10, not " + tag.getPriority());
        }
        List<String> repositories = tag.getRepositoryAssociations() == null ? List.of() : tag.getRepositoryAssociations();
        for (String repository : repositories) {
            if (StandInRepository.find(repository) == null) {
                throw new FMEServerException(FMEServerExceptionType.UNPROCESSABLE_REQUEST, "The repository \"" + repository + "\" does not exist");
            }
        }
        List<String> engines = tag.getEngineAssociations() == null ? List.of() : tag.getEngineAssociations();
        return new FMEJobRouterTag(tag.getName(), tag.getDescription(), List.copyOf(new LinkedHashSet<>(engines)),
                List.copyOf(new LinkedHashSet<>(repositories)), tag.getPriority());
    }

    @Override
    public void createTag(IFMEJobRouterTag tag) throws FMEServerException {
        session_.requireUser();
        FMEJobRouterTag created = checked(tag);
        synchronized (tags_) {
            if (tags().containsKey(tag.getName())) {
                throw new FMEServerException(FMEServerExceptionType.ALREADY_EXISTS, "The tag \"" + tag.getName() + "\" already exists");
            }
            tags_.put(tag.getName(), created);
        }
    }

    @Override
    public List<IFMEJobRouterTag> getAllTagSummaries() throws FMEServerException {
        return getTags(0, -1, null, null);
    }

    @Override
    public IFMEJobRouterTag getDefaultTag() throws FMEServerException {
        return getTag(IFMEServerInternalConstants.kDefaultQueueTag);
    }

    @Override
    public long getNumTags(String engineTag, String tagPrefix) throws FMEServerException {
        return getTags(0, -1, engineTag, tagPrefix).size();
    }

    @Override
    public IFMEJobRouterTag getTag(String name) throws FMEServerException {
        session_.requireUser();
        synchronized (tags_) {
            FMEJobRouterTag tag = tags().get(name);
            if (tag == null) {
                throw new FMEServerException(FMEServerExceptionType.NOT_FOUND, "The tag \"" + name + "\" does not exist");
            }
            return copy(tag);
        }
    }

    /**
     * The tags (by name) the engine named is assigned to and the repository is assigned to (null: any), from the
     * offset on (negative: 0), at most limit of them (negative: all). The callers pass the repository as tagPrefix.
     */
    @Override
    public List<IFMEJobRouterTag> getTags(int offset, int limit, String engineTag, String tagPrefix) throws FMEServerException {
        session_.requireUser();
        List<IFMEJobRouterTag> tags = new ArrayList<>();
        synchronized (tags_) {
            for (FMEJobRouterTag tag : tags().values()) {
                if ((engineTag == null || tag.getEngineAssociations().contains(engineTag))
                        && (tagPrefix == null || tag.getRepositoryAssociations().contains(tagPrefix))) {
                    tags.add(copy(tag));
                }
            }
        }
        return StandInNotificationManager.page(tags, offset, limit);
    }

    /** Removes the tag; false if there is none. The default tag cannot be removed. */
    @Override
    public boolean removeTag(String name) throws FMEServerException {
        session_.requireUser();
        if (IFMEServerInternalConstants.kDefaultQueueTag.equals(name)) {
            throw new FMEServerException(FMEServerExceptionType.UNPROCESSABLE_REQUEST, "The default tag \"" + name + "\" cannot be deleted");
        }
        synchronized (tags_) {
            return tags().remove(name) != null;
        }
    }

    @Override
    public boolean tagExists(String name) throws FMEServerException {
        session_.requireUser();
        synchronized (tags_) {
            return tags().containsKey(name);
        }
    }

    @Override
    public void updateTag(IFMEJobRouterTag tag) throws FMEServerException {
        session_.requireUser();
        FMEJobRouterTag updated = checked(tag);
        synchronized (tags_) {
            if (!tags().containsKey(tag.getName())) {
                throw new FMEServerException(FMEServerExceptionType.NOT_FOUND, "The tag \"" + tag.getName() + "\" does not exist");
            }
            tags_.put(tag.getName(), updated);
        }
    }
}
