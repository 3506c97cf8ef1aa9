package com.smart.android.browser.bean;

/**
 * Base of the entities DatabaseManager stores: every row has an id (set by insert) and most carry
 * a title, a url and an image url.
 */
public class CommonEntity {

    private long id;
    private String title;
    private String url;
    private String imageUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
