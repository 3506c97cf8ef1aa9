/*
 * Builds its layout in code and fills the list from NotifyDataCenter. refresh copies the held
 * notifications into the adapter's own list; it runs on resume, after "Clean all" and after an
 * item is opened. Opening an item tries the notification's PendingIntent first, then the app's
 * launch intent, and removes the entity whether or not either worked.
 */
package com.smart.notify.intercept;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.smart.cleaner.base.BaseActivity;
import com.smart.notify.data.model.NotifyEntity;
import com.smart.notify.setting.SettingActivity;
import com.smart.phone.cleaner.R;

import java.util.List;

import app.notify.center.NotifyDataCenter;

/**
 * The notifications that interception has held back, newest first. Tapping one opens it (its
 * content intent) and removes it; "Clean all" removes them all; the settings button opens the
 * choice of apps to intercept.
 */
public class NotifyInterceptActivity extends BaseActivity {

    protected InterceptAdapter adapter;
    protected ListView listView;
    protected TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        Button settings = new Button(this);
        settings.setText(R.string.velvotra_intercept_settings);
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettings();
            }
        });
        root.addView(settings);

        emptyView = new TextView(this);
        emptyView.setText(R.string.velvotra_intercept_empty);
        root.addView(emptyView);

        listView = new ListView(this);
        adapter = new InterceptAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openEntity((NotifyEntity) adapter.getItem(position));
            }
        });
        // A height of 0 with weight 1 makes the list take the space left between the two buttons.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        Button cleanAll = new Button(this);
        cleanAll.setText(R.string.velvotra_intercept_clean_all);
        cleanAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotifyDataCenter.getInstance().clearAll();
                // Refreshes right away so the list and the empty text reflect the cleared data.
                refresh();
            }
        });
        root.addView(cleanAll);
        setContentView(root);
        setTitle(R.string.velvotra_anti_disturbing);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also gives the first fill after onCreate, and picks up notifications intercepted while
        // the screen was away.
        refresh();
    }

    /** Shows what the data center holds now. */
    protected void refresh() {
        List<NotifyEntity> entities = NotifyDataCenter.getInstance().getEntities();
        // The adapter keeps its own copy of the entities instead of the data center's list, and a
        // null result counts as empty.
        adapter.getEntities().clear();
        if (entities != null) {
            adapter.getEntities().addAll(entities);
        }
        adapter.notifyDataSetChanged();
        // The empty text shows only when the adapter has no rows.
        emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /** Sends the notification's own intent, then drops it from the list. */
    protected void openEntity(NotifyEntity entity) {
        if (entity == null) {
            return;
        }
        PendingIntent intent = entity.contentIntent;
        boolean sent = false;
        if (intent != null) {
            try {
                // send throws CanceledException when the PendingIntent was cancelled, and then the
                // launch-intent fallback is used.
                intent.send();
                sent = true;
            } catch (PendingIntent.CanceledException ignored) {
            }
        }
        if (!sent && entity.packageName != null) {
            // Null when the package is not installed or has no launcher activity, and then nothing
            // opens.
            Intent launch = getPackageManager().getLaunchIntentForPackage(entity.packageName);
            if (launch != null) {
                startActivity(launch);
            }
        }
        // Removed even when nothing could be opened, so a dead entry does not stay in the list.
        NotifyDataCenter.getInstance().removeEntity(entity);
        refresh();
    }

    protected void openSettings() {
        Intent intent = new Intent(this, SettingActivity.class);
        // Passes the runtime class's simple name, so a subclass sends its own name.
        intent.putExtra("from", getClass().getSimpleName());
        startActivity(intent);
    }
}
