/*
 * Describes one cloud parameter as three unparsed strings: a type, an item and a language. Each
 * field stays null until its setter runs, and toString prints all three quoted for logging.
 */
package com.smart.android.browser.cloudcontrol.entity;

public class CloudParamBean {
    private String type;
    private String item;
    private String language;

    public String getItem() {
        return item;
    }

    public String getLanguage() {
        return language;
    }

    public String getType() {
        return type;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "CloudParamBean{" +
                "type='" + type + '\'' +
                ", item='" + item + '\'' +
                ", language='" + language + '\'' +
                '}';
    }
}
