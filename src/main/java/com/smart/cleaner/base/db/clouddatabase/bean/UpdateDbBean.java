/*
 * Holds the response of the library request declared in CloudDbApi: a list of entries, each
 * carrying a version name, version id, version type, url and sha1 value. Both toString methods
 * only build debug text, and the outer one also appends BaseBean's own text.
 */
package com.smart.cleaner.base.db.clouddatabase.bean;

import com.smart.cleaner.base.bean.BaseBean;

import java.util.List;

public class UpdateDbBean extends BaseBean{

    public List<DataBean> data;

    public static class DataBean {

        public String versionName;
        public String versionId;
        public int versionType;
        public String url;
        public String sha1;

        @Override
        public String toString() {
            return "\nDataBean{" +
                    "\nversionName = " + versionName +
                    ",\nversionId = " + versionId +
                    ",\nversionType = " + versionType +
                    ",\nurl = " + url +
                    ",\nsha1 = " + sha1 +
                    ",\n" + '}';
        }
    }

    @Override
    public String toString() {
        return "UpdateDbBean{" +
                "data=" + data +
                "} " + super.toString();
    }
}
