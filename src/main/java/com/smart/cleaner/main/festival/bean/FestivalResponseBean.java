package com.smart.cleaner.main.festival.bean;

import com.smart.cleaner.base.bean.BaseBean;

import java.util.List;

/**
 * Answer of the festival API: the festival templates asked for, each with its id, name, the time
 * it runs (start and end, in ms) and its picture. code "0" means success.
 */
public class FestivalResponseBean extends BaseBean {
    public String msg;
    public List<Festival> data;

    public static class Festival {
        public String templateId;
        public String name;
        public long startTime;
        public long endTime;
        public String imageUrl;

    }
}
