/*
 * Collects a dialog's title, message, custom view, buttons and listeners into one AlertParams
 * through chained setters, each returning the concrete builder type B. Subclasses build and show
 * the dialog, and AlertParams.apply copies the display parts onto a MyAlertController. Setters
 * taking a resource id resolve the text through the builder's context at call time.
 */
package com.smart.cleaner.junk.view.uninstall;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Builder of the junk alert dialogs (activity dialog or floating window); the collected parts
 * (P) are applied to the dialog's MyAlertController by create().
 */
public abstract class BuilderBase<B extends BuilderBase<B>> {

    /**
     * Parts of the dialog being built.
     */
    public static class AlertParams {
        public final Context mContext;
        public CharSequence mTitle;
        /**
         * Shown by default; the controller still hides the logo when the title is empty.
         */
        public boolean mTitleLogoVisible = true;
        public CharSequence mMessage;
        public View mView;
        /**
         * True makes the custom view fill the container's height; false wraps its content.
         */
        public boolean mViewFill = true;
        public CharSequence mPositiveText;
        public CharSequence mNegativeText;
        public DialogInterface.OnClickListener mPositiveListener;
        public DialogInterface.OnClickListener mNegativeListener;
        public DialogInterface.OnCancelListener mOnCancelListener;
        public DialogInterface.OnKeyListener mOnKeyListener;
        public boolean mCancelable = true;

        AlertParams(Context context) {
            this.mContext = context;
        }

        /**
         * A null controller is ignored. Title, logo and message are always pushed, even when null;
         * the view and each button only when set, so an unset button keeps what the controller
         * already has.
         */
        public void apply(MyAlertController controller) {
            if (controller == null) {
                return;
            }
            controller.setTitle(mTitle);
            controller.setTitleLogoVisibility(mTitleLogoVisible);
            controller.setMessage(mMessage);
            if (mView != null) {
                controller.setView(mView, mViewFill);
            }
            if (mPositiveText != null) {
                controller.setButton(DialogInterface.BUTTON_POSITIVE, mPositiveText, mPositiveListener);
            }
            if (mNegativeText != null) {
                controller.setButton(DialogInterface.BUTTON_NEGATIVE, mNegativeText, mNegativeListener);
            }
        }
    }

    /**
     * Created once per builder, so every setter writes into the same params.
     */
    protected final AlertParams P;

    protected BuilderBase(Context context, int style) {
        P = new AlertParams(context);
    }

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    public B setTitle(CharSequence title) {
        P.mTitle = title;
        return self();
    }

    public B setTitle(int titleId) {
        // getText keeps any styling of the resource; an unknown id throws
        // Resources.NotFoundException.
        P.mTitle = P.mContext.getText(titleId);
        return self();
    }

    public B setTitleLogoVisibility(boolean visible) {
        P.mTitleLogoVisible = visible;
        return self();
    }

    public B setMessage(CharSequence message) {
        P.mMessage = message;
        return self();
    }

    public B setView(View view) {
        return setView(view, true);
    }

    public B setView(View view, boolean fill) {
        P.mView = view;
        P.mViewFill = fill;
        return self();
    }

    public B setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        return setPositiveButton(P.mContext.getText(textId), listener);
    }

    /**
     * A second call replaces both text and listener; the listener may be null.
     */
    public B setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        P.mPositiveText = text;
        P.mPositiveListener = listener;
        return self();
    }

    public B setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        return setNegativeButton(P.mContext.getText(textId), listener);
    }

    public B setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        P.mNegativeText = text;
        P.mNegativeListener = listener;
        return self();
    }

    public B setOnCancelListener(DialogInterface.OnCancelListener listener) {
        P.mOnCancelListener = listener;
        return self();
    }

    public B setOnKeyListener(DialogInterface.OnKeyListener listener) {
        P.mOnKeyListener = listener;
        return self();
    }

    public B setCancelable(boolean cancelable) {
        P.mCancelable = cancelable;
        return self();
    }

    public abstract DialogInterface create();

    public abstract DialogInterface show();

    /**
     * Shows the dialog; a touch outside closes it only when isOutsideCheck is set.
     */
    public abstract DialogInterface showIsOutsideCancelable(boolean isOutsideCheck);
}
