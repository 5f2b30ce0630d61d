package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.Configuration;
import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.FMEServerException.FMEServerExceptionType;
import COM.elrolix.fmeserver.api.apps.FMEImageMetadata;
import COM.elrolix.fmeserver.api.apps.IFMEImageMetadata;
import COM.elrolix.fmeserver.api.apps.IFMEServerApp;
import COM.elrolix.fmeserver.api.apps.IFMEServerAppManager;
import COM.elrolix.fmeserver.api.apps.IFMEServerAppParameter;
import COM.elrolix.fmeserver.api.apps.IFMEServerAppStyling;
import COM.elrolix.fmeserver.api.apps.IFMEServerAppSuite;
import COM.elrolix.fmeserver.api.apps.IFMEServerAppSuiteLink;
import COM.elrolix.fmeserver.api.sharedresource.IFMEPath;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Stands in for the FME Server core's server app manager (in memory): it keeps the server apps, with their
 * files (banner, icon ...) as bytes, and exchanges files with callers through a shared resource (a folder
 * named by the setting of the resource's name, e.g. FME_SHAREDRESOURCE_SYSTEM). An app runs with the API
 * token it names (kept by {@link StandInSecurityManager}). A method no job reaches yet throws
 * {@link UnsupportedOperationException}.
 */
public class StandInServerAppManager implements IFMEServerAppManager {
    /** The apps by name. */
    private static final Map<String, ServerApp> apps_ = new TreeMap<>();

    private final StandInSession session_;

    StandInServerAppManager(StandInSession session) {
        session_ = session;
    }

    @Override
    public void addServerApp(IFMEServerApp app) throws FMEServerException {
        String user = session_.requireUser();
        synchronized (apps_) {
            checkNewServerAppNameValid(app.getName());
            ServerApp added = new ServerApp((ServerApp) app, false);
            added.owner_ = user;
            added.saved(user);
            apps_.put(added.name_, added);
        }
    }

    @Override
    public void addServerAppSuite(IFMEServerAppSuite serverAppSuite) {
        throw new UnsupportedOperationException("IFMEServerAppManager.addServerAppSuite");
    }

    @Override
    public void checkNewServerAppNameValid(String name) throws FMEServerException {
        synchronized (apps_) {
            if (find(apps_, name) != null) {
                throw new FMEServerException(FMEServerExceptionType.ALREADY_EXISTS, "A Server App or App Suite named " + name + " already exists");
            }
        }
    }

    @Override
    public IFMEServerAppParameter createAppParameter(String name, String value, boolean showInApp, boolean useDefaultValue) {
        return new Parameter(name, value, showInApp, useDefaultValue);
    }

    @Override
    public IFMEServerAppStyling createAppStyling(String backgroundColor, String browserTitle, String footerText) {
        return new Styling(backgroundColor, browserTitle, footerText);
    }

    @Override
    public IFMEServerApp createServerApp(String name, String description, String repository, String workspace, String service, String tokenName, String token, boolean requireAuth, boolean runImmediately, List<String> authorizedRoles, List<IFMEServerAppParameter> parameters, IFMEServerAppStyling styling) {
        return new ServerApp(name, description, repository, workspace, service, tokenName, token, requireAuth, runImmediately,
                List.copyOf(authorizedRoles), List.copyOf(parameters), styling);
    }

    @Override
    public long getNumServerAppSuites() {
        throw new UnsupportedOperationException("IFMEServerAppManager.getNumServerAppSuites");
    }

    @Override
    public long getNumServerApps() {
        synchronized (apps_) {
            return apps_.size();
        }
    }

    @Override
    public IFMEServerApp getServerApp(String name) throws FMEServerException {
        return new ServerApp(requireApp(name), false);
    }

    @Override
    public IFMEServerApp getServerAppCaseInsensitiveDecryptToken(String name) throws FMEServerException {
        synchronized (apps_) {
            ServerApp app = find(apps_, name);
            if (app == null) {
                throw new FMEServerException(FMEServerExceptionType.NOT_FOUND, "Server App " + name + " does not exist");
            }
            return new ServerApp(app, true);
        }
    }

    @Override
    public void getServerAppFile(String appName, IFMEServerApp.FileType type, String sharedResourceName, IFMEPath path) throws FMEServerException {
        write(sharedResourceName, path.getAbsolutePath(), requireFile(appName, type));
    }

    @Override
    public IFMEImageMetadata getServerAppIconMetadata(String appName) throws FMEServerException {
        return FMEImageMetadata.createFromInputStream(new ByteArrayInputStream(requireFile(appName, IFMEServerApp.FileType.ICON)));
    }

    @Override
    public IFMEServerAppSuite getServerAppSuite(String name) {
        throw new UnsupportedOperationException("IFMEServerAppManager.getServerAppSuite");
    }

    /** No app suite exists: nothing adds one ({@link #addServerAppSuite} is unsupported). */
    @Override
    public IFMEServerAppSuite getServerAppSuiteCaseInsensitive(String name) throws FMEServerException {
        throw new FMEServerException(FMEServerExceptionType.NOT_FOUND, "Server App Suite " + name + " does not exist");
    }

    @Override
    public void getServerAppSuiteFile(String appSuiteName, IFMEServerAppSuite.FileType type, String sharedResourceName, IFMEPath path) {
        throw new UnsupportedOperationException("IFMEServerAppManager.getServerAppSuiteFile");
    }

    @Override
    public IFMEImageMetadata getServerAppSuiteIconMetadata(String appSuiteName) {
        throw new UnsupportedOperationException("IFMEServerAppManager.getServerAppSuiteIconMetadata");
    }

    @Override
    public void getServerAppSuiteLinkFile(String appSuiteName, UUID appSuiteLinkGroupId, IFMEServerAppSuiteLink.FileType type, String sharedResourceName, IFMEPath path) {
        throw new UnsupportedOperationException("IFMEServerAppManager.getServerAppSuiteLinkFile");
    }

    @Override
    public List<IFMEServerAppSuite> getServerAppSuites() {
        throw new UnsupportedOperationException("IFMEServerAppManager.getServerAppSuites");
    }

    @Override
    public List<IFMEServerAppSuite> getServerAppSuites(int limit, int offset) {
        throw new UnsupportedOperationException("IFMEServerAppManager.getServerAppSuites");
    }

    @Override
    public List<IFMEServerApp> getServerApps() {
        return getServerApps(-1, 0);
    }

    @Override
    public List<IFMEServerApp> getServerApps(int limit, int offset) {
        synchronized (apps_) {
            return apps_.values().stream().skip(Math.max(0, offset)).limit(limit < 0 ? Long.MAX_VALUE : limit)
                    .map(app -> (IFMEServerApp) new ServerApp(app, false)).toList();
        }
    }

    /**
     * The caller may run an app (its name in any case) that names no roles; one that names roles only its owner, the
     * administrator of the settings and the server itself may run.
     */
    @Override
    public void isPermittedToRunServerApp(String name) throws FMEServerException {
        String user = session_.requireUser();
        ServerApp app = (ServerApp) getServerAppCaseInsensitiveDecryptToken(name);
        if (!app.authorizedRoles_.isEmpty() && !user.equals(app.owner_) && !user.equals(StandInSecurityManager.administrator()) && !session_.isInternal()
                && !StandInSecurityManager.isMember(user, app.authorizedRoles_)) {
            throw new FMEServerException(FMEServerExceptionType.AUTHORIZATION, "User " + user + " may not run Server App " + name);
        }
    }

    @Override
    public void isPermittedToRunServerAppSuite(String name) {
        throw new UnsupportedOperationException("IFMEServerAppManager.isPermittedToRunServerAppSuite");
    }

    @Override
    public void removeServerApp(String name) throws FMEServerException {
        session_.requireUser();
        synchronized (apps_) {
            apps_.remove(requireApp(name).name_);
        }
    }

    @Override
    public void removeServerAppFile(String name, IFMEServerApp.FileType fileType) throws FMEServerException {
        session_.requireUser();
        synchronized (apps_) {
            requireFile(name, fileType);
            requireApp(name).files_.remove(fileType);
        }
    }

    @Override
    public void removeServerAppSuite(String name) {
        throw new UnsupportedOperationException("IFMEServerAppManager.removeServerAppSuite");
    }

    @Override
    public void removeServerAppSuiteFile(String name, IFMEServerAppSuite.FileType fileType) {
        throw new UnsupportedOperationException("IFMEServerAppManager.removeServerAppSuiteFile");
    }

    @Override
    public void removeServerAppSuiteLinkFile(String name, UUID linkId, IFMEServerAppSuiteLink.FileType fileType) {
        throw new UnsupportedOperationException("IFMEServerAppManager.removeServerAppSuiteLinkFile");
    }

    @Override
    public boolean serverAppExists(String appName) {
        synchronized (apps_) {
            return apps_.containsKey(appName);
        }
    }

    /** No app suite exists (see {@link #getServerAppSuiteCaseInsensitive}). */
    @Override
    public boolean serverAppSuiteExists(String appSuiteName) {
        return false;
    }

    /** Replaces the app's definition; without a token named it keeps its token (and stays disabled after an owner change). */
    @Override
    public void updateServerApp(IFMEServerApp app) throws FMEServerException {
        String user = session_.requireUser();
        synchronized (apps_) {
            ServerApp existing = requireApp(app.getName());
            ServerApp updated = (ServerApp) app;
            boolean newToken = updated.tokenName_ != null && !updated.tokenName_.isEmpty();
            updated = new ServerApp(updated.name_, updated.description_, updated.repository_, updated.workspace_, updated.service_,
                    newToken ? updated.tokenName_ : existing.tokenName_, newToken ? updated.token_ : existing.token_, updated.requireAuth_,
                    updated.runImmediately_, updated.authorizedRoles_, updated.parameters_, updated.styling_);
            updated.owner_ = existing.owner_;
            updated.disabled_ = !newToken && existing.disabled_;
            updated.files_.putAll(existing.files_);
            updated.saved(user);
            apps_.put(updated.name_, updated);
        }
    }

    @Override
    public void updateServerAppFile(String name, IFMEServerApp.FileType fileType, String sharedResourceName, IFMEPath path) throws FMEServerException {
        session_.requireUser();
        byte[] content;
        try {
            content = Files.readAllBytes(resolve(sharedResourceName, path.getAbsolutePath()));
        } catch (IOException e) {
            throw new FMEServerException(FMEServerExceptionType.UNPROCESSABLE_REQUEST, "Cannot read " + path.getAbsolutePath() + " in " + sharedResourceName);
        }
        if (fileType == IFMEServerApp.FileType.ICON) {
            try {
                FMEImageMetadata.createFromInputStream(new ByteArrayInputStream(content));
            } catch (IllegalArgumentException e) {
                throw new FMEServerException(FMEServerExceptionType.UNPROCESSABLE_REQUEST, "The icon is not an image");
            }
        }
        synchronized (apps_) {
            requireApp(name).files_.put(fileType, content);
        }
    }

    /** Gives the app to another user; it stays disabled until its new owner updates it (with a token of theirs). */
    @Override
    public void updateServerAppOwner(String name, String owner) throws FMEServerException {
        session_.requireUser();
        synchronized (apps_) {
            ServerApp app = requireApp(name);
            if (owner == null || !StandInSecurityManager.accountExists(owner)) {
                throw new FMEServerException(FMEServerExceptionType.UNPROCESSABLE_REQUEST, "User " + owner + " does not exist");
            }
            app.owner_ = owner;
            app.disabled_ = true;
        }
    }

    @Override
    public void updateServerAppSuite(IFMEServerAppSuite serverAppSuite) {
        throw new UnsupportedOperationException("IFMEServerAppManager.updateServerAppSuite");
    }

    @Override
    public void updateServerAppSuiteFile(String name, IFMEServerAppSuite.FileType fileType, String sharedResourceName, IFMEPath path) {
        throw new UnsupportedOperationException("IFMEServerAppManager.updateServerAppSuiteFile");
    }

    @Override
    public void updateServerAppSuiteLinkFile(String name, UUID linkID, IFMEServerAppSuiteLink.FileType fileType, String sharedResourceName, IFMEPath path) {
        throw new UnsupportedOperationException("IFMEServerAppManager.updateServerAppSuiteLinkFile");
    }

    /** The entry whose name matches, ignoring case; null if there is none. */
    private static <T> T find(Map<String, T> byName, String name) {
        return byName.entrySet().stream().filter(entry -> entry.getKey().equalsIgnoreCase(name)).map(Map.Entry::getValue).findFirst().orElse(null);
    }

    private static ServerApp requireApp(String name) throws FMEServerException {
        synchronized (apps_) {
            ServerApp app = apps_.get(name);
            if (app == null) {
                throw new FMEServerException(FMEServerExceptionType.NOT_FOUND, "Server App " + name + " does not exist");
            }
            return app;
        }
    }

    private static byte[] requireFile(String name, IFMEServerApp.FileType type) throws FMEServerException {
        synchronized (apps_) {
            byte[] content = requireApp(name).files_.get(type);
            if (content == null) {
                throw new FMEServerException(FMEServerExceptionType.NOT_FOUND, "Server App " + name + " has no " + type.name().toLowerCase() + " file");
            }
            return content;
        }
    }

    /** The file at the path ("/"-first) in the shared resource, whose folder is the setting of the resource's name. */
    private static Path resolve(String sharedResourceName, String path) throws FMEServerException {
        String folder;
        try {
            folder = Configuration.configuration().getString(Configuration.PropertyKey.valueOf(sharedResourceName));
        } catch (IllegalArgumentException e) {
            throw new FMEServerException(FMEServerExceptionType.NOT_FOUND, "Shared resource " + sharedResourceName + " does not exist");
        }
        Path root = Paths.get(folder).toAbsolutePath().normalize();
        Path file = Paths.get(root.toString(), path).normalize();
        if (!file.startsWith(root) || file.equals(root)) {
            throw new FMEServerException(FMEServerExceptionType.UNPROCESSABLE_REQUEST, "Invalid path " + path);
        }
        return file;
    }

    /** Writes the file at the path ("/"-first) in the shared resource (see {@link #resolve}), making its folders. */
    static void write(String sharedResourceName, String path, byte[] content) throws FMEServerException {
        Path file = resolve(sharedResourceName, path);
        try {
            Files.createDirectories(file.getParent());
            Files.write(file, content);
        } catch (IOException e) {
            throw new FMEServerException(e);
        }
    }

    private record Parameter(String name, String value, boolean showInApp, boolean useDefaultValue) implements IFMEServerAppParameter {
    }

    private record Styling(String backgroundColor, String browserTitle, String footerText) implements IFMEServerAppStyling {
        @Override
        public String getBackgroundColor() {
            return backgroundColor;
        }

        @Override
        public String getBrowserTitle() {
            return browserTitle;
        }
    }

    /**
     * A server app: made by {@link #createServerApp}, owned by its creator once added. Its token (the value it runs
     * with) shows as the token's name, except in the copy {@link #getServerAppCaseInsensitiveDecryptToken} gives.
     */
    private static class ServerApp implements IFMEServerApp {
        final String name_;
        final String description_;
        final String repository_;
        final String workspace_;
        final String service_;
        final String tokenName_;
        final String token_;
        final boolean requireAuth_;
        final boolean runImmediately_;
        final List<String> authorizedRoles_;
        final List<IFMEServerAppParameter> parameters_;
        final IFMEServerAppStyling styling_;
        final Map<IFMEServerApp.FileType, byte[]> files_ = new EnumMap<>(IFMEServerApp.FileType.class);
        String owner_;
        String lastSaveUser_;
        Date lastSaveDate_;
        /** Set when the owner changes, until the new owner updates the app. */
        boolean disabled_;
        boolean decrypted_;

        ServerApp(String name, String description, String repository, String workspace, String service, String tokenName, String token,
                boolean requireAuth, boolean runImmediately, List<String> authorizedRoles, List<IFMEServerAppParameter> parameters,
                IFMEServerAppStyling styling) {
            name_ = name;
            description_ = description;
            repository_ = repository;
            workspace_ = workspace;
            service_ = service;
            tokenName_ = tokenName;
            token_ = token;
            requireAuth_ = requireAuth;
            runImmediately_ = runImmediately;
            authorizedRoles_ = authorizedRoles;
            parameters_ = parameters;
            styling_ = styling;
        }

        /** A copy, so that callers do not change the stored app. */
        ServerApp(ServerApp app, boolean decrypted) {
            this(app.name_, app.description_, app.repository_, app.workspace_, app.service_, app.tokenName_, app.token_, app.requireAuth_,
                    app.runImmediately_, app.authorizedRoles_, app.parameters_, app.styling_);
            files_.putAll(app.files_);
            owner_ = app.owner_;
            lastSaveUser_ = app.lastSaveUser_;
            lastSaveDate_ = app.lastSaveDate_;
            disabled_ = app.disabled_;
            decrypted_ = decrypted;
        }

        void saved(String user) {
            lastSaveUser_ = user;
            lastSaveDate_ = new Date();
        }

        private StandInSecurityManager.UserToken token() {
            return StandInSecurityManager.userToken(token_);
        }

        @Override
        public String getDescription() {
            return description_;
        }

        @Override
        public Date getExpirationDate() {
            StandInSecurityManager.UserToken token = token();
            return token == null ? null : token.getExpirationDate();
        }

        /** Whether its token exists and is enabled, and no owner change has disabled the app. */
        @Override
        public boolean getIsEnabled() {
            StandInSecurityManager.UserToken token = token();
            return !disabled_ && token != null && token.getIsEnabled();
        }

        @Override
        public Date getLastSaveDate() {
            return lastSaveDate_;
        }

        @Override
        public String getLastSaveUser() {
            return lastSaveUser_;
        }

        @Override
        public String getName() {
            return name_;
        }

        @Override
        public String getOwner() {
            return owner_;
        }

        @Override
        public String getRepository() {
            return repository_;
        }

        @Override
        public String getService() {
            return service_;
        }

        @Override
        public IFMEServerAppStyling getStyling() {
            return styling_;
        }

        @Override
        public String getToken() {
            return decrypted_ ? token_ : tokenName_;
        }

        @Override
        public UUID getTokenID() {
            StandInSecurityManager.UserToken token = token();
            return token == null ? null : token.id_;
        }

        @Override
        public String getWorkspace() {
            return workspace_;
        }

        /** Whether a link to it works for others: it is enabled and its token has not expired. */
        @Override
        public boolean isShareable() {
            StandInSecurityManager.UserToken token = token();
            return getIsEnabled() && !token.isExpired();
        }

        @Override
        public boolean requireAuthentication() {
            return requireAuth_;
        }

        @Override
        public boolean runImmediately() {
            return runImmediately_;
        }
    }
}
