/*
 * Drives a money-flow page that pairs a trend view with one of two cached stock list views,
 * switched by two tabs. initViews binds the widgets and installs list type 1; a tab click stops
 * loading on the current list, swaps it in contentLayout for the cached or newly built list of the
 * other type, starts loading it and restyles the tab underlines and text colours. onVisible and
 * onInVisible start and stop the trend refresh and list loading, and register or unregister this
 * fragment with SpeedStatusNotifier, whose success callback reloads both while visible.
 * updateTitle labels the optional tab from the group name held by ralraTorApi.
 */
package windinfo.android.bussiness.moneyflow.fragment;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.selmetix.log.log1.Logger;
import com.selmetix.selfstockapi.liveData.StateData;
import com.selmetix.selfstockapi.model.SelfChild;
import com.selmetix.util.AppLanguageUtils;

import app.config.ResourceUtils2;
import app.ids.ColorIds;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import app.moneyflow.presenter.MoneyFlowPresenter;

import observer.BondStockDistributionViewModel;

import notifier.SpeedStatusNotifier;

import ralrator.RalraTorApi;
import ralrator.ServiceLocator;

import windinfo.android.bussiness.moneyflow.activity.MoneyFlowMoreActivity;
import windinfo.android.bussiness.moneyflow.view.BaseMoneyFlowListView;
import windinfo.android.bussiness.moneyflow.view.MoneyWindATrendView;
import windinfo.android.bussiness.moneyflow.view.StockMoneyFlowListView;

public class MoneyWindAFragment extends AbsMoneyFragment implements View.OnClickListener, BondStockDistributionViewModel {

    public LinearLayout contentLayout;
    /**
     * Cache of list views keyed by type (1 for the optional tab, 2 for the SH/SZ tab); each type
     * is built once and the same instance is reused on later tab switches.
     */
    public SparseArray<StockMoneyFlowListView> listViews;
    public MoneyWindATrendView trendView;

    /**
     * The list currently attached to contentLayout; createStockListView sets it, and the lifecycle
     * and speed callbacks use it to start, stop and reload loading.
     */
    public BaseMoneyFlowListView currentListView;
    public TextView optionalButton;
    public TextView shSzButton;
    public View shSzLine;
    public View optionalLine;
    public TextView moreButton;


    /**
     * Resolved once, when the fragment is constructed; updateTitle reads the group data from it.
     */
    public final RalraTorApi ralraTorApi = ServiceLocator.get(RalraTorApi.class);

    public MoneyFlowPresenter newPresenter() {
        return new MoneyFlowPresenter();
    }

    private void openMoreActivity(View v) {
        startActivity(new Intent(getActivity(), MoneyFlowMoreActivity.class));
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void initViews() {
        // Without an inflated layout there is nothing to bind, and every later findViewById
        // depends on rootView.
        if (rootView == null) return;
        initBase();
        // The cache must exist before createStockListView runs below, because it reads and writes
        // this map.
        listViews = new SparseArray<>();


        trendView = rootView.findViewById(ViewIds.money_wind_a_head_view);
        // The trend view shares the presenter this fragment created through createPresenter.
        trendView.setPresenter((MoneyFlowPresenter) presenter);
        trendView.setBackgroundColor(ResourceUtils2.getThemeColor(ColorIds.view_bg_black_windinfo, ColorIds.view_bg_white_windinfo));
        rootView.findViewById(ViewIds.btn_optional).setOnClickListener(this);
        optionalButton = rootView.findViewById(ViewIds.btn_optional_txt);
        shSzButton = rootView.findViewById(ViewIds.btn_sh_sz);
        shSzButton.setOnClickListener(this);

        optionalLine = rootView.findViewById(ViewIds.bottom_line_optional);
        shSzLine = rootView.findViewById(ViewIds.bottom_line_sh_sz);

        contentLayout = rootView.findViewById(ViewIds.main_content);

        // The page starts on the optional tab: type 1 is built, cached, made current and attached,
        // and then the tab styling is set to match it.
        StockMoneyFlowListView listView = createStockListView(1);
        if (listView != null) {
            contentLayout.addView(listView);
        }
        updateTabState(1);

        moreButton = rootView.findViewById(ViewIds.tv_more);
        moreButton.setOnClickListener(this::openMoreActivity);
        rootView.findViewById(ViewIds.container_more).setBackgroundColor(ResourceUtils2.getThemeColor(ColorIds.view_bg_black_windinfo, ColorIds.view_bg_white_windinfo));
    }


    /**
     * Returns the cached list for type, building one with the fixed column key on first use, and
     * makes it currentListView. With no context it returns null and leaves currentListView
     * unchanged, so callers skip addView. For example, switching 1→2→1 builds type 2 once and
     * returns the original type 1 instance on the way back.
     */
    private StockMoneyFlowListView createStockListView(int type) {
        Context context = getContext();
        if (context == null) return null;
        StockMoneyFlowListView listView = listViews.get(type);
        if (listView == null) {
            listView = new StockMoneyFlowListView(context, type);
            listView.setColumnKey("COLUMN_KEY_WIND_A");
            listViews.put(type, listView);
        }
        currentListView = listView;
        return listView;
    }

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.fragment_money_flow_wind_a;
    }

    @Override
    public void onPageSelected(int position) {
        // Acts only when this page is at pager position 1: it reloads the current list and
        // refreshes the tab title.
        if (position == 1) {
            currentListView.refreshData();
            currentListView.requestData();
            updateTitle();
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == ViewIds.btn_sh_sz) {
            if (contentLayout != null) {
                // Ignored when the type 2 list is already showing, so repeated taps do not detach
                // and restart it.
                if (currentListView != null && currentListView.getViewType() != 2) {
                    // The outgoing list is stopped before it is detached; the startLoading call
                    // below acts on the new list because createStockListView reassigned
                    // currentListView.
                    currentListView.stopLoading();
                    contentLayout.removeView(currentListView);
                    StockMoneyFlowListView listView = createStockListView(2);
                    if (listView != null) {
                        contentLayout.addView(listView);
                    }
                    currentListView.startLoading();
                    updateTabState(2);
                }
            }
        } else if (vid == ViewIds.btn_optional) {
            // There is no check here for type 1 already showing, so a tap repeats the stop,
            // remove, add and start sequence on the same cached list.
            if (currentListView == null) return;
            currentListView.stopLoading();
            contentLayout.removeView(currentListView);
            StockMoneyFlowListView listView = createStockListView(1);
            if (listView != null) {
                contentLayout.addView(listView);
            }
            currentListView.startLoading();
            updateTabState(1);
        }
    }

    /**
     * Type 1 marks the optional tab as selected; any other value selects the SH/SZ tab. Nothing
     * happens until initViews has bound both underline views.
     */
    public final void updateTabState(int type) {
        if (optionalLine == null || shSzLine == null) return;
        if (type == 1) {
            optionalLine.setVisibility(View.VISIBLE);
            shSzLine.setVisibility(View.INVISIBLE);
            optionalButton.setTextColor(selectedTextColor);
            shSzButton.setTextColor(unselectedTextColor);
        } else {
            optionalLine.setVisibility(View.INVISIBLE);
            shSzLine.setVisibility(View.VISIBLE);

            optionalButton.setTextColor(unselectedTextColor);
            shSzButton.setTextColor(selectedTextColor);
        }
    }

    @Override
    public void onInVisible() {

        // Pauses periodic work while the page is hidden and drops the speed observer; the
        // isRegistered check means unregister runs only for a registered observer.
        if (trendView != null) {
            trendView.stopRefresh();
        }


        if (currentListView != null) {
            currentListView.stopLoading();
        }
        if (SpeedStatusNotifier.getInstance().isRegistered(this)) {
            SpeedStatusNotifier.getInstance().unregisterObserver(this);
        }

    }

    @Override
    public void onSpeedStatusChange(int errorCode, String msg) {
        // Only errorCode 0 triggers a reload, and only while the page is visible, so a status
        // change while hidden does not restart loading that onInVisible stopped.
        if (errorCode == 0) {
            if (isVisible) {
                if (currentListView != null) {
                    currentListView.refreshData();
                    currentListView.requestData();
                }
                if (trendView != null) {
                    trendView.startRefresh();
                }

            }
        }
    }

    @Override
    public void onVisible() {

        // Mirrors onInVisible: it resumes the trend refresh and list loading.
        if (trendView != null) {
            trendView.startRefresh();
        }

        if (currentListView != null) {
            currentListView.startLoading();
        }

        // The check keeps repeated onVisible calls from registering this fragment more than once.
        if (!SpeedStatusNotifier.getInstance().isRegistered(this)) {
            SpeedStatusNotifier.getInstance().registerObserver(this);
        }

        updateTitle();

    }

    /**
     * Sets optionalButton's text from the default group name. The text stays unchanged when the
     * lookup throws or returns no elements, or when the name LiveData has no value or null data.
     */
    public final void updateTitle() {
        SelfChild rootGroup = null;
        try {
            rootGroup = ralraTorApi.getSelfChild();

        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
        }
        // LiveData.getValue returns null until a value has been set, so the null check below is
        // needed.
        StateData<String> myDefaultSelfGroupName = ralraTorApi.getGroupNameLiveData().getValue();

        if (rootGroup == null || rootGroup.elements == null) {

        } else if (myDefaultSelfGroupName == null || myDefaultSelfGroupName.getData() == null) {
        } else {
            // Names longer than 6 characters are cut to their first 6 (a 10-character name shows
            // characters 0–5), and no localization is applied to them.
            if (myDefaultSelfGroupName.getData().length() > 6) {
                optionalButton.setText(myDefaultSelfGroupName.getData().substring(0, 6));
            } else {
                // Outside a Chinese locale, only the two built-in default names are swapped for
                // localized strings; any other short name leaves the button text as it was.
                if (!AppLanguageUtils.isChinese()) {
                    String defaultGroupName = myDefaultSelfGroupName.getData();
                    if (!TextUtils.isEmpty(defaultGroupName)) {
                        if (defaultGroupName.equals("我的自选股")) {//用户自建自选股默认名字，利用此名字进行承载多语言
                            optionalButton.setText(ResourceUtils2.getString(StringRes2.my_watchlist));
                        } else if (defaultGroupName.equals("我的自选债")) {
                            optionalButton.setText(ResourceUtils2.getString(StringRes2.self_my_default_bond_name));
                        }
                    }
                } else {
                    // In a Chinese locale, the short name is shown unchanged.
                    optionalButton.setText(myDefaultSelfGroupName.getData());
                }
            }
        }
    }


}
