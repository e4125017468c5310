package windinfo.android.bussiness.home.myreport;

import android.content.Context;

import windinfo.android.bussiness.home.base.HomeComponentView;

/**
 * Home card "33" (RemoteComponentUtils.createView): the hot research reports of the user's
 * followed list and of the user's peers (MyRppDynamicView), three of each, which the card keeps in
 * the cache between starts.
 */
public class MyRppDynamicComponentView extends HomeComponentView {
    /** The card's rows: as many of each list as the card shows, with the cache read and written. */
    private static final int PAGE_TYPE = 3;

    private final MyRppDynamicView rppView;

    public MyRppDynamicComponentView(Context context) {
        super(context);
        rppView = new MyRppDynamicView(context);
        addView(rppView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onRefresh() {
        rppView.loadData(PAGE_TYPE);
    }

    @Override
    public void updateTextColors() {
        rppView.setTheme(false);
    }
}
