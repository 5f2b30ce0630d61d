package COM.elrolix.webservices.fmerest.v3.resources.security;

/**
 * One role, at {@code /security/roles/{role}}: {@link RolesResource} hands it the role's name.
 * It serves nothing of its own yet.
 */
public class RoleResource
{
    /** The name of the role. */
    String name;
}
