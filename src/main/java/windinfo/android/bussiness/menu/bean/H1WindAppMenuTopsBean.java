package windinfo.android.bussiness.menu.bean;

import menuitem.OnItemClickListener2;

/**
 * A top entry of the menu tree: the function it opens, its icon and Chinese and English texts,
 * the site (ipType) and kind of user (roleType) it is shown to, and who hears a tap on it.
 */
public class H1WindAppMenuTopsBean {
    private String functionId;
    private int ipType = -1;
    private int roleType = -1;
    private int iconResource;
    private String textCN;
    private String textEN;
    private OnItemClickListener2 itemClickListener;

    public String getFunctionId() {
        return functionId;
    }

    public int getIpType() {
        return ipType;
    }

    public int getRoleType() {
        return roleType;
    }

    public int getIconResource() {
        return iconResource;
    }

    public void setIconResource(int iconResource) {
        this.iconResource = iconResource;
    }

    public String getTextCN() {
        return textCN;
    }

    public void setTextCN(String textCN) {
        this.textCN = textCN;
    }

    public String getTextEN() {
        return textEN;
    }

    public void setTextEN(String textEN) {
        this.textEN = textEN;
    }

    public OnItemClickListener2 getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
