/*
 * Shows the antivirus ignore list that IgnoreListPresenter loads, which calls back through
 * IgnoreListView to fill and update the RecyclerView. onCreate removes uninstalled entries, binds
 * views, creates the presenter with the RecyclerView, loads the list and keeps the uninstall
 * receiver, which onDestroy unregisters before detaching the presenter. Item buttons pass the row
 * position to the presenter behind a shared click debounce. Entries removed from the ignore list
 * build up in ignoredPkgNames and are set as the result in finish(), so exits through back and
 * home-up both return them. Analytics events tag page "6005" with entrySource.
 */
package com.smart.antivirus;

import app.lock.core.LayoutRes;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.antivirus.base.AntivirusBaseActivity;
import com.smart.antivirus.event.FBAntivirusNewEvent;
import com.smart.antivirus.result2.IgnoreListPresenter;
import com.smart.antivirus.result2.IgnoreListView;
import com.smart.antivirus.result.ScanItem;
import com.smart.antivirus.resultlist.AntivirusListAdapter;
import com.smart.antivirus.sdkwrapper.AntiVirusInfo;
import com.smart.cleaner.base.db.antivirus_ignore.AntiVirusIgnoreProvider;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.base.view.complete.RemoveAnimator;
import com.smart.cleaner.util.ReceiverUtils;
import com.smart.cleaner.util.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Antivirus ignore main page.
 */
public class AntiVirusIgnoreActivity extends AntivirusBaseActivity implements IgnoreListView {
    /**
     * Request code for both start helpers. setIgnoreResult passes the same literal 2000 as the
     * result code.
     */
    private static final int ANTI_VIRUS_IGNORE_REQUEST_CODE = 2000;
    /**
     * The pending ignored package names.
     */
    private ArrayList<AntiVirusInfo> ignoredPkgNames = new ArrayList<>();
    /**
     * Empty view.
     */
    private TextView emptyView;
    /**
     * Main list.
     */
    private RecyclerView recyclerView;
    /**
     * Shared by both item actions and reset to 0 in onResume, so the first tap after returning is
     * always accepted.
     */
    private long lastClickTime;
    /**
     * The presenter.
     */
    private IgnoreListPresenter controller;
    /**
     * Listener for uninstalling.
     */
    private BroadcastReceiver receiver;
    /**
     * Created on the first non-null list from the presenter.
     */
    private MultiTypeAdapter adapter;
    /**
     * Static, so it is shared across instances; onCreate overwrites it whenever extras exist, and
     * all reports here read it.
     */
    public static String entrySource = "";

    /**
     * Must run after findView, since the presenter is given the recyclerView field; the null check
     * prevents a second presenter.
     */
    private void initPresenter() {
        if (controller == null) {
            controller = IgnoreListPresenter.create();
            controller.setView(this);
            controller.recyclerView = recyclerView;
        }
    }

    private void loadIgnoreList() {
        if (controller != null) {
            controller.loadIgnoreList();
            // The receiver is kept so onDestroy can unregister it; it stays null when there is no
            // presenter.
            receiver = controller.registerUninstallReceiver(this);
        }
    }

    private void setIgnoreResult() {
        Intent intent = new Intent();
        intent.putExtra("result_pkg_name", ignoredPkgNames);
        setResult(2000, intent);
    }

    private void updateEmptyView() {
        if (adapter == null) {
            return;
        }
        // Called after each list update and each remove animation end, so the empty text follows
        // the adapter's count.
        emptyView.setVisibility(adapter.getItemCount() <= 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean handleHomeBack() {
        return exitWithReport(false);
    }

    @Override
    public void finish() {
        // The result is set before super.finish so the caller receives it.
        setIgnoreResult();
        super.finish();
    }

    @Override
    public boolean onBackClick() {
        return exitWithReport(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the list is loaded, which happens later in onCreate.
        AntiVirusIgnoreProvider.removeUninstalledEntries();

        setContentView(LayoutRes.antivirus_activity_antivirus_ignore);
        findView();
        getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        getActionBarCompat().setHomeButtonEnabled(true);
        getActionBarCompat().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initPresenter();
        loadIgnoreList();
        super.setActionBarTitleRes(StringResourceIds.title_activity_antivirus_ignore);

        // Only startFromActivity passes "entry2"; if extras exist without it, getString returns
        // null and entrySource becomes null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            entrySource = bundle.getString("entry2");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            ReceiverUtils.unregisterSafely(this, receiver);
        }
        controller.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (controller == null) {
            return;
        }
        controller.checkPendingUninstall();
        lastClickTime = 0;
    }

    /**
     * Show the ignore list.
     *
     * @param scanItems List of ScanItem
     */
    @Override
    public void showIgnoreList(final List<ScanItem> scanItems) {
        // The first non-null list builds the adapter, later non-null lists replace its items, and
        // a null list leaves it as it is but still refreshes the empty view.
        if (adapter == null && scanItems != null) {
            adapter = new MultiTypeAdapter(scanItems);
            final AntivirusListAdapter listAdapter = new AntivirusListAdapter(this);
            adapter.register(ScanItem.class, listAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
            RemoveAnimator removeAnimator = new RemoveAnimator();
            //长度仅仅为增加高度的动画效果的时间
            removeAnimator.setAddDuration(500);
            removeAnimator.setListener(new RemoveAnimator.OnAnimationEndListener() {
                @Override
                public void onAnimationEnd(View view) {
                    updateEmptyView();
                }
            });
            recyclerView.setItemAnimator(removeAnimator);

            listAdapter.setItemActionListener(new AntivirusListAdapter.ItemActionListener() {
                @Override
                public void onIgnore(View view, int position) {
                    // A tap within 501 ms of the last accepted tap on either button is dropped;
                    // for example, taps at 1000 and 1400 differ by 400, so the second is ignored.
                    if (System.currentTimeMillis() - lastClickTime <= 500 + 1) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                    controller.removeIgnoreDbItem(position);
                    // The event position is "1" for removing an ignore and "2" for the uninstall
                    // button.
                    PageEvent pageEvent = new PageEvent(entrySource, "6005", "1", "2");
                    DataReporter.getInstance().report(pageEvent);
                }

                @Override
                public void onUninstall(View view, int position) {
                    if (System.currentTimeMillis() - lastClickTime <= 500 + 1) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                    controller.launchAppByPackageName(position);
                    PageEvent pageEvent = new PageEvent(entrySource, "6005", "2", "2");
                    DataReporter.getInstance().report(pageEvent);
                }
            });
        } else if (scanItems != null) {
            adapter.setItems(scanItems);
        }
        updateEmptyView();
    }

    /**
     * Passes only "entry", which getView reads; entrySource is then set from whatever extras
     * arrive.
     */
    public static void startFromFragment(Fragment fragment, String from) {
        Intent intent = new Intent(fragment.getActivity(), AntiVirusIgnoreActivity.class);
        intent.putExtra("entry", from);
        fragment.startActivityForResult(intent, ANTI_VIRUS_IGNORE_REQUEST_CODE);
    }

    public static void startFromActivity(Activity activity, String from, String from2) {
        Intent intent = new Intent(activity, AntiVirusIgnoreActivity.class);
        intent.putExtra("entry", from);
        intent.putExtra("entry2", from2);
        activity.startActivityForResult(intent, ANTI_VIRUS_IGNORE_REQUEST_CODE);
    }

    /**
     * find views
     */
    private void findView() {
        emptyView = (TextView) findViewById(IdRes.tv_empty_view);
        recyclerView = (RecyclerView) findViewById(IdRes.recycler_view_antivirus_ignore);
    }

    /**
     * isBack splits back click (true: a10002, position "6") from home-up (false: a10001, position
     * "4"); reportBack's flag is the negation of isBack, and the method always finishes and
     * returns true.
     */
    private boolean exitWithReport(boolean isBack) {
        FBPageEvent.reportBack(FBAntivirusNewEvent.reportIgnoreActivityBack(isBack ? "a10002" : "a10001"),
                "6005", isBack ? false : true);

        String pos = "4";
        if (isBack) {
            pos = "6";
        }
        PageEvent pageEvent = new PageEvent(entrySource, "6005", pos, "2");
        DataReporter.getInstance().report(pageEvent);

        finish();
        return true;
    }

    @Override
    public void notifyItemRemoved(int position) {
        // The field is read into a local typed as RecyclerView.Adapter; nothing happens before the
        // first list arrives.
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void notifyIgnoreRemoved(int position, AntiVirusInfo pkgname) {
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyItemRemoved(position);
        }
        // A null pkgname still removes the row but adds nothing to the returned result.
        if (pkgname != null) {
            ignoredPkgNames.add(pkgname);
        }
    }

    @Override
    public String getView() {
        Bundle bundle = getIntent().getExtras();
        // Returns "1" only when the intent has no extras; extras without "entry" yield null.
        return bundle != null ? bundle.getString("entry") : "1";
    }
}
