/*
 * Holds game box guide settings in one nested section that is created along with the outer object,
 * so guide is non-null on a new bean. Six counter fields start at 1 and the rest at 0. Both
 * toString methods return plain JSON from a new Gson, with no label.
 */
package com.smart.cleaner.setting.control.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class CloudControlGameBoxBean implements Serializable {
    public Guide guide = new Guide();

    public static class Guide implements Serializable{
        public int dialog_times_one_day = 1;
        public int dialog_show_on_times = 1;
        public int toast_show_on_times = 1;
        public int toast_times_one_day = 1;
        public int toast2_show_on_times = 1;
        public int toast2_times_one_day = 1;
        public int screenlock;
        public int boost_top_icon_0;
        public int boost_top_icon_1;
        public int boost_top_icon_2;

        @Override
        public String toString() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
