/*
 * Holds one date string and the browser records sharing it; BrowserDetailAdapter shows each as one
 * header section.
 */
package com.smart.antivirus.result;

import com.smart.antivirus.scan.ScanSessionManager;

import java.util.ArrayList;

public class VirusGroup {
  public String date;
  public ArrayList<ScanSessionManager.BrowserRecord> items;

  public VirusGroup(String date, ArrayList<ScanSessionManager.BrowserRecord> items) {
    this.date = date;
    this.items = items;
  }
}
