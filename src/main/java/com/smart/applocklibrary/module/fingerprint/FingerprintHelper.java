/*
 * Prepares an AES/CBC cipher tied to an Android Keystore key that requires user authentication,
 * and uses it to start a fingerprint scan through FingerprintAuthCallback. The constructor first
 * looks up the system services and crypto objects. Only when fingerprint hardware, a secure
 * keyguard and an enrolled fingerprint are all present does it generate the key and create the
 * listener. authenticate then initializes the cipher, wraps it in a CryptoObject and starts
 * listening, and stopListening cancels the scan. If key generation hits a NullPointerException,
 * useKeystore is cleared and a random in-memory AES key is used instead. getInstance builds a new
 * helper each time, and each one generates a key under the same alias.
 */
package com.smart.applocklibrary.module.fingerprint;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.widget.Toast;

import app.lock.StringIds;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 指纹检查
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintHelper {

    /**
     * May be null when the service lookup fails. isAvailable checks it before the constructor
     * creates the key and listener.
     */
    private FingerprintManager fingerprintManager;

    private KeyguardManager keyguardManager;

    private KeyStore keyStore;

    private KeyGenerator keyGenerator;

    private FingerprintManager.CryptoObject cryptoObject;

    private Cipher cipher;

    /**
     * Stays null unless the constructor found fingerprints available and createKey did not throw.
     * In that case startListening and stopListening do nothing.
     */
    private FingerprintAuthCallback listener;

    /**
     * Cleared only by createKey on a NullPointerException. initCipher then uses a random key
     * instead of the stored one.
     */
    private boolean useKeystore;

    /**
     * Alias shared by key generation in createKey and key lookup in initCipher.
     */
    private static final String KEY_NAME = "app_lock_library";

    private FingerprintHelper(Context context, FingerprintCallback fingerprintCallback) {
        // Must run first, because isAvailable and createKey use the objects it fills in.
        initKeystore(context);
        if (isAvailable()) {
            try {
                createKey();
                listener = new FingerprintAuthCallback(fingerprintManager, fingerprintCallback);
            } catch (Exception e) {
                // A checked failure from createKey is only printed, and listener is then left
                // null.
                e.printStackTrace();
            }
        }
    }


    public static FingerprintHelper getInstance(Context context, FingerprintCallback fingerprintCallback) {
        return new FingerprintHelper(context, fingerprintCallback);
    }

    @SuppressWarnings("ResourceType")
    private void initKeystore(Context context) {
        useKeystore = true;
        try {
            fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" +
                    KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        } catch (Exception e) {
            // A failure is only printed. The field that failed and every field after it in this
            // block stay null.
            e.printStackTrace();
        }
    }

    private void createKey() throws Exception {
        try {
            // The AndroidKeyStore is loaded with a null parameter, since it needs no stream or
            // password.
            keyStore.load(null);
            // The key's block mode and padding match the cipher from initKeystore. Because it
            // requires user authentication, the cipher can only be used once the user has
            // authenticated.
            keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(
                            KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException |
                InvalidAlgorithmParameterException
                | CertificateException | IOException exc) {
            // Wrapped and rethrown, so the constructor skips creating the listener.
            throw new Exception(exc);
        } catch (NullPointerException npe) {
            // Here a null keyStore or keyGenerator from a failed initKeystore switches to the
            // random-key path. The constructor then still creates the listener.
            useKeystore = false;
            npe.printStackTrace();
        }
    }


    /**
     * Sixteen random bytes make a 128-bit AES key that is held only in memory.
     */
    private SecretKey createRandomKey() {
        SecureRandom sr = new SecureRandom();
        byte[] key = new byte[16];
        sr.nextBytes(key);
        return new SecretKeySpec(key, KeyProperties.KEY_ALGORITHM_AES);
    }

    private boolean initCipher() {
        try {
            SecretKey key;
            if (useKeystore) {
                keyStore.load(null);
                key = (SecretKey) keyStore.getKey(KEY_NAME, null);
            } else {
                key = createRandomKey();
            }
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            // A permanently invalidated key is reported as false rather than thrown, so
            // authenticate can show its own message.
            return false;
        } catch (KeyStoreException | CertificateException |
                UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException e) {
            // Other key and keystore errors become unchecked. authenticate catches them and shows
            // the start_failed message.
            throw new RuntimeException("Failed to init Cipher", e);
        }
    }



    private void startListening() {
        if (listener != null) {
            listener.startAuthentication(cryptoObject);
        }
    }

    public boolean isKeyguardSecure() {
        return keyguardManager.isKeyguardSecure();
    }

    public void stopListening() {
        if (listener != null) {
            listener.cancel();
        }
    }

    /**
     * 开始验证是否同当前的指纹一致
     * @param context
     * @return
     */
    public boolean authenticate(Context context) {
        boolean status = false;
        try {
            // Both branches wrap the cipher and start listening; the false branch first shows a
            // toast.
            if (initCipher()) {
                setCryptoObject(new FingerprintManager.CryptoObject(cipher));
                startListening();
                status = true;
            } else {
                // new fingerprint enrolled
                Toast.makeText(context, context.getResources().getString(StringIds.new_fingerprint_enrolled), Toast.LENGTH_LONG).show();
                setCryptoObject(new FingerprintManager.CryptoObject(cipher));
                startListening();
                status = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, context.getResources().getString(StringIds.start_failed), Toast.LENGTH_LONG).show();
        }

        // False only when an exception was caught. It can be true even when listener is null and
        // no scan starts.
        return status;
    }

    public boolean isAvailable() {
        // The null check must come before the calls on fingerprintManager. keyguardManager is not
        // checked for null.
        return fingerprintManager != null
                && fingerprintManager.isHardwareDetected()
                && isKeyguardSecure()
                && hasEnrolledFingerprints();
    }

    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
    }

    public boolean hasEnrolledFingerprints() {
        // Expects fingerprintManager to be non-null; isAvailable checks this before calling it.
        return fingerprintManager.hasEnrolledFingerprints();
    }

}
