/*
 * Title-less dialog with two buttons. Each button dismisses the dialog and then, if a listener is
 * set, tells it which choice was made. Builder creates the dialog, copies its listener into the
 * dialog and shows it.
 */
package com.smart.android.browser;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.smart.phone.cleaner.R;

/**
 * Offered when the lock is already set: change the password or change the security question.
 */
public class BookmarkLockNoticeDialog extends Dialog {

    public interface OnClickListener {
        void changePasswordClick(View view);

        void changeProblemClick(View view);
    }

    private OnClickListener mListener;

    /**
     * Package-private, so outside code goes through Builder. Setting the listener after
     * construction works because the click handlers read mListener only when a button is tapped.
     */
    BookmarkLockNoticeDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bookmark_lock_notice);
        findViewById(R.id.bookmark_lock_change_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, even when no listener is set.
                dismiss();
                if (mListener != null) {
                    mListener.changePasswordClick(v);
                }
            }
        });
        findViewById(R.id.bookmark_lock_change_problem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.changeProblemClick(v);
                }
            }
        });
    }

    public static class Builder {
        private final Context mContext;
        private OnClickListener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setListener(OnClickListener listener) {
            mListener = listener;
            return this;
        }

        /** Makes and shows the dialog. */
        public BookmarkLockNoticeDialog Build() {
            // A null listener is allowed; the buttons then only close the dialog.
            BookmarkLockNoticeDialog dialog = new BookmarkLockNoticeDialog(mContext);
            dialog.mListener = mListener;
            dialog.show();
            return dialog;
        }
    }
}
