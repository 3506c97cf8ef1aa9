/*
 * Shows a full-screen result dialog with the space a photo clean freed, closing itself after one
 * second. The caller sets freedSize and then calls showAndAutoDismiss, which shows the fragment
 * and schedules dismissRunnable on a Handler; DoneDialog builds its message from freedSize when
 * the dialog is created. Tapping OK or destroying the fragment removes the pending dismiss, so the
 * timer does not fire on a dismissed or destroyed fragment.
 */
package com.smart.cleaner.fullDiskCleanUp;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.smart.cleaner.util.SizeFormatter;
import com.smart.phone.cleaner.R;

public class CleanPhotoDoneDialogFragment extends DialogFragment {

    private Handler handler;
    /**
     * dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss would throw if the
     * timer fires after the activity saved its state.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismissAllowingStateLoss();
        }
    };
    /**
     * Read once when the dialog content is built, so it must be set before showing; stays 0 if
     * never set.
     */
    private long freedSize = 0;

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DuplicatePhotoReport.reportPhotoActionRecorded("7");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new DoneDialog(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Handler stays null when show threw or showAndAutoDismiss was never called, hence the
            // check.
            handler.removeCallbacks(dismissRunnable);
        }
    }

    @Override
    public void setShowsDialog(boolean showsDialog) {
        super.setShowsDialog(showsDialog);
    }

    public class DoneDialog extends Dialog {

        private Button okButton;

        public DoneDialog(Context context) {
            super(context, R.style.appmgr_unintall_confirm_dialog);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.clean_photo_done);

            Window window = getWindow();
            window.setWindowAnimations(R.style.appmgr_dlg_finish_uninstall);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);

            okButton = (Button) findViewById(R.id.clean_photo_confirm_btn_ok);

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (handler != null) {
                        // Cancel the timer first so the manual dismiss and the delayed one do not
                        // both run.
                        handler.removeCallbacks(dismissRunnable);
                    }
                    DuplicatePhotoReport.reportPhotoAction("8");
                    dismiss();
                }
            });

            TextView contentText = (TextView) findViewById(R.id.clean_photo_confirm_content);
            // The string resource's placeholder is filled with freedSize as formatted by
            // SizeFormatter.formatSize, with 2 passed as its second argument.
            contentText.setText(String.format(CleanPhotoDoneDialogFragment.this.getString(R.string.main_similar_photo_result_dialog_msg), SizeFormatter.formatSize(freedSize, 2)));

            // Unlike the confirm dialog, tapping outside closes this one.
            setCanceledOnTouchOutside(true);
        }

        @Override
        public void show() {
            try {
                super.show();
            } catch (Exception e) {
            }
        }
    }

    public void setFreedSize(long freedSize) {
        this.freedSize = freedSize;
    }

    public void showAndAutoDismiss(FragmentManager manager, String tag, String from) {
        try {
            show(manager, tag);
            if (handler == null) {
                // new Handler() binds to the calling thread's Looper, so this must be called on a
                // Looper thread, normally the main thread; the handler is created once and reused.
                handler = new Handler();
            }
            // Runs 1000 ms after showing unless OK or onDestroy removes it first; if show threw,
            // this line is skipped and no timer is scheduled.
            handler.postDelayed(dismissRunnable, 1000);
        } catch (Exception e) {
        }
    }
}
