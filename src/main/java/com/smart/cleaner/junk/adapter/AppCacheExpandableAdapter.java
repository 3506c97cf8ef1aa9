/*
 * Shows cache groups as expandable rows, each child holding a checkbox whose state lives in its
 * JunkChildModel. Tapping a checked child unchecks it at once; tapping an unchecked child opens a
 * JunkDialog and checks it only if the user confirms. Both paths update the model, the checkbox
 * and the name colour, pass the new state to OnChildCheckedListener, and report page and
 * deep-clean events. Those events take their page name from the Entrys given to setEntrys, so
 * setEntrys must be called before any child is tapped. Group rows show an icon taken from the
 * group's APK model, its resource id or its package name, plus an expand/collapse arrow.
 */
package com.smart.cleaner.junk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.base.utils.analytics.bean.DeepCleanEventBuilder;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.junk.ColorResourceIds;
import com.smart.cleaner.junk.JunkDrawableRes;
import com.smart.cleaner.junk.JunkLayoutRes;
import com.smart.cleaner.junk.JunkViewIds;
import com.smart.cleaner.junk.StringResourceIds;
import com.smart.cleaner.junk.engine.bean.APKModel;
import com.smart.cleaner.junk.engine.bean.JunkChildItem;
import com.smart.cleaner.junk.engine.bean.JunkChildModel;
import com.smart.cleaner.junk.view.JunkDialog;
import com.smart.cleaner.util.DialogUtils;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.SizeFormatter;
import com.smart.cleaner.util.imageloader.IconLoader;

import java.util.List;

public class AppCacheExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Caller-owned list, given to the constructor and kept by reference, so changes to it appear
     * once the view is notified.
     */
    private List<JunkChildItem> groups;
    private LayoutInflater inflater;
    /**
     * Source of the page name for every reported event; it stays null until setEntrys is called.
     */
    private Entrys entrys;
    public AppCacheExpandableAdapter(Context ctx, List<JunkChildItem> data) {
        this.context = ctx;
        this.groups = data;
        this.inflater = LayoutInflater.from(ctx);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Expects both positions to be valid; unlike getChildrenCount, no bounds check is made
        // here.
        return groups.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(
                    JunkLayoutRes.junk_item_app_cache_expandable_child_list,
                    parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // The cast expects every child in a group to be a JunkChildModel.
        final JunkChildModel item = ((JunkChildModel) getChild(groupPosition, childPosition));
        final ChildViewHolder finalHolder = holder;
        // Name, size, checkbox and colour are bound again each time, since the holder may come
        // from a recycled row.
        if(item != null) {
            finalHolder.nameView.setText(item.title);
            finalHolder.sizeView.setText(formatSizeOrDefault(SizeFormatter.formatSize(item.size)));
            finalHolder.checkBox.setChecked(item.isChildChecked);
            finalHolder.updateTextColor(item);
        }
        // The checkbox ignores direct taps, so every change passes through checkLayout's listener,
        // and checking always goes through the confirmation dialog first.
        finalHolder.checkBox.setClickable(false);
        // Replaced on each bind, so the listener captures this row's current item and holder.
        holder.checkLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unchecking happens directly; checking asks for confirmation first
                if (finalHolder.checkBox.isChecked()) {
                    // View and model are toggled separately to keep them in step; the listener
                    // gets the checkbox state after the toggle, which is false on this path.
                    finalHolder.checkBox.toggle();
                    item.toggleChildChecked();
                    finalHolder.updateTextColor(item);
                    if (listener != null) {
                        listener.onChildCheckedChanged(finalHolder.checkBox.isChecked());
                    }

                    PageEvent pageEvent = new PageEvent(getPageName(), "2010", "2", "2");
                    DataReporter.getInstance().reportPageEvent(pageEvent);

                    // Unchecking sends three reports: the page event above, an event with action
                    // "1" through reportAction, and a deep-clean event with action "3" sent
                    // directly.
                    reportAction("1", item);

                    DeepCleanEventBuilder.createDeepCleanMoreEvent().setJunkSubChildType(item).setAction("3").sendEvent();
                } else {

                    // Checking waits for the dialog: state changes only in its ok callback, so
                    // cancelling leaves the item and checkbox unchecked.
                    showCheckDialog(item, finalHolder);

                    PageEvent pageEvent = new PageEvent(getPageName(), "2010", "1", "2", "120");
                    DataReporter.getInstance().reportPageEvent(pageEvent);
                }
            }

        });

        return convertView;
    }


    public int getChildrenCount(int groupPosition) {
        // A group position past the end gives zero children instead of throwing.
        if(groupPosition < groups.size()) {
            return groups.get(groupPosition).getChildren().size();
        }
        return 0;
    }


    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }


    public int getGroupCount() {
        return groups.size();
    }


    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(
                    JunkLayoutRes.junk_item_app_cache_expandable_group, parent, false);
            holder = new GroupViewHolder(convertView);
            // Group holders are stored under a keyed tag, kept apart from the plain tag used by
            // child rows.
            convertView.setTag(JunkViewIds.id_junk_clean_group_item, holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag(JunkViewIds.id_junk_clean_group_item);
        }

        JunkChildItem item = (JunkChildItem) getGroup(groupPosition);
        if(item != null) {
            holder.nameView.setText(item.name);
            holder.sizeView.setText(formatSizeOrDefault(formatSizeOrDefault(SizeFormatter.formatSize(item.size))));
            bindGroupIcon(holder,item);
        }

        // The arrow is set on every bind, recycled or not, so it always matches isExpanded.
        if (isExpanded) {
            holder.stateView.setImageDrawable(ResourceUtil.getDrawable(JunkDrawableRes.junk_expand_group));
        } else {
            holder.stateView.setImageDrawable(ResourceUtil.getDrawable(JunkDrawableRes.junk_arrow_down));
        }
        return convertView;
    }

    public void setEntrys(Entrys entrys){
        this.entrys = entrys;
    }

    private String getPageName(){
        return entrys.pageEntry;
    }

    /**
     * Builds a deep-clean event with the given action and child type, then hands it to
     * DataReporter instead of sending it directly.
     */
    private void reportAction(String action,JunkChildModel item){
        DataReporter.getInstance().reportEvent(DeepCleanEventBuilder.createDeepCleanMoreEvent().setAction(action).setJunkSubChildType(item));
    }

    /**
     * Turns null or empty text into "0.00KB"; any other string passes through unchanged.
     */
    private String formatSizeOrDefault(String string) {
        return TextUtils.isEmpty(string)?"0.00KB":string;
    }

    /**
     * Icon order: an APK model comes first, loading by APK path when its type is 4 and by package
     * name otherwise. Without a model, a non-zero iconResId is used, then a non-empty package
     * name; with none of these the icon is left as it is. item.apkEntry is read without a check,
     * so it must be set on every group.
     */
    private void bindGroupIcon(GroupViewHolder holder, JunkChildItem item){
        APKModel model = item.apkEntry.getApkModel();
        if(model != null){
            if(model.type == 4){
            IconLoader.getInstance().display(holder.iconView,model.getApkPath(),false);
            }else{
                IconLoader.getInstance().display(holder.iconView,model.getPackageName(),true);
            }
        }else{
            if(item.iconResId != 0){
                holder.iconView.setImageResource(item.iconResId);
            }else{
                if(!TextUtils.isEmpty(item.packageName)){
                    IconLoader.getInstance().display(holder.iconView,item.packageName,true);
                }
            }
        }
    }

    /**
     * Dialog text comes from string resources, with an empty string as fallback; the confirm
     * button uses the select label.
     */
    private void showCheckDialog(final JunkChildModel item,
                                 final ChildViewHolder holder) {
        final JunkDialog msgdialog = new JunkDialog(context);
        String warnStr = ResourceUtil
                .getStringOrEmpty(StringResourceIds.junk_advance_dialog_checked_reminder);
        msgdialog.setSuggestStr(warnStr);
        String warnStr2 = ResourceUtil.getStringOrEmpty(StringResourceIds.junk_advance_dialog_select);
        msgdialog.setOkStr(warnStr2);
        msgdialog.setmDialogAction(new JunkDialog.IJunkDialogAction() {

            // Cancel only reports an event; the item and checkbox stay unchecked.
            @Override
            public void cancle() {

                PageEvent cancelEvent = new PageEvent(getPageName(), "2012", "2", "2");
                DataReporter.getInstance().reportPageEvent(cancelEvent);

            }

            // Confirm does the same model, checkbox, listener and colour update as the uncheck
            // path; since the checkbox goes from unchecked to checked, the listener receives true.
            @Override
            public void ok() {
                item.toggleChildChecked();
                holder.checkBox.toggle();
                if (listener != null) {
                    listener.onChildCheckedChanged(holder.checkBox.isChecked());
                }
                holder.updateTextColor(item);

                PageEvent okEvent = new PageEvent(getPageName(), "2012", "1", "2");
                DataReporter.getInstance().reportPageEvent(okEvent);
                DeepCleanEventBuilder.createDeepCleanMoreEvent().setJunkSubChildType(item).setAction("2").sendEvent();

            }

        });
        DialogUtils.showDialog(msgdialog);
    }


    public boolean hasStableIds() {
        return false;
    }


    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    public class ChildViewHolder {
        TextView nameView;
        TextView sizeView;
        CheckBox checkBox;
        View checkLayout;

        public ChildViewHolder(View convertView) {
            ImageView iconView = (ImageView) convertView.findViewById(JunkViewIds.child_image);
            nameView = (TextView) convertView.findViewById(JunkViewIds.junkName);
            sizeView = (TextView) convertView.findViewById(JunkViewIds.child_size);
            checkBox = (CheckBox) convertView.findViewById(JunkViewIds.checkbox_child);
            checkLayout = convertView.findViewById(JunkViewIds.layout_checkBox);
        }

        /**
         * The name colour follows isChildChecked: the select colour when checked, the normal
         * colour otherwise.
         */
        public void updateTextColor(JunkChildModel item) {
            int textColor = ResourceUtil
                    .getColor(item.isChildChecked ? ColorResourceIds.junk_advanced_cell_text_color_select : ColorResourceIds.junk_advanced_cell_text_color_normal);
            int textColorDetail = ResourceUtil
                    .getColor(item.isChildChecked ? ColorResourceIds.junk_advanced_cell_text_color_select : ColorResourceIds.junk_advanced_cell_text_color_normal);
            nameView.setTextColor(textColor);
        }
    }

    class GroupViewHolder {
        ImageView iconView;
        ImageView stateView;
        TextView nameView;
        TextView sizeView;

        public GroupViewHolder(View convertView) {
            iconView = (ImageView) convertView.findViewById(JunkViewIds.groupIcon);
            stateView = (ImageView) convertView.findViewById(JunkViewIds.expandable_state);
            nameView = (TextView) convertView.findViewById(JunkViewIds.groupName);
            sizeView = (TextView) convertView.findViewById(JunkViewIds.groupSize);
        }
    }

    /**
     * Optional; when null, check changes still update the model but no one is told.
     */
    public void setListener(OnChildCheckedListener listener) {
        this.listener = listener;
    }
    private OnChildCheckedListener listener;

    /**
     * Receives the checkbox state after each direct uncheck or confirmed check.
     */
    public interface OnChildCheckedListener {
        void onChildCheckedChanged(boolean isChecked);
    }
}
