/*
 * Builds a bottom toolbar for one security code, choosing a layout and manager class from the
 * code's numeric type and, in some branches, its type name or the code itself. It then forwards
 * share clicks and lifecycle events to the managers it built. createToolBar stores the view in
 * toolBarView and the manager in that kind's field; the other methods act only on those fields, so
 * they do nothing before it runs. A touch listener reaches a manager only if it is set before that
 * manager is created. Every overridden method but isAvailable catches and logs any Throwable under
 * one fixed tag.
 */
package toolbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.auto.service.AutoService;
import com.selmetix.log.log1.Logger;

import app.f9.api.BottomToolBarFactory;

import app.ids.LayoutRes2;
import app.ids.ViewIds;

import security.FundCodeUtil;
import security.SecTypeChecks;

import ui.listener.TouchEventListener;

import features.NewsFeatureHelper;

import index.BondIndexChecker;

import wind.android.f9.util.F5ViewPagerData;

import windinfo.android.bussiness.f5.tools.ToolBarManagerFundOld;
import windinfo.android.bussiness.f5.tools.ToolBarManagerHS;
import windinfo.android.bussiness.f5.tools.FundToolBarManager;
import windinfo.android.bussiness.f5.tools.FundToolBarManager2;
import windinfo.android.bussiness.f5.tools.StockIndexToolbar;
import windinfo.android.bussiness.f5.tools.ToolbarManager;
import windinfo.android.bussiness.f5.tools.ToolbarManagerBond;
import windinfo.android.bussiness.f5.tools.ToolbarManagerBondOther;
import windinfo.android.bussiness.f5.tools.ToolbarManagerFarm;

/**
 * AutoService lists this class under META-INF/services, so a java.util.ServiceLoader lookup of
 * BottomToolBarFactory can find it.
 */
@AutoService(BottomToolBarFactory.class)
public class BottomToolBarFactoryImpl implements BottomToolBarFactory {

    /**
     * There is one field per toolbar kind. A createToolBar call replaces only the field of the
     * branch it takes; fields set by earlier calls keep their managers, and onPause and onStop
     * still call into them.
     */
    public ToolBarManagerHS toolBarManager;
    /**
     * Set only by the futures branch, despite its FundToolBarManager type.
     */
    public FundToolBarManager futuresToolBar;
    public ToolBarManagerFundOld fundToolBar;
    public FundToolBarManager2 fundNewToolBar;
    public ToolbarManagerFarm farmToolBar;
    public ToolbarManagerBond bondToolBar;
    public ToolbarManagerBondOther bondOtherToolBar;
    public ToolbarManager primaryToolBar;
    public StockIndexToolbar secondaryToolBar;
    /**
     * Last view built by createToolBar; clickShareButton searches it. onDestroy clears it but
     * release does not, and a createToolBar that throws after inflating leaves it pointing at a
     * view that was never returned.
     */
    public View toolBarView = null;

    /**
     * Code from the most recent createToolBar call; starts as an empty string.
     */
    public String code = "";
    /**
     * Copied into a manager only when that manager is created, so changing it later does not reach
     * managers already built.
     */
    public TouchEventListener touchListener;

    /**
     * Branches are tested top to bottom and the first match wins, so a type passing several checks
     * gets the earliest branch's layout. Each branch sets toolBarView and one manager field, and
     * passes on the listener if one is set.
     */
    @Override
    public View createToolBar(Context context, boolean InitTips, String stockCode) {
        try {
            code = stockCode;

            // Example: an index type with code "CNYR.CNI" fails the index branch and falls to the
            // bond, fund, farm and futures tests, ending on the generic toolbar if none match.
            int windCodeType = FundCodeUtil.getSecType(code);
            if (SecTypeChecks.isStockType(windCodeType) || SecTypeChecks.isShareType(windCodeType) || SecTypeChecks.isEquityType(windCodeType) || SecTypeChecks.isListedType(windCodeType)) {
                toolBarView = View.inflate(context, LayoutRes2.speed_tool_bar_hs, null);
                // The previous HS manager is released before being replaced. The fund branches
                // only dismiss the old manager's popup, and the other branches overwrite their
                // field with no cleanup.
                if (toolBarManager != null) {
                    toolBarManager.release();
                }
                toolBarManager = new ToolBarManagerHS((ViewGroup) toolBarView, code);
                new StringBuilder().append("新建toolBarManagerHS=").append(toolBarManager);
                if (touchListener != null) {
                    toolBarManager.touchListener = touchListener;
                }
            } else if (SecTypeChecks.isIndexType(windCodeType) && !code.equals("CNYR.CNI") && !code.equals("CNYX.CNI")) {
                // US indexes use their own layout but the same ToolbarManager class as the generic
                // toolbar, so the manager lands in primaryToolBar.
                if (BondIndexChecker.isUsIndex(code)) {
                    toolBarView = View.inflate(context, LayoutRes2.speed_tool_bar_index_us, null);
                    primaryToolBar = new ToolbarManager((ViewGroup) toolBarView, code);
                    if (touchListener != null) {
                        primaryToolBar.touchListener = touchListener;
                    }
                } else {
                    toolBarView = View.inflate(context, LayoutRes2.speed_tool_bar_index, null);
                    secondaryToolBar = new StockIndexToolbar((ViewGroup) toolBarView, code);
                    if (touchListener != null) {
                        secondaryToolBar.touchListener = touchListener;
                    }
                }
            } else if (SecTypeChecks.isBondType(windCodeType)) {
                // The full bond toolbar is chosen when any of three tests holds: a type name
                // listed in isSpecialBusiness, a bank product type, or a structured type name.
                // Every other bond gets the bond_other layout.
                if (isSpecialBusiness(code) || SecTypeChecks.isBankProductType(windCodeType) || SecTypeChecks.isStructuredTypeName(FundCodeUtil.getSecTypeName(code))) {
                    toolBarView = View.inflate(context, LayoutRes2.speed_tool_bar_bond, null);
                    bondToolBar = new ToolbarManagerBond((ViewGroup) toolBarView, code);
                    if (touchListener != null) {
                        bondToolBar.touchListener = touchListener;
                    }
                } else {
                    toolBarView = View.inflate(context, LayoutRes2.speed_tool_bar_bond_other, null);
                    bondOtherToolBar = new ToolbarManagerBondOther((ViewGroup) toolBarView, code);
                    if (touchListener != null) {
                        bondOtherToolBar.touchListener = touchListener;
                    }
                }
            } else if (SecTypeChecks.isFundType(windCodeType)) {
                // The new fund toolbar needs both the feature flag and an open fund type; with the
                // flag off, open funds fall to the checks below.
                if (NewsFeatureHelper.isNewFundToolBarEnabled() && SecTypeChecks.isOpenFundType(windCodeType)) {
                    toolBarView = View.inflate(context, LayoutRes2.speed_tool_bar_fund_new, null);
                    if (fundNewToolBar != null) fundNewToolBar.dismissMorePopWindow();
                    fundNewToolBar = new FundToolBarManager2((ViewGroup) toolBarView, code);
                    if (touchListener != null) {
                        fundNewToolBar.touchListener = touchListener;
                    }
                } else if (!SecTypeChecks.isLegacyFundType(windCodeType) && 43 != windCodeType && 45 != windCodeType) {
                    // Exchange funds get the generic layout and ToolbarManager. The remaining
                    // funds get the new fund toolbar, the same as the flagged branch above.
                    if (SecTypeChecks.isExchangeFundType(windCodeType)) {
                        toolBarView = View.inflate(context, LayoutRes2.speed_tool_bar, null);
                        primaryToolBar = new ToolbarManager((ViewGroup) toolBarView, code);
                        if (touchListener != null) {
                            primaryToolBar.touchListener = touchListener;
                        }
                    } else {
                        toolBarView = View.inflate(context, LayoutRes2.speed_tool_bar_fund_new, null);
                        if (fundNewToolBar != null) fundNewToolBar.dismissMorePopWindow();
                        fundNewToolBar = new FundToolBarManager2((ViewGroup) toolBarView, code);
                        if (touchListener != null) {
                            fundNewToolBar.touchListener = touchListener;
                        }
                    }
                } else {
                    toolBarView = View.inflate(context, LayoutRes2.speed_tool_bar_fund, null);
                    if (fundToolBar != null) fundToolBar.dismissMorePopWindow();
                    fundToolBar = new ToolBarManagerFundOld((ViewGroup) toolBarView, code);
                    if (touchListener != null) {
                        // The old manager's listener field is named touchEventListener, unlike
                        // touchListener on the other managers.
                        fundToolBar.touchEventListener = touchListener;
                    }
                }
            } else if ((windCodeType == 12 || windCodeType == 25) && F5ViewPagerData.isFarmCode(code)) {
                toolBarView = View.inflate(context, LayoutRes2.speed_tool_bar_farm, null);
                farmToolBar = new ToolbarManagerFarm((ViewGroup) toolBarView, code);
                if (touchListener != null) {
                    farmToolBar.touchListener = touchListener;
                }
            } else if (SecTypeChecks.isFuturesType(windCodeType)) {
                // Futures reuse the old fund layout but are driven by FundToolBarManager, stored
                // in futuresToolBar.
                toolBarView = View.inflate(context, LayoutRes2.speed_tool_bar_fund, null);
                futuresToolBar = new FundToolBarManager((ViewGroup) toolBarView, code);
                if (touchListener != null) {
                    futuresToolBar.touchListener = touchListener;
                }
            } else {
                toolBarView = View.inflate(context, LayoutRes2.speed_tool_bar, null);
                primaryToolBar = new ToolbarManager((ViewGroup) toolBarView, code);
                if (touchListener != null) {
                    primaryToolBar.touchListener = touchListener;
                }
            }
            return toolBarView;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.BottomToolBarFactoryImpl", throwable);
            return null;
        }
    }

    /**
     * Clicks the first share view it finds, trying the fund share, then the generic share, then
     * the other fund share. If none is found, or there is no toolbar, nothing happens. Each id is
     * looked up twice, once to test and once to click.
     */
    @Override
    public void clickShareButton() {
        try {
            if (toolBarView != null) {
                if (toolBarView.findViewById(ViewIds.layout_share_fund) != null) {//基金分享按钮
                    toolBarView.findViewById(ViewIds.layout_share_fund).performClick();
                } else if (toolBarView.findViewById(ViewIds.tool_bar_share_layout) != null) {//分享按钮
                    toolBarView.findViewById(ViewIds.tool_bar_share_layout).performClick();
                } else if (toolBarView.findViewById(ViewIds.layout_fund_share) != null) {
                    toolBarView.findViewById(ViewIds.layout_fund_share).performClick();//分享按钮
                }
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.BottomToolBarFactoryImpl", throwable);
        }
    }

    @Override
    public boolean isAvailable() {
        // Always reports the factory as usable.
        return true;
    }

    /**
     * 判断代码的类型名称是否为指定的几类债券
     */
    public boolean isSpecialBusiness(String fundCode) {
        try {
            String fundType = FundCodeUtil.getSecTypeName(fundCode);
            // A missing type name counts as not special. Otherwise the name must exactly equal one
            // of seven fixed names.
            if (fundType == null) return false;
            return fundType.equals("同业存单") || fundType.equals("金融债") || fundType.equals("企业债")
                    || fundType.equals("公司债") || fundType.equals("中期票据")
                    || fundType.equals("短期融资券")
                    || fundType.equals("定向工具");
        } catch (Throwable throwable) {
            // A failed lookup is logged and treated as not special.
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.BottomToolBarFactoryImpl", throwable);
        }
        return false;
    }

    /**
     * Releases the HS manager and dismisses both fund managers' popups, then clears only
     * toolBarManager and toolBarView. The other manager fields stay set, so later onPause and
     * onStop calls still reach them, while clickShareButton and onResume no longer do anything.
     */
    @Override
    public void onDestroy() {
        try {
            if (toolBarManager != null) {
                toolBarManager.release();
            }
            if (fundToolBar != null) {
                fundToolBar.dismissMorePopWindow();
            }
            if (fundNewToolBar != null) {
                fundNewToolBar.dismissMorePopWindow();
            }
            toolBarManager = null;
            toolBarView = null;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.BottomToolBarFactoryImpl", throwable);
        }
    }

    /**
     * Only the HS manager is refreshed on resume: first its watchlist state, then its quote
     * subscription.
     */
    @Override
    public void onResume() {
        try {
            if (toolBarManager != null) {
                toolBarManager.updateWatchlistState();
                toolBarManager.refreshQuoteSubscription();
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.BottomToolBarFactoryImpl", throwable);
        }
    }

    /**
     * Calls one method on each non-null manager field, in a fixed order. Because earlier managers
     * are not cleared when a new toolbar is built, several may be called in one pass. A single try
     * wraps them all, so a throw from one manager skips every manager after it.
     */
    @Override
    public void onPause() {
        try {
            if (primaryToolBar != null) {
                primaryToolBar.handleAddSelf();
            }
            if (toolBarManager != null) {
                toolBarManager.addToWatchlistClick();
            }
            if (secondaryToolBar != null) {
                secondaryToolBar.handleAddSelf();
            }
            if (bondToolBar != null) {
                bondToolBar.onWatchlistToggle();
            }
            if (bondOtherToolBar != null) {
                bondOtherToolBar.toggleWatchlist();
            }
            if (farmToolBar != null) {
                farmToolBar.refreshWatchlist();
            }
            if (fundNewToolBar != null) {
                fundNewToolBar.onWatchlistToggle();
            }
            if (fundToolBar != null) {
                fundToolBar.toggleWatchlist();
            }
            if (futuresToolBar != null) {
                futuresToolBar.addToWatchlist();
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.BottomToolBarFactoryImpl", throwable);
        }
    }

    /**
     * Same pattern as onPause with a different method per manager, and the same rule that one
     * throw skips the rest.
     */
    @Override
    public void onStop() {
        try {
            if (primaryToolBar != null) {
                primaryToolBar.openWatchlistEdit();
            }
            if (toolBarManager != null) {
                toolBarManager.removeFromWatchlist();
            }
            if (secondaryToolBar != null) {
                secondaryToolBar.openWatchlistEdit();
            }
            if (bondToolBar != null) {
                bondToolBar.refreshWatchlistState();
            }
            if (bondOtherToolBar != null) {
                bondOtherToolBar.syncWatchlistState();
            }
            if (farmToolBar != null) {
                farmToolBar.removeFromWatchlist();
            }
            if (fundNewToolBar != null) {
                fundNewToolBar.removeFromWatchlist();
            }
            if (fundToolBar != null) {
                fundToolBar.removeFromWatchlist();
            }
            if (futuresToolBar != null) {
                futuresToolBar.removeWatchlistIfAdded();
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.BottomToolBarFactoryImpl", throwable);
        }
    }

    /**
     * Only stores the listener; toolbars built earlier keep whatever listener they got at
     * creation.
     */
    @Override
    public void setTouchEventListener(TouchEventListener listener) {
        try {
            touchListener = listener;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.BottomToolBarFactoryImpl", throwable);
        }
    }

    /**
     * Releases and dismisses like onDestroy, but clears primaryToolBar, bondToolBar,
     * bondOtherToolBar and farmToolBar instead. toolBarManager, secondaryToolBar, both fund
     * managers, futuresToolBar and toolBarView stay set.
     */
    @Override
    public void release() {
        try {
            if (toolBarManager != null) {
                toolBarManager.release();
            }
            if (fundToolBar != null) {
                fundToolBar.dismissMorePopWindow();
            }
            if (fundNewToolBar != null) {
                fundNewToolBar.dismissMorePopWindow();
            }
            primaryToolBar = null;
            bondToolBar = null;
            bondOtherToolBar = null;
            farmToolBar = null;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.BottomToolBarFactoryImpl", throwable);
        }
    }
}
