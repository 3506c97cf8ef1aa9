/*
 * Lists file entries for browsing, without selection: each row shows a name, a modification time
 * and either a size or a child count. Items are filled through the list from getItems, and rows
 * are recycled through a holder kept in the view tag. A tap on a directory goes to
 * OnFileClickListener. A tap on a file opens it with an intent built from its MIME type, or shows
 * a details dialog when the type is unrecognised.
 */
package com.smart.cleaner.junk.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.cleaner.junk.JunkDrawableRes;
import com.smart.cleaner.junk.JunkLayoutRes;
import com.smart.cleaner.junk.JunkViewIds;
import com.smart.cleaner.junk.config.FileDeleter.FileIntentUtils;
import com.smart.cleaner.junk.view.JunkFileDialog;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.DateUtil;
import com.smart.cleaner.util.DialogUtils;
import com.smart.cleaner.util.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

public class FileListAdapter extends BaseAdapter {

    /**
     * Mutable list handed out by getItems; the adapter reads it but never changes it.
     */
    private List<com.smart.cleaner.junk.engine.bean.FileInfo> items = new ArrayList<com.smart.cleaner.junk.engine.bean.FileInfo>();
    private Context context;
    private LayoutInflater inflater;
    private OnFileClickListener fileClickListener;

    public FileListAdapter(Context ctx) {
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
        FileViewHolder viewHolder = null;
        // Fresh rows inflate the layout and cache their child views in a holder; recycled rows
        // reuse the holder from the tag.
        if (convertView == null) {
            viewHolder = new FileViewHolder();
            convertView = inflater.inflate(JunkLayoutRes.junk_item_appcache_filelist, parent, false);

            viewHolder.icon = (ImageView) convertView.findViewById(JunkViewIds.file_image);
            viewHolder.nameView = (TextView) convertView.findViewById(JunkViewIds.file_name);
            viewHolder.dateView = (TextView) convertView.findViewById(JunkViewIds.file_moditydate);
            viewHolder.sizeView = (TextView) convertView.findViewById(JunkViewIds.file_size);
            viewHolder.container = (RelativeLayout) convertView.findViewById(JunkViewIds.file_rlt);
            viewHolder.countView = (TextView) convertView.findViewById(JunkViewIds.file_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FileViewHolder) convertView.getTag();
        }

        final com.smart.cleaner.junk.engine.bean.FileInfo info = (com.smart.cleaner.junk.engine.bean.FileInfo) getItem(position);
        viewHolder.nameView.setText(info.name);
        viewHolder.dateView.setText(DateUtil.formatDateMinute(info.modifiedTime));
        viewHolder.sizeView.setText(SizeFormatter.formatSize(info.size));
        // Both branches reset visibility, icon and click listener, because a recycled row may have
        // shown the other kind of entry; a directory with childCount 3 shows "(3)".
        if( info.isDirectory ) {
            viewHolder.countView.setVisibility(View.VISIBLE);
            viewHolder.sizeView.setVisibility(View.GONE);
            viewHolder.icon.setBackgroundResource(JunkDrawableRes.junk_appcache_filedir_icon);
            // A new listener is attached on each bind, so the captured info is the entry now at
            // this position.
            viewHolder.container.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if( fileClickListener != null ) {
                        fileClickListener.onFileClick(info);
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
                    // The type is looked up from the name alone and compared case-insensitively
                    // with the wildcard; the dialog receives the full path.
                    if( fileType.equalsIgnoreCase("*/*") ) {
                        JunkFileDialog msgdialog = new JunkFileDialog(context);
                        msgdialog.setmFilePath(info.path);
                        DialogUtils.showDialog(msgdialog);
                    } else {
                        // Known types get an intent built from path and type, started through
                        // startActivitySafely.
                        Intent problemIntent = FileIntentUtils.buildOpenIntent(info.path, fileType);
                        ActivityUtil.startActivitySafely(context, problemIntent);
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Optional; with no listener, directory taps are ignored.
     */
    public void setFileClickListener(OnFileClickListener listener) {
        fileClickListener = listener;
    }
    /**
     * Called only for directory rows, with the tapped entry.
     */
    public interface OnFileClickListener {
        void onFileClick(com.smart.cleaner.junk.engine.bean.FileInfo info);
    }
    public List<com.smart.cleaner.junk.engine.bean.FileInfo> getItems() {
        return items;
    }

    /**
     * Cached child views of one row, stored as the row view's tag.
     */
    class FileViewHolder {
        ImageView icon;
        TextView nameView;
        TextView dateView;
        TextView sizeView;
        TextView countView;
        RelativeLayout container;
    }
}
