/*
 * Lists the contents of one junk item's directory, lets the user browse into subfolders and delete
 * the files they check. onCreate reads the junk model and group list that launch stored through
 * ExtrasStore, and finishes if either is missing. It then derives the title and root path from the
 * category, splits the root into basePath plus relativePath, fills the adapter and draws the path
 * tabs. Folder and tab clicks update currentFilePath and relativePath, then call loadDirectory and
 * updatePathTabs. Confirming the clean dialog deletes the checked items into a CacheRecord and
 * reports the result through DeepCleanManager, which this activity listens to between onCreate and
 * onDestroy.
 */
package com.smart.cleaner.junk;

import com.smart.phone.cleaner.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.view.statescalebtn.StateScaleButton;
import com.smart.cleaner.junk.adapter.AdvancedFileListAdapter;
import com.smart.cleaner.junk.autoclean.FileCleaner;
import com.smart.cleaner.junk.config.CacheRecord;
import com.smart.cleaner.junk.config.JunkLogWriter;
import com.smart.cleaner.junk.deepclean.DeepCleanManager;
import com.smart.cleaner.junk.engine.bean.FileInfo;
import com.smart.cleaner.junk.engine.bean.JunkChildModel;
import com.smart.cleaner.junk.engine.bean.JunkGroup;
import com.smart.cleaner.junk.engine.bean.JunkModel;
import com.smart.cleaner.junk.view.FilePathTab;
import com.smart.cleaner.junk.view.JunkDialog;
import com.smart.cleaner.util.DialogUtils;
import com.smart.cleaner.util.FileUtil;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.SizeFormatter;
import com.smart.cleaner.util.StringUtils;
import com.smart.cleaner.util.ToastUtil2;
import com.smart.cleaner.util.extras.ExtrasStore;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 高级清理列表文件Activity
 */
public class JunkAdvancedCacheFileActivity extends BaseActivity implements DeepCleanManager.DeepCleanListener {

    /**
     * The clicked view's tag is read as a path relative to basePath, and joining the two rebuilds
     * the absolute path. Only an existing path is loaded, and any exception is swallowed, so a bad
     * tag leaves the listing as it was.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                relativePath = (String) v.getTag();
                currentFilePath = FileUtil.withTrailingSeparator(basePath)
                        + relativePath;
                File file = new File(currentFilePath);
                if (file.exists()) {
                    loadDirectory(file);
                    updatePathTabs(); // 开始调整显示
                }

            } catch (Exception e) {
            }
        }
    };

    /**
     * Relative to basePath and starting with the root's own name, e.g. "cache/img"; updatePathTabs
     * builds one tab per segment of it.
     */
    private String relativePath;        //显示在路径框上的地址

    private String currentFilePath;     //是实际代表路径的地址

    /**
     * Parent of the root, set once by splitRootPath; every relativePath is measured from it.
     */
    private String basePath;

    private String title;
    private JunkModel junkModel;
    private JunkChildModel appJunkModel;
    private List<JunkGroup> junkGroups;
    /**
     * Comes from launch's totalSize, is replaced by onSizeCleaned, and is handed to
     * DeepCleanManager on each clean.
     */
    private long totalCheckedSize;

    private AdvancedFileListAdapter adapter;

    /**
     * Count of checked items in the current listing; addSelectedCount changes it, and
     * loadDirectory sets it straight to 0.
     */
    private int selectedCount = 0;

    FileItemListener adapterListener;

    StateScaleButton cleanButton;

    FilePathTab pathTab;

    ListView listView;

    /**
     * 文件根路径
     **/
    private String rootPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.junk_activity_junk_advanced_cachefile);
        getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        getActionBarCompat().setHomeButtonEnabled(true);
        initViews();
        adapter = new AdvancedFileListAdapter(this);
        adapterListener = new FileItemListener();
        adapter.setFileActionListener(adapterListener);
        listView.setAdapter(adapter);
        listView.setEmptyView(findViewById(R.id.tv_empty_view));

        Intent intent = getIntent();
        // The extra is either a JunkModel or a JunkChildModel, and the child carries its parent
        // model.
        Object object = ExtrasStore.getInstance().getObjectExtra("extra_junkModel", intent);
        if (object==null){
            finish();
            return;
        }
        if (object != null){
            if (object instanceof JunkModel) {
                junkModel = (JunkModel) object;
            }else if (object instanceof JunkChildModel){
                appJunkModel = (JunkChildModel) object;
                junkModel = appJunkModel.junkModel;
            }
            // Category 2 reads the sdcard result. Category 1 reads appJunkModel, so it relies on
            // the extra having been a JunkChildModel. Any other category leaves title and rootPath
            // null, so nothing is listed.
            int categoryType = junkModel.getCategoryType();
            switch (categoryType) {
                case 2:
                    title = junkModel.getSdcardResult().getTitle();
                    rootPath = junkModel.getSdcardResult().getPath();
                    break;
                case 1:
                    title = appJunkModel.appCache.getAppName();
                    rootPath = appJunkModel.appCache.getCachePath();
                    break;
            }
        }
        Object groups = ExtrasStore.getInstance().getObjectExtra("JunkGroupTitles", intent);
        if (groups==null){
            finish();
            return;
        }
        junkGroups = (List<JunkGroup>) groups;
        totalCheckedSize = intent.getLongExtra("TotalCheckedSize",0L);

        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCleanDialog();
            }
        });

        initToolbar().setTitle(title);

        setSupportActionBar(initToolbar());
        // Set before the root is possibly moved up to its parent below.
        currentFilePath = rootPath;
        // The result may be null; both later uses check for that.
        File file = FileUtil.existingFile(rootPath);
        try {
            // When the root is a file, its parent directory becomes the root. This must happen
            // before splitRootPath, which derives basePath and relativePath from rootPath.
            if (file != null && !file.isDirectory()) {
                file = file.getParentFile();
                if (file != null) {
                    rootPath = file.getPath();
                } else {
                    rootPath = "";
                }
            }

            splitRootPath();
            if (file != null && file.exists()) {
                loadDirectory(file);
            }
            updatePathTabs(); // 开始调整显示
        } catch (Exception e) {
        }
        // Registered here and removed in onDestroy, so onSizeCleaned only arrives while the
        // activity lives.
        DeepCleanManager.addListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the adapter listener and unregistering stops callbacks into a finished
        // activity.
        adapter.setFileActionListener(null);
        context = null;
        DeepCleanManager.removeListener(this);
    }

    private void showCleanDialog() {
        // With nothing checked, a toast is shown instead of the dialog.
        if (selectedCount == 0) {
            ToastUtil2.showToast(ResourceUtil.getStringOrEmpty(R.string.junk_choose));
            return;
        }
        final JunkDialog dialog = new JunkDialog(context);
        dialog.setSuggestStr(ResourceUtil.getStringOrEmpty(R.string.junk_advance_dialog_file_clean_reminder));
        dialog.setOkStr(ResourceUtil.getStringOrEmpty(R.string.junk_clean));
        dialog.setmDialogAction(new JunkDialog.IJunkDialogAction() {
            @Override
            public void ok() {
                cleanSelectedFiles();
            }

            @Override
            public void cancle() {

            }
        });
        DialogUtils.showDialog(dialog);
    }

    /**
     * Deletion runs first so the record holds the cleaned size before cleanCache reports it.
     * Adding -selectedCount then brings the count to 0, which also disables the button.
     */
    private void cleanSelectedFiles() {
        CacheRecord record = new CacheRecord();
        removeCheckedFiles(record);
        cleanCache(record);
        addSelectedCount(-selectedCount);
    }


    private void splitRootPath() {
        if (!TextUtils.isEmpty(rootPath)) {
            // Splits rootPath at its last "/": "/sdcard/x/cache" gives basePath "/sdcard/x" and
            // relativePath "cache". The path bar therefore starts at the root's own name. When
            // rootPath is empty or has no "/", both stay unset and updatePathTabs draws
            // nothing.
            int i = rootPath.lastIndexOf("/");
            if (i != -1) {
                relativePath = rootPath.substring(i + 1, rootPath.length());
                basePath = rootPath.substring(0, i);
            }
        }
    }

    /**
     * 加载地址栏
     */
    public void updatePathTabs() {
        // Nothing is drawn until splitRootPath or a navigation has set a relative path.
        if (TextUtils.isEmpty(relativePath)) {
            return;
        }

        FilePathTab pathTab = this.pathTab;
        pathTab.removeAllTabs();
        pathTab.setShouldExpand(false);
        pathTab.setOnClickListener(tabClickListener);
        int tabIndex = 0;
        int from = 0;
        int to = 0;
        String toBeSeparated = relativePath;
        // Appending "/#end" ends the last real segment with a separator so the loop emits its tab.
        // "#end" itself gets none because no separator follows it. For "cache/img" the tabs are
        // "cache" (path "cache") and "img" (path "cache/img"), then indexOf returns -1.
        if (!relativePath.equals(File.separator)) {
            toBeSeparated += "/#end";
        }

        while (from != -1) {
            to = toBeSeparated.indexOf(File.separator, from);
            if (to == -1) {
                break;
            }

            String Tag = toBeSeparated.substring(from, to);
            // An empty segment (a leading separator, or relativePath "/") is shown as the
            // separator itself.
            if (TextUtils.isEmpty(Tag)) {
                Tag = File.separator;
            }
            pathTab.addTextTab(tabIndex++, Tag, relativePath.substring(0, to));
            from = to + 1;
        }
        // Selects the last tab, which is the directory now listed.
        pathTab.setCurrentPosition(pathTab.getTabCount() - 1);
        pathTab.notifyDataSetChanged();
    }


    /**
     * 查找视图控件
     */
    private void initViews() {
        pathTab = (FilePathTab) findViewById(R.id.file_path_tab);
        listView = (ListView) findViewById(R.id.file_listview);
        cleanButton = (StateScaleButton) findViewById(R.id.clean);
    }

    @Override
    protected void onResume() {

        super.onResume();

    }

    private void cleanCache(CacheRecord rec) {
        String report = "";
        // The category picks the DeepCleanManager routine and the log format. For any other
        // category the report stays empty, so no log is written.
        int categoryType = junkModel.getCategoryType();
        switch (categoryType) {
            case 2:
                // 垃圾清除完毕后删除item
                DeepCleanManager.cleanJunkChild(totalCheckedSize,
                        1,junkModel,rec.cleanedSize,junkGroups, 3);
                // selectedCount still holds the number of deleted items here, because
                // cleanSelectedFiles resets it only after this method returns.
                ToastUtil2.showToast(StringUtils.format(ResourceUtil.getStringOrEmpty(R.string.junk_advanced_residual_toast), selectedCount, SizeFormatter.formatSize(rec.cleanedSize)));
                report = JunkLogWriter.formatRubbishLog("Clean_adv", rec, junkModel.getSdcardResult());
                break;
            case 1:
                // 垃圾清除完毕后删除item
                DeepCleanManager.cleanSubChild(totalCheckedSize,
                        0,appJunkModel,rec.cleanedSize,junkGroups);
                ToastUtil2.showToast(StringUtils.format(ResourceUtil.getStringOrEmpty(R.string.junk_advanced_appcache_toast), selectedCount, SizeFormatter.formatSize(rec.cleanedSize)));
                report = JunkLogWriter.formatSdcacheRecordLog("Clean_adv", rec,
                        appJunkModel.appCache);
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(report)) {
            JunkLogWriter.appendLog(JunkLogWriter.formatHeaderLog(report));
        }
    }

    /**
     * The model and groups go through ExtrasStore under the same keys onCreate reads, while the
     * total size travels as a plain long extra.
     */
    public static void launch(Activity activity, int requestCode, Object object, List<JunkGroup> groups, long totalSize) {
        Intent intent = new Intent(activity, JunkAdvancedCacheFileActivity.class);
        ExtrasStore.getInstance().putObjectExtra("extra_junkModel", object, intent);
        ExtrasStore.getInstance().putObjectExtra("JunkGroupTitles", groups, intent);
        intent.putExtra("TotalCheckedSize",totalSize);
        activity.startActivityForResult(intent, requestCode);
    }


    class FileItemListener implements AdvancedFileListAdapter.OnFileActionListener {
        @Override
        public void onFileClicked(FileInfo fileInfo) {
            try {
                currentFilePath = fileInfo.path;
                // Strips basePath and its separator: basePath "/sdcard/x" and path
                // "/sdcard/x/cache/img" give "cache/img". If basePath is null the exception is
                // swallowed and nothing changes.
                relativePath = currentFilePath.substring(basePath.length() + 1);
                File file = new File(currentFilePath);
                // For a plain file, listFiles returns null, so loadDirectory shows an empty list.
                if (file.exists()) {
                    loadDirectory(file);
                    updatePathTabs(); // 开始调整显示
                }

            } catch (Exception e) {
            }
        }
        @Override
        public void onFileCheckedChanged(boolean isChecked) {
            // Each check adds one and each uncheck subtracts one.
            int sd = isChecked ? 1 : -1;
            addSelectedCount(sd);
        }
    }

    private FileInfo buildFileItem(File file) {
        FileInfo fileItem = new FileInfo();
        fileItem.name = file.getName();
        fileItem.lastModified = file.lastModified();
        fileItem.isDirectory = file.isDirectory();
        fileItem.path = file.getPath();
        // Files get their byte length, and directories get their entry count instead. An
        // unreadable directory (listFiles null) counts as 0.
        if (!fileItem.isDirectory) {
            fileItem.size = file.length();
        } else {
            File[] files = file.listFiles();
            fileItem.childCount = files == null ? 0 : files.length;
        }
        return fileItem;
    }

    private void loadDirectory(File file) {
        // The old items and their selection count are dropped, since the count only describes the
        // listing being replaced.
        adapter.getItems().clear();
        selectedCount = 0;
        if (file != null && file.exists()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    FileInfo fileItem = buildFileItem(f);
                    adapter.getItems().add(fileItem);
                }
            }
        }
        // Order comes from FileInfo's own compareTo.
        Collections.sort(adapter.getItems());
        adapter.notifyDataSetChanged();
    }

    public void removeCheckedFiles(final CacheRecord rec) {
        // Removing through the iterator allows removal during the walk. FileCleaner adds what it
        // deletes to rec.
        Iterator<FileInfo> iterator = adapter.getItems().iterator();
        while (iterator.hasNext()) {
            FileInfo item = iterator.next();
            if (item.checked) {
                FileCleaner.delete(new File(item.path), rec);
                iterator.remove();
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void addSelectedCount(int n) {
        selectedCount += n;
        // Clamped at zero, and the clean button is enabled only while at least one item is
        // counted.
        if (selectedCount <= 0) {
            selectedCount = 0;
            cleanButton.setEnabled(false);
        } else {
            cleanButton.setEnabled(true);
        }
    }

    @Override
    public void onSizeCleaned(long size) {
        // Keeps the total current so the next clean passes DeepCleanManager the updated value.
        totalCheckedSize = size;
    }

    @Override
    public void onChildRemoved(int reaminGroupsSize, int remainChildSize) {

    }

    @Override
    public void onGroupRefreshed(int groupId) {

    }

    @Override
    public void onGroupChanged(int groupId) {

    }
}
