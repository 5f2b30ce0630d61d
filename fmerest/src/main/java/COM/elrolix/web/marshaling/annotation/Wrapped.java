package COM.elrolix.web.marshaling.annotation;

import COM.elrolix.webservices.SyntaxDialect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A collection marshaled as a wrapped list of {@link #child()} elements. In JSON it is
 * always written as an array, an absent collection as an empty one.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.METHOD, ElementType.FIELD })
public @interface Wrapped
{
	/** The element name of each item. */
	String child();

	SyntaxDialect dialect();
}
