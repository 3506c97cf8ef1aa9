/*
 * Lists either the history, newest visit first, or the bookmarks, newest first, from the browser
 * provider. It binds title and url of each row through a cursor adapter. The activity owns the
 * cursor: it reads the clicked row's url from it, and closes it in onDestroy.
 */
package com.smart.android.browser;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.smart.android.browser.provider.BrowserContract;
import com.smart.phone.cleaner.R;

/**
 * Bookmarks or history ("initial_view" Bookmarks / History). Picking an entry returns it to the
 * browser as an ACTION_VIEW intent with its url.
 */
public class ComboViewActivity extends Activity {

    private Cursor mCursor;
    private boolean mHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.combo_view_activity);
        String initial = getIntent().getStringExtra("initial_view");
        // History is shown when initial_view names the History entry or menu_id is the history
        // button; anything else, including no extras, shows bookmarks.
        mHistory = UI.ComboViews.History.name().equals(initial)
                || getIntent().getIntExtra("menu_id", 0) == R.id.history_button_id;
        ((TextView) findViewById(R.id.combo_title)).setText(mHistory ? R.string.history : R.string.bookmarks);
        ListView list = (ListView) findViewById(R.id.combo_list);
        list.setEmptyView(findViewById(R.id.combo_empty));
        Uri uri = mHistory ? BrowserContract.History.CONTENT_URI : BrowserContract.Bookmarks.CONTENT_URI;
        String order = mHistory ? BrowserContract.History.DATE_LAST_VISITED + " DESC"
                : BrowserContract.Bookmarks.DATE_CREATED + " DESC";
        try {
            // The _id column is needed by SimpleCursorAdapter, and url is column 2, which the
            // click handler reads.
            mCursor = getContentResolver().query(uri, new String[]{"_id", "title", "url"}, null, null, order);
        } catch (RuntimeException e) {
            mCursor = null;
        }
        // When the query failed no adapter is set, so the list shows its empty view.
        if (mCursor != null) {
            // Flags 0 means the adapter does not watch or requery the cursor, and the cursor stays
            // open until onDestroy.
            SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.combo_view_item, mCursor,
                    new String[]{"title", "url"}, new int[]{R.id.combo_item_title, R.id.combo_item_url}, 0);
            list.setAdapter(adapter);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions match cursor rows one to one, since the adapter maps them
                // directly.
                if (mCursor == null || !mCursor.moveToPosition(position)) {
                    return;
                }
                String url = mCursor.getString(2);
                Intent result = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                setResult(RESULT_OK, result);
                finish();
            }
        });
        findViewById(R.id.combo_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is set, so the caller receives RESULT_CANCELED.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mCursor != null) {
            mCursor.close();
        }
        super.onDestroy();
    }
}
