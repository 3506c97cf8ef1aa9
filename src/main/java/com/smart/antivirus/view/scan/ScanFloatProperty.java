/*
 * Float-valued Property base: the boxed set is final and unboxes into the primitive setValue that
 * subclasses write, so a null value throws NullPointerException there.
 */
package com.smart.antivirus.view.scan;

import android.util.Property;

/**
 * 实际值属性基类
 * 
 * @param <T>
 *            View类型
 */
public abstract class ScanFloatProperty<T> extends Property<T, Float>
{

	public ScanFloatProperty(String name)
	{
		super(Float.class, name);
	}

	@Override
	public final void set(T object, Float value)
	{
		setValue(object, value);
	}

	/**
	 * 改变View动画属性值
	 */
	public abstract void setValue(T object, float value);

}
