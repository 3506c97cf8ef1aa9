/*
 * Decides when the score dialog may appear, and shows it with a formatted size as its message,
 * recording each successful showing through PreferenceUtil.
 */
package com.smart.cleaner.main.homead;

import android.app.Activity;

import com.smart.cleaner.setting.rate.RateConfig;
import com.smart.cleaner.setting.view.ScoreDialog;
import com.smart.cleaner.util.PreferenceUtil;
import com.smart.cleaner.util.SizeFormatter;

public class ShortcutPromptHelper {

    /**
     * The show count and the time of this dialog are only recorded when show() returns normally.
     * An exception is swallowed and nothing is counted.
     */
    public static void showSizeDialog(Activity context, long totlesize) {
        ScoreDialog mDialog = new ScoreDialog(context);
        // The listener body is empty, so picking a score triggers no action from this helper.
        mDialog.setOnScoreSelectedListener(new ScoreDialog.OnScoreSelectedListener() {
            @Override
            public void onScoreSelected(int score) {
            }
        });
        mDialog.setMessage(SizeFormatter.formatSize(totlesize, 2));
        try {
            mDialog.show();
            PreferenceUtil.setScoreDialogShowTimes(PreferenceUtil.getScoreDialogShowTimes() + 1);
            PreferenceUtil.updateCoreTimeAfterLastTime();// 记录本次弹窗时间
        } catch (Exception e) {
        }
    }

    /**
     * Returns false after a star click, for filtered languages, when the rate config disables the
     * dialog, or after two showings. After exactly one showing it returns true only once more than
     * 20 hours (72,000,000 ms) have passed since the recorded time. Before any showing it returns
     * true.
     */
    public static boolean shouldShowShortcutPrompt() {
        if (PreferenceUtil.getScoreDialogStarClick() > 0) {
            return false;
        }
        if (RateConfig.isLanguageFiltered()) {
            return false;
        }
        if (RateConfig.isNoShow()) {
            return false;
        }
        if (PreferenceUtil.getScoreDialogShowTimes() >= 2) {
            return false;
        } else if (PreferenceUtil.getScoreDialogShowTimes() == 1) {
            long lastLockScreenShowTime = PreferenceUtil.getCoreTimeAfterLastTime();
            return System.currentTimeMillis() - lastLockScreenShowTime > 20 * 60 * 60 * 1000L;
        } else {
            return true;
        }
    }
}
