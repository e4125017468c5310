package wind.android.f5.view.base;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b60.SelectionIndex;

import com.blankj.utilcode.util.LogUtils;
import com.selmetix.base.cache.F5Session;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.f5.bottom.datamodel.FundManagerInfo;
import com.selmetix.init.config.CommonValue;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.util.AppLanguageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import app.config.ClickFilterUtil;
import app.config.ListUtils;
import app.config.ResourceUtils2;

import m20.FundStringKeys;
import m20.FinanceDataHolder;
import m20.InfoTypeKeys;

import ht.SkyResult;
import tt.NumberFormatter;

import ui.ScrollStockTabView;
import ui.bell.listview.DragRefreshListView;
import ui.chart.charts.StandardTrendChart;

import v50.ViewDataListener;
import wind.android.f5.util.F5ActionKeys;
import wind.android.f5.view.WindPopularStockView;
import wind.android.f5.view.bottom.adapter.FundLcDetailAdapter;
import wind.android.f5.view.bottom.adapter.base.StockAdapter;
import wind.android.f5.view.element.FundHeaderViewWrapper;
import wind.android.f5.view.element.FundTrendView;
import wind.android.f5.view.element.SpeedHeaderView;
import wind.android.f5.view.fund.FundPerformTrendView;
import wind.android.f5.view.fund.view.ScrollWrapTabView;
import wind.android.f9.activity.MoreEventActivity;
import wind.android.f9.activity.base.F9SeriesActivityV2;
import wind.android.f9.model.FundTypeEnum;
import wind.android.f9.presenters.FundPresenter;
import wind.android.f9.util.StockFinanceData;
import wind.android.f9.view.base.StockDatePopView;

/**
 * 基金 F5 公共界面
 */
public class CFundCommonView extends CStockView implements DragRefreshListView.DragRefreshListViewListener,
        AdapterView.OnItemClickListener, ISkyDataListenerEx, ViewDataListener, FundPresenter.PresenterListener,
        View.OnTouchListener {

    /**
     * Evaluated once when the class loads, and shared by every instance.
     */
    public static final Drawable selectedBackground = ResourceUtils2.getThemeDrawable(
            FinanceDataHolder.bg_f5_financekey_selected_b, FinanceDataHolder.bg_f5_financekey_selected_w);
    /**
     * Each Vector is a copy, so changing it does not write back into the SpeedHeaderView arrays.
     */
    public static final Vector<String> FUND_DATE_STRING = new Vector<>(Arrays.asList(SpeedHeaderView.fund_date_string_new));
    public static final Vector<String> FUND_DATE_STRING2 = new Vector<>(Arrays.asList(SpeedHeaderView.fund_date_string_new2));
    public static final Vector<String> FUND_TYPE_STRING = new Vector<>(Arrays.asList(SpeedHeaderView.fund_type_string_new));
    public static final int[] QUOTE_FIELD_IDS = {3, 136, 81, 80, 243, 1285, 4, 131, 1, 2, 97, 202};

    public ImageView imageView;
    public LinearLayout contentLayout;
    public ScrollWrapTabView leftTabView;
    public ScrollWrapTabView dateTabView;
    public TextView anchorView;
    public RelativeLayout chartContainer;
    public TextView changeTypeText;
    public RadioGroup tab_group;
    public CheckBox checkBox;
    public boolean checked;
    /**
     * 人气
     */
    public WindPopularStockView popularStockView;
    public int dateRequestId;
    public int changeTypeId;
    public int fundTypeId;
    public int detailRequestId;
    public TextView subtitleView;
    public StockAdapter adapter;
    public FundTrendView trendView;
    /**
     * 公共顶部区域
     */
    public FundHeaderViewWrapper fundHeadView;
    public FundHeaderViewWrapper adjustHeader;
    public ScrollStockTabView periodTabView;
    /**
     * 业绩走势图
     */
    public FundPerformTrendView performTrendView;
    /**
     * 走势图
     */
    public StandardTrendChart trendChart2;
    public ui.wui.weight.ScrollStockTabView moreTabView;
    /**
     * Cleared after the first automatic refresh in updateData.
     */
    public boolean autoRefresh = true;
    public boolean isFirstTabSelectedChange = true;
    /**
     * Set when the first refresh had to wait for a market key.
     */
    public boolean pendingRefresh = false;
    /**
     * 是否手动调整复权类型
     */
    public boolean isAdjusted = false;
    public List<FundManagerInfo> fundInfos = new ArrayList<>();
    public String customDate = "";
    // 三个请求结果的缓存，按请求依次占用 0、1、2 位
    public final List<Object> dataList = new ArrayList<>(3);
    public String title = "";
    //基金类型
    public String categoryName = "";
    // 指数代码
    public String endDate = "";
    public String currentDate = "";
    public String currentMarketKey = "";
    public boolean alternateMode = false;
    public boolean isAlternativeFund = false;
    public String fundTypeStr = "";
    public final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    /**
     * Eight codes, read by position in onIndexItemSelected.
     */
    public final List<String> indexCodes = Arrays.asList(new String[]{"000001.SH", "399001.SZ", "399006.SZ", "000300.SH",
            "399005.SZ", "000905.SH", "000016.SH", "HSI.HI"});
    public final List<String> changeTypeNames = Arrays.asList(ResourceUtils2.getStringArray(FundStringKeys.fund_index_change_type));
    public final List<Integer> changeTypeValues = Arrays.asList(new Integer[]{0, 1, 2, 3, 4, 5, 6, 7, -1});
    public final StockDatePopView.DateCallback dateCallback;

    /**
     * 刷新走势图 状态
     */
    public final void refreshCheckState(CompoundButton v, boolean b) {
        try {
            checked = b;
            dateTabView.setVisibility(b ? View.GONE : View.VISIBLE);
            moreTabView.setVisibility(!checked ? View.VISIBLE : View.GONE);
            // CompoundButton notifies listeners only when the state changes. Calling this with the
            // current value does not re-enter through the checkbox listener.
            checkBox.setChecked(checked);
            if (checked && ListUtils.isNotEmpty(fundInfos)) {
                // The first manager's job year is converted from yyyy-MM-dd to yyyyMMdd text. With
                // an empty fundInfos, customDate keeps its previous value.
                customDate = NumberFormatter.convertDateFormat(ListUtils.get(fundInfos, 0).getJobYear(), "yyyy-MM-dd", "yyyyMMdd");
            }
            refreshTrend();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    /**
     * 处理 tab 点击切换逻辑
     */
    public final void onTabSelected(String item, int position) {
        try {
            // Saved so that updateData can bring leftTabView back to this tab.
            F5Session.getInstance().fundTabIndex = position;
            // Positions 0 and 2 respect the checked state for the date tab; position 1 always
            // shows it and the last branch always hides it. Every branch ends with refreshTrend.
            if (position == 0) {
                anchorView.setVisibility(View.VISIBLE);
                trendChart2.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                UserActionTracker.track(F5ActionKeys.FUND_TREND);
                dateTabView.setVisibility(!checked ? View.VISIBLE : View.GONE);
                chartContainer.setVisibility(View.VISIBLE);
                tab_group.setVisibility(View.VISIBLE);
                changeTypeText.setVisibility(View.VISIBLE);
            } else if (position == 1) {
                anchorView.setVisibility(View.GONE);
                performTrendView.setVisibility(View.GONE);
                trendChart2.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                switchHeader(true);
                UserActionTracker.track(F5ActionKeys.FUND_PERFORMANCE);
                dateTabView.setVisibility(View.VISIBLE);
                chartContainer.setVisibility(View.GONE);
                tab_group.setVisibility(View.GONE);
                changeTypeText.setVisibility(View.GONE);
            } else if (position == 2) {
                anchorView.setVisibility(View.GONE);
                performTrendView.setVisibility(View.GONE);
                trendChart2.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                fundHeadView.setVisibility(View.GONE);
                adjustHeader.setVisibility(View.GONE);
                chartContainer.setVisibility(View.VISIBLE);
                tab_group.setVisibility(View.VISIBLE);
                changeTypeText.setVisibility(View.VISIBLE);
                UserActionTracker.track(F5ActionKeys.FUND_BEEN);
                dateTabView.setVisibility(checked ? View.GONE : View.VISIBLE);
            } else {
                performTrendView.setVisibility(View.GONE);
                trendChart2.setVisibility(View.GONE);
                switchHeader(false);
                UserActionTracker.track(F5ActionKeys.FUND_VALUATION);
                chartContainer.setVisibility(View.GONE);
                dateTabView.setVisibility(View.GONE);
                moreTabView.setVisibility(View.GONE);
                anchorView.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
            }
            refreshTrend();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    public final void onAdjustTypeClick(View v) {
        try {
            // The header is updated after the refresh and only if it exists. The field is copied
            // to a local so the null check and the call use the same object.
            trendView.qe = F5Session.getInstance().getAdjustType(1);
            refreshTrend();
            FundHeaderViewWrapper adjustHeader = this.adjustHeader;
            if (adjustHeader != null) {
                adjustHeader.setAdjustType(trendView.qe);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    public final boolean onPerformanceTouch(View v, MotionEvent event) {
        try {
            if (event.getAction() != MotionEvent.ACTION_UP) return false;
            int[] location = new int[2];
            float y = event.getY();
            int viewHeight = v.getMeasuredHeight();
            v.getLocationOnScreen(location);
            // Only ACTION_UP is handled. The upper half of the measured height opens tab 0 and the
            // lower half opens tab 1. With location[0] = 0 and height 401: y in [0, 200] gives tab
            // 0, y in (200, 401) gives tab 1, and y = 401 or more opens nothing. Returning false
            // lets the event keep propagating.
            if (y >= location[0] && y <= viewHeight / 2 + location[0]) {
                Intent intent = new Intent();
                intent.setClass(getContext(), F9SeriesActivityV2.class);
                intent.putExtra("windcode", getWindCode());
                intent.putExtra("tabIndex", 0);
                intent.putExtra("tabName", ResourceUtils2.getString(InfoTypeKeys.f9_jump_fundperformance));
                getContext().startActivity(intent);
            } else if ((y > location[0] + viewHeight / 2) && y < location[0] + viewHeight) {
                Intent intent = new Intent();
                intent.setClass(getContext(), F9SeriesActivityV2.class);
                intent.putExtra("windcode", getWindCode());
                intent.putExtra("tabIndex", 1);
                intent.putExtra("tabName", ResourceUtils2.getString(InfoTypeKeys.f9_jump_fundreturn));
                getContext().startActivity(intent);
            }
            return false;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return false;
        }
    }

    /**
     * Dispatches on the request serial number. Each of the four requests stores its own result and
     * calls refreshData. A null result, empty data, or a serial that matches no request id is
     * ignored.
     */
    @Override
    public void OnSkyCallback(SkyResult result) {
        if (result == null) return;
        try {
            if (result.serialNum == dateRequestId) {
                if (ListUtils.isEmpty(result.data)) return;
                Object dateData = result.data.get(0);
                if (dateData == null) return;
                // List.set never grows the list. Slot 0 is written only if dataList already has at
                // least one entry; otherwise the date result is dropped.
                if (dataList == null || dataList.size() < 1) return;
                dataList.set(0, dateData);
                refreshData();
            } else if (result.serialNum == changeTypeId) {
                if (ListUtils.isEmpty(result.data)) return;
                if (dataList != null && dataList.size() >= 2) {
                    // Slot 1 keeps the whole result.data list, while slots 0 and 2 keep only its
                    // first element. refreshData runs even when the slot is not written.
                    dataList.set(1, result.data);
                }
                refreshData();
            } else if (result.serialNum == detailRequestId) {//基金类型
                if (ListUtils.isEmpty(result.data)) return;
                if (result.data.get(0) != null && result.data.get(0) instanceof List) {
                    // Index 2 of the first row is the category name, so rows with three or fewer
                    // entries are ignored.
                    if (((List) result.data.get(0)).size() <= 2) return;
                    categoryName = (String) ((List) result.data.get(0)).get(2);
                    refreshData();
                }
            } else if (result.serialNum == fundTypeId) {
                if (ListUtils.isEmpty(result.data)) return;
                // The casts to List and String can throw ClassCastException. This inner catch logs
                // it with saveThrowableLog instead of the outer tryCatchLog.
                try {
                    List fundType = (List) result.data.get(0);
                    if (fundType == null) return;
                    // A classification needs more than three entries, although only index 2 is
                    // read. Shorter lists skip the cache but are still stored in slot 2 and
                    // refreshed.
                    if (fundType.size() > 3) {
                        StockFinanceData.lastKeyword = (String) fundType.get(2);
                        // An empty keyword returns here, so nothing is cached, slot 2 is not
                        // written and refreshData is not called.
                        if (TextUtils.isEmpty(StockFinanceData.lastKeyword)) return;
                        FundTypeEnum fte = null;
                        // The first match wins, so a keyword containing both "股票型" and "债券" is
                        // cached as StockFund. If nothing matches, fte stays null and null is
                        // still cached for this code.
                        if (StockFinanceData.lastKeyword.contains("股票型") || StockFinanceData.lastKeyword.contains("Equity")) {
                            fte = FundTypeEnum.StockFund;
                        } else if (StockFinanceData.lastKeyword.contains("混合型") || StockFinanceData.lastKeyword.contains("Hybid")) {
                            fte = FundTypeEnum.HybridFund;
                        } else if (StockFinanceData.lastKeyword.contains("国际(QDII)") || StockFinanceData.lastKeyword.contains("Global")) {
                            fte = FundTypeEnum.QDIIFund;
                        } else if (StockFinanceData.lastKeyword.contains("货币") || StockFinanceData.lastKeyword.contains("Money")) {
                            fte = FundTypeEnum.CurrencyMarketFund;
                        } else if (StockFinanceData.lastKeyword.contains("债券") || StockFinanceData.lastKeyword.contains("Bond")) {
                            fte = FundTypeEnum.BondFund;
                        } else if (StockFinanceData.lastKeyword.contains("另类") || StockFinanceData.lastKeyword.contains("Alternative")) {
                            fte = FundTypeEnum.AlternativeFund;
                        }
                        StockFinanceData.fundTypeCache.put(getWindCode(), fte);
                    }
                    if (dataList != null && dataList.size() >= 3) {
                        dataList.set(2, fundType);
                    }
                    refreshData();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    @Override
    public void OnSkyError(int i, int i1) {
        try {
            // Errors are only logged. The data slots keep their previous contents and nothing is
            // refreshed.
            LogUtils.d("requesCloundData--serialNum：" + i1 + "--code：" + i);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    /**
     * 按会话中保存的选中项同步各个 tab
     */
    public final void updateData(Message msg) {
        try {
            // When the tab's index differs from the session index, setIndex is called and the
            // refresh is left to the selection change. A direct refresh happens only when the tab
            // is already on index 0, and only once per isFirstTabSelectedChange.
            if (alternateMode) {
                if (periodTabView != null && periodTabView.getSelectedIndex() != F5Session.getInstance().dateTabIndex) {
                    periodTabView.setIndex(F5Session.getInstance().dateTabIndex);
                } else if (periodTabView != null && periodTabView.getSelectedIndex() == 0 && isFirstTabSelectedChange) {
                    refreshTrend();
                    isFirstTabSelectedChange = false;
                }
            } else {
                if (dateTabView != null && dateTabView.getSelectedIndex() != F5Session.getInstance().dateTabIndex) {
                    dateTabView.setIndex(F5Session.getInstance().dateTabIndex);
                } else if (leftTabView.getSelectedIndex() == 0 && autoRefresh && performTrendView != null) {
                    // Without a market key the refresh is deferred through pendingRefresh.
                    // autoRefresh is cleared on both paths, so this branch runs at most once.
                    if (!TextUtils.isEmpty(currentMarketKey)) {
                        refreshTrend();
                    } else {
                        pendingRefresh = true;
                    }
                    autoRefresh = false;
                }
                // Restores the fund tab last saved by onTabSelected.
                if (leftTabView != null && leftTabView.getSelectedIndex() != F5Session.getInstance().fundTabIndex) {
                    leftTabView.setIndex(F5Session.getInstance().fundTabIndex);
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    public final void onAdjustTypeChanged(View v) {
        try {
            trendView.qe = F5Session.getInstance().getAdjustType(1);
            refreshTrend();
            FundHeaderViewWrapper adjustHeader = this.adjustHeader;
            if (adjustHeader != null) {
                adjustHeader.setAdjustType(trendView.qe);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    public final boolean onPerformanceTouchAlt(View v, MotionEvent event) {
        try {
            if (event.getAction() != MotionEvent.ACTION_UP) return false;
            int[] location = new int[2];
            float y = event.getY();
            int viewHeight = v.getMeasuredHeight();
            v.getLocationOnScreen(location);
            // Same split as onPerformanceTouch, but the half height is a float. With height 401
            // the boundary is 200.5 instead of 200.
            if (y >= location[0] && y <= location[0] + viewHeight / (float) 2) {
                Intent intent = new Intent();
                intent.setClass(getContext(), F9SeriesActivityV2.class);
                intent.putExtra("windcode", getWindCode());
                intent.putExtra("tabIndex", 0);
                intent.putExtra("tabName", ResourceUtils2.getString(InfoTypeKeys.f9_jump_fundperformance));
                getContext().startActivity(intent);
            } else if ((y > location[0] + viewHeight / (float) 2) && y < location[0] + viewHeight) {
                Intent intent = new Intent();
                intent.setClass(getContext(), F9SeriesActivityV2.class);
                intent.putExtra("windcode", getWindCode());
                intent.putExtra("tabIndex", 1);
                intent.putExtra("tabName", ResourceUtils2.getString(InfoTypeKeys.f9_jump_fundreturn));
                getContext().startActivity(intent);
            }
            return false;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return false;
        }
    }

    public final void onTouchRefresh(View v, MotionEvent event) {
        try {
            // Marks the adjust type as chosen by hand; every touch refreshes the trend.
            if (!isAdjusted) isAdjusted = true;
            refreshTrend();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    /**
     * The same index picks from indexCodes and changeTypeNames, so the two lists must stay in the
     * same order. endDate receives the index code and currentDate the name.
     */
    public final void onIndexItemSelected(SelectionIndex item) {
        try {
            int index = item.getIndex();
            endDate = ListUtils.get(indexCodes, index);
            currentDate = ListUtils.get(changeTypeNames, index);
            setSuperpositionIndex(endDate);
            loadStandardView();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    public final void updateTitle(Message msg) {
        try {
            if (subtitleView != null) {
                // Fund category codes show only the code and return early, skipping the title,
                // category and popularStockView updates below.
                boolean isFund = isFundCategory(getWindCode());
                int textColor = -16777216;
                if (isFund) {
                    subtitleView.setTextColor(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? -1712591883 : textColor);
                    subtitleView.setText(getWindCode());
                    return;
                }
                // Slot 2 holds the list stored by the fundTypeId callback, where index 2 is the
                // name.
                if (dataList.get(2) != null) {
                    List list = (List) dataList.get(2);
                    if (list != null && list.size() > 2 && !TextUtils.isEmpty((CharSequence) list.get(2))) {
                        String name = (String) list.get(2);
                        // The last two characters of the name are dropped. For example, "ABCDEF"
                        // gives "ABCD".
                        if (!TextUtils.isEmpty(title = name.substring(0, name.length() - 2))) {
                            title = title;
                        }
                    }
                }
                // In English mode the category comes from entry 29 of slot 0, so that list needs
                // at least 30 entries. Otherwise the exception is caught below and the subtitle
                // stays unchanged.
                if (((List) dataList.get(0)).get(29) != null && AppLanguageUtils.isEnglish()) {
                    categoryName = (String) ((List) dataList.get(0)).get(29);
                }
                subtitleView.setTextColor(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? -1712591883 : textColor);
                // alternateMode leaves fundTypeStr out of the subtitle.
                if (alternateMode) {
                    subtitleView.setText(" " + getWindCode() + " " + title);
                } else {
                    subtitleView.setText(" " + getWindCode() + " " + fundTypeStr + " " + title);
                }
                WindPopularStockView view = popularStockView;
                if (view != null) {
                    view.setWindCode(getWindCode());
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    public final void updateDetailList(List list) {
        // The adapter must be a FundLcDetailAdapter. Otherwise the cast fails, the error is logged
        // and the list is not shown.
        try {
            ((FundLcDetailAdapter) adapter).setData(list);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    public final void onMoreEventClick(View view) {
        try {
            // Rapid repeated clicks are dropped so that only one MoreEventActivity is started.
            if (ClickFilterUtil.isFastClick()) return;
            Intent intent = new Intent();
            intent.setClass(getContext(), MoreEventActivity.class);
            intent.putExtra("windcode", getWindCode());
            getContext().startActivity(intent);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }
}
