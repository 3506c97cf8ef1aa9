/*
 * Lists files in a RecyclerView after BigFileUtils.sortBySize, tracking selection by absolute path
 * in selectedPaths rather than by row index. The row and its check area both call the adapter's
 * single onClick, which recovers the holder from the view tag: the row forwards to
 * itemClickListener, and the check area toggles the selection, first showing a warning dialog
 * unless the ignore preference is set. Paths that were selected and then deselected, and paths
 * whose warning was dismissed, are kept in separate lists for the caller. deleteSelected deletes
 * the selected files from disk, drops them from the list and clears the selection.
 */
package com.smart.cleaner.junk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.utils.analytics.bean.FBBigFileEvent;
import com.smart.cleaner.junk.ColorResourceIds;
import com.smart.cleaner.junk.JunkLayoutRes;
import com.smart.cleaner.junk.JunkViewIds;
import com.smart.cleaner.junk.StringResourceIds;
import com.smart.cleaner.junk.bigfile.BigFileUtils;
import com.smart.cleaner.junk.bigfile.BigFileViewHolder;
import com.smart.cleaner.junk.view.BigFileCheckedNoticeDialog;
import com.smart.cleaner.util.ResourceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BigFileAdapter extends RecyclerView.Adapter<BigFileViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * Sorted in place by the constructor and shrunk by deleteSelected, so the caller's list
     * changes too.
     */
    private final List<File> files;
    /**
     * Holds absolute paths, so every match goes through getAbsolutePath; contains is a linear
     * scan.
     */
    private final ArrayList<String> selectedPaths = new ArrayList<>(0);// 选中的文件
    // 选中后又取消的文件
    private ArrayList<String> deselectedPaths = new ArrayList<>();
    // 提示后未确认勾选的文件
    private ArrayList<String> dismissedPaths = new ArrayList<>();
    /**
     * Public and nullable; toggleSelection checks for null before calling it.
     */
    public SelectionListener selectionListener;
    public FileClickListener itemClickListener;

    public BigFileAdapter(Context context, List<File> files) {
        this.files = files;
        this.context = context;
        BigFileUtils.sortBySize(this.files);
    }

    /**
     * 提示后未确认勾选的
     */
    public ArrayList<String> getDismissedPaths() {
        return dismissedPaths;
    }

    public int getSelectedCount() {
        return selectedPaths.size();
    }

    /**
     * Reads the current on-disk length on every call, so the total follows any changes to the
     * files since they were selected.
     */
    public long getSelectedSize() {
        long size = 0;
        for (String path : selectedPaths) {
            size += new File(path).length();
        }
        return size;
    }


    /**
     * 获取选中的文件
     */
    public List<File> getSelectedFiles() {
        // Walks files rather than selectedPaths, so the result keeps the sorted list order and
        // leaves out paths that are not in the list.
        final ArrayList<File> selectedFiles = new ArrayList<>(selectedPaths.size());
        for (File file : files) {
            if (selectedPaths.contains(file.getAbsolutePath())) {
                selectedFiles.add(file);
            }
        }
        return selectedFiles;
    }

    /**
     * 获取选中到取消
     */
    public ArrayList<String> getDeselectedPaths() {
        return deselectedPaths;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onClick(View view) {
        // The tag is set to the holder in onBindViewHolder, which gives the shared listener the
        // row position.
        final BigFileViewHolder vh = (BigFileViewHolder) view.getTag();
        final File file = files.get(vh.getAdapterPosition());
        final int viewId = view.getId();
        if (viewId == JunkViewIds.layout_item) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, file);
            }
        } else if (viewId == JunkViewIds.layout_check) {
            // 第一次勾选，并且还没有确定忽略提示
            if (!isSelected(file.getAbsolutePath()) && !BigFileUtils.isIgnored(view.getContext())) {
                confirmAndCheck(vh, file);
            } else {
                toggleSelection(vh, file);
            }
        }
    }

    /**
     * 弹框提示 警告
     */
    private void confirmAndCheck(final BigFileViewHolder vh, final File file) {
        new BigFileCheckedNoticeDialog().show(context, file, new BigFileCheckedNoticeDialog.UserActionCallback() {
            @Override
            public void onConfirmClick(boolean check, File file) {
                // A ticked box in the dialog persists the ignore flag, so later first-time
                // selections skip the dialog.
                if (check) {
                    BigFileUtils.setIgnored(context, true);
                }
                toggleSelection(vh, file);
            }

            @Override
            public void onCancelClick(boolean check, File file) {
                // Cancel and no-action both record the path, and each path is recorded only once.
                if (!dismissedPaths.contains(file.getAbsolutePath())) {
                    dismissedPaths.add(file.getAbsolutePath());
                }

            }

            @Override
            public void onUserNoAction(File file) {
                if (!dismissedPaths.contains(file.getAbsolutePath())) {
                    dismissedPaths.add(file.getAbsolutePath());
                }
            }
        });
    }

    @Override
    public BigFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(JunkLayoutRes.junk_item_junk_bigfile_list, parent, false);
        return new BigFileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BigFileViewHolder holder, int position) {
        File file = files.get(position);
        holder.setImage(JunkViewIds.iv_file_type, BigFileUtils.getFileIcon(file));
        holder.setText(JunkViewIds.tv_file_name, BigFileUtils.getFileName(file));
        ((TextView) holder.getView(JunkViewIds.tv_file_name)).setTextColor(
                ResourceUtil.getColor(
                        isSelected(file.getAbsolutePath()) ? ColorResourceIds.junk_bigfile_filelist_text_selected: ColorResourceIds.junk_bigfile_filelist_text));
        // Relies on the type-prefix string having a format slot for the type label.
        holder.setText(JunkViewIds.tv_file_type,
                String.format(ResourceUtil.getStringOrEmpty(StringResourceIds.junk_bigfile_type_prefix),
                        BigFileUtils.getTypeLabel(file)));
        holder.setText(JunkViewIds.tv_file_size, BigFileUtils.getFormattedSize(file));
        final int checkedIcon = BigFileUtils.checkedIcon;
        final int unCheckedIcon = BigFileUtils.uncheckedIcon;
        ((ImageView) holder.getView(JunkViewIds.iv_check)).setImageResource(selectedPaths.contains(file.getAbsolutePath())
                ? checkedIcon
                : unCheckedIcon);
        holder.getView(JunkViewIds.layout_item).setTag(holder);
        holder.getView(JunkViewIds.layout_item).setOnClickListener(this);
        holder.getView(JunkViewIds.layout_check).setTag(holder);
        holder.getView(JunkViewIds.layout_check).setOnClickListener(this);
    }

    /**
     * 删除 选择的文件
     * @return 返回大小
     */
    public long deleteSelected() {
        // An empty selection returns 0 without notifying the view.
        if (selectedPaths.isEmpty()) {
            return 0;
        }
        long fileSize = 0;
        final ArrayList<File> removed = new ArrayList<>(selectedPaths.size());
        for (File file : files) {
            if (selectedPaths.contains(file.getAbsolutePath())) {
                // Each length is read before deletion, while the file still exists; the file is
                // added to removed whatever delete returns.
                fileSize += file.length();
                try {
                    file.delete();
                } catch (Exception ignored) {
                }
                removed.add(file);
            }
        }
        // Removal happens after the loop because removing inside the for-each over files would
        // throw ConcurrentModificationException; a full refresh follows since several positions
        // may shift.
        files.removeAll(removed);
        selectedPaths.clear();
        notifyDataSetChanged();
        return fileSize;
    }

    /**
     * 是否选中
     */
    public boolean isSelected(String filePath) {
        return selectedPaths.contains(filePath);
    }

    /**
     * 切换文件的选中状态
     */
    private void toggleSelection(BigFileViewHolder vh, File item) {
        final String itemPath = item.getAbsolutePath();
        // Comparing against oldSize tells the listener whether the path was added. Example: with 2
        // selected, tapping an unselected file makes the size 3, so it receives true.
        final int oldSize = selectedPaths.size();
        if (selectedPaths.contains(itemPath)) {
            selectedPaths.remove(itemPath);
        } else {
            selectedPaths.add(itemPath);
        }

        notifyItemChanged(vh.getAdapterPosition());

        //回调外界
        if (selectionListener != null) selectionListener.onSelectionChanged(selectedPaths.size() > oldSize);

        //上报逻辑
        if (selectedPaths.contains(itemPath)) {
            FBBigFileEvent.reportPage("9001", "2");
        } else {
            FBBigFileEvent.reportPage("9001", "3");
            if (!deselectedPaths.contains(itemPath)) {
                deselectedPaths.add(itemPath);
            }
        }
    }

    /**
     * Flips the selection for a path without calling the listener, sending reports or recording
     * deselections; a path that is not in the list is ignored.
     */
    public void toggleSelectionByPath(String path) {
        int fileIndex = -1;
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).getAbsolutePath().equals(path)) {
                fileIndex = i;
                break;
            }
        }

        if (fileIndex == -1) {
            return;
        }

        if (selectedPaths.contains(path)) {
            selectedPaths.remove(path);
        } else {
            selectedPaths.add(path);
        }
        notifyItemChanged(fileIndex);
    }

    public interface FileClickListener {
        void onItemClick(View view, File file);
    }

    public interface SelectionListener {
        void onSelectionChanged(boolean selected);
    }
}
