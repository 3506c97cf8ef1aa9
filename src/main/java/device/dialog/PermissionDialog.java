/*
 * Builds a title-less dialog from a caller-supplied layout, fills the title, message and button
 * views found by id, and wires both buttons. The builder only stores settings; build() applies
 * them in order, shows the dialog and returns it, so callers set the click listener on the
 * returned dialog afterwards. Each button looks up the listener at click time. With a listener
 * set, the listener decides what happens; without one, the click just dismisses the dialog.
 */
package device.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * A two-button dialog built from a caller's layout: the builder names the layout, the views that
 * show the title and the message, and the two buttons with their texts. build() creates the
 * dialog and shows it; the click listener hears which button was pressed.
 */
public class PermissionDialog extends Dialog {

    public interface DialogClickListener {
        void onPositiveClick(View view);

        void onNegativeClick(View view);
    }

    private DialogClickListener clickListener;

    protected PermissionDialog(Context context) {
        super(context);
        // The window feature has to be requested before a content view is set, and build() sets
        // the content view only after construction.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setClickListener(DialogClickListener listener) {
        this.clickListener = listener;
    }

    public DialogClickListener getClickListener() {
        return clickListener;
    }

    /**
     * The self-typed parameter lets a subclass builder's setters return the subclass type, so
     * chained calls keep the subclass's extra methods.
     */
    public static class PermissionDialogBuilder<T extends PermissionDialogBuilder<T>> {
        private final Context context;
        private int layoutRes;
        private int titleRes;
        private int contentRes;
        private int positiveButtonRes;
        private int negativeButtonRes;
        private CharSequence title;
        private CharSequence content;
        private CharSequence positiveButton;
        private CharSequence negativeButton;
        private boolean cancelable = true;

        public PermissionDialogBuilder(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        private T self() {
            // The unchecked cast holds when T is the concrete builder's own class.
            return (T) this;
        }

        public T setLayout(int layoutRes) {
            this.layoutRes = layoutRes;
            return self();
        }

        /**
         * Takes a view id inside the layout, not a string resource; the default 0 leaves that view
         * unnamed.
         */
        public T setTitleRes(int viewId) {
            this.titleRes = viewId;
            return self();
        }

        public T setTitle(CharSequence title) {
            this.title = title;
            return self();
        }

        public T setContentRes(int viewId) {
            this.contentRes = viewId;
            return self();
        }

        public T setContent(CharSequence content) {
            this.content = content;
            return self();
        }

        public T setPositiveButtonRes(int viewId) {
            this.positiveButtonRes = viewId;
            return self();
        }

        public T setPositiveButton(CharSequence text) {
            this.positiveButton = text;
            return self();
        }

        public T setNegativeButtonRes(int viewId) {
            this.negativeButtonRes = viewId;
            return self();
        }

        public T setNegativeButton(CharSequence text) {
            this.negativeButton = text;
            return self();
        }

        public T setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return self();
        }

        /** Creates the dialog from the layout, fills in the texts and shows it. */
        public PermissionDialog build() {
            final PermissionDialog dialog = new PermissionDialog(context);
            dialog.setContentView(layoutRes);
            // The one flag governs both back-press cancelling and cancelling by a touch outside.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            setText(dialog, titleRes, title);
            setText(dialog, contentRes, content);
            // setText returns the view even when it is not a TextView or no text was given, so any
            // clickable view can act as a button.
            View positive = setText(dialog, positiveButtonRes, positiveButton);
            View negative = setText(dialog, negativeButtonRes, negativeButton);
            if (positive != null) {
                positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When a listener is set the dialog is not dismissed for the caller; the
                        // listener must dismiss it if that is wanted.
                        if (dialog.getClickListener() != null) {
                            dialog.getClickListener().onPositiveClick(v);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            }
            if (negative != null) {
                negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog.getClickListener() != null) {
                            dialog.getClickListener().onNegativeClick(v);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            }
            dialog.show();
            return dialog;
        }

        private static View setText(Dialog dialog, int viewId, CharSequence text) {
            // Id 0 marks a view the caller never named; returning null makes build() skip wiring
            // that button.
            if (viewId == 0) {
                return null;
            }
            View view = dialog.findViewById(viewId);
            // findViewById gives null for an id not in the layout, and that fails instanceof as
            // well. A view of another type, or a null text, keeps what the layout already shows.
            if (view instanceof TextView && text != null) {
                ((TextView) view).setText(text);
            }
            return view;
        }
    }
}
