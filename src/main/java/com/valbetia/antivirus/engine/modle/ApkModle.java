/*
 * Public-field record describing one package: identity, size, hashes, certificate, three status
 * flags and a nested McafeeModle; UploadModle holds a list of these.
 */
package com.valbetia.antivirus.engine.modle;

public class ApkModle {
    public String PackageName;
    public int VersionCode;
    public String VersionName;
    public long Size;
    public String MD5;
    public String CertName;
    public String CertMD5;
    public boolean Deleted;
    public boolean Unknown;
    public boolean Ignored;

    public String WCSHash;
    public McafeeModle McAfee;
}
