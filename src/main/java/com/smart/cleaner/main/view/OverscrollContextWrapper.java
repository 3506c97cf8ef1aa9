/*
 * Wraps a Context so that views built from it get a Resources object that swaps the platform's
 * overscroll edge and glow drawables for this app's own versions, tinted with a color. The
 * constructor builds OverscrollResources from the base context's assets, display metrics and
 * configuration. That object looks up the two platform drawable ids once, by reflection, and
 * getDrawable compares each requested id with them. A matching request loads the app drawable
 * through the base context and applies a MULTIPLY color filter. Every other id falls through to
 * the normal lookup.
 */
package com.smart.cleaner.main.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.phone.cleaner.R;
import com.smart.applock.utils.Logger2;

public class OverscrollContextWrapper extends ContextWrapper {

    private OverscrollResources resources;
    private Drawable edgeDrawable;
    private Drawable glowDrawable;
    /**
     * Color passed to setColorFilter with MULTIPLY; the one-argument constructor leaves it at 0.
     */
    private int tint = 0;

    public OverscrollContextWrapper(Context base) {
        this(base, 0);
    }

    public OverscrollContextWrapper(Context base, int tint) {
        super(base);
        this.tint = tint;
        Resources res = base.getResources();

        resources = new OverscrollResources(res.getAssets(), res.getDisplayMetrics(),
                res.getConfiguration());
    }

    @Override
    public Resources getResources() {
        return resources;
    }

    private class OverscrollResources extends Resources {

        private int edgeResId;
        private int glowResId;

        public OverscrollResources(AssetManager assets, DisplayMetrics metrics, Configuration config) {
            super(assets, metrics, config);
            this.edgeResId = getPlatformDrawableId("overscroll_edge");
            this.glowResId = getPlatformDrawableId("overscroll_glow");
        }

        private int getPlatformDrawableId(String resource) {

            // Returned as 0 if any reflective step throws. Each failure is only logged, and only
            // when the debug flag is on.
            int id = 0;
            try {

                Class<?> wrapperClass = Class.forName("com.android.internal.R$drawable");
                Field wrappedField = wrapperClass.getField(resource);

                // The field is static, so the receiver passed to get is null.
                id = (Integer) wrappedField.get(null);

            } catch (ClassNotFoundException e) {
                if (DebugFlag.isEnabled())
                    Logger2.log("[ContextWrapperEdgeEffect].getPlatformDrawableId()", "Cannot find internal resource class");
            } catch (NoSuchFieldException e) {
                if (DebugFlag.isEnabled())
                    Logger2.log("[ContextWrapperEdgeEffect].getPlatformDrawableId()", "Internal resource id does not exist: " + resource);
            } catch (IllegalArgumentException e) {
                if (DebugFlag.isEnabled())
                    Logger2.log("[ContextWrapperEdgeEffect].getPlatformDrawableId()", "Cannot access internal resource id: " + resource);
            } catch (IllegalAccessException e) {
                if (DebugFlag.isEnabled())
                    Logger2.log("[ContextWrapperEdgeEffect].getPlatformDrawableId()", "Cannot access internal resource id: " + resource);
            }

            return id;
        }

        @Override
        public Drawable getDrawable(int id) throws NotFoundException {

            Drawable result;
            if (id == edgeResId) {
                // Loaded through the base context's Resources rather than this override. The
                // result is stored on the outer wrapper and replaced on every matching request.
                OverscrollContextWrapper.this.edgeDrawable = getBaseContext().getResources().getDrawable(
                        R.drawable.overscroll_edge);
                result = edgeDrawable;
            } else if (id == glowResId) {
                OverscrollContextWrapper.this.glowDrawable = getBaseContext().getResources().getDrawable(
                        R.drawable.overscroll_glow);
                result = glowDrawable;
            } else {
                // Returns straight away, so the tint below applies only to the two swapped
                // drawables.
                return super.getDrawable(id);
            }
            if (result != null)
                result.setColorFilter(tint, PorterDuff.Mode.MULTIPLY);

            return result;
        }
    }
}
