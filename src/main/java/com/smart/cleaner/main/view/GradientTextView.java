/*
 * Paints a text view's glyphs with a top-to-bottom two-color linear gradient by setting a shader
 * on the text paint. setGradientText installs the shader when either color changes, and
 * onSizeChanged rebuilds it for the new size once a shader exists.
 */
package com.smart.cleaner.main.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

public class GradientTextView extends TextView {
    private int endColor;
    private int startColor;

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        getPaint().getShader();
    }

    /**
     * Always sets the text, but rebuilds the shader here only when a color changed; a size change
     * rebuilds it in onSizeChanged.
     */
    public void setGradientText(String str, int startColor, int endColor) {
        setText(str);
        if (this.startColor != startColor || this.endColor != endColor) {
            this.startColor = startColor;
            this.endColor = endColor;
            // Built from the current width and height, which are both 0 before layout; the
            // size-change hook then replaces it with one sized to the view.
            getPaint().setShader(new LinearGradient(getWidth() / 2, 0, getWidth() / 2, getHeight(), this.startColor, this.endColor, Shader.TileMode.CLAMP));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Skipped while no shader is set, so the view keeps its plain text color until
        // setGradientText has run once.
        if (getPaint().getShader() != null) {
            getPaint().setShader(new LinearGradient(w / 2, 0, w / 2, h, this.startColor, this.endColor, Shader.TileMode.CLAMP));
        }
    }
}
