/*
 * From a resource class and one of its reflected methods, yields string tables and ExampleInfo
 * examples.
 */
package com.wordnik.swagger.interfaces;

import java.lang.reflect.Method;

public interface IRequestEntityExampleGenerator {
	public String[][] parameters(final Class<?> resource_type, final Method method);

	public ExampleInfo[] entity(final Class<?> resource_type, final Method method, final Class<?> entity_type);
}
