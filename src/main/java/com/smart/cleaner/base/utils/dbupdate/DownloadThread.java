/*
 * Downloads one block of a file over HTTP and writes it at the block's offset in a target file
 * shared with other blocks, reporting to the owning DbDownloadBase through updateThreadProgress
 * and addDownloadedSize. Errors are not thrown out of run: they leave downloaded at -1 and
 * finished false, which the owner reads through getDownloaded and isFinished.
 */
package com.smart.cleaner.base.utils.dbupdate;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.util.IoUtils;
import com.smart.applock.utils.Logger2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadThread extends Thread {

    private URL url;
    private File targetFile;
    private int blockLength;
    /**
     * Bytes of this block already written; starts from the progress passed in and becomes -1 after
     * any failure.
     */
    private int downloaded;
    private boolean finished = false;
    private DbDownloadBase progressListener;
    /**
     * Numbered from 1: block n covers bytes blockLength*(n-1) through blockLength*n-1.
     */
    private int threadId = -1;
    private boolean resume;

    public DownloadThread(DbDownloadBase progressListener, URL url, File targetFile, int blockLength,
                          int downloaded, int threadId, boolean resume) {
        this.url = url;
        this.targetFile = targetFile;
        this.blockLength = blockLength;
        this.progressListener = progressListener;
        this.threadId = threadId;
        this.downloaded = downloaded;
        this.resume = resume;
        this.setName("download");
    }

    public long getDownloaded() {
        return downloaded;
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public void run() {

        // A block already complete from an earlier run needs no request.
        if (downloaded < blockLength) {
            InputStream is = null;
            RandomAccessFile fos = null;
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(30 * 1000);
                conn.setRequestMethod("GET");

                int startPos = 0;
                if (resume) {
                    // E.g. blockLength 1000, threadId 2 and downloaded 300 give bytes=1300-1999.
                    // Without resume no Range is sent and writing starts at offset 0.
                    startPos = blockLength * (threadId - 1) + downloaded; //获取开始位置
                    int endPos = (blockLength * threadId - 1); //获取结束位置
                    conn.setRequestProperty("Range", "bytes=" + startPos + "-" + endPos);
                }

                is = conn.getInputStream();
                byte[] buffer = new byte[1024];
                int len = 0;
                int bufferNum = 0;
                if (DebugFlag.isEnabled())
                    Logger2.info(DbUpdater.TAG, "ThreadId %d  start download from position %d", threadId, startPos);
                // Mode rwd writes each update of the file's content to storage synchronously.
                fos = new RandomAccessFile(targetFile, "rwd");
                fos.seek(startPos);
                while ((len = is.read(buffer, 0, buffer.length)) != -1) {
                    fos.write(buffer, 0, len);
                    downloaded += len;

                    ++bufferNum;
                    // Saved per-thread progress is updated every 10 reads of up to 1024 bytes,
                    // while the running total grows on every read.
                    if (bufferNum == 10) {
                        progressListener.updateThreadProgress(threadId, downloaded);
                        bufferNum = 0;
                    }
                    progressListener.addDownloadedSize(len);
                }
                // A stream shorter or longer than the block resets its saved progress to 0, so a
                // resumed run restarts the block, and the throw lands in the catch that sets
                // downloaded to -1.
                if (downloaded != blockLength) {
                    if (DebugFlag.isEnabled()) Logger2.warn(DbUpdater.TAG, "下载数据库不完整");
                    progressListener.updateThreadProgress(threadId, 0);
                    throw new IOException("download file no complete error");
                }
                finished = true;
                progressListener.updateThreadProgress(threadId, downloaded);
                if (DebugFlag.isEnabled()) Logger2.debug(DbUpdater.TAG, "下载完成");
            } catch (Exception e) {
                downloaded = -1;
                if (DebugFlag.isEnabled()) Logger2.warn(DbUpdater.TAG, "ThreadId %d : %s", threadId, e);
            } finally {
                IoUtils.closeQuietly(fos);
                IoUtils.closeQuietly(is);
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }
}
