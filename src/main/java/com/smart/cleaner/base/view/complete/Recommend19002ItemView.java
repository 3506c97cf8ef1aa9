/*
 * Recommendation item whose first position opens the same version-dependent battery saver URL and
 * then reports completion, and whose title is prefixed with the running process count in red.
 */
package com.smart.cleaner.base.view.complete;

import android.app.ActivityManager;
import android.content.Context;

import com.smart.cleaner.boost.color.ProcessManager;
import com.smart.cleaner.util.IntentUtil;
import com.smart.cleaner.util.IntentUtil.ActivityUrls;

import java.util.List;

public class Recommend19002ItemView extends DefaultRecommendItemView{
    public Recommend19002ItemView(Context context, String pageName, String pageSource) {
        super(context, pageName, pageSource);
    }
    @Override
    public void onItemClick(int position) {
        switch (position){
            case 0:
                String saverUrl = ActivityUrls.batterySaverV7Url;
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N){
                    saverUrl = ActivityUrls.batterySaverDozeUrl;
                }
                IntentUtil.openUrlFourArgs(getContext(), saverUrl, pageName, pageSource);
                reportFinish();

                break;
        }
    }

    /**
     * Counts the running processes reported by ProcessManager; a null list gives 5 and an empty
     * list gives 0.
     */
    private int getBackgroudProcessNumber(){
        List<ActivityManager.RunningAppProcessInfo> runningProcessList = ProcessManager.getInstance().getRunningProcesses(getContext());
        return runningProcessList == null ? 5: runningProcessList.size();
    }
    @Override
    public void setTitle(String titile) {
        // The count is looked up again on every setTitle call; for example, 12 running processes
        // and the text " apps" give a red 12 followed by that text.
        super.setTitle(formatColor("red",getBackgroudProcessNumber()+ "") + titile);
    }

    @Override
    public int getLayoutId() {
        return -1;
    }
}
