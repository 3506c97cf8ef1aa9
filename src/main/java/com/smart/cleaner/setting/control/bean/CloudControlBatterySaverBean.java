/*
 * Holds the battery saver full-version texts as six strings in one nested section. Both toString
 * methods serialize the object with a new Gson, so log output is the JSON of the fields, and a
 * default Gson leaves out fields that are null.
 */
package com.smart.cleaner.setting.control.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class CloudControlBatterySaverBean implements Serializable {
    public FullVersionBean fullVersion;

    @Override
    public String toString() {
        Gson gson = new Gson();
        return "CloudControlBatterySaverBean:" + gson.toJson(this);
    }

    public static class FullVersionBean implements Serializable {
        public String topbar_content;
        public String detail_button;
        public String detail_content;
        public String banner_0_content;
        public String banner_1_content;
        public String banner_1_button;

        @Override
        public String toString() {
            Gson gson = new Gson();
            return "FullVersionBean:" + gson.toJson(this);
        }
    }
}
