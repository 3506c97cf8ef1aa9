/*
 * A text switcher whose text changes roll vertically with a 3D flip. The incoming line turns from
 * -90 to 0 degrees about its horizontal axis while the outgoing one turns from 0 to 90. The
 * constructor reads the text size and colour, then init() registers this view as its own factory
 * and installs the two animations, which are reused for every switch. makeView() builds each child
 * TextView from the stored size and colour, and Rotate3dAnimation computes each frame's matrix
 * with a Camera.
 */
package com.smart.cleaner.junk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.smart.cleaner.junk.ColorResourceIds;
import com.smart.cleaner.junk.JunkStyleableRes;

public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private Context mContext;
    private int mTextColor;
    private float mHeight;
    private Rotate3dAnimation mInUp;
    private Rotate3dAnimation mOutUp;

    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With the one-argument constructor, attrs is null, so the attribute is not found and the
        // 14sp default, converted to pixels, is used.
        TypedArray arr = context.obtainStyledAttributes(attrs, JunkStyleableRes.Junk_auto3d);
        // Falls back to 14sp when the attribute is absent.
        mHeight = arr.getDimension(JunkStyleableRes.Junk_auto3d_junk_auto3d_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                        context.getResources().getDisplayMetrics()));
        mTextColor = context.getResources().getColor(ColorResourceIds.junk_value_text_color);
        arr.recycle();
        this.mContext = context;
        // init() must come last: setFactory() calls makeView() right away, and makeView() reads
        // mContext, mHeight and mTextColor.
        init();
    }

    /**
     * Both animations last 400ms, speed up toward the end and drop their final transform once they
     * finish.
     */
    private Rotate3dAnimation createAnim(float start, float end, boolean turnIn, boolean turnUp) {
        final Rotate3dAnimation rotation = new Rotate3dAnimation(start, end, turnIn, turnUp);
        rotation.setDuration(400);
        rotation.setFillAfter(false);
        rotation.setInterpolator(new AccelerateInterpolator());
        return rotation;
    }

    private void init() {
        setFactory(this);
        mInUp = createAnim(-90, 0, true, true);
        mOutUp = createAnim(0, 90, false, true);
        setInAnimation(mInUp);
        setOutAnimation(mOutUp);
    }

    @Override
    public View makeView() {
        TextView t = new TextView(mContext);
        t.setGravity(Gravity.CENTER);
        // mHeight is already in pixels, so the size is set in px to avoid scaling it a second
        // time.
        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, mHeight);
        t.setTextColor(mTextColor);
        t.setSingleLine();
        return t;
    }

    /**
     * Only puts the shared flip animations back if other ones were set; it does not change the
     * text.
     */
    public void next() {
        if (getInAnimation() != mInUp) {
            setInAnimation(mInUp);
        }

        if (getOutAnimation() != mOutUp) {
            setOutAnimation(mOutUp);
        }
    }


    /**
     * This is an inner, non-static class, so getWidth() and getHeight() in initialize() resolve to
     * the enclosing AutoTextView's size, not to the arguments passed in.
     */
    class Rotate3dAnimation extends Animation {
        private final float mFromDegrees;
        private final float mToDegrees;
        private final boolean mTurnIn;
        private final boolean mTurnUp;
        private Camera mCamera;
        private float mCenterX;
        private float mCenterY;

        public Rotate3dAnimation(float fromDegrees, float toDegrees,
                                 boolean turnIn, boolean turnUp) {
            mFromDegrees = fromDegrees;
            mToDegrees = toDegrees;
            mTurnIn = turnIn;
            mTurnUp = turnUp;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            mCamera = new Camera();
            // Integer division: a height of 41 gives a centre of 20.
            mCenterY = getHeight() / 2;
            mCenterX = getWidth() / 2;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            final float fromDegrees = mFromDegrees;
            // Linear interpolation between the two angles; for the incoming animation at
            // interpolatedTime 0.5 this is -90 + 90 × 0.5 = -45 degrees.
            float degrees = fromDegrees + (mToDegrees - fromDegrees) * interpolatedTime;

            final float centerX = mCenterX;
            final float centerY = mCenterY;
            final Camera camera = mCamera;
            // mTurnUp sets the sign of the vertical slide; both animations built in init() pass
            // true.
            final int derection = mTurnUp ? 1 : -1;
            final Matrix matrix = t.getMatrix();

            // save() and restore() stop each frame's translate and rotate from piling up in the
            // reused Camera.
            camera.save();
            // The incoming view slides from an offset of -mCenterY to 0, and the outgoing one
            // slides from 0 to mCenterY. With a centre of 20, the incoming view sits at -10
            // halfway through.
            if (mTurnIn) {
                camera.translate(0.0f, derection * mCenterY * (interpolatedTime - 1.0f), 0.0f);
            } else {
                camera.translate(0.0f, derection * mCenterY * (interpolatedTime), 0.0f);
            }
            camera.rotateX(degrees);
            camera.getMatrix(matrix);
            camera.restore();

            // Moving to the origin before the rotation and back after it makes the view pivot on
            // its centre instead of its top-left corner.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }

    }
}
