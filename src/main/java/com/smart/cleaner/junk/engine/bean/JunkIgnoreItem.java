package com.smart.cleaner.junk.engine.bean;

/**
 * One row of the junk ignore list: a fixed path or a path pattern the user excluded.
 */
public class JunkIgnoreItem {
    public int type;
    public String fixPath;
    public String regPath;
    public boolean isFile;
    public int checkType;
    public int displayType;

    /**
     * True when path is covered by this rule: equal to (or below) the fixed path, or matching the
     * pattern.
     */
    public boolean matches(String path) {
        if (path == null) {
            return false;
        }
        if (fixPath != null && !fixPath.isEmpty()) {
            if (path.equalsIgnoreCase(fixPath)) {
                return true;
            }
            if (!isFile && path.toLowerCase().startsWith(fixPath.toLowerCase() + "/")) {
                return true;
            }
        }
        if (regPath != null && !regPath.isEmpty()) {
            try {
                return path.matches(regPath);
            } catch (RuntimeException e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "JunkIgnoreItem{type=" + type + ", fixPath=" + fixPath + ", regPath=" + regPath + ", isFile=" + isFile + '}';
    }
}
