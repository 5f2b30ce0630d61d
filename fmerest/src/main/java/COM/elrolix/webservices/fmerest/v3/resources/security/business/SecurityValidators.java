package COM.elrolix.webservices.fmerest.v3.resources.security.business;

import COM.elrolix.webservices.fmerest.v3.library.validation.Problem;
import COM.elrolix.webservices.fmerest.v3.library.validation.Reason;
import COM.elrolix.webservices.fmerest.v3.resources.core.business.Validators;

import java.util.List;

/**
 * Checks the input of the security resources (accounts, roles, LDAP servers, permissions).
 */
public class SecurityValidators extends Validators<SecurityValidators>
{
	/** Each role name given must hold more than white space. */
	public SecurityValidators roleset(List<String> roles)
	{
		return names("roles", roles);
	}

	/** Each account name given must hold more than white space. */
	public SecurityValidators accountset(List<String> accounts)
	{
		return names("accounts", accounts);
	}

	private SecurityValidators names(String name, List<String> values)
	{
		if (values != null && values.stream().anyMatch(value -> value == null || value.trim().isEmpty()))
			problems_.add(Problem.of(name, Reason.pattern));
		return self();
	}
}
