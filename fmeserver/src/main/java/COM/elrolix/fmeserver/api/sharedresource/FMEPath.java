package COM.elrolix.fmeserver.api.sharedresource;

/**
 * A path in a shared resource, made of the directory path and the name in it.
 */
public class FMEPath implements IFMEPath {
    private final String dirPath_;
    private final String name_;

    public FMEPath(String dirPath, String name) {
        dirPath_ = dirPath;
        name_ = name;
    }

    @Override
    public String getDirPath() {
        return dirPath_;
    }

    @Override
    public String getName() {
        return name_;
    }

    /** The directory path and the name joined with one '/'. */
    @Override
    public String getAbsolutePath() {
        if (dirPath_ == null || dirPath_.isEmpty()) {
            return name_;
        }
        return dirPath_.endsWith("/") ? dirPath_ + name_ : dirPath_ + "/" + name_;
    }
}
