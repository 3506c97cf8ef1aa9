/*
 * Integer-valued Property base: the final boxed set unboxes into the primitive setValue subclasses
 * implement, so a null value throws NullPointerException.
 */
package com.smart.antivirus.view.scan;

import android.util.Property;

/**
 * 抽象int值属性基类
 */
public abstract class ScanIntProperty<T> extends Property<T, Integer>
{

	public ScanIntProperty(String name)
	{
		super(Integer.class, name);
	}

	@Override
	public final void set(T object, Integer value)
	{
		setValue(object, value);
	}

	public abstract void setValue(T object, int value);
}
