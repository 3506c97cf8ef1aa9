/*
 * Holds a point as fractions of a view's width and height.
 */
package com.smart.cleaner.screenlock.view.beziercurve;

public
class RelativePoint {
  public double ratioX;
  public double ratioY;

  public
  RelativePoint(double ratioX, double ratioY) {
    this.ratioX = ratioX;
    this.ratioY = ratioY;
  }
}
