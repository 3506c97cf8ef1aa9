/*
 * Background thread that takes each ScanEntry from its queue in order and passes it to
 * ReportManager.process, until quit() is called.
 */
package app.scan;

import android.os.Process;

import app.scan.ReportManager;
import com.valbetia.antivirus.engine.entry.ScanEntry;

import java.util.concurrent.BlockingQueue;

class CloudScanDispatcher extends Thread {

    private final BlockingQueue<ScanEntry> cloudQueue;
    private final ReportManager scanSession;
    private volatile boolean stopped = false;

    public CloudScanDispatcher(BlockingQueue<ScanEntry> queue, ReportManager session) {
        this.cloudQueue = queue;
        this.scanSession = session;
    }

    /**
     * stopped is set before the interrupt, so the loop sees it when the interrupt is handled and
     * ends.
     */
    public void quit() {
        stopped = true;
        interrupt();
    }

    @Override
    public void run() {
        setName("CloudScanDispatcher");
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            ScanEntry entry;
            try {
                // An interrupt that comes without quit() just resumes the wait.
                entry = cloudQueue.take();
            } catch (InterruptedException e) {
                if (stopped) {
                    return;
                }
                continue;
            }
            try {
                // An exception from process is printed and the loop moves to the next entry, so
                // one bad entry does not stop the thread.
                scanSession.process(entry);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
