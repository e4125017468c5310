package ui.wui.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import windinfo.android.brimelin.R;

/**
 * A sortable column header: each tap moves its status from 0 (unsorted) to 1 (descending, down
 * arrow), then 2 (ascending, up arrow), then back to 0, and tells the sort listener the new status.
 * A disabled header does not sort. The tap is taken in performClick, so a click listener that a
 * caller sets does not replace it.
 */
public class WindSortTextView extends AppCompatTextView {

    /** Told of each new status that a tap gives. */
    public interface OnSortListener {
        void onSortChanged(int status);
    }

    private int status;
    private OnSortListener sortListener;

    public WindSortTextView(Context context) {
        super(context);
    }

    public WindSortTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSortListener(OnSortListener listener) {
        this.sortListener = listener;
    }

    public int getStatus() {
        return status;
    }

    /** Sets the status (0, 1 or 2) and its arrow, without telling the listener. */
    public void setStatus(int status) {
        this.status = status;
        int arrow = status == 1 ? R.drawable.wfc_arrowdown : status == 2 ? R.drawable.wfc_arrowup : 0;
        setCompoundDrawablesWithIntrinsicBounds(0, 0, arrow, 0);
    }

    @Override
    public boolean performClick() {
        if (isEnabled()) {
            setStatus((status + 1) % 3);
            if (sortListener != null) {
                sortListener.onSortChanged(status);
            }
        }
        return super.performClick();
    }
}
