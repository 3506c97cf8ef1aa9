/*
 * Lists large files in a RecyclerView, shows their total size and a delete button that reflects
 * the selection, and deletes the selected files after a confirm dialog. The list arrives through
 * newInstance and is kept in the saved instance state. Views are bound in onViewInflated, then
 * onActivityCreated fills in the size and button, builds the adapter and attaches listeners, in
 * that order. Opening a row's detail dialog records its path as viewed. A confirmed delete reports
 * analytics events built from the selection and from the viewed and dismissed paths.
 */
package com.smart.cleaner.junk.bigfile2;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.BaseFragment;
import com.smart.cleaner.base.utils.analytics.bean.BigFileEvent;
import com.smart.cleaner.base.utils.analytics.bean.FBBigFileEvent;
import com.smart.cleaner.junk.BigFileActivity;
import com.smart.cleaner.junk.BigFilePathBrowseActivity;
import com.smart.cleaner.junk.ColorResourceIds;
import com.smart.cleaner.junk.JunkLayoutRes;
import com.smart.cleaner.junk.JunkViewIds;
import com.smart.cleaner.junk.StringResourceIds;
import com.smart.cleaner.junk.adapter.BigFileAdapter;
import com.smart.cleaner.junk.bigfile.BigFileUtils;
import com.smart.cleaner.junk.view.BigFileConfirmDeleteDialog;
import com.smart.cleaner.junk.view.BigFileInfoDetailDialog;
import com.smart.cleaner.junk.view.FileListItemDivideDecoration;
import com.smart.cleaner.setting.recommend.RecommendHelper;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.ResourceUtil;

import app.config.CleanerConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BigFileFragment extends BaseFragment {

  private BigFileAdapter adapter;

  /**
   * This is the same list handed to the adapter. onSaveInstanceState casts it to LinkedList, so it
   * must be one or the cast throws.
   */
  private List<File> files;
  private RecyclerView recyclerView;
  private TextView totalSizeNumber, totalSizeUnit;
  private TextView submitButton;
  /**
   * Ensures the first downward scroll is reported only once per fragment instance.
   */
  private boolean hasScrolled = false;
  /**
   * Holds the absolute paths of files whose detail dialog was opened, each kept once. The list is
   * emptied after every clean report.
   */
  private List<String> viewedPaths = new ArrayList<>();

  /**
   * This runs first in onActivityCreated, before the adapter exists, so a null adapter takes the
   * disabled branch. With a selection, the format string receives the count first and the
   * formatted size second.
   */
  private void updateSubmitButton() {
    if (adapter == null || adapter.getSelectedCount() == 0) {
      submitButton.setEnabled(false);
      submitButton.setText(StringResourceIds.junk_clean_clean_now);
    } else {
      submitButton.setEnabled(true);

      String size = BigFileUtils.formatSize(adapter.getSelectedSize());
      int count = adapter.getSelectedCount();
      
      submitButton.setText(String.format(ResourceUtil.getStringOrEmpty(StringResourceIds.junk_bigfile_button_state_selected), count, size));
    }
  }

  /**
   * Treats the last two characters of the formatted total as the unit and the rest as the number.
   * For example, "12.5MB" becomes "12.5" and "MB". This relies on formatTotalSize ending in a
   * two-character unit.
   */
  private void updateTotalSize() {
    String formatted = BigFileUtils.formatTotalSize(files);
    String number = formatted.substring(0, formatted.length() - 2);
    String unit = formatted.replace(number, "");

    totalSizeNumber.setText(number);
    totalSizeUnit.setText(unit);
  }

  /**
   * Runs after the user confirms deletion. Paths that were unticked and later ticked again are
   * dropped from the deselected list, and the rest are reported; viewed and dismissed paths are
   * also reported and cleared. The clean event's size, count and content are read before
   * deleteSelected runs, so they describe the files about to be deleted.
   */
  private void reportCleanResult() {
    ArrayList<String> deselectedPaths = adapter.getDeselectedPaths();
    if (!deselectedPaths.isEmpty()) {
      List<String> selectedPaths = new ArrayList<>();
      // For example, deselected ["a", "b"] with "b" ticked again leaves only "a" to report.
      for (String path : deselectedPaths) {
        if (adapter.isSelected(path)) {
          selectedPaths.add(path);
        }
      }

      deselectedPaths.removeAll(selectedPaths);
      if (!deselectedPaths.isEmpty()) {
        ArrayList<File> deselectedFiles = new ArrayList<>(deselectedPaths.size());
        for (String path : deselectedPaths) {
          deselectedFiles.add(new File(path));
        }

        new BigFileEvent().setAction("4").setContent(deselectedFiles).report();
        deselectedPaths.clear();
      }
    }

    if (!viewedPaths.isEmpty()) {
      ArrayList<File> viewedFiles = new ArrayList<>(viewedPaths.size());
      for (String path : viewedPaths) {
        viewedFiles.add(new File(path));
      }
      viewedPaths.clear();

      new BigFileEvent().setAction("5").setContent(viewedFiles).report();
    }

    if (!adapter.getDismissedPaths().isEmpty()) {
      ArrayList<File> dismissedFiles = new ArrayList<>(adapter.getDismissedPaths().size());
      for (String path : adapter.getDismissedPaths()) {
        dismissedFiles.add(new File(path));
      }
      adapter.getDismissedPaths().clear();

      new BigFileEvent().setAction("7").setContent(dismissedFiles).report();
    }

    BigFileEvent event = new BigFileEvent().setAction("11");
    event.setCleansize(adapter.getSelectedFiles());
    event.setCleannumber(adapter.getSelectedCount() + "");
    event.setContent(adapter.getSelectedFiles());
    String cleanedSize = BigFileActivity.formatTotalSize(adapter.getSelectedFiles());
    String cleanedCount = adapter.getSelectedCount() + "";

    // The reported time, in milliseconds, covers deleteSelected and the recommendation updates.
    long timestamp = System.currentTimeMillis();
    long deletedSize = adapter.deleteSelected();

    {
      FragmentActivity activity = getActivity();
      // The counters are updated only when the host is a BigFileActivity; any other host skips
      // them.
      if (activity != null && activity instanceof BigFileActivity) {
        // Recommendation counters are updated only when isFromAdvancedClean returns true.
        if (((BigFileActivity) activity).isFromAdvancedClean()) {
          RecommendHelper.recordBigFileClean();
          RecommendHelper.addCleanedSize(deletedSize);
        }
      }
    }

    String time = (System.currentTimeMillis() - timestamp) + "";

    event.setCleantime(time);
    event.report();

    // cleanedSize and cleanedCount were captured before deletion, so they describe the files just
    // removed.
    FBBigFileEvent.report("3", cleanedSize, cleanedCount, time);
    FBBigFileEvent.reportPage("9001", "4");
  }

  /**
   * This must run after setupRecyclerView, because it assigns listeners on the adapter created
   * there.
   */
  private void bindListeners() {
    adapter.selectionListener = new BigFileAdapter.SelectionListener() {
      @Override
      public void onSelectionChanged(boolean allSelected) {
        updateSubmitButton();
      }
    };

    adapter.itemClickListener = new BigFileAdapter.FileClickListener() {
      @Override
      public void onItemClick(View view, File file) {
        showFileInfoDialog(view, file);
        if (!viewedPaths.contains(file.getAbsolutePath())) {
          viewedPaths.add(file.getAbsolutePath());
        }
        FBBigFileEvent.reportPage("9001", "1");
      }
    };

    submitButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The button can be clicked while its state is stale. In that case the click only
        // refreshes the button instead of opening the dialog.
        if (adapter == null || adapter.getSelectedCount() == 0) {
          updateSubmitButton();
          return;
        }

        showConfirmDeleteDialog();
      }
    });
  }

  private void setupRecyclerView() {
    recyclerView.setHasFixedSize(true);
    recyclerView.addItemDecoration(new FileListItemDivideDecoration(recyclerView,
        DensityUtils.dpToPx(0.5f), ResourceUtil.getColor(ColorResourceIds.junk_main_color_divider)));
    recyclerView.setLayoutManager(new LinearLayoutManager(hostContext));
    recyclerView.setItemAnimator(null);

    // The adapter works over the same files list that updateTotalSize measures and that onConfirm
    // checks for emptiness.
    adapter = new BigFileAdapter(hostContext, files);
    recyclerView.setAdapter(adapter);

    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only a downward scroll (dy > 0) counts, and only the first one.
        if (!hasScrolled && dy > 0) {
          FBBigFileEvent.reportPage("9001", "5");
          hasScrolled = true;
        }
      }
    });
  }

  private void bindViews() {
    recyclerView = (RecyclerView) findViewInRoot(JunkViewIds.recyclerView);
    totalSizeNumber = (TextView) findViewInRoot(JunkViewIds.tv_totalSize_number);
    totalSizeUnit = (TextView) findViewInRoot(JunkViewIds.tv_totalSize_unit);
    submitButton = (TextView) findViewInRoot(JunkViewIds.btn_submit);
  }

  /**
   * Reports the current selection when the delete dialog is cancelled or closed without a choice.
   */
  private void reportCancel() {
    new BigFileEvent().setAction("10").setContent(adapter.getSelectedFiles()).report();
  }

  private void showConfirmDeleteDialog() {
    new BigFileConfirmDeleteDialog().show(hostContext, adapter.getSelectedCount(), adapter.getSelectedSize(),
        new BigFileConfirmDeleteDialog.UserActionCallback() {

          @Override
          public void onCancelClicked() {
            reportCancel();
          }

          @Override
          public void onConfirm() {
            // reportCleanResult performs the deletion, and the button and total are refreshed
            // afterwards. If files is empty at that point, the host must be a BigFileActivity,
            // since it is cast and asked for showFragment(2). The clean time is then recorded in
            // CleanerConfig.
            reportCleanResult();
            updateSubmitButton();
            updateTotalSize();

            if (files.isEmpty()) {
              ((BigFileActivity) hostContext).showFragment(2);
            }

            CleanerConfig.getInstance(getContext()).setBigFileCleanTime();
          }

          @Override
          public void onNoAction() {
            reportCancel();
          }
        });
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // The views bound in onViewInflated are filled in first. The adapter is created next, and the
    // listeners that need it are attached last.
    updateTotalSize();
    updateSubmitButton();
    setupRecyclerView();
    bindListeners();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The list is restored only when none was handed in through newInstance, as is the case after
    // recreation, when the field starts as null.
    if (savedInstanceState != null && files == null) {
      // noinspection unchecked
      files = (List<File>) savedInstanceState.getSerializable("list");
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    outState.putSerializable("list", (LinkedList<File>) files);

    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onViewInflated(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
    super.onViewInflated(inflater, savedInstanceState);

    bindViews();
  }

  @Override
  protected int getLayoutResId() {
    return JunkLayoutRes.junk_fragment_junk_bigfile_main;
  }

  /**
   * The list is set as a plain field, not as a fragment argument. A fragment recreated by the
   * framework gets it back only through onSaveInstanceState.
   */
  public static BigFileFragment newInstance(List<File> files) {
    BigFileFragment fragment = new BigFileFragment();
    fragment.files = files;
    return fragment;
  }

  /**
   * location[1] is the clicked row's y coordinate on screen, which is passed to the dialog.
   * Ticking in the dialog toggles that path in the adapter and refreshes the button. Opening the
   * file or browsing its path each reports a one-file event.
   */
  private void showFileInfoDialog(View relativeView, File file) {
    int[] location = new int[2];
    relativeView.getLocationOnScreen(location);

    new BigFileInfoDetailDialog().show(hostContext, file, adapter.isSelected(file.getAbsolutePath()), location[1],
        new BigFileInfoDetailDialog.Callback() {
          @Override
          public void onCheckedChanged(File file, boolean checked) {
            adapter.toggleSelectionByPath(file.getAbsolutePath());
            updateSubmitButton();
          }

          @Override
          public void onOpenBtnClicked(File file) {
            BigFileUtils.openFile(hostContext, file);
            ArrayList<File> files = new ArrayList<>(1);
            files.add(file);
            new BigFileEvent().setAction("6").setContent(files).report();
          }

          @Override
          public void onPathClicked(File file) {
            BigFilePathBrowseActivity.start((Activity) hostContext, file);
            ArrayList<File> files = new ArrayList<>();
            files.add(file);
            new BigFileEvent().setAction("15").setContent(files).report();
          }
        });
  }
}
