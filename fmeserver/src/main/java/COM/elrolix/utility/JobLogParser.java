package COM.elrolix.utility;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Reads a job log: one line each {@code time|elapsed|duration|STATUS|message} (time {@code yyyy-MM-dd HH:mm:ss}
 * in UTC, elapsed and duration in seconds, STATUS one of ERROR, WARN, INFORM); a line of another form continues
 * the message before it. The log is in time order. The lines can be filtered by severity, sorted by time and paged.
 */
public class JobLogParser {
    /** The severities and the filter keys that select them. */
    private static final Map<String, String> kFilters = Map.of("LOG_ERROR", "ERROR", "LOG_WARN", "WARN", "LOG_INFORM", "INFORM");

    private final List<JobLogLine> lines_ = new ArrayList<>();
    private final long numIncluded_;

    /**
     * @param limit most lines to keep (negative: all)
     * @param offset lines to skip first (negative: none)
     * @param filter the filter keys LOG_ERROR, LOG_WARN, LOG_INFORM: when any is true, only lines of the
     *        severities set are kept; else all lines
     * @param sort "time" or "+time" for the oldest first (also the default, for empty), "-time" for the newest first
     */
    public JobLogParser(File log, int limit, int offset, Map<String, Boolean> filter, String sort) throws IOException {
        List<String> severities = new ArrayList<>();
        kFilters.forEach((key, severity) -> {
            if (filter != null && Boolean.TRUE.equals(filter.get(key))) {
                severities.add(severity);
            }
        });
        List<JobLogLine> included = new ArrayList<>();
        SimpleDateFormat timeFormat = timeFormat();
        long number = 0;
        for (String raw : Files.readAllLines(log.toPath(), StandardCharsets.UTF_8)) {
            JobLogLine line = parse(++number, raw, timeFormat);
            if (severities.isEmpty() || severities.contains(line.status_)) {
                included.add(line);
            }
        }
        if (sort != null && sort.startsWith("-")) {
            // the log is written in time order: the newest lines are the last
            Collections.reverse(included);
        }
        numIncluded_ = included.size();
        int from = Math.min(Math.max(offset, 0), included.size());
        int to = limit < 0 ? included.size() : (int) Math.min((long) from + limit, included.size());
        lines_.addAll(included.subList(from, to));
    }

    /** The date format of the log's time stamps. */
    private static SimpleDateFormat timeFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        return format;
    }

    /** A log line in the form this parser reads. */
    public static String format(Date time, double elapsed, double duration, String status, String message) {
        return String.format(Locale.ROOT, "%s|%6.1f|%5.1f|%s|%s", timeFormat().format(time), elapsed, duration, status, message);
    }

    private static JobLogLine parse(long number, String raw, SimpleDateFormat timeFormat) {
        String[] fields = raw.split("\\|", 5);
        if (fields.length == 5 && kFilters.containsValue(fields[3])) {
            try {
                Date time = timeFormat.parse(fields[0]);
                return new JobLogLine(number, time, fields[1].trim(), fields[2].trim(), fields[3], fields[4], raw);
            } catch (ParseException e) {
                // not a time stamp: the line continues the message before it
            }
        }
        return new JobLogLine(number, null, "", "", "", raw, raw);
    }

    /** The lines kept, in order, after filtering, sorting and paging. */
    public List<JobLogLine> getLogLines() {
        return lines_;
    }

    /** How many lines the filter kept, before paging. */
    public long getNumIncludedLines() {
        return numIncluded_;
    }
}
