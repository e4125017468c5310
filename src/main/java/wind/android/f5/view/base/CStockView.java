package wind.android.f5.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ThreadUtils;
import com.selmetix.bondf5impl.ui.view.bond.BondF5QuotesView;
import com.selmetix.f5.bottom.F5BottomTabView;
import com.selmetix.f5.common.F5WindTypeCache;

import tt.SecTypeChecks;
import ui.bell.listview.DragRefreshListView;
import ui.listener.TouchEventListener;
import ui.wui.weight.ScrollStockTabView;
import windinfo.android.brimelin.R;

/**
 * The detail view of a security with a quote header (price, change, chart) above its content;
 * speedHeaderView is that header, null while the page shows none. Its content is the bottom tab
 * bar (F5BottomTabView) with the tabs of the security's kind, built once the code's type is
 * known (F5WindTypeCache; an unknown type gets the tabs of the other kinds), whose pages are
 * added with the view's fragment manager. A bond's tabs are those of its trading venue, and its
 * quotes (BondF5QuotesView, the quote header's "quotes" tab; the header itself, SpeedHeaderView,
 * is not in this build) show above them as the page's header.
 */
public class CStockView extends CBaseView implements TouchEventListener {
    public View speedHeaderView;
    public F5BottomTabView bottomTabView;
    /** The page's list, where its content is one (a fund's page); null otherwise. */
    public DragRefreshListView listView;
    /** The tab bar under the page's header whose tab the list's rows follow; null without one. */
    public ScrollStockTabView scrollTabBottomView;
    /** The height of the screen's title bar with the status bar, worked out on first use (0 before). */
    public int navigationBarHeight;
    /** The page's action for a double tap on its chart; none while null. */
    public View.OnClickListener listener;
    /** The kind of rows the bottom tab shows (1: news; -1: another kind). */
    public int infoType = -1;
    /** Whether the user has picked a bottom tab. */
    public boolean isStart;
    /** The security's type, as its code says. */
    public int secType;

    public CStockView(Context context) {
        super(context);
    }

    public CStockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        final String windCode = getWindCode();
        if (windCode == null || fragmentManager == null) {
            return;
        }
        F5WindTypeCache.getInstance().queryType(windCode, type -> ThreadUtils.runOnUiThread(() -> showBottomTabs(windCode, type)));
    }

    public DragRefreshListView getListView() {
        return listView;
    }

    /** Shows the page (after it was built again for another type). */
    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Asks for the page's data; the tabs of this view ask for their own as they open, so it asks
     * for nothing more.
     */
    public void sendRequest() {
    }

    /** The page came on show (isSelect: picked by the user); this view's tabs keep their own subscriptions. */
    public void sub(boolean isSelect) {
    }

    /** The page went out of sight; this view's tabs keep their own subscriptions. */
    public void unsub() {
    }

    /** The bottom part came back on show; this view's tab pages bring themselves up to date. */
    public void resumeBottom() {
    }

    /** The list scrolled its tab bar under the title bar; this view has no list, so nothing moves. */
    public void scrollTopBar() {
    }

    /** A tab of a bar of the page (the list's tab bars) was picked; this view's bar switches its own pages. */
    @Override
    public void touchEvent(View sender, MotionEvent event) {
    }

    /** Builds the bottom tab bar for the type, once; it opens on its first tab. */
    public void showBottomTabs(String windCode, int type) {
        if (bottomTabView != null || fragmentManager == null || fragmentManager.isDestroyed()) {
            return;
        }
        if (SecTypeChecks.isBondType(type) && speedHeaderView == null) {
            BondF5QuotesView quotes = new BondF5QuotesView(getContext());
            quotes.getLifeViewUtil().setWindCode(windCode);
            speedHeaderView = quotes;
            addView(quotes, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        bottomTabView = (F5BottomTabView) LayoutInflater.from(getContext()).inflate(bottomTabsLayout(windCode, type), this, false);
        addView(bottomTabView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bottomTabView.setup(windCode, type, fragmentManager);
    }

    /**
     * The layout of the bar for a security of the type; a bond's by its venue, from its code's
     * market: interbank (.IB), Shanghai (.SH), Shenzhen (.SZ) or Beijing (.BJ; the other markets
     * too).
     */
    public static int bottomTabsLayout(String windCode, int type) {
        if (!SecTypeChecks.isBondType(type)) {
            return bottomTabsLayout(type);
        }
        String code = windCode == null ? "" : windCode.toUpperCase(java.util.Locale.ROOT);
        if (code.endsWith(".IB")) {
            return R.layout.layout_f5_bottom_tabs_bond_bank;
        }
        if (code.endsWith(".SH")) {
            return R.layout.layout_f5_bottom_tabs_bond_sh;
        }
        if (code.endsWith(".SZ")) {
            return R.layout.layout_f5_bottom_tabs_bond_sz;
        }
        return R.layout.layout_f5_bottom_tabs_bond_bj;
    }

    /** The layout of the bar (with its tab keys) for a security of the type. */
    public static int bottomTabsLayout(int type) {
        if (SecTypeChecks.isIndex(type) || SecTypeChecks.isGlobalIndex(type)) {
            return R.layout.layout_f5_bottom_tabs_index;
        }
        if (SecTypeChecks.isCommodityFuture(type) || SecTypeChecks.isCommoditySpot(type)) {
            return R.layout.layout_f5_bottom_tabs_commodity;
        }
        if (SecTypeChecks.isCompanyType(type) || SecTypeChecks.isOverseasMarket(type)) {
            return R.layout.layout_f5_bottom_tabs_stock;
        }
        return R.layout.layout_f5_bottom_tabs_other;
    }
}
