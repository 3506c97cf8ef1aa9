package com.smart.applock.module.ui.activity.base;

/**
 * Receives permission results that BaseActivity forwards after the framework's own handling.
 */
public interface PermissionResultListener {
    /**
     * permission result
     *
     * @param requestCode  request code
     * @param permissions  the permissions to request
     * @param grantResults grant result
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
