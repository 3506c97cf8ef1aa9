/*
 * Holds a rectangle's four edges, and sets boundsWidth once in the constructor from right minus
 * left; for example, (0, 0, 1080, 1920) gives 1080.
 */
package com.smart.cleaner.widget.dynamic;

public class Bounds {
	public int left;
	public int top;
	public int right;
	public int bottom;
	public int boundsWidth;

	public Bounds(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.boundsWidth = this.right - this.left;
	}
}
