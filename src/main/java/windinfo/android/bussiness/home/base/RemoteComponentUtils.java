/*
 * Builds home-screen component views from a string module id, hangs them in container layouts and
 * passes lifecycle calls on to them. attachComponent creates a ComponentLifecycle observing the
 * given Lifecycle and stores it on the layout under the ViewIds.tag key. It then asks createView
 * for a view and hands any result to addComponent. Later, startComponents and stopComponents find
 * that tag again through findLifecycle and call onStart or onStop on each recorded view, while the
 * observer itself passes on ON_RESUME and ON_PAUSE. Each static method, and each
 * ComponentLifecycle method except its constructor, catches Throwable and logs it through Logger
 * instead of throwing.
 */
package windinfo.android.bussiness.home.base;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.util.AppLanguageUtils;

import app.ids.ViewIds;

import java.util.ArrayList;
import java.util.List;

import app.config.ConfigStore;

import windinfo.android.bussiness.bond.bmw.BondMarketWatchView;
import windinfo.android.bussiness.bond.cbt.CreditBondTopicComponentView;
import windinfo.android.bussiness.bond.creditmarket.CreditWelmeVanComponentView;
import windinfo.android.bussiness.bond.news.BondImportantNewsComponentView;
import windinfo.android.bussiness.home.alert.AlertComponentView;
import windinfo.android.bussiness.home.bondcnex.BondCNEXComponentView;
import windinfo.android.bussiness.home.c50WindLive.WindLiveProxyComponent;
import windinfo.android.bussiness.home.c52InterestRateBondBidding.C52MainView;
import windinfo.android.bussiness.home.c53TBondBenchmark.C53TBondView;
import windinfo.android.bussiness.home.c54CreditBondBHMK.C54CreditBondBHMKView;
import windinfo.android.bussiness.home.c55TBondFutures.C55BondFuturesView;
import windinfo.android.bussiness.home.c58AbnormalBondTransaction.C58View;
import windinfo.android.bussiness.home.capitalmarket.view.CapitalMarketView;
import windinfo.android.bussiness.home.convertibleBond.view.ConvertibleBondView;
import windinfo.android.bussiness.home.dragon.View.CNMarketDragonView;
import windinfo.android.bussiness.home.dragon.View.DragonView;
import windinfo.android.bussiness.home.dragon.View.HKMarketDragonView;
import windinfo.android.bussiness.home.ecocalendarview.WelviNexView;
import windinfo.android.bussiness.home.esg.WindEsgView;
import windinfo.android.bussiness.home.fund.view.IndexWindFundsView;
import windinfo.android.bussiness.home.zentaVia.view.ZentaViaView;
import windinfo.android.bussiness.home.hot3cmeeting.view.Hot3CMeetingView;
import windinfo.android.bussiness.home.hotindustrialchain.view.HotIndustrialChainView;
import windinfo.android.bussiness.home.hotstock.view.HotStockView;
import windinfo.android.bussiness.home.indexInstitute.view.IndexInstituteView;
import windinfo.android.bussiness.home.irs.view.IRSMarketView;
import windinfo.android.bussiness.home.myPortfolio.MyPortfolioView;
import windinfo.android.bussiness.home.mybestplan.view.BestPlanView;
import windinfo.android.bussiness.home.mybond.view.MyBondView;
import windinfo.android.bussiness.home.myfile.view.MyFileWidgetView;
import windinfo.android.bussiness.home.myreport.MyRppDynamicComponentView;
import windinfo.android.bussiness.home.newbond.NewBondView;
import windinfo.android.bussiness.home.newstockcenter.view.NewStockCenterView;
import windinfo.android.bussiness.home.optional.view.OptionalMonitorView;
import windinfo.android.bussiness.home.performanceforecast.view.PerformanceForecastView;
import windinfo.android.bussiness.home.popularitybond.HotBondPopularityListView;
import windinfo.android.bussiness.home.sectortop.view.SectorTopView;
import windinfo.android.bussiness.home.shortElfMonitor.ShortElfMonitorView;
import windinfo.android.bussiness.home.sshk.SSHKstockViewEx;
import windinfo.android.bussiness.home.strengthAnalysis.StrengthAnalysisExView;
import windinfo.android.bussiness.home.thematicdata.view.ThematicDataView;
import windinfo.android.bussiness.home.ustreasurysecurities.view.UsBondView;
import windinfo.android.bussiness.home.view.FinancingDetailView;
import windinfo.android.bussiness.hstrademoney.view.HSTradeMoneyExView;
import windinfo.android.bussiness.riskmonitor.RiskTopView;
import windinfo.android.bussiness.setting.HotNewsView;
import windinfo.android.bussiness.setting.HotRearchView;

/**
 * Stateless helper; all per-layout state lives in the ComponentLifecycle stored as a view tag, so
 * a layout must go through attachComponent before startComponents or stopComponents can reach its
 * views.
 */
public class RemoteComponentUtils {

    /**
     * Wires one component into the layout; on failure the error is only logged, so callers cannot
     * tell whether a view was added.
     */
    public static void attachComponent(ViewGroup layout, Lifecycle lifecycle, String moduleType) {
        try {
            ComponentLifecycle componentLifecycle = new ComponentLifecycle(lifecycle);
            // The tag is set before any view is created, so a layout whose id yields no view still
            // carries a ComponentLifecycle with an empty list, and that observer stays registered
            // on the lifecycle.
            layout.setTag(ViewIds.tag, componentLifecycle);

            // The layout's context is cast to LifecycleOwner; a context that is not one throws
            // ClassCastException, which the catch below logs after the tag has already been set.
            HomeComponentView componentView = createView(moduleType, layout.getContext(), (LifecycleOwner) layout.getContext());
            if (componentView != null) {
                componentView.setGravity(Gravity.TOP);
                layout.addView(componentView);
                // The 20dp bottom padding is applied only when a view was actually added, so empty
                // slots take no extra space.
                layout.setPadding(0, 0, 0, SizeUtils.dp2px(20));
                // addComponent also calls onResume right away, so the new view is resumed without
                // waiting for the next ON_RESUME event.
                componentLifecycle.addComponent(componentView);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(RemoteComponentUtils.class.getName(), e);
        }
    }

    /**
     * Returns null for an unknown id, for "18", for "17" and "34" when the app language is not
     * Chinese, for "33" when the role check fails, and when a view constructor throws; a null
     * moduleType makes the string switch throw NullPointerException, which is caught, so null
     * comes back then too.
     */
    public static HomeComponentView createView(String moduleType, Context context, LifecycleOwner lifecycleOwner) {
        HomeComponentView componentView = null;

        try {
            // Module type ids map to home components; unknown ids yield no view
            switch (moduleType) {
                case "1":
                    componentView = new OptionalMonitorView(context);
                    break;
                case "2":
                    componentView = new HotNewsView(context);
                    break;
                case "3":
                    componentView = new HotRearchView(context);
                    break;
                case "4":
                    componentView = new HotStockView(context);
                    break;
                case "6":
                    componentView = new Hot3CMeetingView(context);
                    break;
                case "7":
                    componentView = new ThematicDataView(context);
                    break;
                case "8":
                    componentView = new NewStockCenterView(context);
                    break;
                case "9":
                    componentView = new DragonView(context);
                    break;
                case "10":
                    componentView = new WelviNexView(context);
                    break;
                case "11":
                    componentView = new SSHKstockViewEx(context);
                    break;
                case "12":
                    componentView = new FinancingDetailView(context);
                    break;
                case "15":
                    componentView = new MyPortfolioView(context);
                    break;
                case "16":
                    componentView = new MyFileWidgetView(context);
                    break;
                case "17":
                    // RiskTopView is only built for the Chinese language setting; otherwise
                    // componentView stays null and attachComponent adds nothing.
                    if (AppLanguageUtils.isChinese()) {
                        componentView = new RiskTopView(context, lifecycleOwner);
                    }
                    break;
                // Id "18" is matched on purpose but builds nothing, so it behaves like an unknown
                // id.
                case "18":
                    break;
                case "19":
                    componentView = new AlertComponentView(context);
                    break;
                case "21":
                    // Views that take lifecycleOwner receive the caller's owner, which in
                    // attachComponent is the layout's context cast to LifecycleOwner.
                    componentView = new ConvertibleBondView(context, lifecycleOwner);
                    break;
                case "23":
                    componentView = new ShortElfMonitorView(context);
                    break;
                case "24":
                    componentView = new BestPlanView(context);
                    break;
                case "26":
                    componentView = new CNMarketDragonView(context);
                    break;
                case "27":
                    componentView = new HKMarketDragonView(context);
                    break;
                case "28":
                    componentView = new StrengthAnalysisExView(context);
                    break;
                case "29":
                    componentView = new SectorTopView(context);
                    break;
                case "30":
                    componentView = new HSTradeMoneyExView(context);
                    break;
                case "31":
                    componentView = new HotIndustrialChainView(context);
                    break;
                case "32":
                    componentView = new NewBondView(context, lifecycleOwner);
                    break;
                case "33":
                    // Only shown when the stored role value for the current user is 1
                    String roleKey = "role_key" + SkyProcessor.getInstance().getUserId();
                    if (ConfigStore.getInstance().getInt(roleKey, -1) == 1) {
                        componentView = new MyRppDynamicComponentView(context);
                    }
                    break;
                case "34":
                    if (AppLanguageUtils.isChinese()) {
                        // Same language gate as id "17": non-Chinese settings return null for
                        // "34".
                        componentView = new IndexWindFundsView(context);
                    }
                    break;
                case "35":
                    componentView = new CapitalMarketView(context);
                    break;
                case "36":
                    componentView = new PerformanceForecastView(context);
                    break;
                case "40":
                    componentView = new WindEsgView(context);
                    break;
                case "46":
                    componentView = new HotBondPopularityListView(context);
                    break;
                case "48":
                    componentView = new MyBondView(context, lifecycleOwner);
                    break;
                case "49":
                    componentView = new IndexInstituteView(context);
                    break;
                case "50":
                    componentView = new WindLiveProxyComponent(context);
                    break;
                case "52":
                    componentView = new C52MainView(context);
                    break;
                case "53":
                    componentView = new C53TBondView(context);
                    break;
                case "54":
                    componentView = new C54CreditBondBHMKView(context);
                    break;
                case "55":
                    componentView = new C55BondFuturesView(context);
                    break;
                case "56":
                    componentView = new IRSMarketView(context);
                    break;
                case "57":
                    componentView = new UsBondView(context);
                    break;
                case "58":
                    componentView = new C58View(context);
                    break;
                case "59":
                    componentView = new ZentaViaView(context);
                    break;
                case "61":
                    componentView = new BondMarketWatchView(context, lifecycleOwner);
                    break;
                case "62":
                    componentView = new CreditBondTopicComponentView(context);
                    break;
                case "63":
                    componentView = new BondImportantNewsComponentView(context);
                    break;
                case "64":
                    componentView = new CreditWelmeVanComponentView(context);
                    break;
                case "65":
                    componentView = new BondCNEXComponentView(context, lifecycleOwner);
                    break;
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(RemoteComponentUtils.class.getName(), e);
        }

        return componentView;
    }


    /**
     * Calls onStart on the views of each layout in order, using the ComponentLifecycle that
     * attachComponent stored on it.
     */
    public static void startComponents(List<ViewGroup> layoutList) {
        try {
            for (ViewGroup layout : layoutList) {
                ComponentLifecycle componentLifecycle = findLifecycle(layout);
                if (componentLifecycle == null) {
                    // This returns rather than skipping: for layouts [A, B, C] where B has no tag,
                    // A's views start but B's and C's do not.
                    return;
                }
                // A throw here stops the loop for later layouts as well, because the catch
                // surrounds the whole loop.
                componentLifecycle.startViews();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(RemoteComponentUtils.class.getName(), e);
        }
    }

    /**
     * Mirror of startComponents that calls onStop, with the same early return on a layout that has
     * no tag.
     */
    public static void stopComponents(List<ViewGroup> layoutList) {
        try {
            for (ViewGroup layout : layoutList) {
                ComponentLifecycle componentLifecycle = findLifecycle(layout);
                if (componentLifecycle == null) {
                    // As in startComponents, one untagged layout ends processing of every layout
                    // after it in the list.
                    return;
                }
                componentLifecycle.stopViews();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(RemoteComponentUtils.class.getName(), e);
        }
    }

    /**
     * Returns null when the tag is absent or holds another type; a null layout throws
     * NullPointerException inside the try and also yields null.
     */
    @Nullable
    public static ComponentLifecycle findLifecycle(ViewGroup layout) {
        ComponentLifecycle componentLifecycle = null;
        try {
            Object tag = layout.getTag(ViewIds.tag);
            if (tag instanceof ComponentLifecycle) {
                componentLifecycle = (ComponentLifecycle) tag;
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(RemoteComponentUtils.class.getName(), e);
        }
        return componentLifecycle;
    }

    /**
     * Observer that owns the views attached to one layout: it passes on resume and pause from the
     * Lifecycle, while start and stop arrive only through startViews and stopViews.
     */
    public final static class ComponentLifecycle implements LifecycleEventObserver {
        /**
         * Views are kept in the order they were added; contains uses equals, so the same view
         * added twice is stored once.
         */
        public final ArrayList<HomeComponentView> components = new ArrayList<HomeComponentView>();
        /**
         * The lifecycle this observer was registered with in the constructor.
         */
        public final Lifecycle lifecycle;

        public ComponentLifecycle(Lifecycle lifecycle) {
            // Registration happens before any view is added, so any events the lifecycle sends
            // during addObserver reach an empty list and call no view.
            lifecycle.addObserver(this);
            this.lifecycle = lifecycle;
        }

        /**
         * Records the view once but calls onResume on every call, duplicate or not, whatever state
         * the lifecycle is in.
         */
        public void addComponent(HomeComponentView componentView) {
            try {
                if (!components.contains(componentView)) {
                    components.add(componentView);
                }
                // Because this runs even for an already stored view, adding the same view twice
                // resumes it twice.
                componentView.onResume();
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog(ComponentLifecycle.class.getName(), e);
            }
        }

        /**
         * Calls onStart on each stored view in insertion order; a throw from one view skips all
         * views after it.
         */
        public void startViews() {
            try {
                for (HomeComponentView componentView : components) {
                    componentView.onStart();
                }
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog(ComponentLifecycle.class.getName(), e);
            }
        }

        /**
         * Calls onStop on each stored view in insertion order; as in startViews, one throwing view
         * leaves the rest not stopped.
         */
        public void stopViews() {
            try {
                for (HomeComponentView componentView : components) {
                    componentView.onStop();
                }
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog(ComponentLifecycle.class.getName(), e);
            }
        }

        /**
         * Passes on only ON_RESUME and ON_PAUSE; other events such as ON_START, ON_STOP and
         * ON_DESTROY reach no view here.
         */
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            try {
                // Every stored view is resumed, including views whose onResume addComponent
                // already called.
                if (event == Lifecycle.Event.ON_RESUME) {
                    for (HomeComponentView componentView : components) {
                        componentView.onResume();
                    }
                }
                // The two checks are separate ifs, but each event matches at most one of them, so
                // one event never both resumes and pauses.
                if (event == Lifecycle.Event.ON_PAUSE) {
                    for (HomeComponentView componentView : components) {
                        componentView.onPause();
                    }
                }
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog(ComponentLifecycle.class.getName(), e);
            }
        }
    }
}
