package COM.elrolix.fmeserver.api.namedconnection;

public interface IFMEBasicService extends IFMEWebService {
    FMEHTTPAuthMethod getAuthenticationMethod();
    String getConnectionDescription();
    String getDescription();
    String getHelpURL();
    String getMarkdownConnectionDescription();
    String getMarkdownDescription();
    String getName();
    String getPackageName();
    String getPackagePublisher();
    String getSourceWebServiceName();
    boolean getVerifySslCertDefault();
    boolean isDerivedWebService();
    boolean isInstalledWebService();
    boolean isPackage();
}
