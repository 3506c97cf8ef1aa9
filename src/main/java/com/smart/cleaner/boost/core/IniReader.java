package com.smart.cleaner.boost.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads an INI text: "[section]" lines open a section, "key=value" lines fill it, lines starting
 * with ';' or '#' are comments. Keys before any section go to the section "". Later values replace
 * earlier ones.
 */
public class IniReader {
    private final Map<String, Map<String, String>> sections = new HashMap<String, Map<String, String>>();

    public void load(Reader in) throws IOException {
        BufferedReader reader = in instanceof BufferedReader ? (BufferedReader) in : new BufferedReader(in);
        String section = "";
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.length() == 0 || line.startsWith(";") || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("[") && line.endsWith("]")) {
                section = line.substring(1, line.length() - 1).trim();
                continue;
            }
            int eq = line.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = line.substring(0, eq).trim();
            String value = line.substring(eq + 1).trim();
            Map<String, String> values = sections.get(section);
            if (values == null) {
                values = new HashMap<String, String>();
                sections.put(section, values);
            }
            values.put(key, value);
        }
    }

    /** The value of key in section, null when absent. */
    public String getValue(String section, String key) {
        Map<String, String> values = sections.get(section == null ? "" : section);
        return values == null ? null : values.get(key);
    }

    public void clear() {
        sections.clear();
    }
}
