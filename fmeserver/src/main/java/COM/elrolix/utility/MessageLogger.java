package COM.elrolix.utility;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

/**
 * Logs and formats localized messages. The catalog maps a message id (a decimal string) to a
 * {@link MessageFormat} pattern; an id missing from it yields the id and its arguments as text.
 */
public class MessageLogger {
    private final Logger logger_;
    private final Properties messages_;

    public MessageLogger(Logger logger, Properties messages) {
        logger_ = logger;
        messages_ = messages;
    }

    /**
     * The message with the given id, formatted with the arguments.
     */
    public String getMessage(int id, Object... args) {
        String pattern = messages_.getProperty(Integer.toString(id));
        if (pattern == null) {
            return args.length == 0 ? Integer.toString(id)
                    : id + ": " + Arrays.stream(args).map(String::valueOf).collect(Collectors.joining(", "));
        }
        return new MessageFormat(pattern).format(args);
    }

    public String getMessageResourceString(int id) {
        return getMessage(id);
    }

    public String getMessageResourceString(int id, Object[] args) {
        return getMessage(id, args);
    }

    public void warn(int id, Object[] args) {
        logger_.warning(getMessage(id, args));
    }

    public void error(int id, String arg0, String arg1, String arg2) {
        logger_.severe(getMessage(id, arg0, arg1, arg2));
    }

    public void inform(String message) {
        logger_.info(message);
    }

    public void logStackTrace(Throwable t) {
        logger_.log(Level.SEVERE, t.toString(), t);
    }
}
