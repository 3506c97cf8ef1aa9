/*
 * Carries a switch string and six content strings as public fields, marked Serializable, with
 * toString printing every field in single quotes.
 */
package com.smart.cleaner.setting.control.bean;

import java.io.Serializable;

public class WordingUninstallTipsBean implements Serializable {
    /**
     * Kept as a raw String; nothing here parses or validates it.
     */
    public String wordingSwitch;

    public String contentOne;

    public String contentTwo;

    public String contentThree;

    public String contentFour;

    public String contentFive;

    public String contentSix;

    @Override
    public String toString() {
        // Null fields print as the word null inside the quotes.
        return "WordingUninstallTipsBean{" +
                "wordingSwitch='" + wordingSwitch + '\'' +
                ", contentOne='" + contentOne + '\'' +
                ", contentTwo='" + contentTwo + '\'' +
                ", contentThree='" + contentThree + '\'' +
                ", contentFour='" + contentFour + '\'' +
                ", contentFive='" + contentFive + '\'' +
                ", contentSix='" + contentSix + '\'' +
                '}';
    }
}
