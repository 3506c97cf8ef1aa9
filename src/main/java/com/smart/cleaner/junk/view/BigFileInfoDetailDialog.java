/*
 * Shows a popup with the details of one large file, placed at a given vertical offset so it sits
 * over the tapped list row. show() inflates a fresh layout and stores the file, checked state and
 * callback, and setView() fills the views and wires the clicks. showDialog() then creates the
 * window, and startInAnim() grows the clipped content while the surrounding area fades in. Every
 * close runs through startOutAnim(), which collapses and fades the content and then dismisses or
 * cancels before it calls the callback. The static inShowingAnimation flag is shared by all
 * instances, and the per-instance inExitingAnimation flag blocks clicks while the popup is
 * closing.
 */
package com.smart.cleaner.junk.view;

import device.core.cloud.CloudQuery;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.cleaner.base.utils.analytics.bean.FBBigFileEvent;
import com.smart.cleaner.junk.ColorResourceIds;
import com.smart.cleaner.junk.JunkLayoutRes;
import com.smart.cleaner.junk.JunkStyleRes;
import com.smart.cleaner.junk.JunkViewIds;
import com.smart.cleaner.junk.StringResourceIds;
import com.smart.cleaner.junk.bigfile.BigFileUtils;
import com.smart.cleaner.junk.scan.FileQueries;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.DialogUtils;
import com.smart.cleaner.util.ResourceUtil;

import java.io.File;

import device.core.cloud.CloudQuery;

public class BigFileInfoDetailDialog {

    /**
     * Sent with every analytics report from this popup, together with an action code: "1" or "2"
     * for the new checked state, "3" for a path click, "4" for an open click and "5" when the
     * dialog is cancelled.
     */
    public static final String pageId = "9002";

    private View mContentView;

    private Callback mCallback;

    private Dialog mDialog;

    private File mFile;
    private boolean mChecked;
    /**
     * The window's y offset in pixels, measured from the top because of the TOP gravity set in
     * showDialog; show() may reduce it by the status bar height.
     */
    private int mItemViewY;

    private ImageView iconIv;
    private TextView fileNameTv;
    private TextView fileTypeTv;
    private TextView fileSizeTv;
    private ImageView checkedIv;
    private View checkLayout;
    private TextView descTv;
    private TextView pathTv;
    private View openBtn;

    /**
     * Static, so one instance that is still animating in makes show() on any instance return
     * early. It is cleared when the clip animation ends, at the end of an exit animation, or when
     * no dialog could be created.
     */
    private static boolean inShowingAnimation;
    /**
     * Reset on each show() and set when startOutAnim() begins; the check, open and path click
     * handlers ignore taps while it is true.
     */
    private boolean inExitingAnimation = false;

    /**
     * Looks up the file's parent directory in the cloud query and keeps only the first matching
     * item. Its language key is then resolved to a display name, and a null result from any step
     * yields null.
     */
    @SuppressWarnings("ConstantConditions")
    private String getFileDescription() {
        String parentPath = mFile.getParent();
        CloudQuery.ResidualItem[] items = this.query.queryItems(parentPath, false, true, null);
        if (items == null || items.length == 0) {
            return null;
        }
        CloudQuery.ItemQuery query = items[0].itemQuery;
        if (query == null) {
            return null;
        }
        CloudQuery.LanguageInfo languageInfo = this.query.queryLanguage(query.languageKey, null);
        return languageInfo != null ? languageInfo.name : null;
    }

    /**
     * Reads the platform status_bar_height dimension. A missing resource throws, and a size below
     * 1 is turned into a thrown exception on purpose, so both cases fall back to 26 dp.
     */
    public static int getStatusBarHeight(Resources res) {
        try {
            int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
            int score = res.getDimensionPixelSize(resourceId);
            if (score < 1) {
                throw new Exception("");
            }
            return score;
        } catch (Exception e) {
            return DensityUtils.dpToPx(26.0F);
        }
    }

    /**
     * A blank or null description hides the text view and removes 12 dp from its parent's top
     * padding to close the gap. The layout is inflated anew on each show(), so the reduction is
     * never applied twice to the same view.
     */
    private void handleFileDesc() {
        final String desc = getFileDescription();
        if (desc == null || desc.trim().isEmpty()) {
            descTv.setVisibility(View.GONE);
        } else {
            descTv.setText(desc);
        }
        if (descTv.getVisibility() != View.VISIBLE) {
            ViewGroup descLayout = (ViewGroup) descTv.getParent();
            descLayout.setPadding(
                    descLayout.getPaddingLeft(),
                    descLayout.getPaddingTop() - DensityUtils.dpToPx(12.0F),
                    descLayout.getPaddingRight(),
                    descLayout.getPaddingBottom()
            );
        }
    }

    /**
     * Needs mFile and mChecked to be set first, and it must bind fileNameTv and checkedIv before
     * toggleCheckedIv() uses them; show() calls it before the dialog exists.
     */
    private void setView() {
        iconIv = mContentView.findViewById(JunkViewIds.iv_file_type);
        fileNameTv = mContentView.findViewById(JunkViewIds.tv_file_name);
        fileTypeTv = mContentView.findViewById(JunkViewIds.tv_file_type);
        fileSizeTv = mContentView.findViewById(JunkViewIds.tv_file_size);
        checkedIv = mContentView.findViewById(JunkViewIds.iv_check);
        checkLayout = mContentView.findViewById(JunkViewIds.layout_check);
        descTv = mContentView.findViewById(JunkViewIds.tv_desc);
        pathTv = mContentView.findViewById(JunkViewIds.tv_path);
        openBtn = mContentView.findViewById(JunkViewIds.tv_open);

        // init data
        iconIv.setImageResource(BigFileUtils.getFileIcon(mFile));
        fileNameTv.setText(BigFileUtils.getFileName(mFile));
        fileTypeTv.setText(String.format(
                ResourceUtil.getStringOrEmpty(StringResourceIds.junk_bigfile_type_prefix),
                BigFileUtils.getTypeLabel(mFile)
        ));
        fileSizeTv.setText(BigFileUtils.getFormattedSize(mFile));
        pathTv.setText(mFile.getAbsolutePath());
        toggleCheckedIv();
        handleFileDesc();

        // Click Events
        checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inExitingAnimation) { // avoid event conflicts
                    return;
                }
                // Flips the state, repaints the row and tells the callback, then closes with
                // dismiss; the report sends "1" when the file is now checked and "2" when it is
                // not.
                mChecked = !mChecked;
                toggleCheckedIv();
                mCallback.onCheckedChanged(mFile, mChecked);
                startOutAnim(false, false, true);
                FBBigFileEvent.reportPage(pageId, mChecked ? "1" : "2");
            }
        });
        openBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inExitingAnimation) { // avoid event conflicts
                    return;
                }
                // The popup closes first; onOpenBtnClicked only fires in the exit animation's end
                // listener, after the dialog is gone.
                startOutAnim(true, false, true);
                FBBigFileEvent.reportPage(pageId, "4");
            }
        });
        View goPathLayout = (View) pathTv.getParent();
        goPathLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inExitingAnimation) { // avoid event conflicts
                    return;
                }
                // Unlike the other actions, this notifies the callback at once and leaves the
                // popup open.
                if (mCallback != null) {
                    mCallback.onPathClicked(mFile);
                }
                FBBigFileEvent.reportPage(pageId, "3");
            }
        });
        // click outside layout - close
        mContentView.findViewById(JunkViewIds.layout_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes by cancel rather than dismiss, so the cancel listener set in show()
                // reports "5"; this handler does not check inExitingAnimation.
                startOutAnim(false, false, false);
            }
        });
    }

    /**
     * Returns null without showing anything when DialogUtils rejects the dialog. The window
     * attributes are edited before show(), so they apply when the window is first added.
     */
    private AlertDialog showDialog(final Context context, final View v, final int x, final int y,
                                   final int width, final int height, final boolean canceledOnBackButton,
                                   final boolean canceledOnTouchOutside, final int animRes) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(canceledOnBackButton);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.x = x;
        lp.y = y;
        lp.gravity = Gravity.TOP;
        if (animRes > 0) {
            dialog.getWindow().setWindowAnimations(animRes);
        }
        if (!DialogUtils.isDialogValid(dialog)) {
            return null;
        }
        // setContentView comes after show() because AlertDialog installs its own content when
        // first shown, which would replace a view set earlier; setLayout then applies the
        // requested width and height.
        dialog.show();
        dialog.setContentView(v);
        dialog.getWindow().setLayout(width, height);
        // Only on API 21 and above is the window background removed, so just the inflated view
        // draws.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            dialog.getWindow().setBackgroundDrawable(null);
        }
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        return dialog;
    }

    /**
     * The content starts at a visible height of 0. The animation is posted so it runs after the
     * view has been laid out, then grows to full height in 150 ms while the outer area fades in
     * over the same time.
     */
    private void startInAnim() {

        inShowingAnimation = true;

        final ClipAnimationLayout layoutClip = mContentView.findViewById(JunkViewIds.layout_clip);
        layoutClip.setShowingHeightNow(0);
        layoutClip.post(new Runnable() {
            @Override
            public void run() {
                layoutClip.startAnim(1f, 150, new Runnable() {
                    @Override
                    public void run() {
                        inShowingAnimation = false;
                    }
                });
                // Also show the click-outside-to-close area.
                final View layoutOutside = (View) layoutClip.getParent();
                layoutOutside.setAlpha(0f);
                ViewPropertyAnimatorCompat anim = ViewCompat.animate(layoutOutside);
                anim.alpha(1f);
                anim.setDuration(150L);
                anim.start();
            }
        });
    }

    // @param usefull : dismiss the dialog if true, otherwise cancel it.
    private void startOutAnim(final boolean fromOpenBtnClick, final boolean fromPathClick,
                              final boolean usefull) {
        // The two "from" flags pick which callback runs after closing, and they cannot both be
        // set.
        if (fromOpenBtnClick && fromPathClick) {
            throw new IllegalStateException("error : both true");
        }

        this.inExitingAnimation = true;

        final ClipAnimationLayout layoutClip = mContentView.findViewById(JunkViewIds.layout_clip);
        // The content collapses in 100 ms, while the outer fade waits 50 ms and lasts 100 ms, so
        // the dialog closes about 150 ms after the start, once the collapse has finished.
        layoutClip.startAnim(0f, 100, null);  // start anim
        // make outside-area fadeOut
        final View layoutOutside = (View) layoutClip.getParent();
        ViewPropertyAnimatorCompat anim = ViewCompat.animate(layoutOutside);
        anim.alpha(0f);
        anim.setDuration(100L);
        anim.setStartDelay(50L);
        anim.setListener(new ViewPropertyAnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(View view) {
                // Cleared here too, so an exit that begins before the entry animation has finished
                // does not block later show() calls.
                inShowingAnimation = false;
                // Only cancel() triggers the cancel listener and its "5" report; dismiss() is used
                // when the user took an action.
                if (usefull) {
                    mDialog.dismiss();
                } else {
                    mDialog.cancel();
                }
                if (fromOpenBtnClick && mCallback != null) {
                    mCallback.onOpenBtnClicked(mFile);
                }
                if (fromPathClick && mCallback != null) {
                    mCallback.onPathClicked(mFile);
                }
            }
        });
        anim.start();
    }

    private void toggleCheckedIv() {
        fileNameTv.setTextColor(ResourceUtil.getColor(mChecked ?
                ColorResourceIds.junk_bigfile_filelist_text_selected : ColorResourceIds.junk_bigfile_filelist_text));
        checkedIv.setImageResource(mChecked ?
                BigFileUtils.checkedIcon : BigFileUtils.uncheckedIcon);
    }


    /**
     * Ignored while any instance is animating in. On API 22 and below the row's y is reduced by
     * the status bar height, for example 500 px minus 72 px gives an offset of 428 px.
     */
    public void show(final Context context, File file, boolean checked, int itemViewY, Callback callback) {

        if (inShowingAnimation) {
            return;
        }

        mContentView = View.inflate(context, JunkLayoutRes.junk_dialog_bigfile_info, null);
        mFile = file;
        mChecked = checked;
        mCallback = callback;
        mItemViewY = itemViewY;
        inExitingAnimation = false;

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            mItemViewY -= getStatusBarHeight(context.getResources());
        }

        setView();

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Full screen width and content height, with back and outside touches both allowed to
        // cancel.
        mDialog = showDialog(context, mContentView, 0, mItemViewY,
                width, height, true, true, JunkStyleRes.Junk_dialog_bigfile_fileinfo);

        // startInAnim() sets inShowingAnimation even when no dialog was created, so the next check
        // clears it again to keep show() usable.
        startInAnim();

        if (mDialog == null) {
            inShowingAnimation = false;
        }

        if (mDialog != null) {
            // Runs for back presses, outside touches and the outside-layout click, all of which
            // cancel rather than dismiss.
            mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    FBBigFileEvent.reportPage(pageId, "5");
                }
            });
        }

    }

    public BigFileInfoDetailDialog() {
        // Each instance builds its own query, which getFileDescription() uses on every show.
        query = FileQueries.createQuery(false);
    }

    private final CloudQuery query;

    /**
     * Receives the popup's actions. onOpenBtnClicked is called after the popup has closed, and
     * onCheckedChanged with the state after toggling.
     */
    public interface Callback {
        void onPathClicked(File file);
        void onOpenBtnClicked(File file);
        void onCheckedChanged(File file, boolean checked);
    }

}
