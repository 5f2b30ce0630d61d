package com.wordnik.swagger.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ApiModelProperty {
	String value() default "";
	String notes() default "";
	boolean required() default false;
	ApiAllowableValues allowableValues() default @ApiAllowableValues;
}
