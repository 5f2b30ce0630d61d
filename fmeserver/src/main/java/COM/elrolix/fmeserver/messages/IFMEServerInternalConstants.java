/*
 * Holds the fixed values that the server's internal code shares: a few String markers and names,
 * two negative long job-processing results, some small int settings, and a long run of six-digit
 * int message codes grouped under headings by server area. There is no state and no behaviour.
 * Every field declared in an interface is implicitly public, static and final, so the written
 * modifiers change nothing and each value is fixed when the code is built. Headings share numeric
 * bands, and line order often differs from numeric order, so a new code must be checked against
 * the whole interface.
 */
package COM.elrolix.fmeserver.messages;

/**
 * All of these constants are used internally and are not exposed as part of the api.
 */

public interface IFMEServerInternalConstants
{
    /**
     * Unlike the int codes below, this is a String, and it ends in a colon, the same character
     * held by kQSAreYouThereMsgDelimiter. The prefix has no other colon, so text that begins with
     * it splits at its first colon into the leading digits and the rest. A startsWith check must
     * include the colon, so the same digits without it do not match.
     */
    public final static String              kJM_jobAbortedPrefix                                    = "231047:";

    /**
     * QS Error Codes
     */
    public final static long                kRetValJobProcessingError                               = -1;
    /**
     * Both job-processing results are long values below zero: -1 for the error above and -2 here.
     * They differ from each other by one, and from any count or identifier that is zero or more. A
     * long constant compares with an int by widening. Java narrows constants on assignment only
     * when they are int-typed or smaller, so putting either value into an int variable needs an
     * explicit cast.
     */
    public final static long                kRetValJobProcessingPaused                              = -2;

    /**
     * QSAreYouThere Msg Response Delimiters
     */
    public final static String              kQSAreYouThereMsgDelimiter                              = ":";

    /**
     * Default for restarting process that failed SSC connection more than x times
     */
    public final static int                 kQSDefaultMaxFailedRequestRetries                       = 3;

    /**
     * Default ProcessMonitor admin port
     */
    public final static int                 kQSDefaultProcessMonitorAdminPort                       = 7500;

    /**
     *  Resource Bundle for Messages
     */
    public final static String              kFMEServerResourceBundle                                = "fmeserver";

    public static final String              kSystemQueueTag                                         = "";
    /**
     * Queue tags are plain Strings, not numbered codes. This one is the word Default with a
     * capital D. String.equals is case-sensitive, so Default and default compare as different tags
     * unless equalsIgnoreCase is used.
     */
    public static final String              kDefaultQueueTag                                        = "Default";
    
    /**
     * Role prefixes
     */
    public final static String              kUserRolePrefix                                         = "user:";
    /**
     * Both role prefixes end in a colon, and they are 5 and 6 characters long. Joining token: to a
     * name such as nightly gives token:nightly, and substring(kTokenRolePrefix.length()) on that
     * returns nightly again. Neither prefix has a colon before its last character, so a name that
     * itself holds a colon still separates correctly at the first colon.
     */
    public final static String              kTokenRolePrefix                                        = "token:";
    
    /**
     * Security publication parameter names.
     */
    public static final String              kSecurityRolesPubParam                                  = "FME_SECURITY_ROLES";
    /**
     * Both publication parameter names are upper-case Strings that share the 13-character lead
     * FME_SECURITY_, followed by ROLES or USER. Java String equality and hash lookups are exact,
     * so a name that differs only in case matches neither constant.
     */
    public static final String              kSecurityUserPubParam                                   = "FME_SECURITY_USER";
    
    /**
     * Constants for version control
     */
    public final static String              kGitRepository                                          = ".git";
    /**
     * Git names a local branch in full as refs/heads/ followed by the branch name, so this
     * constant picks out the branch called master. The refspec on the next line repeats this text
     * twice instead of being built from this constant.
     */
    public final static String              kGitRefMaster	                                          = "refs/heads/master";
    /**
     * A Git refspec in source:destination form that maps the master branch on one side to the
     * master branch on the other. It is written out in full rather than as kGitRefMaster + ":" +
     * kGitRefMaster. Changing the branch name therefore means editing both constants, or the
     * refspec and kGitRefMaster will name different branches.
     */
    public final static String              kGitRemoteRefSpec			                              = "refs/heads/master:refs/heads/master";
    /**
     * HEAD is Git's symbolic reference to the current checkout. It is the only Git name here that
     * is not under refs/heads/. The .git value above is the folder in which Git keeps a
     * repository's data.
     */
    public final static String              kGitHeadRef				                              = "HEAD";             
    
    /**
     * FMEServer system topic and subscription names.
     */
    public final static String              kSystemEmailTopic                                       = "systemTopic.SystemEmail";
    /**
     * The topic and subscription names share the suffix SystemEmail and differ only in their lead,
     * systemTopic. or systemSubscription., each ending in a dot. Splitting either name on that dot
     * needs an escaped pattern, because String.split treats a bare dot as a regular expression
     * that matches any character.
     */
    public final static String              kSystemEmailSubscription                                = "systemSubscription.SystemEmail";
    
    /**
     * The three log-configuration values are small ints: 0 here, then 2 and -1. They lie far
     * outside the six-digit band used by the message codes, so none of them can equal a message
     * code. All three differ, so they can serve as separate case labels in one switch.
     */
    public final static int                 kResLogConfigBlankLine                                  = 0;
    public final static int                 kResLogConfigNameValuePair                              = 2;
    /**
     * This is the only negative value of the three, so a test for value < 0 separates it from the
     * blank-line and name-value-pair values.
     */
    public final static int                 kResLogConfigThrowable                                  = -1;
    
    /**
     * String used to prefix for SQLExceptions
     */
    public static final String              kFMESQLExceptionPrefix                                  = "SQLException: ";
    
    /***********************************************************************/
    
    /**
     * FMEServer command line messages
     */
    public final static String              kMissingCmdLineArgs                                     = "Not enough command line arguments";
    /**
     * Unlike the int codes that follow, the two command-line messages are literal English Strings
     * and are used exactly as written. The usage text names a single argument in angle brackets,
     * <configFilePath>.
     */
    public final static String              kUsageMessage                                           = "Usage is: FME Server <configFilePath>";
    
    /**
     * FMEServer messages - Configuration
     */
    public final static int                 kResConfigLocale                                        = 401812;
    /**
     * Configuration codes span 401805 to 402674 and are not declared in numeric order:
     * kResConfigLocale at 401812 comes first, although 401805 is the lowest. Most share the 4018xx
     * to 4019xx band with the server, engine and request-handler sections. Java copies constant
     * values into every class that reads them, so renumbering a code also requires rebuilding
     * those classes.
     */
    public final static int                 kResConfigServerParamsHeader                            = 401902;
    public final static int                 kResConfigTransformationManagerParamsHeader             = 401903;
    public final static int                 kResConfigRequestHandlerParamsHeader                    = 401904;
    public final static int                 kResConfigFmeInstanceParamsHeader                       = 401905;
    /**
     * The init footer, 401811, is one below the locale code and numerically comes before the
     * headers at 401902 to 401905. Headers and footer therefore do not bracket each other by
     * value.
     */
    public final static int                 kResConfigInitParamsFooter                              = 401811;
    public final static int                 kResConfigMissingRequestJobID                           = 401893;
    /**
     * The invalid-type and unsupported-API-version codes, 402673 and 402674, leave this section's
     * usual band. They fall inside the TMgr band, between kResTMgrJobAbortedRunning at 402668 and
     * kResTMgrFailedJobAborted at 402682, without equalling any TMgr value.
     */
    public final static int                 kResConfigParamInvalidType                              = 402673;
    public final static int                 kResConfigUnsupportedAPIVersion                         = 402674;
    public final static int                 kResConfigParamMissing                                  = 401805;
    /**
     * Each UsingDefault variant is far from its plain form. Missing is 401805 but
     * missing-using-default is 401881. The numeric-value pair is 401806 and 401925. No fixed
     * offset links a code to its default variant, so each must be referred to by name.
     */
    public final static int                 kResConfigParamMissingUsingDefault                      = 401881;
    public final static int                 kResConfigParamNumericValue                             = 401806;
    public final static int                 kResConfigParamNumericValueUsingDefault                 = 401925;
    /**
     * The port-pool string code, 401882, and the general bad-string code, 401922, are forty apart.
     * The request handler's kResSetupCommsException, at 401883, follows the port-pool code
     * directly.
     */
    public final static int                 kResConfigBadConfigParamPortPoolString                  = 401882;
    public final static int                 kResConfigBadParamString                                = 401922;
    /**
     * The node-params header, 401923, is one above kResConfigBadParamString. It is one below the
     * engine's kResFmeEngineConnectionLost at 401924. The parameter headers at 401902 to 401905
     * and this one are therefore not contiguous.
     */
    public final static int                 kResConfigNodeParamsHeader                              = 401923;
    
    /**
     *  Request Handler Thread messages
     */
    public final static int                 kResUnauthorizedNotSuperuser                            = 401931;
    /**
     * The request-handler-thread codes run 401931 to 401935, then jump to 401941 for the message
     * dump. The values 401936 to 401940 between them belong to the engine section, from
     * kResFmeEngineDisconnected to kResFmeEngineRegisterFinished.
     */
    public final static int                 kResUnauthorizedRequest                                 = 401932;
    public final static int                 kResSuccessfulLogin                                     = 401933;
    public final static int                 kResFailedLogin                                         = 401934;
    public final static int                 kResUnauthorizedNamedConnection                         = 401935;
    public final static int                 kResMessageDump                                         = 401941;
    
    /**
     * FMENode messages - Initialization
     */
    public final static int                 kResNodeInitParamsHeader                                = 393510;
    /**
     * Node codes are the only message codes below 400000, spanning 393500 to 393706. The footer,
     * 393511, is one above the header, 393510. The lowest value, kResNodeRawStartupCommand at
     * 393500, is declared much later, so line order and numeric order differ here too.
     */
    public final static int                 kResNodeInitParamsFooter                                = 393511;
    public final static int                 kResNodeStarting                                        = 393516;
    public final static int                 kResUsingConfig                                         = 393517;
    public final static int                 kResNodeShutdownHookEnabled                             = 393526;
    public final static int                 kResNodeShutdownHookDisabled                            = 393527;
    public final static int                 kResNodeInitiatingProcessStartUp                        = 393530;
    public final static int                 kResNodeStartupComplete                                 = 393534;
    public final static int                 kResNodeShutdownOnStartupFailure                        = 393545;
    /**
     * The two shutdown-reason codes, 393545 and 393546, are consecutive, and 393547 follows for an
     * invalid request. The values 393548 to 393550 are not used anywhere in the interface.
     */
    public final static int                 kResNodeShutdownOnSdShutdown                            = 393546;
    public final static int                 kResNodeInvalidShutdownRequest                          = 393547;
    public final static int                 kResNodeIgnoringProcessReturnValues                     = 393551;
    /**
     * The restart-policy codes run 393552 to 393555. The continual-attempts value is 393633, which
     * is 78 higher, and its seconds companion is 393634. A range test over 393552 to 393555 would
     * miss both.
     */
    public final static int                 kResNodeAlwaysNoRestart                                 = 393552;
    public final static int                 kResNodeNoRestartValue                                  = 393553;
    public final static int                 kResNodeMaxStartAttemptsValue                           = 393554;
    public final static int                 kResNodeRestartUnlimited                                = 393555;
    public final static int                 kResNodeContinualAttemptsValue                          = 393633;
    /**
     * Although it is declared among the 3935xx startup codes, 393500 is the lowest node value, ten
     * below the init header at 393510.
     */
    public final static int                 kResNodeRawStartupCommand                               = 393500;
    public final static int                 kResNodeStartupCommandArgs                              = 393556;
    public final static int                 kResNodeCommandFailed                                   = 393557;
    public final static int                 kResNodeCommencingProcessStartup                        = 393558;
    public final static int                 kResNodeCloseStdoutFailed                               = 393560;
    public final static int                 kResNodeShuttingDownProcess                             = 393561;
    public final static int                 kResNodeUnexpectedRestart                               = 393562;
    public final static int                 kResNodeProcessTerminatedHint                           = 393563;
    public final static int                 kResNodeProcessMaxRestartAttempts                       = 393564;
    public final static int                 kResNodeProcessNoRestart                                = 393565;
    public final static int                 kResNodeProcessWaitingForListener                       = 393566;
    /**
     * The closing and closed codes for stdout and then stderr run 393567 to 393570, each closed
     * code one above its closing code. A failure to close stdout has its own, earlier value,
     * 393560.
     */
    public final static int                 kResNodeProcessClosingStdout                            = 393567;
    public final static int                 kResNodeProcessClosedStdout                             = 393568;
    public final static int                 kResNodeProcessClosingStderr                            = 393569;
    public final static int                 kResNodeProcessClosedStderr                             = 393570;
    public final static int                 kResNodeRunningShutdownCommand                          = 393572;
    public final static int                 kResNodeShutdownCommandFailed                           = 393573;
    public final static int                 kResNodeShutdownCommandInterrupted                      = 393574;
    /**
     * The three wait-mode codes, 393605 to 393607, are consecutive: timeout, indefinite wait and
     * specific wait. They sit well above the surrounding 3935xx values.
     */
    public final static int                 kResNodeWillTimeout                                     = 393605;
    public final static int                 kResNodeWillWaitIndefinitely                            = 393606;
    public final static int                 kResNodeWillWaitSpecifically                            = 393607;
    public final static int                 kResNodeContinualRestartInSeconds                       = 393634;
    public final static int                 kResNodeInvalidConfigValue                              = 393635;
    public final static int                 kResNodeMissingParamValue                               = 393636;
    public final static int                 kResNodeUndeterminedNumNodes                            = 393637;
    public final static int                 kResNodeManagedFallback                                 = 393639;
    public final static int                 kResNodeNotAdded                                        = 393640;
    public final static int                 kResNodeUnsupportedRequest                              = 393641;
    /**
     * The started and assumed-started codes, 393643 and 393644, are adjacent. 393642 is
     * unassigned, so the number of node codes is less than the span of their values.
     */
    public final static int                 kResNodeProcessStarted                                  = 393643;
    public final static int                 kResNodeProcessAssumeStarted                            = 393644;
    public final static int                 kResNodeUnableRetrieveNodeID                            = 393645;
    public final static int                 kResNodeProcessConfigNotExistStarting                   = 393646;
    public final static int                 kResNodeUnableDetermineStartupStatus                    = 393647;
    public final static int                 kResNodeStartupStatusReceived                           = 393648;
    public final static int                 kResNodeProcessFailedCompleteStartup                    = 393649;
    public final static int                 kResNodeNotReceiveStartupStatus                         = 393650;
    public final static int                 kResNodeInvalidNodeFilterValue                          = 393651;
    public final static int                 kResNodeUnableRetrieveDeploymentID                      = 393652;
    public final static int                 kResNodeProcessConfigAlreadyExists                      = 393653;
    public final static int                 kResNodeInitializingProcess                             = 393654;
    public final static int                 kResNodeExpectedRestart                                 = 393656;
    /**
     * From here to the end of the node block, the values rise by one per line without a gap:
     * 393657 to 393706 across fifty declarations. The first twenty-one report the Java,
     * operating-system, user and locale environment, so the next value after them, 393678, belongs
     * to kResNodeUpdatingExpiryDate.
     */
    public final static int                 kResNodeJavaVMSpecName                                  = 393657;
    public final static int                 kResNodeJavaVMSpecVersion                               = 393658;
    public final static int                 kResNodeJavaVMImplName                                  = 393659;
    public final static int                 kResNodeJavaVMImplVersion                               = 393660;
    public final static int                 kResNodeJavaAPISpecName                                 = 393661;
    public final static int                 kResNodeJavaAPISpecVersion                              = 393662;
    public final static int                 kResNodeJavaAPIImplVersion                              = 393663;
    public final static int                 kResNodeJavaClassFileFormatVersion                      = 393664;
    public final static int                 kResNodeJavaClasspath                                   = 393665;
    public final static int                 kResNodeJavaInstallDir                                  = 393666;
    public final static int                 kResNodeJavaLibPath                                     = 393667;
    public final static int                 kResNodeOSName                                          = 393668;
    public final static int                 kResNodeOSArchitecture                                  = 393669;
    public final static int                 kResNodeOSVersion                                       = 393670;
    public final static int                 kResNodeUserName                                        = 393671;
    public final static int                 kResNodeUserHomeDir                                     = 393672;
    public final static int                 kResNodeUserWorkingDir                                  = 393673;
    public final static int                 kResNodeDefaultLocaleLanguage                           = 393674;
    public final static int                 kResNodeDefaultLocaleCountry                            = 393675;
    public final static int                 kResNodeDefaultTimeZone                                 = 393676;
    public final static int                 kResNodeDefaultLocalCharEncoding                        = 393677;
    public final static int                 kResNodeUpdatingExpiryDate                              = 393678;
    public final static int                 kResNodeRestoreRunningJob                               = 393679;
    /**
     * The default-core and alternative-core codes run 393680 to 393687 in the order the lines
     * read, from current core through core lookup to connect.
     */
    public final static int                 kResNodeDefaultCoreCurrentCore                          = 393680;
    public final static int                 kResNodeCheckDefaultCoreOnline                          = 393681;
    public final static int                 kResNodeDefaultCoreBackOnline                           = 393682;
    public final static int                 kResNodeQueryAvailableCore                              = 393683;
    public final static int                 kResNodeDefaultCoreFound                                = 393684;
    public final static int                 kResNodeNoAlternativeCore                               = 393685;
    public final static int                 kResNodeAlternativeCore                                 = 393686;
    public final static int                 kResNodeConnectToCore                                   = 393687;
    /**
     * The queue-password codes run 393688 to 393692 without a gap. The retry and error outcomes,
     * 393690 and 393691, lie between configuring at 393689 and configured at 393692.
     */
    public final static int                 kResNodeQueueStopCommandAddedPassword                   = 393688;
    public final static int                 kResNodeConfiguringQueuePassword                        = 393689;
    public final static int                 kResNodeFailedConfigureQueuePasswordRetry               = 393690;
    public final static int                 kResNodeErrorConfigureQueuePassword                     = 393691;
    public final static int                 kResNodeConfiguredQueuePassword                         = 393692;
    public final static int                 kResNodeReportToLocalhostProcessMonitor                 = 393693;
    public final static int                 kResNodeShutdownInterrupted                             = 393694;
    public final static int                 kResNodeNormalShutdownTimeout                           = 393695;
    public final static int                 kResNodeUnableShutdown                                  = 393696;
    public final static int                 kResNodeForcibleShutdownTimeout                         = 393697;
    /**
     * The kill-command code, 393698, and its missing-PID variant, 393699, are adjacent, and both
     * come just before 393700 for a missing process configuration.
     */
    public final static int                 kResNodeKillCommand                                     = 393698;
    public final static int                 kResNodeKillCommandMissingPID                           = 393699;
    public final static int                 kResNodeMissingProcessConfig                            = 393700;
    public final static int                 kResNodeSuccessfullyShutdown                            = 393701;
    public final static int                 kResNodeRetryingDBConnect                               = 393702;
    public final static int                 kResNodeDBConnectMaxRetryExceeded                       = 393703;
    public final static int                 kResNodeSkipShutdown                                    = 393704;
    public final static int                 kResNodeProcessConfigNotExistRestarting                 = 393705;
    public final static int                 kResNodeMissingNode                                     = 393706;
    
    /**
     * FMEServer messages - SSC client communication
     */
    public final static int                 kResFmeEngineOpenFMEServerSSCFailed                     = 401841;
    /**
     * The engine SSC codes span 401841 to 402002 and interleave with the configuration, server and
     * request-handler codes in the 4018xx to 4019xx band. For example, 401849 and 401851 here lie
     * on either side of the server's kResUnhandledException at 401850. Across those sections, no
     * value in the band appears twice.
     */
    public final static int                 kResFmeEngineTransactionPortBound                       = 401842;
    public final static int                 kResFmeEngineMsgDecodeError                             = 401843;
    public final static int                 kResFmeEngineReadError                                  = 401844;
    public final static int                 kResFmeEngineMsgEncodeError                             = 401845;
    public final static int                 kResFmeEngineWriteError                                 = 401846;
    public final static int                 kResFmeEngineRegistrationError                          = 401847;
    public final static int                 kResFmeEngineAcceptRegistrationError                    = 401849;
    public final static int                 kResFmeEngineAcceptTransactionError                     = 401851;
    public final static int                 kResFmeEngineSetCharsetException                        = 401852;
    public final static int                 kResFmeEngineResponseLengthInvalid                      = 401853;
    public final static int                 kResFmeEngineNoLengthReturned                           = 401854;
    public final static int                 kResFmeEngineNameReadError                              = 401855;
    public final static int                 kResFmeEngineConnectionAccepted                         = 401864;
    /**
     * kResFmeEngineRegisterWithServerFailed is 401912, although it is declared among the 40186x
     * connection and send codes. The block is therefore not in numeric order.
     */
    public final static int                 kResFmeEngineRegisterWithServerFailed                   = 401912;
    /**
     * From the sending-request code to the bad-restart acknowledgement, the values rise by one per
     * line, from 401868 to 401877. The request handler's response and connection codes, 401865 to
     * 401867, sit just below them.
     */
    public final static int                 kResFmeEngineSendingRequest                             = 401868;
    public final static int                 kResFmeEngineSendingRTCRequest                          = 401869;
    public final static int                 kResFmeEngineSendRequestFailed                          = 401870;
    public final static int                 kResFmeEngineWaitForResult                              = 401871;
    public final static int                 kResFmeEngineWaitForResultFailed                        = 401872;
    public final static int                 kResFmeEngineMaxResultFailuresReached                   = 401873;
    public final static int                 kResFmeEngineMaxResultSuccessesReached                  = 401874;
    public final static int                 kResFmeEngineRestartFailed                              = 401875;
    public final static int                 kResFmeEngineNoRestartAcknowledgement                   = 401876;
    public final static int                 kResFmeEngineBadRestartAcknowledgement                   = 401877;
    /**
     * ConnectionLost, at 401924, and RestartTryFailed, at 401930, skip over 401925
     * (configuration), 401926, 401928 and 401929 (server), and 401927, which is unassigned.
     */
    public final static int                 kResFmeEngineConnectionLost                             = 401924;
    public final static int                 kResFmeEngineRestartTryFailed                           = 401930;
    /**
     * 401936 to 401940 are consecutive engine codes. The request-handler-thread block jumps over
     * this range, between its 401935 and 401941.
     */
    public final static int                 kResFmeEngineDisconnected                               = 401936;
    public final static int                 kResFmeEngineInitializing                               = 401937;
    public final static int                 kResFmeEngineInitializeFailed                           = 401938;
    public final static int                 kResFmeEngineRegisterFailed                             = 401939;
    public final static int                 kResFmeEngineRegisterFinished                           = 401940;
    public final static int                 kResFmeEngineRegistering                                = 401950;
    /**
     * The non-blocking length-read and accept pairs are 401952 with 401953 and 401955 with 401956,
     * each max-attempts code one above its plain code. 401954 is unassigned. The later
     * message-read pair runs the other way: max-attempts at 401994 comes before plain at 401995.
     */
    public final static int                 kResFmeEngineNonBlockingMsgLengthRead                   = 401952;
    public final static int                 kResFmeEngineMaxNonBlockingMsgLengthReadAttempts        = 401953;
    public final static int                 kResFmeEngineNonBlockingAccept                          = 401955;
    public final static int                 kResFmeEngineMaxNonBlockingAcceptAttempts               = 401956;
    public final static int                 kResFmeEngineFailedToResubmitJob                        = 401957;
    public final static int                 kResFmeEngineReadingRequestRuntimeException             = 401958;
    /**
     * 401959 is the last engine code before the server's licensing codes, which take 401960 to
     * 401972. Engine numbering resumes at 401973 after the blank line.
     */
    public final static int                 kResFmeEngineCountExceededAllowed                       = 401959;
    
    /**
     * From here to the end of the section, the values run 401973 to 402002, one per line, except
     * that 401988 is never assigned. kResFmePerformingHardRestart, at 401989, therefore follows
     * kResFmeEngineJobQueueRegistered at 401987. The run crosses into 4020xx, which no other
     * section uses.
     */
    public final static int                 kResFmeEngineUnableToStartSubEngine                     = 401973;
    public final static int                 kResFmeEngineUnableToStopSubEngine                      = 401974;
    public final static int                 kResFmeEngineCheckSecurityClusterFailed                 = 401975;
    public final static int                 kResFmeEngineStartingSubEngine                          = 401976;
    public final static int                 kResFmeEngineStoppingSubEngine                          = 401977;
    public final static int                 kResFmeSubEngineDescription                             = 401978;
    public final static int                 kResFmeEngineNoEnginesAllowed                           = 401979;
    public final static int                 kResFmeChildEngineMissingContext                        = 401980;
    public final static int                 kResFmeChildEngineAlreadyRegistered                     = 401981;
    public final static int                 kResFmeChildEngineDepthExceededAllowed                  = 401982;
    public final static int                 kResFmeEngineSocketKeepAlive                            = 401983;
    public final static int                 kResFmePerformingSoftRestart                            = 401984;
    public final static int                 kResFmeEngineRegisterFailedJobRouter                    = 401985;
    public final static int                 kResFmeEngineRemoveChildQueueError                      = 401986;
    public final static int                 kResFmeEngineJobQueueRegistered                         = 401987;
    public final static int                 kResFmePerformingHardRestart                            = 401989;
    public final static int                 kResFmeGetEngineCountError                              = 401990;
    public final static int                 kResFmeUpdateEngineCountError                           = 401991;
    public final static int                 kResFmeEngineRestoreRunningJob                          = 401992;
    public final static int                 kResFmeEngineNoMsgReturned                              = 401993;
    public final static int                 kResFmeEngineMaxNonBlockingMsgReadAttempts              = 401994;
    public final static int                 kResFmeEngineNonBlockingMsgRead                         = 401995;
    public final static int                 kResFmeEngineResponse                                   = 401996;
    public final static int                 kResFmeEnginePythonMismatch                             = 401997;
    public final static int                 kResFmeEngineInsufficientCredits                        = 401998;
    public final static int                 kResFmeEngineGetEncKeyFromCacheError                    = 401999;
    public final static int                 kResFmeEnginePackageInstallRequiresRestart              = 402000;
    public final static int                 kResFmeEngineRegistrationFailedDBInsert                 = 402001;
    public final static int                 kResFmeEngineFailedDisconnect                           = 402002;
    
    /**
     * TMgr for SSC communication
     */
    public final static int                 kResTMgrErrorHandlingFailedJob                          = 402614;
    /**
     * TMgr codes span 402614 to 402682. The failed-job trio is 402614, 402615 and then 402682 for
     * the aborted case, which is the highest TMgr value although it is declared third. 402616
     * follows it for a null response.
     */
    public final static int                 kResTMgrFailedJobResubmit                               = 402615;
    public final static int                 kResTMgrFailedJobAborted                                = 402682;
    public final static int                 kResTMgrNullResponseString                              = 402616;
    public final static int                 kResTMgrProcessFMEResponseFailed                        = 402621;
    public final static int                 kResTMgrProcessFMEResponseJobFailure                    = 402622;
    public final static int                 kResTMgrProcessFMEResponseJobSuccess                    = 402623;
    /**
     * The queued and running abort codes are adjacent, at 402667 and 402668. They are declared
     * before 402641, so reading this block in line order does not give rising values.
     */
    public final static int                 kResTMgrJobAbortedQueued                                = 402667;
    public final static int                 kResTMgrJobAbortedRunning                               = 402668;
    public final static int                 kResTMgrUnsupportedSchedulerMethod                      = 402641;
    public final static int                 kResTMgrUnableGetUrlPrefix                              = 402642;
    public final static int                 kResTMgrAbortJobsRequiresCategory                       = 402643;
    public final static int                 kResTMgrUpdatingConfiguration                           = 402644;
    public final static int                 kResTMgrUnexpectedConfigurationKey                      = 402645;
    /**
     * Five codes without the TMgr prefix, 402651 to 402655, sit in the TMgr band. The band
     * continues with the TMgr-named delayed-resubmit codes, 402656 and 402657.
     */
    public final static int                 kResUnableGetNumJobs                                    = 402651;
    public final static int                 kResNoJobStatusSpecified                                = 402652;
    public final static int                 kResNoJobRepositorySpecified                            = 402653;
    public final static int                 kResGenericMsgForJob                                    = 402654;
    public final static int                 kResNoJobSourceTypeSpecified                            = 402655;
    public final static int                 kResTMgrFailedJobDelayedResubmit                        = 402656;
    public final static int                 kResTMgrFailedRetrieveDelayedJob                        = 402657;
    public final static int                 kResTMgrAbortJobsInvalidCategory                        = 402658;
    public final static int                 kResFailedParsingJobLog                                 = 402659;
    /**
     * The min-max id code is 402660, and the three engine-refresh codes that close the block
     * follow at 402661 to 402663.
     */
    public final static int                 kResInvalidIdMinMax                                     = 402660;
    public final static int                 kResTMgrEngineRefresh                                   = 402661;
    public final static int                 kResTMgrEngineRefreshFail                               = 402662;
    public final static int                 kResTMgrEngineSelfRefresh                               = 402663;
    
    /**
     * Queue related resources
     */
    public final static int                 kResQueueUnableDetermineUniqueJobID                     = 402901;
    public final static int                 kResQueueFailedToConnect                                = 402902;
    public final static int                 kResQueueMoveJobCancelled                               = 402903;
    public final static int                 kResQueueInvalidNumberFormat                            = 402904;
    public final static int                 kResQueueStartJobRestore                                = 402905;
    public final static int                 kResQueueFinishedJobRestore                             = 402906;
    public final static int                 kResQueueLimitExceededJobsCancelled                     = 402907;
    public final static int                 kResQueueJobsRestored                                   = 402908;
    public final static int                 kResQueueJobsCancelled                                  = 402909;
    public final static int                 kResQueueCannotGetActiveQueue                           = 402910;
    public final static int                 kResQueueConnecting                                     = 402911;
    /**
     * The duplicate-job code, 402912, is followed directly by the restored-to-queue code, 402915,
     * because the two values between them are unassigned.
     */
    public final static int                 kResQueueDuplicateJobError                              = 402912;
    public final static int                 kResQueueJobRestoredToQueue                             = 402915;
    public final static int                 kResQueueRequestAddQueueError                           = 402916;
    public final static int                 kResQueueJobAddQueueError                               = 402917;
    public final static int                 kResQueueCancelAllJobsQueueError                        = 402918;
    public final static int                 kResQueueJobRemoveQueueError                            = 402919;
    public final static int                 kResQueueRemoveQueuesQueueError                         = 402920;
    public final static int                 kResQueueLoadAllQueuesError                             = 402921;
    public final static int                 kResQueueGetInitStatusError                             = 402922;
    public final static int                 kResQueueSetInitStatusError                             = 402923;
    /**
     * The engine-tag codes run set, add, remove-engines, remove-single and get, at 402925 to
     * 402929. The tag-wide get-all, set and remove codes follow at 402930 to 402932.
     */
    public final static int                 kResQueueSetEngineTagsError                             = 402925;
    public final static int                 kResQueueAddEngineTagsError                             = 402926;
    public final static int                 kResQueueRemoveEnginesTagsError                         = 402927;
    public final static int                 kResQueueRemoveEngineTagError                           = 402928;
    public final static int                 kResQueueGetEngineTagsError                             = 402929;
    public final static int                 kResQueueGetAllTagsError                                = 402930;
    public final static int                 kResQueueSetTagError                                    = 402931;
    public final static int                 kResQueueRemoveTagError                                 = 402932;
    /**
     * The job-statistic codes, 402936 to 402938, cover add, get, and a number-format failure on
     * get. The engine-names code, 402939, closes the block.
     */
    public final static int                 kResQueueAddJobStatError                                = 402936;
    public final static int                 kResQueueGetJobStatError                                = 402937;
    public final static int                 kResQueueGetJobStatNumberFormatEx                       = 402938;
    public final static int                 kResQueueGetAllEngineNames                              = 402939;
                                            
    /**
     * Security messages
     */
    public final static int                 kResSecInvalidArgs                                      = 403201;
    /**
     * Security codes fall in two separate bands: 403201 to 403229, and 404167 to 404251, which
     * starts with kResUnableGetNumUserAccounts. The repository codes, in 4034xx, lie between them,
     * so a range test for security codes must cover both bands.
     */
    public final static int                 kResSecNotEnabled                                       = 403202;
    public final static int                 kResSecUserAccountExists                                = 403211;
    public final static int                 kResSecUserRoleExists                                   = 403212;
    public final static int                 kResSecAppResourceExists                                = 403213;
    /**
     * The offset between an Exists code and its NotExist code differs by kind. User account exists
     * is 403211 and not-exist is 403214. Role is 403212 and 403217. Application resource is 403213
     * and 403220.
     */
    public final static int                 kResSecUserAccountNotExist                              = 403214;
    public final static int                 kResSecUnableUpdateUserAccountWithName                  = 403216;
    public final static int                 kResSecUserRoleNotExist                                 = 403217;
    /**
     * A specified role that does not exist has its own code, 403218, one above the general
     * role-not-exist code, 403217.
     */
    public final static int                 kResSecSpecifiedUserRoleNotExist                        = 403218;
    public final static int                 kResSecUnableUpdateUserRoleWithName                     = 403219;
    public final static int                 kResSecAppResourceNotExist                              = 403220;
    public final static int                 kResSecUnableUpdateAppResourceWithName                  = 403222;
    /**
     * The user-token codes run fetch, add, update and remove at 403225 to 403228, one per line.
     * Later token codes, such as remove-all and remove-by-name, are in the second band at 404216
     * and 404217.
     */
    public final static int                 kResSecUnableFetchUserToken                             = 403225;
    public final static int                 kResSecUnableAddUserToken                               = 403226;
    public final static int                 kResSecUnableUpdateUserToken                            = 403227;
    public final static int                 kResSecUnableRemoveUserToken                            = 403228;
    public final static int                 kResSecCategoryNotExist                                 = 403229;
    /**
     * The second security band begins here, at 404167. 404169, 404170 and 404175 to 404178 are
     * unassigned.
     */
    public final static int                 kResUnableGetNumUserAccounts                            = 404167;
    public final static int                 kResUnableGetNumUserRoles                               = 404168;
    public final static int                 kResSecCategoryExists                                   = 404171;
    public final static int                 kResSecUnableUpdateCategory                             = 404172;
    public final static int                 kResUnableGetNumCategories                              = 404173;    
    public final static int                 kResSecUnknownPermissionType                            = 404174;    
    public final static int                 kResSecPermissionExists                                 = 404179;
    public final static int                 kResSecActionExists                                     = 404180;
    public final static int                 kResSecPermissionNotExist                               = 404181;    
    /**
     * The LDAP server, user and role codes run 404182 to 404185. 404186 is then skipped before the
     * attribute-missing code at 404187.
     */
    public final static int                 kResSecLdapServerExists                                 = 404182;
    public final static int                 kResSecLdapServerNotFound                               = 404183;
    public final static int                 kResSecLdapUserNotFound                                 = 404184;
    public final static int                 kResSecLdapRoleNotFound                                 = 404185;
    public final static int                 kResSecLdapAttributeMissing                             = 404187;
    public final static int                 kResSecUserAccountLinkExists                            = 404188;
    public final static int                 kResSecUserRoleLinkExists                               = 404189;
    /**
     * The LDAP sync interval, start and error codes are 404190 to 404192. A separate
     * scheduled-sync error appears later at 404211, so there are two LDAP sync-error codes with
     * different values.
     */
    public final static int                 kResSecLdapSyncIntervalIncorrect                        = 404190;
    public final static int                 kResSecLdapStartScheduledSync                           = 404191;
    public final static int                 kResSecLdapSyncError                                    = 404192;
    public final static int                 kResSecUserAccountLinkNotExist                          = 404194;
    public final static int                 kResSecUserRoleLinkNotExist                             = 404195;
    public final static int                 kResSecCurrentAccountCannotBeModified                   = 404196;
    public final static int                 kResSecRoleCannotBeRemoved                              = 404198;
    public final static int                 kResSecUserAccountRemoveOwnerNotExist                   = 404199;
    public final static int                 kResSecUserAccountPasswordCannotBeUpdated               = 404200;
    /**
     * Deleting an LDAP server is blocked by four codes, singular and plural for users and for
     * roles: user 404201, users 404202, role 404207 and roles 404208. The update-error,
     * user-not-created and import codes lie between them.
     */
    public final static int                 kResSecLdapCannotDeleteServerWithUser                   = 404201;
    public final static int                 kResSecLdapCannotDeleteServerWithUsers                  = 404202;
    public final static int                 kResSecLdapUpdateError                                  = 404203;
    public final static int                 kResSecLdapUserNotCreated                               = 404205;
    public final static int                 kResSecLdapImportedUserAccounts                         = 404206;
    public final static int                 kResSecLdapCannotDeleteServerWithRole                   = 404207;
    public final static int                 kResSecLdapCannotDeleteServerWithRoles                  = 404208;
    public final static int                 kResSecUserAccountEmailCannotBeUpdated                  = 404209;
    public final static int                 kResUnableGetEmailFromUsername                			= 404210;
    public final static int                 kResSecLdapScheduledSyncError                           = 404211;
    /**
     * Three case-insensitive account codes run 404212 to 404214. They cover an existing name on
     * create, on enable and on import.
     */
    public final static int                 kResSecUserAccountExistsCaseInsensitive                 = 404212;
    public final static int                 kResSecCannotEnableUserAccountExistingCaseInsensitive   = 404213;
    public final static int                 kResSecImportDisableUserExistingCaseInsensitive         = 404214;
    /**
     * From the remove-all-tokens code to the end of the section, the values rise by one per line,
     * from 404216 to 404251. 404215, just before them, is unassigned.
     */
    public final static int                 kResSecUnableRemoveAllUserTokens                        = 404216;
    public final static int                 kResSecUnableRemoveUserTokenByName                      = 404217;
    /**
     * The token exists, not-found and count codes run 404218 to 404220. The restricted and
     * missing-expiration codes follow at 404221 and 404222.
     */
    public final static int                 kResSecUserTokenExists                               	= 404218;
    public final static int                 kResSecUserTokenNotFound                             	= 404219;
    public final static int                 kResUnableGetNumUserTokens                              = 404220;
    public final static int                 kResSecTokenNotRestricted                               = 404221;
    public final static int                 kResSecTokenMissingExpiration                           = 404222;
    public final static int                 kResSecPasswordExpiryNotEnabled                         = 404223;
    public final static int                 kResSecEmptyPasswordNotAllowed                          = 404224;
    public final static int                 kResErrorUpdatingUIConfig                               = 404225;
	public final static int                 kResCannotFindUIConfigKey                               = 404226;
	public final static int                 kResCannotOperateOnActiveDirectoryUser                  = 404227;
	public final static int                 kResSecActionNotExist                              		= 404228;		
	public final static int                 kResSecCannotGetNumAppResourcesByCategory               = 404229;
    /**
     * The password-change-needed variant, 404230, is far from the plain
     * current-account-cannot-be-modified code, 404196. No offset links the two.
     */
    public final static int                 kResSecCurrentAccountPasswordChangeNeededCannotBeModified      = 404230;
	public final static int                 kResUserAccountInvalidId                                = 404231;    
	public final static int                 kResUserAccountCurrentPasswordIncorrect                 = 404232;
	public final static int                 kResUserRoleInvalidId                               	= 404233;
	public final static int                 kResUserTokenInvalidId                                  = 404234;
	public final static int                 kResUserInternalRoleUnprocessable                     	= 404235;
	public final static int                 kResUserTokenOwnerNotExist                       		= 404236;
	/**
	 * The Azure tenant, sync and directory codes occupy 404237 to 404251, at the end of the second
	 * security band.
	 */
	public final static int                 kResAzureTenantInvalidId     = 404237;
	public final static int                 kResAzureSyncIntervalIncorrect                          = 404238;
	public final static int                 kResAzureScheduledSyncError                             = 404239;
	public final static int                 kResAzureSyncError                           			= 404240;
	public final static int                 kResAzureStartScheduledSync                           	= 404241;
	public final static int                 kResAzureTenantDoesNotExist                             = 404242;
	public final static int                 kResAzureSynchronizingRole                           	= 404243;
	public final static int                 kResAzureAccessTokenError                           	= 404244;
	public final static int                 kResAzureInvalidNameUsingNewName                        = 404245;
	public final static int                 kResAzureUserNotCreated                                 = 404246;
	public final static int                 kResDirectoryPrimaryTenantDoesNotExist                  = 404247;
	public final static int                 kResDirectoryTenantMissingPermissions                   = 404248;
	public final static int                 kResDirectoryObjectNotFound                             = 404249;
	public final static int                 kResDirectoryGraphError                         		    = 404250;
	public final static int                 kResAzureRemoveSyncTaskError                         		= 404251;
                     
	/**
     * FMERepositoryManager messages
     */
    public final static int                 kResRepNotEnabled                                       = 403401;
    /**
     * Repository codes span 403401 to 403497. They rise in line order, with many values skipped,
     * for example 403403, 403405 and 403407.
     */
    public final static int                 kResRepUnsupportedCmd                                   = 403402;
    public final static int                 kResRepInvalidArgGetServicesMethod                      = 403404;
    public final static int                 kResRepServiceNotExist                                  = 403406;
    public final static int                 kResRepUnableUpdateServiceWithName                      = 403408;
    public final static int                 kResRepNotExist                                         = 403414;     
    public final static int                 kResRepInvalidArgAddItemMethod                          = 403419;    
    public final static int                 kResRepInvalidArgUpdateItemMethod                       = 403420;    
    public final static int                 kResRepInvalidArgAddItemResourceMethod                  = 403427;
    public final static int                 kResRepInvalidArgUpdateItemResourceMethod               = 403428;
    public final static int                 kResRepInvalidArgGetWorkspaceSumViewMethod              = 403431;
    public final static int                 kResRepInvalidArgGetWorkspacesMethod                    = 403433;
    public final static int                 kResRepInvalidArgGetCustomFormatsMethod                 = 403435;
    public final static int                 kResRepInvalidArgGetCustomTransformersMethod            = 403437;
    public final static int                 kResRepItemNotExist                                     = 403439;
    public final static int                 kResRepInvalidArgGetItemResourcesViewMethod             = 403440;
    /**
     * The already-exists and does-not-exist codes pair up at 403449 to 403456 for workspace,
     * custom format, custom transformer and item resource. In each pair, exists takes the odd
     * value and does-not-exist the one above it.
     */
    public final static int                 kResRepWorkspaceAlreadyExists                           = 403449;
    public final static int                 kResRepWorkspaceDoesNotExist                            = 403450;
    public final static int                 kResRepCustomFormatAlreadyExists                        = 403451;
    public final static int                 kResRepCustomFormatDoesNotExist                         = 403452;
    public final static int                 kResRepCustomTransformAlreadyExists                     = 403453;
    public final static int                 kResRepCustomTransformDoesNotExist                      = 403454;
    public final static int                 kResRepItemResourceAlreadyExists                        = 403455;
    public final static int                 kResRepItemResourceDoesNotExist                         = 403456;
    /**
     * A second workspace-not-exist code, 403462, is separate from kResRepWorkspaceDoesNotExist at
     * 403450, so the two cannot be swapped by value.
     */
    public final static int                 kResRepWorkspaceNotExist                                = 403462;    
    /**
     * Template exists and does-not-exist are 403472 and 403473, following the odd-then-even
     * pattern of the pairs above.
     */
    public final static int                 kResRepTemplateAlreadyExists                            = 403472;
    public final static int                 kResRepTemplateDoesNotExist                             = 403473;
    public final static int                 kResRepInvalidArgGetTemplatesMethod                     = 403474;
    public final static int                 kResRepExist                                            = 403478;
    public final static int                 kResRepContainsInvalidCharacter                         = 403479;
    public final static int                 kResRepUnableGetNumberRepositories                      = 403480;
    public final static int                 kResRepItemPropertyNotExists                            = 403481;
    public final static int                 kResRepItemPropertyAlreadyExists                        = 403482;
    public final static int                 kResRepServiceAlreadyExists                             = 403483;
    public final static int                 kResRepFailedToPublish                                  = 403484;
    public final static int                 kResRepFailedToDecrypt                                  = 403485;
    public final static int                 kResRepInvalidRepoName                                  = 403486;
    public final static int                 kResRepInvalidItemName                                  = 403487;
    public final static int                 kResRepInvalidItemResName                               = 403488;
    public final static int                 kResRepItemAlreadyExist                                 = 403490;
    public final static int                 kResLocalizedServiceConfigFound                         = 403491;
    public final static int                 kResRepStartsWithInvalidCharacter                       = 403492;
    public final static int                 kResRepAddRepoCannotUpdateJobRouting                    = 403493;
    public final static int                 kResRepRemoveRepoCannotUpdateJobRouting                 = 403494;
    public final static int                 kResRepositoryMgrForProjInitOK                          = 403495;
    public final static int                 kResRepItemResourceRefreshError                         = 403496;
    public final static int                 kResRepMissingDataset                                   = 403497;
    
    /**
     * FMEFileSystem messages.
     */
    public final static int                 kResRepFileSysHomeNotDirectory                          = 404401;    
    /**
     * File-system codes run 404401 to 404408 without gaps. The first four names use the prefix
     * kResRepFileSys and the last four use kResFileSys, and the change of prefix does not restart
     * the numbering.
     */
    public final static int                 kResRepFileSysUnknownItemType                           = 404402;
    public final static int                 kResRepFileSysNotAbleReceiveItem                        = 404403;
    public final static int                 kResRepFileSysNotAbleReceiveResource                    = 404404;    
    public final static int                 kResFileSysCouldNotDelete                               = 404405;
    public final static int                 kResFileSysClosingFileStreamError                       = 404406;
    public final static int                 kResFileSysClosingChannelError                          = 404407;
    public final static int                 kResFileSysCouldNotMoveFileError                        = 404408;
    
    /**
     * FMENodeTxManager messages
     */
    public final static int                 kResTxMgrUnableToInitialize                             = 404607;        
    /**
     * Transaction-manager codes span 404607 to 404641. From 404622 to the end, they rise by one
     * per line without a gap. Below that, 404608, 404609, 404611, 404612 and 404617 to 404621 are
     * unassigned.
     */
    public final static int                 kResTxMgrTranslationSubmitted                           = 404610;
    public final static int                 kResTxMgrJobCancelled                                   = 404613;
    public final static int                 kResTxMgrJobChildJobCancelled                           = 404614;
    public final static int                 kResTxMgrInvalidArguments                               = 404615;
    public final static int                 kResTxMgrUnsupportedCommand                             = 404616;
    public final static int                 kResTxMgrExceededTTC                                    = 404622;
    public final static int                 kResTxMgrExceededTTL                                    = 404623;
    public final static int                 kResTxMgrUnableToEncrypt                                = 404624;
    public final static int                 kResTxMgrQueueNodeExist                                 = 404625;
    public final static int                 kResTxMgrQueueNodeNotExist                              = 404626;
    public final static int                 kResTxMgrUnableGetNumberQueueNodes                      = 404627;
    public final static int                 kResTxMgrAlreadyRemovedFromJobRouter                    = 404628;
    public final static int                 kResTxMgrHostNotSpecified                               = 404629;
    public final static int                 kResTxMgrIllegalPort                                    = 404630;
    public final static int                 kResTxMgrUnknownHost                                    = 404631;
    public final static int                 kResTxMgrInvalidPort                                    = 404632;
    public final static int                 kResTxMgrEngineMgrInitializing                          = 404633;
    public final static int                 kResTxMgrEngineMgrInitialized                           = 404634;
    public final static int                 kResTxMgrEngineMgrInitFailed                            = 404635;
    public final static int                 kResTxMgrJobPriorityNoLongerSupported                   = 404636;
    public final static int                 kResTxMgrNotReady                                       = 404637;
    public final static int                 kResTxMgrComponentUnavailable                           = 404638;
    public final static int                 kResTxMgrHealthStatusUnavailable                        = 404639;
    public final static int                 kResTxMgrHealthCheckError                               = 404640;
    public final static int                 kResTxMgrJobCrash                                       = 404641;
    
    /**
     * FMESecurityManager messages
     */
    public final static int                 kResCannotCreateLoginContext                            = 405001;
    /**
     * The security-manager codes are 405001, 405002, 405003 and 405005. 405004 is unassigned.
     */
    public final static int                 kResAuthenticationFailed                                = 405002;
    public final static int                 kResLogoutFailed                                        = 405003;    
    public final static int                 kResCannotLoginWithInternalSuperUser                    = 405005;
    
    /**
     * FMEServer messages - Resource Manager Startup
     */
    public final static int                 kResRepMgrInitFailed                                    = 405401;
    /**
     * Startup codes span 405401 to 405438. Where a component has both outcomes, the OK code is
     * usually one below its failure code: log manager 405411 and 405412, repository dispatcher
     * 405415 and 405416. The transaction manager is the exception, with failed at 405403 and OK
     * after it at 405404. These kResTxMgr values differ from the 4046xx transaction-manager block.
     */
    public final static int                 kResTxMgrInitFailed                                     = 405403;
    public final static int                 kResTxMgrInitOK                                         = 405404;
    public final static int                 kResAuthenticationProviderInitOK                        = 405407;
    public final static int                 kResAuthenticationProviderInitFailed                    = 405408;
    public final static int                 kResAuthorizationProviderInitOK                         = 405409;
    public final static int                 kResLogMgrInitOK                                        = 405411;
    public final static int                 kResLogMgrInitFailed                                    = 405412;
    public final static int                 kResSchedMgrInitOK                                      = 405414;
    public final static int                 kResRepositoryDispatcherInitOK                          = 405415;
    public final static int                 kResRepositoryDispatcherInitFailed                      = 405416;
    public final static int                 kResSecurityDispatcherInitOK                            = 405417;
    public final static int                 kResSecurityDispatcherInitFailed                        = 405418;
    public final static int                 kResMgrInitOK                                           = 405419;
    public final static int                 kResMgrInitFailed                                       = 405420;
    public final static int                 kResNameConnectionDispatcherInitOK                      = 405421;
    public final static int                 kResNameConnectionDispatcherInitFailed                  = 405422;
    /**
     * The server-startup codes, 405423 to 405430, are consecutive. Thread-started, at 405424, and
     * thread-finished, at 405430, lie on either side of the status, ready and process-connection
     * codes.
     */
    public final static int                 kResServerStartupEventSent                              = 405423;
    public final static int                 kResServerStartupThreadStarted                          = 405424;
    public final static int                 kResServerStartupUnableToGetStatus                      = 405425;
    public final static int                 kResServerStartupReady                                  = 405426;
    public final static int                 kResServerStartUnableToConnectToProcess                 = 405427;
    public final static int                 kResServerStartConnectToProcess                         = 405428;
    public final static int                 kResServerStartConnectToProcessFail                     = 405429;
    public final static int                 kResServerStartupThreadFinished                         = 405430;
    public final static int                 kResLicensingDispatcherInitOK                           = 405431;
    public final static int                 kResLicensingDispatcherInitFailed                       = 405432;
    public final static int                 kResTxDispatcherInitOK                                  = 405433;
    public final static int                 kResTxDispatcherInitFailed                              = 405434;
    public final static int                 kResInvalidVersionInfo                                  = 405435;
    public final static int                 kResPAYGLicenseMgrInitOK                                = 405436;
    public final static int                 kResPAYGLicenseMgrInitFailed                            = 405437;
    /**
     * The offline PAYG configuration code, 405438, is the highest startup value. It follows the
     * PAYG init pair, 405436 and 405437.
     */
    public final static int                 kResPAYGOfflineLicenseConfig                            = 405438;

	/**
     * Server messages (including start/stop)
     */
    public final static int                 kResMsgLogInitFailed                                    = 401803;
    /**
     * Server codes share the 4018xx to 4019xx band with the configuration, engine and
     * request-handler sections. They are not in numeric order: 401926, for version info, is
     * declared between 401825 and 401826.
     */
    public final static int                 kResInvalidRootPath                                     = 401808;
    public final static int                 kResInvalidServerPath                                   = 401809;
    public final static int                 kResServerInitFailed                                    = 401825;
    public final static int                 kResServerVersionInfo                                   = 401926;
    public final static int                 kResServerStartup                                       = 401826;
    public final static int                 kResServerRunning                                       = 401827;        
    public final static int                 kResRequestHandlerInitFailed                            = 401810;
    public final static int                 kResRequestHandlerThreadStarted                         = 401906;
    public final static int                 kResServerShutdown                                      = 401828;
    /**
     * kResUnhandledException, at 401850, sits between the engine's 401849 and 401851. The request
     * handler has its own unhandled-exception code, at 406001.
     */
    public final static int                 kResUnhandledException                                  = 401850;
    public final static int                 kResErrorDuringJobRequest                               = 401897;    
    public final static int                 kResInvalidRequestType                                  = 401879;
    public final static int                 kResIncompleteFMEServerClientRequest                    = 401899;
    public final static int                 kResSessionPropDoesNotExist                             = 401944;
    public final static int                 kResInvalidLogPath                                      = 401945;
    public final static int                 kResRequestHandlerTerminated                            = 401946;
    public final static int                 kResErrorJobsPaused                                     = 401947;
    /**
     * Debug logging enabled and disabled are adjacent, at 401948 and 401949, and together end the
     * 401944 to 401949 run.
     */
    public final static int                 kResDebugLoggingEnabled                                 = 401948;
    public final static int                 kResDebugLoggingDisabled                                = 401949;
    public final static int                 kResLicensingInitOK                                     = 401960;
    public final static int                 kResLicensingInitFailed                                 = 401961;
    public final static int                 kResFailedLicenseFileLoad                               = 401962;
    public final static int                 kResSucceededLicenseFileLoad                            = 401963;
    /**
     * The CRC-security codes, 401964 to 401969, sit between the license-file load codes at 401962
     * and 401963 and the licensing and expiry codes at 401970 to 401972. The whole run from 401960
     * to 401972 has no gaps.
     */
    public final static int                 kResCrcSecurityBadCrcCode                               = 401964;
    public final static int                 kResCrcSecurityNoLicenseType                            = 401965;
    public final static int                 kResCrcSecurityNoMachineCode                            = 401966;
    public final static int                 kResCrcSecurityNoExpiryDate                             = 401967;
    public final static int                 kResCrcSecurityFileNotFound                             = 401968;
    public final static int                 kResCrcSecurityIncompleteFile                           = 401969;
    public final static int                 kResSecurityNotLicensed                                 = 401970;
    public final static int                 kResSecurityExpired                                     = 401971;
    public final static int                 kResLicensingReportEngines                              = 401972;
    /**
     * The last two server codes, 401928 and 401929, are declared after 401972 but are lower than
     * most of the block. 401930, just above them, belongs to the engine section.
     */
    public final static int                 kResInvalidJobQueue                                     = 401928;
    public final static int                 kResServerShutdownInitiated                             = 401929;
        
    /**
     * FMEServer messages - RequestHandler
     */             
    public final static int                 kResRequestHandlerUnhandledException                    = 406001;    
    /**
     * Request-handler codes are spread over four bands: 406001 and 406004; 402201 and 402202;
     * 4018xx values from 401829 to 401883; and 406202 to 406205. A single range test cannot cover
     * them without also taking in codes from other sections.
     */
    public final static int                 kResReadingRequestRuntimeException                      = 406004;    
    public final static int                 kResRequestHandlerStartup                               = 402201;   
    public final static int                 kResRequestHandlerShutdown                              = 402202;
    public final static int                 kResSetupCommsException                                 = 401883;
    /**
     * The selector, socket, accept and client-request codes, 401829 to 401836, are consecutive
     * apart from 401833, which is unassigned.
     */
    public final static int                 kResOpenSelectorFailed                                  = 401829;
    public final static int                 kResOpenSSCFailed                                       = 401830;
    public final static int                 kResAcceptedClientConnection                            = 401831;
    public final static int                 kResAcceptClientConnectionFailed                        = 401832;
    public final static int                 kResClientRequestDecodeError                            = 401834;
    public final static int                 kResClientRequestIOException                            = 401835;
    public final static int                 kResInvalidMsgSize                                      = 401836;
    /**
     * The response encode and write errors and the lost process-monitor connection, 401865 to
     * 401867, lie just below the engine's send codes, which start at 401868.
     */
    public final static int                 kResResponseMsgEncodeError                              = 401865;
    public final static int                 kResResponseMsgWriteError                               = 401866;
    public final static int                 kResProcessMonitorConnectionLost                        = 401867;
    /**
     * The result-queue and delivery codes, 406202 to 406205, are consecutive. 406201 is
     * unassigned.
     */
    public final static int                 kResJobPulledFromResultQueue                            = 406202;
    public final static int                 kResFailedToWriteResponse                               = 406203;    
    public final static int                 kResUnableDeliverResults                                = 406204;
    public final static int                 kResInsufficientJobInfo                                 = 406205;
    
    /**
     * Scheduler messages
     */
    public final static int                 kResInternalSchedulerError                              = 406401;
    /**
     * Scheduler codes span 406401 to 406446. 406407, 406412, 406421 and 406422 are unassigned.
     * From 406423 to the end, the values rise by one per line.
     */
    public final static int                 kResUnsupportedSchedulerRequest                         = 406402;
    public final static int                 kResInternalSchedulerStarting                           = 406403;
    public final static int                 kResInternalSchedulerStarted                            = 406404;
    public final static int                 kResInternalSchedulerShuttingDown                       = 406405;
    public final static int                 kResInternalSchedulerShutdown                           = 406406;
    public final static int                 kResUnableGetNumberTasks                                = 406408;
    /**
     * Submitting, submitted and failed submission take 406409 to 406411, in that order. A general
     * submission error has the separate value 406427.
     */
    public final static int                 kResSubmittingJob                                       = 406409;
    public final static int                 kResJobSubmitted                                        = 406410;
    public final static int                 kResJobSubmissionFailed                                 = 406411;
    public final static int                 kResDisablingScheduledTask                              = 406413;
    /**
     * The cron, date-interval and plain task-scheduling codes are 406414 to 406416. The
     * invalid-cron-expression code is 406429, further on.
     */
    public final static int                 kResSchedulingCronTask                                  = 406414;
    public final static int                 kResSchedulingDateIntervalTask                          = 406415;
    public final static int                 kResSchedulingTask                                      = 406416;
    public final static int                 kResSchedulerShutdown                                   = 406417;
    public final static int                 kResScheduleTaskExists                                  = 406418;
    public final static int                 kResScheduleTaskInvalidTime                             = 406419;
    public final static int                 kResScheduleTaskDoestNotExist                           = 406420;
    public final static int                 kResScheduleDispatcherInitFailed                        = 406423;
    public final static int                 kResUnableToEncryptScheduleProp                         = 406424;
    public final static int                 kResScheduleFailedToRemoveTask                          = 406425;
    public final static int                 kResScheduleFailedToRemoveTaskSecurity                  = 406426;
    public final static int                 kResJobSubmissionGenError                               = 406427;
    public final static int                 kResInitDbStorage                                       = 406428;
    public final static int                 kResInvalidCronExpression                               = 406429;
    public final static int                 kResRemovingScheduleTask                                = 406430;
    public final static int                 kResRemovingAllScheduleTasks                            = 406431;
    public final static int                 kResTriggerMisfired                                     = 406432;
    public final static int                 kResSchedulerInitFailed                                 = 406433;
    public final static int                 kResSchedulerInStandbyMode                              = 406434;
    public final static int                 kResUnableLoadSchedulerProps                            = 406435;
    public final static int                 kResSchedulerPropertiesHeader                           = 406436;
    public final static int                 kResSchedulerInvalidDbType                              = 406437;
    public final static int                 kResUnableGetNumTaskCategories                          = 406438;
    public final static int                 kResErrorWhileTriggering                                = 406439;
    public final static int                 kResScheduledJobSkipped                                 = 406440;
    public final static int                 kResErrorIncludeAutomationFilter                        = 406441;
    public final static int                 kResSchedMissingRunRepoPermission                       = 406442;
    /**
     * The three task-validation codes (start-end range, interval and task limit) are 406443 to
     * 406445. They come just before the trigger-fired code, 406446, which closes the block.
     */
    public final static int                 kResScheduleInvalidStartEndRange                        = 406443;
    public final static int                 kResScheduleInvalidInterval                             = 406444;
    public final static int                 kResScheduleInvalidTaskLimit                            = 406445;
    public final static int                 kResScheduleTriggerFired                                = 406446;
        
    /**
     * FMETransactionsSubscriber messages.
     */
    public final static int                 kResConfigSubscriberParamsHeader                        = 407001;
    /**
     * Subscriber codes span 407001 to 407099 and rise in line order. 407002, 407011, 407031,
     * 407032, 407034, 407037 to 407041 and several later values are unassigned.
     */
    public final static int                 kResRegistrationReadError                               = 407003;
    public final static int                 kResAcceptRegistrationError                             = 407004;
    public final static int                 kResAcceptedRegistrationConnect                         = 407005;
    public final static int                 kResProcessOpenSSCFailed                                = 407006;
    public final static int                 kResTransactionPortBound                                = 407007;
    public final static int                 kResRegistrationError                                   = 407008;
    public final static int                 kResRegistrationAcknowledged                            = 407009;
    /**
     * The charset-exception code, 407010, is followed by 407012, skipping 407011.
     */
    public final static int                 kResSetCharsetException                                 = 407010;
    public final static int                 kResAcceptTransactionError                              = 407012;
    public final static int                 kResMsgEncodeError                                      = 407013;
    public final static int                 kResResponseLengthInvalid                               = 407014;
    public final static int                 kResNoLengthReturned                                    = 407015;
    public final static int                 kResMsgDecodeError                                      = 407016;
    public final static int                 kResReadError                                           = 407017;
    public final static int                 kResProcessReadingRequestRuntimeException               = 407018;
    public final static int                 kResDisconnected                                        = 407019;
    public final static int                 kResSendingRequest                                      = 407020;
    public final static int                 kResSubscriberRequest                                   = 407021;
    public final static int                 kResSendRequestFailed                                   = 407022;
    public final static int                 kResWaitForResult                                       = 407023;
    public final static int                 kResWaitForResultFailed                                 = 407024;
    /**
     * The subscriber config-parameter codes are missing 407025, numeric value 407026,
     * missing-using-default 407029 and bad port-pool string 407030. Each has a
     * configuration-section counterpart with a different value, such as kResConfigParamMissing at
     * 401805.
     */
    public final static int                 kResSubscriberConfigParamMissing                        = 407025;
    public final static int                 kResSubscriberConfigParamNumericValue                   = 407026;
    public final static int                 kResSubscriberThreadStarted                             = 407027;
    public final static int                 kResStoppedOldThread                                    = 407028;
    public final static int                 kResSubscriberConfigParamMissingUsingDefault            = 407029;
    public final static int                 kResSubscriberConfigBadConfigParamPortPoolString        = 407030;
    /**
     * Topics, configs and subscribers each have an unable-to-count, a not-exist and an
     * unable-to-update code. Topics use 407033, 407035 and 407036. Configs use 407043, 407042 and
     * 407046. Subscribers use 407051, 407054 and 407055.
     */
    public final static int                 kResUnableGetNumTopics                                  = 407033;
    public final static int                 kResTopicNotExist                                       = 407035;
    public final static int                 kResUnableUpdateTopicWithName                           = 407036;
    public final static int                 kResConfigNotExist                                      = 407042;
    public final static int                 kResUnableGetNumConfigs                                 = 407043;
    public final static int                 kResUnableUpdateConfigWithName                          = 407046;
    public final static int                 kResUnableGetNumSubscribers                             = 407051;
    public final static int                 kResSubscriberNotExist                                  = 407054;
    public final static int                 kResUnableUpdateSubscriberWithName                      = 407055;
    public final static int                 kResSubscriberConfigNotExist                            = 407059;
    public final static int                 kResAttemptingRegistrationConnect                       = 407062;
    public final static int                 kResPluginIncompleteResponse                            = 407064;
    public final static int                 kResPluginResponse                                      = 407065;
    /**
     * Accept-attempts-exceeded, 407066, and the notification success and failure limits, 407067
     * and 407068, are consecutive.
     */
    public final static int                 kResAcceptAttemptsExceeded                              = 407066;
    public final static int                 kResSubscriberMaxNotificationSuccessesReached           = 407067;
    public final static int                 kResSubscriberMaxNotificationFailuresReached            = 407068;
    public final static int                 kResConfigNotificationManagerParamsHeader               = 407069;
    /**
     * The manager and dispatcher init failures run 407072 to 407074. The notification dispatcher's
     * init-OK code is much later, at 407096.
     */
    public final static int                 kResSubscriberManagerInitFailed                         = 407072;
    public final static int                 kResNotificationManagerInitFailed                       = 407073;
    public final static int                 kResNotificationDispatcherInitFailed                    = 407074;
    public final static int                 kResSubscriberProcessNotFoundPartial                    = 407075;
    public final static int                 kResSubscriberProcessesStopFailed                       = 407077;
    public final static int                 kResSubscriberProcessesStartFailed                      = 407078;
    public final static int                 kResUnableToEncryptSubscriptionProp                     = 407079;
    /**
     * Topic and subscription already-exists are 407080 and 407081. Their not-exist counterparts
     * are 407035 and 407054, so exists and not-exist codes are not paired by a fixed offset.
     */
    public final static int                 kResTopicAlreadyExists                                  = 407080;
    public final static int                 kResSubscriptionAlreadyExists                           = 407081;
    public final static int                 kResLocalizedSubscriberConfigFound                      = 407082;
    public final static int                 kResLocalizedNotificationConfigFound                    = 407083;
    /**
     * Publication add and remove are 407086 and 407087. Disable and enable follow at 407091 and
     * 407092.
     */
    public final static int                 kResAddPublication                                      = 407086;
    public final static int                 kResRemovePublication                                   = 407087;
    public final static int                 kResDisablePublications                                 = 407091;
    public final static int                 kResEnablePublications                                  = 407092;
    public final static int                 kResPublisherShutdown                                   = 407093;
    public final static int                 kResRefreshProxyConfig                                  = 407095;
    public final static int                 kResNotificationDispatcherInitOK                        = 407096;
    public final static int                 kResNotificationMgrForProjInitOK                        = 407097;
    public final static int                 kResErrorSendingNotification                            = 407098;
    public final static int                 kResErrorInvalidNotification                            = 407099;
    
    /**
     * Messages for FMEDirectoryServicesManager and the Active Directory class
     */
    public final static int                 kResADConnectingToServer                                = 408001;        
    /**
     * Directory-service codes span 408001 to 408104 and rise in line order. Besides kResAD names,
     * the block holds kResLM login codes, kResLdap errors, kResAd names with a lower-case d, and
     * kResUnableToEncryptAzureSecret at 408103.
     */
    public final static int                 kResADConnected                                         = 408002;
    public final static int                 kResADFailedToConnect                                   = 408003;
    public static final int                 kResADDefaultNamingContext                              = 408004;
    public final static int                 kResADAuthenticatingUser                                = 408007;
    public final static int                 kResADAuthenticationSucceeded                           = 408008;
    public final static int                 kResADFailedToAuthenticate                              = 408009;
    public final static int                 kResADExceptionThrown                                   = 408010;
    /**
     * The LM authenticating, succeeded and failed codes, 408011 to 408013, are each four above the
     * matching AD codes, 408007 to 408009.
     */
    public final static int                 kResLMAuthenticatingUser                                = 408011;
    public final static int                 kResLMAuthenticationSucceeded                           = 408012;
    public final static int                 kResLMFailedToAuthenticate                              = 408013;
    public final static int                 kResLMAddedPrincipal                                    = 408014;
    public final static int                 kResLMAddedPublicCredentials                            = 408015;
    public final static int                 kResLMAuthenticatingToken                               = 408016;
    /**
     * The no-servers-specified code is 408017. The values then jump to 408027 for the SSL socket
     * code, leaving 408018 to 408026 unassigned.
     */
    public final static int                 kResADNoServersSpecified                                = 408017;
    public final static int                 kResADUsingSslSocket                                    = 408027;
    public final static int                 kResADFailedToInitializeSslSocket                       = 408028;
    public final static int                 kResADSupportedSaslMechanism                            = 408029;
    public final static int                 kResADNoSaslMechanismSpecified                          = 408030;
    public final static int                 kResADSaslMechanismNotSupportedByServer                 = 408031;
    public final static int                 kResADUsingSasl                                         = 408032;
    public final static int                 kResADConnectingToServerUsingDns                        = 408033;
    public final static int                 kResADUnspecifiedKdcAddress                             = 408034;
    public final static int                 kResADUnspecifiedRealm                                  = 408035;
    public final static int                 kResADInvalidSaslConfiguration                          = 408036;
    public final static int                 kResADUsingConnectedAddressForKdcAddress                = 408037;
    public final static int                 kResADUsingConnectedAddressForRealm                     = 408038;
    public final static int                 kResADAuthenticatingUserUsingSasl                       = 408039;
    public final static int                 kResADNotUsingSasl                                      = 408040;
    public final static int                 kResLMAuthenticatingSsoCredential                       = 408041;
    public final static int                 kResADInvalidSsoConfiguration                           = 408042;
    public final static int                 kResADUsingSso                                          = 408043;
    public final static int                 kResADNotUsingSso                                       = 408044;
    /**
     * The SSO codes from server-credential failure to failed context establishment run 408045 to
     * 408058 without a gap.
     */
    public final static int                 kResADSsoFailedToProvideServerCredential                = 408045;
    public final static int                 kResADSsoFailedToCreateSpnegoOid                        = 408046;
    public final static int                 kResADSsoNtlmsspTokenDetected                           = 408047;
    public final static int                 kResADSsoGssDefectiveToken                              = 408048;
    public final static int                 kResADSsoCreatingServerCredential                       = 408049;
    public final static int                 kResADSsoCreatedServerCredential                        = 408050;
    public final static int                 kResADSsoFailedToPreauthenticate                        = 408051;
    public final static int                 kResADSsoFailedToCreateServerCredential                 = 408052;
    public final static int                 kResADSsoGssFailure                                     = 408053;
    public final static int                 kResADSsoUsedWhenDisabled                               = 408054;
    public final static int                 kResADSsoInvalidClientToken                             = 408055;
    public final static int                 kResADSsoAuthenticationInProgress                       = 408056;
    public final static int                 kResADSsoEstablishedContext                             = 408057;
    public final static int                 kResADSsoFailedToEstablishContext                       = 408058;
    /**
     * 408059 and 408063 are unassigned on either side of the connection-pool and DNS codes, 408060
     * to 408062.
     */
    public final static int                 kResADConnectionPoolConnected                           = 408060;
    public final static int                 kResADFindingServersUsingDns                            = 408061;
    public final static int                 kResADFoundServersUsingDns                              = 408062;
    public final static int                 kResADSkippingVerifySslCertificates                     = 408064;
    public final static int                 kResADActiveDirectoryDetected                           = 408065;
    public final static int                 kResADUsingNameAttribute                                = 408066;
    public final static int                 kResADUsingFullNameAttribute                            = 408067;
    public final static int                 kResADUsingGroupAttribute                               = 408068;
    public final static int                 kResLdapGeneralError                                    = 408069;
    public final static int                 kResLdapConnectError_91                                 = 408070;
    public final static int                 kResLdapInvalidCredentials_49                           = 408071;
    public final static int                 kResLdapNotReady                                        = 408072;
    public final static int                 kResADUsingEmailAttribute                               = 408073;
    /**
     * The group and user search codes, perform then succeeded, are 408074 to 408077. Each
     * succeeded code is one above its perform code.
     */
    public static final int                 kResADPerformGroupSearch                                = 408074;
    public static final int                 kResADSucceededGroupSearch                              = 408075;
    public static final int                 kResADPerformUserSearch                                 = 408076;
    public static final int                 kResADSucceededUserSearch                               = 408077;
    /**
     * Refresh start and finish are adjacent, at 408078 and 408079.
     */
    public static final int                 kResADRefreshing                                        = 408078;
    public static final int                 kResADFinishedRefresh                                   = 408079;
    public static final int                 kResADPerformUserLookup                                 = 408080;
    public static final int                 kResADPerformGroupLookup                                = 408081;
    public static final int                 kResADPerformSearchWithFilter                           = 408082;
    public static final int                 kResADPerformSearchWithNoFilter                         = 408083;
    public static final int                 kResADSynchronizingRole                           		= 408084;
    public static final int                 kResADPerformSearchWithAnrFilter                        = 408085;
    public static final int                 kResAdPerformSearchWithRanges                           = 408086;                
    public static final int                 kResAdErrorDuringSearchWithRanges                       = 408087;
    public static final int                 kResAdUpdatingLdapAuthenticationId                      = 408088;
    public static final int                 kResAdInvalidSyntaxForRedundantServers                  = 408089;
    /**
     * The LM account-state codes, 408090 to 408096, continue the kResAd run without a gap. In
     * order they are: login failed, disabled account, disabled token, upgraded password, expired
     * password, unreadable modified date and change needed.
     */
    public final static int                 kResLMLoginFailed                          				= 408090;                
    public final static int                 kResLMAccountDisabled                          			= 408091;
    public final static int                 kResLMTokenDisabled                          			= 408092;
    public final static int                 kResLMUserPasswordUpgraded                             	= 408093;
    public final static int                 kResLMPasswordExpired                                  	= 408094;
    public final static int                 kResLMPasswordModifiedDateNotRetrieved                  = 408095;    
    public final static int                 kResLMPasswordChangeNeeded                            	= 408096;
    public final static int                 kResADDetectedDnChange                               	= 408097;
    public final static int                 kResADCannotFindDn                           			= 408098;
    public final static int                 kResADUsingUserClass                       				= 408099;
    public final static int                 kResADUsingGroupClass                        			= 408100;
    public final static int                 kResADUsingMemberOfAttribute                      		= 408101;
    public final static int                 kResADQueriedRootDse                      				= 408102;
    /**
     * The Azure secret encryption code, 408103, falls inside this directory block, between the
     * root DSE query at 408102 and the simple-search code at 408104.
     */
    public static final int                 kResUnableToEncryptAzureSecret                          = 408103;
    public final static int                 kResADUsingSimpleSearch                            		= 408104;
        
    /**
     * FMETransactionsPublisher messages.
     */
    public final static int                 kResUnableGetNumPublishers                              = 408201;
    /**
     * Publisher codes span 408201 to 408220 and rise in line order. 408205 and 408211 are
     * unassigned.
     */
    public final static int                 kResPublisherNotExist                                   = 408202;
    public final static int                 kResUnableUpdatePublisherWithName                       = 408203;
    public final static int                 kResPublisherConfigNotExist                             = 408204;
    public static final int                 kResDuplicatePublicationPropValue                       = 408206;
    public static final int                 kResPublisherManagerInitFailed                          = 408207;
    /**
     * The relay manager and dispatcher init failures are 408208 and 408209. The relay dispatcher's
     * OK code is 408219, ten above its failure code.
     */
    public static final int                 kResRelayManagerInitFailed                              = 408208;
    public static final int                 kResRelayDispatcherInitFailed                           = 408209;
    public static final int                 kResPublisherProcessNotFoundPartial                     = 408210;
    public static final int                 kResPublisherProcessesStopFailed                        = 408212;
    public static final int                 kResPublisherProcessesStartFailed                       = 408213;
    public final static int                 kResUnableToEncryptPublicationProp                      = 408214;
    public final static int                 kResPublicationAlreadyExists                  	    	= 408215;
    public final static int                 kResLocalizedPublisherConfigFound                  	    = 408216;
    /**
     * The start-all and stop-all publisher codes are adjacent, at 408217 and 408218.
     */
    public final static int                 kResPublisherNodeStartAllPublishers                  	= 408217;
    public final static int                 kResPublisherNodeStopAllPublishers                  	= 408218;
    public static final int                 kResRelayDispatcherInitOK                               = 408219;
    public static final int                 kResRelayMgrForProjInitOK                               = 408220;

    /**
     * Migration Manager
     */
    public final static int                 kResMigMissingServerVersionInfo                         = 408401;
    /**
     * Migration-manager codes span 408401 to 408450 and rise in line order. The block also holds
     * kResConf names, so the kResConf and kResMig prefixes share one band.
     */
    public final static int                 kResMigImportingPackage                                 = 408402;
    public final static int                 kResMigManagerInitFailed                                = 408403;
    public final static int                 kResMigManagerUnsupportedRequest                        = 408404;
    public static final int                 kResMigLoadedUpgraderFile                               = 408405;
    public final static int                 kResMigPackageMissingSchemaVersion                      = 408406;
    public final static int                 kResMigUnableToUpgradeToLatest                          = 408407;
    public final static int                 kResMigExportingPackage                                 = 408408;
    public final static int                 kResMigJobNotExist                                      = 408409;
    public final static int                 kResMigErrorNotSuperuser                                = 408410;
    /**
     * kResConfInitFailed, 408411, and kResConfDispatcherInitFailed, 408413, are far from the
     * configuration dispatcher's OK code, 408450, which ends the block.
     */
    public final static int                 kResConfInitFailed                                      = 408411;
    public final static int                 kResMigUnableToDecodeFilterString                       = 408412;
    public final static int                 kResConfDispatcherInitFailed                            = 408413;
    public final static int                 kResConfFmeServerMissingFile                            = 408414;
    public final static int                 kResConfFmeServerUnableWriteFile                        = 408415;
    public final static int                 kResConfInvalidServiceURL                               = 408416;
    public final static int                 kResMigSharedResourceDoesNotExist                       = 408417;
    /**
     * 408418 and 408419 are unassigned, so the shutdown-waiting code, 408420, follows 408417.
     */
    public final static int                 kResMigShutdownWaitingForJob                            = 408420;
    public final static int                 kResMigJobAlreadyRunning                                = 408421;
    public final static int                 kResMigErrorWhileRunningJob                             = 408422;
    public final static int                 kResMigFailedToSendNotification                         = 408423;
    public final static int                 kResMigSuccessfullyImportedPackage                      = 408424;
    public final static int                 kResMigSuccessfullyExportedPackage                      = 408425;
    public final static int                 kResMigInvalidSharedResourcePath                        = 408426;
    public final static int                 kResMigMissingSharedResourceFile                        = 408427;
    public final static int                 kResConfInstallerInitFailed                      		    = 408428;
    public final static int                 kResMigInvalidSharedResource                            = 408430;
    public final static int                 kResMigUserNotAllowedPauseNotifications                 = 408431;
    public final static int                 kResMigJobLogNotExist                                   = 408432;
    public final static int                 kResMigCannotDeleteJobNotComplete                       = 408433;
    /**
     * Backup, restore, project export and project import take 408434 to 408437, in that order.
     */
    public static final int                 kResMigSystemBackup                                     = 408434;
    public static final int                 kResMigSystemRestore                                    = 408435;
    public static final int                 kResMigProjectExport                                    = 408436;
    public static final int                 kResMigProjectImport                                    = 408437;
    public final static int                 kResMigJobNotCompleteByNode                             = 408438;
    public final static int                 kResMigNodeFailedToCompleteJob                          = 408439;
    public final static int                 kResMigNodeExpired                                      = 408440;
    public final static int                 kResConfPropNotExist                                    = 408441;
    public final static int                 kResMigNodeFailedToCompleteEncChangeOp                  = 408442;
    public final static int                 kResMigEncKeyChangeAlreadyRunning                       = 408443;
    public final static int                 kResConfManagerInitFailed                      		    = 408444;
    /**
     * The missing system-email properties code, 408445, sits between the configuration-manager
     * init failure, 408444, and the import extraction failure, 408446.
     */
    public final static int                 kResConfSystemEmailPropertiesNotExist                   = 408445;
    public final static int                 kResMigUnableToExtractImportPackage                     = 408446;
    public final static int                 kResMigHandlerInitFailed                                = 408447;
    public final static int                 kResMigHandlerInitOK                                    = 408448;
    public final static int                 kResMigManagerInitOK                                    = 408449;
    public final static int                 kResConfDispatcherInitOK                               	= 408450;
                                            
    /**
     * FMEWebServicesManager messages.
     */
    public static final int                 kResWSListenPort                                        = 408501;
    /**
     * Web-service codes run 408501 to 408523 in line order. 408502 to 408504, 408516, 408520 and
     * 408521 are unassigned.
     */
    public static final int                 kResWSDownstreamException                               = 408505;
    public static final int                 kResWSChannelOpen                                       = 408506;
    public static final int                 kResWSCloseStream                                       = 408507;
    public static final int                 kResWSRemoveChannelFromStream                           = 408508;
    public static final int                 kResWSMessageRecv                                       = 408509;
    public static final int                 kResWSUnsupportedReq                                    = 408510;
    public static final int                 kResWSChannelClosed                                     = 408511;
    public static final int                 kResWSOpenChannelAddNewStream                           = 408512;
    public static final int                 kResWSOpenChannelAddExistStream                         = 408513;
    public static final int                 kResWSOpenChannelAlreadyInStream                        = 408514;
    public static final int                 kResWSOpenChannelMissingStreamID                        = 408515;
    public static final int                 kResWSSendSuccessful                                    = 408517;
    public static final int                 kResWSSendMsgMissing                                    = 408518;
    public static final int                 kResWSSendChannelIgnored                                = 408519;
    public static final int                 kResWSConfigSSLContext                                  = 408522;
    public static final int                 kResWSSuspendWriting                                    = 408523;
    /**
     * kResWebServicesInvalidGUILine is 930998, far above every other code here. A range test over
     * this section's 4085xx band leaves it out, and it is the only code that begins with 9.
     */
    public static final int                 kResWebServicesInvalidGUILine                           = 930998;
    
    /**
     * Messages for FMEMountPointsManager.
     */
    public static final int                 kResMPUnsupportedSharedResourceRequest                  = 408601;
    /**
     * Mount-point codes span 408601 to 408636 and run one per line without gaps. The numbering
     * continues across the names that do not start with kResMP, such as kResUnableToEncryptMPProp
     * and kResUnableAccessFile.
     */
    public static final int                 kResMPConfiguredFileSharedResource                      = 408602;
    public final static int                 kResMPIllegalPath                                       = 408603;
    public final static int                 kResMPException                                         = 408604;
    public final static int                 kResMPSrcDestException                                  = 408605;
    public final static int                 kResMPListException                                     = 408606;
    public final static int                 kResMPGetFileInfoException                              = 408607;
    public final static int                 kResMPCopyException                                     = 408608;
    public final static int                 kResMPMoveException                                     = 408609;
    public final static int                 kResMPMakeException                                     = 408610;
    public final static int                 kResMPDeleteException                                   = 408611;
    public final static int                 kResMPInitFailed                                        = 408612;
    public final static int                 kResMPBetweenSRError                                    = 408613;
    public final static int                 kResMPConfiguredS3SharedResource                        = 408614;
    public static final int                 kResMPUploadFileException                               = 408615;
    public static final int                 kResMPDoesNotExist                                      = 408616;
    public static final int                 kResMPDownloadFileException                             = 408617;
    public static final int                 kResMPGenerateUrlFileResourceException                  = 408618;
    public static final int                 kResMPGenerateUrlFolderException                        = 408619;
    public static final int                 kResMPUnableToLoadAllConfigResources                    = 408620;
    public static final int                 kResMPDeleteRootException                               = 408621;
    public final static int                 kResMPInvalidDestSubFolder                              = 408622;
    public final static int                 kResUnableToEncryptMPProp                               = 408623;
    public final static int                 kResUnableAccessFile                                    = 408624;
    public final static int                 kResMPModifyFileConnException                           = 408625;
    public final static int                 kResMPInvalidNetworkFolder                              = 408626;
    public final static int                 kResMPUnknownType                                       = 408627;
    public final static int                 kResMPAlreadyExist                                      = 408628;
    public final static int                 kResMPUnableUpdateSR                                    = 408629;
    public final static int                 kResMPCannotGetNumSR                            		= 408630;
    public final static int                 kResMPPathNotExist                                      = 408631;
    public final static int                 kResMPPathNotVerified                             		= 408632;
    public final static int                 kResMPNotUpdatable                                      = 408633;
    public final static int                 kResMPInvalidSrcSubFolder                              	= 408634;
    public final static int                 kResMPDisabledType                                      = 408635;
    public final static int                 kResMPUnableActionSR                                  	= 408636;
        
    /**
     * Miscellaneous S3 messaging.
     */
    public final static int                 kResS3DownloadFailed                                    = 408651;
    /**
     * The S3 codes, 408651 to 408662, run without gaps and share the 4086xx hundred with the mount
     * points, which stop at 408636. The values 408637 to 408650 between the two sections are
     * unassigned.
     */
    public final static int                 kResS3UploadFailed                                      = 408652;
    public final static int                 kResS3CopyFailed                                        = 408653;
    public final static int                 kResS3MoveFailed                                        = 408654;
    public final static int                 kResS3DeleteFailed                                      = 408655;
    public final static int            		kResS3InvalidKey                                      	= 408656;
    public final static int            		kResS3MakeFailed                                      	= 408657;
    public final static int            		kResS3GetFailed                                      	= 408658;
    public final static int            		kResS3ListFailed                                      	= 408659;
    /**
     * The three URL-generation codes, 408660 to 408662, cover a missing parameter and the expiry
     * and content-type descriptions.
     */
    public final static int            		kResS3GenerateUrlMissingParam                           = 408660;
    public final static int            		kResS3GenerateUrlExpiryDescription                      = 408661;
    public final static int            		kResS3GenerateUrlContentTypeDescription                 = 408662;    
    
    /**
     * FMECleanupUtilityManager message
     */
    public final static int                 kResStartResourceCheck                                  = 408801;
    /**
     * Cleanup codes span 408801 to 408846 and rise in line order. 408812, 408814, 408815, 408823,
     * 408826, 408827, 408833, 408834 and 408840 are unassigned.
     */
    public final static int                 kResFinishResourceCheck                                 = 408802;
    public final static int                 kResStartTriggerCleanup                                 = 408803;
    public final static int                 kResStartNormalCleanup                                  = 408804;
    public final static int                 kResFinishNormalCleanup                                 = 408805;
    public final static int                 kResWarnAlarmNotification                               = 408806;
    public final static int                 kResCriticalAlarmNotification                           = 408807;
    /**
     * The AND and OR alarm-trigger codes are adjacent, at 408808 and 408809. They follow the
     * warning and critical alarm notifications, 408806 and 408807.
     */
    public final static int                 kResAlarmTriggeredAND                                   = 408808;
    public final static int                 kResAlarmTriggeredOR                                    = 408809;
    public final static int                 kResSkippedSource                                       = 408810;
    public final static int                 kResDectectedFree                                       = 408811;
    public final static int                 kResUnknownCleanupTaskType                              = 408813;
    public final static int                 kResCleanupDispatcherInitFailed                         = 408816;
    public final static int                 kResCleanupMgrInitOK                                    = 408817;
    /**
     * Each cleanup task has a starting code with its finished code one above it: delete-file
     * 408818 and 408819, delete-job 408821 and 408822, expired token 408838 and 408839,
     * system-event history 408841 and 408842, automation logs 408843 and 408844, and expired
     * client session 408845 and 408846.
     */
    public final static int                 kResCUMgrDeleteFileTaskStarting                         = 408818;
    public final static int                 kResCUMgrDeleteFileTaskFinished                         = 408819;
    public final static int                 kResCUMgrTaskSkipped                                    = 408820;
    public final static int                 kResCUMgrDeleteJobTaskStarting                          = 408821;
    public final static int                 kResCUMgrDeleteJobTaskFinished                          = 408822;
    public final static int                 kResCUMgrInvalidTaskIntervalSetting                     = 408824;
    public final static int                 kResCUMgrInvalidWatchIntervalSetting                    = 408825;
    public final static int                 kResCUMgrDeleteFileTaskSkippedGeneral                   = 408828;
    public final static int                 kResCUMgrTaskExists                                     = 408829;
    public final static int                 kResCUMgrTaskNotExists                                  = 408830;
    public final static int                 kResFailedToNotify                                      = 408831;
    /**
     * The trigger-cleanup finish code is 408832, while its start code, kResStartTriggerCleanup, is
     * 408803. The normal-cleanup start and finish codes, 408804 and 408805, are adjacent, so only
     * the trigger pair is split.
     */
    public final static int                 kResFinishTriggerCleanup                                = 408832;
    public final static int                 kResCUMgrStartScheduledCleanup                          = 408835;
    public final static int                 kResCUMgrStartScheduledResourceCheck                    = 408836;
    public final static int                 kResCUMgrScheduledTaskError                     		= 408837;
    public final static int                 kResCUMgrDeleteExpiredTokenTaskStarting                 = 408838;
    public final static int                 kResCUMgrDeleteExpiredTokenTaskFinished                 = 408839;
    public final static int                 kResCUMgrDeleteSystemEventHistoryTaskStarting           = 408841;
    public final static int                 kResCUMgrDeleteSystemEventHistoryTaskFinished           = 408842;
    public final static int                 kResCUMgrDeleteAutomationLogsTaskStarting               = 408843;
    public final static int                 kResCUMgrDeleteAutomationLogsTaskFinished               = 408844;
    public final static int                 kResCUMgrDeleteExpiredClientSessionTaskStarting         = 408845;
    public final static int                 kResCUMgrDeleteExpiredClientSessionTaskFinished         = 408846;
    
    /**
     * FMENamedConnectionsManager informational messages.
     */
    public final static int                 kResNamedConnectionMgrInitFailed                        = 408902;
    /**
     * Named-connection codes run 408902 to 408906 without gaps. 408901 is unassigned.
     */
    public final static int                 kResNamedConnectionMgrConfigPropMissing                 = 408903;
    public final static int                 kResNamedConnectionMgrForProjInitOK                     = 408904;
    public final static int                 kResNamedConnectionMgrRetrievingAccessToken             = 408905;
    public final static int                 kResNamedConnectionMgrRefreshAuthInfo              	    = 408906;
    
    /**
     * FMELicensingManager informational messages.
     */
    public static final int                 kResLicMgrLicenseRequestInitialized                     = 409001;
    /**
     * Licensing codes span 409001 to 409073. Only 409003 and 409008 are unassigned, and the PAYG
     * codes after the blank line continue the numbering from 409034.
     */
    public static final int                 kResLicMgrLicenseRequestSuccessFinished                 = 409002;
    public static final int                 kResLicMgrGetConnectionInfoFileNotFoundFailure          = 409004;
    public static final int                 kResLicMgrLicenseRequestInfoParseFailure                = 409005;
    public static final int                 kResLicMgrLicenseRequestInfoFetchFailure                = 409006;
    public static final int                 kResLicMgrUnableSetRegion                               = 409007;
    /**
     * Fetching a license (409009), license not yet available (409010) and license installed
     * (409011) form one rising run. The status pair runs the other way: status not yet available
     * is 409020 and fetching status is 409021.
     */
    public static final int                 kResLicMgrFetchingLicense                               = 409009;
    public static final int                 kResLicMgrLicenseNotYetAvailable                        = 409010;
    public static final int                 kResLicMgrLicenseInstalled                              = 409011;
    public static final int                 kResLicMgrResponseError                                 = 409012;
    public static final int                 kResLicMgrFetchLicConnectionDetails                     = 409013;
    public static final int                 kResLicMgrFetchLicRequestCode                           = 409014;
    public static final int                 kResLicMgrGeneratingLicRequest                          = 409015;
    public static final int                 kResLicMgrSubmittingLicRequest                          = 409016;
    public static final int                 kResLicMgrFetchLicFile                                  = 409017;
    public static final int                 kResLicMgrLicenseRequestFailed                          = 409018;
    public static final int                 kResLicMgrFetchStatusFile                               = 409019;
    public static final int                 kResLicMgrStatusNotYetAvailable                         = 409020;
    public static final int                 kResLicMgrFetchingStatus                                = 409021;
    public static final int                 kResLicMgrStatusRequestTimedOut                         = 409022;
    public static final int                 kResLicMgrUnsupportedRequest                            = 409023;
    public static final int                 kResLicMgrInitFailed                                    = 409024;
    /**
     * The reload codes run 409025 to 409028: reloaded, cannot get core nodes, reloading on a core
     * node, and error reloading on a core node. The lock-acquire error follows at 409029.
     */
    public static final int                 kResLicMgrReloaded                                      = 409025;
    public static final int                 kResLicMgrCannotGetCoreNodesForReload                   = 409026;
    public static final int                 kResLicMgrReloadingLicenseOnCoreNode                    = 409027;
    public static final int                 kResLicMgrErrorReloadLicenseOnCoreNode                  = 409028;
    public static final int                 kResLicMgrErrorUnableToAcquireLock                      = 409029;
    /**
     * The expiry check, about-to-expire, system-event failure and expired codes run 409030 to
     * 409033, with about-to-expire below expired. The PAYG pair reverses that order: expired is
     * 409065 and about-to-expire is 409066.
     */
    public static final int                 kResLicMgrCheckingLicExpiry                             = 409030;
    public static final int                 kResLicMgrLicenseAboutToExpire                          = 409031;
    public static final int                 kResLicMgrCannotGetLicExpSysEvent                       = 409032;
    public static final int                 kResLicMgrLicenseHasExpired                             = 409033;
    
    /**
     * The PAYG fetch, generate, submit and status-file codes, 409034 to 409037, parallel the
     * standard ones, whose values are 409013, 409015, 409016 and 409019. No fixed offset links the
     * two sets.
     */
    public static final int                 kResLicMgrPAYGFetchLicConnectionDetails                 = 409034;
    public static final int                 kResLicMgrPAYGGeneratingLicRequest                      = 409035;
    public static final int                 kResLicMgrPAYGSubmittingLicRequest                      = 409036;
    public static final int                 kResLicMgrPAYGFetchStatusFile                           = 409037;
    public static final int                 kResLicMgrPAYGLicenseRequestSuccessFinished             = 409038;
    public static final int                 kResLicMgrPAYGLicenseRequestFailFinished                = 409039;
    public static final int                 kResLicMgrPAYGFallbackToCachedResponse                  = 409040;
    public static final int                 kResLicMgrPAYGFetchingStatus                            = 409041;
    public static final int                 kResLicMgrPAYGLicenseRequestInitialized                 = 409042;
    public static final int                 kResLicMgrPAYGSubmittedLicRequest                       = 409043;
    public static final int                 kResLicMgrPAYGStatusNotYetAvailable                     = 409044;
    public static final int                 kResLicMgrPAYGCreditsAvailable                          = 409045;
    public static final int                 kResLicMgrPAYGLicenseDisabledSummary                    = 409046;
    public static final int                 kResLicMgrPAYGClientInfo                                = 409047;
    public static final int                 kResLicMgrPAYGLicenseRequestNotInitiated                = 409048;
    public static final int                 kResLicMgrPAYGFailedToSendRequest                       = 409049;
    public static final int                 kResLicMgrPAYGDisablingLicense                          = 409050;
    public static final int                 kResLicMgrPAYGExceededMaxNumLicenseUpdateError          = 409051;
    /**
     * The low-credit codes are check 409052, ran out 409053, running low 409054, and running low
     * with less than an hour left at 409062.
     */
    public static final int                 kResLicMgrCheckingLicLowCredit                          = 409052;
    public static final int                 kResLicMgrLicCreditsHasRunOut                          	= 409053;
    public static final int                 kResLicMgrLicCreditsRunningLow                         	= 409054;
    public static final int                 kResLicMgrLicenseRefreshNoFileFound                     = 409055;
    public static final int                 kResLicMgrLicenseRefreshFileFound                       = 409056;
    /**
     * The file delete and rename errors, 409057 and 409058, are declared final static, while the
     * lines just before them use static final. In Java the order of modifiers does not change the
     * field.
     */
    public final static int                 kResLicMgrFileDeleteError                               = 409057;
    public final static int                 kResLicMgrFileRenameError                               = 409058;
    public final static int                 kResLicMgrPAYGInternetConnectionRequired                = 409059;
    public final static int                 kResLicMgrPAYGInitSupport                               = 409060;
    public final static int                 kResLicMgrPAYGInitFinished                              = 409061;
    public static final int                 kResLicMgrLicCreditsRunningLowLessThanOneHour           = 409062;
    public static final int                 kResLicMgrPAYGLicenseStatusSuccess                      = 409063;
    public static final int                 kResLicMgrPAYGLicenseConfig                             = 409064;
    public static final int                 kResLicMgrPAYGLicenseHasExpired                         = 409065;
    public static final int                 kResLicMgrPAYGLicenseAboutToExpire                      = 409066;
    public static final int                 kResLicMgrPAYGInvalidLicense                            = 409067;
	public static final int                 kResLicMgrPAYGUploadedInvalidLicense                    = 409068;
    public static final int                 kResLicMgrPAYGNoLicenseChanges                          = 409069;
	public static final int                 kResLicMgrPAYGLicenseReloading                          = 409070;
	public static final int                 kResLicMgrPAYGLicenseEnabled                            = 409071;
	public static final int                 kResLicMgrPAYGLicenseSettingsUpdating                   = 409072;
	public static final int                 kResLicMgrPAYGLicenseDisabledInvalidStandardLic         = 409073;
    
    /**
     * Project Manager.
     */
    public final static int                 kResProjUnableGetNumberProjects                         = 409101;
    /**
     * Project codes span 409101 to 409145 and rise in line order. 409121 is the only unassigned
     * value.
     */
    public final static int                 kResProjExist                                           = 409102;
    public final static int                 kResProjDispatcherInitFailed                            = 409103;
    public final static int                 kResProjManagerInitFailed                               = 409104;
    public final static int                 kResProjManagerUnsupportedRequest                       = 409105;
    public final static int                 kResProjNotExist                                        = 409106;    
    public final static int                 kResProjRepoItemUnknownType                             = 409107;
    /**
     * The circular-dependency code, 409108, and the not-exist codes for subscription, publication,
     * cleanup task and named connection, 409109 to 409112, are consecutive.
     */
    public final static int                 kResProjCircularDependency                              = 409108;
    public final static int                 kResProjSubscriptionNotExist                            = 409109;
    public final static int                 kResProjPublicationNotExist                             = 409110;
    public final static int                 kResProjCleanupTaskNotExist                             = 409111;
    public final static int                 kResProjNamedConnNotExist                               = 409112;
    public final static int                 kResProjInvalidFolderSharedResNotMigratable             = 409113;
    public final static int                 kResProjSharedResPathNotFolder                          = 409114;
    public final static int                 kResProjCannotFindSharedResPath                         = 409115;
    public final static int                 kResProjItemDuplicated                                  = 409116;
    public final static int                 kResProjUserAccountNotExist                             = 409117;
    public final static int                 kResProjNameMustBeSupplied                              = 409118;
    public static final int                 kResProjItemNotAccessible                              	= 409119;
    public static final int                 kResProjItemTypeNotAccessible                           = 409120;
    public static final int                 kResProjNotAccessible                              		= 409122;
    public static final int                 kResProjInvalidSharedResConnType                        = 409123;
    /**
     * Account, role and token each have a not-exist code and a require-superuser code: account
     * 409117 and 409124, role 409125 and 409126, token 409139 and 409140.
     */
    public final static int                 kResProjUserAccountRequireSuperUser                     = 409124;
    public final static int                 kResProjUserRoleNotExist                                = 409125;
    public final static int                 kResProjUserRoleRequireSuperUser                        = 409126;
    public final static int                 kResProjCannotContainSuperUserRole                      = 409127;
    public final static int                 kResProjCannotContainItself                      		= 409128;
    public final static int                 kResProjAutomationNotExist                              = 409129;
    public final static int                 kResProjInvalidFmeHubPublisherUid                       = 409130;
    public final static int                 kResProjInvalidProjectUid                               = 409131;
    /**
     * The icon codes, 409132 to 409136, cover not-exist, too large, not square, too small and
     * invalid image. The app icon checks use separate values in 4110xx.
     */
    public final static int                 kResProjIconNotExist                             		= 409132;
    public final static int                 kResProjIconTooLarge                                    = 409133;
    public final static int                 kResProjIconNotSquare                                   = 409134;
    public final static int                 kResProjIconTooSmall                                    = 409135;
    public final static int                 kResProjIconInvalidImage                                = 409136;
    /**
     * The project dispatcher's OK code, 409137, is thirty-four above its failure code, 409103.
     */
    public final static int                 kResProjDispatcherInitOK                                = 409137;
    public static final int                 kResProjInvalidUserTokenType                            = 409138;
    public final static int                 kResProjUserTokenNotExist                   		    = 409139;
    public final static int                 kResProjUserTokenRequireSuperUser                       = 409140;
    /**
     * The project-scoped init-OK codes are spread across their own sections: comm helper 409141
     * and file system 409142 here, repository 403495, notification 407097, relay 408220, named
     * connection 408904 and apps 411012.
     */
    public static final int                 kResCommHelperForProjInitOK                             = 409141;
    public static final int                 kResFileSystemForProjInitOK                             = 409142;
    public final static int                 kResProjStreamNotExist                                  = 409143;
    public final static int                 kResProjInvalidFolderSharedResNotMigratableUpdatable	= 409144;
    public final static int                 kResProjInvalidSharedResNotUpdatable                	= 409145;
    
    /**
     * Job Router (Queue Manager)
     */
    public final static int                 kResJRTagExists                                       	= 409201;
    /**
     * Job-router codes span 409201 to 409234. 409202, 409204, 409205, 409209, 409211 and 409212
     * are unassigned. From 409213 to the end, the values rise by one per line.
     */
    public final static int                 kResJRTagNotExist                                     	= 409203;
    public final static int                 kResJRUnableToGetNumTags                               	= 409206;
    public final static int                 kResJRErrorGettingTag                                 	= 409207;
    public final static int                 kResJRReposAlreadyAssignedTag                         	= 409208;
    public final static int                 kResJRUnsupportedCmd                                  	= 409210;
    public final static int                 kResJRRefresh                                  	= 409213;
    public final static int                 kResJRRemoveDefaultTag                                  = 409214;
    public final static int                 kResJRIllegalQueuePriority                              = 409215;
    public final static int                 kResJRManagerInitOK                               		= 409216;
    public final static int                 kResJRCantDeleteStreamTag                               = 409217;
    public final static int                 kResJRStreamTagNoRepos                               	= 409218;
    public final static int                 kResJRErrorGettingTagById                               = 409219;
    /**
     * Route rules and engine-assignment rules mirror each other. The eval-result error, script
     * exception, JSON exception and unknown-type codes are 409220 to 409223 for routes and 409224
     * to 409227 for engine assignment, four higher. Exists and not-exist are 409228 and 409229 for
     * routes, and 409230 and 409231 for engine assignment.
     */
    public final static int                 kResJRJobRouteRuleEvalResultError                       = 409220;
    public final static int                 kResJRJobRouteRuleEvalScriptException                   = 409221;
    public final static int                 kResJRJobRouteRuleEvalJSONException                     = 409222;
    public final static int                 kResJRJobRouteRuleUnknownType                     		= 409223;
    public final static int                 kResJREngineAssignRuleEvalResultError                   = 409224;
    public final static int                 kResJREngineAssignRuleEvalScriptException               = 409225;
    public final static int                 kResJREngineAssignRuleEvalJSONException                 = 409226;
    public final static int                 kResJREngineAssignRuleUnknownType                     	= 409227;
    public final static int                 kResJRJobRouteRuleExists                                = 409228;
    public final static int                 kResJRJobRouteRuleNotExist                              = 409229;
    public final static int                 kResJREngineAssignRuleExists                            = 409230;
    public final static int                 kResJREngineAssignRuleNotExist                          = 409231;
    public final static int                 kResJREngineNameInvalid                                 = 409232;
    public final static int                 kResJRInvalidQueuePropertyEngineAssignmentRule          = 409233;
    public final static int                 kResJREngineAssignRulePropertyExists                    = 409234;
    
    /**
     * VCManager Messages
     */
    public final static int                 kResVCDispatcherInitFailed                              = 409301;
    /**
     * Version-control codes span 409301 to 409318, and 409307 is unassigned. The two
     * fetch-rejected codes, 409314 and 409315, are declared next to the push-rejected pair, 409305
     * and 409306, rather than in numeric position.
     */
    public final static int                 kResVCManagerInitFailed                                 = 409302;
    public final static int                 kResVCManagerUnsupportedRequest                         = 409303;
    public final static int                 kResVCRemoteNotExist                                    = 409304;
    public final static int                 kResVCPushRejected                                      = 409305;
    public final static int                 kResVCPushRejected_NonFastForward                       = 409306;
    public final static int                 kResVCFetchRejected                                     = 409314;
    public final static int                 kResVCFetchRejected_NonFastForward                      = 409315;
    public final static int                 kResVCInvalidCommitSha                                  = 409308;
    public final static int                 kResVCCouldNotCommitItem                                = 409309;
    public final static int                 kResVCCouldNotRetrieveItem                              = 409310;
    public final static int                 kResVCMustSpecifyRepository                             = 409311;
    public final static int                 kResVCHeadNotResolved                                   = 409312;
    public final static int                 kResVCBetaFeatureNotEnabled                             = 409313;
    public final static int                 kResVCCommitUpToDate                                    = 409316;
    public final static int                 kResVCUnableToGetNumCommits                             = 409317;
    /**
     * The dispatcher's OK code, 409318, is the highest version-control value, seventeen above the
     * dispatcher failure code, 409301.
     */
    public final static int                 kResVCDispatcherInitOK                                	= 409318;

    /**
     * Encryption Manager Resources.
     */
    public final static int                 kResEncMgrConfigPropMissing                             = 409401;
    /**
     * Encryption-manager codes span 409401 to 409450. 409425 and 409436 are the only unassigned
     * values; otherwise the codes rise by one per line.
     */
    public final static int                 kResEncMgrKeyFileDirMissing                             = 409402;
    public final static int                 kResEncMgrInitializing                                  = 409403;
    public final static int                 kResEncMgrInitSuccessful                                = 409404;
    public final static int                 kResEncMgrDownloadingKeyFile                            = 409405;
    public final static int                 kResEncMgrKeyFileNotExist                               = 409406;
    public final static int                 kResEncMgrUploadingKeyFile                              = 409407;
    public final static int                 kResEncMgrInvalidKeyFile                                = 409408;
    public final static int                 kResEncMgrExistKeyFileDetected                          = 409409;
    public final static int                 kResEncMgrNoExistKeyFileDetected                        = 409410;
    public final static int                 kResEncMgrMergingKeys                                   = 409411;
    public final static int                 kResEncMgrDetectedExistKey                              = 409412;
    public final static int                 kResEncMgrAddedKey                                      = 409413;
    public final static int                 kResEncMgrDuplicateKey                                  = 409414;
    public final static int                 kResEncMgrKeysMergedSuccessfully                        = 409415;
    public final static int                 kResEncMgrKeyFileSuccessfullyUploaded                   = 409416;
    /**
     * The recrypt codes come in two runs. The first is starting at 409417 and complete at 409418.
     * The second starts at 409426 and is followed by scan, finish and validation codes, each
     * database code one below its connection counterpart: 409427 and 409428, 409429 and 409430,
     * 409431 and 409432.
     */
    public final static int                 kResEncMgrStartingRecrypt                               = 409417;
    public final static int                 kResEncMgrRecryptComplete                               = 409418;
    public final static int                 kResEncMgrGenNewKeyFile                                 = 409419;
    public final static int                 kResEncMgrKeyFileGenerated                              = 409420;
    public final static int                 kResEncMgrChangeSystemMode                              = 409421;
    public final static int                 kResEncMgrChangedToSystemMode                           = 409422;
    public final static int                 kResEncMgrAlreadySystemMode                             = 409423;
    public final static int                 kResEncMgrInitializingKeyAccess                         = 409424;
    public final static int                 kResEncMgrRecryptStarting                               = 409426;
    public final static int                 kResEncMgrDBRecryptScanFinished                         = 409427;
    public final static int                 kResEncMgrConnectionRecryptScanFinished                 = 409428;
    public final static int                 kResEncMgrDBRecryptFinished                             = 409429;
    public final static int                 kResEncMgrConnectionRecryptFinished                     = 409430;
    public final static int                 kResEncMgrDBRecryptValidation                           = 409431;
    public final static int                 kResEncMgrConnectionRecryptValidation                   = 409432;
    public final static int                 kResEncMgrCompactingKeyFile                             = 409433;
    /**
     * Recrypt succeeded and failed are adjacent, at 409434 and 409435.
     */
    public final static int                 kResEncMgrRecryptSucceeded                              = 409434;
    public final static int                 kResEncMgrRecryptFailed                                 = 409435;
    public final static int                 kResEncMgrInitFailed                                    = 409437;
    public final static int                 kResEncMgrUnsupportedRequest                            = 409438;
    /**
     * The key-change guard codes, 409439 to 409443, cover a running migration, another key change
     * running, a lock that cannot be acquired, an interrupted lock, and completion from another
     * host. Completed and started follow at 409444 and 409445, completed first.
     */
    public final static int                 kResEncMgrCannotChangeKeyMigRunning                     = 409439;
    public final static int                 kResEncMgrCannotChangeKeyWhileKeyChangeRunning          = 409440;
    public final static int                 kResEncMgrCannotAcquireLockChangeKey                    = 409441;
    public final static int                 kResEncMgrAcquireLockInterrupted                        = 409442;
    public final static int                 kResEncMgrCannotCompleteChangeKeyFromAnotherHost        = 409443;
    public final static int                 kResEncMgrChangeKeyCompleted                            = 409444;
    public final static int                 kResEncMgrChangeKeyStarted                              = 409445;
    public final static int                 kResEncMgrChangeKeyNotLocked                            = 409446;
    public final static int                 kResEncMgrChangeKeyLockedByAnotherHost                  = 409447;
    /**
     * Init OK, 409448, and init failed, 409437, are eleven apart, unlike the adjacent OK and
     * failed pairs in the startup section.
     */
    public final static int                 kResEncMgrInitOK                                        = 409448;
    public final static int                 kResEncMgrKeyFileNotExistLoadDefaultKeys                = 409449;
    public final static int                 kResEncMgrLoadKeyFile                                   = 409450;
    
    /**
     * FMEMigrationLogger Messages
     */
    public final static int                 kResMigLogSharedResourceDirNotFound                     	= 409501;
    /**
     * Migration-logger codes span 409501 to 409831 and rise in line order, apart from one line.
     * The only unassigned values in that span are 409572, 409683, 409692 and 409694 to 409697.
     */
    public final static int                 kResMigLogInvalidItemType                                   = 409502;
    public final static int                 kResMigLogUnzippingPackage                                  = 409503;
    public final static int                 kResMigLogUpgradingPackage                                  = 409504;
    public final static int                 kResMigLogImportingPackage                                  = 409505;
    public final static int                 kResMigLogImportConfigItemMissingFile                       = 409506;
    public final static int                 kResMigLogPackageMissingSchemaVersion                       = 409507;
    public final static int                 kResMigLogUpgradeApplyingTransformation                     = 409508;
    public final static int                 kResMigLogUpgradeUnableToMoveFile                           = 409509;
    public final static int                 kResMigLogUnableToUpgradeToLatest                           = 409510;
    public final static int                 kResMigLogExportingPackage                                  = 409511;
    public final static int                 kResMigLogZippingPackage                                    = 409512;
    public final static int                 kResMigLogMissingSubscriberProtocol                         = 409513;
    public final static int                 kResMigLogMissingPublisherProtocol                          = 409514;
    public final static int                 kResMigLogMissingSecurityObjectPolicyCategory               = 409515;
    public final static int                 kResMigLogIncompatibleServerVersion                         = 409516;
    public final static int                 kResMigLogSuccessfullyImportedPackage                       = 409517;
    public final static int                 kResMigLogSharedResourceNotFound                            = 409518;
    public final static int                 kResMigLogSuccessfullyExportedPackage                       = 409519;
    public final static int                 kResMigLogGettingPackageFromSharedResource                  = 409520;
    public final static int                 kResMigLogUploadingPackageToSharedResource                  = 409521;
    public final static int                 kResMigLogInvalidSharedResourcePath                         = 409522;
    public final static int                 kResMigLogImportEncKeyNotSupported                          = 409523;
    public final static int                 kResMigLogExportEncFailed                               = 409524;
    public final static int                 kResMigLogImportConnectionOwnerDoesNotExist             = 409525;
    public final static int                 kResMigLogCannotImportNamedConnections                  = 409526;
    public final static int                 kResMigLogCannotExportNamedConnections                  = 409527;
    public final static int                 kResMigLogCannotCreateRepoItemRes                       = 409528;
    public final static int                 kResMigLogRepoItemMissingService                        = 409529;
    public final static int                 kResMigLogCannotImportExportArchiveCleanupTask          = 409530;
    /**
     * The import owner-does-not-exist codes are scattered: service 409531, repository 409532,
     * topic 409533, application resource 409534, shared resource 409536, project 409538, schedule
     * task 409539, subscription 409542 and publication 409543. Automation, server app and stream
     * come much later, at 409733, 409764 and 409799.
     */
    public final static int                 kResMigLogImportServiceOwnerDoesNotExist                = 409531;
    public final static int                 kResMigLogImportRepositoryOwnerDoesNotExist             = 409532;
    public final static int                 kResMigLogImportTopicOwnerDoesNotExist                  = 409533;
    public final static int                 kResMigLogImportAppResOwnerDoesNotExist                 = 409534;
    public final static int                 kResMigLogImportRepoItemLastUpdateUserDoesNotExist      = 409535;
    public final static int                 kResMigLogImportSharedResourceOwnerDoesNotExist         = 409536;
    public final static int                 kResMigLogImportProjectLastUpdateUserDoesNotExist       = 409537;
    public final static int                 kResMigLogImportProjectOwnerDoesNotExist                = 409538;
    public final static int                 kResMigLogImportScheduleTaskOwnerDoesNotExist           = 409539;
    public final static int                 kResMigLogImportScheduleTaskLastUpdateUserDoesNotExist  = 409540;
    public final static int                 kResMigLogExportSharedResourceNotMigratable             = 409541;
    public final static int                 kResMigLogImportSubscriptionOwnerDoesNotExist           = 409542;
    public final static int                 kResMigLogImportPublicationOwnerDoesNotExist            = 409543;
    /**
     * The import topic-not-exist codes give publication and subscription the same assign, success,
     * failure order: publication 409544 to 409546 and subscription 409547 to 409549.
     */
    public final static int                 kResMigLogImportPublicationAssignTopicNotExist          = 409544;
    public final static int                 kResMigLogImportPublicationSuccessTopicNotExist         = 409545;
    public final static int                 kResMigLogImportPublicationFailureTopicNotExist         = 409546;
    public final static int                 kResMigLogImportSubscriptionAssignTopicNotExist         = 409547;
    public final static int                 kResMigLogImportSubscriptionSuccessTopicNotExist        = 409548;
    public final static int                 kResMigLogImportSubscriptionFailureTopicNotExist        = 409549;
    public final static int                 kResMigLogImportNotAllowed                              = 409550;
    public final static int                 kResMigLogImportSecurityNotSuperuser                    = 409551;
    /**
     * The no-permission import codes run 409552 to 409571 without a gap, one per line from add
     * service to update project. Later ones for automations, server apps, accounts, tokens, roles,
     * suites, streams and resource update sit at scattered values from 409727 upward.
     */
    public final static int                 kResMigLogImportNoPermissionAddService                  = 409552;
    public final static int                 kResMigLogImportNoPermissionAddUpdateRepository         = 409553;
    public final static int                 kResMigLogImportNoPermissionPublishRepository           = 409554;
    public final static int                 kResMigLogImportNoPermissionAddTopic                    = 409555;
    public final static int                 kResMigLogImportNoPermissionUpdateTopic                 = 409556;
    public final static int                 kResMigLogImportNoPermissionAddSubscription             = 409557;
    public final static int                 kResMigLogImportNoPermissionUpdateSubscription          = 409558;
    public final static int                 kResMigLogImportNoPermissionAddPublication              = 409559;
    public final static int                 kResMigLogImportNoPermissionUpdatePublication           = 409560;
    public final static int                 kResMigLogImportNoPermissionAddScheduleTask             = 409561;
    public final static int                 kResMigLogImportNoPermissionUpdateScheduleTask          = 409562;
    public final static int                 kResMigLogImportNoPermissionAddResource                 = 409563;
    public final static int                 kResMigLogImportNoPermissionUploadResource              = 409564;
    public final static int                 kResMigLogImportNoPermissionAddUpdateWebService         = 409565;
    public final static int                 kResMigLogImportNoPermissionAddConnection               = 409566;
    public final static int                 kResMigLogImportNoPermissionUpdateConnection            = 409567;
    public final static int                 kResMigLogImportNoPermissionFavoriteWorkspace           = 409568;
    public final static int                 kResMigLogImportNoPermissionManageCleanup               = 409569;
    public final static int                 kResMigLogImportNoPermissionAddProject                               = 409570;
    public final static int                 kResMigLogImportNoPermissionUpdateProject                               = 409571;
    /**
     * kResMigLogError is 409573, one past the unassigned 409572.
     */
    public final static int                 kResMigLogError                                               = 409573;
    /**
     * The export codes run 409574 to 409596, one per line, from schedule task to project.
     */
    public final static int                 kResMigLogExportingScheduleTask                         = 409574;
    public final static int                 kResMigLogExportingTopic                                = 409575;
    public final static int                 kResMigLogExportingSubscription                         = 409576;
    public final static int                 kResMigLogExportingPublication                          = 409577;
    public final static int                 kResMigLogExportingService                              = 409578;
    public final static int                 kResMigLogExportingRepository                           = 409579;
    public final static int                 kResMigLogExportingWorkspace                            = 409580;
    public final static int                 kResMigLogExportingTemplate                             = 409581;
    public final static int                 kResMigLogExportingCustomTransformer                    = 409582;
    public final static int                 kResMigLogExportingCustomFormat                         = 409583;
    public final static int                 kResMigLogExportingRole                                 = 409584;
    public final static int                 kResMigLogExportingUser                                 = 409585;
    public final static int                 kResMigLogExportingUserToken                            = 409586;
    public final static int                 kResMigLogExportingSecurityCategory                     = 409587;
    public final static int                 kResMigLogExportingSecurityCategoryPermissions          = 409588;
    public final static int                 kResMigLogExportingSharedResource                       = 409589;
    public final static int                 kResMigLogExportingSharedResourceFolder                 = 409590;
    public final static int                 kResMigLogExportingAllNamedConnections                  = 409591;
    public final static int                 kResMigLogExportingNamedConnections                     = 409592;
    public final static int                 kResMigLogExportingUserFavorites                        = 409593;
    public final static int                 kResMigLogExportingCleanupTask                          = 409594;
    public final static int                 kResMigLogExportingJobRouterTag                         = 409595;
    public final static int                 kResMigLogExportingProject                              = 409596;
    public final static int                 kResMigLogCleanTempFolder                               = 409597;
    /**
     * The pause and resume codes pair the notifier and the relayer. Pausing is 409598 and 409599,
     * and resuming is 409600 and 409601, with the notifier first each time.
     */
    public final static int                 kResMigLogPausingNotifier                               = 409598;
    public final static int                 kResMigLogPausingRelayer                                = 409599;
    public final static int                 kResMigLogResumingNotifier                              = 409600;
    public final static int                 kResMigLogResumingRelayer                               = 409601;
    public final static int                 kResMigLogAddingLdapServer                              = 409602;
    public final static int                 kResMigLogUpdatingLdapServer                            = 409603;
    /**
     * Roles and users share one numbering pattern for add, add LDAP link, update, remove link and
     * update link. For roles it is 409604 to 409608; for users it is 409612 to 409616.
     */
    public final static int                 kResMigLogAddingRole                                    = 409604;
    public final static int                 kResMigLogAddingRoleLdapLink                            = 409605;
    public final static int                 kResMigLogUpdatingRole                                  = 409606;
    public final static int                 kResMigLogRemovingRoleLdapLink                          = 409607;
    public final static int                 kResMigLogUpdatingRoleLdapLink                          = 409608;
    public final static int                 kResMigLogBuildingLdapServer                            = 409609;
    public final static int                 kResMigLogBuildingRole                                  = 409610;
    public final static int                 kResMigLogBuildingUser                                  = 409611;
    public final static int                 kResMigLogAddingUser                                    = 409612;
    public final static int                 kResMigLogAddingUserLdapLink                            = 409613;
    public final static int                 kResMigLogUpdatingUser                                  = 409614;
    public final static int                 kResMigLogRemovingUserLdapLink                          = 409615;
    public final static int                 kResMigLogUpdatingUserLdapLink                          = 409616;
    public final static int                 kResMigLogBuildingUserToken                             = 409617;
    public final static int                 kResMigLogAddingUserToken                               = 409618;
    public final static int                 kResMigLogUpdatingUserToken                             = 409619;
    public final static int                 kResMigLogSkippingImportLdapServer                      = 409620;
    public final static int                 kResMigLogSkippingImportRole                            = 409621;
    public final static int                 kResMigLogSkippingImportUser                            = 409622;
    public final static int                 kResMigLogSkippingImportUserToken                       = 409623;
    /**
     * Most imported object kinds get building, adding, updating and skipping codes in that numeric
     * order. Services take 409624 and 409625, then skip at 409626, with no updating code.
     * Repositories take 409627 to 409630, and repository items 409631 to 409634.
     */
    public final static int                 kResMigLogBuildingService                             	= 409624;
    public final static int                 kResMigLogAddingService                             	= 409625;
    public final static int                 kResMigLogSkippingImportService                       	= 409626;
    public final static int                 kResMigLogBuildingRepository                            = 409627;
    public final static int                 kResMigLogAddingRepository                              = 409628;
    public final static int                 kResMigLogUpdatingRepository                            = 409629;
    public final static int                 kResMigLogSkippingImportRepository                      = 409630;
    public final static int                 kResMigLogBuildingRepositoryItem                       	= 409631;
    public final static int                 kResMigLogAddingRepositoryItem                       	= 409632;
    public final static int                 kResMigLogUpdatingRepositoryItem                       	= 409633;
    public final static int                 kResMigLogSkippingImportRepositoryItem                  = 409634;
    public final static int                 kResMigLogAddingRepositoryItemResource                  = 409635;
    public final static int                 kResMigLogUpdatingRepositoryItemResource                = 409636;
    public final static int                 kResMigLogRegisteringRepositoryItemService             	= 409637;
    /**
     * Topics, subscriptions and publications repeat the build, add, update, skip order. Topics
     * take 409638 to 409641. Subscriptions take 409642 to 409645, plus assign, success and failure
     * topic codes at 409646 to 409648. Publications take 409649 to 409652, plus the same three
     * topic codes at 409653 to 409655.
     */
    public final static int                 kResMigLogBuildingTopic                              	= 409638;
    public final static int                 kResMigLogAddingTopic                              		= 409639;
    public final static int                 kResMigLogUpdatingTopic                              	= 409640;
    public final static int                 kResMigLogSkippingImportTopic                           = 409641;
    public final static int                 kResMigLogBuildingSubscription                          = 409642;
    public final static int                 kResMigLogAddingSubscription                            = 409643;
    public final static int                 kResMigLogUpdatingSubscription                          = 409644;
    public final static int                 kResMigLogSkippingImportSubscription                    = 409645;
    public final static int                 kResMigLogAddingSubscriptionAssignTopic                 = 409646;
    public final static int                 kResMigLogAddingSubscriptionSuccessTopic                = 409647;
    public final static int                 kResMigLogAddingSubscriptionFailureTopic                = 409648;
    public final static int                 kResMigLogBuildingPublication                           = 409649;
    public final static int                 kResMigLogAddingPublication                             = 409650;
    public final static int                 kResMigLogUpdatingPublication                           = 409651;
    public final static int                 kResMigLogSkippingImportPublication                     = 409652;
    public final static int                 kResMigLogAddingPublicationAssignTopic                  = 409653;
    public final static int                 kResMigLogAddingPublicationSuccessTopic                 = 409654;
    public final static int                 kResMigLogAddingPublicationFailureTopic                 = 409655;
    /**
     * Schedule tasks and shared resources follow the same four-step numbering, at 409656 to 409659
     * and 409660 to 409663. 409664 adds a shared-resource skip for a resource that is not
     * updatable.
     */
    public final static int                 kResMigLogBuildingScheduleTask                          = 409656;
    public final static int                 kResMigLogAddingScheduleTask                            = 409657;
    public final static int                 kResMigLogUpdatingScheduleTask                          = 409658;
    public final static int                 kResMigLogSkippingImportScheduleTask                    = 409659;
    public final static int                 kResMigLogBuildingSharedResource                        = 409660;
    public final static int                 kResMigLogAddingSharedResource                          = 409661;
    public final static int                 kResMigLogUpdatingSharedResource                        = 409662;
    public final static int                 kResMigLogSkippingImportSharedResource               	= 409663;
    public final static int                 kResMigLogSkippingUpdateSharedResourceNotUpdatable      = 409664;
    public final static int                 kResMigLogImportingSharedResourceFolder                 = 409665;
    public final static int                 kResMigLogBuildingNamedConnectionsAndWebServices        = 409666;
    public final static int                 kResMigLogImportingWebService                           = 409667;
    public final static int                 kResMigLogSkippingImportWebService                      = 409668;
    public final static int                 kResMigLogImportingNamedConnection                      = 409669;
    public final static int                 kResMigLogSkippingImportNamedConnection                 = 409670;
    public final static int                 kResMigLogAddingUserFavoriteRepositoryItem              = 409671;
    /**
     * Cleanup settings take build, update and skip at 409672 to 409674, with no adding code.
     * Cleanup tasks and job-router tags have all four steps, at 409675 to 409678 and 409679 to
     * 409682.
     */
    public final static int                 kResMigLogBuildingCleanupConfigSettings                 = 409672;
    public final static int                 kResMigLogUpdatingCleanupConfigSettings                 = 409673;
    public final static int                 kResMigLogSkippingImportCleanupConfigSettings           = 409674;
    public final static int                 kResMigLogBuildingCleanupTask                 			= 409675;
    public final static int                 kResMigLogAddingCleanupTask                 			= 409676;
    public final static int                 kResMigLogUpdatingCleanupTask                 			= 409677;
    public final static int                 kResMigLogSkippingImportCleanupTask                 	= 409678;
    public final static int                 kResMigLogBuildingJobRouterTag                 			= 409679;
    public final static int                 kResMigLogAddingJobRouterTag                 			= 409680;
    public final static int                 kResMigLogUpdatingJobRouterTag                 			= 409681;
    public final static int                 kResMigLogSkippingImportJobRouterTag                 	= 409682;
    /**
     * 409683 is unassigned, so the default-tag skip code is 409684. Projects then take build, add,
     * update and skip at 409685 to 409688.
     */
    public final static int                 kResMigLogSkippingSetDefaultJobRouterTag                = 409684;
    public final static int                 kResMigLogBuildingProject                               = 409685;
    public final static int                 kResMigLogAddingProject                               	= 409686;
    public final static int                 kResMigLogUpdatingProject                               = 409687;
    public final static int                 kResMigLogSkippingImportProject                 		= 409688;
    public final static int                 kResMigLogImportingChildProject                 		= 409689;
    public final static int                 kResMigLogAddingSecurityAppResource                 	= 409690;
    public final static int                 kResMigLogUpdatingSecurityAppResource               	= 409691;
    /**
     * The relayer refresh code, 409693, and the job-router refresh code, 409698, lie on either
     * side of the unassigned values 409694 to 409697.
     */
    public final static int                 kResMigLogRefreshRelayer               					= 409693;
    public final static int                 kResMigLogRefreshJobRouter               				= 409698;
    public final static int                 kResMigLogExportingAppResourcePermissions               = 409699;
    public final static int                 kResMigLogSecurityGrantingPermission               		= 409700;
    public final static int                 kResMigLogSecurityRemovingPermission               		= 409701;
    public final static int                 kResMigLogExportingSecurityCategoryPermissionsForRole   = 409702;
    public final static int                 kResMigLogExportingAppResourcePermissionsForRole        = 409703;
    public final static int                 kResMigLogExcludeDbConnSensitiveData                    = 409704;
    public final static int                 kResMigLogImportDisableProjectItems                   	= 409705;
    /**
     * The exclude codes for property, parameter, account password and account token are 409706 to
     * 409709. The disabled-on-import codes for users, schedule tasks and cleanup tasks follow at
     * 409710 to 409712. The token variant of the disabled code comes later, at 409753.
     */
    public final static int    				kResMigLogExcludeProperty                             	= 409706;
    public final static int                 kResMigLogExcludeParameter                             	= 409707;
    public final static int                 kResMigLogExcludeAccountPassword                        = 409708;
    public final static int                 kResMigLogExcludeAccountToken                           = 409709;
    public final static int                 kResMigLogModUserDisabled                             	= 409710;
    public final static int                 kResMigLogModScheduleTaskDisabled                       = 409711;
    public final static int                 kResMigLogModCleanupTaskDisabled                        = 409712;
    public final static int                 kResMigLogExportingMetadataForFmeHub                    = 409713;
    public final static int                 kResMigLogExcludeWebConnSensitiveData                   = 409714;
    public final static int                 kResMigLogNamedConnectionsAndWebServicesHasSensitiveDataRemoved   = 409715;
	/**
	 * Password-reset and version-control settings come in adjacent pairs, password reset first
	 * each time: skipping 409716 and 409717, not-update 409720 and 409721, and import 409722 and
	 * 409723.
	 */
	public final static int                 kResMigLogSkippingImportPasswordResetSettings                     = 409716;
	public final static int                 kResMigLogSkippingImportVersionControlSettings                    = 409717;
	public final static int                 kResMigLogAddedRoleWithInvalidChars                     		= 409718;
	public final static int                 kResMigLogAddedUserWithInvalidChars                     		= 409719;
	public final static int                 kResMigLogImportPasswordResetSettingsNotUpdate                    = 409720;
	public final static int                 kResMigLogImportVersionControlSettingsNotUpdate                   = 409721;
	public final static int                 kResMigLogImportPasswordResetSettings                     		= 409722;
	public final static int                 kResMigLogImportVersionControlSettings                     		= 409723;
    public final static int                 kResMigLogSkippingImportSharedResourceUnsupportedType             = 409724;
    /**
     * The automation codes are export 409725 and exclude parameter 409726, then no-permission add
     * and update at 409727 and 409728. Skip, build, add and update follow at 409729 to 409732,
     * then owner at 409733 and nodes-and-links at 409734.
     */
    public final static int                 kResMigLogExportingAutomation                             		= 409725;
    public final static int                 kResMigLogExcludeAutomationParameter                             = 409726;
    public final static int                 kResMigLogImportNoPermissionAddAutomation                          = 409727;
    public final static int                 kResMigLogImportNoPermissionUpdateAutomation                          = 409728;
    public final static int                 kResMigLogSkippingImportAutomation                          = 409729;
    public final static int                 kResMigLogBuildingAutomation                          = 409730;
    public final static int                 kResMigLogAddingAutomation                          = 409731;
    public final static int                 kResMigLogUpdatingAutomation                          = 409732;
    public final static int                 kResMigLogImportAutomationOwnerDoesNotExist                          = 409733;    
    public final static int                 kResMigLogAddingAutomationNodesAndLinks                          = 409734;    
    /**
     * Password rules, user config, system email and system-event config each get export, import
     * and skip codes in this run from 409735 to 409749. There is no fixed offset between the
     * kinds.
     */
    public final static int                 kResMigLogImportPasswordRules                                       = 409735;
    public final static int                 kResMigLogSkippingImportPasswordRules                               = 409736;
    public final static int                 kResMigLogExportPasswordRules                                       = 409737;
    public final static int                 kResMigLogExportUserConfig                                          = 409738;
    public final static int                 kResMigLogSkippingImportUserConfigNoUser                            = 409739;
    public final static int                 kResMigLogSkippingImportUserConfigNotUpdate                         = 409740;
    public final static int                 kResMigLogImportUserConfig                                          = 409741;
    public final static int                 kResMigLogExportSystemEmail                               			= 409742;
    public final static int                 kResMigLogImportSystemEmail                              		 	= 409743;
    public final static int                 kResMigLogSkippingImportSystemEmail                                 = 409744;
    public final static int                 kResMigLogExportingSystemEventConfig                                = 409745;
    public final static int                 kResMigLogBuildingSystemEventConfig                                 = 409746;
    public final static int                 kResMigLogImportingSystemEventConfig                                = 409747;
    public final static int                 kResMigLogSkippingImportSystemEventConfigNotUpdate                  = 409748;
    public final static int                 kResMigLogSkippingImportSystemEventConfigMissing                    = 409749;
    public final static int                 kResMigLogStartingAutomation                                        = 409750;
    public final static int                 kResMigLogImportPasswordRulesSettingsNotUpdate                      = 409751;
    public final static int                 kResMigLogImportSystemEmailSettingsNotUpdate                        = 409752;
    public final static int                 kResMigLogModUserTokenDisabled                                      = 409753;
    public final static int                 kResMigLogStoppingAutomation                                        = 409754;
    public final static int                 kResMigLogSkippingImportUserTokenNoUser                             = 409755;
    public final static int                 kResMigLogPwResetEmailSettingsMigratedToSysEmail                    = 409756;
    public final static int                 kResMigLogPwResetEmailSettingsNotMigrated                           = 409757;
    public final static int                 kResMigLogPwResetEmailSettings                                      = 409758;
    /**
     * Server apps take export 409759, skip 409760, build 409761, add 409762 and update 409763.
     * Server-app suites repeat that order 24 higher, at 409783 to 409787, and the suite owner
     * code, 409788, is also 24 above the app owner code, 409764.
     */
    public final static int                 kResMigLogExportingServerApp                                        = 409759;
    public final static int                 kResMigLogSkippingImportServerApp                                   = 409760;
    public final static int                 kResMigLogBuildingServerApp                                         = 409761;
    public final static int                 kResMigLogAddingServerApp                                           = 409762;
    public final static int                 kResMigLogUpdatingServerApp                                         = 409763;
    public final static int                 kResMigLogImportServerAppOwnerDoesNotExist                          = 409764;
    public final static int                 kResMigLogImportNoPermissionAddServerApp                            = 409765;
    public final static int                 kResMigLogImportNoPermissionUpdateServerApp                         = 409766;
    public final static int                 kResMigLogSkippingImportServerAppChangeOwner                        = 409767;
    /**
     * The GCM and APN subscription codes mirror each other twelve apart: skip 409768 and 409780,
     * reset automation node 409769 and 409781, and remove from project 409770 and 409782.
     */
    public final static int                 kResMigLogSkippingImportGCMSub                                      = 409768;
    public final static int                 kResMigLogResetGCMAutomationNodeSub                                 = 409769;
    public final static int                 kResMigLogRemoveGCMSubFromProject                                   = 409770;
    /**
     * The password-expiration config codes, 409771 to 409774, cover export, import,
     * skip-not-update and import-not-update.
     */
    public final static int                 kResMigLogExportPasswordExpirationConfig                            = 409771;
    public final static int                 kResMigLogImportPasswordExpirationConfig                            = 409772;
    public final static int                 kResMigLogSkippingImportPasswordExpirationConfigNotUpdate           = 409773;
    public final static int                 kResMigLogImportPasswordExpirationConfigNotUpdate                   = 409774;
    public final static int                 kResMigLogFetchLdapIds                                              = 409775;
    public final static int                 kResMigLogImportNoPermissionAddUpdateUserAccount                    = 409776;
    public final static int                 kResMigLogImportNoPermissionAddUpdateUserToken                      = 409777;
    public final static int                 kResMigLogImportNoPermissionAddUpdateRole                           = 409778;
    public final static int                 kResMigLogExcludeParameterServerApp                                 = 409779;
    public final static int                 kResMigLogSkippingImportAPNSub                                      = 409780;
    public final static int                 kResMigLogResetAPNAutomationNodeSub                                 = 409781;
    public final static int                 kResMigLogRemoveAPNSubFromProject                                   = 409782;
    public final static int                 kResMigLogExportingServerAppSuite                                        = 409783;
    public final static int                 kResMigLogSkippingImportServerAppSuite                                   = 409784;
    public final static int                 kResMigLogBuildingServerAppSuite                                         = 409785;
    public final static int                 kResMigLogAddingServerAppSuite                                           = 409786;
    public final static int                 kResMigLogUpdatingServerAppSuite                                         = 409787;
    public final static int                 kResMigLogImportServerAppSuiteOwnerDoesNotExist                          = 409788;
    /**
     * A prefix search for kResMigLog does not find this name, although its value, 409789, lies in
     * the migration-logger run between the suite owner code, 409788, and the suite no-permission
     * code, 409790.
     */
    public final static int                 kRestMigLogExportItemResourceNotFound                               = 409789;
    public final static int                 kResMigLogImportNoPermissionAddServerAppSuite                       = 409790;
    public final static int                 kResMigLogImportNoPermissionUpdateServerAppSuite                    = 409791;
    public final static int                 kResMigLogImportSkippingUserExisting                                = 409792;    
    /**
     * Streams take no-permission add and update at 409793 and 409794, skip 409795, build 409796,
     * add 409797, update 409798 and owner 409799. Export, at 409800, comes after the stream-id
     * line.
     */
    public final static int                 kResMigLogImportNoPermissionAddStream                                   = 409793;
    public final static int                 kResMigLogImportNoPermissionUpdateStream                                = 409794;
    public final static int                 kResMigLogSkippingImportStream                                          = 409795;
    public final static int                 kResMigLogBuildingStream                                                = 409796;
    public final static int                 kResMigLogAddingStream                                                  = 409797;
    public final static int                 kResMigLogUpdatingStream                                                = 409798;
    public final static int                 kResMigLogImportStreamOwnerDoesNotExist                                 = 409799;
    /**
     * Although it is declared among the migration-log codes, this value, 411314, belongs to the
     * stream band at the end of the interface. It fills the space between kResStreamDeleteError at
     * 411313 and kResStreamNotFound at 411315.
     */
    public final static int                 kResStreamInvalidId                                                     = 411314;
    public final static int                 kResMigLogExportingStream                                               = 409800;
    public final static int                 kResMigLogSkipExportingEngineResourcePackagesFolder                     = 409801;    
    public final static int                 kResMigLogImportServerAppLastUpdatedUserDoesNotExist                    = 409802;
    public final static int                 kResMigLogImportServerAppSuiteLastUpdatedUserDoesNotExist               = 409803;
    /**
     * The token-import skip codes are no user 409755, no user name 409804, and an existing token
     * with no matching id 409806. 409805, between the last two, is a role-existing skip.
     */
    public final static int                 kResMigLogSkippingImportUserTokenNoUserName                             = 409804;
    public final static int                 kResMigLogImportSkippingRoleExisting                                    = 409805;
    public final static int                 kResMigLogSkippingImportUserTokenExistsNoMatchingID                     = 409806;
    /**
     * Job-routing rules and engine-assignment rules take export at 409807 and 409808. Their skip,
     * build, add and update codes are 409809 to 409812 for routing and 409813 to 409816 for engine
     * assignment, four apart.
     */
    public final static int                 kResMigLogExportingJobRoutingRule                                       = 409807;
    public final static int                 kResMigLogExportingEngineAssignRule                                     = 409808;
    public final static int                 kResMigLogSkippingImportJobRoutingRule                                  = 409809;
    public final static int                 kResMigLogBuildingJobRoutingRule                                        = 409810;
    public final static int                 kResMigLogAddingJobRoutingRule                                          = 409811;
    public final static int                 kResMigLogUpdatingJobRoutingRule                                        = 409812;
    public final static int                 kResMigLogSkippingImportEngineAssignmentRule                            = 409813;
    public final static int                 kResMigLogBuildingEngineAssignmentRule                                  = 409814;
    public final static int                 kResMigLogAddingEngineAssignmentRule                                    = 409815;
    public final static int                 kResMigLogUpdatingEngineAssignmentRule                                  = 409816;
    public final static int                 kResMigLogOverwriteDefaultTagImporting2020AndEarlier                    = 409817;
    /**
     * Engine-assignment rule properties take export, build and add at 409818 to 409820, with no
     * update or skip code.
     */
    public final static int                 kResMigLogExportingEngineAssignRuleProperty                             = 409818;
    public final static int                 kResMigLogBuildingEngineAssignmentRuleProperty                          = 409819;
    public final static int                 kResMigLogAddingEngineAssignmentRuleProperty                            = 409820;
    public final static int                 kResMigLogImportNoPermissionUpdateResource                              = 409821;
    /**
     * Azure tenants take build, add, update and skip at 409822 to 409825. The role and user Azure
     * link codes, 409826 to 409831, list remove, add and update, role before user in each.
     */
    public final static int                 kResMigLogBuildingAzureTenant                                           = 409822;
    public final static int                 kResMigLogAddingAzureTenant                                             = 409823;
    public final static int                 kResMigLogUpdatingAzureTenant                                           = 409824;
    public final static int                 kResMigLogSkippingImportAzureTenant                                     = 409825;
    public final static int                 kResMigLogRemovingRoleAzureLink                                         = 409826;
    public final static int                 kResMigLogRemovingUserAzureLink                                         = 409827;
    public final static int                 kResMigLogAddingRoleAzureLink                                           = 409828;
    public final static int                 kResMigLogAddingUserAzureLink                                           = 409829;
    public final static int                 kResMigLogUpdatingRoleAzureLink                                         = 409830;
    public final static int                 kResMigLogUpdatingUserAzureLink                                         = 409831;
    
    /**
     * PasswordResetManager
     */
    public final static int                 kResPRFeatureNotEnabled                                 = 410001;
    /**
     * Password-reset codes span 410001 to 410019. 410002 and 410012 are unassigned. From 410013 to
     * the end, the values rise by one per line.
     */
    public final static int                 kResPRResetFailed                                       = 410003;
    public final static int                 kResPRManagerUnsupportedRequest                         = 410004;
    public final static int                 kResPRInvalidPassword                                   = 410005;
    public final static int                 kResPREmail                                             = 410006;
    public final static int                 kResPRActiveDirectoryEmail                              = 410007;
    /**
     * Email sent and email failed are 410008 and 410009. They follow the general and Active
     * Directory email codes, 410006 and 410007.
     */
    public final static int                 kResPREmailSent                                         = 410008;
    public final static int                 kResPREmailFailed                                       = 410009;
    public final static int                 kResPRInvalidUsername                                   = 410010;
    public final static int                 kResPRDispatcherInitFailed                              = 410011;
    public final static int                 kResPRInvalidResetToken                                 = 410013;
    public final static int                 kResPRDispatcherInitOK                                  = 410014;
    public final static int                 kResPRCannotHaveSamePassword                            = 410015;
    public final static int                 kResPRPasswordCannotReset                               = 410016;
    public final static int                 kResPRInvalidCredentials                                = 410017;
    /**
     * The successful and failed reset codes are adjacent, at 410018 and 410019, and are separate
     * from the earlier reset-failed code, 410003.
     */
    public final static int                 kResPRSuccessfulReset                                   = 410018;
    public final static int                 kResPRFailedReset                                       = 410019;
    
	/**
     * FMEAutomationsDispatcher and AutomationsManager messages.
     */
    public final static int                 kResAutomationNotFound                         	        = 410103;
    /**
     * Automation codes span 410103 to 410166. 410106, 410114 and 410117 are unassigned within that
     * span. From 410118 to the end, the values rise by one per line.
     */
    public final static int                 kResAutomationUnsupportedRequest                        = 410104;
    public final static int                 kResAutomationAddProject                         		= 410105;
    public final static int                 kResAutomationMissingPortName                  			= 410107;
    /**
     * The add codes for automation components are spread out rather than grouped: publication
     * 410108, trigger topic 410109, subscription 410110, schedule 410119, aggregator 410128,
     * action topic 410138, logger 410150, filter 410152, webhook 410156, manual 410158 and merge
     * group 410164.
     */
    public final static int                 kResAutomationAddPublication                            = 410108;
    public final static int                 kResAutomationAddTopicFromTrigger                  		= 410109;
    public final static int                 kResAutomationAddSubscription                   		= 410110;
    public final static int                 kResAutomationCannotEditEnabled                         = 410111;
    public final static int                 kResAutomationAssemblyFailed                         	= 410112;
    public final static int                 kResAutomationDisassemblyFailed                         = 410113;
    /**
     * Begin and finish assembly are 410115 and 410116. They follow the assembly and disassembly
     * failures, 410112 and 410113.
     */
    public final static int                 kResAutomationBeginAssembly                         	= 410115;
    public final static int                 kResAutomationFinishAssembly                         	= 410116;
    public final static int                 kResAutomationNoComponentsFound                         = 410118;
    public final static int                 kResAutomationAddSchedule                         		= 410119;
    public final static int                 kResAutomationUnknownScheduleType                       = 410120;
    public final static int                 kResAutomationAddWorkspaceSubscription                  = 410121;
    public final static int                 kResAutomationFailedAtComponent                    		= 410122;
    public final static int                 kResAutomationInvalidId                                	= 410123;
    public final static int                 kResUnableGetNumAutomations                        		= 410124;
    public final static int                 kResAutomationTagNameExists                         	= 410125;
    public final static int                 kResAutomationTagNameInvalid                         	= 410126;
    public static final int                 kResAutomationMissingTopics                             = 410127;
    public static final int                 kResAutomationAddAggregator                             = 410128;
    public final static int                 kResAutomationNodeValidationFailed                      = 410129;
    public final static int                 kResAggregatorNotExist                                  = 410130;
    public final static int                 kResAutomationLogFileEmpty                              = 410131;
    public final static int                 kResAutomationLogFileError                              = 410132;
    public final static int                 kResUnableGetNumAutomationLogEntries                    = 410133;
    public final static int                 kResAutomationLogEntryError                             = 410134;
    public static final int                 kResAutomationAggregateTally                            = 410135;
    public final static int                 kResAutomationAddUpdateSchemaAggregator                 = 410136;
    public final static int                 kResAutomationAddEventRouterAggregator                  = 410137;
    public final static int                 kResAutomationAddTopicFromAction                        = 410138;
    /**
     * The missing-value codes for schedule type, interval parameters, cron expression, action type
     * and trigger type run 410139 to 410143.
     */
    public final static int                 kResAutomationMissingScheduleType                       = 410139;
    public final static int                 kResAutomationMissingIntervalParameters                 = 410140;
    public final static int                 kResAutomationMissingCronExpression                     = 410141;
    public final static int                 kResAutomationMissingActionType                     	= 410142;
    public final static int                 kResAutomationMissingTriggerType                     	= 410143;
    public final static int                 kResAutomationTriggerFailed                     		= 410144;
    public final static int                 kResAutomationCannotTriggerDisabled                     = 410145;
    public final static int                 kResAutomationMissingExecutePermissions                 = 410146;
    public final static int                 kResAutomationEventRouterMissingTopics             		= 410147;
    public final static int                 kResAutomationDispatcherInitOK             				= 410148;
    public final static int                 kResAutomationRouteNotFound             				= 410149;
    public final static int                 kResAutomationAddLogger             					= 410150;
    public final static int                 kResAutomationMissingLogMessage             			= 410151;
    public final static int                 kResAutomationAddFilter             					= 410152;
    public final static int                 kResAutomationMissingFilterKey             				= 410153;
    public final static int                 kResAutomationMissingFilterContains             		= 410154;
    public final static int                 kResAutomationWebhookNotFound             				= 410155;
    public final static int                 kResAutomationAddWebhook             					= 410156;
    public final static int                 kResAutomationAddTemplateWorkspaceSubscription          = 410157;
    public final static int                 kResAutomationAddManual             					= 410158;
    public final static int                 kResAutomationManualExists           					= 410159;
    public final static int                 kResAutomationTriggerSuccessful           				= 410160;
    public final static int                 kResAutomationManualNotFound           					= 410161;
    /**
     * The merge-group success and failure tallies are 410162 and 410163. The aggregate tally is
     * separate, at 410135.
     */
    public final static int                 kResAutomationMergeGroupSuccessTally           			= 410162;
    public final static int                 kResAutomationMergeGroupFailureTally           			= 410163;
    public final static int                 kResAutomationAddMergeGroup           					= 410164;
    public final static int                 kResAutomationLogDownloadLimit          				= 410165;
    public final static int                 kResAutomationInvalidPABMessage         				= 410166;

    /**
     * Notification Utilities. Event Keys, Event Groups, and Nodes
     */
    public final static int                 kResEventAsJson                                         = 410501;
    /**
     * Notification-utility codes span 410501 to 410608. Event-group codes (names ending in Group)
     * and event-key codes (kResEk names) are interleaved rather than kept in separate ranges. For
     * example, kResSeLogGroup, at 410576, sits between event keys 410575 and 410579.
     */
    public final static int                 kResDirwatchGroup                                       = 410502;
    public final static int                 kResDropboxGroup                                        = 410503;
    public final static int                 kResFtpGroup                                            = 410504;
    public final static int                 kResS3Group                                             = 410505;
    public final static int                 kResEmailGroup                                          = 410506;
    public final static int                 kResSnsGroup                                            = 410507;
    public final static int                 kResEventGridGroup                                      = 410508;
    public final static int                 kResWebsocketGroup                                      = 410509;
    public final static int                 kResJmsGroup                                            = 410510;
    public final static int                 kResSqsGroup                                            = 410511;
    public final static int                 kResUdpGroup                                            = 410512;
    /**
     * 410513 is unassigned, between the UDP group, 410512, and the repository system-event group,
     * 410514.
     */
    public final static int                 kResSeRepositoryGroup                                   = 410514;
    public final static int                 kResSeAccountGroup                                      = 410515;
    public final static int                 kResSeLoginGroup                                        = 410516;
    public final static int                 kResSeSystemMigrationGroup                              = 410517;
    public final static int                 kResSeProjectMigrationGroup                             = 410518;
    public final static int                 kResSeDatabaseConnectionGroup                           = 410519;
    public final static int                 kResJobGroup                                            = 410520;
    public final static int                 kResGeneralGroup                                        = 410521;
    /**
     * The first event-key run, from kResEkSource at 410522 to kResEkSystemEventDesc at 410572, is
     * unbroken. The two automation codes follow at 410573 and 410574.
     */
    public final static int                 kResEkSource                                            = 410522;
    public final static int                 kResEkTime                                              = 410523;
    public final static int                 kResEkEventId                                           = 410524;
    public final static int                 kResEkWatchEvent                                        = 410525;
    public final static int                 kResEkWatchPath                                         = 410526;
    public final static int                 kResEkEmailSubject                                      = 410527;
    public final static int                 kResEkEmailFrom                                         = 410528;
    public final static int                 kResEkEmailTo                                           = 410529;
    public final static int                 kResEkEmailSent                                         = 410530;
    public final static int                 kResEkEmailReceived                                     = 410531;
    public final static int                 kResEkEmailBody                                         = 410532;
    public final static int                 kResEkEmailAttachment                                   = 410533;
    public final static int                 kResEkEmailContentType                                  = 410534;
    public final static int                 kResEkMessage                                           = 410535;
    public final static int                 kResEkJobId                                             = 410536;
    public final static int                 kResEkJobTimeSubmitted                                  = 410537;
    public final static int                 kResEkJobTimeStarted                                    = 410538;
    public final static int                 kResEkJobTimeFinished                                   = 410539;
    public final static int                 kResEkJobStatus                                         = 410540;
    public final static int                 kResEkJobStatusMessage                                  = 410541;
    public final static int                 kResEkJobRepository                                     = 410542;
    public final static int                 kResEkJobWorkspace                                      = 410543;
    public final static int                 kResEkJobLog                                            = 410544;
    public final static int                 kResEkDropboxUser                                       = 410545;
    public final static int                 kResEkFtpHost                                           = 410546;
    public final static int                 kResEkFtpUser                                           = 410547;
    public final static int                 kResEkS3Bucket                                          = 410548;
    public final static int                 kResEkSnsSubject                                        = 410549;
    public final static int                 kResEkEventGridSubject                                  = 410550;
    public final static int                 kResEkJmsMessageType                                    = 410551;
    public final static int                 kResEkSqsMd5                                            = 410552;
    public final static int                 kResEkSqsMessageId                                      = 410553;
    public final static int                 kResEkSqsReceipt                                        = 410554;
    public final static int                 kResEkPerformedBy                                       = 410555;
    public final static int                 kResEkRepositoryEvent                                   = 410556;
    public final static int                 kResEkRepositoryPath                                    = 410557;
    public final static int                 kResEkAccountEvent                                      = 410558;
    public final static int                 kResEkAccountName                                       = 410559;
    public final static int                 kResEkAccountFullName                                   = 410560;
    public final static int                 kResEkAccountEmail                                      = 410561;
    public final static int                 kResEkAccountEnabled                                    = 410562;
    public final static int                 kResEkAccountSharingEnabled                             = 410563;
    public final static int                 kResEkAccountRoles                                      = 410564;
    public final static int                 kResEkMigrationId                                       = 410565;
    public final static int                 kResEkMigrationStatus                                   = 410566;
    public final static int                 kResEkMigrationSettings                                 = 410567;
    public final static int                 kResEkDbConnEvent                                       = 410568;
    public final static int                 kResEkDbConnName                                        = 410569;
    public final static int                 kResEkDbConnType                                        = 410570;
    public final static int                 kResEkSystemEventTitle                                  = 410571;
    public final static int                 kResEkSystemEventDesc                                   = 410572;
    public final static int                 kResAutomationName                                      = 410573;
    public final static int                 kResAutomationId                                        = 410574;
    public final static int                 kResEkMigrationProjectName                              = 410575;
    public final static int                 kResSeLogGroup                                          = 410576;
    public final static int                 kResSeSystemStartupGroup                                = 410577;
    public final static int                 kResSeLicenseExpiryGroup                                = 410578;
    public final static int                 kResEkWatchRootName                                     = 410579;
    /**
     * HTTP status code, headers and body are 410580 to 410582, and error type and message are
     * 410583 and 410584. The AWS keys, 410586 to 410588, follow the SNS message id at 410585.
     */
    public final static int                 kResEkHttpStatusCode                                    = 410580;
    public final static int                 kResEkHttpHeaders                                       = 410581;
    public final static int                 kResEkHttpBody                                          = 410582;
    public final static int                 kResEkErrorType                                         = 410583;
    public final static int                 kResEkErrorMessage                                      = 410584;
    public final static int                 kResEkSnsMessageId                                      = 410585;
    public final static int                 kResEkAwsStatusCode                                     = 410586;
    public final static int                 kResEkAwsRequestId                                      = 410587;
    public final static int                 kResEkAwsErrorCode                                      = 410588;
    public final static int                 kResEkS3ETag                                            = 410589;
    public final static int                 kResEkDropboxRequestId                                  = 410590;
    /**
     * After 410590, the values 410591 and 410594 to 410596 are unassigned. The HTTP and SFTP
     * groups take 410592 and 410593. The plural email-attachments key is 410597, separate from the
     * singular kResEkEmailAttachment at 410533.
     */
    public final static int                 kResHttpGroup                                           = 410592;
    public final static int                 kResSftpGroup                                           = 410593;
    public final static int                 kResEkEmailAttachments                                  = 410597;
    public final static int                 kResEkRouteName                                         = 410598;
    public final static int                 kResEventGroup                                          = 410599;
    public final static int                 kResSeLicenseLowCreditGroup                             = 410600;
    public final static int                 kResWebhookGroup                                        = 410601;
    /**
     * The error groups run 410602 to 410607: a general error group first, then five
     * service-specific ones. The manual group, 410608, closes the section.
     */
    public final static int                 kResErrorGroup                                          = 410602;
    public final static int                 kResDropboxErrorGroup                                   = 410603;
    public final static int                 kResHttpErrorGroup                                      = 410604;
    public final static int                 kResS3ErrorGroup                                        = 410605;
    public final static int                 kResSnsErrorGroup                                       = 410606;
    public final static int                 kResSqsErrorGroup                                       = 410607;
    public final static int                 kResManualGroup                                         = 410608;


    /**
     * Post Install Messages
     */
    public final static int                 kResPostInstallThreadStarted                            = 410201;
    /**
     * Post-install codes span 410201 to 410260, in sub-groups separated by blank lines. The four
     * success codes 410203 to 410206 belong to the subscriber, publisher, workspace-service and
     * cleanup sub-groups and are lower than those sub-groups' other codes. The system-event and
     * stream success codes, 410246 and 410256, do not follow that pattern.
     */
    public final static int                 kResPostInstallConnectionOnPort                         = 410202;
    public final static int                 kResPostInstallErrorOccurred                            = 410207;
    public final static int                 kResPostInstallUnableToConnect                          = 410208;
    public final static int                 kResPostInstallDBConfigUpdated                          = 410209;
    /**
     * The lock-renewal code, 410238, and the default-owner code, 410239, are declared in the first
     * sub-group although their values come after the topic codes, 410233 to 410237. Thread-ended
     * is 410249.
     */
    public final static int                 kResPostInstallUnableToRenewLock                        = 410238;
    public final static int                 kResPostInstallInvalidDefaultOwner                      = 410239;
    public final static int                 kResPostInstallThreadEnded                              = 410249;
    
    public final static int                 kResPostInstallUpdatingSubscriber                       = 410210;
    public final static int                 kResPostInstallAddingSubscriber                         = 410211;
    public final static int                 kResPostInstallTopicConfigFileFound                     = 410212;
    public final static int                 kResPostInstallSubscriberFileFound                      = 410213;
    public final static int                 kResPostInstallSubscriberAdderSuccess                   = 410204;
    
    public final static int                 kResPostInstallUpdatedPublisher                         = 410214;
    public final static int                 kResPostInstallAddedPublisher                           = 410215;
    public final static int                 kResPostInstallPublisherFileFound                       = 410216;
    public final static int                 kResPostInstallPublisherAdderSuccess                    = 410205;
    
    public final static int                 kResPostInstallDefaultComponents                        = 410217;
    public final static int                 kResPostInstallServices                                 = 410218;
    public final static int                 kResPostInstallAddedService                             = 410219;
    public final static int                 kResPostInstallUpdatedService                           = 410220;
    public final static int                 kResPostInstallAddedRepository                          = 410221;
    public final static int                 kResPostInstallAddingWorkspace                          = 410222;
    public final static int                 kResPostInstallSetProperty                              = 410223;
    public final static int                 kResPostInstallRegisterWorkspaceWithService             = 410224;
    public final static int                 kResPostInstallAddedResourceToWorkspace                 = 410225;
    public final static int                 kResPostInstallAddedScheduleToWorkspace                 = 410226;
    public final static int                 kResPostInstallWorkspaceServiceInstallerSuccess         = 410203;
    public final static int                 kResPostInstallUnrecognizedDefinition                   = 410227;
    
    /**
     * The cleanup-task post-install codes are spread across the band: check 410228, file-delete
     * update and add 410229 and 410230, history 410231 and 410232, and expired token 410244 and
     * 410245. Expired client session puts add (410259) before update (410260), the reverse of the
     * update-then-add order of the others.
     */
    public final static int                 kResPostInstallCheckCleanupTasks                        = 410228;
    public final static int                 kResPostInstallUpdateFileDeleteTask                     = 410229;
    public final static int                 kResPostInstallAddFileDeleteTask                        = 410230;
    public final static int                 kResPostInstallUpdateHistoryDeleteTask                  = 410231;
    public final static int                 kResPostInstallAddHistoryDeleteTask                     = 410232;
    public final static int                 kResPostInstallUpdateExpiredTokenDeleteTask             = 410244;
    public final static int                 kResPostInstallAddExpiredTokenDeleteTask                = 410245;
    public final static int                 kResPostInstallCleanupTaskAdderSuccess                  = 410206;
    public final static int                 kResPostInstallAddExpiredClientSessionDeleteTask                  = 410259;
    public final static int                 kResPostInstallUpdateExpiredClientSessionDeleteTask                  = 410260;

    
    public final static int                 kResPostInstallUpdatedTopic                             = 410233;
    public final static int                 kResPostInstallAddedTopic                               = 410234;
    public final static int                 kResPostInstallAssignedTopic                            = 410235;
    public final static int                 kResPostInstallUpdatedConfiguration                     = 410236;
    public final static int                 kResPostInstallAddedConfiguration                       = 410237;
    
    /**
     * Three queue-node codes, 410241 to 410243, use the post-install band although their names
     * start kResQueueNode. 410240, just before them, is unassigned.
     */
    public final static int                 kResQueueNodeAddedQueueNode                             = 410241;
    public final static int                 kResQueueNodeErrorOccurred                              = 410242;
    public final static int                 kResQueueNodeConfigUpdated                              = 410243;
    
    public final static int                 kResPostInstallSystemEventAdderSuccess                  = 410246;
    public final static int                 kResPostInstallCheckSystemEvents                        = 410247;
    public final static int                 kResPostInstallAddSystemEventConfig                     = 410248;

    /**
     * The system-event delete task and the automation-log task follow the same update-then-add
     * order, at 410250 and 410251 and at 410252 and 410253.
     */
    public final static int                 kResPostInstallUpdateSystemEventDeleteTask              = 410250;
    public final static int                 kResPostInstallAddSystemEventDeleteTask                 = 410251;
    
    public final static int                 kResPostInstallUpdateAutomationLogsTask                 = 410252;
    public final static int                 kResPostInstallAddAutomationLogsTask                    = 410253;


    /**
     * The stream-rebalance success code, 410256, and the checking code, 410258, leave 410254,
     * 410255 and 410257 unassigned.
     */
    public final static int                 kResPostInstallStreamRebalanceAdderSuccess              = 410256;
    public final static int                 kResPostInstallStreamRebalanceChecking              = 410258;
    /**
     * FMEPasswordRulesManager informational messages.
     */
    public final static int                 kResPasswordRuleUnsupportedRequest            	        = 410302;
    /**
     * The password-rule codes are 410302 and 410304. 410301 and 410303 are unassigned.
     */
    public final static int                 kResPasswordRuleDispatcherInitOK        					= 410304;
  
    /**
     * System Event Manager.
     */
    public static final int                 kResSystemEventNotExist                                 = 410401;
    /**
     * System-event manager codes run 410401 to 410409 without gaps. The last three cover scheduled
     * license-expiry checks, scheduled low-credit checks and scheduled task errors.
     */
    public static final int                 kResSystemEventGetNumConfigError                        = 410402;
    public static final int                 kResSystemEventGetConfigNotFound                        = 410403;
    public static final int                 kResSystemEventGetNumError                              = 410404;
    public static final int                 kResSystemEventSubmitEventFailure                       = 410405;
    public final static int                 kResSystemEventConfigPropertyAlreadyExists              = 410406;
    public final static int                 kResSystemEventScheduledLicExpCheck                   	= 410407;
    public final static int                 kResSystemEventScheduledLicLowCreditCheck               = 410408;
    public final static int                 kResSystemEventScheduledTaskError               		= 410409;
    
    /**
     * System Event titles and description.
     */
    public final static int                 kResSystemEventWarnLogTitle                             = 410701;
    /**
     * Titles and descriptions alternate from 410701 to 410748 with no gaps. Each title is odd and
     * its description is the next value, so adding one to a title code gives its description:
     * repository item create is 410705 and 410706, license low credit is 410747 and 410748.
     */
    public final static int                 kResSystemEventWarnLogDesc                              = 410702;
    public final static int                 kResSystemEventErrorLogTitle                            = 410703;
    public final static int                 kResSystemEventErrorLogDesc                             = 410704;
    public final static int                 kResSystemEventRepoItemCreateTitle                      = 410705;
    public final static int                 kResSystemEventRepoItemCreateDesc                       = 410706;
    public final static int                 kResSystemEventRepoItemUpdateTitle                      = 410707;
    public final static int                 kResSystemEventRepoItemUpdateDesc                       = 410708;
    public final static int                 kResSystemEventRepoItemDeleteTitle                      = 410709;
    public final static int                 kResSystemEventRepoItemDeleteDesc                       = 410710;
    public final static int                 kResSystemEventRepoItemDownloadTitle                    = 410711;
    public final static int                 kResSystemEventRepoItemDownloadDesc                     = 410712;
    public final static int                 kResSystemEventRepoCreateTitle                          = 410713;
    public final static int                 kResSystemEventRepoCreateDesc                           = 410714;
    public final static int                 kResSystemEventRepoUpdateTitle                          = 410715;
    public final static int                 kResSystemEventRepoUpdateDesc                           = 410716;
    public final static int                 kResSystemEventRepoDeleteTitle                          = 410717;
    public final static int                 kResSystemEventRepoDeleteDesc                           = 410718;
    public final static int                 kResSystemEventServerStartupTitle                       = 410719;
    public final static int                 kResSystemEventServerStartupDesc                        = 410720;
    public final static int                 kResSystemEventLicenseExpiryTitle                       = 410721;
    public final static int                 kResSystemEventLicenseExpiryDesc                        = 410722;
    public final static int                 kResSystemEventUserCreateTitle                       	= 410723;
    public final static int                 kResSystemEventUserCreateDesc                       	= 410724;
    public final static int                 kResSystemEventUserUpdateTitle                       	= 410725;
    public final static int                 kResSystemEventUserUpdateDesc                       	= 410726;
    public final static int                 kResSystemEventUserDeleteTitle                       	= 410727;
    public final static int                 kResSystemEventUserDeleteDesc                       	= 410728;
    public final static int                 kResSystemEventLoginSuccessTitle                 	    = 410729;
    public final static int                 kResSystemEventLoginSuccesDesc                 	        = 410730;
    public final static int                 kResSystemEventLoginFailureTitle                 	    = 410731;
    public final static int                 kResSystemEventLoginFailureDesc                 	        = 410732;
    public final static int                 kResSystemEventSystemBackupTitle                 	    = 410733;
    public final static int                 kResSystemEventSystemBackupDesc                 	        = 410734;
    public final static int                 kResSystemEventSystemRestoreTitle                 	    = 410735;
    public final static int                 kResSystemEventSystemRestoreDesc                 	    = 410736;
    public final static int                 kResSystemEventProjectExportTitle                 	    = 410737;
    public final static int                 kResSystemEventProjectExportDesc                 	    = 410738;
    public final static int                 kResSystemEventProjectImportTitle                 	    = 410739;
    public final static int                 kResSystemEventProjectImportDesc                 	    = 410740;
    public final static int                 kResSystemEventDatabaseConnectionCreateTitle            = 410741;
    public final static int                 kResSystemEventDatabaseConnectionCreateDesc             = 410742;
    public final static int                 kResSystemEventDatabaseConnectionUpdateTitle            = 410743;
    public final static int                 kResSystemEventDatabaseConnectionUpdateDesc             = 410744;
    public final static int                 kResSystemEventDatabaseConnectionDeleteTitle            = 410745;
    public final static int                 kResSystemEventDatabaseConnectionDeleteDesc             = 410746;
    public final static int                 kResSystemEventLicenseLowCreditTitle             	    = 410747;
    public final static int                 kResSystemEventLicenseLowCreditDesc             	        = 410748;

    
    /**
     * FMEAppsManager informational messages.
     */
    public final static int                 kResAppsDispatcherInitFailed                            = 411000;
    /**
     * Apps codes span 411000 to 411039 and run one per line without gaps, mixing app and app-suite
     * codes in a single numbering.
     */
    public final static int                 kResAppsManagerInitFailed                               = 411001;
    public final static int                 kResAppsExist                                           = 411002;
    public final static int                 kResAppsNotExist                                        = 411003;
    public final static int                 kResUnableToEncryptAppParam                             = 411004;
    public final static int                 kResAppIconNotExist                         			= 411005;
    public final static int                 kResAppManagerUnsupportedRequest                        = 411006;
    public final static int                 kResUnableGetNumberApps                                 = 411007;
    public final static int                 kResAppHeadingImageNotExist                             = 411008;
    public final static int                 kResAppIconTooLarge                                     = 411009;
    public final static int                 kResAppHeadingImageTooLarge                             = 411010;
    public final static int                 kResAppsDispatcherInitOK                                = 411011;
    public final static int                 kResAppsMgrForProjInitOK                                = 411012;
    public final static int                 kResAppSuiteExist                                       = 411013;
    public final static int                 kResAppSuiteNotExist                                    = 411014;
    public final static int                 kResUnableGetNumberAppSuites                            = 411015;
    /**
     * The image checks come in not-exist then too-large pairs, one apart: suite icon 411016 and
     * 411017, suite banner 411020 and 411021, app footer banner 411037 and 411038.
     */
    public final static int                 kResAppSuiteIconNotExist                                = 411016;
    public final static int                 kResAppSuiteIconTooLarge                                = 411017;
    public final static int                 kResAppSuiteHeadingImageNotExist                        = 411018;
    public final static int                 kResAppSuiteHeadingImageTooLarge                        = 411019;
    public final static int                 kResAppSuiteBannerImageNotExist                         = 411020;
    public final static int                 kResAppSuiteBannerImageTooLarge                         = 411021;
    public final static int                 kResAppSuiteFooterImageNotExist                         = 411022;
    public final static int                 kResAppSuiteFooterImageTooLarge                         = 411023;
    public final static int                 kResAppSuiteLinkImageNotExist                           = 411024;
    public final static int                 kResAppSuiteLinkImageTooLarge                           = 411025;
    public final static int                 kResAppSuiteUnsupportedFileType                         = 411026;
    public final static int                 kResAppSuiteUnsupportedLinkFileType                     = 411027;
    /**
     * The two name-conflict codes, suite against app and app against suite, are adjacent at 411028
     * and 411029.
     */
    public final static int                 kResAppSuiteNameConflictWithApp                         = 411028;
    public final static int                 kResAppNameConflictWithAppSuite                         = 411029;
    public final static int                 kResAppSuiteLinksAppNotExist                            = 411030;
    public final static int                 kResAppSuiteFooterBannerImageNotExist                   = 411031;
    public final static int                 kResAppSuiteFooterBannerImageTooLarge                   = 411032;
    public final static int                 kResAppBannerImageNotExist                              = 411033;
    public final static int                 kResAppBannerImageTooLarge                        		= 411034;
    public final static int                 kResAppFooterImageNotExist                              = 411035;
    public final static int                 kResAppFooterImageTooLarge                              = 411036;
    public final static int                 kResAppFooterBannerImageNotExist                        = 411037;
    public final static int                 kResAppFooterBannerImageTooLarge    		            = 411038;
    public final static int                 kResAppUnsupportedFileType                              = 411039;
    
    
	/**
     * Process Monitor Watcher message
     */
    public final static int                 kResWatcherPing               		                    = 411101;
    /**
     * Watcher codes run 411101 to 411106 without gaps: ping, timeout and destroy, then the ping,
     * destroy and interrupted exceptions.
     */
    public final static int                 kResWatcherPingTimedOut                                 = 411102;
    public final static int                 kResWatcherDestroyProcess                               = 411103;
    public final static int                 kResWatcherPingException                                = 411104;
    public final static int                 kResWatcherDestroyException                             = 411105;
    public final static int                 kResWatcherInterruptedException                         = 411106;
    
    /**
     * Broadcast Messages Handler
     */    
    public final static int                 kResBroadcastChecking                                   = 411201;
    /**
     * Broadcast codes run 411201 to 411208 without gaps. The enabled and disabled check codes are
     * the last two.
     */
    public final static int                 kResBroadcastRequestFailure                             = 411202;
    public final static int                 kResBroadcastGetInfoFailure                             = 411203;
    public final static int                 kResBroadcastInfoParseFailure                           = 411204;
    public final static int                 kResBroadcastResponseError                              = 411205;
    public final static int                 kResBroadcastCheckComplete                              = 411206;
    public final static int                 kResBroadcastCheckEnabled                               = 411207;
    public final static int                 kResBroadcastCheckDisabled                              = 411208;
    
    /**
     * Stream Rebalancer Messages
     */
    public final static int                 kStreamTooFewJobs                                       = 411301;
    /**
     * Stream codes span 411301 to 411318. 411314 is declared much earlier, among the migration-log
     * codes, as kResStreamInvalidId, so the lines here read 411313 then 411315. The kStream and
     * kResStream prefixes share one numbering.
     */
    public final static int                 kStreamTooManyJobs                                      = 411302;
    public final static int                 kStreamSubmittingRequest                                = 411303;
    /**
     * The three cancel-reason codes, out of date 411304, too many jobs 411306 and stream deleting
     * 411308, alternate with other codes instead of sitting together.
     */
    public final static int                 kStreamJobCancelReasonJobOutOfDate                      = 411304;
    public final static int                 kStreamErrorBalancing                                   = 411305;	
    public final static int                 kStreamJobCancelReasonTooManyJobs                       = 411306;
    public final static int                 kStreamRebalanceInProgress                              = 411307;
    public final static int                 kStreamJobCancelReasonStreamDeleting                    = 411308;
    public final static int                 kStreamRebalanceScheduleFailure                         = 411309;	
    public final static int                 kResStreamDispatcherInitOK                         		= 411310;
    public final static int                 kResStreamDispatcherInitFailed                          = 411311;
    public final static int                 kResStreamRebalanceDatabaseError                        = 411312;
    public final static int                 kResStreamDeleteError                                   = 411313;
    public final static int                 kResStreamNotFound                          	  			= 411315;
    public final static int                 kResUnableGetNumberStreams                          	= 411316;
    public final static int                 kStreamReadOnlyQueues                          			= 411317;
    public final static int                 kStreamRebalanceRenewLockFailed                         = 411318;

}
