package wind.android.f5.view.fund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import wind.android.f9.view.base.FinancingTrendData;

/**
 * The frame of a fund's performance lines (the fund's and its compared index's, FinancingTrendData):
 * it keeps the last lines given and says "暂无数据" (no data) while it has none.
 */
public class FundPerformTrendView extends FrameLayout {
    private final TextView emptyView;
    private final List<FinancingTrendData> data = new ArrayList<>();
    private boolean hasData;

    public FundPerformTrendView(Context context) {
        this(context, null);
    }

    public FundPerformTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyView = new TextView(context);
        emptyView.setText("暂无数据");
        emptyView.setGravity(Gravity.CENTER);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setHasData(false);
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
        emptyView.setVisibility(hasData ? GONE : VISIBLE);
    }

    /** The lines shown; null or empty: none. */
    public void setData(List<FinancingTrendData> lines) {
        data.clear();
        if (lines != null) {
            data.addAll(lines);
        }
    }
}
