/*
 * Empty generic class; an instance carries only its type parameter T.
 */
package com.smart.cleaner.base.db.support;

public class TypeHolder<T> {
}
