package windinfo.android.bussiness.stockFundMarket.model;

/**
 * One row of the bond outstanding distribution: a bond category with its number of bonds, its
 * outstanding face value and that value's share of the total.
 */
public class BondStockDistributionModel {
    /** 1 for a heading or total row, 2 for a sub-category row. */
    private int textSizeType;
    private String name;
    private int bondNumber;
    private double surfaceTotal;
    private double surfaceTotalRatio;

    public int getTextSizeType() {
        return textSizeType;
    }

    public void setTextSizeType(int textSizeType) {
        this.textSizeType = textSizeType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBondNumber() {
        return bondNumber;
    }

    public void setBondNumber(int bondNumber) {
        this.bondNumber = bondNumber;
    }

    public double getSurfaceTotal() {
        return surfaceTotal;
    }

    public void setSurfaceTotal(double surfaceTotal) {
        this.surfaceTotal = surfaceTotal;
    }

    public double getSurfaceTotalRatio() {
        return surfaceTotalRatio;
    }

    public void setSurfaceTotalRatio(double surfaceTotalRatio) {
        this.surfaceTotalRatio = surfaceTotalRatio;
    }
}
