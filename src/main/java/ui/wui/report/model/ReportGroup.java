package ui.wui.report.model;

/**
 * The title of a group of parts on a config-report page: its text, the text of its "more" link
 * (empty: none) and the page's folded flag (kept for the page: the engine shows every group's
 * parts). onCreateListener is told when the title's view is made.
 */
public class ReportGroup {
    public interface OnCreateListener {
        void onCreate(ReportGroup group, android.view.View titleView);
    }

    private final String title;
    private final String moreText;
    private final boolean folded;
    public OnCreateListener onCreateListener;
    /** Told when the title's "more" is tapped; null: the "more" does nothing. */
    private android.view.View.OnClickListener onMoreClickListener;

    /** The set whose first answered row holds the group's date, and the key of that date; null: none. */
    private final String dateParamName;
    private final String dateKey;
    private String noDataMessage;

    public ReportGroup(String title, String moreText, boolean folded) {
        this(title, moreText, folded, null, null);
    }

    /** A group whose title shows the date the service answers under dateParamName's first row, key dateKey. */
    public ReportGroup(String title, String moreText, boolean folded, String dateParamName, String dateKey) {
        this.title = title;
        this.moreText = moreText;
        this.folded = folded;
        this.dateParamName = dateParamName;
        this.dateKey = dateKey;
    }

    /** Shown under the title while the title's set has no rows; null shows nothing. */
    public void setNoDataMessage(String message) {
        noDataMessage = message;
    }

    public String getNoDataMessage() {
        return noDataMessage;
    }

    public void setOnMoreClickListener(android.view.View.OnClickListener listener) {
        this.onMoreClickListener = listener;
    }

    public android.view.View.OnClickListener getOnMoreClickListener() {
        return onMoreClickListener;
    }

    public String getDateParamName() {
        return dateParamName;
    }

    public String getDateKey() {
        return dateKey;
    }

    public String getTitle() {
        return title;
    }

    public String getMoreText() {
        return moreText;
    }

    public boolean isFolded() {
        return folded;
    }
}
