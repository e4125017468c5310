package windinfo.android.bussiness.home.sshk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import wind.android.f9.view.base.FinancingTrendData;
import wind.android.f9.view.base.UIFinancingTrendView;

/**
 * The SSHK card's chart: the trend chart (UIFinancingTrendView) of its series, the Shanghai one
 * red and the Shenzhen one blue, from the oldest day at the left to the newest at the right. A tap
 * calls clickListener.
 */
public class SSHKtrendView extends UIFinancingTrendView {
    private static final int[] LINE_COLORS = {Color.rgb(0xE8, 0x3A, 0x3A), Color.rgb(0x2D, 0x7C, 0xF6)};

    public View.OnClickListener clickListener;

    public SSHKtrendView(Context context) {
        this(context, null);
    }

    public SSHKtrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int lineColor(int index, FinancingTrendData data) {
        return LINE_COLORS[index % LINE_COLORS.length];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && clickListener != null) {
            clickListener.onClick(this);
        }
        return true;
    }
}
