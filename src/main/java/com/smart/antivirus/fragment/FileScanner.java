package com.smart.antivirus.fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Walks a directory tree on a background thread, depth first, asking the filter which
 * directories to enter and which files to report. Every reported file goes to onFileFound as it
 * is met; onScanFinished gets them all once the walk ends (stop() ends it early).
 */
public class FileScanner {

    public interface ScanListener {
        void onFileFound(File file);

        void onScanFinished(List<File> files);
    }

    public interface ScanFilter {
        boolean shouldScanDirectory(File dir, File root);

        boolean shouldScanFile(File file, File root);
    }

    private final File root;
    private volatile boolean stopped = false;
    private Thread worker;

    public FileScanner(String rootPath) {
        this.root = new File(rootPath);
    }

    public synchronized void start(final ScanListener listener, final ScanFilter filter) {
        stopped = false;
        worker = new Thread("antivirus-file-scan") {
            @Override
            public void run() {
                List<File> found = new ArrayList<>();
                walk(root, listener, filter, found);
                listener.onScanFinished(found);
            }
        };
        worker.start();
    }

    public void stop() {
        stopped = true;
    }

    private void walk(File dir, ScanListener listener, ScanFilter filter, List<File> found) {
        if (stopped) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (stopped) {
                return;
            }
            if (child.isDirectory()) {
                if (filter == null || filter.shouldScanDirectory(child, root)) {
                    walk(child, listener, filter, found);
                }
            } else if (filter == null || filter.shouldScanFile(child, root)) {
                found.add(child);
                listener.onFileFound(child);
            }
        }
    }
}
