/*
 * Shared string keys, parameter names, configuration subsection names and integer message resource
 * IDs for the v3 REST layer.
 */
package COM.elrolix.webservices.fmerest.v3;

public interface IFMERestV3Constants
{

	/**
	 * Uses the same key that Application reads to get the security cluster it passes to the
	 * ConnectionFactory.
	 */
	final static public String kConfSecurityCluster = "SECURITY_FME_SERVER_CLUSTER";

	final static public String kPermissionType = "PERMISSION_TYPE";

	final static public String kParamSubscriberContent = "subscriber_content";
	
	final static public String kParamGUIType = "gui_type";
	
	public static final String kParamPasswordAttr = "PASSWORD";
	
	final  static public String kSubSectionREST = "REST_SERVICE" ;
	
	final  static public String kSubSectionScheduler = "SERVER_SCHEDULER" ;

    // Resources ID for v3 REST API informational purposes
    public static final int kResLoadedV3API = 418200;
    public static final int kResUnloadedV3API = 418201;
    public static final int kResSuccess = 418202;
    public static final int kResMPDownloadFileException = 418500;
    /**
     * There are three health-check error IDs, one per check kind: readiness, liveness and simple.
     */
    public static final int kResReadinessHealthCheckError = 418600;
    public static final int kResLivenessHealthCheckError = 418601;
    public static final int kResSimpleHealthCheckError = 418602;
	
}
