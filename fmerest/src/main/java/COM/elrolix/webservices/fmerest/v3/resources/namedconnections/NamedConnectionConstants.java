package COM.elrolix.webservices.fmerest.v3.resources.namedconnections;

/**
 * Enumerations used to constrain string values in the named connection and web service beans.
 */
public class NamedConnectionConstants
{
	/**
	 * Category of a named connection; the constants are those of FMENamedConnectionType.
	 */
	public enum NamedConnectionType
	{
		DATABASE,
		BASIC,
		OAUTH,
		TOKEN,
		OAUTHV1
	}

	/**
	 * Category of a web service; the constants are those of FMEWebServiceType.
	 */
	public enum WebServiceConnectionType
	{
		BASIC,
		OAUTH,
		TOKEN,
		OAUTHV1
	}

	/**
	 * HTTP authentication method of a basic connection or web service; the constants are those of FMEHTTPAuthMethod.
	 */
	public enum HTTPAuthMethod
	{
	}

	/**
	 * How a token web service gives the expiry time of its tokens; the constants are those of FMETimeType.
	 */
	public enum TimeType
	{
	}
}
