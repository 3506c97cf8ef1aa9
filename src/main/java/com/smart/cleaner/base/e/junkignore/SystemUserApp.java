package com.smart.cleaner.base.e.junkignore;

/**
 * A row of the systemuserapps table: a package with its type and check type.
 */
public class SystemUserApp {

    public int _id;
    public int type;
    public String packageName;
    public int checkType;

    public SystemUserApp() {
    }

    public SystemUserApp(int type, String packageName, int checkType) {
        this.type = type;
        this.packageName = packageName;
        this.checkType = checkType;
    }
}
