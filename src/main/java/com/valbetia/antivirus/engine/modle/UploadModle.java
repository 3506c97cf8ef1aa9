/*
 * Root upload record combining a report time string, the SDK, engine, AS and device records, and
 * an ApkModle list.
 */
package com.valbetia.antivirus.engine.modle;

import java.util.ArrayList;

public class UploadModle {
    public String ReportDateTime;
    public AirSecuritySDKModle AirSecuritySDK;
    public AVEngineModle AVEngine;
    public ASModle AS;
    public DeviceModle Device;
    public ArrayList<ApkModle> APKs;
}
