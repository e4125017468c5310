package com.selmetix.base.config.myapp.model;

/**
 * One entry of the home page's apps or components: its id, name and icons for the black (icon)
 * and white (iconW) styles. recommand marks an entry the home page recommends; isClosed one the
 * user closed. index is its place in the user's order. In the menu: isHide and isPage mark an
 * entry that is not listed, isOpenExcl one hidden from restricted ("exclude") users, isHot ("1")
 * one of the hot apps, isAdd one among the user's apps, and fixId (above -1) one fixed in place.
 */
public class AppItem {
    public String id;
    public String name;
    public String icon;
    public String iconW;
    public boolean recommand;
    public boolean isClosed;
    public int index;
    public boolean isHide;
    public boolean isPage;
    public boolean isOpenExcl;
    public String isHot;
    public boolean isAdd;
    public int fixId = -1;

    public AppItem() {
    }

    public AppItem(String name, String id, String icon, String iconW) {
        this.name = name;
        this.id = id;
        this.icon = icon;
        this.iconW = iconW;
    }

    /** The "more" entry that opens the full app list (MyAppModel's). */
    public static AppItem getMoreApp() {
        return MyAppModel.getInstance().getMoreApp();
    }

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
