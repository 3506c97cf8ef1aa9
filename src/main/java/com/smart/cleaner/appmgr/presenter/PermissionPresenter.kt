/*
 * Checks whether usage access is granted and reports the result to a PermissionView. It also
 * builds a non-cancelable dialog asking for that access, whose buttons dismiss it and report
 * confirm or cancel to the same view. The presenter holds no state beyond the context and view it
 * is given.
 */
package com.smart.cleaner.appmgr.presenter

import android.content.Context
import android.view.View

import com.smart.cleaner.appmgr.AppMgrIds
import com.smart.cleaner.appmgr.AppMgrLayouts
import com.smart.cleaner.appmgr.AppMgrString
import com.smart.cleaner.appmgr.view2.PermissionView
import device.dialog.PermissionDialog
import device.usage.UsageAccessHelper

class PermissionPresenter(
    private val context: Context,
    val mView: PermissionView
) {

    /**
     * A single check decides, so exactly one of the two callbacks runs per call.
     */
    fun checkPermission() {
        val hasPermission = UsageAccessHelper.hasUsageStatsPermission(context)
        if (hasPermission) mView.onPermissionGranted()
        if (!hasPermission) mView.onPermissionMissing()
    }

    /**
     * Each set...Res call names the view id in the dialog layout that receives the text set right
     * after it. Both the title and the message get the app manager title inserted as a format
     * argument.
     */
    fun showPermissionDialog() {
        val builder =
            PermissionDialog.PermissionDialogBuilder(context) as PermissionDialog.PermissionDialogBuilder<*>
        builder.setLayout(AppMgrLayouts.dialog_permission)
        builder.setTitleRes(AppMgrIds.dialog_permission_title)
        builder.setTitle(
            context.resources.getString(
                AppMgrString.permit_dialog_title,
                context.resources.getString(AppMgrString.appmgr_title_activity)
            )
        )
        builder.setContentRes(AppMgrIds.dialog_permission_content)
        builder.setContent(
            context.resources.getString(
                AppMgrString.permit_dialog_message,
                context.resources.getString(AppMgrString.appmgr_title_activity)
            )
        )
        builder.setPositiveButtonRes(AppMgrIds.dialog_btn_ok)
        builder.setPositiveButton(context.resources.getString(AppMgrString.dialog_positive_button))
        builder.setNegativeButtonRes(AppMgrIds.dialog_btn_cancel)
        builder.setNegativeButton(context.resources.getString(AppMgrString.dialog_negetive_button))
        builder.setCancelable(false)


        val dialog = builder.build()
        dialog.setClickListener(object : PermissionDialog.DialogClickListener {
            override fun onPositiveClick(view: View) {
                // dismiss is called before the view is notified in both handlers.
                dialog.dismiss()
                mView.onDialogConfirmed()
            }

            override fun onNegativeClick(view: View) {
                dialog.dismiss()
                mView.onDialogCancelled()
            }
        })

    }

}
