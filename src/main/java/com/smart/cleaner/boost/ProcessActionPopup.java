/*
 * Shows one ProcessModel in a title-less dialog built in code: its name, its formatted memory size
 * and the advice from ProcessAdvisor, then a row of buttons. Each button dismisses the dialog
 * first and then calls the matching ProcessActionListener method. The force stop button also opens
 * the system app details screen before it calls onLaunch. The listener is optional; when it is
 * unset, the buttons only close the dialog.
 */
package com.smart.cleaner.boost;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.cleaner.boost.core.ProcessAdvisor;
import com.smart.cleaner.boost.engine.data.ProcessModel;
import com.smart.cleaner.boost.view.ProcessViewHolder;
import com.smart.phone.cleaner.R;

/**
 * Dialog of one app of the boost list: its name, memory and keep advice, with three actions. Stop
 * removes it from the list and stops it (onRemove), force stop opens the system page of the app
 * (onLaunch), and the white list action keeps it from now on (onIgnore). Every action closes the
 * dialog.
 */
public class ProcessActionPopup extends Dialog {

    /**
     * Callbacks for the three buttons; each receives the dialog's model, which may be null.
     */
    public interface ProcessActionListener {
        void onRemove(ProcessModel model);

        void onLaunch(ProcessModel model);

        void onIgnore(ProcessModel model);
    }

    private final ProcessModel model;
    private ProcessActionListener listener;
    private ProcessViewHolder anchor;

    public ProcessActionPopup(Context context, ProcessModel model) {
        super(context);
        this.model = model;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        // The content is built in the constructor, after model is assigned, because buildContent
        // reads it; the name and size texts are left empty for a null model.
        setContentView(buildContent(context));
    }

    public void setListener(ProcessActionListener listener) {
        this.listener = listener;
    }

    /** The list row the dialog was opened from. */
    public void setAnchor(ProcessViewHolder anchor) {
        this.anchor = anchor;
    }

    private View buildContent(final Context context) {
        // 16 dp converted to pixels with the screen density, e.g. 48 px at density 3.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(context);
        title.setTextSize(18);
        title.setText(model != null ? model.getAppName() : "");
        root.addView(title);

        TextView size = new TextView(context);
        size.setText(model != null ? Formatter.formatFileSize(context, model.getMemorySize()) : "");
        root.addView(size);

        TextView advice = new TextView(context);
        advice.setText(ProcessAdvisor.getKeepAdvice(model));
        root.addView(advice);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        // Buttons are added in this order, so with END gravity they sit at the right as white
        // list, force stop, stop from left to right.
        buttons.addView(button(context, R.string.boostengine_add_white_list, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs before the callback, so the listener always sees the dialog already
                // closed.
                dismiss();
                if (listener != null) {
                    listener.onIgnore(model);
                }
            }
        }));
        buttons.addView(button(context, R.string.boostengine_force_stop, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                openAppDetails(context);
                if (listener != null) {
                    listener.onLaunch(model);
                }
            }
        }));
        buttons.addView(button(context, R.string.boostengine_stop, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onRemove(model);
                }
            }
        }));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private static Button button(Context context, int textRes, View.OnClickListener click) {
        Button b = new Button(context);
        b.setText(textRes);
        b.setOnClickListener(click);
        return b;
    }

    /** The system page of the app, where the user can stop it. */
    private void openAppDetails(Context context) {
        // Without a package name, no settings screen is opened.
        if (model == null || model.getPackageName() == null) {
            return;
        }
        // If no activity handles the intent or the start fails, the exception is dropped and
        // onLaunch is still called.
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", model.getPackageName(), null));
            // NEW_TASK lets startActivity work when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
