package com.smart.cleaner.setting.control.bean;

import com.smart.cleaner.base.bean.BaseBean;

import java.util.List;

/**
 * The family apps list from the cloud: one Datum per recommended app, with its package (appName),
 * name, summary, rating and icon URL. code "0" means success.
 */
public class McsFamilyBean extends BaseBean {
    private List<Datum> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public static class Datum {
        private String appName;
        private String productName;
        private String productAbstract;
        private String productGrade;
        private String productIcon;

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductAbstract() {
            return productAbstract;
        }

        public String getProductGrade() {
            return productGrade;
        }

        public String getProductIcon() {
            return productIcon;
        }

    }
}
