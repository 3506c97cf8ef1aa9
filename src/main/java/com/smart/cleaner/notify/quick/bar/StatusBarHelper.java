/*
 * Handles a click on a quick bar item. dispatchClick reads the item id from the bundle and gets a
 * freshly loaded item through ItemFactory.findItemById. It then closes the notification panel for
 * most types before running the item's perform. The panel is closed by reflection on the
 * "statusbar" system service.
 */
package com.smart.cleaner.notify.quick.bar;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.smart.cleaner.notify.quick.bean.NotifyTypeBean;
import com.smart.cleaner.notify.quick.items.base.QuickItem;
import com.smart.mig.commonframework.base.BaseApplication;

import java.lang.reflect.Method;

public class StatusBarHelper {


    public static void dispatchClick(Bundle bundle) {
        // An absent key gives -1; when no item matches, findItemById returns null and nothing
        // runs.
        final int itemId = bundle.getInt("extra_data", -1);
        QuickItem item = ItemFactory.findItemById(itemId);
        runItemAction(item);
    }

    private static void runItemAction(QuickItem item) {
        if (item == null) {
            return;
        }

        boolean needStatusBar = true;
        int id = item.getId();
        // Flashlight and Wi-Fi leave the panel open.
        if (id == NotifyTypeBean.TYPE_FLASH_LIGHT || id == NotifyTypeBean.TYPE_WIFI) {
            needStatusBar = false;
        }
        if (needStatusBar) {
            collapseStatusBar();
        }
        item.perform();
    }

	public static void collapseStatusBar() {
		try {
			Context mContext = BaseApplication.getContext();
			Method statusBarCollapse;
			// The collapse method name is chosen by SDK version.
			Object statusBarService = mContext.getSystemService("statusbar");
			// API 16 (JELLY_BEAN) and earlier name the method "collapse", and later versions
			// "collapsePanels"; a failed lookup or call is caught and printed.
			if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.JELLY_BEAN) {// collapse
				statusBarCollapse = statusBarService.getClass().getMethod("collapse");
			} else {
				statusBarCollapse = statusBarService.getClass().getMethod("collapsePanels");
			}
			statusBarCollapse.invoke(statusBarService);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
