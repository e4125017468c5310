package wind.android.f5.view.base;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.speed.data.RealQuoteItem;

import java.util.ArrayList;
import java.util.List;
import app.config.ResourceUtils2;
import app.config.ConfigStore;
import app.config.NumberUtils2;

import res.InfoTypeKeys;

import ui.ScrollStockTabView;
import ui.bell.listview.DragRefreshListView;
import ui.chart.charts.StandardTrendChart;

import listener.ViewDataListener;
import wind.android.f5.view.WindPopularStockView;
import wind.android.f5.view.bottom.adapter.FundLcDetailAdapter;
import wind.android.f5.view.bottom.adapter.base.StockAdapter;
import wind.android.f5.view.element.FundTrendView;
import wind.android.f5.view.element.SpeedTopView;
import wind.android.f5.view.fund.FundPerformTrendView;
import wind.android.f5.view.fund.view.ScrollWrapTabView;
import wind.android.f9.presenters.FundPresenter;

import task.AsyncRunner;
import market.FundCodeUtil;
import market.NumberFormatter;
import market.SecTypeChecks;
import indicator.IndicatorTitleModel;

import windinfo.android.f5.model.indicator.IndicatorType;

public class CFundCommonView extends CStockView implements
        DragRefreshListView.DragRefreshListViewListener, AdapterView.OnItemClickListener, ISkyDataListenerEx, ViewDataListener,
        FundPresenter.FundPresenterListener, View.OnTouchListener {

    public ScrollWrapTabView dateTabView;
    public ScrollStockTabView periodTabView;
    public SpeedTopView speedTopView;
    public FundTrendView trendView;
    /**
     * Overwritten by refreshData from position 1 or 2 of the values list. The trend view receives
     * it as the latest date.
     */
    public String latestDate;
    /**
     * Read in case 1 for funds outside the fund category and passed to the trend view with
     * latestDate.
     */
    public float latestNetValue;
    public ImageView imageView;
    public TextView titleNameView;
    public TextView subTitleView;
    public TextView infoTextView;

    public AppCompatTextView relatedPriceView;
    public AppCompatTextView relatedChangeRateView;

    public StandardTrendChart trendChart2;

    public StockAdapter adapter;

    public int lastSelectedIndex = 0;

    public List<List<String>> tableRows;

    public final int[] defaultColumns = {131, 3, 81, 136};
    public float density;
    public float lastRate;

    public ScrollWrapTabView leftTabView;
    public ScrollStockTabView floatingTabView;

    public float dragOffset;
    /**
     * -1 means no selection yet. refreshData stops before building the header while it has this
     * value.
     */
    public int selectedIndex = -1;

    public static final int[] QUOTE_FIELD_IDS = {3, 136, 81, 80, 243, 1285, 4, 131, 1, 2, 97, 202};
    public String fundSubtitle;
    /**
     * Position 0 holds the list of string values read by refreshData, and position 1 must also be
     * non-null before the header is built.
     */
    public final List<Object> dataList = new ArrayList<>(3);
    public String periodLabel = "";
    public FundPerformTrendView performTrendView;
    public String categoryName = "";

    public int pageNumber = 0;
    public boolean alternateMode = false;
    public boolean dataReady = false;

    public View contentView;
    public WindPopularStockView popularStockView;
    public String fundCode;
    public String fundName;

    /**
     * Rebuilds the indicator header from dataList and passes the latest date and net value to the
     * trend view. Every exception is logged and swallowed. A refresh that fails partway therefore
     * leaves the header and the trend view as they were.
     */
    @SuppressLint("SetTextI18n")
    private void refreshData() {
        try {
            try {
                if (this.dataList.isEmpty()) {
                    return;
                }
                // The title update needs only the first entry. It is dispatched with code 103 even
                // when the second entry is null or selectedIndex is unset, which makes the rest of
                // this method return early.
                if (dataList.size() >= 2 && dataList.get(0) != null) {
                    AsyncRunner.dispatch(this::updateTitleView).withCode(103);
                }

                // selectedIndex stays -1 until a caller sets it, so before then only the title
                // update above can run. It must be set before this point because it feeds the
                // second argument of formatText/formatNumber in several rows. The percentage rows
                // pass a fixed 2 there instead.
                if (this.dataList.isEmpty() || dataList.get(0) == null ||
                        dataList.get(1) == null ||
                        selectedIndex == -1) {
                    return;
                }
                // Money funds get MONEY_FUND_LABELS and every other fund gets FUND_LABELS. The
                // array length sets how many models are built, so switch cases beyond that length
                // never run. A label without a case keeps only its title.
                int codeType = FundCodeUtil.getCodeType(getWindCode());
                final String[] labels = SecTypeChecks.isMoneyFund(codeType)
                        ? IndicatorType.MONEY_FUND_LABELS
                        : IndicatorType.FUND_LABELS;
                IndicatorTitleModel[] indicatorTitleModels = new IndicatorTitleModel[labels.length];
                // Every fund type reads position 35 for the log in case 1, so this list needs at
                // least 36 entries. Money funds also need position 36 in case 0. A shorter list
                // throws into the catch below before speedTopView is updated.
                final List<String> values = (List<String>) this.dataList.get(0);
                if (this.adapter != null && this.adapter instanceof FundLcDetailAdapter) {
                    // Only the FundLcDetailAdapter gets the raw values. The update is posted so it
                    // runs later on the view's message queue rather than inside this call.
                    post(() -> updateDetailList(values));
                }
                // 模型赋值
                for (int i = 0; i < labels.length; i++) {
                    indicatorTitleModels[i] = new IndicatorTitleModel();
                    indicatorTitleModels[i].title = labels[i];
                    switch (i) {
                        case 0:
                            if (SecTypeChecks.isMoneyFund(codeType)) {
                                indicatorTitleModels[i].index = 556;
                                indicatorTitleModels[i].unit = NumberFormatter.formatText(values.get(36),
                                        selectedIndex);
                            } else if (isFundCategory(getWindCode())) {

                                indicatorTitleModels[i].index = 81;
                                // 数据为空时，显示--
                                if (TextUtils.isEmpty(values.get(3))) {
                                    indicatorTitleModels[i].unit = "--";
                                } else {
                                    indicatorTitleModels[i].unit = NumberFormatter.formatText(values.get(3), 2) + "%";
                                }
                            } else {
                                indicatorTitleModels[i].index = 81;
                                // Outside the fund category this row shows the lastRate field
                                // instead of a value from the list. Code type 45 also swaps the
                                // row title for the week change string.
                                indicatorTitleModels[i].unit =NumberFormatter.formatNumber(lastRate, 2) + "%";
                                if(codeType == 45){
                                    indicatorTitleModels[i].title = ResourceUtils2.getString(InfoTypeKeys.week_per_chg);
                                }
                            }
                            break;
                        case 1:
                            if (SecTypeChecks.isMoneyFund(codeType)) {
                                indicatorTitleModels[i].index = 555;
                                if (TextUtils.isEmpty(values.get(35))) {
                                    indicatorTitleModels[i].unit = "--";
                                } else {
                                    indicatorTitleModels[i].unit = NumberFormatter.formatText(values.get(35), 2) + "%";
                                }
                                Logger.getInstance().writeLog("fund", "MoneyFundType");
                            } else if (isFundCategory(getWindCode())) {
                                indicatorTitleModels[i].index = 3;
                                indicatorTitleModels[i].unit = NumberFormatter.formatText(values.get(2), selectedIndex);
                                Logger.getInstance().writeLog("fund", "Fund");
                            } else {
                                indicatorTitleModels[i].index = 3;
                                indicatorTitleModels[i].unit = NumberFormatter.formatNumber(latestNetValue, selectedIndex);
                                Logger.getInstance().writeLog("fund", "other");
                            }
                            Logger.getInstance().writeLog("fund", "cfundcommonview newPrice="+latestNetValue+",dataList.get(35)=" + values.get(35) +",dataList.get(2)="+values.get(2));
                            break;
                        case 2:
                            if (isFundCategory(getWindCode())) {
                                indicatorTitleModels[i].index = 81;
                                indicatorTitleModels[i].unit = NumberFormatter.formatText(values.get(7), selectedIndex);
                            } else {
                                // This branch sets no index, so the model keeps whatever default
                                // IndicatorTitleModel gives it.
                                indicatorTitleModels[i].unit = NumberFormatter.formatNumber(dragOffset, selectedIndex);
                            }
                            break;
                        case 3:
                            if (isFundCategory(getWindCode())) {
                                // For the fund category, rows 3 to 11 read positions 9, 12, 18,
                                // 10, 13, 14, 11, (none), 15 through formatPercent. The other
                                // branch reads positions 3, 6, 12, 4, 7, 9, 5, 8, 10. Changing the
                                // layout of the values list means updating both mappings.
                                indicatorTitleModels[i].unit = formatPercent(values.get(9), 2);
                            } else {
                                if(!TextUtils.isEmpty(values.get(3))) {
                                    // An empty string shows "--". Text that is present but does
                                    // not parse falls back to 0.0, so it is shown as a number, not
                                    // as "--".
                                    indicatorTitleModels[i].unit = NumberFormatter.formatNumber(
                                            NumberUtils2.parseOrDefault(values.get(3), 0.0), 2) + "%";
                                } else {
                                    indicatorTitleModels[i].unit = "--";
                                }
                            }
                            break;
                        case 4:
                            if (isFundCategory(getWindCode())) {
                                indicatorTitleModels[i].unit = formatPercent(values.get(12), 2);
                            } else {
                                if(!TextUtils.isEmpty(values.get(6))){
                                    double val = NumberUtils2.parseOrDefault(values.get(6), 0.0);
                                    indicatorTitleModels[i].unit = NumberFormatter.formatNumber(val, 2) + "%";
                                } else {
                                    indicatorTitleModels[i].unit = "--";
                                }
                            }
                            break;
                        case 5:
                            if (isFundCategory(getWindCode())) {
                                indicatorTitleModels[i].unit = formatPercent(values.get(18), 2);
                            } else {
                                if(!TextUtils.isEmpty(values.get(12))){
                                    double val = NumberUtils2.parseOrDefault(values.get(12), 0.0);
                                    indicatorTitleModels[i].unit = NumberFormatter.formatNumber(val, 2) + "%";
                                } else {
                                    indicatorTitleModels[i].unit = "--";
                                }
                            }
                            break;
                        case 6:
                            if (isFundCategory(getWindCode())) {
                                indicatorTitleModels[i].unit = formatPercent(values.get(10), 2);
                            } else {
                                if(!TextUtils.isEmpty(values.get(4))) {
                                    indicatorTitleModels[i].unit = NumberFormatter.formatNumber(
                                            NumberUtils2.parseOrDefault(values.get(4), 0.0), 2) + "%";
                                } else {
                                    indicatorTitleModels[i].unit = "--";
                                }
                            }
                            break;
                        case 7:
                            if (isFundCategory(getWindCode())) {
                                indicatorTitleModels[i].unit = formatPercent(values.get(13), 2);
                            } else {
                                if(!TextUtils.isEmpty(values.get(7))){
                                    double val = NumberUtils2.parseOrDefault(values.get(7), 0.0);
                                    indicatorTitleModels[i].unit = NumberFormatter.formatNumber(val, 2) + "%";
                                } else {
                                    indicatorTitleModels[i].unit = "--";
                                }
                            }
                            break;
                        case 8:
                            if (isFundCategory(getWindCode())) {
                                indicatorTitleModels[i].unit = formatPercent(values.get(14), 2);
                            } else {
                                if(!TextUtils.isEmpty(values.get(9))){
                                    double val = NumberUtils2.parseOrDefault(values.get(9), 0.0);
                                    indicatorTitleModels[i].unit = NumberFormatter.formatNumber(val, 2) + "%";
                                } else {
                                    indicatorTitleModels[i].unit = "--";
                                }
                            }
                            break;
                        case 9:
                            if (isFundCategory(getWindCode())) {
                                indicatorTitleModels[i].unit = formatPercent(values.get(11), 2);
                            } else {
                                if(!TextUtils.isEmpty(values.get(5))) {
                                    indicatorTitleModels[i].unit = NumberFormatter.formatNumber(
                                            NumberUtils2.parseOrDefault(values.get(5), 0.0), 2) + "%";
                                } else {
                                    indicatorTitleModels[i].unit = "--";
                                }
                            }
                            break;
                        case 10:
                            if (isFundCategory(getWindCode())) {
                                // This row is a fixed "0.00%" for the fund category and reads
                                // nothing from the list.
                                indicatorTitleModels[i].unit = "0.00%";
                            } else {
                                if(!TextUtils.isEmpty(values.get(8))) {
                                    indicatorTitleModels[i].unit = NumberFormatter.formatNumber(
                                            NumberUtils2.parseOrDefault(values.get(8), 0.0), 2) + "%";
                                } else {
                                    indicatorTitleModels[i].unit = "--";
                                }
                            }
                            break;
                        case 11:
                            if (isFundCategory(getWindCode())) {
                                indicatorTitleModels[i].unit = formatPercent(values.get(15), 2);
                            } else {
                                if(!TextUtils.isEmpty(values.get(10))){
                                    double val = NumberUtils2.parseOrDefault(values.get(10), 0.0);
                                    indicatorTitleModels[i].unit = NumberFormatter.formatNumber(val, 2) + "%";
                                } else {
                                    indicatorTitleModels[i].unit = "--";
                                }
                            }
                            break;
                        case 12:
                            indicatorTitleModels[i].index = 80;
                            // The same density value drives both the displayed unit and the
                            // weight.
                            indicatorTitleModels[i].unit = NumberFormatter.formatNumber(density, this.selectedIndex);
                            indicatorTitleModels[i].weight = density;
                            Logger.getInstance().writeLog("fund", "cfundcommonview models[12].value=" + indicatorTitleModels[i].unit + ",models[12].originalValue=" + indicatorTitleModels[i].weight);
                            break;
                        case 13:
                            if (isFundCategory(getWindCode())) {
                                latestDate = values.get(1);
                                // The month and day are cut out by position, so the string must be
                                // longer than 9 characters. For a "yyyy-MM-dd" value, substring(5,
                                // 10) gives "MM-dd". Shorter strings give an empty unit. A null at
                                // position 1 throws here, because this branch has no emptiness
                                // check.
                                if (latestDate.length() > 9) {
                                    indicatorTitleModels[i].unit = latestDate.substring(5, 10);
                                }else{
                                    indicatorTitleModels[i].unit = "";
                                }
                            } else {
                                // Outside the fund category a non-empty fundSubtitle takes
                                // priority over position 2. Only position 2 overwrites latestDate,
                                // which the trend view reads below.
                                if (!TextUtils.isEmpty(fundSubtitle)) {
                                    if (fundSubtitle.length() > 9) {
                                        indicatorTitleModels[i].unit = fundSubtitle.substring(5, 10);
                                    }else{
                                        indicatorTitleModels[i].unit = "";
                                    }
                                } else {
                                    if(!TextUtils.isEmpty(values.get(2))) {
                                        latestDate = values.get(2);
                                        if (latestDate.length() > 9) {
                                            indicatorTitleModels[i].unit = latestDate.substring(5, 10);
                                        }else{
                                            indicatorTitleModels[i].unit = "";
                                        }
                                    } else {
                                        indicatorTitleModels[i].unit = "";
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    // Every model after position 6 is marked selected, whichever branch filled it.
                    if (i > 6) {
                        indicatorTitleModels[i].setSelected(true);
                    }
                }
                if (alternateMode) {
                    speedTopView.setData(indicatorTitleModels, null, getWindCode());
                    if (trendView != null) {
                        ScrollStockTabView tabView = periodTabView;
                        if (tabView != null || tabView.getSelectedIndex() != 4) {
                            trendView.setLatestData(latestDate, latestNetValue);
                        }
                    }
                } else {
                    speedTopView.setData(indicatorTitleModels, null, getWindCode());
                    if (trendView != null && (dateTabView != null || leftTabView.getSelectedIndex() == 1)
                            && codeType != 42) {
                        // When no date was taken from the values list, the subtitle is passed as
                        // the trend view's date.
                        if (TextUtils.isEmpty(latestDate)) {
                            trendView.setLatestData(fundSubtitle, latestNetValue);
                        } else {
                            trendView.setLatestData(latestDate, latestNetValue);
                        }
                    }
                }
                // This runs only after the header has been set, and it is skipped when any step
                // above throws.
                syncTabState();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }

    }

    /**
     * This static accessor and the ones below route every field access or call through a
     * try/catch. A null view throws NullPointerException, which is logged, and the fallback value
     * (null or 0) is returned.
     */
    public static AppCompatTextView getRelatedChangeRateView(CFundCommonView view) {
        try {
            return view.relatedChangeRateView;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return null;
        }
    }

    /**
     * The setter returns the value it stored so the call can be used as an expression. On failure
     * it returns 0.0F.
     */
    public static float setDragOffset(CFundCommonView view, float dragOffset) {
        try {
            view.dragOffset = dragOffset;
            return dragOffset;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return 0.0F;
        }
    }

    /**
     * refreshData already catches its own errors, so this wrapper mainly covers a null view.
     */
    public static void notifyRefreshData(CFundCommonView view) {
        try {
            view.refreshData();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    public static StockAdapter getStockAdapter(CFundCommonView view) {
        try {
            return view.adapter;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return null;
        }
    }

    public static int setSelectedIndex(CFundCommonView view, int selectedIndex) {
        try {
            view.selectedIndex = selectedIndex;
            return selectedIndex;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return 0;
        }
    }

    /**
     * The ids form one fixed comma-separated string. Callers get the same value on every call.
     */
    private String getEventTypeIds() {
        return "337017004,337018001,337018002,337019007,337019009";
    }

    /**
     * The "000300.SH" default is supplied to ConfigStore for when the key has no stored value.
     * This returns null only if the lookup itself throws.
     */
    private String getSuperpositionIndex() {
        try {
            return ConfigStore
                    .getInstance()
                    .getString(
                            "SUPERPOSITION_INDEX", "000300.SH");
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return null;
        }
    }

    public static void notifyRealQuote(CFundCommonView view, RealQuoteItem item) {
        try {
            view.updateRealQuote(item);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    public static void notifyResponse(CFundCommonView view, String response) {
        try {
            view.applyResponse(response);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    public static int getPageNumber(CFundCommonView view) {
        try {
            return view.pageNumber;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return 0;
        }
    }

    public static int setPageNumber(CFundCommonView view, int pageNumber) {
        try {
            view.pageNumber = pageNumber;
            return pageNumber;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return 0;
        }
    }

    public static int getLastSelectedIndex(CFundCommonView view) {
        try {
            return view.lastSelectedIndex;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return 0;
        }
    }

    public static int setLastSelectedIndex(CFundCommonView view, int index) {
        try {
            view.lastSelectedIndex = index;
            return index;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return 0;
        }
    }

    public static void notifySelectTab(CFundCommonView view, int index) {
        try {
            view.selectTab(index);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    public static void notifyReload(CFundCommonView view) {
        try {
            view.reloadData();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    public static List setTableRows(CFundCommonView view, List list) {
        try {
            view.tableRows = list;
            return list;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return null;
        }
    }

    public static FundPerformTrendView getPerformTrendView(CFundCommonView view) {
        try {
            return view.performTrendView;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return null;
        }
    }

    private void setSuperpositionIndex(String index) {
        try {
            // A null argument is stored as an empty string, so a later read gets "" under the same
            // key.
            index = index == null? "" : index;
            ConfigStore.getInstance().putString("SUPERPOSITION_INDEX",
                    index);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }
}
