package com.smart.android.browser.bean;

/**
 * One tile of the home page's recommended sites. sid marks special tiles (500 the built-in app
 * promotion, 555 the "add" tile); weight chooses how the icon is shown (below 0: a drawable named
 * by imageUrl; 1 or 2: imageIcon as it is; otherwise imageIcon with the site's letter).
 */
public class RecommendUrlEntity extends CommonEntity {

    private long sid;
    private int weight;
    private String displayName;
    private byte[] imageIcon;

    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public byte[] getImageIcon() {
        return imageIcon;
    }

}
