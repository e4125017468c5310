package wind.android.baseselfstock.baseui.quotation.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the watch list's quotation table: a security and one cell per column (dataList, in
 * the titles' order).
 */
public class QuotationDataItem {
    public String windCode;
    public String name;
    /** A bond's remaining term as its type 9 rows show it. */
    public String RemainingTerm;
    /** Set once the row's quotes have arrived. */
    public boolean isInitData;
    public List<ColumnData> dataList = new ArrayList<>();
    private int windType;
    private int curRow;

    public int getWindType() {
        return windType;
    }

    public void setWindType(int windType) {
        this.windType = windType;
    }

    public int getCurRow() {
        return curRow;
    }

    public void setCurRow(int curRow) {
        this.curRow = curRow;
    }

    /** Rows below the first are parted from the one above by a line. */
    public boolean hasTopLine(int row) {
        return row > 0;
    }

    /** The cell of indicator, or null when no column shows it. */
    public ColumnData getColumn(int indicator) {
        for (ColumnData data : dataList) {
            if (data.indicator == indicator) {
                return data;
            }
        }
        return null;
    }

    public String print() {
        StringBuilder text = new StringBuilder(windCode + " " + name + " type=" + windType + " [");
        for (ColumnData data : dataList) {
            text.append(data.indicator).append('=').append(data.indValue).append(' ');
        }
        return text.append(']').toString();
    }
}
