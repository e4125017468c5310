package windinfo.android.bussiness.home.hotstock.view;

import android.content.Context;
import android.util.AttributeSet;

import wind.android.market.view.FixGridView;

/**
 * A grid of stock cells for the home page's cards. The cards sit in the page's scrolling column,
 * so the grid does not scroll itself: it is as tall as all its rows (FixGridView).
 */
public class HotStockGridView extends FixGridView {

    public HotStockGridView(Context context) {
        super(context);
    }

    public HotStockGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotStockGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
