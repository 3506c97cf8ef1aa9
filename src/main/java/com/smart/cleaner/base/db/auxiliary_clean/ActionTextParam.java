/*
 * Row holder for action_text, linking an action_id to a text_id.
 */
package com.smart.cleaner.base.db.auxiliary_clean;

import com.smart.cleaner.main.bean.Bean;

public class ActionTextParam extends Bean {
    public int _id;
    public int action_id;
    public int text_id;


}
