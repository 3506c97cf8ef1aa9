/*
 * Collects JavaScript console errors for a page and shows them in one of three states. Each
 * addErrorMessage appends a line to mMessages and rewrites the summary count. showConsole decides
 * whether the whole view and the message list are visible, and tapping the summary switches
 * between the expanded list and the count.
 */
package com.smart.android.browser;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A page's JavaScript errors under the web view. showConsole: 0 expanded (every message), 1 a
 * one-line count, 2 hidden.
 */
public class ErrorConsoleView extends LinearLayout {

    public static final int SHOW_MAXIMIZED = 0;
    public static final int SHOW_MINIMIZED = 1;
    public static final int SHOW_NONE = 2;

    private final TextView mSummary;
    private final LinearLayout mMessages;
    private final List<String> mErrors = new ArrayList<>();
    private int mState = SHOW_NONE;

    public ErrorConsoleView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mSummary = new TextView(context);
        mSummary.setTextColor(Color.RED);
        mSummary.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap from either shown state goes to the other and never hides the console;
                // minimized becomes maximized, for example.
                showConsole(mState == SHOW_MAXIMIZED ? SHOW_MINIMIZED : SHOW_MAXIMIZED);
            }
        });
        mMessages = new LinearLayout(context);
        mMessages.setOrientation(VERTICAL);
        addView(mSummary);
        addView(mMessages);
        // Starts hidden, so errors pile up unseen until a caller picks a state.
        showConsole(SHOW_NONE);
    }

    public void addErrorMessage(String message, String sourceId, int lineNumber) {
        String text = message + " (" + sourceId + ":" + lineNumber + ")";
        mErrors.add(text);
        TextView tv = new TextView(getContext());
        tv.setText(text);
        mMessages.addView(tv);
        mSummary.setText(getContext().getResources().getQuantityString(
                com.smart.phone.cleaner.R.plurals.js_errors, mErrors.size(), mErrors.size()));
    }

    public int numberOfErrors() {
        return mErrors.size();
    }

    public void showConsole(int state) {
        mState = state;
        setVisibility(state == SHOW_NONE ? GONE : VISIBLE);
        mMessages.setVisibility(state == SHOW_MAXIMIZED ? VISIBLE : GONE);
    }
}
