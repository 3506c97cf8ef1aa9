/*
 * Helpers that shape a language string. One pads it to six characters and converts it to bytes;
 * the other reduces a locale tag to a short language code.
 */
package device.prefs;

public final class LanguageUtil {
/**
 * 语言字符串长度不足6时用空格填充到6, 否则原样转换。<br>
 *
 * @param from 语言字符串<br>
 * @return 返回构建的字节数组。如果from=null，返回null
 */
public static byte[] toPaddedBytes(String from) {
    byte[] to = null;
    if (null == from) {
        to = null;
    } else {
        int len = from.length();
        if (len < 6) {
            StringBuffer buff = new StringBuffer();
            int paddedCount = 6 - len;
            buff.append(from);
            for (int i = 0; i < paddedCount; i++) {
                buff.append(" ");
            }

            // Padding counts characters, and getBytes uses the platform default charset. So "en"
            // becomes the six bytes "en    ", but non-ASCII text can give more bytes.
            to = buff.toString().getBytes();

        } else {
            to = from.getBytes();
        }
    }
    return to;
}

/**
 * 规范化语言代码, 例如 zh-cn 转为 cn, zh-tw/zh-hk 转为 tw
 */
public static String normalizeLanguage(String language) {
    if (null == language) {
        return null;
    }

    String normalRet = language;

    if ((0 == language.compareToIgnoreCase("zh-cn")) ||
            (0 == language.compareToIgnoreCase("zh-CN"))) {
        normalRet = "cn";

    } else if ((0 == language.compareToIgnoreCase("zh-tw")) ||
            (0 == language.compareToIgnoreCase("zh-hk"))) {
        normalRet = "tw";

    } else {
        int pos = language.indexOf('-');
        if (-1 != pos) {
            normalRet = language.substring(0, pos);
        }
    }

    // Catches plain "zh" and also tags like "zh-SG", which the else branch cut to "zh". By
    // contrast, "en-US" ends as "en".
    if (0 == normalRet.compareToIgnoreCase("zh")) {
        normalRet = "cn";
    }

    return normalRet;
}
}
