package windinfo.android.bussiness.menu.bean;

/**
 * A group of the full app list under the "all apps" header: its name and short name.
 */
public class H2NodeBean {
    public final String name;
    public final String shortcut;

    public H2NodeBean(String name, String shortcut) {
        this.name = name;
        this.shortcut = shortcut;
    }
}
