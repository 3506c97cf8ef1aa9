package com.smart.cleaner.base.text.provider.status;

/**
 * The outcome of a text lookup, filled in by TextProvider: whether a text was found and, when
 * not, whether the caller's default text should be shown.
 */
public class LookupStatus {

    private boolean found;
    private boolean useDefault;

    public LookupStatus() {
    }

    public boolean isFound() {
        return found;
    }

    public void setFound(boolean found) {
        this.found = found;
    }

    /** True when nothing was found and the caller's default text applies. */
    public boolean useDefault() {
        return useDefault;
    }

    public void setUseDefault(boolean useDefault) {
        this.useDefault = useDefault;
    }
}
