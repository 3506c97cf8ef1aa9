/*
 * Maps a numeric id to a host: id 0 gives the first host, and other ids cycle through the rest,
 * offset by a clock-derived start index.
 */
package device.prefs;

import java.util.TreeMap;

public class HostRotator {
public static long timeoutMs = 1000 * 60 * 2;
protected int startIndex = 0;
private HostEntry[] entries = null;

static {
    new TreeMap<>();
    new TreeMap<>();
}

public HostRotator(String[] hosts, long preference, long timeoutMillis) {
    initEntries(hosts, preference, timeoutMillis);
}

private void initEntries(String[] hosts, long preference, long timeoutMillis) {
    entries = new HostEntry[hosts.length];

    for (int i = 0; i < hosts.length; i++) {
        entries[i] = new HostEntry();
        entries[i].host = hosts[i];
    }

    int idx = 0;
    int rand = (int) System.currentTimeMillis();
    rand = rand < 0 ? rand * -1 : rand;
    // hosts must be non-empty, or this modulo throws ArithmeticException; startIndex ends in
    // 0..length-1.
    idx = rand % hosts.length;
    startIndex = idx;
}

// id为0时总是返回第一个host，否则在其余host中轮换
private HostEntry selectEntry(int id) {
    int idx = 0;

    if (0 != id && entries.length > 1) {
        // The result stays in 1..length-1. For example, with 4 hosts, startIndex 2 and id 3: (5 %
        // 3) + 1 = 3.
        idx = (id + startIndex) % (entries.length - 1) + 1;
    }

    return entries[idx];
}

public String getHost(int id) {
    return selectEntry(id).host;
}

private static class HostEntry {
    String host;

    HostEntry() {
        host = null;
    }
}
}
