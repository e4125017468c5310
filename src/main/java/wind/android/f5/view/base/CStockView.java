package wind.android.f5.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The detail view of a security with a quote header (price, change, chart) above its content;
 * speedHeaderView is that header, null while the page shows none.
 */
public class CStockView extends CBaseView {
    public View speedHeaderView;

    public CStockView(Context context) {
        super(context);
    }

    public CStockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
