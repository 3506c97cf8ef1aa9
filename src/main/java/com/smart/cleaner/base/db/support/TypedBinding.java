/*
 * Groups a Class, its StringPager source and its TypeHolder under one type T, all as public fields
 * set by the constructor.
 */
package com.smart.cleaner.base.db.support;

public class TypedBinding<T> {
    public Class<T> clazz;
    public StringPager<T> source;
    public TypeHolder<T> holder;

    public TypedBinding(Class<T> clazz, StringPager<T> source, TypeHolder<T> holder) {
        this.clazz = clazz;
        this.source = source;
        this.holder = holder;
    }
}
