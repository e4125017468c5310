package ui.wui.report.config;

import android.view.View;

import java.util.List;

/**
 * Hears a tap on a report table's row: the view tapped, the row's cells, the row's index and the
 * index of the tapped cell among those cells.
 */
public interface OnItemClickListener {
    void onItemClick(View view, List<?> cells, int rowIndex, int columnIndex);
}
