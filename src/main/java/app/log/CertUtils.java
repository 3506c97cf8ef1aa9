/*
 * Reads the first signature of an installed package through PackageManager with GET_SIGNATURES. It
 * then either parses those bytes as an X.509 certificate to get the subject name or hashes them
 * with MD5. A missing package, missing signature or parse failure gives "" rather than an
 * exception.
 */
package app.log;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * The signing certificate of an installed package: its subject name and MD5.
 */
public class CertUtils {

    private static Signature firstSignature(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Only the first signature is used; a package with several signers reports only that
            // one.
            return info.signatures != null && info.signatures.length > 0 ? info.signatures[0] : null;
        } catch (Exception e) {
            // Covers an unknown package (NameNotFoundException) as well as any other lookup
            // failure.
            return null;
        }
    }

    /**
     * Subject name of the certificate, or "" when it cannot be read.
     */
    public static String getCertName(Context context, String packageName) {
        Signature signature = firstSignature(context, packageName);
        if (signature == null) {
            return "";
        }
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            // The signature bytes are the encoded certificate, which CertificateFactory parses
            // back into an X509Certificate.
            X509Certificate cert = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(signature.toByteArray()));
            return cert.getSubjectX500Principal().getName();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Upper-case hex MD5 of the certificate bytes, or "" when there is none.
     */
    public static String getCertMd5(Context context, String packageName) {
        Signature signature = firstSignature(context, packageName);
        if (signature == null) {
            return "";
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(signature.toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : md5) {
                // b & 0xFF maps the signed byte to 0..255, so -1 prints as FF; %02X pads to two
                // digits, so the 16-byte digest gives 32 characters.
                sb.append(String.format("%02X", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
