/*
 * Asks the boost-engine module, through DelegateHub method 1, to act on one package name stored
 * under "pkgname". That is the same key and method code that BoostDelegateProvider maps to
 * PkgNameDelegate. A DelegateException is only printed.
 */
package app.boost;

import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateHub;

/**
 * 加速引擎入口
 */
public class BoostEngineLauncher {
    public static void startBoostEngine(String pkgName) {
        Bundle bundle = new Bundle();
        bundle.putString("pkgname", pkgName);
        try {
            DelegateHub.getInstance().call("com.clean.earth.module.boostengine", 1, bundle);
        } catch (DelegateException e) {
            e.printStackTrace();
        }
    }
}
