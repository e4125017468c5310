package ui.wui.report.model;

/**
 * One cell of a report table: the column it belongs to, the text it shows and that text's colour,
 * and an optional second (extra) text with its own colour.
 */
public class ReportCell {
    private String columnKey;
    private String columnFormatValue;
    private int columnFormatColor;
    private String extraValue;
    private int extraFormatColor;
    /** The row the cell belongs to, as the report answered it (a map of its values); null when none. */
    private Object reportCellItem;
    /** What a tap on the cell hands on (such as the name a detail page opens for); null when none. */
    private Object cellData;

    public Object getCellData() {
        return cellData;
    }

    public void setCellData(Object cellData) {
        this.cellData = cellData;
    }

    public Object getReportCellItem() {
        return reportCellItem;
    }

    public void setReportCellItem(Object reportCellItem) {
        this.reportCellItem = reportCellItem;
    }

    public String getColumnKey() {
        return columnKey;
    }

    public void setColumnKey(String columnKey) {
        this.columnKey = columnKey;
    }

    public String getColumnFormatValue() {
        return columnFormatValue;
    }

    public void setColumnFormatValue(String columnFormatValue) {
        this.columnFormatValue = columnFormatValue;
    }

    public int getColumnFormatColor() {
        return columnFormatColor;
    }

    public void setColumnFormatColor(int columnFormatColor) {
        this.columnFormatColor = columnFormatColor;
    }

    public String getExtraValue() {
        return extraValue;
    }

    public void setExtraValue(String extraValue) {
        this.extraValue = extraValue;
    }

    public int getExtraFormatColor() {
        return extraFormatColor;
    }

    public void setExtraFormatColor(int extraFormatColor) {
        this.extraFormatColor = extraFormatColor;
    }

    /** The text the cell shows; "" when it has none. */
    public String displayText() {
        return columnFormatValue == null ? "" : columnFormatValue;
    }
}
