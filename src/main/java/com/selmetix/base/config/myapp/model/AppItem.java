package com.selmetix.base.config.myapp.model;

/**
 * One entry of the home page's apps or components: its id, name and icons for the black (icon)
 * and white (iconW) styles. recommand marks an entry the home page recommends; isClosed one the
 * user closed. index is its place in the user's order.
 */
public class AppItem {
    public String id;
    public String name;
    public String icon;
    public String iconW;
    public boolean recommand;
    public boolean isClosed;
    public int index;

    /** The function id that the entry opens: its id. */
    public String getFunctionId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconW(String iconW) {
        this.iconW = iconW;
    }

    public void setRecommand(boolean recommand) {
        this.recommand = recommand;
    }

    public boolean isRecommand() {
        return recommand;
    }
}
