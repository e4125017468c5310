package edb;

import java.util.ArrayList;
import java.util.List;

/**
 * One EDB reply table: its column keys (xValues; the indicator codes), and its rows of cell texts
 * (a cell is null where the indicator has no value).
 */
public class EdbResultItem {
    private List<String> xValues = new ArrayList<>();
    private List<List<String>> rows = new ArrayList<>();

    public List<String> getXValues() {
        return xValues;
    }

    public void setXValues(List<String> xValues) {
        this.xValues = xValues == null ? new ArrayList<>() : xValues;
    }

    public List<List<String>> getRows() {
        return rows;
    }

    public void setRows(List<List<String>> rows) {
        this.rows = rows == null ? new ArrayList<>() : rows;
    }
}
