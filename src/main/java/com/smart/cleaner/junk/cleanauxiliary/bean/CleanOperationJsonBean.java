/*
 * Plain holder for one clean item as it comes from JSON. Field names keep the snake_case key
 * spelling, and each step of the item sits in a nested ProcessBean. CleanOperationResponse keeps a
 * list of these and hands it to CleanOperationConverter to build CleanOperation objects. Beyond
 * what CleanOperation holds, it carries describe, intent_des, intent_pacage and priority.
 * ProcessBean mirrors Action, but several of its values have different types.
 */
package com.smart.cleaner.junk.cleanauxiliary.bean;

import java.util.List;

/**
 * json解析转成的javabean
 */

public class CleanOperationJsonBean {

    /**
     * Free text about the item; CleanOperation has no matching field.
     */
    private String describe;
    private String intent_action;
    private String intent_des;
    private String intent_pacage;
    private String intent_type;
    /**
     * Parsed as an int; nothing in these classes orders by it.
     */
    private int priority;
    private int rom_id;
    private String rom_name;
    private String title;
    private int type;
    private int process_id;
    /**
     * One entry per step, in the order given. There is no default value, so this is null when the
     * key is absent.
     */
    private List<ProcessBean> process;

    public String getDescribe() {
        return describe;
    }

    public String getIntent_action() {
        return intent_action;
    }

    public String getIntent_des() {
        return intent_des;
    }

    public String getIntent_pacage() {
        return intent_pacage;
    }

    public String getIntent_type() {
        return intent_type;
    }

    public int getPriority() {
        return priority;
    }

    public List<ProcessBean> getProcess() {
        return process;
    }

    public int getProcess_id() {
        return process_id;
    }

    public int getRom_id() {
        return rom_id;
    }

    public String getRom_name() {
        return rom_name;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setIntent_action(String intent_action) {
        this.intent_action = intent_action;
    }

    public void setIntent_des(String intent_des) {
        this.intent_des = intent_des;
    }

    public void setIntent_pacage(String intent_pacage) {
        this.intent_pacage = intent_pacage;
    }

    public void setIntent_type(String intent_type) {
        this.intent_type = intent_type;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setProcess(List<ProcessBean> process) {
        this.process = process;
    }

    public void setProcess_id(int process_id) {
        this.process_id = process_id;
    }

    public void setRom_id(int rom_id) {
        this.rom_id = rom_id;
    }

    public void setRom_name(String rom_name) {
        this.rom_name = rom_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // process_id is not included in this output, although it has a getter and setter.
        return "CleanOperationJsonBean{" +
                "describe='" + describe + '\'' +
                ", intent_action='" + intent_action + '\'' +
                ", intent_des='" + intent_des + '\'' +
                ", intent_pacage='" + intent_pacage + '\'' +
                ", intent_type='" + intent_type + '\'' +
                ", priority=" + priority +
                ", rom_id=" + rom_id +
                ", rom_name='" + rom_name + '\'' +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", process=" + process +
                '}';
    }

    /**
     * Raw form of one step, matching Action's fields. behavior and locate_node_item_index are
     * Strings here while Action keeps behavior and itemIndex as ints, so building an Action needs
     * a String-to-int step for both. find_texts corresponds to Action's text list.
     */
    public static class ProcessBean {
        private String behavior;
        private String describe;
        /**
         * Candidate texts for locating the node; null when absent.
         */
        private List<String> find_texts;
        /**
         * Step id, corresponding to Action's actionId.
         */
        private int id;
        private String locate_class_name;
        private String locate_node_id_name;
        /**
         * Kept as a String even though the item index is used as an int in Action.
         */
        private String locate_node_item_index;
        /**
         * int here, widened when stored in Action's long needWaitTime.
         */
        private int need_wait_time;
        private boolean need_wait_window;
        private String scroll_class_name;
        /**
         * Name of a string resource used to find the node, corresponding to Action's
         * locateNodeStringId.
         */
        private String string_id;

        public String getBehavior() {
            return behavior;
        }

        public String getDescribe() {
            return describe;
        }

        public List<String> getFind_texts() {
            return find_texts;
        }

        public int getId() {
            return id;
        }

        public String getLocate_class_name() {
            return locate_class_name;
        }

        public String getLocate_node_id_name() {
            return locate_node_id_name;
        }

        public String getLocate_node_item_index() {
            return locate_node_item_index;
        }

        public int getNeed_wait_time() {
            return need_wait_time;
        }

        public String getScroll_class_name() {
            return scroll_class_name;
        }

        public String getString_id() {
            return string_id;
        }

        public boolean isNeed_wait_window() {
            return need_wait_window;
        }

        public void setBehavior(String behavior) {
            this.behavior = behavior;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setFind_texts(List<String> find_texts) {
            this.find_texts = find_texts;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLocate_class_name(String locate_class_name) {
            this.locate_class_name = locate_class_name;
        }

        public void setLocate_node_id_name(String locate_node_id_name) {
            this.locate_node_id_name = locate_node_id_name;
        }

        public void setLocate_node_item_index(String locate_node_item_index) {
            this.locate_node_item_index = locate_node_item_index;
        }

        public void setNeed_wait_time(int need_wait_time) {
            this.need_wait_time = need_wait_time;
        }

        public void setNeed_wait_window(boolean need_wait_window) {
            this.need_wait_window = need_wait_window;
        }

        public void setScroll_class_name(String scroll_class_name) {
            this.scroll_class_name = scroll_class_name;
        }

        public void setString_id(String string_id) {
            this.string_id = string_id;
        }
    }

}
