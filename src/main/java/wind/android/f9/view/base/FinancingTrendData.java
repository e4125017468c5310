package wind.android.f9.view.base;

import java.util.ArrayList;
import java.util.List;

/**
 * One series of a trend chart: its name and colour, and the values (dataList) that belong to the
 * dates or labels of rowList, one to one. A value may be null where the source has none.
 */
public class FinancingTrendData {
    private String name;
    private int color;
    private List<String> rowList = new ArrayList<>();
    private List<Double> dataList = new ArrayList<>();
    private int type;

    public FinancingTrendData() {
    }

    public FinancingTrendData(String name) {
        this.name = name;
    }

    public FinancingTrendData(String name, int color) {
        this.name = name;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }

    public List<String> getRowList() {
        return rowList;
    }

    public void setRowList(List<String> rowList) {
        this.rowList = rowList;
    }

    public List<Double> getDataList() {
        return dataList;
    }

    public void setDataList(List<Double> dataList) {
        this.dataList = dataList;
    }

    /** The kind of line the series is drawn as (0 for the plain trend line). */
    public int getType() {
        return type;
    }

    /** The kind of line the series is drawn as (0 for the plain trend line). */
    public void setType(int type) {
        this.type = type;
    }
}
