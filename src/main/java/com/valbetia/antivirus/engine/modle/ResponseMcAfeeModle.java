/*
 * Record grouping an integer UpdateDateTime with nested version and result records.
 */
package com.valbetia.antivirus.engine.modle;

public class ResponseMcAfeeModle {
    public int UpdateDateTime;
    public ResponseVersionModle Version;
    public ResponseResultModle Result;
}
