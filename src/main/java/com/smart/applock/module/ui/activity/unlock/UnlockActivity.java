/*
 * Common base for the unlock screens. It sets the subclass layout, registers on the event bus,
 * reads the launch source from the _from extra and has the subclass build its input views. The
 * source decides how back works, which title and back icon show on start, and whether the screen
 * finishes on pause. Every variant finishes on stop, and a bus value of 2 finishes it as well.
 */
package com.smart.applock.module.ui.activity.unlock;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.smart.applock.module.ui.activity.base.BaseActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import app.lock.core.StringRes;
import app.model.IntHolder;

public abstract class UnlockActivity extends BaseActivity {
    /**
     * Empty or null means the source is unknown. Each isFrom check reloads it from the intent
     * while it stays empty; a missing extra yields null there, which TextUtils.isEmpty also treats
     * as empty.
     */
    private String fromSource = "";

    protected boolean isFromDoor() {
        if (TextUtils.isEmpty(fromSource)) {
            if (getIntent() != null && getIntent().getExtras() != null) {
                fromSource = getIntent().getExtras().getString("_from");
            }
        }
        return TextUtils.isEmpty(fromSource) ? false : fromSource.equals("door");
    }

    protected boolean isFromEmailUnset() {
        if (TextUtils.isEmpty(fromSource)) {
            if (getIntent() != null && getIntent().getExtras() != null) {
                fromSource = getIntent().getExtras().getString("_from");
            }
        }
        return TextUtils.isEmpty(fromSource) ? false : fromSource.equals("email_unset");
    }

    protected boolean isFromSpaceManager() {
        if (TextUtils.isEmpty(fromSource)) {
            if (getIntent() != null && getIntent().getExtras() != null) {
                fromSource = getIntent().getExtras().getString("_from");
            }

        }
        return TextUtils.isEmpty(fromSource) ? false : fromSource.equals("space_manager");
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void finishSplash(IntHolder input) {
        int value = input.getValue();
        if (2 == value) {
            // finish the unlock activity
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Space manager is checked first and posts 4 before going back. The door source also
        // closes every activity through finishAllActivities. All other sources only go back.
        if (isFromSpaceManager()) {
            EventBus.getDefault().post(new IntHolder(4));
            super.onBackPressed();
        } else if (isFromDoor()) {
            super.onBackPressed();
            finishAllActivities();
        } else if (isFromEmailUnset()) {
            super.onBackPressed();
        } else { // finish self when press back button
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setPageName("a511");
        super.onCreate(savedInstanceState);
        // The content view must be set before applyTransparentStatusBar, which looks up stubs
        // inside this layout.
        setContentView(initBackView());
        EventBus.getDefault().register(this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            String targetPkgName = getIntent().getExtras().getString("_pkgname");
            String appName = getIntent().getExtras().getString("_appname");
            // Falls back to an empty string when the extra is absent.
            fromSource = getIntent().getExtras().getString("_from", "");
        }

        // Subclasses inflate their stubs and assign their input views here, so the back view calls
        // below run after the subclass setup.
        applyTransparentStatusBar();
        getBackView().setBackIconVisible(View.VISIBLE);
        getBackView().setTitleBackClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Inflates the unlock views and sets up the password input.
     */
    protected abstract void applyTransparentStatusBar();

    /**
     * Returns the layout resource used as content view.
     */
    protected abstract int initBackView();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Space manager launches end as soon as the screen is paused; other sources stay until
        // onStop.
        if (isFromSpaceManager()) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The space manager source shows the app name and hides the back icon; every other source
        // shows the lock title and a visible back icon.
        if (isFromSpaceManager()) {
            getBackView().getTitleTextView().setText(StringRes.app_name);
            getBackView().setBackIconVisible(View.GONE);
        } else {
            getBackView().getTitleTextView().setText(StringRes.lock_app_name);
            getBackView().setBackIconVisible(View.VISIBLE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            onSdk23Start();
        }
    }


    private void onSdk23Start() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        this.finish();
    }
}
