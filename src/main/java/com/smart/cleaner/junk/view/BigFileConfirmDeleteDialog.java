/*
 * A dialog that asks the user to confirm deleting the selected big files, then turns into a
 * success card. show() inflates the layout, opens it at 80% of the screen width and wires both
 * buttons to onClick(). Confirm sets hasStateOver, hides the confirm contents and inflates the
 * success stub with the file count and formatted size. The confirm container then shrinks toward
 * the success card's size and the card bounces; when the bounce ends, the callback's onConfirm()
 * runs and the dialog dismisses 1.2 seconds later. A static flag blocks a second dialog of this
 * class until dismissal.
 */
package com.smart.cleaner.junk.view;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.smart.cleaner.base.utils.analytics.bean.FBBigFileEvent;
import com.smart.cleaner.junk.JunkLayoutRes;
import com.smart.cleaner.junk.JunkViewIds;
import com.smart.cleaner.junk.StringResourceIds;
import com.smart.cleaner.junk.bigfile.BigFileUtils;
import com.smart.cleaner.util.DialogUtils;
import com.smart.cleaner.util.ResourceUtil;

public class BigFileConfirmDeleteDialog implements View.OnClickListener {
    private View mContentView;
    private UserActionCallback userActionCallback;
    private Dialog mDialog;
    private int mSelectedFileCount;
    private long mSelectedFileSize;

    /**
     * Set once confirm is pressed; after that, every button click is ignored and no analytics are
     * sent again.
     */
    private boolean hasStateOver = false;
    public static final String pageId = "9004";

    private static boolean hasPrepareOrShowDialog;

    /**
     * Six evenly spaced keyframes over 400ms, so each step lasts 80ms. scaleY overshoots to 1.2
     * and scaleX to 1.1 before both settle at 1.0.
     */
    private void doDuangAnimation(final View successView) {
        final View targetView = successView.findViewById(JunkViewIds.layout);
        ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(targetView,
                PropertyValuesHolder.ofFloat("scaleX", 0.75f, 0.925f, 1.1f,
                        0.973f, 1.016f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 0.65f, 0.925f, 1.2f,
                        0.960f, 1.023f, 1.0f)).setDuration(400);
        oa.setInterpolator(new LinearInterpolator());
        oa.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onConfirm() runs at the end of the bounce, not when the button is pressed.
                if (BigFileConfirmDeleteDialog.this.userActionCallback != null) {
                    BigFileConfirmDeleteDialog.this.userActionCallback.onConfirm();
                }
                // Keeps the success card on screen for 1200ms before closing.
                targetView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDialog.dismiss();
                    }
                }, 1200);
            }
        });
        oa.start();
    }

    private void doScaleAnimation() {
        hasStateOver = true;
        // Back presses and outside touches can no longer cancel the dialog during the success
        // animation.
        mDialog.setCancelable(false);
        final ViewGroup confirmView = (ViewGroup) mContentView.findViewById(JunkViewIds.layout_confirm);
        // ViewStub.inflate() works only once; hasStateOver stops a second confirm click from
        // reaching it.
        final View successView = ((ViewStub) mContentView.findViewById(JunkViewIds.layout_success)).inflate();
        fillSuccessText(successView);
        for (int i = 0; i < confirmView.getChildCount(); ++i) {
            confirmView.getChildAt(i).setVisibility(View.INVISIBLE);
        }

        // Posting delays the measurement until the success card has been laid out and has a real
        // size.
        successView.post(new Runnable() {

            @Override
            public void run() {

                // For example, a 600x300 success card over an 800x400 confirm container gives 0.75
                // on both axes, reached in 90ms.
                float scaleX = (float) successView.getWidth() / confirmView.getWidth();
                float scaleY = (float) successView.getHeight() / confirmView.getHeight();

                ViewPropertyAnimatorCompat bvp = ViewCompat.animate(confirmView);
                bvp.scaleX(scaleX);
                bvp.scaleY(scaleY);
                bvp.setDuration(90);
                bvp.start();

                doDuangAnimation(successView);
            }
        });

    }

    private void fillSuccessText(View success) {
        TextView countTv = (TextView) success.findViewById(JunkViewIds.tv_count);
        countTv.setText(String.format(ResourceUtil.getStringOrEmpty(StringResourceIds.junk_bigfile_delete_success_count_text), mSelectedFileCount));
        TextView sizeTv = (TextView) success.findViewById(JunkViewIds.tv_size);
        sizeTv.setText(BigFileUtils.formatSize(mSelectedFileSize));
    }

    /**
     * Shows the window first, then sets the content and size, with no repositioning. Returns null
     * when DialogUtils.safeShow() fails.
     */
    static AlertDialog showDialog(Context context, View view, int width, int height, boolean cancelable, boolean canceledOnTouchOutside) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        if (!DialogUtils.safeShow(dialog)) {
            return null;
        }

        dialog.setContentView(view);
        dialog.getWindow().setLayout(width, height);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            dialog.getWindow().setBackgroundDrawable(null);
        }
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        return dialog;
    }

    @Override
    public void onClick(View view) {
        if (hasStateOver) {
            return;
        }

        // Cancel dismisses first, and the dismiss listener clears the static flag; then the
        // callback is told. This path does not fire the cancel listener, so onNoAction() is not
        // called.
        int id = view.getId();
        if (id == JunkViewIds.tv_cancel) {
            mDialog.dismiss();
            if (userActionCallback != null)
                userActionCallback.onCancelClicked();
        } else if (id == JunkViewIds.tv_confirm) {
            doScaleAnimation();
        }

        // Analytics: code 1 for cancel and code 2 for confirm, sent after the action has started.
        int et = view.getId();
        if (et == JunkViewIds.tv_cancel) {
                FBBigFileEvent.reportPage(pageId, "1");
        } else if (et == JunkViewIds.tv_confirm) {
                FBBigFileEvent.reportPage(pageId, "2");

        }

    }

    public interface UserActionCallback {
        void onConfirm();
        void onCancelClicked();
        void onNoAction();
    }

    public void show(Context context, int selectedFileCount,
                     long selectedFileSize, final UserActionCallback callback) {

        if (hasPrepareOrShowDialog) return;
        hasPrepareOrShowDialog = true;

        this.mSelectedFileCount = selectedFileCount;
        this.mSelectedFileSize = selectedFileSize;
        this.userActionCallback = callback;

        mContentView = View.inflate(context, JunkLayoutRes.junk_dialog_bigfile_delete_confirm, null);

        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        // Integer arithmetic divides before it multiplies, e.g. 1085px gives 1085 / 10 = 108, then
        // 864px.
        mDialog = showDialog(context, mContentView, widthPixels/ 10 * 8, WindowManager.LayoutParams.WRAP_CONTENT, true, true);

        // These listeners are attached even when showing failed, because this runs before the null
        // check.
        mContentView.findViewById(JunkViewIds.tv_cancel).setOnClickListener(this);
        mContentView.findViewById(JunkViewIds.tv_confirm).setOnClickListener(this);

        // On failure the flag is cleared so a later call can show the dialog again.
        if (mDialog == null) {
            hasPrepareOrShowDialog = false;
        } else {
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    hasPrepareOrShowDialog = false;
                }
            });
        }

        if (mDialog != null) {
            // Fires only on back presses or outside touches made before confirm, and calls
            // onNoAction() on the callback passed to show().
            mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (callback != null) {
                        callback.onNoAction();
                    }
                }
            });
        }
    }
}
