/*
 * Callbacks through which a screen receives permission check results and the dialog button choices
 * from PermissionPresenter.
 */
package com.smart.cleaner.appmgr.view2

interface PermissionView {
    fun onPermissionMissing()
    fun onPermissionGranted()
    fun onDialogConfirmed()
    fun onDialogCancelled()

}
