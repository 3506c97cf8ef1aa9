/*
 * Shows an in-app update prompt from a JSON notice stored through PreferenceUtil. The notice is
 * parsed with Gson into UpdateVersionBean, and its versioncode is compared with the installed
 * package's version code. A custom dialog appears only when the installed build is older. The
 * forceUpdate flag makes the dialog non-cancelable, and its back and cancel paths finish
 * MainActivity and end the process. openUpdateLink opens the same store or web link directly,
 * without the comparison or the dialog. mAlertDialog is assigned only in checkUpdate and is shared
 * by the click listeners and dismiss.
 */
package com.smart.cleaner.main.present

import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.smart.cleaner.main.MainActivity
import com.smart.cleaner.main.bean.UpdateVersionBean
import com.smart.cleaner.main.view2.MainView
import com.smart.cleaner.util.PreferenceUtil
import com.smart.phone.cleaner.R
import device.util.AppLog
import device.util.UrlOpener
import kotlin.system.exitProcess

class MainPresenter(
    view: MainView,
    val context: Context,
) {

    private val tag = "MainPresenter";
    /**
     * Assigned only inside checkUpdate; dismiss checks isInitialized because reading an unassigned
     * lateinit throws.
     */
    private lateinit var mAlertDialog: AlertDialog;

    fun checkUpdate() {
        val info = PreferenceUtil.getVersionUpdateInfo();
        // A null or empty stored notice means there is nothing to offer, so no dialog is built.
        if (info.isNullOrEmpty()) {
            return;
        }
        val bean = Gson().fromJson(info, UpdateVersionBean::class.java);
        bean?.let {
            val forceUpdate = it.forceUpdate;
            val versionCode = it.versioncode;
            // Stays -1 if the package lookup throws, so any stored versioncode of 0 or more counts
            // as newer; for example, stored 5 gives -1 >= 5 false and the dialog shows.
            var appVersionCode = -1;
            try {
                val manager = context.packageManager;
                val packageInfo = manager.getPackageInfo(context.packageName, 0);
                appVersionCode = packageInfo.versionCode;
            } catch (e: Exception) {

            }
            AppLog.log(tag, "checkUpdate : appVersionCode:$appVersionCode  ---- versionCode: $versionCode")
            // An equal or newer installed build stops here; installed 12 with stored 12 returns,
            // while installed 11 with stored 12 goes on to the dialog.
            if (appVersionCode >= versionCode) {
                return
            }
            mAlertDialog = AlertDialog.Builder(context).create();
            val view = LayoutInflater.from(context).inflate(R.layout.update_dialog, null);
            mAlertDialog.setView(view);
            // Only a forced update blocks cancel and outside-touch dismissal; otherwise the dialog
            // keeps the builder's default cancelable behaviour.
            if (forceUpdate) {
                mAlertDialog.setCancelable(false);
                mAlertDialog.setCanceledOnTouchOutside(false);
            }
            // The listener returns true for every key, so the dialog consumes all key events, and
            // only back is routed to dismiss.
            mAlertDialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
                override fun onKey(
                    dialog: DialogInterface?,
                    keyCode: Int,
                    event: KeyEvent?
                ): Boolean {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismiss(forceUpdate);
                    }
                    return true
                }

            });
            val tvTitle = view.findViewById<View>(R.id.title) as TextView;
            val tvDesc = view.findViewById<View>(R.id.desc) as TextView;
            val tvConfirm = view.findViewById<View>(R.id.confirmBtn) as TextView;
            val tvCancel = view.findViewById<View>(R.id.cancelBtn) as TextView;
            tvTitle.text = it.updateTitle;
            tvDesc.text = it.updateContent;
            tvConfirm.text = it.okText;
            tvCancel.text = it.cancelText;
            // The dialog is closed before navigating; isGpLink picks the Google Play route in
            // UrlOpener, otherwise the URL is opened as a plain link.
            tvConfirm.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    mAlertDialog.dismiss();
                    if (it.isGpLink) {
                        UrlOpener.openGooglePlay(context, it.updateUrl);
                    } else {
                        UrlOpener.openUrl(context, it.updateUrl);
                    }
                }
            });
            tvCancel.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    dismiss(forceUpdate);
                }
            })
            mAlertDialog.show();
        }
    }

    fun openUpdateLink() {
        val info = PreferenceUtil.getVersionUpdateInfo();
        if (info.isNullOrEmpty()) {
            return;
        }
        val bean = Gson().fromJson(info, UpdateVersionBean::class.java);
        bean?.let {
            if (it.isGpLink) {
                UrlOpener.openGooglePlay(context, it.updateUrl);
            } else {
                UrlOpener.openUrl(context, it.updateUrl);
            }
        }
    }

    /**
     * On the forced path, context must be a MainActivity because it is cast to one before finish
     * and exitProcess(0) end the app.
     */
    private fun dismiss(forceUpdate: Boolean) {
        if (forceUpdate) {
            (context as MainActivity).finish();
            exitProcess(0);
        } else {
            if (this::mAlertDialog.isInitialized) {
                mAlertDialog.dismiss();
            }
        }
    }

}
