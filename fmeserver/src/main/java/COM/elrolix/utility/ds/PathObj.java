package COM.elrolix.utility.ds;

import java.util.ArrayList;
import java.util.List;

/**
 * A path of names separated by '/', e.g. a repository and its workspace ({@code Samples/austin.fmw}).
 * It is written absolute ({@code /a/b}) unless made relative ({@code a/b}).
 */
public class PathObj {
    public enum Type {
        absolute, relative
    }

    private final List<String> names_;
    private final Type type_;

    private PathObj(List<String> names, Type type) {
        names_ = names;
        type_ = type;
    }

    /** The path of the text; empty names (doubled, leading or trailing '/') are left out. */
    public static PathObj of(String path) {
        List<String> names = new ArrayList<>();
        for (String name : path.split("/")) {
            if (!name.isEmpty()) {
                names.add(name);
            }
        }
        return new PathObj(names, Type.absolute);
    }

    /** This path followed by the names of the text. */
    public PathObj plus(String path) {
        List<String> names = new ArrayList<>(names_);
        names.addAll(of(path).names_);
        return new PathObj(names, type_);
    }

    public PathObj to(Type type) {
        return new PathObj(names_, type);
    }

    /** The name at the index (0 is the first). */
    public String at(int index) {
        return names_.get(index);
    }

    /** The last name; null for an empty path. */
    public String leaf() {
        return names_.isEmpty() ? null : names_.get(names_.size() - 1);
    }

    @Override
    public String toString() {
        String path = String.join("/", names_);
        return type_ == Type.absolute ? "/" + path : path;
    }
}
