package COM.elrolix.fmeserver.api.namedconnection;

public interface IFMEOAuthV1Service extends IFMEWebService {
    String getAccessTokenURL();
    String getAuthorizationURL();
    String getCallbackURL();
    String getConnectionDescription();
    String getConsumerKey();
    String getConsumerSecret();
    String getDescription();
    String getHelpURL();
    String getMarkdownConnectionDescription();
    String getMarkdownDescription();
    String getName();
    String getPackageName();
    String getPackagePublisher();
    String getRequestTokenURL();
    String getSourceWebServiceName();
    boolean getVerifySslCertDefault();
    boolean isDerivedWebService();
    boolean isInstalledWebService();
    boolean isPackage();
}
