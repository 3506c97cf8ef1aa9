/*
 * Binds a list of file entries to rows with checkboxes, showing each entry's name, modification
 * time and either its size or its child count. Callers fill the list returned by getItems and then
 * refresh the list view. Rows are recycled through a holder kept in the view's tag. Tapping a
 * checkbox flips the entry's checked flag in place and reports the new state through
 * OnFileActionListener. Tapping a directory row is passed to that listener; tapping a file row
 * opens the file by MIME type, or shows a details dialog when the type is unknown.
 */
package com.smart.cleaner.junk.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.cleaner.junk.ColorResourceIds;
import com.smart.cleaner.junk.JunkDrawableRes;
import com.smart.cleaner.junk.JunkLayoutRes;
import com.smart.cleaner.junk.JunkViewIds;
import com.smart.cleaner.junk.config.FileDeleter.FileIntentUtils;
import com.smart.cleaner.junk.view.JunkFileDialog;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.DateUtil;
import com.smart.cleaner.util.DialogUtils;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

public class AdvancedFileListAdapter extends BaseAdapter {

    /**
     * Backing list handed out by getItems; the adapter only reads it, so entries change through
     * that reference and are shown after the list view is notified.
     */
    private List<com.smart.cleaner.junk.engine.bean.FileInfo> items = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private OnFileActionListener listener;

    public AdvancedFileListAdapter(Context ctx) {
        this.context = ctx;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdvancedFileViewHolder viewHolder = null;
        // Only a fresh row inflates the layout and looks up its child views; a recycled
        // convertView already carries its holder in the tag, which saves repeated findViewById
        // calls.
        if (convertView == null) {
            viewHolder = new AdvancedFileViewHolder();
            convertView = inflater.inflate(JunkLayoutRes.junk_item_advanced_filelist, parent, false);

            viewHolder.icon = (ImageView) convertView.findViewById(JunkViewIds.file_image);
            viewHolder.nameView = (TextView) convertView.findViewById(JunkViewIds.file_name);
            viewHolder.dateView = (TextView) convertView.findViewById(JunkViewIds.file_moditydate);
            viewHolder.sizeView = (TextView) convertView.findViewById(JunkViewIds.file_size);
            viewHolder.container = (RelativeLayout) convertView.findViewById(JunkViewIds.file_rlt);
            viewHolder.countView = (TextView) convertView.findViewById(JunkViewIds.file_count);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(JunkViewIds.file_checkbox);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AdvancedFileViewHolder) convertView.getTag();
        }

        final com.smart.cleaner.junk.engine.bean.FileInfo info = (com.smart.cleaner.junk.engine.bean.FileInfo) getItem(position);
        viewHolder.nameView.setText(info.name);
        viewHolder.dateView.setText(DateUtil.formatDateMinute(info.modifiedTime));
        viewHolder.sizeView.setText(SizeFormatter.formatSize(info.size));
        // Checkbox state and name colour are set again on every bind, because a recycled row still
        // shows whatever entry it displayed before.
        viewHolder.checkBox.setChecked(info.checked);
        viewHolder.updateTextColor(info.checked);
        final AdvancedFileViewHolder finalHolder = viewHolder;
        // A new listener replaces the old one on each bind, so the captured info is always the
        // entry now at this position; the flag is flipped on the model, not read back from the
        // checkbox.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                info.checked = !info.checked;
                finalHolder.updateTextColor(info.checked);
                if (listener != null) {
                    listener.onFileCheckedChanged(info.checked);
                }
            }
        });
        // Both branches set visibility, icon and click listener explicitly, since the row may be
        // recycled from the other kind of entry; a directory with childCount 12 shows "(12)" and
        // hides its size.
        if (info.isDirectory) {
            viewHolder.countView.setVisibility(View.VISIBLE);
            viewHolder.sizeView.setVisibility(View.GONE);
            viewHolder.icon.setBackgroundResource(JunkDrawableRes.junk_appcache_filedir_icon);
            viewHolder.container.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (listener != null) {
                        listener.onFileClicked(info);
                    }
                }
            });
            viewHolder.countView.setText("(" + info.childCount + ")");
        } else {
            viewHolder.countView.setVisibility(View.GONE);
            viewHolder.sizeView.setVisibility(View.VISIBLE);
            viewHolder.icon.setBackgroundResource(JunkDrawableRes.junk_appcache_file_icon);
            viewHolder.container.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Unknown file types get a details dialog instead of an open intent
                    String fileType = FileIntentUtils.getMimeType(info.name);
                    if (fileType.equalsIgnoreCase("*/*")) {
                        JunkFileDialog msgdialog = new JunkFileDialog(context);
                        msgdialog.setmFilePath(info.path);
                        DialogUtils.showDialog(msgdialog);
                    } else {
                        // Any other type gets an intent built from the path and that type,
                        // launched through ActivityUtil's startActivitySafely wrapper.
                        Intent problemIntent = FileIntentUtils.buildOpenIntent(info.path, fileType);
                        ActivityUtil.startActivitySafely(context, problemIntent);
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Optional; with no listener set, checkbox taps still change the entry but nobody is told, and
     * directory taps do nothing.
     */
    public void setFileActionListener(OnFileActionListener listener) {
        this.listener = listener;
    }

    /**
     * onFileClicked fires only for directory rows; onFileCheckedChanged receives the entry's
     * checked state after the toggle.
     */
    public interface OnFileActionListener {
        void onFileClicked(com.smart.cleaner.junk.engine.bean.FileInfo info);

        void onFileCheckedChanged(boolean isChecked);
    }

    public List<com.smart.cleaner.junk.engine.bean.FileInfo> getItems() {
        return items;
    }

    /**
     * Cached child views of one row, stored as the row view's tag.
     */
    class AdvancedFileViewHolder {
        ImageView icon;
        TextView nameView;
        TextView dateView;
        TextView sizeView;
        TextView countView;
        RelativeLayout container;
        CheckBox checkBox;

        /**
         * Only the name text changes colour: junk_item_text_color_87 when checked,
         * junk_item_text_color_30 otherwise.
         */
        public void updateTextColor(boolean isChecked) {
            int textColor = ResourceUtil.getColor(isChecked ? ColorResourceIds.junk_item_text_color_87 : ColorResourceIds.junk_item_text_color_30);
            nameView.setTextColor(textColor);
        }
    }
}
