package space.accessibility;

import com.smart.cleaner.setting.junk.bean.TaskCacheInfo;

/**
 * Hears a system cache clean that walks the app settings pages through accessibility: an app's
 * page was opened, its cache was cleared (or not), and the whole run ended.
 */
public interface SystemCacheListener {
    void onTaskOpened(TaskCacheInfo taskInfo);

    void onTaskFinished(TaskCacheInfo taskInfo, boolean success);

    void onCleanFinished(boolean success);
}
