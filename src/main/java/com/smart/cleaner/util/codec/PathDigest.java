/*
 * Turns a file path into a key made of per-segment MD5 hex digests joined by '+', with md5 and
 * toHex as the hashing and formatting helpers.
 */
package com.smart.cleaner.util.codec;

import android.text.TextUtils;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.util.StringUtils;
import com.smart.applock.utils.Logger2;

import java.security.MessageDigest;

public class PathDigest
{
    public static String toPathKey(String path)
    {
        // Only one leading slash is removed, so "/" and "" both give an empty key.
        if(path.startsWith("/"))
        {
            path = path.substring(1);
        }
        if(TextUtils.isEmpty(path))
        {
            return "";
        }
        // String.split drops trailing empties, so "a/b/" acts like "a/b". For "Foo//bar" the parts
        // are Foo, empty and bar, giving md5("foomcs") + "++" + md5("barmcs"): an empty part adds
        // no hash but keeps its separator.
        String[] splitPath = path.split("/");
        StringBuilder stringBuilder = new StringBuilder();
        for(int i = 0; i < splitPath.length; i++)
        {
            if(!TextUtils.isEmpty(splitPath[i]))
            {
                String common = StringUtils.toLowerCase(splitPath[i]) + "mcs";
                String md5 = PathDigest.md5(common);
                stringBuilder.append(md5);
            }
            if(i != splitPath.length - 1)
            {
                stringBuilder.append('+');
            }
        }
        return stringBuilder.toString();
    }

    public static String md5(String id)
    {
        try
        {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so keys for non-ASCII segments depend on
            // it.
            digest.update(id.getBytes());
            byte[] messageDigest = digest.digest();
            return PathDigest.toHex(messageDigest);
        }
        catch (Exception e)
        {
            if(DebugFlag.isEnabled())
            {
                Logger2.log(e);
            }
        }
        return null;
    }

    public static String toHex(byte[] data)
    {
        if(data == null)
        {
            return null;
        }
        final int len = data.length;
        StringBuilder sb = new StringBuilder(len * 2);
        for(int i=0; i<len; ++i)
        {
            final String hexDigits = "0123456789abcdef";
            // Masking before the shift keeps the sign bit out: byte 0xFF becomes "ff", not a
            // negative index.
            sb.append(hexDigits.charAt((data[i] & 0xf0) >>> 4));
            sb.append(hexDigits.charAt(data[i] & 0x0f));
        }
        return sb.toString();
    }

    public static String identity(String path)
    {
        return path;
    }
}
