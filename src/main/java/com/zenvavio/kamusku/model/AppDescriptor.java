package com.zenvavio.kamusku.model;

/**
 * An app shown on the other apps screen: its name, icon resource id and store url.
 */
public class AppDescriptor {
    private String name;
    /**
     * An Android resource id. It is 0 until set.
     */
    private int iconId;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
