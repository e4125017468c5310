package ui.wui.report.config;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import table.TableCell;
import ui.wui.report.model.ReportCell;

/**
 * Lets a screen change how a configured report shows its columns: the title and the text of a
 * column's values. Each default leaves the text as it is.
 */
public interface IWindConfigReportAdapter {
    default String formatColumnTitle(String columnKey, String value) {
        return value;
    }

    default String formatColumnValue(String columnKey, String value) {
        return value;
    }

    /** The value's text; null when there is none. */
    default String formatColumnValue(String columnKey, Double value) {
        return value == null ? null : String.valueOf(value);
    }

    default String formatColumnValue(String columnKey, TableCell cellItem, String value) {
        return value;
    }

    /**
     * A view of its own for the fixed (first) cell of the header in column; null keeps the
     * report's own.
     */
    default View createHeaderFixedItemView(ViewGroup parent, ReportCell data, int column) {
        return null;
    }

    /** A view of its own for a row's cell of the fixed (first) column; null keeps the value cell's. */
    default View createFixedItemView(ViewGroup parent, ReportCell cell, int column) {
        return null;
    }

    /** A view of its own for a value cell, by the column's type (tableMultiplexType); null keeps a text cell. */
    default View createScrolledItemView(ViewGroup parent, ReportCell cell, int viewType) {
        return null;
    }

    /** The type of the cells of column, handed to createScrolledItemView; 0 by default. */
    default int tableMultiplexType(ui.wui.report.model.ReportColumn column) {
        return 0;
    }

    /**
     * Binds the value cell at position of a row (the report has already shown the cell's text in a
     * text cell); true when this adapter bound it.
     */
    default boolean bindScrolledItemData(View view, List<? extends ReportCell> item, int position) {
        return false;
    }

    /** Binds the header's fixed cell of column; false when the report binds it itself. */
    default boolean bindHeaderFixedItemData(View itemView, List<? extends ReportCell> data, int column) {
        return false;
    }

    /** A view of its own for the header cell (the title) of a column; null keeps a text cell. */
    default View createHeaderScrolledItemView(ViewGroup parent, ReportCell cell, int column) {
        return null;
    }

    /** Binds the header cell of column (data: the header's cells); false when the report shows the title itself. */
    default boolean bindHeaderScrolledItemData(View itemView, List<? extends ReportCell> data, int column) {
        return false;
    }

    /** Binds a row's cell of the fixed (first) column; false when the report shows its text itself. */
    default boolean bindFixedItemData(View itemView, List<? extends ReportCell> data, int column) {
        return false;
    }

    /**
     * A tap on a row's cell of column (data: the cell tapped, row: the row's values as text); true
     * when the adapter handled it.
     */
    default boolean onItemClick(List<? extends ReportCell> data, int column, java.util.Map<String, String> row) {
        return false;
    }
}
