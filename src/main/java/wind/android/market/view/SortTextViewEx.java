package wind.android.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;

/**
 * A sortable column header of the limit-up lists, built in code: a SortTextView whose label colour
 * is given as a colour value and whose label can stand in the middle of the cell.
 */
public class SortTextViewEx extends SortTextView {

    public SortTextViewEx(Context context) {
        super(context);
    }

    public SortTextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextColorInt(int color) {
        if (label != null) {
            label.setTextColor(color);
        }
    }

    /** The label's size in sp. */
    public void setTextSize(int size) {
        setTextSize((float) size);
    }

    /** Puts the label (with its arrow beside it) in the middle of the cell, or back to its layout place. */
    public void setCenter(boolean center) {
        if (mainView != null) {
            setGravity(center ? Gravity.CENTER : Gravity.NO_GRAVITY);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainView.getLayoutParams();
            if (params != null) {
                if (center) {
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                } else {
                    params.removeRule(RelativeLayout.CENTER_IN_PARENT);
                }
                mainView.setLayoutParams(params);
            }
        }
    }
}
