/*
 * Public-field record of version numbers and package name, nested in UploadModle.
 */
package com.valbetia.antivirus.engine.modle;

public class ASModle {
    public int VersionCode;
    public String VersionName;
    public String PackageName;
    public String VDLibVersion;
}
