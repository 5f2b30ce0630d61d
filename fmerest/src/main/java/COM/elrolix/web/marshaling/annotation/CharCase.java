package COM.elrolix.web.marshaling.annotation;

import COM.elrolix.webservices.CharacterCase;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The character case of a marshaled property: its name, and its value where that is an enum.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.FIELD })
public @interface CharCase
{
	CharacterCase value();
}
