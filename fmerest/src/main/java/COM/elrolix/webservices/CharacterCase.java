package COM.elrolix.webservices;

/**
 * Character cases a marshaled name or value can be given.
 */
public enum CharacterCase
{
	LowerCase
}
