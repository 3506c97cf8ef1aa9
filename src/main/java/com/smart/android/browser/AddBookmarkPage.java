/*
 * Activity that fills a title field and an address field from its start intent. On OK it validates
 * both, inserts a bookmark through Bookmarks.addBookmark and finishes with RESULT_OK; Cancel just
 * finishes. A validation or storage failure keeps the screen open, with an inline field error or a
 * toast.
 */
package com.smart.android.browser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.smart.phone.cleaner.R;

/**
 * Saves the page it is started for ("url", "title", "thumbnail" extras) as a bookmark once the user
 * confirms (and maybe edits) the title and address.
 */
public class AddBookmarkPage extends Activity {

    private EditText mTitle;
    private EditText mAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_bookmark_page);
        mTitle = (EditText) findViewById(R.id.add_bookmark_title);
        mAddress = (EditText) findViewById(R.id.add_bookmark_address);
        mTitle.setText(getIntent().getStringExtra("title"));
        mAddress.setText(getIntent().getStringExtra("url"));
        findViewById(R.id.add_bookmark_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        findViewById(R.id.add_bookmark_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Returns true only when the bookmark was stored. The trimmed title must be non-empty. The
     * trimmed address, after UrlUtils.fixUrl, must be non-empty and start with a scheme Bookmarks
     * accepts. Only the first failing field gets an error, and nothing is stored.
     */
    boolean save() {
        String title = mTitle.getText().toString().trim();
        String url = UrlUtils.fixUrl(mAddress.getText().toString().trim());
        if (TextUtils.isEmpty(title)) {
            mTitle.setError(getString(R.string.bookmark_needs_title));
            return false;
        }
        if (TextUtils.isEmpty(url) || !Bookmarks.urlHasAcceptableScheme(url)) {
            mAddress.setError(getString(R.string.bookmark_url_not_valid));
            return false;
        }
        // The thumbnail extra may be absent; addBookmark then stores no image.
        Bitmap thumbnail = getIntent().getParcelableExtra("thumbnail");
        try {
            // false stores the bitmap as the thumbnail rather than the favicon, and -1 places the
            // bookmark in the root folder.
            Bookmarks.addBookmark(this, false, url, title, thumbnail, -1L);
            Toast.makeText(this, R.string.bookmark_saved_privacy, Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
            return true;
        } catch (IllegalStateException | IllegalArgumentException e) {
            Toast.makeText(this, R.string.bookmark_not_saved, Toast.LENGTH_SHORT).show();
            return false;
        }
    }
}
