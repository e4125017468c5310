package market.data;

/**
 * Plain holder of naming fields, a code, an integer type and a remark.
 */
public class AxisTextLabels {
    public String shortName;

    public String code;

    public String fullName;

    public String name;

    public int type;

    public String remark;

}
