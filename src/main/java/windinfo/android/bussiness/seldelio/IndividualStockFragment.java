/*
 * Shows a live header for the single code "881001.WI" (name, change percent, and counts of rising,
 * falling and flat members) above a list inflated from an XML description. onActivityCreated binds
 * the header views and calls initView to build the list. onResume subscribes quoteListener to
 * indicatorIds, and onPause removes that subscription. Each push goes through parseQuotes, which
 * fills a view-to-value map and posts one updateViews call to apply it. Tapping the header opens a
 * detail screen for the same code.
 */
package windinfo.android.bussiness.seldelio;

import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetix.base.cache.F5Session;
import com.selmetix.log.log1.Logger;
import com.selmetix.speed.api.QuoteManager;
import com.selmetix.speed.data.RealQuoteItem;

import app.ids.LayoutRes2;
import ids.XmlRes;
import app.ids.ViewIds;

import app.config.ListUtils;

import app.format.NumberFormatter;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import seldelio.view.ViewGenerator;

import colors.ColorUtils2;

import wind.android.market.parse.model.content.imp.common.MorePlate;
import wind.android.market.parse.model.content.imp.commonmodel.CommonModel;
import wind.android.market.parse.view.DefaultUIFixedScrollListView;
import wind.android.market.parse.view.manager.AxisTextLabels;

import windinfo.android.common.BaseFragment4WinfInfo;

import app.quote.BondStockDistributionViewModel;

public class IndividualStockFragment extends BaseFragment4WinfInfo {
    /**
     * Sent in both subscribe and unsubscribe; each id has a matching case in parseQuotes, so an id
     * added here without a case there is received but never shown.
     */
    public static final int[] indicatorIds = new int[]{131, 812, 1227, 1228, 1229};
    public CommonModel model;
    public LinearLayout containerView;
    /**
     * Assigned by initView only when the container's first child is this list type; pause, resume
     * and the axis-label listener are forwarded only while it is non-null.
     */
    public DefaultUIFixedScrollListView listView;

    public TextView stockNameView;
    public TextView changePercentView;
    public TextView gainersView;
    public TextView flatView;
    public TextView losersView;

    /**
     * Any Throwable from parsing a push is logged here and not rethrown to the quote source.
     */
    public BondStockDistributionViewModel.Callback<Vector<RealQuoteItem>> quoteListener = new BondStockDistributionViewModel.Callback<Vector<RealQuoteItem>>() {
        @Override
        public void onIndicatorChanged(Vector<RealQuoteItem> quotes, String specialData, Map<Integer, String> quoteUpdateSet, RealQuoteItem topItem, int requestCode) {
            try {
                parseQuotes(quotes);
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.IndividualStockFragment$1", e);
            }
        }

        @Override
        public void setTopSpecialData(final Object leader, final String specialData, int requestCode) {

        }

    };

    /**
     * Collects header values into a map first and applies them in one posted updateViews call.
     * Items with null arrays or another code are skipped, and if several items carry the code,
     * later values overwrite earlier ones. A null vector posts nothing; an empty or non-matching
     * vector posts an empty map, which updateViews ignores.
     */
    private void parseQuotes(Vector<RealQuoteItem> quotes) {
        if (quotes == null) return;

        try {
            Map<View, Object> uiViewMap = new HashMap<>();
            for (RealQuoteItem item : quotes) {
                if (item == null || item.indicators == null || item.value == null) {
                    continue;
                }

                if (!"881001.WI".equals(item.WindCode)) {
                    continue;
                }
                // 此处开始解析实时行情数据
                int ivLen = item.indicators.length, vvLen = item.value.length;
                // indicators and value are parallel arrays; using the shorter length keeps both
                // reads in bounds when their lengths differ.
                int len = Math.min(ivLen, vvLen);

                for (int i = 0; i < len; i++) {
                    double rx = item.value[i];
                    switch (item.indicators[i]) {
                        case 131: // 名称
                            // The name is taken from the item's StockName field rather than from
                            // value[i].
                            uiViewMap.put(stockNameView, item.StockName);
                            break;
                        case 812: // 涨跌幅
                            // The formatted text is also what updateViews uses to pick the colour.
                            uiViewMap.put(changePercentView, NumberFormatter.formatDecimal(rx, 2) + "%");
                            break;
                        case 1227: // 上涨家数
                            uiViewMap.put(gainersView, (int) rx);
                            break;
                        case 1228: // 下跌家数
                            uiViewMap.put(losersView, (int) rx);
                            break;
                        case 1229: // 持平家数
                            // The value is divided by 100 and about one half is added before
                            // truncation, which rounds to nearest: 1234 gives 12.34 + 0.5 = 12.84,
                            // shown as 12, while 1250 gives 13.
                            uiViewMap.put(flatView, (int) (((rx) / 100.0) + 0.5000010132789612));
                            break;

                    }
                }
            }

            post(() -> updateViews(uiViewMap));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.IndividualStockFragment", e);
        }

    }

    /**
     * Parses the XML plate, keeps its first item as model and tags it with a fixed ID. It then
     * clears containerView and inflates into it, so repeated calls rebuild the list rather than
     * append. If parsing fails, the error is logged and the previous model, possibly null, is
     * inflated.
     */
    private void initView() {
        try {
            ViewGenerator generator = new ViewGenerator(getActivity());
            try (XmlResourceParser parser = getResources().getXml(XmlRes.xml_call_auction953_stock)) {
                MorePlate morePlate = generator.parseMorePlate(parser);
                if (morePlate != null) {
                    if (morePlate.getItem() != null && !ListUtils.isEmpty(morePlate.getItem())) {
                        model = ListUtils.get(morePlate.getItem(), 0);
                    }
                }
            } catch (Exception e) {
                Logger.getInstance().writeLog(IndividualStockFragment.class.getSimpleName(), e.getMessage());
            }
            if (model != null) {
                model.setID("a001030401000000");
            }
            containerView.removeAllViews();
            generator.inflateInto(model, containerView);

            // When the first child is not the list type, listView keeps its earlier value.
            if (containerView.getChildCount() > 0 && (containerView.getChildAt(0) instanceof DefaultUIFixedScrollListView)) {
                listView = (DefaultUIFixedScrollListView) containerView.getChildAt(0);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.IndividualStockFragment", e);
        }
    }

    /**
     * Only the header view responds. The detail screen is found by action string within this app's
     * package, and the shared session's code list is set to this one code before the activity
     * starts.
     */
    private void onClick(View v) {
        if (v == null) {
            return;
        }

        try {
            if (v.getId() == ViewIds.top) {
                Intent intent = new Intent("windinfo.android.WindInfoSpeedDetailActivity");
                intent.setPackage(getContext().getPackageName());
                intent.putExtra("position", 0);
                F5Session.getInstance().setWindCodes(new String[]{"881001.WI"});
                startActivity(intent);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.IndividualStockFragment", e);
        }
    }


    /**
     * Keys are matched by identity against the five header views, and keys that match none are
     * ignored. The change-percent colour is derived from the same string that is displayed.
     */
    public final void updateViews(Map<View, Object> uiViewMap) {
        try {
            if (!uiViewMap.isEmpty()) {
                for (Map.Entry<View, Object> entry : uiViewMap.entrySet()) {
                    if (entry.getKey() == stockNameView) {
                        stockNameView.setText(String.valueOf(entry.getValue()));
                    } else if (entry.getKey() == changePercentView) {
                        changePercentView.setText(String.valueOf(entry.getValue()));
                        changePercentView.setTextColor(ColorUtils2.getValueColor(String.valueOf(entry.getValue())));
                    } else if (entry.getKey() == gainersView) {
                        gainersView.setText(String.valueOf(entry.getValue()));
                    } else if (entry.getKey() == flatView) {
                        flatView.setText(String.valueOf(entry.getValue()));
                    } else if (entry.getKey() == losersView) {
                        losersView.setText(String.valueOf(entry.getValue()));
                    }
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.IndividualStockFragment", e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            hideNavigationBar(true);
            // The content view must be set before getView is read. A null root returns early and
            // leaves every view field and containerView null.
            setContentView(LayoutRes2.fragment_individual_stock);
            View rootView = getView();
            if (rootView == null) {
                return;
            }
            View top = rootView.findViewById(ViewIds.top);
            top.setOnClickListener(v -> onClick(v));
            stockNameView = (TextView) top.findViewById(ViewIds.stockName);
            changePercentView = (TextView) top.findViewById(ViewIds.changePercent);
            gainersView = (TextView) top.findViewById(ViewIds.gainers);
            // Gainers and losers get fixed colours from a positive and a negative sample value;
            // only the change percent is recoloured per update.
            gainersView.setTextColor(ColorUtils2.getColorByValue(1.0F));
            flatView = (TextView) top.findViewById(ViewIds.flat);
            losersView = (TextView) top.findViewById(ViewIds.losers);
            losersView.setTextColor(ColorUtils2.getColorByValue(-1.0F));
            containerView = (LinearLayout) rootView.findViewById(ViewIds.container);
            // Runs after the view lookups because it needs containerView.
            initView();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.IndividualStockFragment", e);
        }
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
            if (!TextUtils.isEmpty("881001.WI")) {
                // Uses the same code and id array as the subscribe call in onResume, so the two
                // must change together.
                BondStockDistributionViewModel.getInstance().unsubscribe(new String[]{"881001.WI"}, indicatorIds);
            }
            if (listView != null) {
                listView.onPause();
                // Removes the axis-label listener that onResume adds, under the same listView
                // condition.
                QuoteManager.getInstance().removeListener(AxisTextLabels.getInstance().getListener());
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.IndividualStockFragment", e);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            if (listView != null) {
                listView.onResume();
                QuoteManager.getInstance().addListener(AxisTextLabels.getInstance().getListener());
            }
            if (!TextUtils.isEmpty("881001.WI")) {
                BondStockDistributionViewModel.getInstance().subscribe(new String[]{"881001.WI"}, indicatorIds, quoteListener);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.IndividualStockFragment", e);
        }
    }

    @Override
    public void onScreenSizeChange() {
        try {
            super.onScreenSizeChange();
            // Rebuilds the list for the new size through initView.
            initView();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.IndividualStockFragment", e);
        }
    }
}
