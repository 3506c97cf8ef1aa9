/*
 * Writes a file or a whole directory tree into a zip named after it with .zip appended, in the
 * same folder: /sdcard/logs becomes /sdcard/logs.zip. Entry names are file paths minus a base
 * path, which is the directory itself when zipping a directory and the parent otherwise.
 */
package com.smart.cleaner.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.Adler32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

    /**
     * zip 压缩文件
     * @throws IOException
     */
    public static void zipFile(File inputFile) throws IOException {
        FileOutputStream fos = new FileOutputStream(inputFile.getParent()
                + File.separator + inputFile.getName() + ".zip");
        CheckedOutputStream cos = new CheckedOutputStream(fos, new Adler32());
        ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(cos));

        try {
        addFileToZip(inputFile, zos, inputFile.isDirectory() ? inputFile.getAbsolutePath()
                : inputFile.getAbsoluteFile().getParent());

        zos.flush();
        } finally {
        // Closing the zip stream finishes the archive and closes the buffered, checked and file
        // streams under it.
        zos.close();
        }

    }

    private static void addFileToZip(File f, ZipOutputStream zos,
            String skipAbsolutePath) throws IOException {
        if (f.isDirectory()) {
            File[] filelist = f.listFiles();

            for (int i = 0; i < filelist.length; ++i) {
                addFileToZip(filelist[i], zos, skipAbsolutePath);
            }
        } else {
            FileInputStream fis = new FileInputStream(f);
            try {
            String absoutePath = f.getAbsolutePath();
            // replace removes every occurrence of the base path, not only the prefix, and then one
            // leading separator is dropped: base /a/logs and file /a/logs/x/y.txt give x/y.txt.
            String name = absoutePath.replace(skipAbsolutePath, "");
            if (name.startsWith("\\") || name.startsWith("/")) {
                name = name.substring(1);
            }
            ZipEntry ze = new ZipEntry(name);
            ze.setSize(f.length());
            ze.setTime(f.lastModified());
            zos.putNextEntry(ze);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = fis.read(buffer, 0, buffer.length)) != -1) {
                zos.write(buffer, 0, len);
            }
            zos.closeEntry();
            } finally {
            fis.close();
            }
        }
    }
}
