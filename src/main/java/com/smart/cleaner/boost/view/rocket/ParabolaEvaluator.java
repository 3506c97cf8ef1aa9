/*
 * Animator evaluator that moves a point along a parabola with its vertex at the start point and
 * passing through the given top point; x is interpolated linearly and y is computed from x.
 */
package com.smart.cleaner.boost.view.rocket;

import android.animation.TypeEvaluator;
import android.graphics.Point;

/**
 * Evaluator for "parabola" to move object on the parabola trajectory.
 */
public class ParabolaEvaluator implements TypeEvaluator {
    private int startY;
    private int startX;
    private float curvature;

    public ParabolaEvaluator(Point startPoint, Point topPoint) {
        if (startPoint.equals(topPoint)) {
            throw new IllegalStateException("topPoint can't not equal with startPoint");
        }
        this.startX = startPoint.x;
        this.startY = startPoint.y;
        // The curvature makes the curve pass through topPoint: start (0,100) and top (50,0) give
        // -100/2500 = -0.04, so x 50 yields y 0.
        curvature = 1.0f * (topPoint.y - startY) / ((topPoint.x - startX) * (topPoint.x - startX));
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int fromX = (int) startValue;
        int toX = (int) endValue;
        int x = (int) (fromX + (toX - fromX) * fraction);
        int y = (int) (curvature * (x - startX) * (x - startX) + startY);
        return new Point(x, y);
    }
}
