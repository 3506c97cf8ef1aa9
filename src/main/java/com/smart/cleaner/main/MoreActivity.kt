/*
 * Builds a screen of six tool rows and routes taps on each row to its tool. onCreate inflates the
 * layout, sets up the toolbar with an up button and fills each row's title, icon and tip views
 * once. onResume then decides again which tip badges to show each time the screen comes back to
 * the foreground. It uses the scan sizes held in FullDiskCleanPresenter and the timestamps stored
 * through KeyValue. Tapping the deep-clean row stores a click time, and that time hides its size
 * tip on later resumes for six hours.
 */
package com.smart.cleaner.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.lock.common.prefs.PrefUtils
import app.lock.core.AppLockHelper
import app.permission.PermissionSettings
import clean.extrasupport.AppMgrNavigator
import clean.extrasupport.JunkNavigator
import clean.extrasupport.SpaceLifecycleHelper
import com.smart.cleaner.base.BaseActivity
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent
import com.smart.cleaner.fullDiskCleanUp.scan.FullDiskCleanPresenter
import com.smart.cleaner.main.homead.ShortcutSettings
import com.smart.cleaner.main.recommend.RecommendCardManager
import com.smart.cleaner.notify.quick.QuaviRixBarActivity
import com.smart.cleaner.setting.JunkAutoCleanControlActivity
import com.smart.cleaner.setting.SettingActivity
import com.smart.cleaner.util.ActivityRouter
import com.smart.cleaner.util.ActivityUtil
import com.smart.cleaner.util.ResourceUtil
import com.smart.cleaner.util.SizeFormatter
import com.smart.phone.cleaner.R
import data.config.KeyValue

/**
 * 展开更多的Activity
 */
class MoreActivity : BaseActivity(), View.OnClickListener {

    /**
     * Each row view is looked up lazily on first access, so none may be touched before
     * setContentView in onCreate; the !! turns a missing id into an immediate crash.
     */
    private val toolbar: androidx.appcompat.widget.Toolbar by lazy { findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!! }
    private val itemApplock: View by lazy { findViewById<View>(R.id.itemApplock)!! }
    private val itemDeepclean: View by lazy { findViewById<View>(R.id.itemDeepclean)!! }
    private val itemBigFileClean: View by lazy { findViewById<View>(R.id.itemBigFileClean)!! }
    private val itemAppManager: View by lazy { findViewById<View>(R.id.itemAppManager)!! }
    private val itemNotifyTool: View by lazy { findViewById<View>(R.id.itemNotifyTool)!! }
    private val itemAutoClean: View by lazy { findViewById<View>(R.id.itemAutoClean)!! }
    /**
     * These tip views are found inside their rows by initViews and read later by onResume to
     * toggle visibility.
     */
    private lateinit var applockTips: TextView
    private lateinit var deepCleanTips: TextView
    private lateinit var bigFileTips: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity_more)
        toolbar.setTitle(R.string.appmgr_more)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // initViews must run here, before onResume, because onResume reads the lateinit
        // tip views that it assigns.
        initViews()
        PermissionSettings.refreshFlags(this)
    }

    /**
     * Every row reuses the same child ids (itemTitle, itemIcon, itemDes or itemWarning), so each
     * lookup is scoped to its own row view, not the activity, to reach the right child.
     */
    private fun initViews() {
        // 应用快锁
        itemApplock.findViewById<TextView>(R.id.itemTitle)!!.text =
            ResourceUtil.getStringOrEmpty(R.string.main_item_applock)
        itemApplock.findViewById<ImageView>(R.id.itemIcon)!!.setImageResource(R.drawable.ic_main_item_applock)
        applockTips = itemApplock.findViewById(R.id.itemDes)!!
        // Only the text is fixed here; whether the app-lock tip is shown is decided on every
        // onResume.
        applockTips.setText(R.string.more_new_tips)
        // 全盘清理
        itemDeepclean.findViewById<TextView>(R.id.itemTitle)!!.text =
            ResourceUtil.getStringOrEmpty(R.string.main_overallclean_title)
        itemDeepclean.findViewById<ImageView>(R.id.itemIcon)!!.setImageResource(R.drawable.ic_main_item_deepclean)
        deepCleanTips = itemDeepclean.findViewById(R.id.itemDes)!!
        // 大文件清理
        itemBigFileClean.findViewById<TextView>(R.id.itemTitle)!!.text =
            ResourceUtil.getStringOrEmpty(R.string.junk_label_junk_bigfile_clean)
        itemBigFileClean.findViewById<ImageView>(R.id.itemIcon)!!.setImageResource(R.drawable.ic_main_item_big_file)
        // The big-file row uses an image badge from itemWarning instead of a text tip, and its
        // visibility is also set in onResume.
        bigFileTips = itemBigFileClean.findViewById(R.id.itemWarning)!!
        // 应用管理
        itemAppManager.findViewById<TextView>(R.id.itemTitle)!!.apply {
            text = ResourceUtil.getStringOrEmpty(R.string.appmgr_title_activity)
            isSelected = true
        }
        itemAppManager.findViewById<ImageView>(R.id.itemIcon)!!.setImageResource(R.drawable.ic_main_item_more)

        // 快捷通知工具
        itemNotifyTool.findViewById<TextView>(R.id.itemTitle)!!.text =
            ResourceUtil.getStringOrEmpty(R.string.main_item_notify_toggle)
        itemNotifyTool.findViewById<ImageView>(R.id.itemIcon)!!.setImageResource(R.drawable.ic_main_item_quick_noti)

        // 自动清理
        itemAutoClean.findViewById<TextView>(R.id.itemTitle)!!.text =
            ResourceUtil.getStringOrEmpty(R.string.main_drawer_vip_auto_clean)
        val autoCleanIcon = itemAutoClean.findViewById<ImageView>(R.id.itemIcon)!!
        val autoCleanWarning = itemAutoClean.findViewById<ImageView>(R.id.itemWarning)!!
        // The auto-clean badge is always visible. Only its image, the icon, the title colour and
        // the background change with MainActivity.removeAdClicked. That flag is read once here, so
        // a change made while this screen exists appears only after the activity is recreated.
        autoCleanWarning.visibility = View.VISIBLE
        if (MainActivity.removeAdClicked) {
            autoCleanIcon.setImageResource(R.drawable.ic_main_item_auto_clean_normal)
            itemAutoClean.findViewById<TextView>(R.id.itemTitle)!!.setTextColor(resources.getColor(R.color.main_title_gray))
            autoCleanWarning.setImageResource(R.drawable.ic_more_vip)
            itemAutoClean.setBackgroundResource(R.drawable.ic_main_item_bg_normal)
        } else {
            autoCleanIcon.setImageResource(R.drawable.ic_main_item_auto_clean)
            autoCleanWarning.setImageResource(R.drawable.ic_more_normal)
            itemAutoClean.setBackgroundResource(R.drawable.ic_main_bottom_item)
        }

        // All six rows share this activity as their listener, and onClick dispatches on the tapped
        // view's id.
        itemApplock.setOnClickListener(this)
        itemDeepclean.setOnClickListener(this)
        itemBigFileClean.setOnClickListener(this)
        itemAppManager.setOnClickListener(this)
        itemNotifyTool.setOnClickListener(this)
        itemAutoClean.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // 应用快锁
        if (!AppLockHelper.hasOverlayPermission(baseContext) && AppLockHelper.isLockReminderEnabled(baseContext)
                || !AppLockHelper.hasLockedApps()
        ) {
            applockTips.visibility = View.VISIBLE
        } else {
            applockTips.visibility = View.GONE
        }
        // 大文件清理（距上次超过 6 小时才提示）
        val showBigfileTips: Boolean = if (FullDiskCleanPresenter.bigFileSize > 0) {
            val now = System.currentTimeMillis()
            now - KeyValue.getIns(baseContext).bigFileCleanTime > 21600000L
        } else {
            false
        }
        bigFileTips.visibility = if (showBigfileTips) View.VISIBLE else View.GONE
        // 全盘清理（距上次点击超过 6 小时才提示）
        if (FullDiskCleanPresenter.totalSize > 0) {
            val now = System.currentTimeMillis()
            val nowMore = now - KeyValue.getIns(baseContext).moreDeepcleanClickTime
            if (nowMore > 21600000L) {
                // The tip shows the scanned total, formatted by SizeFormatter, rather than a fixed
                // label.
                deepCleanTips.text = SizeFormatter.formatSize(FullDiskCleanPresenter.totalSize, 1)
                deepCleanTips.visibility = View.VISIBLE
                // Returning early keeps the tip visible; every other path falls through to the
                // line below that hides it.
                return
            }
        }
        deepCleanTips.visibility = View.GONE
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.itemApplock -> {
                // This branch starts no screen itself. It updates three preference flags and
                // starts a session with SpaceLifecycleHelper.
                PrefUtils.putBoolean(this, "more_feature_app_lock", false)
                PrefUtils.putBoolean(this, "more_notice_click_app_lock", true)
                SpaceLifecycleHelper.startSession(context, "5018", "1")
                PrefUtils.putBoolean(this, "more_notice_applock", false)
            }
            R.id.itemDeepclean -> {
                ActivityRouter.launchActivity(
                    this,
                    "com.air.clean.earth..fullDiskCleanUp.FullDiskCleanActivity",
                    "5018", null
                )
                FBPageEvent.simpleReport("", "advancedclean", "3")
                // Storing this click time is what hides the deep-clean size tip in onResume for
                // the next 21,600,000 ms.
                KeyValue.getIns(baseContext).markMoreDeepcleanClick()
            }
            R.id.itemBigFileClean -> {
                JunkNavigator.openBigFile(this, "advancedclean")
                FBPageEvent.simpleReport("", "advancedclean", "2")
            }
            R.id.itemAppManager -> {
                AppMgrNavigator.openAppManagerFromMain(context)
            }
            R.id.itemNotifyTool -> {
                ActivityUtil.startIntentForResultWithReport(this, Intent(this, QuaviRixBarActivity::class.java),
                        1,
                        QuaviRixBarActivity::class.java.name,
                        "5004",
                        SettingActivity::class.java.name)
                // Besides opening the notification tool, the tap raises a shortcut update counter.
                // It marks the tools entry as clicked only if the homepage entry was already
                // clicked.
                ShortcutSettings.getInstance().incrementShortcutUpdateCount()
                RecommendCardManager.getInstance().run {
                    if (isHomepageEntryClicked) {
                        setToolsEntryClicked()
                    }
                }
            }
            R.id.itemAutoClean -> {
                // The page is opened with this activity's class name passed as the caller.
                ActivityUtil.startPage(this, JunkAutoCleanControlActivity::class.java, "5018", MoreActivity::class.java.name)
            }
        }
    }
}
