package COM.elrolix.fmeserver.api.namedconnection;

import java.util.List;
import java.util.Map;

public interface IFMEOAuthV2Service extends IFMEWebService {
    boolean clientSecretRequired();
    String getApiTokenItemName();
    Map<String,String> getAuthCodeForTokenHeaders();
    String getAuthCodeForTokenURL();
    String getAuthorizationURL();
    String getClientID();
    String getClientSecret();
    String getConnectionDescription();
    String getDescription();
    String getHelpURL();
    String getMarkdownConnectionDescription();
    String getMarkdownDescription();
    String getName();
    String getPackageName();
    String getPackagePublisher();
    List<String> getPriorClientIDs();
    List<String> getPriorClientSecrets();
    List<Integer> getPriorClientStates();
    String getRedirectURI();
    String getSourceWebServiceName();
    Map<String,String> getTokenRefreshHeaders();
    String getTokenRefreshRequestFormat();
    String getTokenRefreshURL();
    String getUserAgent();
    boolean getVerifySslCertDefault();
    boolean isDerivedWebService();
    boolean isInstalledWebService();
    boolean isPackage();
    boolean supportHeaderAuthorization();
    boolean supportQueryStringAuthorization();
}
