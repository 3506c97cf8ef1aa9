/*
 * A top-gravity dialog that shows one file's name, type, path, size and owning app, with a confirm
 * button locked through a four-second countdown. show() inflates the layout, fills it in
 * initView() and opens the window through showDialog(). It then starts a Handler timer whose
 * runnable lowers mConfirmCounter once a second and relabels the button. Confirm, cancel and
 * back/outside cancellation each report to the callback with their own analytics code, and
 * dismissal stops the timer. A static flag stops a second dialog of this class from opening,
 * across all instances, while one is being prepared or shown.
 */
package com.smart.cleaner.junk.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.smart.cleaner.base.utils.analytics.bean.FBBigFileEvent;
import com.smart.cleaner.junk.JunkDrawableRes;
import com.smart.cleaner.junk.JunkLayoutRes;
import com.smart.cleaner.junk.JunkStyleRes;
import com.smart.cleaner.junk.JunkViewIds;
import com.smart.cleaner.junk.StringResourceIds;
import com.smart.cleaner.junk.bigfile.BigFileUtils;
import com.smart.cleaner.util.DialogUtils;

import java.io.File;

public class BigFileCheckedNoticeDialog {

    private View mContentView;
    private static boolean hasPrepareOrShowDialog;
    public static final String pageId = "9003";

    /**
     * Reads mFile right away, so show() assigns mFile before calling it. The listeners use mDialog
     * and userCallback only when clicked.
     */
    private void initView(Context context) {
        TextView fileName = (TextView) mContentView.findViewById(JunkViewIds.textViewTitle);
        fileName.setText(mFile.getName());

        TextView fileType = (TextView)mContentView.findViewById(JunkViewIds.textViewTypeDesc);
        fileType.setText(BigFileUtils.getTypeLabel(mFile));

        TextView filePath = (TextView)mContentView.findViewById(JunkViewIds.textViewPathDesc);
        filePath.setText(mFile.getAbsolutePath());

        ((TextView)mContentView.findViewById(JunkViewIds.textViewSizeDesc)).setText(BigFileUtils.getFormattedSize(mFile));

        TextView fileSource = (TextView)mContentView.findViewById(JunkViewIds.textViewSourceDesc);
        String fileSourceValue = BigFileUtils.getAppLabelFromPath(mFile.getAbsolutePath(), context);
        // A null app label falls back to a fixed "no source" string resource.
        if (fileSourceValue != null) {
            fileSource.setText(fileSourceValue);
        } else {
            fileSource.setText(StringResourceIds.junk_advance_dialog_checked_file_no_source);
        }
        String arabStr = context.getString(StringResourceIds.junk_advance_dialog_checked_ps);
        // When the localized PS label is anything other than "PS:", the name, type and path fields
        // are right-aligned.
        if (!arabStr.equals("PS:")) {
            fileName.setGravity(Gravity.RIGHT);
            fileType.setGravity(Gravity.RIGHT);
            filePath.setGravity(Gravity.RIGHT);
        }

        mButtonConfirm = (TextView) mContentView.findViewById(JunkViewIds.buttonConfirm);
        updateConfirmButton(mButtonConfirm, mConfirmCounter);
        mButtonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until the countdown reaches zero.
                if (mConfirmCounter != 0) return;
                // Dismissing also clears the static flag and stops the timer, through the dismiss
                // listener set in show().
                mDialog.dismiss();
                userCallback.onConfirmClick(false, mFile);
                FBBigFileEvent.reportPage(pageId, "3");
            }
        });

        mContentView.findViewById(JunkViewIds.buttonCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                userCallback.onCancelClick(false, mFile);
                FBBigFileEvent.reportPage(pageId, "2");
            }
        });
    }

    private Dialog mDialog;
    private File mFile;
    private UserActionCallback userCallback;
    private TextView mButtonConfirm;

    /**
     * Seconds left on the lock; the button shows this number in its label until it reaches 0.
     */
    private int mConfirmCounter = 4;
    private Handler mHandler;

    /**
     * One second after show, the counter drops from 4 to 3, and so on. The fourth tick reaches 0,
     * shows the plain label and removes any pending tick instead of posting another.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            --mConfirmCounter;
            updateConfirmButton(mButtonConfirm, mConfirmCounter);

            if (mConfirmCounter > 0) {
                countinueTimer();
            } else {
                cancelTimer();
            }
        }
    };


    /**
     * Builds a window with TOP gravity and sets y to the screen height minus the window height,
     * also minus the status bar height on API 22 and below. Returns null if DialogUtils.safeShow()
     * reports failure. The content and size are applied only after the window is shown.
     */
    private AlertDialog showDialog(Context context, View view, int width,
                              int height, boolean cancelable,
                              boolean canceledOnTouchOutside, int animRes) {

        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.x = 0;
        lp.y =context.getResources().getDisplayMetrics().heightPixels - lp.height;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            lp.y = lp.y - BigFileInfoDetailDialog.getStatusBarHeight(context.getResources());
        }
        lp.gravity = Gravity.TOP;
        if (animRes > 0) {
            dialog.getWindow().setWindowAnimations(animRes);
        }

        if (!DialogUtils.safeShow(dialog)) {
            return null;
        }

        dialog.setContentView(view);
        dialog.getWindow().setLayout(width, height);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            dialog.getWindow().setBackgroundDrawable(null);
        }

        // Clearing this flag lets the window take input-method focus.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        return dialog;
    }

    /**
     * At 0 the button shows the plain confirm label with its ready background. Otherwise the count
     * is appended to the label, e.g. "Confirm (3)" if the string reads "Confirm", and the timer
     * background is used.
     */
    private static void updateConfirmButton(TextView button, int counter) {
        if (counter == 0) {
            button.setText(StringResourceIds.junk_advance_dialog_checked_confirm);
            button.setBackgroundResource(JunkDrawableRes.junk_big_file_delete_confirm_ok);
        } else {
            button.setText(String.format("%1$s (%2$d)",
                    button.getContext().getString(StringResourceIds.junk_advance_dialog_checked_confirm), counter));
            button.setBackgroundResource(JunkDrawableRes.junk_big_file_delete_confirm_ok_timer);
        }
    }

    public void cancelTimer() {
        mHandler.removeCallbacks(runnable);
    }

    /**
     * Posts the next tick one second later on mHandler, which show() creates only after the dialog
     * has opened.
     */
    public void countinueTimer() {
        mHandler.postDelayed(runnable, 1000);
    }

    public void show(Context context, File target, UserActionCallback callback) {
        // This static guard is shared by all instances, so a second call is dropped while any
        // dialog of this class is open or being set up.
        if (hasPrepareOrShowDialog) return;
        hasPrepareOrShowDialog = true;

        mContentView = View.inflate(context, JunkLayoutRes.junk_dialog_bigfile_checked_notice, null);

        mFile = target;
        userCallback = callback;
        initView(context);

        DisplayMetrics m = context.getResources().getDisplayMetrics();
        int widthPixels = m.widthPixels;

        // Full screen width, height wrapping the content, cancellable by the back key and by
        // touching outside.
        mDialog = showDialog(context, mContentView, widthPixels,
                WindowManager.LayoutParams.WRAP_CONTENT, true,
                true, JunkStyleRes.Junk_dialog_bigfile_fileinfo);

        // If showing failed, the flag is cleared so a later call can try again, and no timer
        // starts.
        if (mDialog == null) {
            hasPrepareOrShowDialog = false;
            return;
        }
        // Created on the calling thread, which therefore needs a Looper; the ticks run on that
        // thread.
        mHandler = new Handler();
        // The first tick comes after one second; initView() has already set the label to show 4.
        countinueTimer();

        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                hasPrepareOrShowDialog = false;
                cancelTimer();
            }
        });

        // Only back presses and outside touches reach here; they report no action with code 4.
        // Button clicks call dismiss, not cancel, so they never come here.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (userCallback != null) {
                    userCallback.onUserNoAction(mFile);
                }
                FBBigFileEvent.reportPage(pageId, "4");
            }
        });
    }

    /**
     * This class always passes false as the boolean to the first two methods.
     */
    public interface UserActionCallback {
        void onConfirmClick(boolean actived, File target);
        void onCancelClick(boolean actived, File target);
        void onUserNoAction(File target);
    }
}
