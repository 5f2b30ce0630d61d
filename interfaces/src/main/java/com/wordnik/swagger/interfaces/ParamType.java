/*
 * Lists nine parameter kinds, from auto and body to file and cookie.
 */
package com.wordnik.swagger.interfaces;

public enum ParamType {
    auto, body, path, query, matrix, header, form, file, cookie;
}
