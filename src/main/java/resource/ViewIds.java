package resource;

/**
 * View ids of the watch-list pages, from app.ids.ViewIds.
 */
public final class ViewIds {
    public static final int add_next_txt = app.ids.ViewIds.add_next_txt;
    public static final int click_to_self_btn = app.ids.ViewIds.click_to_self_btn;
    public static final int f6_daily_briefing = app.ids.ViewIds.f6_daily_briefing;
    public static final int recommend_self_stock_fl = app.ids.ViewIds.recommend_self_stock_fl;
    public static final int recommend_stock_gv = app.ids.ViewIds.recommend_stock_gv;
    public static final int refresh = app.ids.ViewIds.refresh;
    public static final int scrollTabBottomView = app.ids.ViewIds.scrollTabBottomView;
    public static final int viewPager_optional = app.ids.ViewIds.viewPager_optional;

    private ViewIds() {
    }
}
