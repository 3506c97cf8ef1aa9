package com.valbetia.antivirus.engine.bytes;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The engine's fingerprints of an installed package. The "WCS" (whole code signature) hash is the
 * SHA-256 over the APK's classes*.dex entries taken in name order, so a repacked APK with the same
 * code keeps its hash while its file MD5 changes. An APK without dex code falls back to the
 * SHA-256 of the whole file.
 */
public final class WcsHashUtils {

    public static final class Info {
        public String sourceDir;
        public String md5;
        public String wcsHash;
        public String certMd5;
    }

    private WcsHashUtils() {
    }

    /** Fingerprints of an installed package, or null when it isn't installed or can't be read. */
    public static Info getInfo(Context context, String packageName) {
        if (context == null || packageName == null) {
            return null;
        }
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
            Info info = new Info();
            info.certMd5 = certMd5(pi);
            if (pi.applicationInfo != null) {
                info.sourceDir = pi.applicationInfo.publicSourceDir != null
                        ? pi.applicationInfo.publicSourceDir : pi.applicationInfo.sourceDir;
            }
            if (info.sourceDir != null) {
                File apk = new File(info.sourceDir);
                info.md5 = BytesManager.digest(apk, "MD5");
                info.wcsHash = wcsHash(apk);
            }
            return info;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** MD5 of the first signing certificate, or null when the package carries none. */
    public static String certMd5(PackageInfo pi) {
        if (pi == null || pi.signatures == null || pi.signatures.length == 0) {
            return null;
        }
        Signature signature = pi.signatures[0];
        return signature == null ? null : BytesManager.digest(signature.toByteArray(), "MD5");
    }

    /** The whole code signature of an APK file, or null when it can't be read. */
    public static String wcsHash(File apk) {
        if (apk == null || !apk.isFile()) {
            return null;
        }
        try (ZipFile zip = new ZipFile(apk)) {
            List<String> dexNames = new ArrayList<>();
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith("classes") && name.endsWith(".dex") && name.indexOf('/') < 0) {
                    dexNames.add(name);
                }
            }
            if (dexNames.isEmpty()) {
                return BytesManager.digest(apk, "SHA-256");
            }
            Collections.sort(dexNames);
            MessageDigest md = BytesManager.newDigest("SHA-256");
            byte[] buffer = new byte[8192];
            for (String name : dexNames) {
                try (InputStream in = zip.getInputStream(zip.getEntry(name))) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        md.update(buffer, 0, n);
                    }
                }
            }
            return BytesManager.toHex(md.digest());
        } catch (IOException e) {
            // not a zip: hash the bytes as they are
            return BytesManager.digest(apk, "SHA-256");
        }
    }
}
