/*
 * Base fragment that inflates the layout given by getLayoutResId, binds view tracking to it and
 * keeps the host activity's report entries from EntrysRegistry. onAttach stores the host context,
 * loads the entries under the host's class name and, when the host is a BaseActivity, registers
 * itself there so the activity can ask interceptsBack on a back press. onCreateView inflates the
 * root, binds tracking and then calls onViewInflated; onActivityCreated later calls onViewReady.
 * Entries are looked up again in onCreate if still null and on every onResume.
 */
package com.smart.cleaner.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;

import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.base.utils.DataReport.EntrysRegistry;

import app.common.framework.base.ui.track.ViewTracker;

/**
 * 基类
 */
public abstract class BaseFragment extends Fragment {
    protected static final String TAG = BaseFragment.class.getSimpleName();

    private ViewGroup rootView;

    protected Context hostContext;

    protected Entrys reportEntrys;

    /**
     * Binds tracking to rootView; onCreateView calls it only after rootView is inflated.
     */
    void bindReporter(final LayoutInflater inflater, final Bundle savedInstanceState) {
        // 分析上报绑事件
        ViewTracker.bind(this, rootView);
    }

    /**
     * 获取界面入口（用于页面统计）
     *
     * @return
     */
    public String getPageEntry() {
        // Returns null before onAttach; otherwise loads entries on first use from the host class's
        // registry slot.
        if (hostContext == null) {
            return null;
        }

        if (reportEntrys == null) {
            reportEntrys = EntrysRegistry.getEntrys(hostContext.getClass().getName());
        }
        return reportEntrys.pageEntry;
    }

    /**
     * 从根视图获取指定id的view,该id对应的view必须是根视图的子视图
     *
     * @param id
     * @return
     */
    protected View findViewInRoot(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    protected ViewGroup getRootView() {
        return rootView;
    }

    public boolean isHostFinishing() {
        // Counts as finishing when not attached; hostContext must be an Activity for the cast.
        return hostContext == null || ((Activity) hostContext).isFinishing();
    }

    public boolean shouldInterceptBack() {
        return interceptsBack();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onViewReady();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;

        if (hostContext != null) {
            // Looked up by the host class name, the same key BaseActivity uses for its own
            // entries.
            reportEntrys = EntrysRegistry.getEntrys(hostContext.getClass().getName());
        }
        // Registered under toString(), which includes a per-instance identity, so several
        // fragments of one class can each be asked whether they intercept back.
        if (context instanceof BaseActivity) {

            ((BaseActivity) context).putFragment(toString(), this);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (reportEntrys == null && hostContext != null) {
            reportEntrys = EntrysRegistry.getEntrys(hostContext.getClass().getName());
        }
        // Retained across configuration changes; onAttach then points hostContext and reportEntrys
        // at the new host.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Only a positive layout id is inflated here; otherwise the default Fragment view is
        // returned.
        if (getLayoutResId() > 0) {
            // Inflated without a parent, so the XML root's layout params are dropped and
            // MATCH_PARENT params are set next; the layout root must be a ViewGroup.
            rootView = (ViewGroup) inflater.inflate(getLayoutResId(), null);
            rootView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            bindReporter(inflater, savedInstanceState);

            onViewInflated(inflater, savedInstanceState);
            return rootView;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume so the fragment follows the host's current registry entries.
        reportEntrys = EntrysRegistry.getEntrys(hostContext.getClass().getName());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Above API 15, marks the fragment user-visible whenever its state is saved.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setReportEntrys(Entrys entrys) {
        reportEntrys = entrys;
    }

    /**
     * Unlike getPageEntry, looks up by the given class name and works before attach; null when the
     * registry gives no entries.
     */
    public String resolvePageEntry(String classname) {
        if (reportEntrys == null) {
            reportEntrys = EntrysRegistry.getEntrys(classname);
        }
        return reportEntrys == null ? null : reportEntrys.pageEntry;
    }

    protected void onViewInflated(final LayoutInflater inflater, final Bundle savedInstanceState) {
        // 当前view在onCreate中加载成功后，子类可重写该方法
    }

    /**
     * Layout inflated in onCreateView; 0 or less means no layout is inflated there.
     */
    protected abstract int getLayoutResId();

    /**
     * 是否拦截宿主Activity的Back事件
     */
    public boolean interceptsBack() {
        return false;
    }

    public void onViewReady() {

    }
}
