/*
 * Public-field record of device ID, brand, model, SDK level, locale and a network code.
 */
package com.valbetia.antivirus.engine.modle;

public class DeviceModle {
    public String AndroidID;
    public String Brand;
    public String Model;
    public int AndroidSDK;
    public String Country;
    public String Language;
    public int Network;
}
