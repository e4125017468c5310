package query;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import skydata.SkyResult;

/**
 * The answer of a data query: one table whose cells are read by row and column name, each as its
 * text and as a number (0 when the text is no number). Column names are matched without regard to
 * case, so getCell(0, "MATCH") reads a column named "match".
 */
public class QueryResult2 {
    public final Table table;

    public QueryResult2(List<String> columns, List<List<String>> rows) {
        this.table = new Table(columns, rows);
    }

    /** The table of a data query's answer (its columns by their index, each cell as text); null for none. */
    public static QueryResult2 of(SkyResult result) {
        if (result == null) {
            return null;
        }
        String[] columns = new String[result.columnIndex.size()];
        for (Map.Entry<String, Integer> column : result.columnIndex.entrySet()) {
            if (column.getValue() >= 0 && column.getValue() < columns.length) {
                columns[column.getValue()] = column.getKey();
            }
        }
        List<String> names = new ArrayList<>();
        for (String column : columns) {
            names.add(column == null ? "" : column);
        }
        List<List<String>> rows = new ArrayList<>();
        for (Object row : result.rows) {
            List<String> cells = new ArrayList<>();
            if (row instanceof List) {
                for (Object cell : (List<?>) row) {
                    cells.add(cell == null ? null : cell.toString());
                }
            }
            rows.add(cells);
        }
        return new QueryResult2(names, rows);
    }

    public static final class Table {
        private final Map<String, Integer> columnIndex = new HashMap<>();
        private final List<List<String>> rows;
        public final int rowCount;

        Table(List<String> columns, List<List<String>> rows) {
            for (int i = 0; columns != null && i < columns.size(); i++) {
                columnIndex.put(columns.get(i).toUpperCase(Locale.ROOT), i);
            }
            this.rows = rows == null ? Collections.<List<String>>emptyList() : new ArrayList<>(rows);
            this.rowCount = this.rows.size();
        }

        public int getRowCount() {
            return rowCount;
        }

        public boolean hasColumn(String column) {
            return columnIndex.containsKey(column.toUpperCase(Locale.ROOT));
        }

        /** The cell of a row under a column; an unknown column or a short row gives an empty cell. */
        public Cell getCell(int row, String column) {
            Integer index = columnIndex.get(column.toUpperCase(Locale.ROOT));
            List<String> cells = rows.get(row);
            return new Cell(index == null || index >= cells.size() ? null : cells.get(index));
        }

        /** The same as getCell. */
        public Cell getItem(int row, String column) {
            return getCell(row, column);
        }
    }

    public static final class Cell {
        public final String text;
        public final double value;

        Cell(String text) {
            this.text = text;
            double number = 0;
            if (text != null) {
                try {
                    number = Double.parseDouble(text.trim());
                } catch (NumberFormatException ignored) {
                    number = 0;
                }
            }
            this.value = number;
        }
    }
}
