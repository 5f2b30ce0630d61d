package COM.elrolix.fme.api;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Builds the directives (a map of strings) that select, page and sort the lists the core returns.
 * The keys are the constants below; a value that is null is left out.
 */
public class DirectivesBuilder {
    public static final String OFFSET = "OFFSET";
    public static final String LIMIT = "LIMIT";
    public static final String SORT = "SORT";
    public static final String JOB_ID_LIST = "JOB_ID_LIST";
    public static final String JOB_ID_MIN = "JOB_ID_MIN";
    public static final String JOB_ID_MAX = "JOB_ID_MAX";
    public static final String JOB_MAX_AGE = "JOB_MAX_AGE";
    public static final String JOB_USER = "JOB_USER";
    public static final String JOB_CATEGORY = "JOB_CATEGORY";
    public static final String EXCLUDE_PUBLISHED_PARAMETERS = "EXCLUDE_PUBLISHED_PARAMETERS";
    public static final String TOKEN_TYPE = "TOKEN_TYPE";
    public static final String TOKEN_EXPIRED = "TOKEN_EXPIRED";

    private final Map<String, String> directives_ = new HashMap<>();

    private DirectivesBuilder() {
    }

    public static DirectivesBuilder start() {
        return new DirectivesBuilder();
    }

    public Map<String, String> build() {
        return new HashMap<>(directives_);
    }

    private DirectivesBuilder put(String key, Object value) {
        if (value != null) {
            directives_.put(key, value.toString());
        }
        return this;
    }

    /** Pages a list: skip {@code offset} entries, return at most {@code limit} (a negative limit returns all). */
    private DirectivesBuilder limit(int offset, int limit) {
        return put(OFFSET, offset).put(LIMIT, limit);
    }

    /** The ids of the jobs, comma-separated. */
    public DirectivesBuilder jobIDList(Long[] ids) {
        return jobIDList(Arrays.asList(ids));
    }

    public DirectivesBuilder jobIDList(List<Long> ids) {
        return put(JOB_ID_LIST, ids.stream().map(String::valueOf).collect(Collectors.joining(",")));
    }

    public DirectivesBuilder jobIDMin(Long id) {
        return put(JOB_ID_MIN, id);
    }

    public DirectivesBuilder jobIDMax(Long id) {
        return put(JOB_ID_MAX, id);
    }

    /** The maximum age in seconds. */
    public DirectivesBuilder jobMaxAge(Long seconds) {
        return put(JOB_MAX_AGE, seconds);
    }

    public DirectivesBuilder jobUser(String user) {
        return put(JOB_USER, user);
    }

    /** "RUNNING" or "QUEUED". */
    public DirectivesBuilder jobCategory(String category) {
        return put(JOB_CATEGORY, category);
    }

    public DirectivesBuilder jobLimit(int offset, int limit) {
        return limit(offset, limit);
    }

    /** A property name, prefixed with '+' (ascending, the default) or '-' (descending); empty for the default order. */
    public DirectivesBuilder jobSort(String sort) {
        return put(SORT, sort);
    }

    public DirectivesBuilder excludePublishedParameters(boolean exclude) {
        return put(EXCLUDE_PUBLISHED_PARAMETERS, exclude);
    }

    public DirectivesBuilder publicationsLimit(int offset, int limit) {
        return limit(offset, limit);
    }

    public DirectivesBuilder subscriptionsLimit(int offset, int limit) {
        return limit(offset, limit);
    }

    public DirectivesBuilder userTokenLimit(int offset, int limit) {
        return limit(offset, limit);
    }

    /** A token type name (FMETokenType), or null for all. */
    public DirectivesBuilder tokenTypeFilter(String type) {
        return put(TOKEN_TYPE, type);
    }

    /** true for only expired tokens, false for only unexpired ones, null for all. */
    public DirectivesBuilder tokenExpiredFilter(Boolean expired) {
        return put(TOKEN_EXPIRED, expired);
    }

    /** As {@link #jobSort(String)}. */
    public DirectivesBuilder tokenSort(String sort) {
        return put(SORT, sort);
    }

    public DirectivesBuilder accountLimit(int offset, int limit) {
        return limit(offset, limit);
    }

    public DirectivesBuilder roleLimit(int offset, int limit) {
        return limit(offset, limit);
    }
}
