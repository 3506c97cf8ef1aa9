/*
 * Drives an expandable list of junk groups and their rows from a caller-owned list of JunkGroup
 * objects that it edits in place. The list redraws through notifyDataSetChanged after each change.
 * A group of type -1 is drawn as an authorization card. Every other group is drawn according to
 * its status code: 0 while scanning, 1 once its size is known, and 2 or 3 when its checkbox is
 * shown. During a scan the host calls updateGroupSize, then onScanFinished, which makes the groups
 * checkable and expandable. Tapping a row opens a dialog chosen by the group type. The dialog
 * either adds the item to a whitelist or submits it for cleaning through JunkOperationListener,
 * then slides the row out and removes it from its group.
 */
package com.smart.cleaner.junk.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.cleaner.base.db.process.tip.ProcessTipProvider;
import com.smart.cleaner.base.data.whitelist.JunkApkWhiteItem;
import com.smart.cleaner.base.data.whitelist.ProcessWhiteItem;
import com.smart.cleaner.base.db.process.ResidualFileWhiteItem;
import com.smart.cleaner.base.whitelist.CacheWhiteListManager;
import com.smart.cleaner.base.whitelist.JunkApkWhiteListManager;
import com.smart.cleaner.base.whitelist.WhiteListManager;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.base.utils.system.SystemCacheManager;
import com.smart.cleaner.boost.engine.data.ProcessModel;
import com.smart.cleaner.boost.manager.ProcessWhiteListManager;
import com.smart.cleaner.boost.task.clean.CleanRequest;
import com.smart.cleaner.boost.task.clean.CleanRunner;
import com.smart.cleaner.batterysaver.CleanResult;
import com.smart.cleaner.junk.ColorResourceIds;
import com.smart.cleaner.junk.JunkActivity;
import com.smart.cleaner.junk.JunkAppCacheFileActivity;
import com.smart.cleaner.junk.JunkDimenRes;
import com.smart.cleaner.junk.JunkDrawableRes;
import com.smart.cleaner.junk.JunkLayoutRes;
import com.smart.cleaner.junk.JunkViewIds;
import com.smart.cleaner.junk.StringResourceIds;
import com.smart.cleaner.junk.engine.bean.APKModel;
import com.smart.cleaner.junk.engine.bean.BaseJunkBean;
import com.smart.cleaner.junk.engine.bean.CacheJunkBean;
import com.smart.cleaner.junk.engine.bean.JunkChildItem;
import com.smart.cleaner.junk.engine.bean.JunkChildModel;
import com.smart.cleaner.junk.engine.bean.JunkGroup;
import com.smart.cleaner.junk.engine.bean.JunkModel;
import com.smart.cleaner.junk.engine.bean.SdcardRubbishResult;
import com.smart.cleaner.junk.config.FileDeleter.JunkLog;
import com.smart.cleaner.junk.view.CustomLoading;
import com.smart.cleaner.junk.view.ExpandChildListLayout;
import com.smart.cleaner.junk.view.JunkApkUselessDialog;
import com.smart.cleaner.junk.view.JunkAppSizeDialog;
import com.smart.cleaner.junk.adapter.JunkBaseDialog;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.DeviceInfo;
import com.smart.cleaner.util.DialogUtils;
import com.smart.cleaner.util.PackageUtils;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.SizeFormatter;
import com.smart.cleaner.util.StringUtils;
import com.smart.cleaner.util.ViewSlideAnimator;
import com.smart.cleaner.util.imageloader.IconLoader;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.applock.utils.Logger2;
import app.lock.common.prefs.PrefUtils;

import java.util.ArrayList;
import java.util.List;

public class JunkExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Only used as the tag of the debug log in notifyDataSetChanged.
     */
    private static String TAG = JunkExpandableAdapter.class.getSimpleName();

    private Context context;
    /**
     * Held by reference, so rows and groups removed here also disappear from the caller's list,
     * and positions shift after each removal.
     */
    private List<JunkGroup> groups;
    private Entrys pageEntrys;
    private GroupCheckListener groupCheckListener;
    private ChildCheckListener childCheckListener;
    private LayoutInflater inflater;
    /**
     * False until markAllGroupsChecked runs. Together with showExpandArrow it decides whether
     * group headers show an arrow and are enabled.
     */
    private boolean allowExpand = false;
    /**
     * Counts calls to notifyDataSetChanged. It is only read by the debug log.
     */
    int notifyCount = 0;
    private JunkOperationListener operationListener;
    private boolean showExpandArrow = false;
    /**
     * Read only when an authorization card holder is created. A null value leaves that card's
     * button and root without a click handler.
     */
    private View.OnClickListener authorizeClickListener;

    /**
     * The initial refresh gives every group a check state that matches its children before any
     * header is drawn.
     */
    public JunkExpandableAdapter(Context context, List<JunkGroup> groups, Entrys pageEntrys) {
        this.context = context;
        this.groups = groups;
        this.pageEntrys = pageEntrys;
        inflater = LayoutInflater.from(this.context);
        refreshAllGroupStatus();
    }

    /**
     * Each JunkGroup recomputes its checked and halfChecked flags from its rows. getGroupView
     * reads those flags.
     */
    private void refreshAllGroupStatus() {
        int size = groups.size();
        for (int i = 0; i < size; i++) {
            groups.get(i).refreshCheckStatus();
        }
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Positions at or past the end report no children instead of throwing, which covers a
        // group removed while the list still asks about it.
        if (groupPosition < groups.size())
            return groups.get(groupPosition).getChildren().size();
        return 0;
    }

    @Override
    public Object getGroup(int position) {
        return groups.get(position);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount this has no bounds guard, so a stale position throws from
        // List.get.
        return groups.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and shift when groups are removed, which is why hasStableIds
        // returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getGroupTypeCount() {
        // Two header layouts exist: type 0 is the authorization card and type 1 is a regular
        // group. The list therefore only hands back a recycled view of the same layout.
        return 2;
    }

    @Override
    public int getGroupType(int groupPosition) {
        JunkGroup group =  (JunkGroup) getGroup(groupPosition);
        // Group type -1 marks the authorization card. Every other group type shares the regular
        // header layout.
        if (group.type == -1) {
            return 0;
        }
        return 1;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView,
                             final ViewGroup parent) {

        final JunkGroup group = (JunkGroup) getGroup(groupPosition);
        GroupViewHolder viewHolder = null;
        // The card keeps its holder under a keyed tag because the regular branch below overwrites
        // the view's plain tag with the group type.
        if (group.type == -1) {
            AuthorizeViewHolder authorizeViewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(
                        JunkLayoutRes.junk_item_recommend,
                        parent, false);
                authorizeViewHolder = new AuthorizeViewHolder(convertView);
                convertView.setTag(JunkViewIds.id_junk_clean_group_system_cache_authorize_item, authorizeViewHolder);
            } else {
                authorizeViewHolder = (AuthorizeViewHolder) convertView.getTag(JunkViewIds.id_junk_clean_group_system_cache_authorize_item);
            }
            // The card's colours come from the raw byte size, while its title uses the already
            // formatted size text.
            authorizeViewHolder.bindJunkSize(group.size);
            authorizeViewHolder.bindTitle(group.sizeText);
            return convertView;
        }

        // First use of this view: inflate the regular header and cache its child views in a holder
        // stored under its own keyed tag.
        if (convertView == null) {
            viewHolder =  new GroupViewHolder();
            convertView = inflater.inflate(
                    JunkLayoutRes.junk_item_expandable_group2,
                    parent, false);
            viewHolder.groupIcon = (ImageView) convertView.findViewById(JunkViewIds.groupIcon);
            viewHolder.groupName  = (TextView) convertView.findViewById(JunkViewIds.groupName);
            viewHolder.expandIcon = (ImageView) convertView.findViewById(JunkViewIds.expandable_state);
            viewHolder.groupSize = (TextView) convertView.findViewById(JunkViewIds.groupSize);
            viewHolder.loading = (CustomLoading)convertView.findViewById(JunkViewIds.image_loading);
            viewHolder.halfIcon =(ImageView) convertView.findViewById(JunkViewIds.image_half);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(JunkViewIds.checkbox_group);

            convertView.setTag(JunkViewIds.id_junk_clean_group_item, viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag(JunkViewIds.id_junk_clean_group_item);
        }


        viewHolder.groupIcon.setImageResource(group.iconRes);
        viewHolder.groupName.setText(group.title);
        // Empty size text, as during scanning, is shown as "0.00KB".
        viewHolder.groupSize.setText(formatSize(group.sizeText));
        // A recycled header may still carry the previous group's listener, so it is dropped before
        // the state below is reset.
        viewHolder.checkBox.setOnClickListener(null);

        // Baseline for every bind. The checkbox starts disabled, and only status 2 enables it, so
        // in other states it shows a value but ignores taps.
        viewHolder.checkBox.setVisibility(View.VISIBLE);
        viewHolder.checkBox.setEnabled(false);
        viewHolder.expandIcon.setVisibility(View.VISIBLE);
        viewHolder.loading.setVisibility(View.GONE);
        viewHolder.halfIcon.setVisibility(View.GONE);

        // Headers become expandable once either the scan finished or arrows were requested.
        // Expanded headers get a white background with alpha 0xCC (about 80%) and collapsed ones
        // alpha 0x80 (about 50%).
        if ((showExpandArrow || allowExpand)) {
            convertView.setEnabled(true);
            viewHolder.expandIcon.setVisibility(View.VISIBLE);
            if (isExpanded) {
                viewHolder.expandIcon.setImageDrawable(ResourceUtil.getDrawable(JunkDrawableRes.junk_expand_group));
                convertView.setBackgroundColor(0xCCFFFFFF);
            } else {
                viewHolder.expandIcon.setImageDrawable(ResourceUtil.getDrawable(JunkDrawableRes.junk_arrow_down));
                convertView.setBackgroundColor(0x80FFFFFF);
            }
        } else {
            viewHolder.expandIcon.setVisibility(View.GONE);
            convertView.setEnabled(false);
        }

        final GroupViewHolder finalViewHolder = viewHolder;
        // Tapping the group checkbox checks every row, or unchecks them all when every row is
        // already checked (see toggleGroupCheck).
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleGroupCheck(groupPosition);
            }
        });

        // Status 0 means the group is still being scanned: a spinner replaces the checkbox and
        // size.
        if (group.status == 0) {
            finalViewHolder.loading.setVisibility(View.VISIBLE);
            finalViewHolder.checkBox.setVisibility(View.GONE);
            finalViewHolder.groupSize.setVisibility(View.GONE);
            finalViewHolder.showLoading();
        } else if (group.status == 3){
            finalViewHolder.groupIcon.setVisibility(View.GONE);
            finalViewHolder.loading.setVisibility(View.GONE);
            if (group.hasChild()) {
                finalViewHolder.checkBox.setChecked(group.checked);
                if (groups.get(groupPosition).halfChecked) {
                    finalViewHolder.checkBox.setVisibility(View.GONE);
                    finalViewHolder.halfIcon.setVisibility(View.VISIBLE);
                    finalViewHolder.halfIcon.setImageResource(JunkDrawableRes.junk_have_check);
                } else {
                    finalViewHolder.checkBox.setVisibility(View.VISIBLE);
                    finalViewHolder.halfIcon.setVisibility(View.GONE);
                }
            }else{
                finalViewHolder.checkBox.setVisibility(View.INVISIBLE);
                finalViewHolder.expandIcon.setVisibility(View.GONE);
            }
        } else if (group.status == 1) {
            finalViewHolder.loading.setVisibility(View.GONE);
            finalViewHolder.loading.stop();
            finalViewHolder.checkBox.setVisibility(View.GONE);
            finalViewHolder.halfIcon.setImageResource(JunkDrawableRes.base_checked);
            finalViewHolder.halfIcon.setVisibility(View.VISIBLE);
            finalViewHolder.groupSize.setVisibility(View.GONE);

            if (group.type == 8) {
                finalViewHolder.halfIcon.setVisibility(View.GONE);
            }
        } else if (group.status == 2){
            finalViewHolder.groupIcon.setVisibility(View.GONE);
            finalViewHolder.loading.setVisibility(View.GONE);
            if (group.type == 8) {
                finalViewHolder.checkBox.setVisibility(View.INVISIBLE);
                finalViewHolder.groupSize.setVisibility(View.GONE);
            } else {
                finalViewHolder.checkBox.setVisibility(View.VISIBLE);
                finalViewHolder.groupSize.setVisibility(View.VISIBLE);
            }
            // Reset first so a recycled checkbox does not keep the previous group's tick. Type 8
            // groups stay unchecked.
            finalViewHolder.checkBox.setChecked(false);
            finalViewHolder.checkBox.setEnabled(true);
            if (group.hasChild()) {
                if (group.type != 8) {
                    finalViewHolder.checkBox.setChecked(group.checked);
                    if (groups.get(groupPosition).halfChecked) {
                        finalViewHolder.checkBox.setVisibility(View.GONE);
                        finalViewHolder.halfIcon.setVisibility(View.VISIBLE);
                        finalViewHolder.halfIcon.setImageResource(JunkDrawableRes.junk_have_check);
                        // With the checkbox hidden, the half icon takes over its job of toggling
                        // the whole group.
                        finalViewHolder.halfIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toggleGroupCheck(groupPosition);
                            }
                        });
                    } else {
                        finalViewHolder.checkBox.setVisibility(View.VISIBLE);
                        finalViewHolder.halfIcon.setVisibility(View.GONE);
                    }
                }
            }else{
                finalViewHolder.checkBox
                        .setVisibility(View.INVISIBLE);
                finalViewHolder.expandIcon.setVisibility(View.GONE);
            }
        }

        // Leaves the group type in the view's plain tag, which is why both header holders live
        // under keyed tags.
        convertView.setTag(group.type);

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             final boolean isLastChild, View convertView, final ViewGroup parent) {
        // Child rows are built by the public buildChildView, so other code can build rows the same
        // way.
        return buildChildView(groupPosition, childPosition, isLastChild, convertView,
                parent);
    }

    @Override
    public void notifyDataSetChanged() {
        // The base call notifies registered observers first. The log after it only runs when
        // debugging is on.
        super.notifyDataSetChanged();

        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "更新列表,%d", ++notifyCount);
        }
    }

    /**
     * Puts every group into the interactive status 2 and redraws. allowExpand then lets headers
     * show arrows and be enabled.
     */
    public void markAllGroupsChecked() {
        int size = groups.size();
        for (int i = 0; i < size; i++) {
            groups.get(i).status = 2;
        }

        notifyDataSetChanged();
        allowExpand = true;
    }

    /**
     * Event reports need a page string, so a missing Entrys object yields "" instead of a null
     * dereference.
     */
    public String getPageEntry() {
        if (pageEntrys == null) {
            return "";
        }

        return pageEntrys.pageEntry;
    }

    /**
     * Only the first type-5 group decides the result. For rows [checked, unchecked] the method
     * returns false. With no type-5 group, or one with no rows, it returns true. Any exception
     * while iterating yields false.
     */
    public boolean isAllCleanableChecked() {
        try {
            for (int i = 0; i < groups.size(); i++) {
                JunkGroup group = groups.get(i);
                // 只看第一个类型为5的组
                if (group.type == 5) {
                    for (JunkChildItem item : group.getChildren()) {
                        if (!item.isChildChecked) {
                            return false;
                        }
                    }
                    return true;
                }
            }
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Sums only checked rows of the last group. For rows of 10 MB checked and 5 MB unchecked it
     * returns 10 MB. With no groups, get(-1) throws, the exception is caught and 0 is returned.
     */
    public long getLastGroupCheckedSize() {
        long sum = 0;
        try {
            JunkGroup group = groups.get(groups.size() - 1);
            for (JunkChildItem item : group.getChildren()) {
                if (item.isChildChecked) {
                    sum = sum + item.size;
                }
            }
        } catch (Exception e) {
        }
        return sum;
    }

    private void showAddWhiteListToast(String appName) {
        // The resource string is a format pattern that receives the app name.
        String strToast = ResourceUtil.getStringOrEmpty(StringResourceIds.junk_has_add_white_list_name);
        Toast.makeText(BaseApplication.getContext(),
                StringUtils.format(strToast, appName), Toast.LENGTH_SHORT).show();
    }

    private void showIgnoreToast(String appName) {
        String strToast = ResourceUtil.getStringOrEmpty(StringResourceIds.junk_boost_tag_pm_ignore_tip);
        Toast.makeText(BaseApplication.getContext(),
                StringUtils.format(strToast, appName), Toast.LENGTH_SHORT).show();

        // Besides the toast, reports a page event with the current and back page entries and the
        // fixed codes "6" and "114".
        PageEvent pageEvent = new PageEvent(getPageEntry(), JunkActivity.getBackPageEntry(), "", "6", "114");
        DataReporter.getInstance().report(pageEvent);
    }

    /**
     * Despite its name, this only adds the process to the process whitelist of kind 1; nothing
     * here stops the process. A null model is ignored.
     */
    private void killProcess(ProcessModel model) {
        if (model != null) {
            ProcessWhiteListManager.getInstance().addToWhiteList(1, model);
        }
    }

    public void setGroupCheckListener(GroupCheckListener listener) {
        this.groupCheckListener = listener;
    }

    /**
     * Sets the size of the first group of parentType only while it is still scanning (status 0).
     * For example, a group already at status 1, 2 or 3 keeps its size and status, so a late or
     * repeated report is ignored.
     */
    public void updateGroupSize(int parentType, long size) {
        for (int i = 0; i < groups.size(); i ++) {
            JunkGroup group = groups.get(i);
            if (group.type == parentType) {
                if (group.status >= 1) {
                    return;
                }
                group.status = 1;
                group.size = size;
                group.sizeText = SizeFormatter.format(size);
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void toggleGroupCheck(int groupPosition) {
        // Out-of-range or negative positions, or a missing or empty list, do nothing.
        if (groups != null && !groups.isEmpty() && groupPosition < groups.size() && groupPosition >= 0) {
            final JunkGroup group = groups.get(groupPosition);
            // A partly checked group counts as not all checked, so a tap checks everything. For
            // example, 1 of 3 rows checked gives checked true and all three rows become checked.
            final boolean checked = !group.isAllChecked();
            // The listener counts the children whose check changes, so it runs before the group
            // flips them.
            if (groupCheckListener != null) {
                groupCheckListener.onGroupChecked(checked, groupPosition);
            }
            group.setChecked(checked);

            notifyDataSetChanged();
        }
    }

    /**
     * Only the first group of groupType changes. No redraw happens here, so the caller must call
     * notifyDataSetChanged afterwards.
     */
    public void markGroupChecked(int groupType) {
        for (int i = 0; i < groups.size(); i++) {
            JunkGroup group = groups.get(i);
            if (group.type == groupType) {
                group.status = 2;
                break;
            }
        }
    }


    /**
     * Arrows show from the next redraw on. Nothing redraws here.
     */
    public void showExpandArrows() {
        showExpandArrow = true;
    }

    /**
     * The open state persists per group type under a preferences key. Type 3, for example, is
     * stored as "junk_list_open_on-3", and a type never stored reads as closed.
     */
    public boolean isGroupOpen(JunkGroup group) {
        boolean defaultExpand = false;

        String key = "junk_list_open_on-" + group.type;

        return PrefUtils.getBoolean(BaseApplication.getContext(), key, defaultExpand);
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        // The authorization card (type -1) is skipped, so only real groups remember being
        // collapsed.
        JunkGroup group = (JunkGroup) getGroup(groupPosition);

        if (group.type != -1) {
            PrefUtils.putBoolean(BaseApplication.getContext(), "junk_list_open_on-" + group.type, false);
        }

    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        // Mirrors onGroupCollapsed and stores true for the same per-type key.
        JunkGroup group = (JunkGroup) getGroup(groupPosition);

        if (group.type != -1) {
            PrefUtils.putBoolean(BaseApplication.getContext(), "junk_list_open_on-" + group.type, true);
        }

    }

    /**
     * Builds a row using one holder per recycled view. Group type 0 rows can expand into a nested
     * list of sub-rows. Rows of other types open a detail dialog through handleChildAction when
     * tapped.
     */
    public View buildChildView(final int groupPosition, final int childPosition,
                                final boolean isLastChild, View convertView, ViewGroup parent) {

        final ChildViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(JunkLayoutRes.junk_item_expandable_child_without_style, parent,
                    false);
            viewHolder = new ChildViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }

        // The first row of a group draws no divider above itself.
        if (childPosition == 0) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        final JunkGroup group = (JunkGroup) getGroup(groupPosition);

        if (childPosition == 0) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
        final JunkChildItem child = (JunkChildItem) getChild(groupPosition,
                childPosition);
        // A recycled row may still show a half icon, so it is hidden before this row decides
        // otherwise.
        viewHolder.halfIcon.setVisibility(View.GONE);
        int groupType = group.type;
        final int type = groupType;

        bindChildIcon(viewHolder, child);

        viewHolder.name.setText(child.getName());
        viewHolder.description.setText(child.description);
        viewHolder.size.setText(child.sizeText);

        // For group type 4 the checkbox depends on isChildLayoutEnabled. That method returns false
        // in this class, although a subclass may override it, so these rows hide their checkbox
        // here.
        if (groupType == 4) {
            if (!isChildLayoutEnabled()) {
                viewHolder.checkBox.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.checkBox.setChecked(child.isChildChecked);
            }
        } else {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setChecked(child.isChildChecked);
        }

        // Type 8 rows show only name and size.
        if (groupType == 8) {
            viewHolder.description.setVisibility(View.GONE);
        } else {
            viewHolder.description.setVisibility(View.VISIBLE);
        }

        // Flips the row's own flag and its model, redraws, then reports how many entries changed.
        // A row with 4 sub-rows reports 4, and a row without sub-rows reports 1.
        final View.OnClickListener toggleClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                child.toggleChildChecked();
                child.toggleCheck();
                notifyDataSetChanged();
                if (childCheckListener != null) {
                    int count = 1;
                    if (child.getChildren() != null && !child.getChildren().isEmpty()) {
                        count = child.getChildren().size();
                    }
                    childCheckListener.onChildChecked(child.isChildChecked, groupPosition, childPosition, count);
                }
            }
        };

        // Only group type 0 rows can be partly checked through their sub-rows. In that state the
        // half icon replaces the checkbox.
        if(groupType == 0){
            if (child.halfChecked) {
                viewHolder.checkBox.setVisibility(View.GONE);
                viewHolder.halfIcon.setVisibility(View.VISIBLE);
                viewHolder.halfIcon.setImageResource(JunkDrawableRes.junk_have_check);

                viewHolder.halfIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When getCheckedSize(false) is positive, every sub-row is unchecked
                        // first. The row's own flag is then flipped and the group's state
                        // recomputed from its rows.
                        if(child.getCheckedSize(false) > 0){
                            child.setChildrenChecked(false);
                        }
                        child.toggleChildChecked();
                        child.toggleCheck();

                        group.refreshCheckStatus();
                        notifyDataSetChanged();
                        if (childCheckListener != null) {
                            int count = 1;
                            if (child.getChildren() != null && !child.getChildren().isEmpty()) {
                                count = child.getChildren().size();
                            }
                            childCheckListener.onChildChecked(child.isChildChecked, groupPosition, childPosition, count);
                        }
                    }
                });
            }else{
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                viewHolder.checkBox.setChecked(child.isChildChecked);
                viewHolder.halfIcon.setVisibility(View.GONE);
                viewHolder.checkBox.setOnClickListener(toggleClick);
            }
        }


        // Type 0 rows carry a nested list. Tapping the row body opens or closes that list instead
        // of opening a dialog.
        if (groupType == 0) {
            bindChildList(viewHolder, child, groupPosition, childPosition);
            viewHolder.childRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // XOR with true flips the flag, and the redraw then shows or hides the nested
                    // list below.
                    child.expanded ^= true;
                    notifyDataSetChanged();
                }
            });

            if (child.expanded) {
                viewHolder.childList.setVisibility(View.VISIBLE);
            } else {
                viewHolder.childList.setVisibility(View.GONE);
            }

        } else {
            // Other groups have no nested list. Tapping the row opens the dialog for its group
            // type.
            viewHolder.childList.setVisibility(View.GONE);
            viewHolder.childRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleChildAction(groupPosition, v, type, child);
                }
            });
            viewHolder.checkBox.setOnClickListener(toggleClick);
        }


        // Rows that are neither checked nor half-checked draw their name in the dimmer description
        // colour.
        int nameColor = ResourceUtil.getColor(!child.isChildChecked && !child.halfChecked ?
                ColorResourceIds.junk_list_child_des : ColorResourceIds.junk_list_child_name);
        int desColor = ResourceUtil.getColor(ColorResourceIds.junk_list_child_des);
        viewHolder.name.setTextColor(nameColor);
        viewHolder.description.setTextColor(desColor);
        viewHolder.size.setTextColor(desColor);
        // Type 35 rows that are not fully checked ask for confirmation: the checkbox stops taking
        // taps and the overlay frame opens the dialog. Once every part is checked, the checkbox
        // works directly again, so unchecking needs no dialog.
        if (child.type == 35 &&  !child.isAllChecked()) {
            viewHolder.checkBox.setClickable(false);
            viewHolder.clickFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConfirmDialog(child,groupPosition, childPosition);
                }
            });
        } else {
            viewHolder.checkBox.setClickable(true);
            // A recycled row must lose an overlay listener left over from a type 35 row.
            viewHolder.clickFrame.setOnClickListener(null);
        }

        return convertView;
    }

    private void bindChildList(ChildViewHolder viewHolder, final JunkChildItem child, final int groupPosition, final int childPosition) {
        // The nested list calls back here when a sub-row is removed or its check changes, and the
        // adapter updates sizes and listeners to match.
        viewHolder.childList.setmChildViewList(child.expanded, child.getChildren(), new ChildRemoveCallback() {
            @Override
            public void onChildRemoved(boolean fileDeleteState, long removedSize, JunkChildModel removedChild, boolean cloudCache, boolean junkCleanable) {
                // Both the row and its group shrink by the removed sub-row's size. For example, a
                // 30 MB row in a 100 MB group losing a 10 MB sub-row becomes 20 MB in a 90 MB
                // group.
                child.size -= removedChild.size;
                child.sizeText = SizeFormatter.format(child.size);
                JunkGroup group = groups.get(groupPosition);
                group.size -= removedChild.size;
                group.sizeText = SizeFormatter.format(group.size);
                child.refreshCheckStatus();
                if (child.hasChild()) {
                    // When the row still holds exactly one sub-row, that list is cleared and the
                    // row itself leaves the group.
                    if (child.getChildren().size() == 1) {
                        child.getChildren().clear();
                        groups.get(groupPosition).getChildren().remove(childPosition);
                        groups.get(groupPosition).refreshCheckStatus();
                    }
                }
                if (operationListener != null) {
                    // The reported count is 1 when the removed sub-row was checked and 0
                    // otherwise, with its size passed along either way.
                    if (removedChild.isChildChecked) {
                        operationListener.onCheckChanged(removedChild.isChildChecked, false, removedSize, 1);
                    }else{
                        operationListener.onCheckChanged(removedChild.isChildChecked, false, removedSize,0);
                    }
                }

                if (cloudCache) {
                    operationListener.onItemRemoved(removedChild.cacheInfo);
                }

                // A cleanable sub-row is marked checked and submitted for cleaning on its own,
                // with its card result.
                if (junkCleanable) {
                    removedChild.cacheInfo.setChecked(true);
                    submitCleanItem(removedChild.type, removedChild.cacheInfo, removedChild.junkModel.getSdcardResult(), null);
                }
                // A group left without rows is removed, and every later group's position moves
                // down by one.
                if(!group.hasChild()){
                    groups.remove(groupPosition);
                }

                notifyDataSetChanged();

            }

            @Override
            public void onChildCleaned(JunkChildModel cleaned) {

                // Copies the sub-row's own checked flag into its model.
                cleaned.setChecked(cleaned.isChildChecked);

                // The parent model counts as selected when any part of the row is checked, and
                // that is only written when the model has cache info.
                boolean checked = (child.isAllChecked() || child.isPartChecked());

                JunkModel parent = child.junkModel;
                if (parent != null && parent.getCacheInfo() != null) {
                    child.junkModel.setChecked(checked);
                }

                // Newly checked sub-rows give a negative delta and unchecked ones a positive one.
                // For example, checking a 4 MB sub-row reports -4 MB with count 1.
                long delta = (cleaned.isChildChecked ? -cleaned.size : cleaned.size);
                if (operationListener != null) {
                    operationListener.onSelectionChanged(cleaned.isChildChecked, delta, 1);
                }
                notifyDataSetChanged();

                // Event flag "8" reports a check and "9" an uncheck.
                String eventFlag = cleaned.isChildChecked ? "8" : "9";
                PageEvent pageEvent = new PageEvent(getPageEntry(), JunkActivity.getBackPageEntry(), eventFlag, "2");
                DataReporter.getInstance().report(pageEvent);
            }
        });
    }

    /**
     * Wraps one item in a single JunkModel of category 1, whose sub-list holds cacheInfo even when
     * it is null. Every part is marked checked, and the model goes to the listener as a
     * one-element list. Without a listener nothing is built.
     */
    public void submitCleanItem(int type, CacheJunkBean cacheInfo, SdcardRubbishResult sdcardResult, APKModel apkModel) {
        if (operationListener != null) {
            List<JunkModel> models = new ArrayList<>();
            JunkModel cleanJunk = new JunkModel();
            ArrayList<CacheJunkBean> subList = new ArrayList<>();
            cleanJunk.setType(type);
            cleanJunk.setCategoryType(1);
            cleanJunk.setChildList(subList);

            if(sdcardResult != null){
                cleanJunk.setSdcardResult(sdcardResult);
                sdcardResult.setChecked(true);
            }

            if(apkModel != null){
                cleanJunk.setApkModel(apkModel);
            }

            cleanJunk.setChecked(true);
            if(cacheInfo != null){
                cacheInfo.setChecked(true);
            }
            subList.add(cacheInfo);

            models.add(cleanJunk);

            operationListener.onSubmitItems(models);
        }
    }


    /**
     * Chooses the detail dialog by the row's group type. Each dialog's actions either whitelist
     * the item or clean it, and then slide the tapped view out.
     */
    private void handleChildAction(int groupPosition, final View view,
            int groupType, final JunkChildItem child) {

        switch (groupType) {
            case 1:
            case 2:
            // Groups 1, 2 and 4 share the app size dialog and differ in how finish whitelists the
            // item.
            case 4: {

                final JunkAppSizeDialog dialog = new JunkAppSizeDialog(context, groupType, this.pageEntrys);
                dialog.setmJunkChildType(child);
                dialog.setmDialogAction(new JunkAppSizeDialog.IJunkAppSizeDialogAction() {
                    @Override
                    public void finish() {
                        SdcardRubbishResult result = child.junkModel.getSdcardResult();
                        String apkName = result.getApkName();
                        // Group 1 whitelists the residual directory by its path. Only a successful
                        // save tells the listener to drop the item.
                        if (groupType == 1) {
                            ResidualFileWhiteItem whiteListEntry = new ResidualFileWhiteItem();
                            whiteListEntry.setPath(result.getStrDirPath());
                            whiteListEntry.setName(apkName);
                            whiteListEntry.type = child.junkModel.getType();
                            if (WhiteListManager.getInstance().saveEntry(whiteListEntry)) {
                                operationListener.onItemRemoved(child.junkModel.getSdcardResult());
                            }
                        } else if (groupType == 2) {
                            boolean result2 = false;
                            // In group 2, a card result of type 2 goes to the cache whitelist
                            // keyed by display name, and anything else goes to the residual
                            // whitelist.
                            if (result.getType() == 2) {
                                ProcessWhiteItem whiteItem = new ProcessWhiteItem();
                                whiteItem.setName(apkName);
                                whiteItem.setPath(result.getDisplayName());
                                whiteItem.type = child.junkModel.getType();
                                result2 = CacheWhiteListManager.getInstance().add(whiteItem);
                            } else {
                                ResidualFileWhiteItem whiteListEntry = new ResidualFileWhiteItem();
                                whiteListEntry.setPath(result.getDisplayName());
                                whiteListEntry.type = child.junkModel.getType();
                                whiteListEntry.setName(apkName);
                                result2 = WhiteListManager.getInstance().saveEntry(whiteListEntry);
                            }

                            if (result2) {
                                operationListener.onItemRemoved(child.junkModel.getSdcardResult());
                            }
                        } else if (groupType == 4) {
                            // Group 4 writes no whitelist entry. It drops the cache item and
                            // records a cache size of 0 for the package.
                            operationListener.onItemRemoved(child.cacheInfo);
                            SystemCacheManager.updateCacheSize(child.packageName, 0L);
                        }
                        // The row slides out and the toast shows whether or not a save succeeded.
                        animateChildRemoval(view, groupPosition, child);
                        showAddWhiteListToast(apkName);
                    }

                    @Override
                    public void clean() {
                        // System cache rows of group 4 are cleaned by the listener. Other groups
                        // slide the row out and submit it through submitCleanItem.
                        if (groupType == 4) {
                            if (operationListener != null) {
                                operationListener.onItemClean(view, groupPosition, child);
                            }
                        } else {
                            if (groupType == 4) {
                                SystemCacheManager.updateCacheSize(child.packageName, 0L);
                            }

                            animateChildRemoval(view, groupPosition, child);
                            submitCleanItem(child.type, child.cacheInfo, child.junkModel.getSdcardResult(), null);
                        }
                    }

                    @Override
                    public void openPath() {
                        // Opens the file list for the row's directory path.
                        openCacheActivity(child.junkModel.getSdcardResult().getStrDirPath(), child.getName());
                    }

                    @Override
                    public boolean joinWhiteList() {
                        return true;
                    }

                    @Override
                    public boolean removeWhiteList() {
                        return true;
                    }
                });

                DialogUtils.show(dialog);
                break;
            }
            // Group 3 rows are APK files. finish whitelists the APK by path and only removes the
            // row and shows the toast when the add succeeds.
            case 3: {
                final JunkApkUselessDialog dialog = new JunkApkUselessDialog(context, pageEntrys);
                dialog.setmJunkChildType(child);
                dialog.setmDialogAction(new JunkApkUselessDialog.IJunkApkUselessDialogAction() {
                    @Override
                    public void finish() {
                        String apkName = child.junkModel.getApkModel().getAppName();
                        JunkApkWhiteItem apkWhiteItem = new JunkApkWhiteItem();
                        apkWhiteItem.setPath(child.junkModel.getApkModel().getPath());
                        apkWhiteItem.setName(apkName);
                        if (JunkApkWhiteListManager.getInstance().add(apkWhiteItem)) {
                            operationListener.onItemRemoved(child.junkModel.getApkModel());
                            animateChildRemoval(view, groupPosition, child);
                            showAddWhiteListToast(apkName);
                        }
                    }

                    @Override
                    public void clean() {
                        animateChildRemoval(view, groupPosition, child);
                        // The APK model is marked checked before it is submitted, with no card
                        // result.
                        child.junkModel.getApkModel().setChecked(true);
                        submitCleanItem(child.type, child.cacheInfo, null, child.junkModel.getApkModel());
                    }

                    @Override
                    public void openPath() {
                        openCacheActivity(child.junkModel.getApkModel().getPath(), child.getName());
                    }

                    @Override
                    public boolean joinWhiteList() {
                        return true;
                    }

                    @Override
                    public boolean removeWhiteList() {
                        return true;
                    }
                });
                DialogUtils.show(dialog);

                // Reports that the APK dialog was shown, using page code "2008" and event codes
                // "3" and "118".
                PageEvent event = new PageEvent(getPageEntry(), "2008", "", "3", "118");
                DataReporter.getInstance().report(event);
                break;
            }
            case 5:{
                // 获取内存大小
                String memDes = ResourceUtil.getStringOrEmpty(StringResourceIds.boostengine_mem_des);
                // The memory text is the description string followed by the formatted memory size
                // of the row's process.
                final String memSize = SizeFormatter.format(child.junkModel.getProcessModel()
                        .getMemorySize());
                final JunkBaseDialog dialog = new JunkBaseDialog.Builder(context)
                        .setViewId(JunkLayoutRes.junk_dialog_memory_detail)
                        .setViewText(JunkViewIds.dialog_title_text,
                                child.process.getAppName())
                                .setViewText(JunkViewIds.mem_des, memDes
								+ memSize).builder();
				// 处理强制停止按钮
                if (child.process.appType == 2) {
                    // The force-stop button is only offered for processes whose appType is 2.
                    dialog.getView(JunkViewIds.tv_force_stop).setVisibility(View.VISIBLE);
                    dialog.getView(JunkViewIds.tv_force_stop).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // When forceStop fails or there is no context, the dialog
                                    // stays open and nothing else happens.
                                    if (context == null || !PackageUtils.forceStop(
                                            context, child.process.getPackageName())) {
                                        return;
                                    }

                                    if (child.process != null && operationListener != null) {
                                        // A successful stop hands the process to the listener,
                                        // which takes the row out, for example through
                                        // removeProcessChild.
                                        operationListener.onProcessClean(child.process, groupPosition, child);
                                    }

                                    DialogUtils.dismiss(dialog); //关闭对话框
                                }
                            });
                }

                dialog.getView(JunkViewIds.tv_junk_add_white_list).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JunkLog.log("2", child.process);
                                // Adds the process to the whitelist and shows the ignore toast,
                                // then slides the row out.
                                cleanProcess(child.process);
                                animateChildRemoval(view, groupPosition, child);

                                DialogUtils.dismiss(dialog); //关闭对话框
                            }
                        });
				// 取消
                dialog.getView(JunkViewIds.dialog_junk_cancel)
						.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
										DialogUtils.dismiss(dialog);
									}
                                });
				// 确定
                dialog.getView(JunkViewIds.dialog_junk_clean)
						.setOnClickListener(
                                new View.OnClickListener() {

									@Override
                                    public void onClick(View v) {
                                        // Marks the process checked and runs a one-process boost
                                        // task before sliding the row out.
                                        child.process.setChecked(true);
                                        runBoostTask(child.process, true);
                                        animateChildRemoval(view, groupPosition, child);

                                        DialogUtils.dismiss(dialog);
									}
								});
                // 设置弹框标题的图标
                final ImageView titleIconView = (ImageView) dialog.getView(JunkViewIds.dialog_title_icon);
                IconLoader.getInstance().display(titleIconView, child.process.getPackageName(), true);

                // 设置进程提示信息
                final TextView processTip = (TextView) dialog.getView(JunkViewIds.process_tip);
                // The tip arrives through a callback and is rendered as HTML. An empty tip hides
                // its view.
                ProcessTipProvider.getInstance().loadTip(child.process.getPackageName(), new ProcessTipProvider.ProcessTipCallback() {
                    @Override
                    public void onTipLoaded(String packageName, String tip) {
                        if (!TextUtils.isEmpty(tip)) {
                            processTip.setText(Html.fromHtml(tip));
                            processTip.setVisibility(View.VISIBLE);
                        } else {
                            processTip.setVisibility(View.GONE);
                        }
                    }
                });

                DialogUtils.show(dialog);
                break;
            }
            case 8:
                // Type 8 rows need a card result. Without one, the tap does nothing.
                if (child == null || child.junkModel == null) {
                    return;
                }

                if (child.junkModel.getSdcardResult() == null) {
                    return;
                }

                final SdcardRubbishResult rubbish = child.junkModel.getSdcardResult();
                // The dialog shows the file count, the size text and the app name. Tapping the
                // file count opens the file list for that directory.
                final JunkBaseDialog dialog = new JunkBaseDialog.Builder(context)
                        .setViewId(JunkLayoutRes.junk_thumbnails_detail_size)
                        .setViewText(JunkViewIds.include_file_num,
                                StringUtils.format(ResourceUtil.getStringOrEmpty(StringResourceIds.junk_include_junk_file),
                                        rubbish.getFileCount()))
                        .setViewText(JunkViewIds.junk_app_size, ResourceUtil.getStringOrEmpty(StringResourceIds.junk_white_list_size) + child.sizeText)
                        .setViewText(JunkViewIds.junk_app_name_title, rubbish.getAppName())
                        .addViewOnClickListener(JunkViewIds.include_file_num, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openCacheActivity(rubbish.getStrDirPath(), child.getName());
                            }
                        }).builder();
                dialog.getView(JunkViewIds.dialog_app_cancel).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogUtils.dismiss(dialog);
                            }
                        });
                dialog.getView(JunkViewIds.dialog_junk_app_clean)
                        .setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Slides the row out and submits its card result for
                                        // cleaning, then closes the dialog.
                                        animateChildRemoval(view, groupPosition, child);
                                        submitCleanItem(child.type, child.cacheInfo, child.junkModel.getSdcardResult(), null);

                                        DialogUtils.dismiss(dialog);
                                    }
                                });

                DialogUtils.show(dialog);
                break;
            default:
                break;
        }

    }

    /**
     * The data change waits for the 300 ms slide-out, so the list only drops the row from groups
     * once the animation ends.
     */
    private void animateChildRemoval(final View view, final int groupPosition, final JunkChildItem child) {
        ViewSlideAnimator.slideOutLeft(view, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                removeChildAt(groupPosition, child);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }, 300L);
    }

    /**
     * 移除子view
     * @param groupPosition groupPosition
     * @param child child
     */
    public void removeChildAt(int groupPosition, final JunkChildItem child) {

        // The group shrinks by the row's size, so a 50 MB group losing a 20 MB row becomes 30 MB.
        // The row is removed by object and not by position, and the listener receives the row's
        // check flag, its size and a count of 1.
        if (groups != null && groupPosition < groups.size()) {
            final JunkGroup group = groups.get(groupPosition);
            group.size -= child.size;
            group.sizeText = SizeFormatter.format(group.size);

            group.getChildren().remove(child);
            group.refreshCheckStatus();
            if (operationListener != null) {
                operationListener.onCheckChanged(child.isChildChecked, false, child.size, 1);
            }

            // An emptied group is dropped. When no groups remain, the listener gets onEmptyState
            // with reason 0.
            if(!group.hasChild()){
                groups.remove(groupPosition);
                if (operationListener != null && groups.size() <= 0) {
                    operationListener.onEmptyState((short) 0);
                }
            }

            notifyDataSetChanged();
        }
    }

    private void openCacheActivity(String path, String name) {
        // The file list screen reads the path from the "route" extra and the title from "appname".
        Intent webActivity = new Intent(context, JunkAppCacheFileActivity.class);
        webActivity.putExtra("route", path);
        webActivity.putExtra("appname", name);
        ActivityUtil.startActivitySafely(context, webActivity);
    }

    /**
     * Whitelists the process and shows the ignore toast. runBoostTask is called with false, for
     * which it starts no task.
     */
    public void cleanProcess(final ProcessModel model) {
        killProcess(model);
        runBoostTask(model, false);
        showIgnoreToast(model.getAppName());
    }

    /**
     * Only acts when the flag is true. It builds a type 1 request whose results map, under key 1,
     * holds a single-process result, and then runs CleanRunner with its default callback.
     */
    private void runBoostTask(ProcessModel model, boolean isShowBoostToast) {
        if (isShowBoostToast) {
            CleanRequest cleanRequest = new CleanRequest();
            cleanRequest.type = 1;
            
            CleanResult result = new CleanResult();
            result.processes = new ArrayList<>();
            result.processes.add(model);
            
            cleanRequest.results.put(1, result);
            
            CleanRunner task = new CleanRunner(context, cleanRequest);
            task.execute(new CleanRunner.BoostTaskCallback());
        }
    }
    
    /**
     * Writes the same field as setJunkOperationListener.
     */
    public void setOperationListener(JunkOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * Caches the regular header's views so recycled headers skip repeated view lookups.
     */
    class GroupViewHolder {

        ImageView groupIcon;

        ImageView expandIcon;

        ImageView halfIcon;

        TextView groupName;

        TextView groupSize;

        CustomLoading loading;

        CheckBox checkBox;

        public void showLoading() {
            loading.loading();
        }
    }


    /**
     * Caches the authorization card's views. Click listeners are attached only when the card's
     * view is first created.
     */
    class AuthorizeViewHolder {
    	TextView titleView;
    	LinearLayout iconContainer;
    	TextView authorizeButton;
    	RelativeLayout bgView;
    	
        public AuthorizeViewHolder(View view) {
            titleView = (TextView) view.findViewById(JunkViewIds.authorize_title);
            TextView descriptionView = (TextView) view.findViewById(JunkViewIds.authorize_description);
            authorizeButton = (TextView) view.findViewById(JunkViewIds.btn_authorize);
            iconContainer = (LinearLayout) view.findViewById(JunkViewIds.authorize_icon);
            bgView = (RelativeLayout) view.findViewById(JunkViewIds.junk_item_recommend_bg_view);
            if(authorizeClickListener != null ) {
            	authorizeButton.setOnClickListener(authorizeClickListener);
            	view.setOnClickListener(authorizeClickListener);
            }
        }

        /**
         * Builds the title as "<size> <brand> <system cache text>" and colours the size. Because
         * the text starts with the size, indexOf returns 0 and using the size's length as the end
         * covers exactly the size; "1.2GB" colours characters 0 to 5.
         */
        public void bindTitle(String junkSizeStr) {
            junkSizeStr = junkSizeStr == null ? "" : junkSizeStr;
            if (titleView != null) {
            	String phoneName = DeviceInfo.getBrand();
            	phoneName = TextUtils.isEmpty(phoneName) ?  "" : phoneName;
            	StringBuffer titleBuffer = new StringBuffer(junkSizeStr).append(" ").append(phoneName).append(" ").append(ResourceUtil.getStringOrEmpty(StringResourceIds.junk_sys_cache));
            	SpannableString spBuffer = new SpannableString(titleBuffer);
            	int startIndex = titleBuffer.toString().indexOf(junkSizeStr);
            	if(startIndex >= 0) {
            		spBuffer.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(ColorResourceIds.junk_systemcache_authorize_item_title_junk_color)), startIndex,junkSizeStr.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            	}
            	titleView.setText(spBuffer);
            }
        }
        
        /**
         * Only GradientDrawable backgrounds can take a stroke. Other backgrounds are left
         * untouched.
         */
        public void setStrokeColor(Drawable background, int color) {
        	if(background == null || !(background instanceof GradientDrawable)) {
        		return;
        	}
        	GradientDrawable gradientDrawable = (GradientDrawable)background;
        	gradientDrawable.setStroke(ResourceUtil.getDimensionPixelOffset(JunkDimenRes.junk_systemcache_authorize_item_stroke_width),color);
        	
        }
        
        /**
         * One colour is picked by byte size and applied to the card stroke, the icon container
         * fill and the button fill. 300 MB (314572800 bytes) is at least 209715200 but below
         * 419430400, so it gets the medium colour.
         */
        public void bindJunkSize(long junkSize) {
		    int color;
			int junkColor = ResourceUtil.getColor(ColorResourceIds.junk_systemcache_authorize_item_junksize_small_color);
			// 400MB 及以上为大，200MB 及以上为中
			if(junkSize >= 419430400L) {
		    	color = ResourceUtil.getColor(ColorResourceIds.junk_systemcache_authorize_item_junksize_large_color);
		    }else if(junkSize < 419430400L
		    		&& junkSize >= 209715200L) {
		    	color = ResourceUtil.getColor(ColorResourceIds.junk_systemcache_authorize_item_junksize_medium_color);
		    }else {
		    	color = ResourceUtil.getColor(ColorResourceIds.junk_systemcache_authorize_item_junksize_small_color);
		    }
		    if(bgView != null) {
		    	setStrokeColor(bgView.getBackground(), color);
		    }
		    if(iconContainer != null) {
		    	setFillColor(iconContainer.getBackground(), color);
		    }
		    
		    if(authorizeButton != null) {
		    	setFillColor(authorizeButton.getBackground(), color);
		    }
        }

		/**
		 * Like setStrokeColor, this only recolours GradientDrawable backgrounds.
		 */
		public void setFillColor(Drawable background, int color) {
			 if(background != null && background instanceof GradientDrawable) {
				 GradientDrawable backgroundDrawable = (GradientDrawable) background;
				 backgroundDrawable.setColor(color);
			 }
		}
    }

    
    /**
     * Holds one row's views. The constructor also passes the page entries to the nested sub-row
     * list.
     */
    public class ChildViewHolder {

        ImageView icon;

        TextView name;

        TextView description;

        TextView size;

        CheckBox checkBox;

        RelativeLayout childRelative;

        ImageView halfIcon;

        ExpandChildListLayout childList;

        View divider;

        FrameLayout clickFrame;

        public ChildViewHolder(View view) {
            icon = (ImageView) view.findViewById(JunkViewIds.child_image);
            name = (TextView) view.findViewById(JunkViewIds.junkName);
            description = (TextView) view.findViewById(JunkViewIds.junkSug);
            size = (TextView) view.findViewById(JunkViewIds.child_size);
            checkBox = (CheckBox) view.findViewById(JunkViewIds.checkbox_child);
            childRelative = (RelativeLayout) view.findViewById(JunkViewIds.junk_child_relative);
            childList = (ExpandChildListLayout) view.findViewById(JunkViewIds.child_list_layout);
            halfIcon = (ImageView) view.findViewById(JunkViewIds.image_half);
            divider = view.findViewById(JunkViewIds.view_divider);
            childList.setEntrys(pageEntrys);

            clickFrame = (FrameLayout) view.findViewById(JunkViewIds.click_frame);

        }

        public ImageView getIconView() {
            return icon;
        }
    }

    /**
     * toggleGroupCheck passes the group's position, not its type, as the second argument. It calls
     * this before the rows change.
     */
    public interface GroupCheckListener {
        /**
         * groupChecked : 组勾选状态， true 勾选， false 没勾选， groupType : 哪个group被勾选或取消勾选了
         */
        void onGroupChecked(boolean groupChecked, int groupType);
    }

    /**
     * childChecked : 勾选还是取消勾选 groupType : 组的位置 childType : 子项的位置 childCount : 影响的child数量
     * （当groupItem下也有child时，勾选/取消勾选会影响的数量，返回1表示没有子项）
     */
    public interface ChildCheckListener {

        /**
         * Calls from this adapter pass the group position and row position. Confirmed type 35 rows
         * always report a count of 1.
         */
        void onChildChecked(boolean childChecked, int groupType, int childType,
                            int childCount);

    }

    /**
     * Removed rows are reported through onCheckChanged with undetermined false. Sub-row toggles
     * are reported through onSelectionChanged. Clean actions arrive as one-model lists in
     * onSubmitItems. System cache rows and force-stopped processes are handed to onItemClean and
     * onProcessClean.
     */
    public interface JunkOperationListener{

        void onCheckChanged(boolean isChecked, boolean undetermined, long size, int count);

        void onItemRemoved(BaseJunkBean junkBean);

        void onEmptyState(short reason);

        void onSelectionChanged(boolean isAdd, long size, int count);

        void onSubmitItems(List<JunkModel> items);

        void onItemClean(View view, int groupPosition, JunkChildItem child);

        void onProcessClean(ProcessModel process, int groupPosition, JunkChildItem child);

    }



    /**
     * Implemented in bindChildList and passed to the nested ExpandChildListLayout of each type 0
     * row.
     */
    public interface ChildRemoveCallback {
        void onChildRemoved(boolean fileDeleteState, long removedSize, JunkChildModel removedChild, boolean cloudCache, boolean junkCleanable);

        void onChildCleaned(JunkChildModel cleaned);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows stay selectable, so taps reach the row layout.
        return true;
    }

    /**
     * Returns false in this class, which hides checkboxes in group type 4.
     */
    public boolean isChildLayoutEnabled() {
        return false;
    }

    /**
     * Gives empty or null size text a visible zero value.
     */
    private String formatSize(String sizeContent) {
        return TextUtils.isEmpty(sizeContent) ? "0.00KB" : sizeContent;
    }

    // 显示带有提示信息的对话框
    private void showConfirmDialog(final JunkChildItem child, final int groupPosition, final int childPosition) {
        // Without a context no dialog is built.
        if (context == null) {
            return;
        }
        Context mContext = context;
        final JunkBaseDialog dialog = new JunkBaseDialog.Builder(mContext)
                .setViewId(JunkLayoutRes.junk_select_alert_dialog_junk)
                .setViewText(JunkViewIds.junk_dialog_title_text, ResourceUtil.getStringOrEmpty(StringResourceIds.junk_advance_dialog_reminder_title))
                .setViewText(JunkViewIds.junk_suggest_tip, StringResourceIds.junk_clean_thumbnails_alert)
                .setViewText(JunkViewIds.dialog_junk_ok, StringResourceIds.junk_advance_dialog_select).builder();
        dialog.getView(JunkViewIds.dialog_junk_ok).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming checks the row the same way a normal toggle does, and always
                        // reports a count of 1.
                        child.toggleChildChecked();
                        child.toggleCheck();
                        notifyDataSetChanged();
                        if (childCheckListener != null) {
                            childCheckListener.onChildChecked(child.isChildChecked, groupPosition, childPosition, 1);
                        }
                        DialogUtils.dismiss(dialog);
                    }
                });
        dialog.getView(JunkViewIds.dialog_junk_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismiss(dialog);
                    }
                });
        DialogUtils.show(dialog);
    }

    public void setChildCheckListener(ChildCheckListener childCheckListener) {
        this.childCheckListener = childCheckListener;
    }

    /**
     * APK rows of type 4 load their icon from the file path and other APK rows from the package
     * name. Other rows prefer a resource icon and then a package icon, and otherwise leave the
     * image view unchanged.
     */
    private void bindChildIcon(ChildViewHolder holder, JunkChildItem child) {
        APKModel apkModel = child.junkModel.getApkModel();
        if(apkModel != null) {
            if( apkModel.type == 4) {
                IconLoader.getInstance().display(holder.icon, apkModel.getPath(), false);
            }else {
                IconLoader.getInstance().display(holder.icon, apkModel.getPackageName(), true);
            }
        }else {
            if (child.iconRes != 0) {
                holder.icon.setImageResource(child.iconRes);
            } else if (!TextUtils.isEmpty(child.packageName)) {
                IconLoader.getInstance().display(holder.icon, child.packageName, true);
            }
        }
    }


    public void setJunkOperationListener(JunkOperationListener listener) {
        this.operationListener = listener;
    }

    /**
     * Returns the first group of the type, or null when none exists.
     */
    private JunkGroup findGroupByType(int type) {
        for (JunkGroup group : groups) {
            if (group.type == type) {
                return group;
            }
        }
        return null;
    }

    /**
     * Sums every row whether checked or not. Rows of 3 MB and 7 MB give a 10 MB group.
     */
    private void resize(JunkGroup group) {
        long size = 0;
        for (JunkChildItem child : group.getChildren()) {
            size += child.size;
        }
        group.size = size;
        group.sizeText = SizeFormatter.format(size);
    }

    /**
     * Recomputes the size and check state of the group of the given type from its rows.
     */
    public void refreshGroup(int type) {
        // An unknown type changes nothing and skips the redraw.
        JunkGroup group = findGroupByType(type);
        if (group == null) {
            return;
        }
        resize(group);
        group.refreshCheckStatus();
        notifyDataSetChanged();
    }

    /**
     * Whether the group shows its rows: opened in this scan (expandAll) or left open last time.
     */
    public boolean isGroupExpand(JunkGroup group) {
        return group.expanded || isGroupOpen(group);
    }

    /**
     * Marks every group that has rows as open.
     */
    public void expandAll() {
        // Only sets flags and does not redraw. Groups without rows stay closed.
        for (JunkGroup group : groups) {
            if (group.hasChild()) {
                group.expanded = true;
            }
        }
    }

    /**
     * The scan is over: each group shows its size and a checkbox in line with its children (status 2),
     * may be expanded and shows its arrow.
     */
    public void onScanFinished() {
        // Check state is refreshed before the groups turn interactive, so the redraw in
        // markAllGroupsChecked shows correct checkboxes.
        showExpandArrow = true;
        refreshAllGroupStatus();
        markAllGroupsChecked();
    }

    /**
     * Takes out the row of the given junk type and size from the group of groupType (a system
     * cache cleaned from the app's details page) and shrinks the group.
     */
    public void removeJunk(int groupType, int junkType, long size, Object bean) {
        // A missing group type leaves everything as it was.
        JunkGroup group = findGroupByType(groupType);
        if (group == null) {
            return;
        }
        java.util.Iterator<JunkChildItem> it = group.getChildren().iterator();
        while (it.hasNext()) {
            JunkChildItem child = it.next();
            // With a bean, a row matches when its model, cache info or bean is that same object.
            // Without a bean, it matches on junk type and exact size. Only the first match is
            // removed.
            if ((bean != null && (child.junkModel == bean || child.cacheInfo == bean || child.bean == bean))
                    || (bean == null && child.junkType == junkType && child.size == size)) {
                it.remove();
                break;
            }
        }
        // The group is resized from its remaining rows even when nothing matched.
        resize(group);
        group.refreshCheckStatus();
        notifyDataSetChanged();
    }

    /**
     * Takes a stopped process out of the memory group.
     */
    public void removeProcessChild(int position, JunkChildItem child) {
        // Processes live in the type 5 group.
        JunkGroup group = findGroupByType(5);
        if (group == null) {
            return;
        }
        // Removal by object is tried first, and the position is the fallback. When neither
        // applies, the group is still refreshed and redrawn.
        if (child != null && group.getChildren().remove(child)) {
            resize(group);
        } else if (position >= 0 && position < group.getChildren().size()) {
            group.getChildren().remove(position);
            resize(group);
        }
        group.refreshCheckStatus();
        notifyDataSetChanged();
    }

    /**
     * Packages of the checked rows (caches and processes).
     */
    public ArrayList<String> getCheckedPackages() {
        // Collects packages in order of first appearance without duplicates. Half-checked rows
        // count as checked here.
        ArrayList<String> out = new ArrayList<>();
        for (JunkGroup group : groups) {
            for (JunkChildItem child : group.getChildren()) {
                if ((child.isChildChecked || child.halfChecked) && !TextUtils.isEmpty(child.packageName)
                        && !out.contains(child.packageName)) {
                    out.add(child.packageName);
                }
            }
        }
        return out;
    }

    /**
     * Checked size of the memory group.
     */
    public long getMemorySize() {
        // Unlike getCheckedPackages, only fully checked rows count, so half-checked rows add
        // nothing. A missing type 5 group gives 0.
        JunkGroup group = findGroupByType(5);
        if (group == null) {
            return 0;
        }
        long size = 0;
        for (JunkChildItem child : group.getChildren()) {
            if (child.isChildChecked) {
                size += child.size;
            }
        }
        return size;
    }
}
