/*
 * Robolectric test of the forgotten-password mail request. It sends the request through
 * AppLockHttpUtil to the stub server and waits until the callback stores the answer bean. It
 * checks success, that exactly one mail request reached the server, and that the address received
 * differs from the plain one.
 */
package com.smart.applock.utils.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import net.sydalor.RetrieveInfoBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServerRule;

/** The forgotten-password mail request goes to the configured server, its address encrypted. */
@RunWith(RobolectricTestRunner.class)
public class AppLockHttpUtilTest {
    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void passwordMailRequestIsAcceptedWithTheAddressEncrypted() throws Exception {
        AtomicReference<RetrieveInfoBean> answer = new AtomicReference<>();
        AppLockHttpUtil.INSTANCE.requestPasswordEmail(RuntimeEnvironment.getApplication(), "me@example.org",
                bean -> { answer.set(bean); return Unit.INSTANCE; });
        StubServerRule.await(() -> answer.get() != null);
        assertTrue(answer.get().isSuccess());
        assertEquals(1, stub.server.passwordMails().size());
        // This only shows that the plain address does not reach the server unchanged; the encoding
        // itself is not checked.
        assertNotEquals("me@example.org", stub.server.passwordMails().get(0));
    }
}
