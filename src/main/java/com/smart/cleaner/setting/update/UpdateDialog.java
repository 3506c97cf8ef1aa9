/*
 * Runs an update message as its own activity, configured by a parcelled Params built through
 * Builder. Builder.show keeps the positive-button callback in pendingCallbacks and sends only its
 * key, the texts and the type in the Intent. onCreate reads these back, binds the views and picks
 * one of three layouts by type. A local broadcast on a fixed action finishes the activity from
 * elsewhere, and onDestroy unregisters that receiver and drops the callback entry.
 */
package com.smart.cleaner.setting.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.phone.cleaner.R;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UpdateDialog extends BaseActivity {

    /**
     * A ButtonCallback cannot travel in an Intent. Builder.show stores each one here under a
     * random UUID, and that key travels in Params so onCreate can look the callback up. onDestroy
     * removes it once the dialog finishes.
     */
    private static Map<String, ButtonCallback> pendingCallbacks = new HashMap<>();

    private TextView oldVersionView;
    private TextView newVersionView;
    private ProgressBar progressBar;
    private TextView msgView;
    private TextView negativeView;
    private TextView positiveView;
    private TextView tipsView;
    private LocalReceiver mLocalReceiver;
    private LocalBroadcastManager localBroadcastManager;

    private IntentFilter mIntentFilter;


    /**
     * This runs before onCreate checks its Params, so onDestroy can always unregister, even after
     * the early finish when no Params arrived.
     */
    private void initLocalReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("com.clean.earth.setting.update.local_broadcast");
        mLocalReceiver = new LocalReceiver();
        localBroadcastManager.registerReceiver(mLocalReceiver, mIntentFilter);
    }

    /**
     * Any broadcast matching the filter closes the dialog; the intent's contents are not read.
     */
    class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    /**
     * Maps Params.type to a layout: 1 is green, 2, 3 and 5 are compact, and 4 is progress. Any
     * other value, including 0 when setType was never called, leaves the inflated layout as it is.
     */
    private void applyState(int state) {
        switch (state) {
            case 1:
                applyGreenLayout();
                break;
            case 2:
                applyCompactLayout();
                break;
            case 3:
                applyCompactLayout();
                break;
            case 4:
                applyProgressLayout();
                break;
            case 5:
                applyCompactLayout();
                break;
        }
    }

    /**
     * Hides everything except the new-version text and the positive button.
     * getDimensionPixelOffset returns pixels, hence COMPLEX_UNIT_PX, so the size is not scaled a
     * second time. The cast needs newVersionView to sit in a RelativeLayout, and setLayoutParams
     * is called again so the changed margins take effect.
     */
    public void applyCompactLayout() {
        progressBar.setVisibility(View.GONE);
        newVersionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimensionPixelOffset(R.dimen.main_sp_14));
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) newVersionView.getLayoutParams();
        layoutParams1.topMargin = ResourceUtil.getDimensionPixelOffset(R.dimen.main_update_new_version_tv_margin_top);
        layoutParams1.bottomMargin = ResourceUtil.getDimensionPixelOffset(R.dimen.main_update_new_version_tv_margin_bottom);
        newVersionView.setLayoutParams(layoutParams1);
        oldVersionView.setVisibility(View.GONE);
        msgView.setVisibility(View.GONE);
        tipsView.setVisibility(View.GONE);
        negativeView.setVisibility(View.GONE);
        positiveView.setTextColor(ResourceUtil.getColor(R.color.main_sk_history_item_top10_cache));
    }

    /**
     * Same as applyCompactLayout, except the progress bar stays visible and the positive text is
     * white.
     */
    public void applyProgressLayout() {
        progressBar.setVisibility(View.VISIBLE);
        newVersionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimensionPixelOffset(R.dimen.main_sp_14));
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) newVersionView.getLayoutParams();
        layoutParams1.topMargin = ResourceUtil.getDimensionPixelOffset(R.dimen.main_update_new_version_tv_margin_top);
        layoutParams1.bottomMargin = ResourceUtil.getDimensionPixelOffset(R.dimen.main_update_new_version_tv_margin_bottom);
        newVersionView.setLayoutParams(layoutParams1);
        oldVersionView.setVisibility(View.GONE);
        msgView.setVisibility(View.GONE);
        tipsView.setVisibility(View.GONE);
        negativeView.setVisibility(View.GONE);
        positiveView.setTextColor(ResourceUtil.getColor(R.color.main_sk_white_87));
    }

    /**
     * Like applyCompactLayout but leaves the new-version margins unchanged and colours the
     * positive text green.
     */
    public void applyGreenLayout() {
        progressBar.setVisibility(View.GONE);
        newVersionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimensionPixelOffset(R.dimen.main_sp_14));
        oldVersionView.setVisibility(View.GONE);
        msgView.setVisibility(View.GONE);
        tipsView.setVisibility(View.GONE);
        negativeView.setVisibility(View.GONE);
        positiveView.setTextColor(ResourceUtil.getColor(R.color.main_sk_update_dlg_text_green));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_update_dialog);
        initLocalReceiver();

        Params params = getIntent().getParcelableExtra("DialogParams");
        // Without Params, for example a launch that did not come through Builder, the activity
        // closes at once.
        if (null == params) {
            finish();
            return;
        }
        dialogKey = params.key;
        // The map lives only in memory. If the process was restarted since Builder.show, the
        // lookup gives null and the positive button only closes.
        callback = pendingCallbacks.get(dialogKey);

        progressBar = (ProgressBar) findViewById(R.id.update_progressbar);
        oldVersionView = (TextView) findViewById(R.id.update_old_version_tv);
        tipsView = (TextView) findViewById(R.id.update_tips_tv);
        msgView = (TextView) findViewById(R.id.update_msg_tv);
        newVersionView = (TextView) findViewById(R.id.update_new_version_tv);
        negativeView = (TextView) findViewById(R.id.update_negative_bt);
        positiveView = (TextView) findViewById(R.id.update_positive_bt);
        // bindParams writes to every view, so all of them must be found first.
        bindParams(params);
    }


    /**
     * The key into pendingCallbacks for this dialog and the callback found under it; both stay
     * null if onCreate returned early.
     */
    private String dialogKey;
    private ButtonCallback callback;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(mLocalReceiver);
        // A recreated dialog looks its callback up again, so the entry goes only once it is done.
        if (isFinishing()) {
            // When no Params arrived, dialogKey is null, and removing a null key from the HashMap
            // changes nothing.
            pendingCallbacks.remove(dialogKey);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing 0 and 0 turns off the window transition animation; onResume and onStop make the
        // same call.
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

    /**
     * 进行文本显示
     */
    private void bindParams(Params params) {
        newVersionView.setText(params.title);
        positiveView.setText(params.positiveText);
        positiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish only schedules the close, so the callback still runs and receives the
                // positive view. It is skipped when a null callback was stored.
                finish();
                if (null != callback) {
                    callback.onClick(positiveView);
                }
            }
        });
        // Builder has no setter for negativeText, so it arrives null; every layout that applyState
        // can pick hides this view.
        negativeView.setText(params.negativeText);
        negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        applyState(params.type);
    }


    /**
     * Carries the dialog settings in the Intent. Only type, title, the two texts and key are
     * parcelled. context and callback stay on the Builder's instance, so they are null in the copy
     * onCreate receives.
     */
    static class Params implements Parcelable {
        public static final Creator<Params> CREATOR = new Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel in) {
                return new Params(in);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };
        Context context;
        String title;
        String positiveText;
        String negativeText;
        int type;
        ButtonCallback callback;
        String key;

        protected Params() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Params(Parcel) must read the fields back in this same order: type, title,
            // positiveText, negativeText, key.
            dest.writeInt(type);
            dest.writeString(title);
            dest.writeString(positiveText);
            dest.writeString(negativeText);
            dest.writeString(key);
        }

        protected Params(Parcel in) {
            type = in.readInt();
            title = in.readString();
            positiveText = in.readString();
            negativeText = in.readString();
            key = in.readString();
        }
    }


    @Override
    public boolean onBackClick() {
        return true;
    }

    public interface ButtonCallback {
        void onClick(View v);
    }

    /**
     * Each show call makes a new random key and a new map entry, even when the same Builder is
     * shown twice.
     */
    public static class Builder {

        Params params;

        public Builder(Context context) {
            params = new Params();
            params.context = context;
        }

        public Builder setType(int type) {
            params.type = type;
            return this;
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        /**
         * A null callback is still stored, and the positive button then only closes.
         */
        public Builder setPositive(String positiveText, ButtonCallback callback) {
            params.positiveText = positiveText;
            params.callback = callback;
            return this;
        }

        public void show() {
            final Intent intent = new Intent();
            // NEW_TASK lets the start succeed from a context that is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(params.context, UpdateDialog.class);
            String key = UUID.randomUUID().toString();
            // The entry is put in the map before the activity starts, so onCreate can find it.
            pendingCallbacks.put(key, params.callback);
            params.key = key;

            intent.putExtra("DialogParams", params);
            params.context.startActivity(intent);
        }
    }
}
