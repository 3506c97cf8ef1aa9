/*
 * Public-field record of the SDK version code and name, product name and VDLibVersion, nested in
 * UploadModle.
 */
package com.valbetia.antivirus.engine.modle;

public class AirSecuritySDKModle {
    public int VersionCode;
    public String VersionName;
    public String ProductName;
    public String VDLibVersion;
}
