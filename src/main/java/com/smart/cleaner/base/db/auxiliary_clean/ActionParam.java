/*
 * Holds one row of the action table as public fields whose names match the columns built by
 * ActionParamTable; it extends Bean and adds no behaviour of its own.
 */
package com.smart.cleaner.base.db.auxiliary_clean;

import com.smart.cleaner.main.bean.Bean;

public class ActionParam extends Bean {
    public int _id;
    public int action_id;
    public String action_desc;
    public String need_wait_window;
    public long need_wait_time;
    public String scroll_node_class_name;
    public String locate_node_id_name;
    public String locate_node_item_index;
    public String locate_node_string_id;
    public String locate_node_class_name;
    public int behavior;

}
