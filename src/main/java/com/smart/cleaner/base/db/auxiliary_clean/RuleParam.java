/*
 * Row holder read through RomParamTable for the rom table, carrying the rom identity, title, type,
 * intent fields and action ids.
 */
package com.smart.cleaner.base.db.auxiliary_clean;

import com.smart.cleaner.main.bean.Bean;

public class RuleParam extends Bean {
    public int _id;
    public int rom_id;
    public String rom_name;
    public String title;
    public int type;
    public String intent_type;
    public String intent_action;
    public String action_id;
    public int process_id;

}
