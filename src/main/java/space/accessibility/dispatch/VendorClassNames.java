/*
 * Chooses the window class names that the dispatcher matches events against: MIUI names when
 * Build.BRAND is exactly "Xiaomi" (case-sensitive), and stock Android names for every other brand.
 */
package space.accessibility.dispatch;

import android.os.Build;

/**
 * 获取清理的Activity类名和AlertDialog类名
 */
public class VendorClassNames {
    private String getBrand() {
        return Build.BRAND;
    }

    public String getAlertDialogClass(){
        String brand = getBrand();
        if ("Xiaomi".equals(brand)) {
            return "miui.app.AlertDialog";
        } else {
            return "android.app.AlertDialog";
        }

    }

    public String getDetailsActivityClass(){
        String brand = getBrand();
        if ("Xiaomi".equals(brand)) {
            return "com.miui.appmanager.ApplicationsDetailsActivity";
        } else {
            return "com.android.settings.applications.InstalledAppDetailsTop";
        }
    }
}
