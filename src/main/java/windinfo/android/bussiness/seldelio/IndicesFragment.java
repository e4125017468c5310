/*
 * Shows the call-auction index page: a header with one real-time quote, a trend view for three
 * index codes, and a tabbed list below it. onActivityCreated binds every view and then calls
 * initView, which reads a plate definition from XML into commonModel and connects tabView so each
 * tab choice re-inflates the list through refreshPlate. onResume subscribes quoteListener to
 * realQuoteWindCode; each batch goes through collectQuotes, which builds a view-to-value map and
 * posts it to applyQuoteMap to update the header text. onPause undoes each subscription and
 * listener that onResume set up.
 */
package windinfo.android.bussiness.seldelio;

import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import colors.ColorUtils2;

import com.selmetix.base.cache.F5Session;
import com.selmetix.log.log1.Logger;
import com.selmetix.speed.api.QuoteManager;
import com.selmetix.speed.data.RealQuoteItem;

import format.NumberFormatter;

import seldelio.view.ViewGenerator;

import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;
import ids.XmlRes;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import quote.BondStockDistributionViewModel;

import ui.wui.weight.ScrollStockTabView;

import app.config.ListUtils;
import app.config.ResourceUtils2;

import wind.android.market.parse.model.content.imp.common.MorePlate;
import wind.android.market.parse.model.content.imp.commonmodel.CommonModel;
import wind.android.market.parse.view.DefaultUIFixedScrollListView;
import wind.android.market.parse.view.manager.AxisTextLabels;

import windinfo.android.bussiness.seldelio.view.SeldeLioTrendView;
import windinfo.android.common.BaseFragment4WinfInfo;

public final class IndicesFragment extends BaseFragment4WinfInfo {

    /**
     * Indicator ids subscribed for realQuoteWindCode in onResume and dropped in onPause;
     * collectQuotes has one switch case for each of these five ids, each filling one header text
     * view.
     */
    public static final int[] indicators = {131, 812, 1227, 1228, 1229};

    /**
     * One request id per tab; refreshPlate indexes this array by the selected tab, so its length
     * must match the two tab items added in initView.
     */
    public static final String[] requestIds = {
            "a39901012d000000",
            "a39901012c000000",
    };

    /**
     * The one code whose quotes fill the header; collectQuotes skips items with any other
     * WindCode, and the same code is put into the session when the header is tapped.
     */
    private static final String realQuoteWindCode = "881001.WI";
    /**
     * Set by refreshPlate from the first inflated child; onPause and onResume forward to it only
     * once it exists.
     */
    public DefaultUIFixedScrollListView listView;
    public SeldeLioTrendView trendView;

    public TextView stockNameView;
    public TextView changePercentView;
    public TextView gainersView;
    public TextView flatView;
    public TextView losersView;

    public LinearLayout container;
    public ScrollStockTabView tabView;

    /**
     * Paired by position with names and passed with them to trendView.
     */
    public static final String[] indexCodes = {
            "000001.SH", "399001.SZ", "399006.SZ",
    };

    public final String[] names = {
            ResourceUtils2.getString(StringRes2.ssec), ResourceUtils2.getString(StringRes2.szsc),
            ResourceUtils2.getString(StringRes2.chinext)
    };


    /**
     * Registered in onResume; any Throwable raised while handling a batch is logged here instead
     * of escaping back into the view model's dispatch.
     */
    public BondStockDistributionViewModel.IndicatorListener<Vector<RealQuoteItem>> quoteListener = new BondStockDistributionViewModel.IndicatorListener<Vector<RealQuoteItem>>() {

        @Override
        public void setTopSpecialData(Vector<RealQuoteItem> data, String code, int flag) {

        }

        @Override
        public void onIndicatorChanged(Vector<RealQuoteItem> data, String code, Map<Integer, String> indicatorMap, RealQuoteItem item, int flag) {
            try {
                handleQuotes(data, code, indicatorMap, item, flag);
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.IndicesFragment$1", e);
            }
        }
    };

    /**
     * Runs from onActivityCreated and again on screen-size change. A parse failure is only logged
     * and leaves commonModel as it was; the container is then cleared and the tabs are rebuilt,
     * and their selection listener rebuilds the list.
     */
    private void initView() {
        try {
            ViewGenerator generator = new ViewGenerator(getActivity());
            try (XmlResourceParser xml = getResources().getXml(XmlRes.xml_call_auction953_indices)) {
                MorePlate plate = generator.parseMorePlate(xml);
                // Only the first item of the parsed plate becomes the list model.
                if (plate != null && plate.getItem() != null && !ListUtils.isEmpty(plate.getItem())) {
                    commonModel = ListUtils.get(plate.getItem(), 0);
                }
            } catch (Exception e) {
                Logger.getInstance().writeLog("IndicesFragment", e.getMessage());
            }
            container.removeAllViews();
            // The generator created above is captured here and reused by every later tab
            // selection.
            tabView.setItemSelectListener((value, position) -> refreshPlate(generator, value, position));
            tabView.addItem(Arrays.asList(ResourceUtils2.getString(StringRes2.auction_theme_industry_increase_list),
                    ResourceUtils2.getString(StringRes2.auction_concept_sector_increase_list)));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.IndicesFragment", e);
        }
    }

    /**
     * A tap on the header stores realQuoteWindCode in the shared session before starting the
     * detail activity, which is resolved by action name within this app's own package.
     */
    private void onClick(View v) {
        if (v == null)
            return;

        try {
            if (v.getId() == ViewIds.top) {
                Intent intent = new Intent("windinfo.android.WindInfoSpeedDetailActivity");
                intent.setPackage(getContext().getPackageName());
                intent.putExtra("position", 0);
                F5Session.getInstance().setWindCodes(new String[]{realQuoteWindCode});
                startActivity(intent);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.IndicesFragment", e);
        }
    }

    //板块筛选点击事件
    public int selectedIndex = 0;// 选中项
    public CommonModel commonModel;

    /**
     * Reads the tab position from tabView and writes that tab's request id into the shared
     * commonModel before inflating it into the emptied container, e.g. tab 1 sets requestIds[1]. A
     * null commonModel gets no id and is still passed to inflateInto.
     */
    public final void refreshPlate(ViewGenerator generator, String suffix, int index) {
        try {
            selectedIndex = tabView.getSelectedIndex();
            container.removeAllViews();
            if (commonModel != null) {
                commonModel.setID(requestIds[selectedIndex]);
            }
            generator.inflateInto(commonModel, container);

            // Keeps the inflated list so onPause and onResume can forward lifecycle calls and
            // toggle the axis-label quote listener.
            if (container.getChildCount() > 0) {
                View child = container.getChildAt(0);
                if (child instanceof DefaultUIFixedScrollListView) {
                    listView = (DefaultUIFixedScrollListView) child;
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.IndicesFragment", e);
        }
    }


    /**
     * Views are bound before initView runs, since initView and refreshPlate use container and
     * tabView; if no content view exists the method returns before initView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            hideNavigationBar(true);
            setContentView(LayoutRes2.fragment_indices);
            if (getView() == null) {
                return;
            }

            View content = getView();

            View top = content.findViewById(ViewIds.top);
            top.setOnClickListener(this::onClick);

            stockNameView = top.findViewById(ViewIds.stockName);
            changePercentView = top.findViewById(ViewIds.changePercent);
            gainersView = top.findViewById(ViewIds.gainers);
            // Gainers and losers get fixed colours from the sign of a positive and a negative
            // value, not from live data.
            gainersView.setTextColor(ColorUtils2.getColorByValue(1.0F));
            flatView = top.findViewById(ViewIds.flat);
            losersView = top.findViewById(ViewIds.losers);
            losersView.setTextColor(ColorUtils2.getColorByValue(-1.0F));

            trendView = content.findViewById(ViewIds.trendView);
            trendView.setNames(names);
            trendView.setWindcodes(indexCodes);

            container = content.findViewById(ViewIds.container);
            tabView = content.findViewById(ViewIds.tabView);
            initView();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.IndicesFragment", e);
        }
    }

    /**
     * Undoes onResume: unsubscribes the same code and indicator set, pauses the list and detaches
     * the axis-label listener, then stops the trend view.
     */
    @Override
    public void onPause() {
        try {
            super.onPause();
            if (!TextUtils.isEmpty(realQuoteWindCode)) {
                BondStockDistributionViewModel.getInstance().unsubscribe(new String[]{realQuoteWindCode}, indicators);
            }
            if (listView != null) {
                listView.onPause();
                QuoteManager.getInstance().removeListener(AxisTextLabels.getInstance().getListener());
            }
            if (trendView != null) {
                trendView.stop();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.IndicesFragment", e);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // The axis-label listener is attached only while the list exists and is removed in
            // onPause under the same check, so adds and removes stay paired.
            if (listView != null) {
                listView.onResume();
                QuoteManager.getInstance().addListener(AxisTextLabels.getInstance().getListener());
            }
            if (!TextUtils.isEmpty(realQuoteWindCode)) {
                BondStockDistributionViewModel.getInstance().subscribe(new String[]{realQuoteWindCode}, indicators, quoteListener);
            }
            if (trendView != null) {
                trendView.start();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.IndicesFragment", e);
        }
    }

    /**
     * A size change rebuilds the plate and tabs from scratch through initView.
     */
    @Override
    public void onScreenSizeChange() {
        try {
            super.onScreenSizeChange();
            initView();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.IndicesFragment", e);
        }
    }

    private void handleQuotes(Vector<RealQuoteItem> data, String code, Map<Integer, String> indicatorMap, RealQuoteItem item, int flag) {
        collectQuotes(data);
    }

    /**
     * Runs on the quote callback; the views are not touched here, only collected as keys, and the
     * map is handed to applyQuoteMap through post.
     */
    public final void collectQuotes(Vector<RealQuoteItem> data) {
        if (data == null) {
            return;
        }
        try {
            Map<View, Object> temp = new HashMap<>();
            for (RealQuoteItem rawData : data) {
                // Items with missing arrays or another code are skipped; the loop stops at the
                // shorter of the two arrays so neither is read past its end.
                if (rawData == null || rawData.indicators == null || rawData.value == null
                        || !realQuoteWindCode.equals(rawData.WindCode)) {
                    continue;
                }
                int quoteLength = Math.min(rawData.indicators.length, rawData.value.length);
                for (int i = 0; i < quoteLength; i++) {
                    double value = rawData.value[i];
                    // The map holds one value per view, so a later item in the same batch
                    // overwrites an earlier value for that view.
                    switch (rawData.indicators[i]) {
                        case 131:
                            temp.put(stockNameView, rawData.StockName);
                            break;
                        case 812:
                            // Formatted by NumberFormatter with 2 as its digit argument, then
                            // given a percent sign; applyQuoteMap colours it from this same
                            // string.
                            temp.put(changePercentView, NumberFormatter.format(value, 2) + "%");
                            break;
                        case 1227:
                            // Gainer and loser counts are truncated toward zero by the int cast.
                            temp.put(gainersView, (int) value);
                            break;
                        case 1228:
                            temp.put(losersView, (int) value);
                            break;
                        case 1229:
                            // Divided by 100 and rounded half up by adding just over 0.5 before
                            // truncating: 1249 gives 12.49 + 0.5, which truncates to 12, while
                            // 1250 gives 13.
                            temp.put(flatView, (int) (value / 100 + 0.5000010132789612));
                            break;
                    }
                }
            }
            // The map is posted even when empty; applyQuoteMap then does nothing.
            post(() -> applyQuoteMap(temp));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.IndicesFragment", e);
        }
    }


    /**
     * Entries are matched to views by identity; only the percent view is also recoloured, from its
     * formatted string including the percent sign.
     */
    public final void applyQuoteMap(Map<View, Object> map) {
        try {
            if (!map.isEmpty()) {
                for (Map.Entry<View, Object> entry : map.entrySet()) {
                    if (entry.getKey() == stockNameView)
                        stockNameView.setText(String.valueOf(entry.getValue()));
                    else if (entry.getKey() == changePercentView) {
                        changePercentView.setText(String.valueOf(entry.getValue()));
                        changePercentView.setTextColor(ColorUtils2.getValueColor(String.valueOf(entry.getValue())));
                    } else if (entry.getKey() == gainersView)
                        gainersView.setText(String.valueOf(entry.getValue()));
                    else if (entry.getKey() == flatView)
                        flatView.setText(String.valueOf(entry.getValue()));
                    else if (entry.getKey() == losersView)
                        losersView.setText(String.valueOf(entry.getValue()));
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.IndicesFragment", e);
        }
    }
}
