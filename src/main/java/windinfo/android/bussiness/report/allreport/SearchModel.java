package windinfo.android.bussiness.report.allreport;

import java.io.Serializable;

/**
 * The filter a research-report search page opens with: the report type (its code), the type's
 * name shown to the user, and whether the other filters start cleared.
 */
public class SearchModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean clearOther;
    private String typeName;
    private String reportType;

    public boolean isClearOther() {
        return clearOther;
    }

    public void setClearOther(boolean clearOther) {
        this.clearOther = clearOther;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }
}
