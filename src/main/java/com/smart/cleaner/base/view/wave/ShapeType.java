/*
 * Lists three shape kinds: rectangle, rounded rectangle and oval.
 */
package com.smart.cleaner.base.view.wave;

public enum ShapeType {
    Rect, RoundRect, Oval;

}
