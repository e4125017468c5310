package f5res;

import windinfo.android.brimelin.R;

/** Layout ids of the F5 speed pages, from R. */
public final class SpeedPages {
    public static final int speed_fund_view = R.layout.speed_fund_view;

    private SpeedPages() {
    }
}
