/*
 * Maps a call type to a DelegateCall that fills a Bundle from the lock config or from the package
 * manager. getCall creates a new stateless call object on each request, and both calls get their
 * Context through contextOf.
 */
package com.smart.cleaner.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.smart.applocklibrary.module.lock.service.RecommendUtil;
import com.smart.cleaner.delegate.DelegateAction;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateProvider;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;

import app.lock.core.config.LockConfig;

/**
 * Answers the app lock module's calls, registered under "com.clean.earth.module.applock".
 * Call 0: "result" is true when app lock is enabled. Call 1: "applock" lists the labels of the
 * installed apps that app lock recommends protecting, "result" their count as text. Each call
 * takes the Context at args[0], falling back to the application context.
 */
public class AppLockDelegateFactory implements DelegateProvider {

    @Override
    public DelegateAction getAction(int type) {
        // No action types are provided, so every type gives null.
        return null;
    }

    @Override
    public DelegateCall getCall(int type) {
        switch (type) {
            case 0:
                return new DelegateCall() {
                    @Override
                    public Bundle execute(Bundle params, Object... args) throws DelegateException {
                        Bundle bundle = new Bundle();
                        // The params Bundle is ignored; only the Context from args is used.
                        bundle.putBoolean("result", LockConfig.getInstance(contextOf(args)).isEnabled());
                        return bundle;
                    }
                };
            case 1:
                return new DelegateCall() {
                    @Override
                    public Bundle execute(Bundle params, Object... args) throws DelegateException {
                        ArrayList<CharSequence> labels = installedRecommendLabels(contextOf(args));
                        Bundle bundle = new Bundle();
                        bundle.putCharSequenceArrayList("applock", labels);
                        // The count is sent as text, so no installed recommended app gives "0".
                        bundle.putString("result", String.valueOf(labels.size()));
                        return bundle;
                    }
                };
        }
        // Types other than 0 and 1 give null.
        return null;
    }

    private static Context contextOf(Object... args) {
        if (args != null && args.length > 0 && args[0] instanceof Context) {
            return (Context) args[0];
        }
        // Used when args is null or empty, or when its first element is not a Context.
        return BaseApplication.getContext();
    }

    static ArrayList<CharSequence> installedRecommendLabels(Context context) {
        ArrayList<CharSequence> labels = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        // Labels follow the order of recommendPackages, and packages that are not installed are
        // skipped, so the list can be shorter than that array.
        for (String pkg : RecommendUtil.recommendPackages) {
            try {
                ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
                labels.add(pm.getApplicationLabel(info));
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return labels;
    }
}
