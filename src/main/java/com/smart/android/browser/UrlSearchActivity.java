/*
 * Shows an address field filled with the current url, selected so typing replaces it, and an
 * incognito marker when asked. Go, the keyboard's go, search or done action, or Enter submits the
 * trimmed text as the activity result, and cancel just finishes. Every way out goes through
 * finish, which plays the search-input exit animation.
 */
package com.smart.android.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.smart.phone.cleaner.R;

/**
 * The address and search input. The text typed goes back to the browser (Controller.URL_SEARCH)
 * as "url", with "isInputUrl" true and the typed words in "inputUrl".
 */
public class UrlSearchActivity extends Activity {

    private EditText mInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.url_search_activity);
        mInput = (EditText) findViewById(R.id.url_search_input);
        String url = getIntent().getStringExtra(BaseUi.INPUT_SEARCH_URL);
        if (!TextUtils.isEmpty(url)) {
            mInput.setText(url);
            mInput.selectAll();
        }
        View incognito = findViewById(R.id.url_search_incognito);
        if (incognito != null) {
            // The marker stays hidden unless the caller passes the incognito extra as true.
            incognito.setVisibility(getIntent().getBooleanExtra(BaseUi.INPUT_SEARCH_INCOGNITO, false)
                    ? View.VISIBLE : View.GONE);
        }
        mInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    submit();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.url_search_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        findViewById(R.id.url_search_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    void submit() {
        String text = mInput.getText().toString().trim();
        // Blank or all-space input leaves the activity open with no result.
        if (text.isEmpty()) {
            return;
        }
        Intent result = new Intent();
        // The same trimmed text fills both the url and the typed-word extras, with the input flag
        // set, so " news " sends "news" in both.
        result.putExtra(Controller.URL_SEARCH_RESULT_URL, text);
        result.putExtra(Controller.URL_SEARCH_RESULT_IS_INPUT, true);
        result.putExtra(Controller.URL_SEARCH_RESULT_INPUT_WORD, text);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish, so the transition applies to this exit whatever triggered
        // it.
        overridePendingTransition(R.anim.url_search_input_enter, R.anim.url_search_input_exit);
    }
}
