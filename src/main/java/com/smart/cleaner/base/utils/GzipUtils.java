/*
 * Gzips data in memory. compress wraps the byte array in a stream and passes it to compressStream.
 * That method copies 1 KB chunks into a GZIPOutputStream, then finishes and closes it. IO errors
 * are printed rather than thrown, so after a failure the result holds whatever bytes were written,
 * which may be an incomplete gzip stream.
 */
package com.smart.cleaner.base.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP压缩工具类
 *
 */
public abstract class GzipUtils {

    public static byte[] compress(byte[] data) {
        // A null data array throws NullPointerException from the ByteArrayInputStream constructor;
        // the IO catches below do not handle it.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
        ByteArrayOutputStream resultOS = new ByteArrayOutputStream();
        compressStream(inputStream, resultOS);
        // The bytes are copied after compressStream has already written the gzip trailer. The
        // later flush and close calls on these in-memory streams do not change them.
        byte[] result = resultOS.toByteArray();

        try {
            resultOS.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            resultOS.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 压缩流
     *
     * @param inputStream 输入流
     * @param outputStream 输出流
     */
    public static void compressStream(InputStream inputStream, OutputStream outputStream) {
        // Closing gos also closes the outputStream passed in, so callers cannot write more to it
        // afterward.
        GZIPOutputStream gos = null;
        try {
            gos = new GZIPOutputStream(outputStream);
            byte[] buf = new byte[1024];
            int count;
            while ((count = inputStream.read(buf, 0, buf.length)) != -1) {
                gos.write(buf, 0, count);
            }
            // finish writes the gzip trailer before close, so the output is complete even if close
            // then fails.
            gos.finish();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (gos != null) {
                try {
                    gos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
