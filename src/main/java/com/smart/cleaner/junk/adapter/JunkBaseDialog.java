/*
 * Builds a dialog from one layout. The Builder collects a layout id, plus texts and click
 * listeners keyed by view id. builder() inflates the layout, applies them through findViewById,
 * and wraps the view in a dialog that a touch outside cancels. Once the dialog is built, its views
 * are reached through getView.
 */
package com.smart.cleaner.junk.adapter;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.smart.cleaner.junk.JunkStyleRes;

/**
 * A dialog made of one layout whose text views are filled by id.
 */
public class JunkBaseDialog extends Dialog {
    private final View content;

    private JunkBaseDialog(Context context, View content) {
        super(context, JunkStyleRes.Junk_AlertDialogTheme);
        this.content = content;
        // Requested before setContentView, since the feature cannot be requested once content has
        // been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
        setCanceledOnTouchOutside(true);
    }

    /**
     * The view with the given id in the dialog's layout.
     */
    public View getView(int id) {
        return content.findViewById(id);
    }

    public static class Builder {
        private final Context context;
        private int layoutId;
        private final SparseArray<CharSequence> texts = new SparseArray<>();
        private final SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setViewId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setViewText(int viewId, CharSequence text) {
            // SparseArray.put replaces, so when one view id gets two texts, the later one wins.
            texts.put(viewId, text);
            return this;
        }

        public Builder setViewText(int viewId, int textRes) {
            // The resource text is resolved now with the builder's context, not later when
            // builder() runs.
            texts.put(viewId, context.getText(textRes));
            return this;
        }

        public Builder addViewOnClickListener(int viewId, View.OnClickListener listener) {
            clickListeners.put(viewId, listener);
            return this;
        }

        public JunkBaseDialog builder() {
            // setViewId must have been called first; with the default id 0 there is no layout to
            // inflate.
            View content = LayoutInflater.from(context).inflate(layoutId, null);
            for (int i = 0; i < texts.size(); i++) {
                View v = content.findViewById(texts.keyAt(i));
                // Ids that are missing from the layout, or that name a view which is not a
                // TextView, are skipped without error.
                if (v instanceof TextView) {
                    ((TextView) v).setText(texts.valueAt(i));
                }
            }
            for (int i = 0; i < clickListeners.size(); i++) {
                View v = content.findViewById(clickListeners.keyAt(i));
                // A listener whose view id is not in the layout is dropped.
                if (v != null) {
                    v.setOnClickListener(clickListeners.valueAt(i));
                }
            }
            return new JunkBaseDialog(context, content);
        }
    }
}
