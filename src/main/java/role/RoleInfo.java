package role;

import java.util.List;

/**
 * A user role of the market config with its news and market items and their update flags.
 */
public class RoleInfo {
    private String name;
    private int roleId;
    private int newsUpdateFlag;
    private int marketUpdateFlag;
    private List<RoleItem> newsItems;
    private List<RoleItem> marketItems;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public int getNewsUpdateFlag() {
        return newsUpdateFlag;
    }

    public void setNewsUpdateFlag(int newsUpdateFlag) {
        this.newsUpdateFlag = newsUpdateFlag;
    }

    public int getMarketUpdateFlag() {
        return marketUpdateFlag;
    }

    public void setMarketUpdateFlag(int marketUpdateFlag) {
        this.marketUpdateFlag = marketUpdateFlag;
    }

    public List<RoleItem> getNewsItems() {
        return newsItems;
    }

    public void setNewsItems(List<RoleItem> newsItems) {
        this.newsItems = newsItems;
    }

    public List<RoleItem> getMarketItems() {
        return marketItems;
    }

    public void setMarketItems(List<RoleItem> marketItems) {
        this.marketItems = marketItems;
    }
}
