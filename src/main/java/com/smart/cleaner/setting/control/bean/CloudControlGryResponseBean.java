/*
 * Wraps a response, built on BaseBean, whose data maps string keys directly to Boolean values. The
 * nested class holding a single show flag is a separate type and is not the map's value type. The
 * outer toString labels its output with the nested class's name.
 */
package com.smart.cleaner.setting.control.bean;

import com.smart.cleaner.base.bean.BaseBean;

import java.io.Serializable;
import java.util.Map;

public class CloudControlGryResponseBean extends BaseBean{
    public Map<String, Boolean> data;
    public static class CloudControlGryResponseDataBean implements Serializable {
        public boolean show;

        @Override
        public String toString() {
            return "CloudControlGryResponseDataBean{" +
                    "show=" + show +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "CloudControlGryResponseDataBean{" +
                "data=" + data +
                '}';
    }
}
