/*
 * Shows the groups of similar photos held in SimilarPhotoFinder's static groups list as a
 * four-column sectioned grid, lets the user select photos, and deletes the selection after
 * confirmation. Each PhotoGroup becomes a PhotoSection whose adapter key is stored in the group's
 * label, so emptied groups can later be removed by that key. Selection lives on each PhotoItem, so
 * the grid, the detail screen and the clean button read the same flags. After deletion the screen
 * refreshes, shows the done dialog with the freed size and, when opened from advanced clean,
 * reports to RecommendHelper.
 */
package com.smart.cleaner.fullDiskCleanUp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.fullDiskCleanUp.similar.PhotoGroup;
import com.smart.cleaner.fullDiskCleanUp.similar.PhotoItem;
import com.smart.cleaner.fullDiskCleanUp.similar.SimilarPhotoFinder;
import com.smart.cleaner.setting.recommend.RecommendHelper;
import com.smart.cleaner.util.SizeFormatter;
import com.smart.phone.cleaner.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.io.File;
import java.util.List;

public class SimilarPhotoActivity extends BaseActivity {

    private SectionedRecyclerViewAdapter adapter;
    private Button cleanButton;

    /**
     * Switches to the empty layout when countPhotos is 0 or less; nothing here switches back, so
     * the empty state stays once reached.
     */
    private void showEmptyIfNoPhotos() {
        if (SimilarPhotoFinder.countPhotos() > 0) {
            return;
        }

        findViewById(R.id.content).setVisibility(View.GONE);
        findViewById(R.id.clean_now).setVisibility(View.GONE);
        findViewById(R.id.layout_empty).setVisibility(View.VISIBLE);
    }

    private boolean isFromAdvancedClean() {
        // A missing extra gives null, and equals on the literal then returns false.
        return "advancedclean".equals(getIntent().getStringExtra("from"));
    }

    /**
     * Sums getSize of each selected photo across all groups; for example selected photos of 1200
     * and 800 give 2000. Returns 0 when groups is null.
     */
    private long getSelectedSize() {
        long selectedSize = 0;
        if (SimilarPhotoFinder.groups != null) {
            for (PhotoGroup group1 : SimilarPhotoFinder.groups) {
                for (PhotoItem p : group1.photos) {
                    if (p.isSelected()) {
                        selectedSize += p.getSize();
                    }
                }
            }
        }
        return selectedSize;
    }

    private void updateCleanButton() {
        long selectedSize = getSelectedSize();
        String baseText = getString(R.string.junk_clean_clean_now);
        // A positive total enables the button and appends the formatted size to its label; 0
        // disables it and shows only the base text.
        if (selectedSize > 0) {
            cleanButton.setEnabled(true);
            cleanButton.setText(baseText + " " + SizeFormatter.formatSize(selectedSize, 2));
        } else {
            cleanButton.setText(baseText);
            cleanButton.setEnabled(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DuplicatePhotoReport.reportPhotoActionRecorded("1");
        setContentView(R.layout.activity_similar_photo);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        setActionBarTitleRes(R.string.main_item_clean_photos);

        adapter = new SectionedRecyclerViewAdapter();

        if (SimilarPhotoFinder.groups != null) {
            for (PhotoGroup group : SimilarPhotoFinder.groups) {
                // addSection returns the key the adapter generated; storing it on the group lets
                // refreshSections remove that exact section later.
                group.label = adapter.addSection(new PhotoSection(group));
                String label = group.label;
            }
        }

        RecyclerView rv = (RecyclerView) findViewById(R.id.content);
        cleanButton = (Button) findViewById(R.id.clean_now);
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DuplicatePhotoReport.reportPhotoAction("2");
                CleanPhotoConfirmDialogFragment confirmDialog = new CleanPhotoConfirmDialogFragment();
                confirmDialog.setConfirmListener(new CleanPhotoConfirmDialogFragment.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The freed size is read before deleteSelected changes the groups this sum
                        // is taken from.
                        long totalFreedSize = getSelectedSize();
                        SimilarPhotoFinder.deleteSelected();

                        // Recomputes the button from whatever is still selected after the
                        // deletion.
                        updateCleanButton();
                        adapter.notifyDataSetChanged();

                        // Drops sections whose groups became empty, then updates the empty layout.
                        refreshSections();

                        showEmptyIfNoPhotos();

                        CleanPhotoDoneDialogFragment doneDialog = new CleanPhotoDoneDialogFragment();
                        doneDialog.setFreedSize(totalFreedSize);
                        // Uses the platform getFragmentManager because both dialogs extend
                        // android.app.DialogFragment.
                        doneDialog.showAndAutoDismiss(getFragmentManager(), "doneDialog", "1");

                        // Only launches whose from extra is advancedclean report the clean to
                        // RecommendHelper.
                        if (isFromAdvancedClean()) {
                            RecommendHelper.markPhotoCleanDone();
                            RecommendHelper.addCleanedSize(totalFreedSize);
                        }
                    }
                });
                try {
                    confirmDialog.showSafely(getFragmentManager(), "(-_-)", "1");
                } catch (Exception e) {
                }
            }
        });

        // 4 columns; the full-row span returned below must equal this count.
        GridLayoutManager glm = new GridLayoutManager(this, 4);
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // section headers span the whole row, photos take one cell
                if (adapter.getSectionItemViewType(position) != 0) {
                    return 1;
                }
                return 4;
            }
        });

        rv.setLayoutManager(glm);
        rv.setAdapter(adapter);

        updateCleanButton();

        showEmptyIfNoPhotos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every return because SimilarPhotoFinder's shared data may have changed
        // while another screen was in front.
        updateCleanButton();

        adapter.notifyDataSetChanged();
        refreshSections();
    }

    private void refreshSections() {
        // The empty-layout check depends only on countPhotos, so it runs both before and after
        // empty sections are removed.
        showEmptyIfNoPhotos();
        List<PhotoGroup> groups = SimilarPhotoFinder.groups;
        if (groups == null) {
            return;
        }
        for (PhotoGroup group : groups) {
            if (group.photos.size() == 0) {
                // Removes by the key stored in onCreate.
                adapter.removeSection(group.label);
            }
        }
        adapter.notifyDataSetChanged();
        showEmptyIfNoPhotos();
    }

    /**
     * Adapts one PhotoGroup to the sectioned adapter, with item_photo for each photo and
     * section_item for the header. The group is held by reference, so getContentItemsTotal follows
     * changes to its photos list.
     */
    class PhotoSection extends Section {

        private PhotoGroup section;

        public PhotoSection(PhotoGroup section) {
            super(new SectionParameters.Builder(R.layout.item_photo).headerResourceId(R.layout.section_item).build());
            this.section = section;
        }

        @Override
        public int getContentItemsTotal() {
            return section == null ? 0 : section.photos.size();
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
            // position counts within this section, not across the whole adapter.
            final PhotoItem photo = section.photos.get(position);
            try {
                // Glide loads the file into the view; an exception while starting the load is
                // ignored so one bad path does not stop binding.
                Glide.with(photoHolder.imageView.getContext()).load(new File(photo.getPath())).into(photoHolder.imageView);
            } catch (Exception e) {
            }
            if (photo.isSelected()) {
                photoHolder.checkBox.setImageResource(R.drawable.gamebox_icon_added);
            } else {
                photoHolder.checkBox.setImageResource(R.drawable.gamebox_icon_add);
            }
            // Each bind installs a new listener bound to this holder's current photo, so a
            // recycled holder does not toggle its previous photo.
            photoHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the shared PhotoItem flag and updates only this icon and the button,
                    // without rebinding the grid.
                    photo.setSelected(!photo.isSelected());
                    if (photo.isSelected()) {
                        photoHolder.checkBox.setImageResource(R.drawable.gamebox_icon_added);
                    } else {
                        photoHolder.checkBox.setImageResource(R.drawable.gamebox_icon_add);
                    }
                    updateCleanButton();
                }
            });
            photoHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the group index looked up by media id and the position within the
                    // section to the detail screen.
                    SimilarPhotoDetailActivity.launch(v.getContext(), SimilarPhotoFinder.findGroupIndex(photo.getMediaId()), position, isFromAdvancedClean());
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new PhotoViewHolder(view);
        }
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private ImageView checkBox;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            checkBox = (ImageView) itemView.findViewById(R.id.check_box);
        }
    }

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, SimilarPhotoActivity.class);
        // isFromAdvancedClean compares this extra with "advancedclean".
        intent.putExtra("from", from);
        context.startActivity(intent);
    }
}
