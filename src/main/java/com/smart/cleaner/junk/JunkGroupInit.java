package com.smart.cleaner.junk;

/**
 * The fixed look of one junk group row: its title, English name, icon and group type.
 */
public class JunkGroupInit {
    private final String title;
    private final String englishName;
    private final int iconRes;
    private final int type;

    public JunkGroupInit(String title, String englishName, int iconRes, int type) {
        this.title = title;
        this.englishName = englishName;
        this.iconRes = iconRes;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getEnglishName() {
        return englishName;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getType() {
        return type;
    }
}
