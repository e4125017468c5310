package ui.chart.config;

/**
 * A histogram whose bars take their colour from their sign: colorPositive for a bar above zero,
 * colorNegative for one below (a zero bar, of no height, in colorPositive).
 */
public class ColorsHistogramConfig extends HistogramConfig {
    private int colorPositive = 0xFFE04B2D;
    private int colorNegative = 0xFF1AA34A;

    public ColorsHistogramConfig() {
        super(0xFFE04B2D);
    }

    public int getColorPositive() {
        return colorPositive;
    }

    public void setColorPositive(int colorPositive) {
        this.colorPositive = colorPositive;
    }

    public int getColorNegative() {
        return colorNegative;
    }

    public void setColorNegative(int colorNegative) {
        this.colorNegative = colorNegative;
    }
}
