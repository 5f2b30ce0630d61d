package COM.elrolix.utility;

import java.util.Date;

/**
 * One line of a job log as {@link JobLogParser} reads it.
 */
public class JobLogLine {
    /** The line's number in the log (the first is 1). */
    public final long number_;
    /** When it was logged; null for a line that continues the one before. */
    public final Date time_;
    /** Seconds since the job started, as logged. */
    public final String elapsed_;
    /** Seconds the logged step took, as logged. */
    public final String duration_;
    /** The severity: ERROR, WARN, INFORM (empty for a continuing line). */
    public final String status_;
    public final String message_;
    public final String rawLine_;

    public JobLogLine(long number, Date time, String elapsed, String duration, String status, String message, String rawLine) {
        number_ = number;
        time_ = time;
        elapsed_ = elapsed;
        duration_ = duration;
        status_ = status;
        message_ = message;
        rawLine_ = rawLine;
    }
}
