package COM.elrolix.web.marshaling.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a bean for marshaling. On a type, names its element; on a property of a
 * {@link Hide hidden} type, writes that property all the same.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.METHOD, ElementType.FIELD })
public @interface Marshal
{
	/** The element name of the marshaled bean. */
	String name() default "";
}
