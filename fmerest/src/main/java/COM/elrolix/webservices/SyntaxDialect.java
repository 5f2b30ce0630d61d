package COM.elrolix.webservices;

/**
 * How a collection is laid out when marshaled.
 */
public enum SyntaxDialect
{
	/** a wrapper element holding one child element per item */
	CollectionWrapped
}
