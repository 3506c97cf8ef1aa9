package com.hu.andun7z;

import android.content.Context;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.apache.commons.compress.utils.SeekableInMemoryByteChannel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A stand-in for the AndUn7z library (a JNI 7-Zip extractor that can't be had here), doing the
 * same work in Java with Apache Commons Compress. Like the native library's wrappers, both
 * methods answer whether an error occurred: false when every entry was extracted, true on any
 * failure.
 */
public final class AndUn7z {

    private AndUn7z() {
    }

    /** Extracts the .7z file at archivePath into outDir. Returns true on failure. */
    public static boolean a(String archivePath, String outDir) {
        try (SevenZFile sevenZ = new SevenZFile(new File(archivePath))) {
            extract(sevenZ, outDir);
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    /** Extracts the .7z asset assetName into outDir. Returns true on failure. */
    public static boolean b(Context context, String assetName, String outDir) {
        try (InputStream in = context.getAssets().open(assetName)) {
            byte[] bytes = readAll(in);
            try (SevenZFile sevenZ = new SevenZFile(new SeekableInMemoryByteChannel(bytes))) {
                extract(sevenZ, outDir);
            }
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[16 * 1024];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void extract(SevenZFile sevenZ, String outDir) throws IOException {
        File root = new File(outDir).getCanonicalFile();
        if (!root.exists() && !root.mkdirs()) {
            throw new IOException("cannot create " + root);
        }
        SevenZArchiveEntry entry;
        byte[] buf = new byte[16 * 1024];
        while ((entry = sevenZ.getNextEntry()) != null) {
            File target = new File(root, entry.getName()).getCanonicalFile();
            if (!target.getPath().startsWith(root.getPath())) {
                throw new IOException("entry outside the target folder: " + entry.getName());
            }
            if (entry.isDirectory()) {
                if (!target.exists() && !target.mkdirs()) {
                    throw new IOException("cannot create " + target);
                }
                continue;
            }
            File parent = target.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            try (OutputStream out = new FileOutputStream(target)) {
                int n;
                while ((n = sevenZ.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
        }
    }
}
