/*
 * Paints a gradient strip rotated 45 degrees about the center of the layout's first child.
 * onFinishInflate records that child once. onLayout rebuilds the strip rectangle and its
 * left-to-right gradient from the child's position on each pass, and onDraw rotates the canvas and
 * fills the strip.
 */
package com.smart.cleaner.main.viewnew;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.View;
import android.widget.RelativeLayout;

public class SubViewWithShadow extends RelativeLayout {

    int startColor;
    int endColor;
    Rect        shadowRect = new Rect();
    LinearGradient      gradient;
    Paint               shadowPaint = new Paint();
    View        child;
    int shadowWidth;
    int centerY;
    int centerX;

    protected SubViewWithShadow() {
        super(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // onDraw runs before the children are drawn, so the strip lands beneath them.
        super.onDraw(canvas);
        canvas.save();
        // The rotation turns the strip about the child's center, and save and restore keep it from
        // affecting later drawing.
        canvas.rotate(45, centerX, centerY);
        canvas.drawRect(shadowRect, shadowPaint);
        canvas.restore();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        // Only the first child present after inflation is tracked; children added later are
        // ignored.
        if (count > 0) {
            child = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The strip spans the child's full height, starts at its horizontal center and reaches
        // shadowWidth to the right. For example, a child at (100,50)-(200,150) with shadowWidth 40
        // gives center (150,100) and strip (150,50)-(190,150).
        if (child != null) {
            centerX = (child.getLeft() + child.getRight()) / 2;
            centerY = (child.getTop() + child.getBottom()) / 2;

            int height = child.getHeight();
            shadowRect.top = child.getTop();
            shadowRect.bottom = child.getBottom();
            shadowRect.left = centerX;
            shadowRect.right = shadowRect.left + shadowWidth;
            // A new gradient is created on every layout pass, running horizontally across the
            // unrotated strip.
            gradient = new LinearGradient(shadowRect.left, centerY, shadowRect.right, centerY,
                    startColor,
                    endColor,
                    Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            gradient.getLocalMatrix(matrix);
            matrix.setRotate(45, centerX, centerY);
            shadowPaint.setShader(gradient);
        }
    }

}
