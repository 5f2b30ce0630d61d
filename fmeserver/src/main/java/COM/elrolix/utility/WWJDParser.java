package COM.elrolix.utility;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The workspace ("WWJD") encoding: each special character of a value is written as a {@code <name>} token,
 * so that the value holds no space, quote, backslash, line break, comma, brace or angle bracket.
 * Decoding turns the tokens back; text that is not a known token is kept as it is.
 */
public class WWJDParser {
    private static final Map<Character, String> tokens_ = new LinkedHashMap<>();
    private static final Map<String, Character> chars_ = new LinkedHashMap<>();

    static {
        add(' ', "space");
        add('<', "lt");
        add('>', "gt");
        add('"', "quote");
        add('&', "amp");
        add(',', "comma");
        add('\\', "backslash");
        add('\n', "lf");
        add('\r', "cr");
        add('\t', "tab");
        add('{', "opencurly");
        add('}', "closecurly");
    }

    private static void add(char c, String name) {
        tokens_.put(c, "<" + name + ">");
        chars_.put("<" + name + ">", c);
    }

    private WWJDParser() {
    }

    public static String wwjdEncode(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            String token = tokens_.get(c);
            if (token != null) {
                out.append(token);
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    public static String wwjdDecode(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(value.length());
        int i = 0;
        while (i < value.length()) {
            int end = value.charAt(i) == '<' ? value.indexOf('>', i) : -1;
            Character c = end < 0 ? null : chars_.get(value.substring(i, end + 1));
            if (c != null) {
                out.append(c.charValue());
                i = end + 1;
            } else {
                out.append(value.charAt(i++));
            }
        }
        return out.toString();
    }
}
