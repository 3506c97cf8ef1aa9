/*
 * Tests the analytics path end to end against a local HttpServer that gunzips each request body
 * and queues its path and text. Before each test the server URL property points at that server,
 * the shared store is read out and the uploader's delayTaskPending flag is cleared; after each
 * test the property and server are dropped. Helpers poll the store for a count, and runDueRound
 * moves the clock 31 s and idles the analytics looper so a waiting upload round runs. Tests cover
 * batching, a refused batch, the twice-a-day report, holding events offline, a browser event
 * bundle and page timing.
 */
package com.smart.cleaner.base.utils.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.sun.net.httpserver.HttpServer;
import android.os.Bundle;
import android.os.Looper;

import app.report.PageEventReporter;
import clean.extrasupport.PrivacyBrowserExtras$BrowserEvent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

/** Reports go DataReporter -> AnalyticsCenter -> SqliteEventStore, then in batches to HttpReporter. */
@RunWith(RobolectricTestRunner.class)
public class ReportingTest {

    private HttpServer server;
    /**
     * Each entry is the path, a space, then the body, for example "/report {...}"; tests take
     * entries with a timeout.
     */
    private final LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();
    /**
     * volatile because the handler reads it on the server's thread while a test sets it;
     * sendResponseHeaders with -1 sends no body.
     */
    private volatile int status = 200;
    private EventStore store;

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The body is read as gzip, so a request that is not gzip fails in the handler and
            // adds nothing to received.
            try (InputStream in = new GZIPInputStream(exchange.getRequestBody())) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                received.add(exchange.getRequestURI().getPath() + " " + out.toString("UTF-8"));
            }
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("cleaner.server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        store = AnalyticsCenter.getInstance().getEventStore();
        // Reads out events left by earlier tests so counts start from this test.
        store.getEvents(10000);
        // The analytics thread outlives each test, but Robolectric empties its queue between
        // tests: a round left pending by an earlier test is gone, so clear its flag.
        java.lang.reflect.Field uploader = AnalyticsManager.class.getDeclaredField("eventUploader");
        uploader.setAccessible(true);
        java.lang.reflect.Field pending = EventReporter.class.getDeclaredField("delayTaskPending");
        pending.setAccessible(true);
        // Cleared so that a round an earlier test left pending does not count as still queued.
        pending.set(uploader.get(AnalyticsCenter.getInstance().getManager()), false);
    }

    @After
    public void stopServer() {
        System.clearProperty("cleaner.server.url");
        server.stop(0);
    }

    private int waitForStoredCount(int count) throws InterruptedException {
        // Polls every 20 ms for up to 5 s; the count returned can be below the target after a
        // timeout, or above it.
        for (long until = System.currentTimeMillis() + 5000; System.currentTimeMillis() < until; ) {
            if (store.getEventCount() >= count) {
                break;
            }
            Thread.sleep(20);
        }
        return store.getEventCount();
    }

    private List<JSONObject> waitForStored(int count) throws InterruptedException {
        waitForStoredCount(count);
        // Reads up to 10000 events once the wait ends.
        return store.getEvents(10000);
    }

    /** Lets the 30 s upload interval pass on the analytics thread. */
    private static void runDueRound() {
        // 31 s rather than 30, so the round is past its interval.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31));
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // Only the looper whose thread is named analytics is idled; main and any other loopers
            // are left as they are.
            if (looper.getThread().getName().equals("analytics")) {
                shadowOf(looper).idle();
            }
        }
    }

    @Test
    public void reportedPageEventsAreStoredThenPostedAsOneBatch() throws Exception {
        DataReporter.getInstance().report(new PageEvent("entry", "a506", "", "1"));
        PageEventReporter.reportPageState("a504", "1001");
        List<JSONObject> stored = waitForStored(2);
        assertEquals(stored.toString(), 2, stored.size());
        // PageEvent's JSON is off (enableOldEvent), so it is stored as an empty object; the two
        // writes run on the TaskExecutor pool, in either order
        String rows = stored.toString();
        assertTrue(rows, rows.contains("{}"));
        assertTrue(rows, rows.contains("\"page\":\"a504\",\"content\":\"1001\""));
        // Reading took the events out, so they are put back for the upload round to find.
        store.putEvents(stored);

        // the upload round fires after the 30 s interval on the analytics thread
        runDueRound();
        String request = received.poll(10, TimeUnit.SECONDS);
        assertTrue("no upload reached the server", request != null);
        assertTrue(request, request.startsWith("/report "));
        // The body is a JSON object whose operationp array is the batch, and it must equal the
        // stored events in their stored order.
        JSONArray batch = new JSONObject(request.substring("/report ".length())).getJSONArray("operationp");
        assertEquals(2, batch.length());
        assertEquals(new JSONArray(stored).toString(), batch.toString());
        // After a 200 response the store is empty.
        assertEquals(0, store.getEventCount());
    }

    @Test
    public void browserEventBundleCarriesItsKeywordsAndUrl() {
        // The sixth and seventh constructor arguments come out of the bundle under keywords and
        // url.
        Bundle bundle = new PrivacyBrowserExtras$BrowserEvent(null, null, null, null, null,
                "a101", "weather today", null, null).toBundle();
        assertEquals("a101", bundle.getString("keywords"));
        assertEquals("weather today", bundle.getString("url"));
    }

    @Test
    public void aBatchTheServerRefusesGoesBackToTheStore() throws Exception {
        // From here every request gets 500, and the refused batch must come back into the store.
        status = 500;
        JSONObject event = new JSONObject().put("eventname", "space_page").put("page", "a512");
        // Runs the task directly on this thread without the round timer; the request must still
        // reach the server.
        new EventBatchTask(new ArrayList<>(Collections.singletonList(event))).run();
        assertTrue(received.poll(5, TimeUnit.SECONDS).contains("a512"));
        List<JSONObject> back = waitForStored(1);
        assertEquals(1, back.size());
        assertEquals(event.toString(), back.get(0).toString());
    }

    @Test
    public void dailyReportGoesOutAtMostTwiceADay() throws Exception {
        // Three calls on one day must store two of each report event, so the third adds nothing,
        // and both last-report dates become today.
        DataReporter.report();
        DataReporter.report();
        DataReporter.report();
        Thread.sleep(500);
        int profiles = 0;
        int spaces = 0;
        for (JSONObject event : waitForStored(4)) {
            profiles += "space_useractivity".equals(event.optString("eventname")) ? 1 : 0;
            spaces += "space_clean_userspace".equals(event.optString("eventname")) ? 1 : 0;
        }
        assertEquals(2, profiles);
        assertEquals(2, spaces);
        String today = com.smart.cleaner.util.DateUtil.getToday();
        assertEquals(today, com.smart.cleaner.base.utils.DataReport.DataReportManager.getInstance().getLastReportDate());
        assertEquals(today, com.smart.cleaner.base.utils.DataReport.DataReportManager.getInstance().getLastExtraReportDate());
    }

    @Test
    public void offlineEventsStayStoredAndNothingIsSent() throws Exception {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment
                .getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // No active network: the stored event must stay, and a due round must send nothing within
        // 1 s.
        shadowOf(cm).setActiveNetworkInfo(null);
        PageEventReporter.reportPageState("a512", "1002");
        assertEquals(1, waitForStoredCount(1));
        runDueRound();
        assertEquals(null, received.poll(1, TimeUnit.SECONDS));
        assertEquals(1, store.getEventCount());
    }

    @Test
    public void theLauncherHooksPageTimesIntoTheStore() throws Exception {
        // The half second lets the launcher's startup events land before they are read out.
        com.smart.phone.cleaner.Launcher.open(null); // SplashActivity registers the page timer
        Thread.sleep(500);
        store.getEvents(10000);
        // Pausing a set-up activity is expected to store one page time with the activity class as
        // page; the loop gathers events for 3 s so a duplicate would be caught.
        org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().pause();
        List<JSONObject> stored = new ArrayList<>();
        int pageTimes = 0;
        for (long until = System.currentTimeMillis() + 3000; System.currentTimeMillis() < until; ) {
            for (JSONObject event : store.getEvents(10000)) {
                stored.add(event);
                pageTimes += "android.app.Activity".equals(event.optString("page")) ? 1 : 0;
            }
            Thread.sleep(50);
        }
        assertEquals(stored.toString(), 1, pageTimes);
    }
}
