package wind.android.org.main.parse.model.head;

/**
 * One tab of the watch-list page, as the optional config file names it: its function id, its
 * Chinese and English names, whether it shows, and the class of the page it opens.
 */
public class OptionalModule {
    public String funcId;
    public String name;
    public String enName;
    public boolean isShow;
    /** The page's Fragment class; empty when the tab has no page of its own. */
    public String fragment;

    public String getName() {
        return name;
    }

    public String getEnName() {
        return enName;
    }
}
