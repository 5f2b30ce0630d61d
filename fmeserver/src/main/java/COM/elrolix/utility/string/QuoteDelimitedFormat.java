package COM.elrolix.utility.string;

/**
 * Text whose parts may be delimited by double quotes, so that they can hold separators: {@code "my repo"/"a.fmw"}.
 * Within quotes a doubled quote stands for one.
 */
public class QuoteDelimitedFormat {
    private QuoteDelimitedFormat() {
    }

    /** The text with the delimiting quotes removed ({@code "my repo"/a.fmw} gives {@code my repo/a.fmw}). */
    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder plain = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != '"') {
                plain.append(c);
            } else if (quoted && i + 1 < text.length() && text.charAt(i + 1) == '"') {
                plain.append('"');
                i++;
            } else {
                quoted = !quoted;
            }
        }
        return plain.toString();
    }
}
