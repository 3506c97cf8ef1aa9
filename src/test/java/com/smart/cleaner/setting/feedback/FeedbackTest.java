/*
 * Fills in the feedback page and submits it, then checks either what the stub server received or
 * which toast refused the form. fill picks the first question type from its dialog, types the
 * question and the email, and clicks submit. The tests then poll the server's recorded forms while
 * idling the main looper, or read the latest toast.
 */
package com.smart.cleaner.setting.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.phone.cleaner.Launcher;
import com.smart.phone.cleaner.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.StubServerRule;

/** Feedback: a valid form reaches the server with the app's version; an empty or bad one stays. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * JUnit applies the rule around each test, and stub.server keeps the feedback forms it
     * receives.
     */
    @Rule public StubServerRule stub = new StubServerRule();

    private static Activity fill(String question, String email) throws Exception {
        Activity page = Launcher.open(FeedbackActivity.class.getName());
        // The question type, picked from its dialog.
        page.findViewById(R.id.feedback_question_tv).performClick();
        // Idling lets the type dialog show before it is looked up.
        ShadowLooper.idleMainLooper();
        // getLatestDialog returns the most recently shown dialog, whose list holds the question
        // types.
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // The first laid-out row is chosen, and the test below expects this choice to be sent as
        // fbItems "11".
        types.getChildAt(0).performClick();
        ((EditText) page.findViewById(R.id.feedback_add_question_et)).setText(question);
        ((EditText) page.findViewById(R.id.feedback_email_et)).setText(email);
        page.findViewById(R.id.feedback_submit_bt).performClick();
        return page;
    }

    @Test
    public void aValidFeedbackReachesTheServer() throws Exception {
        Activity page = fill("The scan stops halfway", "user@example.com");
        // The main looper is idled on each poll, so work posted to it runs while the test waits.
        StubServerRule.await(() -> {
            ShadowLooper.idleMainLooper();
            return !stub.server.feedbacks().isEmpty();
        });
        Map<String, Object> form = stub.server.feedbacks().get(0);
        assertEquals("The scan stops halfway", form.get("content"));
        assertEquals("user@example.com", form.get("contact"));
        assertEquals("11", form.get("fbItems"));
        assertEquals("6.0.1", form.get("appVersion"));
        // Finishing is waited for separately, after the form has already arrived.
        StubServerRule.await(() -> {
            ShadowLooper.idleMainLooper();
            return page.isFinishing();
        });
        assertTrue(page.isFinishing());
    }

    @Test
    public void anEmptyTextOrABadEmailIsRefused() throws Exception {
        Activity empty = fill("", "user@example.com");
        assertEquals(empty.getString(R.string.main_feedback_need_add_question_tip), ShadowToast.getTextOfLatestToast());
        Activity bad = fill("The scan stops halfway", "not-an-email");
        assertEquals(bad.getString(R.string.main_feedback_email_format_error), ShadowToast.getTextOfLatestToast());
        // A short real pause, so a request sent in the background would have time to reach the
        // server before the empty check.
        Thread.sleep(300);
        assertTrue(stub.server.feedbacks().isEmpty());
    }
}
