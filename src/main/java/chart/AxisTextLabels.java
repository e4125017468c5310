package chart;

/**
 * Start-up hook of the charts' axis labels. The charts in this build need no preparation, so init
 * only marks the labels ready.
 */
public class AxisTextLabels {
    private static volatile boolean ready;

    public static void init() {
        ready = true;
    }
}
