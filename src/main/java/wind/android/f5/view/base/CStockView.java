package wind.android.f5.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ThreadUtils;
import com.selmetix.bondf5impl.ui.view.bond.BondF5QuotesView;
import com.selmetix.f5.bottom.F5BottomTabView;
import com.selmetix.f5.common.F5WindTypeCache;

import tt.SecTypeChecks;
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
public class CStockView extends CBaseView {
    public View speedHeaderView;
    public F5BottomTabView bottomTabView;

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
