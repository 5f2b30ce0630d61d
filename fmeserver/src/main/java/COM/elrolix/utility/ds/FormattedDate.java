package COM.elrolix.utility.ds;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Date;

/**
 * Dates as the web services write and read them: ISO 8601 date-times, e.g. {@code 2024-05-01T13:30:00Z}.
 */
public class FormattedDate {
    private FormattedDate() {
    }

    /** The date in UTC, e.g. {@code 2024-05-01T13:30:00Z}; null for none. */
    public static String formatDateOutput(Date date) {
        return date == null ? null : DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(date.toInstant().atOffset(ZoneOffset.UTC).withNano(0));
    }

    /**
     * The date of an ISO 8601 date-time with or without an offset (without one it is local time), or of a plain date
     * (its start); null for none or blank.
     *
     * @throws IllegalArgumentException the text is not such a date
     */
    public static Date parseDateInput(String text) {
        if (text == null || text.isBlank()) {
            return null;
        }
        String value = text.trim();
        try {
            if (value.length() == 10) {
                return Date.from(LocalDate.parse(value).atStartOfDay(ZoneId.systemDefault()).toInstant());
            }
            try {
                return Date.from(OffsetDateTime.parse(value).toInstant());
            } catch (DateTimeParseException e) {
                return Date.from(LocalDateTime.parse(value).atZone(ZoneId.systemDefault()).toInstant());
            }
        } catch (DateTimeParseException e) {
            throw new IllegalArgumentException("Invalid date \"" + text + "\"; expected an ISO 8601 date-time such as 2024-05-01T13:30:00Z", e);
        }
    }
}
