/*
 * Evaluator that keeps x at the start point's x and moves y to the end point by the halfway
 * fraction, then back to the start.
 */
package com.smart.cleaner.boost.view.rocket;

import android.animation.TypeEvaluator;
import android.graphics.Point;

public class PathEvaluator implements TypeEvaluator {

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        Point startPoint = (Point) startValue;
        Point endPoint = (Point) endValue;

        int x = startPoint.x;
        float y;
        // With start y 0 and end y 100: fraction 0.25 gives 50, 0.5 gives 100 through the else
        // branch, and 0.75 gives 50.
        if (fraction < 0.5) {
            y = startPoint.y + 2 * fraction * (endPoint.y - startPoint.y);
        } else {
            y = startPoint.y + 2 * (1 - fraction) * (endPoint.y - startPoint.y);
        }
        return new Point(x, (int) y);
    }
}
