package COM.elrolix.utility.ds;

/**
 * Splits a path of names separated by '/' into three components: its first name, the names between
 * (joined by '/', empty if none) and its last name; e.g. {@code Samples/austin.fmw} gives
 * {@code Samples}, {@code ""}, {@code austin.fmw}. A path of one name has it as first and last.
 */
public class Pather {
    public final String[] component;

    private Pather(String[] component) {
        this.component = component;
    }

    public static Pather of(String path) {
        String trimmed = path.replaceAll("^/+|/+$", "");
        int first = trimmed.indexOf('/');
        int last = trimmed.lastIndexOf('/');
        if (first < 0) {
            return new Pather(new String[] { trimmed, "", trimmed });
        }
        return new Pather(new String[] { trimmed.substring(0, first), first == last ? "" : trimmed.substring(first + 1, last),
                trimmed.substring(last + 1) });
    }
}
