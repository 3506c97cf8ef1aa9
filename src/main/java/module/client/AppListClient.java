/*
 * Sends a list of installed-package records to the appmgr module through DelegateHub method 5 and
 * returns the list that module sends back. A DelegateException, a null reply or a reply without a
 * result entry all end in null.
 */
package module.client;

import android.os.Bundle;

import com.smart.cleaner.appmgr.appmanager.bean.InstalledPackageInfo;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateHub;

import java.util.ArrayList;
import java.util.List;

public class AppListClient {

    public static List<InstalledPackageInfo> getInstalledApps(ArrayList<InstalledPackageInfo> packageList){

        try {
            Bundle args = new Bundle();
            args.putParcelableArrayList("args", packageList);

            Bundle result = DelegateHub.getInstance().call("com.clean.earth.module.appmgr", 5, args);
            if(result != null && result.containsKey("result")){
                return result.getParcelableArrayList("result");
            }
        } catch (DelegateException e) {
            e.printStackTrace();
        }
        // The failure value is null, not an empty list, so callers must check before iterating.
        return null;
    }
}
