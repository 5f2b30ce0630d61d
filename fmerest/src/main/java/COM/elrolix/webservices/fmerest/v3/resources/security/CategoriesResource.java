package COM.elrolix.webservices.fmerest.v3.resources.security;

/**
 * The security categories, at {@code /security/categories}. It serves nothing of its own yet.
 */
public class CategoriesResource
{
}
