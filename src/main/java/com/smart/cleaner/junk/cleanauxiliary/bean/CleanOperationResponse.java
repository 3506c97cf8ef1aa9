/*
 * Wraps the response: data holds the parsed clean items, and toCleanOperationList passes that list
 * as it is to CleanOperationConverter, which builds the CleanOperation objects.
 */
package com.smart.cleaner.junk.cleanauxiliary.bean;

import com.smart.cleaner.base.bean.BaseBean;
import com.smart.cleaner.junk.cleanauxiliary.network.CleanOperationConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * 组装的数据，转成下面的cleanOperation这个实体
 */

public class CleanOperationResponse extends BaseBean {

    public ArrayList<CleanOperationJsonBean> data;

    public List<CleanOperation> toCleanOperationList() {
        return CleanOperationConverter.toCleanOperationList(data);
    }

    @Override
    public String toString() {
        return "CleanOperationResponse{" +
                "data=" + data +
                '}';
    }

}
