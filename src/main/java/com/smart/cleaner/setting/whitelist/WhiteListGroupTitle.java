package com.smart.cleaner.setting.whitelist;

import com.smart.cleaner.boost.engine.data.ProcessModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of the whitelist screen: its title, the flag naming the whitelist it shows (0 app
 * cache, 1 residual files, 3 useless APKs, 5 processes) and its entries.
 */
public class WhiteListGroupTitle {
    public String groupName;
    public int groupFlag;
    private final List<ProcessModel> children = new ArrayList<>();

    public List<ProcessModel> getChildren() {
        return children;
    }

    public void addAllChildrens(List<? extends ProcessModel> list) {
        if (list != null) {
            children.addAll(list);
        }
    }
}
