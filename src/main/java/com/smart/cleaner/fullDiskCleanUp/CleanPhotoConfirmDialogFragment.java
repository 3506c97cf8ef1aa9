/*
 * Shows a full-screen confirmation dialog before selected photos are deleted. The fragment builds
 * a ConfirmDialog whose OK button reports an event, notifies the ConfirmListener the caller set,
 * then dismisses; Cancel only dismisses. Creating the fragment reports an event as well.
 * setConfirmListener must be called before the user can tap OK, otherwise confirming just closes
 * the dialog.
 */
package com.smart.cleaner.fullDiskCleanUp;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.smart.phone.cleaner.R;

public class CleanPhotoConfirmDialogFragment extends DialogFragment {

    /**
     * Kept only in this field, so a fragment rebuilt by the system through its no-argument
     * constructor starts with no listener.
     */
    private ConfirmListener confirmListener;

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DuplicatePhotoReport.reportPhotoActionRecorded("5");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new ConfirmDialog(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setShowsDialog(boolean showsDialog) {
        super.setShowsDialog(showsDialog);
    }

    public class ConfirmDialog extends Dialog {

        private Button okButton;
        private Button cancelButton;

        public ConfirmDialog(Context context) {
            super(context, R.style.appmgr_unintall_confirm_dialog);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.clean_photo_confirm);

            Window window = getWindow();
            window.setWindowAnimations(R.style.appmgr_dlg_finish_uninstall);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // MATCH_PARENT in both dimensions makes the dialog window fill the screen.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);

            okButton = (Button) findViewById(R.id.clean_photo_confirm_btn_ok);
            cancelButton = (Button) findViewById(R.id.clean_photo_confirm_btn_cancel);

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DuplicatePhotoReport.reportPhotoAction("6");
                    // The listener runs before dismiss, so the caller's work happens while the
                    // dialog is still on screen.
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                    dismiss();
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // Only outside touches are blocked from cancelling; the dialog stays cancelable
            // otherwise, so the back key can still close it without a confirm.
            setCanceledOnTouchOutside(false);
        }

        @Override
        public void show() {
            // Any exception from showing is swallowed, so in that case the dialog simply does not
            // appear and no listener runs.
            try {
                super.show();
            } catch (Exception e) {
            }
        }
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Swallows any exception from show, such as the IllegalStateException a fragment transaction
     * throws after the activity saved its state; tag names the fragment in the manager.
     */
    public void showSafely(FragmentManager manager, String tag, String from) {
        try {
            show(manager, tag);
        } catch (Exception e) {
        }
    }

    /**
     * Implemented by the host to do the actual deletion once the user confirms.
     */
    public interface ConfirmListener {
        void onConfirm();
    }
}
