package COM.elrolix.webservices.fmerest.v2.resources.security;

import COM.elrolix.webservices.fmerest.v2.resources.security.beans.Resource;

/**
 * The roles of a security resource, at {@code /security/categories/{category}/resources/{resource}/roles}.
 * It serves nothing of its own yet.
 */
public class CategoryResourceRolesResource
{
	Resource resource;
}
