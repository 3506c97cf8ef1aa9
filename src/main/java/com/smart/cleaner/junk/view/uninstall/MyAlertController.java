/*
 * Holds a dialog's display parts and writes every part into the root layout after each setter, so
 * the views match the latest state whatever the call order. Each view is looked up by id in root
 * and skipped if absent, and empty text hides its view. Buttons without text are hidden; with
 * text, a click calls the listener with the dialog and button constant, then dismisses the dialog.
 */
package com.smart.cleaner.junk.view.uninstall;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.phone.cleaner.R;

/**
 * Fills the alert layout (junk_dialog_notify_common_new): title with its logo, message, custom
 * view and the two buttons, which close the dialog after telling their listener.
 */
public class MyAlertController {
    private final Context context;
    private final DialogInterface dialog;
    /**
     * May be null; then apply does nothing and setters only store state.
     */
    private final View root;

    private CharSequence title;
    private boolean titleLogoVisible = true;
    private CharSequence message;
    private View customView;
    private boolean customViewFill;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    public MyAlertController(Context context, DialogInterface dialog, View root) {
        this.context = context;
        this.dialog = dialog;
        this.root = root;
    }

    public View getView() {
        return root;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        apply();
    }

    public void setTitleLogoVisibility(boolean visible) {
        this.titleLogoVisible = visible;
        apply();
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        apply();
    }

    public void setView(View view) {
        setView(view, true);
    }

    public void setView(View view, boolean fill) {
        this.customView = view;
        this.customViewFill = fill;
        apply();
    }

    /**
     * Any which other than BUTTON_POSITIVE, including BUTTON_NEUTRAL, sets the negative button.
     */
    public void setButton(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            positiveText = text;
            positiveListener = listener;
        } else {
            negativeText = text;
            negativeListener = listener;
        }
        apply();
    }

    /**
     * Puts the current parts into the layout.
     */
    public void installContent() {
        apply();
    }

    /**
     * Runs after every setter and can run repeatedly, because the custom view is reattached only
     * when its parent is not the container.
     */
    private void apply() {
        if (root == null) {
            return;
        }
        TextView titleView = root.findViewById(R.id.junk_alert_title);
        if (titleView != null) {
            titleView.setText(title);
            // GONE for both null and empty titles.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        ImageView logo = root.findViewById(R.id.junk_alert_title_logo);
        if (logo != null) {
            // The logo shows only with the flag set and a non-empty title.
            logo.setVisibility(titleLogoVisible && !TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
        }
        TextView messageView = root.findViewById(R.id.junk_alert_message);
        if (messageView != null) {
            messageView.setText(message);
            messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
        FrameLayout custom = root.findViewById(R.id.junk_alert_custom);
        if (custom != null) {
            // A view already in the container is left alone; otherwise it is first detached from
            // any other parent, since addView throws IllegalStateException for a view that has
            // one.
            if (customView != null && customView.getParent() != custom) {
                if (customView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }
                // Clearing first leaves the container holding at most one custom view.
                custom.removeAllViews();
                // Width always matches the container; height follows the fill flag.
                custom.addView(customView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        customViewFill ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            custom.setVisibility(customView == null ? View.GONE : View.VISIBLE);
        }
        bindButton((Button) root.findViewById(R.id.junk_alert_button_positive), positiveText, positiveListener,
                DialogInterface.BUTTON_POSITIVE);
        bindButton((Button) root.findViewById(R.id.junk_alert_button_negative), negativeText, negativeListener,
                DialogInterface.BUTTON_NEGATIVE);
    }

    private void bindButton(Button button, CharSequence text, final DialogInterface.OnClickListener listener, final int which) {
        if (button == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        // Captures the listener and text as of this apply; each later apply installs a fresh click
        // listener.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
                // Dismisses after the listener returns, whether or not a listener was set.
                dialog.dismiss();
            }
        });
    }

    /**
     * False leaves the key event unconsumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

}
