/*
 * Calls the module registered under the velvotra key through DelegateHub method 0, with the
 * package name stored under "packageName". A DelegateException is printed and not rethrown.
 */
package app.velvotra;

import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateHub;

public class VelvoTraTrigger {

    public static void velvoTra(String pkgName) {
        try {
            Bundle data = new Bundle();
            data.putString("packageName", pkgName);
            DelegateHub.getInstance().call("com.clean.earth.module.velvotra", 0, data);
        } catch (DelegateException e) {
            e.printStackTrace();
        }
    }
}
