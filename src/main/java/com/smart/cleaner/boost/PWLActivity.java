/*
 * Shows the boost protected white list. On creation it runs a level-1 BoostTask scan, filters the
 * scanned processes, merges them with the user's stored white list and posts the merged list to a
 * weakly held Handler, which calls showProcessList. showProcessList splits the entries into two
 * adapter sections, and the empty flag decides whether the toolbar menu is inflated. A result of 2
 * from BoostAddWhiteListActivity for request 1 causes a rescan on the next restart, and any add or
 * remove makes the back action return result 2 to the caller.
 */
package com.smart.cleaner.boost;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageTimeEvent;
import com.smart.cleaner.boost.adapter.PwlAdapter;
import com.smart.cleaner.boost.core.StateFlags;
import com.smart.cleaner.boost.engine.data.ProcessModel;
import com.smart.cleaner.boost.ProcessCache;
import com.smart.cleaner.boost.scan.BoostTask;
import com.smart.cleaner.boost.scan.ScanState;
import com.smart.cleaner.boost.whitelist.WhiteListManager;
import com.smart.cleaner.util.ActivityUtil;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import com.smart.applock.utils.Logger2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PWLActivity extends BaseActivity implements PwlAdapter.OnPwlRemoveListener{

    private StickyListHeadersListView listView;
    /**
     * True until showProcessList finds at least one entry. onCreateOptionsMenu reads it, so each
     * change to it is followed by invalidateOptionsMenu.
     */
    private boolean empty = true;
    // operations made on protected white list.eg: remove or add
    private boolean changed = false;
    private TextView addWhiteListText;
    /**
     * Set in onActivityResult and cleared in onRestart, so the scan reruns once after returning
     * from the add screen rather than on every restart.
     */
    private boolean needReload = false;

    PwlAdapter adapter;
    private WeakHandler handler = new WeakHandler(this);
    String sourcePage;

    private void initData() {
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "-->:: initData()");
        }
        // start scanning
        addWhiteListText.setVisibility(View.GONE);
        ScanState scanState = new ScanState();
        scanState.level = 1;
        // Results are used only in onScanEnd and the other callbacks do nothing, so the list stays
        // as it was until the scan finishes.
        BoostTask scanTask = new BoostTask(this, scanState);
        scanTask.start(new BoostTask.ScanListener() {

            @Override
            public void onScanStart(int resultCode) {
            }

            @Override
            public void onScanProgress(int resultCode, Object result) {
            }

            @Override
            public void onScanEnd(int resultCode, Object result) {
                // Any other result is dropped without calling mergeWhiteList, which leaves the add
                // text hidden by the line above.
                if(null != result && result instanceof ProcessCache){
                    List<ProcessModel> list = ((ProcessCache) result).getProcessList();
                    List<ProcessModel> suitable = new ArrayList<>();
                    for (ProcessModel p : list) {
                        int state = WhiteListManager.getInstance().getMark(1,
                                p.getPackageName());
                        // skip entries excluded from the list
                        if(!p.whiteListed && (p.isExcluded() || StateFlags.hasHighBits(state))) continue;
                        suitable.add(p);
                    }
                    mergeWhiteList(suitable);
                }

            }

            @Override
            public void onPartialResult(int resultCode, Object result) {
            }
        });
    }

    private void initViews() {
        listView = (StickyListHeadersListView)findViewById(ViewIdConstants.list);
        addWhiteListText = (TextView) findViewById(ViewIdConstants.boost_add_white_list_tv);
        addWhiteListText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PWLActivity.this, BoostAddWhiteListActivity.class);
                intent.putExtra("pageEntry", "3004");
                ActivityUtil.startIntentForResultSafely(PWLActivity.this, intent, 1);
            }
        });
    }

    /**
     * Stored user entries come first, followed by scanned entries whose package name matches no
     * user entry. For example, user entries {a, b} and scanned entries {b, c} give {a, b, c}. The
     * stored list is fetched only when its count is above zero; otherwise the scanned list is used
     * as is.
     */
    private void mergeWhiteList(List<ProcessModel> list) {
        ArrayList<ProcessModel> merged = new ArrayList<ProcessModel>();
        WhiteListManager listManager = WhiteListManager.getInstance();
        List<ProcessModel> userList = null;
        if(listManager.countWhiteList(1) > 0) {
            userList = listManager.getWhiteList(1);
        }
        // white list exist
        if (null != userList) {
            merged.addAll(userList);
            // compare with system white list to avoid duplicated
            for (ProcessModel p : list) {
                boolean addNew = true;
                for (ProcessModel userP : userList) {
                    if (p.getPackageName().equals(userP.getPackageName())) {
                        addNew = false;
                        break;
                    }
                }
                if (addNew) {
                    merged.add(p);
                }
            }
            merged.trimToSize();
            userList.clear();
        } else {
            merged.addAll(list);
        }
        // The result is posted through the handler instead of calling showProcessList directly, so
        // the views are updated by the handler's message loop.
        handler.sendMessage(handler.obtainMessage(WeakHandler.WHAT_GOT_WHITE_LIST, merged));
    }

    /**
     * Keeps only a weak reference, so a pending message does not hold a finished activity. A
     * message that arrives after the activity is collected is ignored.
     */
    static class WeakHandler extends Handler {

        private WeakReference<PWLActivity> activityRef = null;

        public static final int WHAT_GOT_WHITE_LIST = 2;

        public WeakHandler(PWLActivity activity) {
            activityRef = new WeakReference<PWLActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PWLActivity activity = null;
            if (null != activityRef) {
                activity = activityRef.get();
            }
            if (null != activity) {
                switch (msg.what) {
                    case WHAT_GOT_WHITE_LIST:
                        // An object that is null or not an ArrayList is passed on as null, which
                        // shows the empty state.
                        if (null != msg.obj && msg.obj instanceof ArrayList) {
                            activity.showProcessList((List<ProcessModel>) msg.obj);
                        } else {
                            activity.showProcessList(null);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Sets empty and refreshes the menu before building the list, so the add menu is hidden unless
     * an entry is actually shown. A null or empty list shows the add text instead of the list.
     */
    private void showProcessList(List<ProcessModel> list) {
        empty = true;
        invalidateOptionsMenu();
        int count = null == list ? 0 : list.size();
        boolean hasGoodApps = count > 0;
        listView.setVisibility(hasGoodApps ? View.VISIBLE : View.GONE);
        if (hasGoodApps) {
            List<ProcessModel> my = new ArrayList<ProcessModel>();
            List<ProcessModel> defaults = new ArrayList<ProcessModel>();
            for (ProcessModel p : list) {
                // Entries with the active flag go to the "my" section and all others go to the
                // default section.
                if (StateFlags.hasActiveFlag(p.getFlags())) {
                    my.add(p);
                } else {
                    defaults.add(p);
                }
            }
            // Each call builds a new adapter and replaces the old one. onRemoved reads this field
            // to check the remaining count.
            adapter = new PwlAdapter(this, this);
            adapter.setMyProcesses(my);
            adapter.setDefaultProcesses(defaults);
            listView.setAdapter(adapter);
            listView.setVisibility(View.VISIBLE);
            addWhiteListText.setVisibility(View.GONE);
            empty = false;
            invalidateOptionsMenu();
        } else {
            listView.setVisibility(View.GONE);
            addWhiteListText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStopExtra() {
        super.onStopExtra();
        // Reports the time spent on the page when the activity stops.
        PageTimeEvent event = new PageTimeEvent("3002", "3004", String.valueOf(getElapsedTime()));
        DataReporter.getInstance().report(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches both places that open BoostAddWhiteListActivity. Only result code
        // 2 marks the list as changed and due for reload.
        if (1 == requestCode
                && 2 == resultCode) {
            needReload = true;
            changed = true;
        }
    }

    @Override
    public boolean onBackClick() {
        FBPageEvent event = new FBPageEvent(sourcePage, "3004", "1", "2");
        DataReporter.getInstance().report(event);
        // Result 2 is set only after an add or remove; otherwise the activity finishes without
        // setting a result.
        if(changed){
            setResult(2);
        }
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BoostLayouts.boost_activity_process_whitelist);
        getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        getActionBarCompat().setHomeButtonEnabled(true);
        // Must run before initData, which uses addWhiteListText and would otherwise hit
        // a null view.
        initViews();
        initData();
        setActionBarTitleRes(BoostStrings.boost_title_activity_white_list);
        // Uses an empty string when there is no intent. The extra keyed "PWLActivity" may still be
        // absent, which makes the value null.
        sourcePage = getIntent() == null ? "" : getIntent().getStringExtra("PWLActivity");
        FBPageEvent event = new FBPageEvent(sourcePage, "3004", null, "1");
        DataReporter.getInstance().report(event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.clear();
        // With no entries the menu is cleared and left empty, but returning true still shows the
        // (empty) options menu.
        if (!empty) {
            getMenuInflater().inflate(MenuResIds.boost_menu_wl_toolbar, menu);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the same add screen as the add text, with the same entry value and request code.
        if (ViewIdConstants.action_boost_add_white_list == item.getItemId()){
            FBPageEvent event = new FBPageEvent(sourcePage, "3004", "3", "2");
            DataReporter.getInstance().report(event);
            Intent intent = new Intent(this, BoostAddWhiteListActivity.class);
            intent.putExtra("pageEntry", "3004");
            ActivityUtil.startIntentForResultSafely(this, intent, 1);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rescans only when the add screen reported a change.
        if (needReload) {
            initData();
            needReload = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onRemoved(ProcessModel model) {
        FBPageEvent event = new FBPageEvent(sourcePage, "3004", "2", "2");
        DataReporter.getInstance().report(event);
        changed = true;
        if (null != adapter) {
            if (adapter.getCount() == 0) {
                listView.setVisibility(View.GONE);
                addWhiteListText.setVisibility(View.VISIBLE);

                empty = true;
                invalidateOptionsMenu();
            }
        }
    }
}
