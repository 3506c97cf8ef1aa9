package com.valbetia.antivirus.engine.entry;

/**
 * One package waiting in the scan queues. Entries are ordered by priority (higher first) and then
 * by the order they were made in, so the priority queues stay first-in first-out within one
 * priority.
 */
public class ScanEntry implements Comparable<ScanEntry> {

    private static long sSequence = 0;

    public String packageName;
    public String appName;
    public String applicationVersion;
    public int versionCode;
    public String publicSourceDir;
    public String wcsHash;
    public int state;
    public int type;
    public int priority;
    public final long sequence;

    public ScanEntry() {
        synchronized (ScanEntry.class) {
            sequence = sSequence++;
        }
    }

    @Override
    public int compareTo(ScanEntry other) {
        if (priority != other.priority) {
            return priority > other.priority ? -1 : 1;
        }
        return Long.compare(sequence, other.sequence);
    }

    @Override
    public String toString() {
        return "ScanEntry{" + packageName + ", version=" + applicationVersion + ", state=" + state
                + ", type=" + type + "}";
    }
}
