/*
 * List item model carrying a title string, null when built without arguments.
 */
package com.smart.antivirus.result;

import com.smart.cleaner.util.multitype.ItemModel;

public class TitleItem implements ItemModel {
    public String title;

    public TitleItem() {
    }

    public TitleItem(String title) {
        this.title = title;
    }
}
