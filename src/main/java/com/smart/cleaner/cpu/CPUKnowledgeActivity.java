/*
 * Shows a list of CPU knowledge items in a vertical RecyclerView and sends page analytics through
 * DataReporter. Three events are sent: one when the page is created, one on back press and a
 * page-time event when the page stops. Each event is tagged with the page entry from reportEntrys
 * and the same "8006" code. onCreate sets the layout before it looks up the list view, because
 * findViewById needs the content view in place.
 */
package com.smart.cleaner.cpu;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageTimeEvent;
import com.smart.cleaner.cpu.adapter.CpuKnowledgeAdapter;
import com.smart.cleaner.cpu.model.KnowledgeData;
import app.lock.core.LayoutRes;

public class CPUKnowledgeActivity extends BaseActivity {

    /**
     * Reads the entry held in BaseActivity's reportEntrys, so every event from this page carries
     * the same entry.
     */
    private String getPageEntry(){
        return reportEntrys.pageEntry;
    }
    @Override
    protected void onStopExtra() {
        super.onStopExtra();
        // Runs after the base class's stop handling and sends getElapsedTime converted to a
        // string.
        PageTimeEvent event = new PageTimeEvent(getPageEntry(), "8006", String.valueOf(getElapsedTime()));
        DataReporter.getInstance().report(event);
    }

    @Override
    public boolean onBackClick() {
        // The event is sent before super.onBackClick, so it goes out before the base class handles
        // the back navigation.
        FBPageEvent event = new FBPageEvent(getPageEntry(), "8006", "1", "2");
        DataReporter.getInstance().report(event);
        return super.onBackClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.cpu_activity_knowledge);
        setActionBarTitleRes(StringRes.cpu_knowledge);
        getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        getActionBarCompat().setHomeButtonEnabled(true);
        RecyclerView recycler = (RecyclerView) findViewById(IdRes.content);
        recycler.setAdapter(new CpuKnowledgeAdapter(this, KnowledgeData.buildKnowledgeItems()));
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that changes to the adapter's content do not change its own size, so
        // it does not re-measure itself on each change.
        recycler.setHasFixedSize(true);
        // Items are laid out without any extra spacing
        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = 0;
                outRect.right = 0;
                outRect.left = 0;
                outRect.top = 0;
                super.getItemOffsets(outRect, view, parent, state);
            }
        });

        // Sent on every onCreate, which includes each recreation of the activity as well as the
        // first launch.
        FBPageEvent pageEvent =new FBPageEvent(getPageEntry(), "8006", "2", "1");
        DataReporter.getInstance().report(pageEvent);
    }
}
