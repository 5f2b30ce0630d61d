package com.wordnik.swagger.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ApiAllowableValues {
	String[] list() default {};
	String min() default "";
	String max() default "";
}
