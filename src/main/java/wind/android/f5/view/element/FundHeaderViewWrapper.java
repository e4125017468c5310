package wind.android.f5.view.element;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetix.base.cache.F5Session;

/**
 * The header above a fund's trend chart. Type 0 is the net value header that carries the adjust
 * type switch (showAdjustType); type 1 the plain header of the day's estimate. A tap on the switch
 * moves the funds' adjust type (F5Session, kind 1) on to the next one and tells the selection
 * listener.
 */
public class FundHeaderViewWrapper extends LinearLayout {
    /** The adjust type names, by type (0: none, 1: forward, 2: backward). */
    public static final String[] ADJUST_TYPES = {"不复权", "前复权", "后复权"};

    public int type;
    private final LinearLayout headerView;
    private final TextView adjustView;
    private View.OnClickListener selectionListener;

    public FundHeaderViewWrapper(Context context) {
        this(context, null);
    }

    public FundHeaderViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerView = new LinearLayout(context);
        headerView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        adjustView = new TextView(context);
        adjustView.setTextSize(12);
        adjustView.setOnClickListener(v -> {
            int next = (F5Session.getInstance().getAdjustType(1) + 1) % ADJUST_TYPES.length;
            F5Session.getInstance().setAdjustType(1, next);
            setAdjustType(next);
            if (selectionListener != null) {
                selectionListener.onClick(v);
            }
        });
        headerView.addView(adjustView);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setAdjustType(F5Session.getInstance().getAdjustType(1));
    }

    public void setType(int type) {
        this.type = type;
        showAdjustType(type == 0);
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setAdjustType(int adjustType) {
        adjustView.setText(ADJUST_TYPES[Math.floorMod(adjustType, ADJUST_TYPES.length)]);
    }

    public void setSelectionListener(View.OnClickListener listener) {
        selectionListener = listener;
    }

    public void showAdjustType(boolean show) {
        adjustView.setVisibility(show ? VISIBLE : GONE);
    }
}
