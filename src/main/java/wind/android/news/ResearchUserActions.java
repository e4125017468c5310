package wind.android.news;

/** The user actions a research report's detail page records. */
public final class ResearchUserActions {
    /** A report opened with full access (permission "0"). */
    public static final String ACTION_RPP_FULL = "RPP_DETAIL_FULL";
    /** A report opened with limited access (any other permission). */
    public static final String ACTION_RPP_LIMITED = "RPP_DETAIL_LIMITED";

    private ResearchUserActions() {
    }
}
