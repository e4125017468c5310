/*
 * Grid view that measures itself at the full height of all its rows instead of a height limited by
 * its parent, so it never needs to scroll its own content.
 */
package windinfo.android.bussiness.wfc.money.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.selmetix.log.log1.Logger;

public class PlanGridView extends GridView {

    public PlanGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PlanGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlanGridView(Context context) {
        super(context);
    }

    @Override

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // Measure with the largest possible height so every row is shown
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                    Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(PlanGridView.class.getCanonicalName(), e);
        }

    }

}
