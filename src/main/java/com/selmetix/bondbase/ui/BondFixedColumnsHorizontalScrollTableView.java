package com.selmetix.bondbase.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import ui.wui.report.model.ReportCell;

/**
 * The bond quote table under the name that the broker quote models use: the same table as
 * {@link BondFixedColumnsScrollTableView}, and its row data is that table's row data.
 */
public class BondFixedColumnsHorizontalScrollTableView extends BondFixedColumnsScrollTableView {

    /** A row's model, as the table's rows carry it. */
    public interface TableRowData extends BondFixedColumnsScrollTableView.TableRowData {
    }

    /** A column of the table: its header title and the key its rows' values are read by. */
    public static class HeaderColumn extends BondFixedColumnsScrollTableView.HeaderColumn {
        public HeaderColumn(String title, String key) {
            super(title, key);
        }
    }

    /**
     * A scrolled cell's holder told whether it stands in the header row: the table binds its cell
     * through onBindCell and hands a click on its row, with the row's model, to onBindRow.
     */
    public abstract static class RowViewHolder extends ScrollCellViewHolder {
        protected final boolean headerRow;

        public RowViewHolder(@NonNull View itemView, boolean headerRow) {
            super(itemView);
            this.headerRow = headerRow;
        }

        public abstract void onBindRow(List<? extends ReportCell> scrolledCellList, int scrolledColumnIndex, int rowIndex,
                @Nullable TableRowData rowData);

        public abstract void onBindCell(List<? extends ReportCell> scrolledCellList, int scrolledColumnIndex);

        @Override
        public void bindCell(List<? extends ReportCell> cells, int columnIndex) {
            onBindCell(cells, columnIndex);
        }

        @Override
        public void onCellClick(List<? extends ReportCell> cells, int columnIndex, int rowIndex, @Nullable RowData rowData) {
            onBindRow(cells, columnIndex, rowIndex, rowData instanceof TableRowData ? (TableRowData) rowData : null);
        }
    }

    public BondFixedColumnsHorizontalScrollTableView(Context context) {
        super(context);
    }

    public BondFixedColumnsHorizontalScrollTableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
