package COM.elrolix.webservices.fmerest.v2.resources.security.business;

/**
 * Checks the input of the v2 security resources: the checks of the v3 security resources.
 */
public class SecurityValidators extends COM.elrolix.webservices.fmerest.v3.resources.security.business.SecurityValidators
{
}
