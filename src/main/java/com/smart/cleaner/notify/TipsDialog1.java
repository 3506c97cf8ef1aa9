/*
 * Single-button variant of TipsDialog, whose TipsParams also parcels an isFloatDialog flag. It
 * follows the same flow: register a callback under a key, start the activity with the params
 * extra, and onCreate builds the banner, confirm button and callback-supplied content. It finishes
 * if the params, callback or view is missing. Confirm notifies the callback and finishes, while
 * close and the outer frame just finish. onResume reads the params again on every resume and
 * disables the transition animation only when they are present; isFloatDialog is read back but
 * only logged.
 */
package com.smart.cleaner.notify;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.DebugFlag;

import java.util.HashMap;
import java.util.Map;

import app.lock.core.LayoutRes;
import com.smart.cleaner.ViewIds;

public class TipsDialog1 extends BaseActivity {


    private String tipsKey;

    private View topBannerBg;
    private ImageView topBanner;
    private TextView btnConfirm;

    /**
     * Separate from TipsDialog's map. A callback for this dialog must be registered here, through
     * registerCallback, under the key carried in its params.
     */
    private static Map<String, TipsCallback> callbacks = new HashMap<>();

    public static void registerCallback(String tipsKey, TipsCallback callback) {
        callbacks.put(tipsKey, callback);
    }

    private Handler handler = new Handler(Looper.getMainLooper());

    public interface TipsCallback {
        void onCreate(Bundle savedInstanceState);
        View createView(Context context);
        void onConfirm(View v);
    }

    /**
     * The parcel order is bgColor, imageRes, confirmText, cancelText, tipsKey, then isFloatDialog
     * as one byte. Both sides must keep this order.
     */
    static class TipsParams implements Parcelable {
        protected TipsParams() {
        }

        int bgColor;
        int imageRes;
        String confirmText;
        String cancelText;
        String tipsKey;
        boolean isFloatDialog = false; //保存传递过来的属性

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
            // The boolean is written as byte 1 or 0. Reading treats only 1 as true.
            dest.writeByte(this.isFloatDialog ? (byte) 1 : (byte) 0);
        }

        protected TipsParams(Parcel in) {
            this.bgColor = in.readInt();
            this.imageRes = in.readInt();
            this.confirmText = in.readString();
            this.cancelText = in.readString();
            this.tipsKey = in.readString();
            this.isFloatDialog = in.readByte() == 1;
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
     * A pressed, enabled view gets color2. The empty state set matches any state, so it must stay
     * last, or it would shadow the pressed entry.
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
        // The pressed colour keeps the RGB at alpha 160 of 255. For example, 0xFF00AA00 becomes
        // 0xA000AA00 when pressed.
        return createSelector(this, color, Color.argb(160, Color.red(color), Color.green(color), Color.blue(color)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.nc_tips_dialog1);

        TipsParams tipsParams = getIntent().getParcelableExtra("TipsParams");
        // There is no early return here: the else wraps the setup, and the debug log below runs
        // either way.
        if (tipsParams == null) {
            finish();
        } else {
            //初始化界面和数据
            this.tipsKey = tipsParams.tipsKey;

            topBannerBg = findViewById(ViewIds.top_banner_bg);
            topBanner = (ImageView) findViewById(ViewIds.top_banner);
            btnConfirm = (TextView) findViewById(ViewIds.btn_confirm);

            topBannerBg.setBackgroundColor(tipsParams.bgColor);
            topBanner.setImageResource(tipsParams.imageRes);

            btnConfirm.setBackgroundDrawable(createButtonBackground(tipsParams.bgColor));

            btnConfirm.setText(tipsParams.confirmText);

            // 需要在当前页面添加的内容，由外部提供
            final TipsCallback callback = callbacks.get(this.tipsKey);
            // finish does not return from onCreate, so the confirm and close listeners below are
            // still attached.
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
            // The callback was captured at creation, so a later registration under the same key
            // does not change what confirm calls.
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onConfirm(v);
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

            // The empty listener consumes taps inside the content area, so they do not reach the
            // frame and close the dialog.
            findViewById(ViewIds.dialog_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }

        if(DebugFlag.isEnabled()) {
            Log.d("TipDialog", "====onCreate");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the entry removed, a recreated instance finds no callback and finishes. A null
        // tipsKey from missing params makes this remove a no-op.
        callbacks.remove(this.tipsKey);
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(DebugFlag.isEnabled()) {
            Log.d("TipDialog", "====onResume");
        }
        // The params are read from the intent again on every resume, and the animation override
        // applies only when they exist.
        TipsParams tipsParams = getIntent().getParcelableExtra("TipsParams");
        if(tipsParams != null) {
            overridePendingTransition(0, 0);
            if(DebugFlag.isEnabled()) {
                Log.d("TipDialog", "isFloatDialog:"+tipsParams.isFloatDialog);
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Passing 0, 0 suppresses the window animation for transitions around this lifecycle
        // point.
        overridePendingTransition(0, 0);
    }
}
