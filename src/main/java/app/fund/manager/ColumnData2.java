/*
 * Public-field holder describing one table column, with no behavior.
 */
package app.fund.manager;

/**
 * 用于表格列的数据
 */
public class ColumnData2 {
    public String code;
    public String title;
    public int kind;
    public int total;
    public int rank;
}
