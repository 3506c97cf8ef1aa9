package com.smart.cleaner.base.text.provider.status;

/**
 * The outcome of a text lookup, filled in by TextProvider: whether the caller's default text
 * should be shown.
 */
public class LookupStatus {

    private boolean useDefault;

    public LookupStatus() {
    }

    /** True when nothing was found and the caller's default text applies. */
    public boolean useDefault() {
        return useDefault;
    }

    public void setUseDefault(boolean useDefault) {
        this.useDefault = useDefault;
    }
}
