/*
 * Hosts a two-page pager, built by AppPagerAdapter with a reset-mode flag, where a text link
 * switches pages and the start page comes from the saved unlock level. The page listens on the
 * EventBus from creation to destruction. It closes itself with a success toast once a value-1
 * IntHolder arrives and a password is saved. launch starts it in reset mode.
 */
package com.smart.applock.module.ui.activity.password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.lock.core.IdRes;
import app.lock.core.LayoutRes;
import app.lock.core.StringRes;
import app.model.IntHolder;
import app.report.PageEventReporter;
import app.lock.core.config.LockConfig;
import app.config.CleanerConfig;

import com.smart.applock.module.ui.activity.base.BaseActivity;
import com.smart.applock.module.ui.adapter.AppPagerAdapter;
import com.smart.applock.module.ui.widget.NoTouchScrollViewPager;
import com.smart.cleaner.util.ToastUtil2;
import com.smart.mig.commonframework.base.BaseApplication;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class PasswordResetActivity extends BaseActivity
{
    private NoTouchScrollViewPager viewPager;
    private TextView switchText;
    /**
     * Read from the type extra: 0 when the extra is absent and 1 when started through launch,
     * which turns on reset mode in the pager adapter.
     */
    private int type;

    public PasswordResetActivity()
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setPageName("a513");
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_passwordreset);
        type = getIntent().getIntExtra("type", 0);
        // Registered here and unregistered in onDestroy, so setPasswordSuccess receives events
        // only while the page exists.
        EventBus.getDefault().register(this);
        initViews();

    }


    private void initViews() {
        viewPager = findViewById(IdRes.passwordreset_viewpager);
        switchText = findViewById(IdRes.passwordreset_switch_tv);
        switchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text toggles between the two pages and reports a different event code for
                // each direction.
                if (viewPager.getCurrentItem() == 0) {
                    viewPager.setCurrentItem(1);
                    PageEventReporter.reportPageState(getPageName(), "121");
                } else {
                    viewPager.setCurrentItem(0);
                    PageEventReporter.reportPageState(getPageName(), "122");
                }
            }
        });
        viewPager.setScanScroll(false);
        viewPager.setAdapter(new AppPagerAdapter(getSupportFragmentManager(), isResetMode()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The label follows the position passed to onPageScrolled: 0 shows number_unlock,
                // and any other page shows pattern_unlock.
                if (position == 0) {
                    switchText.setText(StringRes.number_unlock);
                } else {
                    switchText.setText(StringRes.pattern_unlock);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        int unlockLevel = CleanerConfig.getInstance(BaseApplication.getContext()).getUnlockLevel();
        // Unlock level 2 opens page 0 and level 1 opens page 1; any other value leaves the pager
        // on its first page.
        if(unlockLevel == 2) {
            viewPager.setCurrentItem(0);
        }else if(unlockLevel == 1) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public BaseActivity getContext() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void setPasswordSuccess(IntHolder holder) {
        // Only value 1, with a password now saved, closes the page; other values, such as the 2
        // that ForgetPassWordActivity posts, are ignored.
        if (holder.getValue() == 1) {
            if (LockConfig.getInstance(getBaseContext()).isPasswordSet()) {
                ToastUtil2.showToast(StringRes.pwdset_toast_setsuccess);
                finish();
            }
        }
    }


    public boolean isResetMode() {
        return type == 1;
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, PasswordResetActivity.class);
        intent.putExtra("type", 1);
        context.startActivity(intent);
    }

}
