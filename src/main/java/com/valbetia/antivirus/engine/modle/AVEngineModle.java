/*
 * Public-field record of an engine name, its version and VirusLibVersion, nested in UploadModle.
 */
package com.valbetia.antivirus.engine.modle;

public class AVEngineModle {
    public String Name;
    public String Version;
    public String VirusLibVersion;
}
