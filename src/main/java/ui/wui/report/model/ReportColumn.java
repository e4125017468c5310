package ui.wui.report.model;

/** One column of a configured report: the key its values are answered under and its title. */
public class ReportColumn {
    private final String key;
    private final String title;

    public ReportColumn(String key, String title) {
        this.key = key;
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    /** The same as getKey, under the name the report adapters use. */
    public String getColumnKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }
}
