/*
 * Shows the user's junk-cleaning and process whitelists as an expandable list, one group per
 * source, and lets the user remove single entries. onCreate sets up the adapter and then starts
 * LoadDataTask, which reads four whitelist managers on a worker thread and builds the non-empty
 * groups. Those groups are appended to groupTitles on the UI thread and shown with every group
 * expanded. A row's remove button picks the manager and the pending-change flags from its group's
 * groupFlag. When the removal succeeds, the row slides out, and the item, plus its group if that
 * group is now empty, is dropped from groupTitles before the list redraws. Page entry, leave,
 * stop-time and removal events are reported to DataReporter under page id "5006".
 */
package com.smart.cleaner.setting.whitelist;

import com.smart.cleaner.main.ViewInject;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.data.whitelist.JunkApkWhiteItem;
import com.smart.cleaner.base.data.whitelist.ProcessWhiteItem;
import com.smart.cleaner.base.db.process.ResidualFileWhiteItem;
import com.smart.cleaner.base.whitelist.CacheWhiteListManager;
import com.smart.cleaner.base.whitelist.JunkApkWhiteListManager;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageTimeEvent;
import com.smart.cleaner.boost.engine.data.ProcessModel;
import com.smart.cleaner.boost.whitelist.WhiteListManager;
import com.smart.cleaner.junk.config.PendingFlag;
import com.smart.cleaner.junk.engine.junk.JunkRequest;
import com.smart.cleaner.junk.view.ObservableScrollViewCallbacks;
import com.smart.cleaner.junk.view.ScrollState;
import com.smart.cleaner.junk.view.StickyObservableExpandListView;
import com.smart.cleaner.setting.whitelist.WhiteListGroupTitle;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.ViewSlideAnimator;
import com.smart.cleaner.util.ToastUtil2;
import com.smart.cleaner.util.imageloader.IconLoader;
import com.smart.phone.cleaner.R;
import app.deviceinfo.TaskExecutor;
import com.smart.cleaner.main.ViewInject;
import com.smart.applock.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 白名单列表
 */

public class WhiteListActivity extends BaseActivity implements StickyObservableExpandListView.OnHeaderUpdateListener, ObservableScrollViewCallbacks {
    /**
     * Reads groupTitles directly for every count and row, so any change to groupTitles must be
     * followed by notifyDataSetChanged, as refreshList does.
     */
    private WhiteListAdapter adapter;

    @ViewInject(id = R.id.elv_white_list)
    private StickyObservableExpandListView  listView;
    /**
     * emptyView and successView are null-checked wherever they are used; refreshList makes exactly
     * one of them visible depending on whether groupTitles is empty.
     */
    @ViewInject(id = R.id.layout_empty)
    private View emptyView;
    @ViewInject(id = R.id.layout_success)
    private View successView;

    public static final String TAG = WhiteListActivity.class.getSimpleName();
    private List<ProcessWhiteItem> cacheItems = new ArrayList<>();
    /**
     * Written by LoadDataTask on the worker thread and read only there, to build the trimmed
     * copies for the process group.
     */
    private List<ProcessModel> processModels;
    /**
     * The single backing list for the adapter: the index in this list is the group position. It is
     * changed only on the UI thread, in onPostExecute and in onAnimationEnd, and each group's
     * children list is edited in place on removal.
     */
    private List<WhiteListGroupTitle> groupTitles = new ArrayList<>();
    /**
     * Cleared while a slide-out animation runs, so that a second tap cannot remove an item by
     * positions that the pending removal is about to shift.
     */
    private boolean removeEnabled = true;

    /**
     * This and the following header and scroll callbacks exist because initListView registers this
     * activity as both listeners; they do nothing, and the two height methods report 0.
     */
    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    @Override
    public void onTopTrans(int transY) {

    }

    @Override
    public int getHeaderHeight() {
        return 0;
    }

    @Override
    public void updatePinnedHeader(int firstVisibleGroupPos, boolean useAnim) {

    }

    @Override
    public void hideHeaderView() {

    }

    @Override
    public int computeExtraHeadOffsetsY() {
        return 0;
    }

    /**
     * Cached on each group row as its tag, so that a recycled convertView skips the findViewById
     * lookups.
     */
    static class GroupViewHolder {
        TextView groupName;
        ImageView expandState;
        TextView countView;
    }

    /**
     * The same per-row cache for child rows; the divider is hidden only for a group's first child.
     */
    static class ChildViewHolder {
        ImageView icon;
        TextView name;
        RelativeLayout removeButton;
        View divider;
    }

    @Override
    protected void onStopExtra() {
        super.onStopExtra();
        // Sent on every stop, with the elapsed time on the page as the value.
        final PageTimeEvent pageTimeEvent = new PageTimeEvent(getPageEntry(),
                "5006", String.valueOf(getElapsedTime()));
        DataReporter.getInstance().report(pageTimeEvent);
    }

    /**
     * Both back paths report the same leave event and store "5006" in reportEntrys.preEntry.
     */
    @Override
    public boolean onBackClick() {
        final PageEvent pageEventStop = new PageEvent(getPageEntry(),
                "5006", "2", "2");
        DataReporter.getInstance().report(pageEventStop);
        reportEntrys.preEntry = "5006";
        return super.onBackClick();
    }

    @Override
    public void onBackPressed() {
        // Unlike onBackClick, the parent handling runs first here and the leave event is reported
        // after it.
        super.onBackPressed();
        final PageEvent pageEventStop = new PageEvent(getPageEntry(),
                "5006", "2", "2");
        DataReporter.getInstance().report(pageEventStop);
        reportEntrys.preEntry = "5006";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_app_whitelist);
        getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        getActionBarCompat().setHomeButtonEnabled(true);
        // Must come before loadData, because onPostExecute calls adapter.notifyDataSetChanged and
        // needs the adapter to exist.
        initListView();
        loadData();
        setActionBarTitleRes(R.string.main_setting_junk_white_list);
    }



    /**
     * Expands each current group without animation. It runs after every refresh, because removing
     * a group shifts the positions of the groups after it.
     */
    private void expandAllGroups() {
        for (int i = 0; i < groupTitles.size(); i++) {
            listView.expandGroup(i, false);
        }
    }

    private void initListView() {
        adapter = new WhiteListAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnHeaderUpdateListener(this);
        listView.setScrollViewCallbacks(this);
        listView.setShouldDrawHead(true);
    }

    private void loadData() {
        LoadDataTask loadDataTask = new LoadDataTask();
        // Runs on the executor supplied by TaskExecutor instead of AsyncTask's default executor.
        loadDataTask.executeOnExecutor(TaskExecutor.getExecutor());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The entry event uses type "1", while both back paths report type "2" for leaving.
        final PageEvent pageEvent = new PageEvent(getPageEntry(),
                "5006", "", "1");
        DataReporter.getInstance().report(pageEvent);
    }

    private String getPageEntry() {
        // The entry value comes from reportEntrys, which belongs to the base activity, and is
        // shared by every event this page reports.
        return reportEntrys.pageEntry;
    }

    /**
     * Builds the groups on a worker thread. groupTitles is only filled, and the adapter told about
     * the change, in onPostExecute, on the UI thread.
     */
    class LoadDataTask extends AsyncTask<Void, Void, Void> {
        /**
         * Groups are collected here off the UI thread, so the worker never touches groupTitles
         * while the adapter may be reading it.
         */
        private final List<WhiteListGroupTitle> loadedGroups = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... params) {
            // Each of these three lists may be null or empty; every one is checked before a group
            // is built from it.
            List<ProcessWhiteItem> cacheWhiteItems = CacheWhiteListManager.getInstance().getAll();
            List<ResidualFileWhiteItem> whiteListEntries = com.smart.cleaner.base.whitelist.WhiteListManager.getInstance().getAll();
            List<JunkApkWhiteItem> junkApkWhiteItems = JunkApkWhiteListManager.getInstance().getAll();

            // The argument 1 must match the remove(1, …) call in the remove handler for group flag
            // 5, so that both read and write the same process whitelist.
            processModels = WhiteListManager.getInstance().getWhiteList(1);

            // Copy only name and package of each whitelisted process
            List<ProcessModel> boosterModels = new ArrayList<>();
            for (ProcessModel processModel : processModels) {
                ProcessModel boosterModel = new ProcessModel();
                boosterModel.setAppName(processModel.getAppName());
                boosterModel.setPackageName(processModel.getPackageName());
                boosterModels.add(boosterModel);
            }

            // Groups are appended in a fixed order: app cache (flag 0), residual files (1),
            // useless APKs (3), processes (5). A group is created only for a non-empty source, so
            // no group starts out empty. getChildView and the remove handler branch on these flag
            // values.
            if (cacheWhiteItems != null && cacheWhiteItems.size() > 0) {
                WhiteListGroupTitle group = new WhiteListGroupTitle();
                group.groupName = ResourceUtil.getStringOrEmpty(R.string.main_junk_app_cache);
                group.groupFlag = 0;
                addChildren(cacheWhiteItems, group);
                loadedGroups.add(group);
            }

            if (whiteListEntries != null && whiteListEntries.size() > 0) {
                WhiteListGroupTitle group = new WhiteListGroupTitle();
                group.groupName = ResourceUtil.getStringOrEmpty(R.string.main_junk_residual_cache);
                group.groupFlag = 1;
                addChildren(whiteListEntries, group);
                loadedGroups.add(group);
            }
            if (junkApkWhiteItems != null && junkApkWhiteItems.size() > 0) {
                WhiteListGroupTitle group = new WhiteListGroupTitle();
                group.groupName = ResourceUtil.getStringOrEmpty(R.string.main_junk_useless_apk);
                group.groupFlag = 3;
                addChildren(junkApkWhiteItems, group);
                loadedGroups.add(group);
            }
            if (boosterModels.size() > 0) {
                WhiteListGroupTitle group = new WhiteListGroupTitle();
                group.groupName = ResourceUtil.getStringOrEmpty(R.string.main_junk_process_cache);
                group.groupFlag = 5;
                addChildren(boosterModels, group);
                loadedGroups.add(group);
            }

            // Debug-only dump of each raw source list.
            if (DebugFlag.isEnabled()) {
                Logger2.log("YYY", String.valueOf(cacheWhiteItems));
                Logger2.log("YYY", String.valueOf(whiteListEntries));
                Logger2.log("YYY", String.valueOf(junkApkWhiteItems));
                Logger2.log("YYY", boosterModels.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (DebugFlag.isEnabled()) {
                Logger2.logFormat(TAG, "LoadDataTask datas = %s", cacheItems);
            }
            // Appends rather than replaces; loadData runs once from onCreate, so groupTitles is
            // empty before this point.
            groupTitles.addAll(loadedGroups);
            refreshList();
        }
    }

    /**
     * Chooses the empty or content view, redraws the list and re-expands every group; called after
     * the initial load and after each removal.
     */
    private void refreshList() {
        if (groupTitles.size() == 0) {
            showEmptyView();
        } else {
            showContentView();
        }
        adapter.notifyDataSetChanged();
        expandAllGroups();
    }

    private void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
        if (successView != null) {
            successView.setVisibility(View.GONE);
        }

    }

    private void showContentView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (successView != null) {
            successView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the part of the name before the first ':' (e.g. a process name's package).
     */
    public String stripProcessName(String name) {
        if (!TextUtils.isEmpty(name)) {
            // The test is > 0, not >= 0, so a name that starts with ':' such as ":svc" comes back
            // unchanged, while "com.app:remote" gives "com.app". Null or empty names are returned
            // as passed.
            if (name.indexOf(":") > 0) {
                return name.substring(0, name.indexOf(":"));
            }
        }
        return name;
    }

    class WhiteListAdapter extends BaseExpandableListAdapter {
        private LayoutInflater inflater;

        public WhiteListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return groupTitles.get(groupPosition).getChildren().get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // IDs are plain positions, which shift when items are removed; hasStableIds returns
            // false to match.
            return childPosition;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
            // A null convertView means a fresh row, which is inflated and given a ChildViewHolder
            // tag. Otherwise the recycled row's holder is reused and all of its contents are
            // overwritten below.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.main_item_expandable_child_white_list, viewGroup, false);
                ChildViewHolder viewHolder = new ChildViewHolder();
                viewHolder.icon = (ImageView) convertView.findViewById(R.id.child_image);
                viewHolder.name = (TextView) convertView.findViewById(R.id.junkName);
                viewHolder.removeButton = (RelativeLayout) convertView.findViewById(R.id.rl_remove_white_list);
                viewHolder.divider = convertView.findViewById(R.id.view_divider);
                convertView.setTag(viewHolder);
            }
            final ChildViewHolder viewHolder = (ChildViewHolder) convertView.getTag();
            ProcessModel childItem = groupTitles.get(groupPosition).getChildren().get(childPosition);
            if (childPosition == 0) {
                viewHolder.divider.setVisibility(View.GONE);
            } else {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }
            viewHolder.name.setText(childItem.getAppName());
            // The icon depends on the group. Flags 5 and 3 load the package icon through
            // IconLoader, with true and false respectively. Flag 1 uses the ad logo for type 6 and
            // the APK file image otherwise. Flag 2 uses the ad logo. Flag 0 uses the ad logo for
            // type 6, the APK image for type 4, and otherwise the package icon for the name cut at
            // its first ':'.
            int groupFlag = groupTitles.get(groupPosition).groupFlag;
            if (5 == groupFlag) {
                IconLoader.getInstance().display(viewHolder.icon, childItem.getPackageName(), true);
            } else if (3 == groupFlag) {
                IconLoader.getInstance().display(viewHolder.icon, childItem.getPackageName(), false);
            } else if (1 == groupFlag) {
                if (childItem.type == 6) {
                    viewHolder.icon.setImageResource(R.drawable.base_ad_logo);
                } else {
                    viewHolder.icon.setImageResource(R.drawable.main_junk_apk_file);
                }
            } else if (2 == groupFlag) {
                viewHolder.icon.setImageResource(R.drawable.base_ad_logo);
            } else if (groupFlag == 0) {
                if (childItem.type == 6) {
                    viewHolder.icon.setImageResource(R.drawable.base_ad_logo);
                } else if (childItem.type == 4) {
                    viewHolder.icon.setImageResource(R.drawable.main_junk_apk_file);
                } else {
                    IconLoader.getInstance().display(viewHolder.icon, stripProcessName(childItem.getPackageName()), true);
                }

            }
            // Positions are stored as "group_child", for example "1_3", and read back when the
            // button is tapped. Because recycled rows are re-tagged on each bind, a tap uses the
            // positions from the row's latest binding.
            viewHolder.removeButton.setTag(groupPosition + "_" + childPosition);
            // Captured so the slide-out animation moves the whole row, not only the button.
            final View finalConvertView = convertView;
            viewHolder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores taps when no groups remain or while a removal animation is still
                    // running.
                    if (groupTitles.size() <= 0 || (removeEnabled == false)) {
                        return;
                    }
                    boolean removeRet = false;
                    String tag = (String) view.getTag();
                    // "1_3" splits into group 1 and child 3.
                    String[] tagInfos = tag.split("_");
                    int group = Integer.valueOf(tagInfos[0]);
                    int child = Integer.valueOf(tagInfos[1]);
                    WhiteListGroupTitle groupItem = groupTitles.get(group);
                    ProcessModel childItem = groupItem.getChildren().get(child);
                    int groupFlag = groupItem.groupFlag;
                    // Flag 0 removes from the cache whitelist by package. Types 6 and 4 mark
                    // ADVERTISEMENT and TEMPFOLDER as changed; any other type marks SDCACHE. Flag
                    // 1 removes the residual entry by name, with the same ad/temp split but
                    // APPLEFTOVER for the rest. Flag 3 marks APKFILE. Flag 5 marks the process
                    // list. These flags are set whether or not the removal returned true.
                    if (groupFlag == 0) {
                        removeRet = CacheWhiteListManager.getInstance().remove(childItem.getPackageName());
                        if (childItem.type != 6 && childItem.type != 4) {
                            PendingFlag.setTypeChanged(JunkRequest.EM_JUNK_DATA_TYPE.SDCACHE);
                        } else {
                            PendingFlag.setTypeChanged(JunkRequest.EM_JUNK_DATA_TYPE.ADVERTISEMENT);
                            PendingFlag.setTypeChanged(JunkRequest.EM_JUNK_DATA_TYPE.TEMPFOLDER);
                        }
                    } else if (1 == groupFlag) {
                        removeRet = com.smart.cleaner.base.whitelist.WhiteListManager.getInstance().removeByName(childItem.getPackageName());
                        if (childItem.type == 6 || childItem.type == 4) {
                            PendingFlag.setTypeChanged(JunkRequest.EM_JUNK_DATA_TYPE.ADVERTISEMENT);
                            PendingFlag.setTypeChanged(JunkRequest.EM_JUNK_DATA_TYPE.TEMPFOLDER);
                        } else {
                            PendingFlag.setTypeChanged(JunkRequest.EM_JUNK_DATA_TYPE.APPLEFTOVER);
                        }
                    } else if (3 == groupFlag) {
                        removeRet = JunkApkWhiteListManager.getInstance().remove(
                                childItem.getPackageName());
                        PendingFlag.setTypeChanged(JunkRequest.EM_JUNK_DATA_TYPE.APKFILE);
                    } else if (5 == groupFlag) {
                        removeRet = WhiteListManager.getInstance().remove(1,
                                childItem.getPackageName());
                        PendingFlag.setProcessListChanged(true);
                    }
                    // The row is animated and dropped only when the manager reports success;
                    // otherwise the row stays and no message is shown.
                    if (removeRet) {
                        removeItemWithAnimation(finalConvertView, group, child);
                    }
                }
            });
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return groupTitles.get(groupPosition).getChildren().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupTitles.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return groupTitles.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * Group rows show the group name, an arrow drawable chosen by the expanded state, and the
         * current child count, which changes as items are removed.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.main_item_expandable_group_white_list, viewGroup, false);
                GroupViewHolder viewHolder = new GroupViewHolder();
                viewHolder.groupName = (TextView) convertView.findViewById(R.id.group_name);
                viewHolder.expandState = (ImageView) convertView.findViewById(R.id.expandable_state);
                viewHolder.countView = (TextView) convertView.findViewById(R.id.tv_count);
                convertView.setTag(viewHolder);

            }
            GroupViewHolder viewHolder = (GroupViewHolder) convertView.getTag();
            viewHolder.groupName.setText(groupTitles.get(groupPosition).groupName);
            if (isExpanded) {
                viewHolder.expandState.setImageDrawable(ResourceUtil.getDrawable(R.drawable.main_sk_expand_group));
            } else {
                viewHolder.expandState.setImageDrawable(ResourceUtil.getDrawable(R.drawable.main_sk_arrow_down));
            }
            viewHolder.countView.setText(String.valueOf(groupTitles.get(groupPosition).getChildren().size()));
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows cannot be selected; the only action on a child is its remove button.
            return false;
        }
    }

    /**
     * Opens this page through ActivityUtil, passing the entry and position values it uses for
     * reporting.
     */
    public static void start(Activity context, String pageEntry, String posId) {
        ActivityUtil.startPage(context, WhiteListActivity.class, pageEntry, posId);
    }

    /**
     * The wildcard lets each manager's own ProcessModel subtype list be added to a group.
     */
    private void addChildren(List<? extends ProcessModel> list, WhiteListGroupTitle group) {
        group.addAllChildrens(list);
    }

    private void removeItemWithAnimation(View view, final int groupPosition, final int childPosition) {
        // Slides the row out to the left over 300 ms. The data is changed only when the animation
        // ends, so the row stays bound until then.
        ViewSlideAnimator.slideOutLeft(view, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                removeEnabled = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Positions were captured at tap time, so both are range-checked before use.
                // Removing a group's last child also removes the group, which shifts later group
                // positions; the refresh below rebinds and re-tags every row with the new
                // positions.
                if (groupTitles.size() > groupPosition) {
                    WhiteListGroupTitle childrenGroup = groupTitles.get(groupPosition);
                    if (childrenGroup.getChildren().size() > childPosition) {
                        childrenGroup.getChildren().remove(childPosition);
                    }
                    if (childrenGroup.getChildren().size() == 0) {
                        groupTitles.remove(groupPosition);
                    }
                }
                // After the data changes, the list is refreshed, a success toast is shown and a
                // removal event (type "6", value "112") is reported.
                refreshList();
                ToastUtil2.showToast(R.string.main_settings_whitelist_remove_success);
                final PageEvent pageEvent = new PageEvent(getPageEntry(),
                        "5006", "",
                        "6", "112");
                DataReporter.getInstance().report(pageEvent);
                // Re-enabled only after the list has been refreshed, so the next tap reads updated
                // tags.
                removeEnabled = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }, 300L);


    }

}
