package COM.elrolix.webservices.fmerest.v3.library.validation;

/**
 * Why a value failed validation.
 */
public enum Reason
{
	required,
	pattern,
	range,
	dependency,
	length
}
