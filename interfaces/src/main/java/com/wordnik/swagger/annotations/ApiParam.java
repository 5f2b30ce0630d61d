package com.wordnik.swagger.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ApiParam {
	String value();
	boolean required() default false;
	String defaultValue() default "";
	ApiAllowableValues allowableValues() default @ApiAllowableValues;
}
