package com.smart.cleaner.base.utils.dbupdate;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file over HTTP in threadCount parallel ranges (one range when the server gives no
 * length). {@link #url} is the file name taken from the address; the file goes to
 * downloadFile in the given folder.
 */
public class DbDownloadBase {

    protected final Context context;
    /** The full download address. */
    protected final String downloadUrl;
    /** The file name part of the address, e.g. "junk.db.7z". */
    protected String url;
    protected File downloadFile;
    protected final int threadCount;
    protected int fileSize = -1;

    private final int[] threadProgress;
    private volatile int downloadedSize;

    public DbDownloadBase(Context context, String url, File dir, int threadCount) throws Exception {
        this.context = context;
        this.downloadUrl = url;
        String path = new URL(url).getPath();
        this.url = path.substring(path.lastIndexOf('/') + 1);
        if (!dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("cannot create " + dir);
        }
        this.downloadFile = new File(dir, this.url);
        this.threadCount = Math.max(1, threadCount);
        this.threadProgress = new int[this.threadCount + 1];
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(30 * 1000);
            conn.setRequestMethod("GET");
            int code = conn.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("server answered " + code);
            }
            fileSize = conn.getContentLength();
        } finally {
            conn.disconnect();
        }
    }

    /** Called by each thread with its byte count so far. */
    protected synchronized void updateThreadProgress(int threadId, int downloaded) {
        if (threadId >= 0 && threadId < threadProgress.length) {
            threadProgress[threadId] = downloaded;
        }
    }

    /** Called by the threads as bytes arrive. */
    protected synchronized void addDownloadedSize(int len) {
        downloadedSize += len;
    }

    /**
     * Downloads the whole file, telling l the byte count as it grows. Returns the size; on any
     * failed range the partial file is deleted and an IOException thrown.
     */
    public int download(DownloadListener l) throws Exception {
        boolean ranged = fileSize > 0 && threadCount > 1;
        int count = ranged ? threadCount : 1;
        if (fileSize > 0) {
            RandomAccessFile raf = new RandomAccessFile(downloadFile, "rwd");
            try {
                raf.setLength(fileSize);
            } finally {
                raf.close();
            }
        }
        int block = ranged ? (fileSize + count - 1) / count : (fileSize > 0 ? fileSize : Integer.MAX_VALUE);
        DownloadThread[] threads = new DownloadThread[count];
        URL address = new URL(downloadUrl);
        for (int i = 0; i < count; i++) {
            int length = block;
            if (ranged && i == count - 1) {
                length = fileSize - block * (count - 1);
            }
            threads[i] = new DownloadThread(this, address, downloadFile, length, 0, i + 1, ranged);
            threads[i].start();
        }
        boolean done = false;
        while (!done) {
            done = true;
            for (DownloadThread t : threads) {
                t.join(500);
                if (t.isAlive()) {
                    done = false;
                }
            }
            if (l != null) {
                l.onProgress(downloadedSize);
            }
        }
        for (DownloadThread t : threads) {
            if (!t.isFinished() && !(fileSize <= 0 && t.getDownloaded() > 0)) {
                downloadFile.delete();
                throw new IOException("download failed: " + downloadUrl);
            }
        }
        return downloadedSize;
    }
}
