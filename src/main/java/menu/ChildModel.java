package menu;

/**
 * One entry (tab) of an F9/F5 series menu group: a page of the security's detail screens, shown
 * by the fragment class fragmentPath. name and title are the one caption. commandId is the id
 * that the entry's page reports (for example to a cast screen), funcId its function id.
 */
public class ChildModel {
    private String name;
    private String fragmentPath;
    private String tabId;
    private String commandId;
    private String funcId;
    /** A menu item opens its page from the menu instead of being a tab of its group. */
    private boolean menuItem;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return name;
    }

    public String getFragmentPath() {
        return fragmentPath;
    }

    public void setFragmentPath(String fragmentPath) {
        this.fragmentPath = fragmentPath;
    }

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public String getCommandId() {
        return commandId;
    }

    public void setCommandId(String commandId) {
        this.commandId = commandId;
    }

    public String getFuncId() {
        return funcId;
    }

    public void setFuncId(String funcId) {
        this.funcId = funcId;
    }

    public boolean isMenuItem() {
        return menuItem;
    }

    public void setMenuItem(boolean menuItem) {
        this.menuItem = menuItem;
    }
}
