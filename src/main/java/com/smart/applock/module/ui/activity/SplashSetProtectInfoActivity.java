/*
 * Hosts two password setup pages in a pager whose swiping is turned off, so the page changes only
 * through the right-hand text in the back bar. A launch through start() sets type to 1; that value
 * is passed to the pager adapter and hides the tip text, and any other launch leaves type at 0.
 * When an IntHolder event with value 1 arrives, the first completed setup marks setup done and
 * opens the lock screen in skip mode. Later setups open the main page instead, and the activity
 * finishes either way.
 */
package com.smart.applock.module.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.smart.applock.module.ui.activity.base.BaseActivity;
import com.smart.applock.module.ui.adapter.AppPagerAdapter;
import com.smart.applock.module.ui.widget.NoTouchScrollViewPager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import app.lock.core.IdRes;
import app.lock.core.LayoutRes;
import app.lock.core.StringRes;
import app.model.IntHolder;
import app.report.FunEventReporter;
import app.lock.core.config.LockConfig;

public class SplashSetProtectInfoActivity extends BaseActivity{
    private NoTouchScrollViewPager viewPager;
    private TextView rightTextView;
    private int type =0;

    @Override
    public BaseActivity getContext() {
        return SplashSetProtectInfoActivity.this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_splash_set_protect_info);
        // Must be read before applyTransparentStatusBar, which calls initBackView and so depends
        // on type.
        type = getIntent().getIntExtra("type",0);
        EventBus.getDefault().register(this);
        applyTransparentStatusBar();
    }

    private void applyTransparentStatusBar() {
        viewPager = (NoTouchScrollViewPager) findViewById(IdRes.splash_set_password_viewpager);
        if(getBackView() != null){
            // Without a back view or its right text, the pager still works, but the page cannot be
            // switched and the label is not updated.
            rightTextView = (TextView) getBackView().findViewById(IdRes.back_view_default_right_text_view);
            if(rightTextView != null) {
                rightTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips between the two pages: page 0 goes to 1, and any other page goes
                        // to 0.
                        viewPager.setCurrentItem(viewPager.getCurrentItem() == 0 ? 1 : 0);
                    }
                });
            }
        }
        viewPager.setScanScroll(false);
        viewPager.setAdapter(new AppPagerAdapter(getSupportFragmentManager(), initBackView()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The label follows the page being scrolled: position 0 shows the number_unlock
                // text, and any other position shows pattern_unlock.
                if(rightTextView == null) {
                    return;
                }
                if(position == 0) {
                    rightTextView.setText(StringRes.number_unlock);
                } else {
                    rightTextView.setText(StringRes.pattern_unlock);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (initBackView()) {
            // INVISIBLE keeps the tip's space in the layout, so the pages do not shift up.
            findViewById(IdRes.tip_text).setVisibility(View.INVISIBLE);
        }
    }

    /*
     * 设置密码成功，启动应用锁主页面
     * */
    private void openLockMain() {
        Intent intent = new Intent(SplashSetProtectInfoActivity.this, LockMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /*
     * 设置密码成功，以跳过模式打开锁屏页面
     * */
    private void openLockWithSkip() {
        Intent intent = new Intent(SplashSetProtectInfoActivity.this, LockActivity.class);
        // LockActivity receives the action_skip extra set to 2, and any open
        // RecommendGuideActivity instances are closed afterwards.
        intent.putExtra("action_skip", 2);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finishActivitiesOfClass(RecommendGuideActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void setPasswordSuccess(IntHolder event) {
        // Only value 1 acts. The setup flag is written before the lock screen opens, so a later
        // success goes to the main page instead.
        if (event.getValue() == 1) {
            if (LockConfig.get(getBaseContext()).isSetupDone()) {
                openLockMain();
            } else {
                LockConfig.get(getBaseContext().getApplicationContext()).setSetupDone(true);
                FunEventReporter.reportFunDefault("10");
                openLockWithSkip();
            }
            finish();
        }
    }

    public boolean initBackView() {
        // True only for type 1, which start() sets.
        if (type == 1) {
            return true;
        }
        return false;
    }

    public static void start(Context context){
        // Always launches with type 1, so the adapter receives true and the tip is hidden.
        Intent intent=new Intent(context,SplashSetProtectInfoActivity.class);
        intent.putExtra("type",1);
        context.startActivity(intent);
    }
}
