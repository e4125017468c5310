package wind.android.f5.view.element.kline;

/**
 * The one drawing helper the chart elements share (BaseHelp.drawHelp).
 */
public class DrawHelp {
    private static final DrawHelp INSTANCE = new DrawHelp();

    private DrawHelp() {
    }

    public static DrawHelp getInstance() {
        return INSTANCE;
    }
}
