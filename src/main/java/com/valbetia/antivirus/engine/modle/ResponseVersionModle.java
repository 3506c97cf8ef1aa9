/*
 * Record of five integer version fields, held in ResponseMcAfeeModle as Version.
 */
package com.valbetia.antivirus.engine.modle;

public class ResponseVersionModle {
    public int VLV1;
    public int VLV2;
    public int EV1;
    public int EV2;
    public int EV3;
}
