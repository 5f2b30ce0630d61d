package com.wordnik.swagger.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ApiModel {
	String value() default "";
	String description() default "";
	Class<?> parent() default Void.class;
	Class<?>[] subTypes() default {};
}
