/*
 * Row holder for the text table: a text_id with its text_value and language.
 */
package com.smart.cleaner.base.db.auxiliary_clean;

import com.smart.cleaner.main.bean.Bean;

public class TextParam extends Bean {
    public int text_id;
    public String text_value;
    public String language;


}
