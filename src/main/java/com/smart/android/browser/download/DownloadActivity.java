/*
 * Shows the app's download list in a RecyclerView and keeps it current as BrowserDownloadManager
 * reports changes. onCreate builds the action bar and views and registers this activity as the
 * manager's download listener. onPostCreate then runs initData, which copies the manager's
 * downloads into mDownloadings in reverse order, wraps them in a DownloadAdapter and asks the
 * manager to register and query their status. Status callbacks arrive through Download, are posted
 * to mHandler and applied to the adapter on the main thread, and each message ends by toggling the
 * empty view. The action-bar lock icon opens either a lock-setup flow or a change-password dialog,
 * depending on whether a lock is enabled.
 */
package com.smart.android.browser.download;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.android.browser.BookmarkLockNoticeDialog;
import com.smart.android.browser.Browser;
import com.smart.phone.cleaner.R;
import com.smart.android.browser.bean.DownloadUrlEntity;
import com.smart.android.browser.bean.event.BrowserPageEvent;
import com.smart.android.browser.bean.event.LockEvent;
import com.smart.android.browser.markLock.CheckSecurityBirthActivity;
import com.smart.android.browser.markLock.util.LockPasswordManager;
import com.smart.android.browser.markLock.util.LockSetListener;
import com.smart.android.browser.markLock.util.MarkLockJumper;
import com.smart.android.browser.util.FileUtils;
import com.smart.android.browser.util.SystemTintBarUtils;
import com.smart.android.browser.util.ToastUtil;
import com.smart.cleaner.util.ActivityHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Activity to manage all files downloaded by the app
 *
 */
public class DownloadActivity extends Activity implements View.OnClickListener, BrowserDownloadManager.DownloadListener {
    private RecyclerView mDownloadingView;
    private LinearLayout mEmpty;
    private DownloadAdapter mDownloadingAdpter;
    /**
     * The same list instance is handed to DownloadAdapter, so the adapter's add and remove calls
     * change it and showNoDownload reads its size.
     */
    private List<DownloadUrlEntity> mDownloadings;
    /**
     * Built on the first set-lock click and reused on later clicks.
     */
    private MarkLockJumper markLock;
    private ImageView mSecondLock;
    /**
     * Set in onStart and read in onStop to report how long the page was visible.
     */
    private long pageStartTime;
    /**
     * A Handler created with no Looper argument binds to the thread that constructs the activity,
     * so Download callbacks from any thread touch views only here. msg.what is the status code and
     * msg.obj the entity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            DownloadUrlEntity entity = (DownloadUrlEntity) msg.obj;
            switch (msg.what) {
                // A new download is inserted at the top of the list and scrolled into view.
                case 0:
                    mDownloadingAdpter.addItem(entity);
                    mDownloadingView.scrollToPosition(0);
                    break;
                case 1:
                case 3:
                    mDownloadingAdpter.notifyItemChange(entity);
                    break;
                case 2:
                    // Forces the entity's status to 2, which the adapter draws as a finished row,
                    // before swapping it into the list; the downloaded size is then reported.
                    entity.setStatus(2);
                    mDownloadingAdpter.notifyItem(entity);
                    BrowserPageEvent.downSizeActionEvent("e003", "10", entity.getDownsize() + "");
                    break;
                case 4:
                    mDownloadingAdpter.notifyItemChange(entity);
                    break;
                case 5:
                    mDownloadingAdpter.notifyItemChange(entity);
                    BrowserPageEvent.downSizeActionEvent("e003", "11", entity.getDownsize() + "");
                    break;
                case 6:
                    // Removal is skipped for entities not in the list; contains uses
                    // DownloadUrlEntity equality.
                    if (mDownloadings.contains(entity)) {
                        mDownloadingAdpter.removeItem(entity);
                    }
                    break;
            }
            // Runs after every message, including unknown codes, so the empty view follows
            // insertions and removals.
            showNoDownload();
        }
    };

    /**
     * init UI ActionBar
     */
    private void initActionBar() {
        // The title is set first so that getTitle below returns it for the custom title view.
        setTitle(R.string.more_feature_download);
        LockEvent.currentActionEntry = "e015";
        ActionBar actionbar = getActionBar();
        // All custom header setup, including mSecondLock, happens only when an action bar exists.
        if (actionbar != null) {
            actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionbar.setCustomView(R.layout.layout_custom_actionbar);
            View actionbarView = actionbar.getCustomView();
            View backButton = actionbarView.findViewById(R.id.actionbar_left_icon);
            backButton.setOnClickListener(this);
            TextView textTitle = (TextView) actionbarView.findViewById(R.id.actionbar_title);
            textTitle.setText(getTitle());
            mSecondLock = (ImageView) actionbarView.findViewById(R.id.actionbar_right_icon);
            mSecondLock.setVisibility(View.VISIBLE);
            mSecondLock.setOnClickListener(this);
            // The icon reflects the current lock state; onResume repeats this check so the icon
            // updates after returning from the lock screens.
            if (!LockPasswordManager.getInstance().isLockEnable()) {
                mSecondLock.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_unlock_icon));
            } else {
                mSecondLock.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_action_lock));
            }
        }
    }

    /**
     * init DownloadingTabe
     */
    private void initData() {
        // Runs from onPostCreate, after initView has found mDownloadingView and mEmpty, which this
        // method needs.
        List<DownloadUrlEntity> downloadings = BrowserDownloadManager.getInstance().getAllDownloads();
        if (mDownloadings == null) {
            mDownloadings = new ArrayList<DownloadUrlEntity>();
        }
        // Copies the manager's list backwards so the last entry is shown first; [a, b, c] becomes
        // [c, b, a]. This matches addItem, which inserts new entries at index 0.
        for (int i = downloadings.size() - 1; i >= 0; i--) {
            DownloadUrlEntity entity = downloadings.get(i);
            mDownloadings.add(entity);
        }
        // Called before the adapter exists; it only reads the list size and sets view visibility.
        showNoDownload();
        mDownloadingAdpter = new DownloadAdapter(mDownloadings);
        mDownloadingAdpter.setOnItemClickListener(new DownloadAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, DownloadUrlEntity entity) {
                BrowserPageEvent.downSizeActionEvent("e003", "12", entity.getDownsize() + "");
                // Only status 2 rows open a file; taps on rows in any other state do nothing
                // beyond the reported event.
                int status = entity.getStatus();
                switch (status) {
                    case 2:
                        try {
                            // Prefers the stored MIME type. Otherwise it derives one from the
                            // path's extension, so a path ending in .pdf yields application/pdf.
                            // If neither gives a type, a toast is shown.
                            String mMimeType = entity.getMimetype();
                            if (!TextUtils.isEmpty(mMimeType)) {
                                openFile(entity, mMimeType);
                            } else {
                                String extension = FileUtils.getFileExtensionFromUrl(entity.getUrl());
                                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                                if (!TextUtils.isEmpty(mimeType)) {
                                    openFile(entity, mimeType);
                                } else {
                                    ToastUtil.showShortToast(DownloadActivity.this, R.string.unknown_file);
                                }
                            }
                        } catch (Exception e) {
                            // Any exception thrown while opening, such as startActivity finding no
                            // app for the type, ends in the same unknown-file toast.
                            ToastUtil.showShortToast(DownloadActivity.this, R.string.unknown_file);
                        }
                        break;
                }

            }
        });
        mDownloadingView.setAdapter(mDownloadingAdpter);
        // The status query is given the same list that the adapter displays.
        BrowserDownloadManager.getInstance().register();
        BrowserDownloadManager.getInstance().queryDownloadStatus(mDownloadings);
    }

    private void initView() {
        mDownloadingView = (RecyclerView) findViewById(R.id.downloading_recycler);
        mEmpty = (LinearLayout) findViewById(R.id.empty);
        mDownloadingView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * open the downloaded file
     *
     * @param entity
     * @param type
     */
    private void openFile(DownloadUrlEntity entity, String type) {
        // getUrl holds a local file path here; it is wrapped as a file: URI and passed to
        // ACTION_VIEW with the given type.
        File file = new File(entity.getUrl());
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type);
        startActivity(intent);
    }

    /**
     * show no download
     */
    private void showNoDownload() {
        // Exactly one of the two views is visible: a size of 0 shows mEmpty, and any positive size
        // shows the list.
        mEmpty.setVisibility((mDownloadings.size() > 0) ? View.GONE : View.VISIBLE);
        mDownloadingView.setVisibility((mDownloadings.size() > 0) ? View.VISIBLE : View.GONE);
    }

    /**
     * pass a download status change to the handler
     *
     * @param entity
     * @param message
     */
    @Override
    public void Download(DownloadUrlEntity entity, int message) {
        // May be called off the main thread; obtainMessage carries the status as what and the
        // entity as obj, and handleMessage does all the view work.
        mHandler.sendMessage(mHandler.obtainMessage(message, entity));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // From API 24, the language and country saved in the "language file" preferences are
        // applied by building a configuration context. They fall back to the device's default
        // locale. Older versions attach the base context unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            SharedPreferences sharedPre = newBase.getApplicationContext().getSharedPreferences("language file", MODE_PRIVATE);
            String language = sharedPre.getString("language", Locale.getDefault().getLanguage());
            String country = sharedPre.getString("country", Locale.getDefault().getCountry());
            Resources resources = newBase.getApplicationContext().getResources();
            // A null Resources or Configuration falls back to the unmodified base context.
            if (resources == null) {
                super.attachBaseContext(newBase);
                return;
            }
            Configuration configuration = resources.getConfiguration();
            if (configuration == null) {
                super.attachBaseContext(newBase);
                return;
            }
            Locale locale = new Locale(language, country);
            configuration.setLocale(locale);
            Context context = newBase.createConfigurationContext(configuration);
            super.attachBaseContext(context);
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event is reported after super.onBackPressed has started finishing the activity.
        BrowserPageEvent.reportActionEvent("e015", "9");
    }

    /**
     * click action
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The back icon finishes the activity; the lock icon's branch depends on whether a lock is
        // enabled at the moment of the click.
        if (v.getId() == R.id.actionbar_left_icon) {
            BrowserPageEvent.reportActionEvent("e015", "8");
            finish();
        } else if (v.getId() == R.id.actionbar_right_icon) {
            // lock click
            boolean isEnable = LockPasswordManager.getInstance().isLockEnable();
            if (isEnable) {
                BrowserPageEvent.reportActionEvent("e015", "4");
                BrowserPageEvent.moreFeatureActionEvent("", "8");
                // change password
                new BookmarkLockNoticeDialog.Builder(DownloadActivity.this).setListener(new BookmarkLockNoticeDialog.OnClickListener() {
                    @Override
                    public void changePasswordClick(View view) {
                        new MarkLockJumper(DownloadActivity.this, new LockSetListener() {
                            @Override
                            public void onSuccess(boolean isSuccess) {
                                super.onSuccess(isSuccess);
                            }
                        }).jumpToResetPWDWithSecurity();
                    }


                    @Override
                    public void changeProblemClick(View view) {
                        CheckSecurityBirthActivity.launch(DownloadActivity.this, 2);
                    }

                }).Build();
            } else {
                // set Lock
                if (markLock == null) {
                    // Because markLock is created once per activity, these two events are reported
                    // only on the first set-lock click; later clicks reuse the existing jumper.
                    BrowserPageEvent.reportActionEvent("e015", "3");
                    BrowserPageEvent.moreFeatureActionEvent("", "7");
                    markLock = new MarkLockJumper(this, new LockSetListener() {
                        @Override
                        public void onInterrupt(boolean isSuccess) {
                        }

                        @Override
                        public void onCheck(boolean b) {
                        }

                        @Override
                        public void onSuccess(boolean isSuccess) {
                        }
                    });
                }
                markLock.jumpToSetOrPass(2);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ActivityHelper.prepare runs before super.onCreate.
        ActivityHelper.prepare(this);
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the window rejects it.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_download);
        // An optional int "toast" extra is passed to ToastUtil.showLongToast; the default of -1
        // means no toast.
        int message = getIntent().getIntExtra("toast", -1);
        if (message != -1) {
            ToastUtil.showLongToast(this, message);
        }
        // init UI
        initActionBar();
        initView();
        // The listener is set here, but the list itself is loaded later in onPostCreate.
        BrowserDownloadManager.getInstance().setDownloadListener(this);
        SystemTintBarUtils.setSystemBarColor(this, R.color.status_bar_homepage);
        BrowserPageEvent.reportPV("e015");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands this activity to the manager's onDestroy when the page is destroyed.
        BrowserDownloadManager.getInstance().onDestroy(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void onResume() {
        // Clears the "is_new_download" flag synchronously with commit, then sends a local
        // broadcast with this action so in-app receivers can react.
        getSharedPreferences("browser", android.content.Context.MODE_PRIVATE).edit().putBoolean("is_new_download", false).commit();
        Intent intent = new Intent("com.mcs_privacy_browser.local_broadcast");
        LocalBroadcastManager.getInstance(Browser.getInstance()).sendBroadcast(intent);
        // check Lock
        if (!LockPasswordManager.getInstance().isLockEnable()) {
            mSecondLock.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_unlock_icon));
        } else {
            mSecondLock.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_action_lock));
        }
        // Marks this page as the current entry. All rows are then rebound, because the lock state
        // can change while the user is away and it controls the first row's notice.
        BrowserPageEvent.currentPageEntry = "e015";
        // refresh the list
        if (mDownloadingAdpter != null)
            mDownloadingAdpter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Wall-clock start in milliseconds, paired with onStop.
        pageStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports the elapsed milliseconds as a string; a page visible for 4.5 seconds reports
        // "4500".
        LockEvent.reportPageTime("e015", (System.currentTimeMillis() - pageStartTime) + "");
    }
}
