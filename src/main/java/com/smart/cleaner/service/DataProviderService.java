/*
 * Turns a small set of action strings into background cloud-config fetches. A caller passes an
 * action name to startRequest, and the IntentService delivers that intent to onHandleIntent on its
 * worker thread. onHandleIntent maps the action to one Runnable task and hands it to TaskExecutor
 * rather than running it inline. An action outside the set does nothing.
 */
package com.smart.cleaner.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.smart.cleaner.gameskip.net.GameSkipRequest;
import com.smart.cleaner.service.cloudconfig.AppConfigTask;
import com.smart.cleaner.service.cloudconfig.GrayConfigTask;
import com.smart.cleaner.service.cloudconfig.LuckyDrawTask;
import com.smart.cleaner.service.cloudconfig.McsFamilyTask;
import com.smart.cleaner.service.cloudconfig.WhiteListTask;

import app.deviceinfo.TaskExecutor;

import space.oreosupport.ServiceStarter;

public class DataProviderService extends IntentService implements ServiceMarker {

    /**
     * The action constants are private, so callers outside this class must pass these exact
     * literal strings to startRequest.
     */
    private static final String ACTION_GRAY_CONFIG = "request_gray_config";
    private static final String ACTION_APP_CONFIG = "request_app_config";
    private static final String ACTION_MCS_FAMILY = "request_mcs_family";
    private static final String ACTION_WHITE_LIST = "request_white_list";
    private static final String ACTION_GAMESKIP_URL = "request_gameskip_url";
    private static final String ACTION_LUCKY_DRAW = "request_lucky_draw";


    public DataProviderService() {
        // IntentService uses this name for its worker thread.
        super(DataProviderService.class.getSimpleName());
    }

    /**
     * startRequest does not check the action; an unknown string still starts the service and is
     * then ignored in onHandleIntent.
     */
    public static void startRequest(Context context, String action) {
        Intent intent = new Intent(context, DataProviderService.class);
        intent.setAction(action);
        ServiceStarter.startService(context, intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent has no action to dispatch, so it is skipped.
        if (intent == null) {
            return;
        }
        final String action = intent.getAction();
        if (ACTION_GRAY_CONFIG.equals(action)) {
            TaskExecutor.execute(new GrayConfigTask());
        } else if (ACTION_APP_CONFIG.equals(action)) {
            TaskExecutor.execute(new AppConfigTask());
        } else if (ACTION_MCS_FAMILY.equals(action)) {
            TaskExecutor.execute(new McsFamilyTask());
        } else if (ACTION_WHITE_LIST.equals(action)) {
            TaskExecutor.execute(new WhiteListTask());
        } else if (ACTION_GAMESKIP_URL.equals(action)) {
            TaskExecutor.execute(new GameSkipRequest(null));
        } else if (ACTION_LUCKY_DRAW.equals(action)) {
            TaskExecutor.execute(new LuckyDrawTask());
        }
    }

}
