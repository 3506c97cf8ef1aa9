/*
 * Holds settings-screen cloud values. Its one section is the big-file entry, whose switch is read
 * from the JSON key "switch" through Gson's SerializedName and interpreted by isOpen.
 */
package com.smart.cleaner.setting.control.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 设置里面的内容
 */
public class CloudControlSettingBean implements Serializable {
    @Expose
    public BigFile bigFile;//大文件

    @Override
    public String toString() {
        return "bigfile=" + bigFile;
    }

    public static class BigFile implements Serializable {

        /**
         * 是否打开   0 打开  1 关闭
         */
        @Expose
        @SerializedName("switch")
        public String mSwitch;

        /**
         * A null, empty or blank switch counts as open. Otherwise only the exact string "0" opens
         * it, so "1" or any other text closes it.
         */
        public boolean isOpen() {
            if (mSwitch == null || mSwitch.trim().length() < 1)
                return true;
            return "0".equals(mSwitch);
        }

        @Override
        public String toString() {
            return "open=" + mSwitch;
        }
    }

}
