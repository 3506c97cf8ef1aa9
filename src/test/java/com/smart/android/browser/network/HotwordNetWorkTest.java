/*
 * Runs the hotword fetch, once per test, with a callback that sets a flag on success. It waits on
 * that flag through the stub server rule, then reads HotwordEntity rows from the database manager:
 * the first row's keyword in one test and the row count in the other.
 */
package com.smart.android.browser.network;

import static org.junit.Assert.assertEquals;

import com.smart.android.browser.DatabaseManager;
import com.smart.android.browser.bean.HotwordEntity;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServerRule;

/** Today's trending searches are fetched from the configured server and kept for the browser. */
@RunWith(RobolectricTestRunner.class)
public class HotwordNetWorkTest {
    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void trendingWordsAreStored() throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        HotwordNetWork.getInstance().excute(new HotwordNetWork.NetWorkCallBack() {
            @Override public void onSucess() { done.set(true); }
            @Override public void onFail() { }
        });
        // onFail never sets the flag, so a failed fetch shows up as the wait ending without it
        // rather than as an early pass.
        StubServerRule.await(done::get);
        // Row 0 is expected to hold the first word served.
        assertEquals("weather today", DatabaseManager.getInstance().findAll(HotwordEntity.class).get(0).getKeyword());
    }

    @Test
    public void everyTrendingWordIsStored() throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        HotwordNetWork.getInstance().excute(new HotwordNetWork.NetWorkCallBack() {
            @Override public void onSucess() { done.set(true); }
            @Override public void onFail() { }
        });
        StubServerRule.await(done::get);
        // A count of 3 checks that each served word was stored as its own row.
        assertEquals(3, DatabaseManager.getInstance().findAll(HotwordEntity.class).size());
    }
}
