/*
 * Hosts the full-disk clean screen behind a WRITE_EXTERNAL_STORAGE check. onCreate marks the
 * feature used, sets up the action bar, builds the PermissionHelper and then picks a fragment:
 * FullDiskCleanFragment when the permission is held, otherwise FullDiskPermitFragment, whose
 * button requests it. Permission results go to the helper, whose grant callback reruns the choice,
 * and onRestart reruns it so a permission granted elsewhere is picked up. A static field holds the
 * hash code of the instance most recently created or resumed.
 */
package com.smart.cleaner.fullDiskCleanUp;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.fullDiskCleanUp.PermissionHelper;
import com.smart.cleaner.util.PreferenceUtil;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.phone.cleaner.R;

public class FullDiskCleanActivity extends BaseActivity {

    /**
     * With cleanShown below, keeps the choice from replacing a fragment with another of the same
     * kind on every recheck.
     */
    private boolean denialShown = false;
    private boolean cleanShown = false;
    private PermissionHelper permissionHelper;

    /**
     * Shared by all instances; 0 is written when an instance is destroyed.
     */
    private static int activeInstanceId;

    public static int getActiveInstanceId() {
        return activeInstanceId;
    }

    /**
     * Must run before showFragmentForPermission, because the permit fragment's click handler calls
     * permissionHelper.request().
     */
    private void initPermissionHelper() {
        permissionHelper = new PermissionHelper(this, 5, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted(String permission) {
                showFragmentForPermission();
            }

            @Override
            public void onDenied(String permission, boolean forever, boolean userDismissed) {
                if (userDismissed) {
                    PermissionHelper.handlePermanentDenial(FullDiskCleanActivity.this);
                }
            }
        });
    }

    private void showFragmentForPermission() {
        // Once the clean fragment is shown, this method makes no further change, since only the
        // else branch resets cleanShown and it is not reached after this return.
        if (cleanShown) {
            return;
        }
        if (PermissionHelper.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (cleanShown) {
                return;
            }
            cleanShown = true;
            denialShown = false;
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.container, new FullDiskCleanFragment());
            ft.commit();
        } else {
            // Keeps onRestart from recreating the permit fragment each time while the permission
            // is still missing.
            if (denialShown) {
                return;
            }
            denialShown = true;
            cleanShown = false;
            FullDiskPermitFragment fragment = new FullDiskPermitFragment();
            fragment.onPermitClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    permissionHelper.request();
                }
            };
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.container, fragment);
            ft.commit();
        }
    }

    public String getPageEntry() {
        try {
            // Any exception, such as a NullPointerException when reportEntrys is null, yields an
            // empty string instead.
            return reportEntrys.pageEntry;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_activity_full_disk_cleanup);
        PreferenceUtil.setFullDiskCleanUsed(true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(ResourceUtil.getStringOrEmpty(R.string.main_overallclean_title));

        initPermissionHelper();

        showFragmentForPermission();

        // Set after the fragment choice; onResume sets it again each time this instance returns to
        // the foreground.
        activeInstanceId = hashCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reset unconditionally, so an older instance destroyed after a newer one resumed also
        // sets it to 0.
        activeInstanceId = 0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Null only if a result arrives before initPermissionHelper has run.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rechecks the permission on return from another screen, since it may have been granted or
        // revoked meanwhile.
        showFragmentForPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        activeInstanceId = hashCode();
    }
}
