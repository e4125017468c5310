package table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The content of a data platform table: its column names and its rows of cells. A cell outside
 * the table, or under a column the table does not have, is null.
 */
public class BottomOperateAdapter {
    private final List<String> columns;
    private final List<List<TableCell>> rows;

    public BottomOperateAdapter() {
        this(Collections.<String>emptyList(), Collections.<List<TableCell>>emptyList());
    }

    public BottomOperateAdapter(List<String> columns, List<List<TableCell>> rows) {
        this.columns = new ArrayList<>(columns);
        this.rows = new ArrayList<>(rows);
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return columns.size();
    }

    /** The row count, under the name the Kotlin callers use. */
    public int rowCount() {
        return getRowCount();
    }

    /** The column count, under the name the Kotlin callers use. */
    public int columnCount() {
        return getColumnCount();
    }

    public List<String> getColumns() {
        return Collections.unmodifiableList(columns);
    }

    public TableCell getCell(int row, int column) {
        if (row < 0 || row >= rows.size()) {
            return null;
        }
        List<TableCell> cells = rows.get(row);
        return column < 0 || column >= cells.size() ? null : cells.get(column);
    }

    /** The cell of row under the column named column (names compared ignoring case). */
    public TableCell getCell(int row, String column) {
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).equalsIgnoreCase(column)) {
                return getCell(row, i);
            }
        }
        return null;
    }

    /** The value of the cell of row under the column named column; null when there is none. */
    public Object getValue(int row, String column) {
        TableCell cell = getCell(row, column);
        return cell == null ? null : cell.getValue();
    }
}
