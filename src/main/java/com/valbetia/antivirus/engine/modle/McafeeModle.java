/*
 * Public-field verdict record held by ApkModle, with the same fields as ResponseResultModle.
 */
package com.valbetia.antivirus.engine.modle;

import java.util.ArrayList;

public class McafeeModle {
    public String VirusName;
    public int Type;
    public int ResultFrom;
    public int Category;
    public int Risk;
    public ArrayList<Integer> VirusDesc;
}
