package windinfo.android.bussiness.menu.bean;

/**
 * Which groups of the menu tree were left open: the recent apps and my apps. Kept as JSON
 * between runs.
 */
public class NodeState {
    private boolean expandRecent;
    private boolean expandMyApp;

    public boolean isExpandRecent() {
        return expandRecent;
    }

    public void setExpandRecent(boolean expandRecent) {
        this.expandRecent = expandRecent;
    }

    public boolean isExpandMyApp() {
        return expandMyApp;
    }

    public void setExpandMyApp(boolean expandMyApp) {
        this.expandMyApp = expandMyApp;
    }
}
