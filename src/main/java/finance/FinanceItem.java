package finance;

import java.util.ArrayList;
import java.util.List;

/**
 * One line item of a finance table (a row of a balance sheet, profit or cash-flow statement, or key-index table), as StockFinanceData keeps them per table.
 * caption is the shown name, indent the level the row is indented at (the schema's nesting); subjectId (with hasSubject) names
 * the accounting subject whose detail the row opens; a report link and type are handed to the forecast-details screen.
 */
public class FinanceItem {
    public String caption;
    public int indent;
    public String subjectId;
    public boolean hasSubject;
    /** The report links of the row's values (the reply's ReportLink), one per period; hasReportLink once one came. */
    public List<String> reportLinks = new ArrayList<>();
    public boolean hasReportLink;
    public int type;

    public FinanceItem() {
    }

    public FinanceItem(String caption, int indent) {
        this.caption = caption;
        this.indent = indent;
    }

    public boolean isHasSubject() {
        return hasSubject;
    }

    public void setHasSubject(boolean hasSubject) {
        this.hasSubject = hasSubject;
    }
}
