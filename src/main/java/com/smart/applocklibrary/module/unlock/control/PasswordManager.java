/*
 * Stores and checks the pattern and PIN lock passwords. The setters hash the input with getMd5 and
 * save it through CleanerConfig. The check methods hash the entered value the same way and compare
 * it with the saved string. bHavePattern and bHavePin cache a positive "password exists" answer,
 * so later calls skip the config read, and emptyPinPwd clears both the saved PIN and its cache
 * flag.
 */
package com.smart.applocklibrary.module.unlock.control;

import android.content.Context;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.config.CleanerConfig;

public class PasswordManager {

    private CleanerConfig mGlobPre;
    private Context mContext;

    private static PasswordManager mPasswordManager = null;

    private boolean bHavePattern = false;
    private boolean bHavePin = false;

    PasswordManager(Context context) {
        mContext = context;
        mGlobPre = CleanerConfig.getInstance(mContext);
    }

    /**
     * The Context is reduced to the application Context before the config lookup.
     */
    public synchronized static PasswordManager getInstance(Context context) {
        if (mPasswordManager != null) {
            return mPasswordManager;
        }
        return new PasswordManager(context.getApplicationContext());
    }

    /**
     * Returns the MD5 digest of val's bytes, in the platform default charset, as lower-case hex:
     * two characters per byte, 32 in all. It returns null only if the MD5 algorithm is
     * unavailable.
     */
    public static String getMd5(String val) {
        MessageDigest md5 = null;

        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(val.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        if (md5 == null) {
            return null;
        }

        StringBuffer sb = new StringBuffer();
        byte[] md5ByteArr = md5.digest();
        for (int i = 0; i < md5ByteArr.length; i++) {
            // 0xFF strips the sign, so byte -1 becomes 255 and prints as ff. A value such as 0x0a
            // prints as a single a, so a leading 0 is added to keep every byte two digits wide.
            String hex = Integer.toHexString(0xFF & md5ByteArr[i]);
            if (hex.length() == 1) {
                sb.append("0");
                sb.append(Integer.toHexString(0xFF & md5ByteArr[i]));
            } else {
                sb.append(Integer.toHexString(0xFF & md5ByteArr[i]));
            }

        }
        return sb.toString();
    }

    /**
     * Only a true result is cached in bHavePattern; a false result is not cached, so the config is
     * read again on the next call.
     */
    public boolean bHavePatternPwd() {
        if (bHavePattern)
            return bHavePattern;
        if (TextUtils.isEmpty(mGlobPre.getPatp())) {
            return false;
        }
        bHavePattern = true;
        return true;
    }

    public boolean checkPatternPwd(String curr) {
        if (TextUtils.isEmpty(curr)) {
            return false;
        }
        String pwd = getMd5(curr);
        String pref = mGlobPre.getPatp();
        // Empty input, a null hash or no saved pattern all count as a mismatch.
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pref)) {
            return false;
        }

        return pwd.equals(pref);
    }

    public boolean checkPinPwd(String curr) {
        if (TextUtils.isEmpty(curr)) {
            return false;
        }
        String pwd = getMd5(curr);
        String pref = mGlobPre.getPinp();
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pref)) {
            return false;
        }

        return pwd.equals(pref);
    }

    /**
     * Resetting bHavePin is needed because isHavePinPwd would otherwise keep answering from its
     * cached true.
     */
    public void emptyPinPwd() {
        mGlobPre.setPinp("");
        bHavePin = false;
    }

    public boolean havePwd() {
        if (isHavePinPwd() || bHavePatternPwd()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isHavePinPwd() {
        if (bHavePin)
            return bHavePin;

        if (TextUtils.isEmpty(mGlobPre.getPinp())) {
            return false;
        }
        bHavePin = true;
        return true;
    }

    /**
     * Unlike isHavePinPwd, this method always reads the config and never consults the bHavePin
     * cache.
     */
    public boolean isPinPwdEmpty() {
        if (TextUtils.isEmpty(mGlobPre.getPinp())) {
            return true;
        }
        return false;
    }

    public void setPatternPwd(String pwd) {
        mGlobPre.setPatp(getMd5(pwd));
    }

    public void setPinPwd(String pwd) {
        if (TextUtils.isEmpty(pwd))
            return;

        mGlobPre.setPinp(getMd5(pwd));
    }

    public boolean setHelperQuesion(String helper_question, String helper_answer, String helper_phone) {
        return false;
    }

    public boolean updateHelperQuesion(String helper_question, String helper_answer, String helper_phone) {
        return false;
    }

}
