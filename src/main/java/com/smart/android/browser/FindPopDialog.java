/*
 * Find-in-page dialog bound to one WebView at a time. Text typed into mInput reaches find through
 * the text watcher, which starts an asynchronous search. The web view's FindListener then reports
 * results that are shown in mCount, and the previous and next buttons move the active match.
 * setWebView moves both the search and the result listener to another view.
 */
package com.smart.android.browser;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.smart.phone.cleaner.R;

/**
 * Find in page: typing searches the web view, the arrows step through the matches and the count
 * shows "current/total".
 */
public class FindPopDialog extends Dialog {

    /**
     * Not final because setWebView can switch it; every use checks for null, so the dialog also
     * works with no view attached.
     */
    private WebView mWebView;
    private final EditText mInput;
    private final TextView mCount;

    public FindPopDialog(Activity activity, int theme, WebView webView) {
        super(activity, theme);
        setContentView(R.layout.find_pop_dialog);
        mInput = (EditText) findViewById(R.id.find_input);
        mCount = (TextView) findViewById(R.id.find_count);
        findViewById(R.id.find_prev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView != null) {
                    mWebView.findNext(false);
                }
            }
        });
        findViewById(R.id.find_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView != null) {
                    mWebView.findNext(true);
                }
            }
        });
        findViewById(R.id.find_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                find(s.toString());
            }
        });
        setWebView(webView);
    }

    public void setWebView(WebView webView) {
        // Detaching the listener from the old view keeps its late results from overwriting the
        // count for the new one.
        if (mWebView != null) {
            mWebView.setFindListener(null);
        }
        mWebView = webView;
        if (mWebView != null) {
            mWebView.setFindListener(new WebView.FindListener() {
                @Override
                public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
                    // activeMatchOrdinal is zero-based, so the third of five matches shows "3/5";
                    // with no matches the count shows "0/0".
                    mCount.setText(numberOfMatches == 0 ? "0/0" : (activeMatchOrdinal + 1) + "/" + numberOfMatches);
                }
            });
        }
    }

    void find(String text) {
        if (mWebView == null) {
            return;
        }
        // Emptying the box removes the highlights and the count rather than searching for an empty
        // string.
        if (text.isEmpty()) {
            mWebView.clearMatches();
            mCount.setText("");
        } else {
            mWebView.findAllAsync(text);
        }
    }

    /** Clears the text and the highlighted matches. */
    public void clear() {
        // Setting the text also fires the watcher, which calls find with an empty string.
        mInput.setText("");
        if (mWebView != null) {
            mWebView.clearMatches();
        }
        mCount.setText("");
    }
}
