/*
 * Caches the package names of installed apps, read from PackageManagerHelper, and hands out
 * copies. Both methods lock on the instance, so a load and a read never interleave.
 */
package com.smart.cleaner.util.codec;

import android.content.pm.PackageInfo;

import com.smart.cleaner.base.utils.system.PackageManagerHelper;
import app.deviceinfo.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class InstalledPackages
{
    private List<String> packageNames = new ArrayList<>();

    public InstalledPackages()
    {
        super();
    }

    public synchronized List<String> getPackageNames()
    {
        // An empty list also means the last load found nothing or failed, so the load is retried
        // on every call until it yields names.
        if(packageNames.isEmpty())
        {
            loadPackageNames();
        }

        List<String> copy = new ArrayList<>();
        copy.addAll(packageNames);

        return copy;
    }

    public synchronized void loadPackageNames()
    {
        List<PackageInfo> packageInfoList = null;
        try
        {
            packageInfoList = PackageManagerHelper.getInstance().getInstalledPackages();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            if (AppConfig.isTest())
            {
                throw new RuntimeException("Warning! No packages found!", e);
            }
        }

        // A failed lookup outside test mode leaves the list as it was and returns quietly.
        if (packageInfoList == null)
        {
            return;
        }

        int size = packageInfoList.size();
        for (int i = 0; i < size; i++)
        {
            PackageInfo pi = packageInfoList.get(i);

            String name = pi.packageName;
            packageNames.add(name);
        }
    }
}
