package server;

import com.smart.cleaner.base.task.AbstractReportTask;

import org.junit.rules.ExternalResource;

import java.io.IOException;

/** Starts the cloud stub server on a free port and points the app's server setting at it. */
public class StubServerRule extends ExternalResource {
    public CloudStubServer server;

    @Override
    protected void before() throws IOException {
        server = new CloudStubServer(0, CloudStubServer.defaultDataDir()).start();
        System.setProperty(AbstractReportTask.PROPERTY_BASE_URL, server.url());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(AbstractReportTask.PROPERTY_BASE_URL);
    }

    /** Waits up to 10 s for the condition (work the app hands to its own threads). */
    public static void await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!Boolean.TRUE.equals(condition.call()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();   // the main thread runs what was posted to it
        }
    }
}
