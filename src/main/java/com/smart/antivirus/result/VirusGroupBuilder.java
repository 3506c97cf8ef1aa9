/*
 * Buckets browser records by their date string into VirusGroup objects and orders the groups
 * newest day first, filling the public groups list once in the constructor. Within each group,
 * records keep their input order.
 */
package com.smart.antivirus.result;

import com.smart.antivirus.scan.ScanSessionManager;
import com.smart.cleaner.util.DateUtil;
import com.smart.cleaner.util.multitype.ItemModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VirusGroupBuilder implements ItemModel {

  public VirusGroupBuilder(List<ScanSessionManager.BrowserRecord> items) {
    groupByDate(items);
  }

  private void groupByDate(List<ScanSessionManager.BrowserRecord> items) {
    Map<String, ArrayList<ScanSessionManager.BrowserRecord>> map = new HashMap<>();
    for (ScanSessionManager.BrowserRecord item : items) {
      String key = item.date;
      ArrayList<ScanSessionManager.BrowserRecord> arrayList;
      // The first record for a date creates its list; later records with the same date string join
      // it, so dates that differ only in format form separate groups.
      if (!map.containsKey(key)) {
        arrayList = new ArrayList<>();
        map.put(key, arrayList);
      } else {
        arrayList = map.get(key);
      }
      arrayList.add(item);
    }
    groups = new ArrayList<>();
    for (Map.Entry<String, ArrayList<ScanSessionManager.BrowserRecord>> entry : map.entrySet()) {
      groups.add(new VirusGroup(entry.getKey(), entry.getValue()));
    }
    // An exception from date parsing ends the sort early and is ignored, leaving groups in
    // whatever order the sort had reached.
    try {
      // newest date first
      Collections.sort(groups, new Comparator<VirusGroup>() {
        @Override public int compare(VirusGroup o1, VirusGroup o2) {
          // Returns the sign of the gap rather than casting it to int, which could overflow on
          // large millisecond differences; a later o2 gives 1, which places o2 first.
          long gap = DateUtil.parseDay(o2.date).getTime() - DateUtil.parseDay(o1.date).getTime();
          if (gap == 0) {
            return 0;
          } else if (gap > 0) {
            return 1;
          }
          return -1;
        }
      });
    } catch (Exception e) {
    }
  }

  public ArrayList<VirusGroup> groups;
}
