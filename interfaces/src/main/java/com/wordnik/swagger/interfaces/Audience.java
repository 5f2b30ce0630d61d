/*
 * Enum with two audience levels: anyone and advanced.
 */
package com.wordnik.swagger.interfaces;

public enum Audience {
	anyone, advanced;
}
