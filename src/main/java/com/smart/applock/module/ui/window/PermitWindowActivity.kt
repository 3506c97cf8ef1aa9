/*
 * Shows a PermissionGuideView as the whole screen, set to the permission type from the
 * "permission_type" extra when one is given. The activity starts the view 300 ms after creation
 * and stops it in onDestroy. It finishes on a tap anywhere on the view, and also whenever it
 * stops. launch is the entry point that puts the type into the intent.
 */
package com.smart.applock.module.ui.window

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import com.smart.applock.module.ui.widget.PermissionGuideView
import com.smart.cleaner.base.BaseActivity

class PermitWindowActivity : BaseActivity() {
    private var guideView: PermissionGuideView? = null

    private fun createGuideView(): PermissionGuideView {
        return PermissionGuideView(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val permissionGuideView = createGuideView().also { guideView = it }
        // An absent or empty extra skips setPermissionType, so the view keeps whatever type it has
        // by default.
        if (!TextUtils.isEmpty(intent.getStringExtra("permission_type"))) {
            permissionGuideView.setPermissionType(intent.getStringExtra("permission_type"))
        }
        setContentView(permissionGuideView)
        // Handler() binds to the looper of the thread running onCreate, so start runs on that
        // thread about 300 ms after the view is set as content.
        Handler().postDelayed({ permissionGuideView.start() }, 300)
        permissionGuideView.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        guideView?.stop()
    }

    override fun onStop() {
        super.onStop()
        // Finishing on every stop closes the guide as soon as it leaves the foreground, for
        // example when the user switches to another screen.
        finish()
    }

    companion object {
        fun launch(context: Context, permissionType: String) {
            val intent = Intent(context, PermitWindowActivity::class.java)
            intent.putExtra("permission_type", permissionType)
            context.startActivity(intent)
        }

    }
}
