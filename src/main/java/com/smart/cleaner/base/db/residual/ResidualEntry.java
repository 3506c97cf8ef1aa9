package com.smart.cleaner.base.db.residual;

/**
 * A stored route: a folder pattern (dir/path), its id, kind and flags.
 */
public class ResidualEntry {
    public int id;
    public int routeId;
    public int type;
    public int flag;
    public String dir;
    public String path;

    @Override
    public String toString() {
        return "ResidualEntry{id=" + id + ", routeId=" + routeId + ", type=" + type + ", dir=" + dir + ", path=" + path + '}';
    }
}
