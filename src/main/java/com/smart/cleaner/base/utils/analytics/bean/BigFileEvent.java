/*
 * Describes one big-file scan or clean event through chained setters, turns file lists into total
 * megabytes and a Gson-encoded list of per-file details, and sends itself through the DataReporter
 * singleton. Per-file details look up an owning package with a shared CloudQuery created once when
 * the class loads. Two static helpers report PageEvent records under the ENTRY_PAGE_FROM_MORE
 * entry instead of this event.
 */
package com.smart.cleaner.base.utils.analytics.bean;

import device.core.cloud.CloudQuery;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.ReportEvent;
import com.smart.cleaner.junk.scan.FileQueries;

import device.core.cloud.CloudQuery;

import com.smart.applock.utils.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BigFileEvent extends ReportEvent {

    /**
     * Per-file snapshot serialised by Gson: name, parent directory, size in megabytes and, when
     * the cloud lookup finds one, a package name.
     */
    public static class BigFileReportInfo {

        public String name;
        public String path;
        public String size;
        public String pkgName;

        public BigFileReportInfo(File file) {
            name = file.getName();
            path = file.getParent();
            // Float megabytes: 3,145,728 bytes gives 3.0; a missing file has length 0.
            size = "" + file.length() / 1024f / 1024f;

            // 查询包名
            final CloudQuery.ResidualItem[] item = query.queryPath(path, false, true, null);
            if (item != null && item.length != 0) {
                // This local shadows the static CloudQuery field for the rest of the block.
                final CloudQuery.ItemQuery query = item[0].itemQuery;
                if (query == null) {
                    return;
                }
                final Collection<String> pks = query.packageNames;
                if (pks != null && !pks.isEmpty()) {
                    pkgName = pks.iterator().next();
                }
            }
        }
    }

    private static final String ENTRY_ACTION_SIDEBAR = "1";
    private static final String ENTRY_PAGE_FROM_MORE = "5018";

    private static final Gson gson = new GsonBuilder().create();
    private static final CloudQuery query = FileQueries.getCloudQuery(false);

    /**
     * Sends a PageEvent with the fixed 9001 value, an empty third field and 1; reportPage sends a
     * package and class path with 2 instead.
     */
    public static void reportPV() {
        DataReporter.getInstance().report(new PageEvent(
                ENTRY_PAGE_FROM_MORE,
                "9001",
                "",
                "1"
        ));
    }

    public static void reportPage(String pkg, String classPath) {
        DataReporter.getInstance().report(new PageEvent(
                ENTRY_PAGE_FROM_MORE,
                pkg,
                classPath,
                "2"
        ));
    }

    public String mName = "space_big_file";
    public String entry = ENTRY_ACTION_SIDEBAR;
    public String action;
    public String scantime;
    public String scansize;
    public String scannumber;
    public String cleansize;
    public String cleantime;
    public String content;
    public String cleannumber;

    /**
     * Sends the event as currently filled; setters return this so calls can be chained first.
     */
    public void report() {
        DataReporter.getInstance().report(this);
    }

    public BigFileEvent setAction(String action) {
        this.action = action;
        return this;
    }

    public BigFileEvent setCleannumber(String cleannumber) {
        this.cleannumber = cleannumber;
        return this;
    }

    /**
     * Sums byte lengths and stores double megabytes, e.g. 1,048,576 + 524,288 bytes gives 1.5; a
     * null or empty list leaves the previous value.
     */
    public BigFileEvent setCleansize(List<File> fileList) {
        if (fileList != null && !fileList.isEmpty()) {
            long size = 0;
            for (File file : fileList) {
                size += file.length();
            }
            this.cleansize = "" + (size / 1024d / 1024d);
        }
        return this;
    }

    public BigFileEvent setCleantime(String cleantime) {
        this.cleantime = cleantime;
        return this;
    }

    // 扫描到的或者勾选删除的大文件信息
    public BigFileEvent setContent(List<File> fs) {
        if (fs != null && !fs.isEmpty()) {
            final List<BigFileReportInfo> infos = new ArrayList<>(fs.size());
            for (File f : fs) {
                infos.add(new BigFileReportInfo(f));
            }
            this.content = gson.toJson(infos);
        }
        return this;
    }

    public BigFileEvent setEntry(String entry) {
        this.entry = entry;
        return this;
    }

    public BigFileEvent setScannumber(String scannumber) {
        this.scannumber = scannumber;
        return this;
    }

    /**
     * Same megabyte calculation as setCleansize, applied to the scanned files.
     */
    public BigFileEvent setScansize(List<File> fileList) {
        if (fileList != null && !fileList.isEmpty()) {
            long size = 0;
            for (File file : fileList) {
                size += file.length();
            }
            this.scansize = "" + (size / 1024d / 1024d);
        }
        return this;
    }

    public BigFileEvent setScantime(String scantime) {
        this.scantime = scantime;
        return this;
    }

    public BigFileEvent setmName(String mName) {
        this.mName = mName;
        return this;
    }

    @Override
    public String toJson() {
        // Fields never set stay null and org.json leaves their keys out; a put failure is logged
        // only under DebugFlag.
        JSONObject json = new JSONObject();
        try {
            json.put("eventname", mName);
            json.put("entry", entry);
            json.put("action", action);
            json.put("scantime", scantime);
            json.put("scansize", scansize);
            json.put("scannumber", scannumber);
            json.put("cleansize", cleansize);
            json.put("cleannumber", cleannumber);
            json.put("cleantime", cleantime);
            json.put("content", content);
        } catch (JSONException e) {
            if (DebugFlag.isEnabled()) {
                Logger2.error(e);
            }
        }
        return json.toString();
    }
}
