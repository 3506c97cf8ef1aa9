/*
 * Drives DataProviderService through each cloud request action and checks where the answers land:
 * gray switches, the white-list DAO, the settings bean, the family provider, the cloud cache and
 * shared preferences. The request helper starts the service as the app does, runs onHandleIntent
 * on the test thread, and then waits on the shared TaskExecutor pool. The wait lasts until the
 * pool has taken a new task and has finished every task it holds. The last test stops the stub
 * server and then points the app at a server that fails every call, to show that earlier results
 * are kept.
 */
package com.smart.cleaner.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.config.CloudConfigManager;
import app.deviceinfo.TaskExecutor;

import com.smart.cleaner.GrayConfig;
import com.smart.cleaner.base.data.McsFamilyProvider;
import com.smart.cleaner.base.setting.SettingManager;
import com.smart.cleaner.setting.control.bean.LuckyDrawBean;
import com.smart.cleaner.setting.control.bean.McsFamilyBean;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.cleaner.whitelist.WhiteListDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.CloudStubServer;
import server.StubServerRule;

/** SplashActivity's cloud requests, served by the stub server, land where the app reads them. */
@RunWith(RobolectricTestRunner.class)
public class DataProviderServiceTest {
    /**
     * Both rules wrap each test. tmp gives a fresh folder that is deleted after the test.
     */
    @Rule public StubServerRule stub = new StubServerRule();
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * A field initializer, so it is read for each test instance, that is, once per test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Issues the request as SplashActivity does, runs the service on the intent, waits for its task. */
    private void request(String action) throws Exception {
        // Clearing the recorded starts makes getNextStartedService return the intent from this
        // call, not one left over from an earlier request.
        shadowOf(app).clearStartedServices();
        DataProviderService.startRequest(app, action);
        Intent issued = shadowOf(app).getNextStartedService();
        // The cast requires the executor to be a ThreadPoolExecutor, because the wait below reads
        // its task counts.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) TaskExecutor.getExecutor();
        // The count is taken before the service runs, so the wait can tell a newly submitted task
        // from older ones.
        long queued = pool.getTaskCount();
        // IntentService hands the intent to onHandleIntent on its worker thread; here on this one
        Robolectric.buildService(DataProviderService.class, issued).create().get().onHandleIntent(issued);
        // Both conditions are needed. The first waits for at least one new task, for example a
        // count going from 3 to 4. The second waits until completed catches up, 4 of 4. Checking
        // completed alone could pass against the old total before the new task is queued.
        StubServerRule.await(() -> pool.getTaskCount() > queued && pool.getCompletedTaskCount() == pool.getTaskCount());
    }

    @Test
    public void grayConfigOverridesTheLocalDefaults() throws Exception {
        request("request_gray_config");
        assertTrue(GrayConfig.isGrayEnabled(app, "cloudBoostTip"));
        assertFalse(GrayConfig.isGrayEnabled(app, "graysplashad"));   // true locally, false on the server
    }

    @Test
    public void whiteListFlagsReachTheJunkFilters() throws Exception {
        request("request_white_list");
        WhiteListDao dao = WhiteListDao.getInstance(app);
        assertTrue(dao.contains("com.whatsapp", 16));
        assertTrue(dao.contains("com.android.chrome", 32));
        // Chrome matches one flag value and not the other, so the lookup depends on the flag and
        // not only on the package name.
        assertFalse(dao.contains("com.android.chrome", 16));
    }

    @Test
    public void luckyDrawAndFamilyAppsAreKeptForTheirScreens() throws Exception {
        request("request_lucky_draw");
        request("request_mcs_family");
        // An extra wait for the family bean, on top of the pool wait inside request, before it is
        // read.
        StubServerRule.await(() -> McsFamilyProvider.getInstance().getMcsFamilyBean() != null);
        LuckyDrawBean.DataBean.LuckyDrawDataBean.LuckyBean lucky =
                SettingManager.getInstance().getBean().getData().getLuckyDraw().getLucky();
        assertEquals(8, lucky.getRotate_max_time());
        // The URL list is kept as one comma-joined string, not split.
        assertEquals("http://127.0.0.1/deals/one,http://127.0.0.1/deals/two", lucky.getCommerce_ad_url());
        List<String> apps = new ArrayList<>();
        for (McsFamilyBean.Datum d : McsFamilyProvider.getInstance().getMcsFamilyBean().getData()) {
            apps.add(d.getAppName());
        }
        assertEquals(2, apps.size());   // the app itself is left out
        assertFalse(apps.contains(app.getPackageName()));
    }

    @Test
    public void appConfigAndGameSkipAreStored() throws Exception {
        request("request_app_config");
        request("request_gameskip_url");
        // The value is read back from the display bean's common config in the cloud cache.
        assertEquals(101, CloudControlCache.getInstance().getDisplayBean().commonCfg.mobvistaId);
        assertEquals("Boost it", CloudControlCache.getInstance().getWordingBean().speed.contentTwo);
        // Read straight from the preferences file with "" as the default, so a missing key fails
        // the contains check below.
        String skip = app.getSharedPreferences("cleaner_periods_share", Context.MODE_PRIVATE).getString("sp_game_skip", "");
        // The stored value is the failure message, so a mismatch shows what was actually saved.
        assertTrue(skip, skip.contains("http://127.0.0.1/games/center"));
    }

    @Test
    public void failedRequestsKeepThePreviousData() throws Exception {
        // These first two requests store good data, which the later failing requests must leave in
        // place.
        request("request_gray_config");
        request("request_white_list");
        stub.server.stop();                       // unreachable
        // These requests cannot connect; request still returns once the pool has run the new task.
        request("request_gray_config");
        request("request_white_list");
        CloudStubServer broken = new CloudStubServer(0, tmp.newFolder("empty")).start();   // every answer 500
        // Setting cleaner.server.url sends the next requests to the broken server.
        System.setProperty("cleaner.server.url", broken.url());
        request("request_gray_config");
        request("request_white_list");
        broken.stop();
        // Checks the raw stored JSON as well as the parsed lookup below, so both forms survive the
        // failures.
        assertTrue(CloudConfigManager.getInstance(app).getGrayStatesJson().contains("\"cloudBoostTip\":true"));
        assertFalse(GrayConfig.isGrayEnabled(app, "graysplashad"));
        assertTrue(WhiteListDao.getInstance(app).contains("com.whatsapp", 16));
    }
}
