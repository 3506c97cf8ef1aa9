/*
 * Row holder for the feature table: a key, a value and a condition text, tied to a rom_id.
 */
package com.smart.cleaner.base.db.auxiliary_clean;

import com.smart.cleaner.main.bean.Bean;

public class FeatureParam extends Bean {
    public int _id;
    public int rom_id;
    public String key;
    public String value;
    public String condition;
}
