package com.wordnik.swagger.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.wordnik.swagger.interfaces.IRequestEntityExampleGenerator;

@Retention(RetentionPolicy.RUNTIME)
public @interface ApiOperation {
	String value();
	String notes() default "";
	Class<?> response() default Void.class;
	String responseContainer() default "";
	String produces() default "";
	Class<? extends IRequestEntityExampleGenerator> exampleGenerator() default IRequestEntityExampleGenerator.class;
}
