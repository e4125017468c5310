package ui.wui.report.config;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ui.wui.report.model.ReportCell;

/**
 * A report adapter for single columns (WConfigChartsTablesNew.addCustomTableAdapter): a subclass
 * changes a cell (its text, its extra text and their colours) and then lets this class bind it:
 * a text cell shows the cell's text followed by its extra text (unless that is the text again),
 * each in its colour (0: the cell's own colour); the fixed (first) column's cells the same way, and a header cell its title.
 * (Written in Java, so that a subclass may take the cells as a nullable list or not.)
 */
public class CustomReportAdapterManager implements IWindConfigReportAdapter {

    @Override
    public boolean bindScrolledItemData(View itemView, List<? extends ReportCell> data, int columnIndex) {
        if (data == null || columnIndex < 0 || columnIndex >= data.size() || !(itemView instanceof TextView)) {
            return false;
        }
        ReportCell cell = data.get(columnIndex);
        SpannableStringBuilder text = new SpannableStringBuilder(cell.displayText());
        if (cell.getColumnFormatColor() != 0) {
            text.setSpan(new ForegroundColorSpan(cell.getColumnFormatColor()), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        String extra = cell.getExtraValue();
        // An extra text that a subclass left as the value itself says nothing more, and is not shown.
        if (extra != null && !extra.isEmpty() && !extra.equals(cell.displayText())) {
            int start = text.length();
            text.append(" ").append(extra);
            if (cell.getExtraFormatColor() != 0) {
                text.setSpan(new ForegroundColorSpan(cell.getExtraFormatColor()), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        ((TextView) itemView).setText(text);
        return true;
    }

    /** A cell of the fixed column: its text in its colour (no extra text). */
    @Override
    public boolean bindFixedItemData(View itemView, List<? extends ReportCell> data, int columnIndex) {
        if (data == null || columnIndex < 0 || columnIndex >= data.size() || !(itemView instanceof TextView)) {
            return false;
        }
        ReportCell cell = data.get(columnIndex);
        SpannableStringBuilder text = new SpannableStringBuilder(cell.displayText());
        if (cell.getColumnFormatColor() != 0) {
            text.setSpan(new ForegroundColorSpan(cell.getColumnFormatColor()), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((TextView) itemView).setText(text);
        return true;
    }

    /** A header cell: the column's title. */
    @Override
    public boolean bindHeaderScrolledItemData(View itemView, List<? extends ReportCell> data, int columnIndex) {
        if (data == null || columnIndex < 0 || columnIndex >= data.size() || !(itemView instanceof TextView)) {
            return false;
        }
        ((TextView) itemView).setText(data.get(columnIndex).displayText());
        return true;
    }

    /**
     * The values of the row a cell belongs to (its reportCellItem, as the report answered it), each
     * as text; null when the cell names no row.
     */
    public Map<String, String> getTableRowParams(Object reportCellItem) {
        if (!(reportCellItem instanceof Map)) {
            return null;
        }
        Map<String, String> values = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) reportCellItem).entrySet()) {
            Object value = entry.getValue();
            values.put(String.valueOf(entry.getKey()), value instanceof java.math.BigDecimal
                    ? ((java.math.BigDecimal) value).stripTrailingZeros().toPlainString()
                    : value == null ? null : String.valueOf(value));
        }
        return values;
    }
}
