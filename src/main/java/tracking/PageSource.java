package tracking;

/**
 * Where a user action happened, for the live screens' event reports: a page and, within it, a
 * section.
 */
public interface PageSource {
    String getPageName();

    /** The section of the page; "" for the whole page. */
    default String getSection() {
        return getSectionName();
    }

    /** The same as getSection, under the name the live room's recommendations give it. */
    default String getSectionName() {
        return "";
    }

    /** More about the page (e.g. the item it shows) that reports carry; "" for none. */
    default String getPageExtra() {
        return "";
    }

    /** The roadshow page's id that the live room's reports carry; "" for none. */
    default String getRoadshowPageId() {
        return "";
    }

    /** The module of the page that the action is in; "" for the whole page. */
    default String getModuleName() {
        return "";
    }

    /** The page the user came from, as the page that opened this one left it. */
    default String getPageSource() {
        return EventTracker.lastPageSource;
    }

    /** The same as sourceName, under the name the live home's lists use. */
    default String getSource() {
        return sourceName();
    }

    /** The name that reports carry: the page, and its section after a "-" when there is one. */
    default String sourceName() {
        String section = getSection();
        return section == null || section.isEmpty() ? getPageName() : getPageName() + "-" + section;
    }
}
