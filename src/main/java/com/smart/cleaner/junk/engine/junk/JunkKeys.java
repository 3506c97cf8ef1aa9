/*
 * Holds one public static, mutable array of ten strings, each made when the class loads by passing
 * the result of StringCodec.decode to the String constructor.
 */
package com.smart.cleaner.junk.engine.junk;

import device.prefs.core.codec.StringCodec;

public class JunkKeys {
    public static String keys[] = {new String(StringCodec.decode("")),new String(StringCodec.decode("")),new String(StringCodec.decode("")),new String(StringCodec.decode("")),
            new String(StringCodec.decode("")),new String(StringCodec.decode("")),new String(StringCodec.decode("")),new String(StringCodec.decode("")),
            new String(StringCodec.decode("")),new String(StringCodec.decode(""))};
}
