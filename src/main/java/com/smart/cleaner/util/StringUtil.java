/*
 * True for null or zero length; a string of spaces counts as non-empty.
 */
package com.smart.cleaner.util;

public class StringUtil {
    public static boolean isEmpty(String str){
        return str == null || str.length() <= 0;
    }
}
