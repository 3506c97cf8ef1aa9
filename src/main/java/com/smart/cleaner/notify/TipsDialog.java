/*
 * Shows a dialog-styled activity. Its banner colour, image and button texts arrive as a parcelable
 * TipsParams extra, while its body view and button behaviour come from a TipsCallback registered
 * in a static map under the same tipsKey. Callers must call registerCallback before starting the
 * activity. onCreate looks the callback up by key, asks it for the content view, and finishes at
 * once if the params, callback or view is missing. Confirm and cancel notify the callback and then
 * finish, while close and the outer frame just finish. onDestroy removes the key's callback, so
 * each registration serves one activity instance.
 */
package com.smart.cleaner.notify;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.cleaner.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import app.lock.core.LayoutRes;
import com.smart.cleaner.ViewIds;

public class TipsDialog extends BaseActivity {

    private String tipsKey;

    private View topBannerBg;
    private ImageView topBanner;
    private TextView btnConfirm;
    private TextView btnCancel;

    /**
     * Static and shared by all instances. An entry lives until the dialog with that key is
     * destroyed, and a second registration under the same key replaces the first.
     */
    private static Map<String, TipsCallback> callbacks = new HashMap<>();

    public static void registerCallback(String tipsKey, TipsCallback callback) {
        callbacks.put(tipsKey, callback);
    }

    public interface TipsCallback {
        void onCreate(Bundle savedInstanceState);
        View createView(Context context);
        void onConfirm(View v);
        void onCancel(View v);
    }

    /**
     * The parcel order is bgColor, imageRes, confirmText, cancelText, tipsKey. writeToParcel and
     * the Parcel constructor must keep this same order.
     */
    static class TipsParams implements Parcelable {
        protected TipsParams() {
        }

        int bgColor;
        int imageRes;
        String confirmText;
        String cancelText;
        String tipsKey;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.bgColor);
            dest.writeInt(this.imageRes);
            dest.writeString(this.confirmText);
            dest.writeString(this.cancelText);
            dest.writeString(this.tipsKey);
        }

        protected TipsParams(Parcel in) {
            this.bgColor = in.readInt();
            this.imageRes = in.readInt();
            this.confirmText = in.readString();
            this.cancelText = in.readString();
            this.tipsKey = in.readString();
        }

        public static final Parcelable.Creator<TipsParams> CREATOR = new Parcelable.Creator<TipsParams>() {
            @Override
            public TipsParams createFromParcel(Parcel source) {
                return new TipsParams(source);
            }

            @Override
            public TipsParams[] newArray(int size) {
                return new TipsParams[size];
            }
        };
    }


    /**
     * A pressed, enabled view gets color2. The empty state set matches any state, so it must be
     * added last, or it would shadow the pressed entry.
     */
    StateListDrawable createSelector(Context context, int color1, int color2) {
        StateListDrawable bg = new StateListDrawable();
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(color1);
        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(color2);
        bg.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressed);
        bg.addState(new int[]{}, normal);
        return bg;
    }

    StateListDrawable createButtonBackground(int color) {
        // The pressed colour keeps the RGB but uses alpha 160 of 255. For example, 0xFF3366CC
        // becomes 0xA03366CC when pressed.
        return createSelector(this, color, Color.argb(160, Color.red(color), Color.green(color), Color.blue(color)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.nc_tips_dialog);
        TipsParams tipsParams = getIntent().getParcelableExtra("TipsParams");
        // Without params the activity closes before any view lookup, since every later step reads
        // from them.
        if (tipsParams == null) {
            finish();
            return;
        }
        this.tipsKey = tipsParams.tipsKey;

        topBannerBg = findViewById(ViewIds.top_banner_bg);
        topBanner = (ImageView) findViewById(ViewIds.top_banner);
        btnConfirm = (TextView) findViewById(ViewIds.btn_confirm);
        btnCancel = (TextView) findViewById(ViewIds.btn_cancel);

        topBannerBg.setBackgroundColor(tipsParams.bgColor);
        topBanner.setImageResource(tipsParams.imageRes);

        btnConfirm.setBackgroundDrawable(createButtonBackground(tipsParams.bgColor));

        btnConfirm.setText(tipsParams.confirmText);
        btnCancel.setText(tipsParams.cancelText);

        // 需要在当前页面添加的内容，由外部提供
        final TipsCallback callback = callbacks.get(this.tipsKey);
        // finish does not return from onCreate, so the listeners below are still attached before
        // the activity ends.
        if (callback != null) {
            callback.onCreate(savedInstanceState);
            View ret = callback.createView(this);
            if (ret != null) {
                FrameLayout container = (FrameLayout) findViewById(ViewIds.container);
                container.addView(ret);
            } else {
                finish();
            }
        } else {
            finish();
        }

        // The callback was captured at creation, so a later registration under the same key does
        // not change what these buttons call.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm(v);
                }
                finish();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel(v);
                }
                finish();
            }
        });

        findViewById(ViewIds.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A tap anywhere on the outer frame closes the dialog.
        findViewById(ViewIds.frame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The empty listener makes the content area consume its own taps, so taps inside the card
        // do not reach the frame and close it.
        findViewById(ViewIds.dialog_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the entry removed, a recreated instance, such as after a configuration change,
        // finds no callback and finishes. If params were missing, tipsKey is null and removing it
        // does nothing.
        callbacks.remove(this.tipsKey);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing 0, 0 suppresses the window animation for transitions around this lifecycle
        // point.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        overridePendingTransition(0, 0);
    }
}
