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

    public void setName(String name) {
        this.name = name;
    }

    public void setColor(int color) {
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

    /**
     * The values as numbers, or as their texts (a text that is no number gives a null value, as a
     * missing one); a list of numbers is kept as it is.
     */
    @SuppressWarnings("unchecked")
    public void setDataList(List<?> dataList) {
        boolean numbers = true;
        if (dataList != null) {
            for (Object value : dataList) {
                numbers &= value == null || value instanceof Double;
            }
        }
        if (numbers) {
            this.dataList = (List<Double>) dataList;
            return;
        }
        List<Double> values = new ArrayList<>();
        for (Object value : dataList) {
            Double number = null;
            if (value instanceof Number) {
                number = ((Number) value).doubleValue();
            } else if (value != null) {
                try {
                    number = Double.valueOf(value.toString().trim());
                } catch (NumberFormatException e) {
                    number = null;
                }
            }
            values.add(number);
        }
        this.dataList = values;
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
