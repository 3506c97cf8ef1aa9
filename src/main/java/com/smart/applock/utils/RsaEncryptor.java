/*
 * Encrypts data with RSA under an embedded X.509 public key and can return the result as Base64
 * text. encryptToBase64 turns the string into bytes, encryptWithDefaultKey parses the key and
 * passes both to encryptBytes, and the cipher output is then Base64-encoded. On that path any
 * exception ends as an empty string.
 */
package com.smart.applock.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor {
    private static String algorithm = "RSA";

    public static byte[] encryptWithDefaultKey(byte[] data) throws Exception {
        // The key text is decoded and parsed again on every call.
        PublicKey pk = parsePublicKey(
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA24yKf56hsjogM+fMxF9L\nxiKzbdo61Hjys3CVA6UHu/pY1Blms7lCrUsWuiEAp7xzetj0OpKPsgyGVMlFT2nS\nyXU6aBUyAulpKP7DILC+/Dd27iJ9Pwj/5KG+7EgRjz0viVYnUd8VPvOpLGXBDAej\nOQ6z/R0GGyY37/QhpLspAIbHzq7pk4pudCcqtw3BZF0L+h/xkehKWIBfmW4ksDWg\nxs6Z/Ot2hQvEYCFL7doTKB0npG4ck1GKQZxdqG3Y7FysieVIM6Bye1FhOL5+gkE/\nquVVs98auDGVpMpJNyeGXjwMw3fLflMHnxnZiD7L0bcEkIlg/PJhLII9i/loXOyk\nZQIDAQAB");
        return encryptBytes(data, pk);
    }

    public static PublicKey parsePublicKey(String publicKeyString) throws Exception {
        try {
            // The three caught failures are rethrown as a plain Exception whose message names the
            // cause, and the original exception is not attached.
            byte[] buffer = Base64.decode(publicKeyString, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            return keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("公钥非法");
        } catch (NullPointerException e) {
            throw new Exception("公钥数据为空");
        }
    }

    public static String encryptToBase64(String content) {
        try {
            // getBytes uses the platform default charset. Any exception logs its message and
            // prints the stack trace, and the method then returns an empty string.
            byte[] data = encryptWithDefaultKey(content.getBytes());
            // Base64.DEFAULT output breaks into lines and ends with a newline.
            return Base64.encodeToString(data, Base64.DEFAULT);
        } catch (Exception ex) {
            Logger2.log(ex.getMessage());
            ex.printStackTrace();
        }
        return "";
    }

    public static byte[] encryptBytes(byte[] content, PublicKey publicKey) {
        byte[] dst = null;

        try {
            // Giving only the algorithm name leaves the mode and padding to the provider's
            // defaults. Any failure is printed and null is returned, so callers must handle a null
            // result.
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            dst = cipher.doFinal(content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dst;
    }
}
