/*
 * Shows the folder of one chosen file. onCreate reads the File extra, lists the parent's
 * non-directory entries, sorts them with BigFileUtils.sortBySize, and shows the parent path above
 * a RecyclerView of those files. The inner adapter reads siblingFiles and selectedFile from the
 * activity, highlights the row whose absolute path matches the chosen file, and opens a tapped
 * file with BigFileUtils.openFile. The screen finishes at once when the extra is missing, names a
 * directory, or its parent cannot be listed.
 */
package com.smart.cleaner.junk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.junk.bigfile.BigFileUtils;
import com.smart.cleaner.junk.bigfile.BigFileViewHolder;
import com.smart.cleaner.junk.view.FileListItemDivideDecoration;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.ResourceUtil;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.List;

public class BigFilePathBrowseActivity extends BaseActivity {
    /**
     * Read from the "file" extra and compared by absolute path to pick the highlighted row.
     */
    private File selectedFile;
    /**
     * Fixed-size list over the array returned by listFiles; the adapter indexes it by position,
     * and its size is the item count.
     */
    private List<File> siblingFiles;
    private TextView pathView;
    private RecyclerView recyclerView;

    private class FileListAdapter extends RecyclerView.Adapter<BigFileViewHolder> implements View.OnClickListener {
        /**
         * Colours for the highlighted row; other rows use a resource text colour and background
         * -1, which as an ARGB int is opaque white.
         */
        private final int selectedBackgroundColor = Color.parseColor("#f9f9f9");
        private final int selectedTextColor = Color.parseColor("#555555");
        private final int normalTextColor = ResourceUtil.getColor(ColorResourceIds.junk_bigfile_filelist_text);

        @Override
        public BigFileViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new BigFileViewHolder(LayoutInflater.from(BigFilePathBrowseActivity.this.context).inflate(JunkLayoutRes.junk_item_file_path_browse, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(BigFileViewHolder bigFileViewHolder, int i) {
            File file = BigFilePathBrowseActivity.this.siblingFiles.get(i);
            // True only for the row of the file that opened this screen.
            boolean equals = file.getAbsolutePath().equals(BigFilePathBrowseActivity.this.selectedFile.getAbsolutePath());
            bigFileViewHolder.setImage(JunkViewIds.iv_file_type, BigFileUtils.getFileIcon(file));
            bigFileViewHolder.setText(JunkViewIds.tv_file_name, BigFileUtils.getFileName(file));
            ((TextView) bigFileViewHolder.getView(JunkViewIds.tv_file_name)).setTextColor(equals ? this.selectedTextColor : this.normalTextColor);
            bigFileViewHolder.setText(JunkViewIds.tv_file_type, String.format(ResourceUtil.getStringOrEmpty(StringResourceIds.junk_bigfile_type_prefix), BigFileUtils.getTypeLabel(file)));
            TextView textView = (TextView) bigFileViewHolder.getView(JunkViewIds.tv_file_size);
            // INVISIBLE, not GONE, so a hidden size still keeps its space in the row.
            if (!file.isDirectory()) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(BigFileUtils.getFormattedSize(file));
            } else {
                textView.setVisibility(View.INVISIBLE);
            }
            bigFileViewHolder.itemView.setBackgroundColor(equals ? this.selectedBackgroundColor : -1);
            // The holder is stored as the row's tag so that onClick can recover its adapter
            // position.
            bigFileViewHolder.getView(JunkViewIds.layout_item).setTag(bigFileViewHolder);
            bigFileViewHolder.getView(JunkViewIds.layout_item).setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return BigFilePathBrowseActivity.this.siblingFiles.size();
        }

        @Override
        public void onClick(View view) {
            BigFileViewHolder bigFileViewHolder = (BigFileViewHolder) view.getTag();
            // getAdapterPosition gives the holder's current position, which indexes siblingFiles
            // to find the tapped file.
            BigFileUtils.openFile(BigFilePathBrowseActivity.this, BigFilePathBrowseActivity.this.siblingFiles.get(bigFileViewHolder.getAdapterPosition()));
        }
    }

    private void initViews() {
        this.pathView = (TextView) findViewById(JunkViewIds.tv_path);
        this.recyclerView = (RecyclerView) findViewById(JunkViewIds.recyclerView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.selectedFile = (File) getIntent().getSerializableExtra("file");
        // A missing extra or a directory leaves no single file to highlight, so the screen closes
        // before any layout is set.
        if (this.selectedFile == null || this.selectedFile.isDirectory()) {
            finish();
            return;
        }
        // Only files are kept; subfolders of the parent are filtered out.
        File[] files = this.selectedFile.getParentFile().listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return !pathname.isDirectory();
            }
        });
        // listFiles returns null when the parent cannot be read, and the screen then closes.
        if (files == null) {
            finish();
            return;
        }
        this.siblingFiles = Arrays.asList(files);
        BigFileUtils.sortBySize(this.siblingFiles);
        setContentView(JunkLayoutRes.junk_activity_bigfile_path_browse);
        getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        getActionBarCompat().setDisplayShowTitleEnabled(true);
        getActionBarCompat().setTitle(this.selectedFile.getName());
        initViews();
        // LinkMovementMethod lets clickable spans in the path text react to taps.
        this.pathView.setMovementMethod(LinkMovementMethod.getInstance());
        this.pathView.setText(this.selectedFile.getParent());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setHasFixedSize(true);
        // Dividers between rows are 0.5 dp thick, converted to pixels.
        this.recyclerView.addItemDecoration(new FileListItemDivideDecoration(this.recyclerView, DensityUtils.dpToPx(0.5f), ResourceUtil.getColor(ColorResourceIds.junk_main_color_divider)));
        this.recyclerView.setAdapter(new FileListAdapter());
    }

    /**
     * Launches the screen with the File as a Serializable extra under "file", the key that
     * onCreate reads back.
     */
    public static void start(Activity activity, File file) {
        Intent intent = new Intent(activity, BigFilePathBrowseActivity.class);
        intent.putExtra("file", file);
        ActivityUtil.startIntentSafely(activity, intent);
    }
}
