package COM.elrolix.webservices.fmerest.v3.resources.security;

/**
 * One account, at {@code /security/accounts/{account}}: {@link AccountsResource} hands it the account's name.
 * It serves nothing of its own yet.
 */
public class AccountResource
{
    /** The name of the account. */
    String name;
}
