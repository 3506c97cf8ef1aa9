package com.smart.cleaner.setting.control.bean;

import java.util.List;

/**
 * Request body of the lucky draw config: the parameter sets asked for, each named by its type
 * ("luckyDraw").
 */
public class LuckyDrawBodyBean {
    public List<Parameter> parameters;

    public static class Parameter {
        public String type;
    }
}
