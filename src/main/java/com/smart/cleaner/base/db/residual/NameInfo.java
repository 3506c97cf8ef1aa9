/*
 * Plain holder for a string value and its label, set and read through paired accessors with no
 * checks.
 */
package com.smart.cleaner.base.db.residual;

public class NameInfo {

    private String value;
    private String label;

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
