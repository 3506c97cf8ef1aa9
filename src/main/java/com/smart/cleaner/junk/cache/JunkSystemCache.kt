/*
 * Works out which app caches the junk screen counts as system cache. isCheckedSystemCache decides
 * whether that part is selected. On API 26 and up it reads the checked flag of the first type-4
 * group, and otherwise falls back to getSystemCachePkg. getSystemCachePkg turns the children of
 * type-4 groups into TaskCacheInfo entries. getSysCache measures launcher apps on a background
 * executor and posts the finished list back through the handler.
 */
package com.smart.cleaner.junk.cache

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.smart.cleaner.junk.JunkActivity
import com.smart.cleaner.junk.engine.bean.JunkChildItem
import com.smart.cleaner.junk.engine.bean.JunkGroup
import com.smart.cleaner.setting.junk.bean.TaskCacheInfo
import com.smart.cleaner.util.PermissionUtil2
import com.smart.shortvideo.app.getHandler

/**
 * System-cache integration on [JunkActivity].
 */

internal fun JunkActivity.isCheckedSystemCache(
    list: List<JunkGroup>,
): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val systemCacheGroups = list.filter { it.type == 4 }
        if (systemCacheGroups.isNotEmpty()) {
            return systemCacheGroups[0].checked
        }
        if (!PermissionUtil2.hasUsageStatsPermission(this)) {
            return true
        }
    }
    // This is reached below API 26, or on API 26 and up when there is no type-4 group but
    // usage-stats permission is granted; in that second case the list has no type-4 group, so the
    // result is false.
    val infos = getSystemCachePkg(list, false)
    return infos.isNotEmpty()
}

internal fun JunkActivity.getSystemCachePkg(
    list: List<JunkGroup>,
    includeUnchecked: Boolean,
): List<TaskCacheInfo> {
    val filtered = ArrayList<JunkGroup>()
    for (g in list) {
        // With includeUnchecked false, only groups the user left checked are kept.
        if (g.type == 4 && (includeUnchecked || g.checked)) {
            filtered.add(g)
        }
    }
    val children = ArrayList<JunkChildItem>()
    for (g in filtered) {
        children.addAll(g.children)
    }
    // There is one entry per child, in group order, and children of different groups are not
    // merged.
    val out = ArrayList<TaskCacheInfo>(children.size)
    for (c in children) {
        out.add(TaskCacheInfo(c.junkpkgname, c.cacheInfo.size))
    }
    return out
}

@SuppressLint("WrongConstant")
internal fun JunkActivity.getSysCache(callBack: (ArrayList<TaskCacheInfo>) -> Unit) {
    // Package lookups and size reads run on the executor, so callBack is posted through the
    // handler from getHandler rather than called on the executor thread.
    com.smart.shortvideo.app.executor.submit(Runnable {
        val taskcacheInfos = arrayListOf<TaskCacheInfo>()
        val intent = Intent("android.intent.action.MAIN", null as Uri?).apply {
            addCategory("android.intent.category.LAUNCHER")
        }
        val resolves = com.smart.shortvideo.app.context.packageManager.queryIntentActivities(intent, 0)
        // dedup por packageName; só entram apps com pelo menos 5 MB de cache.
        val seenPackages = HashSet<String>()
        for (resolve in resolves) {
            val packageName = resolve.activityInfo.packageName
            if (packageName != com.smart.shortvideo.app.context.packageName && seenPackages.add(packageName)) {
                val cacheSize = AppCacheReader.getCacheSize(packageName)
                // The comparison is >=, so a cache of exactly 5242880 bytes is kept and one of
                // 5242879 bytes is dropped.
                if (cacheSize >= 5242880) {
                    taskcacheInfos.add(TaskCacheInfo(packageName, cacheSize))
                }
            }
        }
        // The callback gets the list even when it is empty.
        com.smart.shortvideo.app.context.getHandler().post(CallbackRunnable { callBack(taskcacheInfos) })
    })
}
