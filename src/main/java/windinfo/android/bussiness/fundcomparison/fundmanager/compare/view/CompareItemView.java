package windinfo.android.bussiness.fundcomparison.fundmanager.compare.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One row of a fund comparison (the fund buy info rows of ViewFundBuyInfoBinding: purchase status,
 * purchase amount, purchase, management and custodian fees): the row's views, side by side, are
 * its children in the layout.
 */
public class CompareItemView extends LinearLayout {
    public CompareItemView(Context context) {
        this(context, null);
    }

    public CompareItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
