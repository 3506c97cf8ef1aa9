package com.smart.cleaner.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.smart.cleaner.base.db.clouddatabase.bean.UpdateDbBean;
import com.smart.cleaner.base.exception.TaskException;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class CloudFetchersTest {
    @Rule public StubServerRule stub = new StubServerRule();
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void updateRecordListsTheDatabasesOnTheServer() throws Exception {
        UpdateDbBean bean = new UpdateDbFetcher().fetchUpdateRecord();
        assertEquals(2, bean.data.size());
        assertEquals("antivirus", bean.data.get(0).versionName);
        assertEquals(stub.server.url() + "files/antivirus.filter.7z", bean.data.get(0).url);
    }

    @Test
    public void feedbackFormReachesTheServerAndFailsAsTaskExceptionWhenUnreachable() throws Exception {
        File zip = tmp.newFile("feedback.zip");
        Files.write(zip.toPath(), new byte[]{1, 2, 3, 4});
        FeedbackSubmitter submitter = new FeedbackSubmitter();
        assertEquals("0", submitter.submit("2,5", "Slow\u0001 scan", "email", "a@b.example",
                "6.0.2-build-with-a-long-name", "15", "Pixel", zip, "0").code);
        Map<String, Object> form = stub.server.feedbacks().get(0);
        assertEquals("Slow scan", form.get("content"));                 // control characters stripped
        assertEquals("6.0.2-build-with", form.get("appVersion"));       // cut to 16 characters
        assertEquals("file:feedback.zip:4", form.get("zip"));

        stub.server.stop();
        try {
            submitter.submit("2", "again", "email", "a@b.example", "6", "15", "Pixel", zip, "0");
            fail();
        } catch (TaskException expected) {
        }
    }

    @Test
    public void feedbackContentKeepsItsEmoji() throws Exception {
        new FeedbackSubmitter().submit("2", "Fast \uD83D\uDE00", "email", "a@b.example", "6", "15", "Pixel",
                tmp.newFile("feedback.zip"), "0");
        assertEquals("Fast \uD83D\uDE00", stub.server.feedbacks().get(0).get("content"));
    }
}
