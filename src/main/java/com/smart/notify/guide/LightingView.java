/*
 * View that draws a moving band of light made of two stacked vertical gradients, transparent to
 * half white and back, each 300 pixels tall, with the band's lower edge at animHeight.
 * getLightAnim drives animHeight from 0 to the view height plus 600 over one second, so the band
 * enters from the top and leaves past the bottom. Drawing is clipped to the padded content area,
 * and the shaders are built once on the first draw.
 */
package com.smart.notify.guide;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Region;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.colors.ColorRes;
import com.smart.cleaner.util.ResourceUtil;

import com.smart.applock.utils.Logger2;

public class LightingView
        extends View {
    private Paint paint;
    private LinearGradient gradient;
    private Matrix gradientMatrix;
    private LinearGradient secondGradient;
    private Matrix secondMatrix;
    /**
     * Y position in pixels of the band's lower edge; 0 puts the whole band above the view.
     */
    private float animHeight = 0.0F;

    // public so that ObjectAnimator can find the "animHeight" setter by reflection
    public void setAnimHeight(float animHeight) {
        if (this.animHeight == animHeight) {
            return;
        }
        this.animHeight = animHeight;
        invalidate();
    }

    public Animator getLightAnim() {
        // The end value uses getHeight() at call time, so this should be called after layout.
        // Before layout the height is 0 and the band only travels to 600.
        ObjectAnimator object = ObjectAnimator.ofFloat(this, "animHeight", new float[]{0.0F, getHeight() + 600});
        object.setDuration(1000L);
        if (DebugFlag.isEnabled()) {
            Logger2.logDebug("LightingView", "getLightAnim()", new Object[0]);
        }
        return object;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int contentWidth = getWidth() - paddingLeft - paddingRight;
        getHeight();
        int bottom = getHeight() - paddingBottom;
        int right = getWidth() - paddingRight;
        if (this.paint == null) {
            this.paint = new Paint();
        }
        canvas.save();
        // On API 28 and later, REPLACE clip operations are rejected for apps targeting that level,
        // so the plain intersecting overload is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            canvas.clipRect(paddingLeft, paddingTop, right, bottom);
        } else {
            canvas.clipRect(paddingLeft, paddingTop, right, bottom, Region.Op.REPLACE);
        }
        // Shaders are created once, using the width and top padding at the first draw; later
        // changes in size or padding do not rebuild them.
        if (this.gradient == null) {
            this.gradientMatrix = new Matrix();
            this.secondMatrix = new Matrix();
            // The first gradient spans paddingTop-600 to paddingTop-300 and the second spans
            // paddingTop-300 to paddingTop; their local matrices shift both by animHeight on every
            // frame.
            this.gradient = new LinearGradient(contentWidth / 2.0F, paddingTop - 600, contentWidth / 2.0F, paddingTop - 300.0F, ResourceUtil.getColor(ColorRes.velvotra_transparent), ResourceUtil.getColor(ColorRes.velvotra_white_50), Shader.TileMode.CLAMP);
            this.gradient.getLocalMatrix(this.gradientMatrix);
            this.secondGradient = new LinearGradient(contentWidth / 2.0F, paddingTop - 300.0F, contentWidth / 2.0F, paddingTop, ResourceUtil.getColor(ColorRes.velvotra_white_50), ResourceUtil.getColor(ColorRes.velvotra_transparent), Shader.TileMode.CLAMP);
            this.secondGradient.getLocalMatrix(this.secondMatrix);
        }
        this.paint.setShader(this.gradient);
        // Example: with top padding 0 and animHeight 900, the first shader covers y 300 to 600,
        // matching the first rect drawn from 300 to 600, and the second covers 600 to 900.
        this.gradientMatrix.setTranslate(0.0F, this.animHeight);
        this.gradient.setLocalMatrix(this.gradientMatrix);
        canvas.drawRect(paddingLeft, this.animHeight - 600.0F, right, this.animHeight - 300.0F, this.paint);
        // reset clears the shader and other paint state before the second shader is set.
        this.paint.reset();
        this.paint.setShader(this.secondGradient);
        this.secondMatrix.setTranslate(0.0F, this.animHeight);
        this.secondGradient.setLocalMatrix(this.secondMatrix);
        canvas.drawRect(paddingLeft, this.animHeight - 300.0F, right, this.animHeight, this.paint);
        canvas.restore();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // -2147483648 is MeasureSpec.AT_MOST, as produced by wrap_content. Such a dimension falls
        // back to 100 pixels; otherwise the size from super.onMeasure stands.
        if ((widthMode == -2147483648) && (heightMode == -2147483648)) {
            setMeasuredDimension(100, 100);
        } else if (widthMode == -2147483648) {
            setMeasuredDimension(100, heightSize);
        } else if (heightMode == -2147483648) {
            setMeasuredDimension(widthSize, 100);
        }
    }

    public LightingView(Context context) {
        super(context);
    }

    public LightingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LightingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
