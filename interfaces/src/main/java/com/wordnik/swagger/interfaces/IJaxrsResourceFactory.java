/*
 * Supplies an instance of the requested class, or throws instantiation or access exceptions.
 */
package com.wordnik.swagger.interfaces;

public interface IJaxrsResourceFactory {
	<T> T acquireResource(Class<T> resource_type) throws InstantiationException, IllegalAccessException;
}
