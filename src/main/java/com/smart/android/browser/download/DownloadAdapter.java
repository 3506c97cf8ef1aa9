/*
 * Binds each DownloadUrlEntity in a caller-supplied list to an item_download row, choosing the
 * row's look from the entity's status code. The list reference comes from the constructor and is
 * changed in place by addItem, notifyItem and removeItem, so the owner sees the same contents. Row
 * taps all go through the adapter's single onClick, which reads the entity stored as the row's tag
 * and forwards it to the registered OnRecyclerViewItemClickListener. Remove buttons call
 * BrowserDownloadManager.removeDownload directly. The first row shows a lock notice while no lock
 * is set.
 */
package com.smart.android.browser.download;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.android.browser.Browser;
import com.smart.phone.cleaner.R;
import com.smart.android.browser.bean.DownloadUrlEntity;
import com.smart.android.browser.bean.event.BrowserPageEvent;
import com.smart.android.browser.markLock.util.LockPasswordManager;
import com.smart.android.browser.markLock.util.LockSetListener;
import com.smart.android.browser.markLock.util.MarkLockJumper;
import com.smart.android.browser.util.FileUtils;
import com.smart.android.browser.util.SimpleDateFormatUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter download
 *
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.DownloadItemViewHolder> implements View.OnClickListener {
    /**
     * Null until setOnItemClickListener is called; row taps are ignored while it is null.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Shared by every row's notice button and built on the first tap, using that row's context.
     */
    private MarkLockJumper markLock;
    private List<DownloadUrlEntity> mDownloads;

    public DownloadAdapter(List<DownloadUrlEntity> downloadings) {
        mDownloads = downloadings;
    }

    /**
     * added file
     *
     * @param item
     */
    public void addItem(DownloadUrlEntity item) {
        // A null list is replaced with an empty one so that insertion still works.
        if (mDownloads == null) {
            mDownloads = new ArrayList<DownloadUrlEntity>();
        }
        // The item is added only if it is absent both by equals and by getRefrence value. New
        // items go to index 0.
        int pos = mDownloads.indexOf(item);
        if (pos == -1 && !contains(item)) {
            mDownloads.add(0, item);
            notifyItemRangeInserted(0, 1);
            // Rows after the new one are rebound because the lock notice depends on position 0.
            // With 3 items before the insert, the count becomes 4 and rows 1 to 3 are rebound.
            notifyItemRangeChanged(1, getItemCount() - 1);
        }
    }

    /**
     * View Click
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The entity comes from the tag that onBindViewHolder set on the row.
            mOnItemClickListener.onItemClick(v, (DownloadUrlEntity) v.getTag());
        }
    }

    public Boolean contains(DownloadUrlEntity item) {
        for (DownloadUrlEntity entity : mDownloads) {
            // A linear scan that returns true on the first entity whose getRefrence is equal under
            // ==; mDownloads must not be null here.
            if (item.getRefrence() == entity.getRefrence()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The total number of items in this item.
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // A null list counts as 0 rows.
        return mDownloads == null ? 0 : mDownloads.size();
    }

    /**
     * notify items
     *
     * @param item
     */
    public void notifyItem(DownloadUrlEntity item) {
        // Replaces the element at its equals-matched index with the passed instance, so later
        // binds read the caller's object; items not in the list are ignored.
        int index = mDownloads.indexOf(item);
        if (index == -1) {
            return;
        }
        mDownloads.remove(index);
        mDownloads.add(index, item);
        if (index != -1) {
            notifyDataSetChanged();
        }
    }

    /**
     * notify items
     *
     * @param item
     */
    public void notifyItemChange(DownloadUrlEntity item) {
        // The item is not used; every row is rebound.
        notifyDataSetChanged();
    }

    /**
     * Bind view
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(final DownloadItemViewHolder holder, int position) {
        final DownloadUrlEntity downloadUrlEntity = mDownloads.get(position);
        String path = downloadUrlEntity.getUrl();
        // The lock notice appears only on the first row, and only while no lock is enabled.
        if (position == 0 && !LockPasswordManager.getInstance().isLockEnable()) {
            holder.mNotify.setVisibility(View.VISIBLE);
        } else {
            holder.mNotify.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind, so recycled rows never keep a stale one.
        holder.mNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrowserPageEvent.moreFeatureActionEvent("", "5");
                if (markLock == null) {
                    markLock = new MarkLockJumper(holder.mNotify.getContext(), new LockSetListener() {
                        @Override
                        public void onInterrupt(boolean isSuccess) {
                        }

                        @Override
                        public void onCheck(boolean b) {
                            // After a lock check or a successful setup, all rows are rebound so
                            // the notice hides once a lock is enabled.
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onSuccess(boolean isSuccess) {
                            notifyDataSetChanged();
                        }
                    });
                }
                markLock.jumpToSetOrPass(0);
                BrowserPageEvent.reportActionEvent("e015", "1");


            }
        });
        // Resets the icon to the layout's default first, because a recycled holder may still show
        // an APK icon from a finished row.
        holder.mAppIcon.setImageDrawable(holder.mDefaultIcon);
        // Statuses 0, 1 and 4 show the progress bar and the downloaded size, a slash, then the
        // total size. Status 2 goes to onBindSuccess. Statuses 3, 5 and 6 hide the bar and show a
        // paused, failed or removed label.
        switch (downloadUrlEntity.getStatus()) {
            case 0:
            case 1:
            case 4:
                holder.mProgressBar.setVisibility(View.VISIBLE);
                holder.mProgressBar.setProgress(downloadUrlEntity.getProgress());
                holder.mFileName.setText(FileUtils.getApkPath(path, null, null));
                holder.mFileSize.setText(FileUtils.readableFileSize(downloadUrlEntity.getDownsize()) + "/" + FileUtils.readableFileSize(downloadUrlEntity.getSize()));
                break;
            case 2:
                onBindSuccess(holder, downloadUrlEntity);
                break;
            case 5:
                holder.mProgressBar.setVisibility(View.GONE);
                holder.mFileName.setText(FileUtils.getApkPath(path, null, null));
                String failed = Browser.getInstance().getApplicationContext().getString(R.string.download_failed);
                holder.mFileSize.setText(failed);
                break;
            case 6:
                holder.mProgressBar.setVisibility(View.GONE);
                holder.mFileName.setText(FileUtils.getApkPath(path, null, null));
                String removed = Browser.getInstance().getApplicationContext().getString(R.string.download_removed);
                holder.mFileSize.setText(removed);
                break;
            case 3:
                holder.mProgressBar.setVisibility(View.GONE);
                holder.mFileName.setText(FileUtils.getApkPath(path, null, null));
                String paused = Browser.getInstance().getApplicationContext().getString(R.string.download_pause);
                holder.mFileSize.setText(paused);
                break;
        }
        holder.mRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only asks the manager to remove the download; this adapter's list is changed
                // through removeItem.
                BrowserDownloadManager.getInstance().removeDownload(downloadUrlEntity);
                BrowserPageEvent.reportActionEvent("e015", "7");
            }
        });
        // The tag is what onClick later hands to the item listener.
        holder.itemView.setTag(downloadUrlEntity);
    }

    /**
     * Bind view success
     *
     * @param holder
     * @param downloadUrlEntity
     */
    private void onBindSuccess(DownloadItemViewHolder holder, DownloadUrlEntity downloadUrlEntity) {
        String filePath = downloadUrlEntity.getUrl();
        // MimeTypeMap returns an empty string when there is no extension, so equals below does not
        // see null. "apk" files get their icon and name from the manager; other files get a
        // generic icon and the FileUtils.getApkPath name.
        String extension = MimeTypeMap.getFileExtensionFromUrl(filePath);
        holder.mProgressBar.setVisibility(View.GONE);
        //set creation time to the item
        String time = SimpleDateFormatUtil.getDateToSimpleDateFormat_YYYY_MM_dd_HH_mm(downloadUrlEntity.getTime());
        File file = new File(filePath);
        // The size shown is read from the file on disk, not from the entity's recorded size.
        holder.mFileSize.setText(time + "  " + FileUtils.readableFileSize(FileUtils.getFileSize(file)));
        if (extension.equals("apk")) {
            holder.mAppIcon.setImageDrawable(BrowserDownloadManager.getInstance().apkIcon(filePath, Browser.getInstance().getApplicationContext()));
            String apkName = BrowserDownloadManager.getInstance().apkInfo(filePath, Browser.getInstance().getApplicationContext());
            holder.mFileName.setText(apkName);
        } else {
            holder.mAppIcon.setImageResource(R.drawable.icon_downloaded_file);
            holder.mFileName.setText(FileUtils.getApkPath(filePath, null, null));
        }
    }

    /**
     * created View
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public DownloadItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download, parent, false);
        DownloadItemViewHolder itemViewHolder = new DownloadItemViewHolder(view);
        // The adapter itself is each row's click listener; the bound entity is read back from the
        // view's tag.
        view.setOnClickListener(this);
        return itemViewHolder;
    }

    /**
     * remove item
     *
     * @param downloadUrlEntity
     */
    public void removeItem(DownloadUrlEntity downloadUrlEntity) {
        // Matching uses equals; an entity not in the list leaves the list and the views untouched.
        int index = mDownloads.indexOf(downloadUrlEntity);
        if (index != -1) {
            mDownloads.remove(downloadUrlEntity);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Interface click
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, DownloadUrlEntity downloadHistory);
    }

    /**
     * View Recycler ViewHolder
     */
    public class DownloadItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView mAppIcon;
        private TextView mFileName;
        private TextView mFileSize;
        private ProgressBar mProgressBar;
        private ImageView mRemove;
        private RelativeLayout mNotify;
        private Drawable mDefaultIcon;

        public DownloadItemViewHolder(View view) {
            super(view);
            mAppIcon = (ImageView) view.findViewById(R.id.app_icon);
            // Captures the layout's original drawable before any binding, so onBindViewHolder can
            // restore it on recycled rows.
            mDefaultIcon = mAppIcon.getDrawable();
            mFileName = (TextView) view.findViewById(R.id.download_apk_name);
            mFileSize = (TextView) view.findViewById(R.id.download_apk_size);
            mProgressBar = (ProgressBar) view.findViewById(R.id.download_progressbar);
            mRemove = (ImageView) view.findViewById(R.id.apk_remove_btn);
            mNotify = (RelativeLayout) view.findViewById(R.id.bookmark_item_notice);
        }
    }
}
