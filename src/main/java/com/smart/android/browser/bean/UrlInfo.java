/*
 * Describes one URL entry: a title, the address, a header flag, an id, a data type, the last visit
 * time, a status and a visit count. The no-argument constructor leaves every field at its default,
 * while the two-argument one sets only the URL and header flag, leaving the title null and the
 * numbers at zero.
 */
package com.smart.android.browser.bean;

public class UrlInfo {
private String displayname; //标题
private String url;         //网址
private boolean isHeader;   //是否是标题
private int id;
private  int datatype;
private long datetime;      //最近访问的时间
private int status;
/**
 * Nothing here increments the visit count, so callers must compute and set the new total
 * themselves.
 */
private int weight;         //访问次数
    public UrlInfo() {
    }

    public int getDatatype() {
        return datatype;
    }

    public long getDatetime() {
        return datetime;
    }

    public String getDisplayname() {
        return displayname;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public int getWeight() {
        return weight;
    }
    public boolean isHeader() {
        return isHeader;
    }
    public void setDatatype(int datatype) {
        this.datatype = datatype;
    }

    public void setDatetime(long datetime) {
        this.datetime = datetime;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsHeader(boolean isHeader) {
        this.isHeader = isHeader;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Sets only these two fields, so header rows built this way carry no title, id or visit data.
     */
    public UrlInfo(String url,boolean isHeader){
    this.url= url;
    this.isHeader = isHeader;
}
}
