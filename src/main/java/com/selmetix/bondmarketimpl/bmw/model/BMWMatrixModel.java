package com.selmetix.bondmarketimpl.bmw.model;

/**
 * One cell of the bond market watch's matrix: its place in the matrix (column by column, a column's
 * rows in turn), the top bond of that cell and the values shown for it. A cell without a bond (a
 * placeholder) has only its place.
 */
public class BMWMatrixModel {
    private final int position;
    private String windCode;
    private String price;
    private String change;
    private String valueBias;
    private boolean noPermission;

    public BMWMatrixModel(int position) {
        this.position = position;
    }

    public BMWMatrixModel(int position, String windCode, String price, String change, String valueBias,
            boolean noPermission) {
        this.position = position;
        this.windCode = windCode;
        this.price = price;
        this.change = change;
        this.valueBias = valueBias;
        this.noPermission = noPermission;
    }

    public int getPosition() {
        return position;
    }

    public String getWindCode() {
        return windCode;
    }

    public String getPrice() {
        return price;
    }

    public String getChange() {
        return change;
    }

    /** The deviation from the valuation, shown in place of the change where the board asks for it. */
    public String getValueBias() {
        return valueBias;
    }

    public boolean isNoPermission() {
        return noPermission;
    }
}
