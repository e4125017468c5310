package windinfo.android.bussiness.home.sshk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import wind.android.f9.view.base.FinancingTrendData;
import wind.android.f9.view.base.UIFinancingTrendView;

/**
 * The SSHK card's chart: the multi-line trend chart with each series of setDataList in its
 * colour (the Shanghai one red, the Shenzhen one blue). A tap calls clickListener.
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
    public void setDataList(List<FinancingTrendData> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    list.get(i).setColor(LINE_COLORS[i % LINE_COLORS.length]);
                }
            }
        }
        super.setDataList(list);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && clickListener != null) {
            clickListener.onClick(this);
        }
        return true;
    }
}
