/*
 * Turns a numeric id together with a string key into a string.
 */
package com.smart.cleaner.junk.engine.junk;

public interface StringResolver {

    String resolve(int id, String key);
}
