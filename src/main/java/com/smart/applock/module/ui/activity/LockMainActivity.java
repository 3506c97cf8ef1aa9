package com.smart.applock.module.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.smart.applock.module.ui.activity.base.BaseActivity;
import com.smart.cleaner.appmgr.applist.LockMainFragment;

import app.lock.core.IdRes;

/**
 * The app lock's main page on its own: the list of apps with their lock switches and the
 * protection header, as LockMainFragment shows it inside the app manager.
 */
public class LockMainActivity extends BaseActivity {

    private static final String FRAGMENT_TAG = "applock_lockmain";

    @Override
    public BaseActivity getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setPageName("a503");
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(IdRes.lock_main_container);
        // Keeps the header with its settings button below the action bar.
        container.setFitsSystemWindows(true);
        setContentView(container);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(IdRes.lock_main_container, LockMainFragment.newInstance(), FRAGMENT_TAG)
                    .commit();
        }
    }
}
