/*
 * Pairs a media type string with an example string, both final once constructed.
 */
package com.wordnik.swagger.interfaces;

public class ExampleInfo {
	public final String mediatype;
	public final String example;
	public ExampleInfo(String sMediaType, String sExample) {
		mediatype = sMediaType;
		example = sExample;
	}
}
