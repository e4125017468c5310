package menu;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of an F9/F5 series menu (a page of the security's detail screens), holding its tabs
 * (ChildModel). The menu tables (F5ViewPagerData's tab xml) give each group its title, the
 * screen that shows it (activityName, a F5SeriesActivity subclass, or fragmentPath for a single
 * fragment) and ids (tabId, commandId, funcId). name, groupName and title are the one caption
 * (menu code reads it under each name); childList and children are the one tab list.
 */
public class GroupModel2 {
    private String name;
    private String activityName;
    private String fragmentPath;
    private String tabId;
    private String commandId;
    private String funcId;
    private boolean selected;
    /** A menu group opens its page from the menu itself instead of switching tabs in place. */
    private boolean menuGroup;
    private final List<ChildModel> childList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroupName() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isMenuGroup() {
        return menuGroup;
    }

    public void setMenuGroup(boolean menuGroup) {
        this.menuGroup = menuGroup;
    }

    /** The group's tabs, in menu order; never null. */
    public List<ChildModel> getChildList() {
        return childList;
    }

    public List<ChildModel> getChildren() {
        return childList;
    }
}
