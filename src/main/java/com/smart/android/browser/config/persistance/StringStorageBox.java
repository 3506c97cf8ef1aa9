/*
 * Keeps a named set of strings as keys whose stored value is "1"; add, exists and remove map to
 * put, existsKey and delete.
 */
package com.smart.android.browser.config.persistance;

public class StringStorageBox {

    private final IKeyValue kv;

    private StringStorageBox(String name) {

        // The name must be non-empty because of charAt(0).
        kv = KeyValuePersistence.newInstance("string_box_" + Math.abs(name.hashCode())
            + name.length() + name.charAt(0));
    }

    public static StringStorageBox newInstance(final String name) {

        return new StringStorageBox(name);
    }

    public void add(String a) {

        kv.put(a, "1");
    }

    public boolean exists(String a) {

        return kv.existsKey(a);
    }

    public void remove(String a) {

        kv.delete(a);
    }

}
