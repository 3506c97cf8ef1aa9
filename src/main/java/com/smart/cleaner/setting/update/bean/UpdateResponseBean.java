/*
 * Response wrapper that adds an update payload to the BaseBean fields; toString prints data, then
 * the inherited text.
 */
package com.smart.cleaner.setting.update.bean;

import com.smart.cleaner.base.bean.BaseBean;

public class UpdateResponseBean extends BaseBean {
    public UpdateBean data; // 更新信息

    @Override
    public String toString() {
        return "UpdateResponseBean{" +
                "data=" + data +
                "} " + super.toString();
    }
}
