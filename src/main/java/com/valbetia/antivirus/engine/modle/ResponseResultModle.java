/*
 * Response-side verdict record with the same fields as McafeeModle, including an integer VirusDesc
 * list.
 */
package com.valbetia.antivirus.engine.modle;

import java.util.ArrayList;

public class ResponseResultModle {
    public String VirusName;
    public int Type;
    public int ResultFrom;
    public int Category;
    public int Risk;
    public ArrayList<Integer> VirusDesc;
}
