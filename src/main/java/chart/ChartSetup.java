package chart;

/**
 * The charts' start-up set-up, which the app's config runs once the app has started.
 */
public final class ChartSetup {
    private ChartSetup() {
    }

    public static void init() {
        AxisTextLabels.init();
    }
}
