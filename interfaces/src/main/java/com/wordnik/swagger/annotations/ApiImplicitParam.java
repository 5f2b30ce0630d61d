package com.wordnik.swagger.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.wordnik.swagger.interfaces.ParamType;

@Retention(RetentionPolicy.RUNTIME)
public @interface ApiImplicitParam {
	String name();
	String value() default "";
	Class<?> dataType();
	boolean required();
	ParamType paramType();
}
