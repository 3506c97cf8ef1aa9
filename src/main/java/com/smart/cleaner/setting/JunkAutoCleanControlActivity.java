/*
 * A settings screen for automatic junk cleaning. It shows a switch holding the stored enabled
 * state and a coloured summary of past auto-clean runs, which is rebuilt on every resume. Turning
 * the feature on takes effect at once. Turning it off always goes through a dialog, and the
 * `confirmed` flag picks which one; only accepting the suggestion dialog opened from the bottom
 * text sets that flag. Every toggle, dialog outcome, suggestion and the screen's destruction
 * reports an event tagged with the page entry.
 */
package com.smart.cleaner.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.data.AppUsageInfo;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.junk.autoclean.AutoCleanPrefs;
import com.smart.cleaner.junk.autoclean2.AutoCleanDialogs;
import com.smart.cleaner.setting.autoclean.AutoCleanToggle;
import com.smart.cleaner.setting.view.SlideSwitch;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.android.browser.util.ToastUtil;
import com.smart.phone.cleaner.R;

public class JunkAutoCleanControlActivity extends BaseActivity {
    /**
     * The switch only shows state here: clicks arrive through the delegate view, and the handlers
     * call setState by hand after changing the stored setting.
     */
    private SlideSwitch switchButton; //开关按钮
    /**
     * Set to true only when the user accepts the suggestion from suggestAutoClean. It is not saved
     * anywhere, so each new instance of this screen starts at false and uses the suggestion dialog
     * when turning off.
     */
    private boolean confirmed = false;

    /**
     * Nothing changes until the user accepts a dialog. The last report argument records which path
     * was taken: "1" for the confirm dialog, "2" for the suggestion dialog.
     */
    private void confirmTurnOff() {
        if (confirmed) {
            AutoCleanDialogs.showConfirmDialog(JunkAutoCleanControlActivity.this, new Runnable() {
                @Override
                public void run() {
                    AutoCleanToggle.toggleAutoClean("5033", false);
                    switchButton.setState(false);
                    FBPageEvent.simpleReport(getPageEntry(), "5033", "2", "1");
                }
            });
        } else {
            AutoCleanDialogs.showSuggestDialog(JunkAutoCleanControlActivity.this, 1, new Runnable() {
                @Override
                public void run() {
                    AutoCleanToggle.toggleAutoClean("5033", false);
                    switchButton.setState(false);
                    FBPageEvent.simpleReport(getPageEntry(), "5033", "2", "2");
                }
            });
        }
    }

    /**
     * 显示自动清理的统计信息
     */
    private void showAutoCleanStats() {
        // Four text pieces joined around the live values, giving: part1, count part2, part3 size,
        // part4 time.
        String part1 = ResourceUtil.getStringOrEmpty(R.string.main_junk_auto_clean_control_1);
        String part2 = ResourceUtil.getStringOrEmpty(R.string.main_junk_auto_clean_control_2);
        String part3 = ResourceUtil.getStringOrEmpty(R.string.main_junk_auto_clean_control_3);
        String part4 = ResourceUtil.getStringOrEmpty(R.string.main_junk_auto_clean_control_4);

        TextView tvMiddle = (TextView) findViewById(R.id.tv_middle);
        int color = Color.parseColor("#2488FD");

        int count = AutoCleanPrefs.getAutoCleanCount();
        // setText replaces the whole text before the appends. Without it, each onResume would add
        // another copy of the summary.
        tvMiddle.setText(part1);

        // The count goes between spaces and the colour covers part2 as well. For example, a count
        // of 3 colours " 3 " followed by part2.
        SpannableString span = new SpannableString(" " + count + " " + part2);
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMiddle.append(span);
        tvMiddle.append(",  ");
        // The size segment and its comma are left out when the stored size is zero, so the text
        // runs from the count straight to the time.
        if (AutoCleanPrefs.getAutoCleanSize() != 0) {
            String autoCleanSizeText = AutoCleanPrefs.getAutoCleanSizeText();
            tvMiddle.append(part3);
            span = new SpannableString(" " + autoCleanSizeText + " ");
            span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvMiddle.append(span);
            tvMiddle.append(", ");
        }


        String autoCleanTimeText = AutoCleanPrefs.getAutoCleanTimeText();
        tvMiddle.append(part4 + " ");
        span = new SpannableString(autoCleanTimeText);
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMiddle.append(span);
    }

    /**
     * Accepting this suggestion does not switch anything. It only sets `confirmed` and shows a
     * toast, which changes the dialog shown on a later turn-off.
     */
    private void suggestAutoClean() {
        FBPageEvent.simpleReport(getPageEntry(), "5033", "3");
        AutoCleanDialogs.showSuggestDialog(JunkAutoCleanControlActivity.this, 2, new Runnable() {
            @Override
            public void run() {
                confirmed = true;
                ToastUtil.showToast(R.string.main_junk_auto_clean_suggest_toast, 0);
            }
        });
    }

    /**
     * Reads the page entry from the inherited report entries; every event on this screen is tagged
     * with it.
     */
    public String getPageEntry() {
        return reportEntrys.pageEntry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_auto_clean);
        getActionBarCompat().setHomeButtonEnabled(true);
        getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        getActionBarCompat().setTitle(ResourceUtil.getStringOrEmpty(R.string.junk_auto_clean));

        //开启状态
        switchButton = (SlideSwitch) findViewById(R.id.switch_button);
        // The starting state comes from AppUsageInfo, while the statistics come from
        // AutoCleanPrefs.
        boolean autoClean = AppUsageInfo.getInstance().isAutoCleanEnabled();
        switchButton.setState(autoClean);
        findViewById(R.id.tv_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                suggestAutoClean();
            }
        });
        // The decision uses the switch's current visual state. Off turns the feature on at once;
        // on leads to a confirmation dialog.
        findViewById(R.id.view_switch_delegate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!switchButton.isOpen()) {
                    AutoCleanToggle.toggleAutoClean("5033", true);
                    switchButton.setState(true);
                    FBPageEvent.simpleReport(getPageEntry(), "5033", "1");
                } else {
                    confirmTurnOff();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FBPageEvent.simpleReport(getPageEntry(), "5033", "4");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The summary is refreshed on every resume, so counts updated while the user was away
        // appear when they return.
        showAutoCleanStats();
    }
}
