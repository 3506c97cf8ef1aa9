/*
 * Shows a toast whose content comes from an inflated layout instead of the default text view. The
 * constructor inflates the layout once and installs it as the toast's view. setText writes into
 * that layout's tv_toast_content view, and showLong or showShort set the duration before calling
 * show.
 */
package com.smart.cleaner.boost;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class CustomToast extends Toast {

    private Context context;
    private final View toastView;

    public CustomToast(Context context) {
        super(context);
        this.context = context;

        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate the layout.
        toastView = layoutInflater.inflate(
                BoostLayouts.boost_toast_view, null);

        // Set the inflated layout.
        setView(toastView);
    }

    public void showLong() {
        if (toastView != null) {
            setDuration(Toast.LENGTH_LONG);
        }
        show();
    }

    public void showShort() {
        if (toastView != null) {
            setDuration(Toast.LENGTH_SHORT);
        }
        show();
    }

    @Override
    public void setText(int resId) {
        // Resolves the resource through the stored context and hands the text to the CharSequence
        // overload, so both setters fill the same view.
        setText(context.getText(resId));
    }

    @Override
    public void setText(CharSequence str) {
        TextView textView = (TextView) toastView
                .findViewById(ViewIdConstants.tv_toast_content);
        // If the layout has no such view, the text is dropped without error.
        if (textView != null) {
            textView.setText(str);
        }
    }

}
