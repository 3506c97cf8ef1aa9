/*
 * Shows the cleaning history stored in the private "history" SharedPreferences as an expandable
 * list grouped by date, and sends page analytics events through DataReporter. onCreate sets up the
 * RecyclerView before loadHistory fills it. It then shows either the content view or
 * LoadDataActivity's fail view, depending on whether any record was found. Retrying from the fail
 * view opens a cleaning screen: through DelegateHub when DeviceChecker reports the device
 * unsupported, otherwise JunkActivity. This page finishes in both cases. Start, stop, the back
 * arrow and the back key each report their own events.
 */
package com.smart.cleaner.setting.history;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageTimeEvent;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateHub;
import com.smart.cleaner.junk.JunkActivity;
import com.smart.cleaner.junk.JunkLayoutRes;
import com.smart.cleaner.junk.JunkViewIds;
import com.smart.cleaner.junk.StringResourceIds;
import com.smart.cleaner.setting.history.adapter.HistoryAdapter;
import com.smart.cleaner.setting.history.data.HistoryStore;
import com.smart.cleaner.setting.history.HistoryItemDecoration;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.DeviceChecker;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 清理历史
 */
public class HistoryActivity extends LoadDataActivity {

    private RecyclerView recyclerView;

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(JunkViewIds.history_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void onStopExtra() {
        super.onStopExtra();
        // Each time the page stops, this sends a page-time event with getElapsedTime converted to
        // a string.
        PageTimeEvent pageTimeEvent = new PageTimeEvent("5019", "5002", String.valueOf(getElapsedTime()));
        DataReporter.getInstance().report(pageTimeEvent);
    }

    @Override
    protected void onRetry() {
        PageEvent pageEvent = new PageEvent("5019", "5002",
                "2", "2");
        DataReporter.getInstance().report(pageEvent);
        // Both branches hand over the same entry, function and back-key values. A
        // DelegateException is only printed, and the page still finishes afterwards.
        if (!DeviceChecker.isSupported()) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("extra_entry", "5002");
                bundle.putString("extra_entry_func", "8");
                bundle.putString("extra_backkey", reportEntrys.backKey);
                DelegateHub.getInstance().call("com.clean.earth.module.cleaner", 102, bundle, this);
            } catch (DelegateException e) {
                e.printStackTrace();
            }
            finish();
        } else {
            ActivityUtil.startPageWithFun(context, JunkActivity.class, "5002", "8", reportEntrys.backKey);
            finish();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return JunkLayoutRes.junk_activity_history;
    }

    /**
     * Returns false without touching the RecyclerView when no record strings are stored, which
     * makes onCreate show the fail view. Otherwise the strings are parsed by HistoryStore into a
     * raw List and handed to a new HistoryAdapter. This must run after initRecyclerView, because
     * it sets the adapter and decoration on recyclerView.
     */
    public boolean loadHistory() {
        SharedPreferences shardPreferences = getSharedPreferences("history", Activity.MODE_PRIVATE);
        Set<String> historyStr = shardPreferences.getStringSet(
                "historydata", new HashSet<String>());
        if (historyStr.size() == 0) {
            return false;
        }
        List storeData = HistoryStore.fromStrings(historyStr);
        Collections.sort(storeData);
        Collections.reverse(storeData);
        HistoryAdapter adapter = new HistoryAdapter(this, storeData);

        recyclerView.setAdapter(adapter);

        // The decoration is built from the same adapter instance that the list uses.
        HistoryItemDecoration historyItemDecoration = new HistoryItemDecoration(adapter);
        recyclerView.addItemDecoration(historyItemDecoration);
        return true;
    }

    /**
     * 获取页面入口，来源入口
     */
    public String getPageEntry(){
        // Returns an empty string when no report entries exist, so callers never receive null from
        // a missing reportEntrys.
        return reportEntrys==null?"":reportEntrys.pageEntry;
    }

    @Override
    public boolean onBackClick() {
        //返回箭头监听
        PageEvent pageEvent = new PageEvent("5019", "5002",
                "1", "2");
        DataReporter.getInstance().report(pageEvent);
        PageEvent resultPageEvent = new PageEvent("5002", "5019",
                "", "1");
        DataReporter.getInstance().report(resultPageEvent);
        // This page's entry is stored as the previous entry before the base back handling runs.
        reportEntrys.preEntry = getPageEntry();
        return super.onBackClick();
    }

    @Override
    public void onBackPressed() {
        // Unlike onBackClick, the events are sent after the base call, and preEntry is not
        // updated.
        super.onBackPressed();
        PageEvent pageEvent = new PageEvent("5019", "5002",
                "1", "2");
        DataReporter.getInstance().report(pageEvent);
        PageEvent resultPageEvent = new PageEvent("5002", "5019",
                "","1");
        DataReporter.getInstance().report(resultPageEvent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        getActionBarCompat().setHomeButtonEnabled(true);
        // The RecyclerView must exist before loadHistory sets its adapter. The base onCreate has
        // already inflated the content layout that contains it.
        initRecyclerView();
        if (loadHistory()) {
            showContent();
        } else {
            showFail();
        }
        setActionBarTitleRes(StringResourceIds.junk_menu_item_history);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart sends this event each time the page becomes visible, including when returning
        // from another screen.
        PageEvent pageEvent = new PageEvent("5019", "5002",
                "", "1");
        DataReporter.getInstance().report(pageEvent);
    }
}
