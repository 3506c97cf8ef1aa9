/*
 * Toast with a custom inflated layout. Both setText overloads write into the tv_toast_content view
 * rather than a standard toast message.
 */
package com.smart.cleaner.base.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.res.drawable.IdRes;
import app.lock.core.LayoutRes;

public class ResultBoostToast extends Toast {
    private final View view;
    private Context context;

    public ResultBoostToast(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflate = LayoutInflater.from(context);
        // Inflated without a parent, then installed as the toast's view.
        view = inflate.inflate(LayoutRes.result_boost_toast_view, null);
        setView(view);
    }

    public void showBriefly() {
        if (view != null) {
            // The duration is LENGTH_LONG.
            setDuration(Toast.LENGTH_LONG);
        }
        show();
    }

    @Override
    public void setText(int resId) {
        // Resolves the resource through the constructor's context, then routes the text to the
        // CharSequence overload.
        setText(context.getText(resId));
    }

    @Override
    public void setText(CharSequence s) {
        TextView tv = (TextView) view.findViewById(IdRes.tv_toast_content);
        // If the layout lacks the text view, the text is silently dropped.
        if (tv != null) {
            tv.setText(s);
        }
    }

}
