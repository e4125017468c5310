/*
 * Builds a fund detail panel. setWindCode chooses which sections to show from a numeric security
 * type code and a fund category, and fills each section container with a FundIncomeContainerView
 * picked by an int argument. For listed codes it also starts three feeds: a quote subscription, a
 * net-flow request and a close-price request. The net-flow request, the close-price request and
 * mask quote replies each set a loaded flag in the shared dataCache while holding its lock, and
 * the net-flow chart is redrawn as complete only when all three flags are set. The fund category
 * comes from a static cache or from an asynchronous query whose reply is cached and applied later.
 * Detaching clears the flags and retry counters and drops the quote subscription.
 */
package wind.android.f5.view.fund;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.selmetix.f5.bottom.business.F5BusinessManager;
import com.selmetix.f5.bottom.model.F5NetFlowInModel;
import com.selmetix.f5.bottom.model.NetInFlowChartDataOutModel;
import com.selmetix.f5.bottom.view.capital.F5NetFlow20View;
import com.selmetix.f5request.base.ErrorResponse;
import com.selmetix.f5request.response.CommonDataResponse;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.speed.TcpRequestEvent;
import com.selmetix.speed.api.QuoteManager;
import com.selmetix.speed.data.RealQuoteItem;

import callback.ResponseCallback;

import datalistener.DataListener;
import datalistener.ErrorInfo;

import debug.DebugLog;

import fundcache.FundDataCache;

import java.util.List;
import java.util.Vector;

import netflow.NetFlowTask;
import netflow.NetFlowV2Task;

import res.IdRes2;
import res.LayoutIds;

import sectype.FundCodeUtil;
import sectype.SecTypeChecks;

import skydata.SkyResult;

import subscription.QuoteSubscriber;

import threading.AsyncRunner;

import wind.android.f5.view.bottom.subview.FundAnnualReturnView;
import wind.android.f5.view.bottom.subview.FundBuyInfoView;
import wind.android.f5.view.bottom.subview.FundPerformanceView;
import wind.android.f5.view.bottom.subview.FundReturnView;
import wind.android.f5.view.fund.container.FundIncomeContainerView;
import wind.android.f9.model.FundTypeEnum;
import wind.android.f9.util.StockFinanceData;

/**
 * The only constructor inflates the layout and binds the child views; nothing loads until
 * setWindCode is called with a code.
 */
public class FundInfoExView extends RelativeLayout {
    private F5NetFlow20View netFlowView;
    private FundPerformanceView performanceView;
    private FundAnnualReturnView annualReturnView;
    private View divideView;

    private FundBuyInfoView buyInfoView;
    private String windCode;
    private LinearLayout riskContainer;
    private LinearLayout assetsConfigContainer;
    private LinearLayout relatedContainer;
    private LinearLayout incomeContainer;
    private LinearLayout managerContainer;
    private LinearLayout topStocksContainer;
    private LinearLayout bondTypeContainer;
    private LinearLayout topBondsContainer;

    private FundInfoViewEx infoView;

    private LinearLayout industryAllocationContainer;
    private LinearLayout holdingStyleContainer;
    private FundReturnView returnView;
    private int fundTypeCode;

    /**
     * Passed unchanged to both subscribe and unsubscribe so the two calls name the same
     * indicators; entries 1 and 187 are read back in onMaskDataReceived.
     */
    private final int[] indicatorCodes = {
            1, 390, 463, 464, 465, 466, 467, 468, 469, 470, 392, 395, 398, 401, 187
    };

    /**
     * One object shared by the net-flow, close-price and quote callbacks; the same instance is
     * also put into the F5BusinessManager cacheMap under two keys, so later changes show through
     * both keys.
     */
    private final FundDataCache dataCache = new FundDataCache();
    private FundScaleChangeHkEtfView scaleChangeView;
    /**
     * Set from indicator 187 divided by 100, so a raw value of 250 becomes 2.5.
     */
    private double returnRatio = 0;
    /**
     * Set from indicator 1 by truncating to int, so 12.9 becomes 12.
     */
    private int indicatorOneValue = 0;

    public FundInfoExView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's children to this view, which initViews
        // needs before it can call findViewById.
        inflater.inflate(LayoutIds.f5_fund_info_view, this);
        initViews();
    }

    private void initViews() {
        netFlowView = findViewById(IdRes2.net_flow);
        performanceView = findViewById(IdRes2.fund_performance);
        annualReturnView = findViewById(IdRes2.fund_annual_return);
        returnView = findViewById(IdRes2.fund_return);
        relatedContainer = findViewById(IdRes2.fund_related_container);
        incomeContainer = findViewById(IdRes2.fund_income_container);
        riskContainer = findViewById(IdRes2.fund_risk_container);
        managerContainer = findViewById(IdRes2.fund_manager_container);
        topStocksContainer = findViewById(IdRes2.fund_topStocks_container);
        bondTypeContainer = findViewById(IdRes2.fund_bondType_container);
        topBondsContainer = findViewById(IdRes2.fund_topBonds_container);

        this.infoView = findViewById(IdRes2.fund_Info);
        this.industryAllocationContainer = findViewById(IdRes2.fund_industryAllocation);
        this.holdingStyleContainer = findViewById(IdRes2.fund_HoldingStockStyle);
        this.buyInfoView = findViewById(IdRes2.fund_buy_info);
        this.assetsConfigContainer = findViewById(IdRes2.fund_assetsConfig);
        divideView = findViewById(IdRes2.fund_divide_view_1);
        // The scale-change divider is looked up here and handed to the view along with the view
        // itself.
        scaleChangeView = (FundScaleChangeHkEtfView) findViewById(IdRes2.fund_scale_change);
        scaleChangeView.setDivideView(findViewById(IdRes2.scale_change_divider));
    }

    /**
     * 设置年收益率是否显示
     */
    private void setAnnualReturnVisible(boolean visible) {
        // Passed to annualReturnView as its visibility callback; only the annual-return view
        // changes, and divideView ends GONE in both branches.
        if (visible) {
            annualReturnView.setVisibility(View.VISIBLE);
            divideView.setVisibility(View.GONE);
        } else {
            annualReturnView.setVisibility(View.GONE);
            divideView.setVisibility(View.GONE);
        }
    }

    /**
     * 延迟加载业绩表现视图
     */
    private void requestPerformance(String windCode) {
        // Runs from a 200 ms delayed post in setWindCode and uses the captured argument, so a
        // later setWindCode does not change which code this call asks for.
        performanceView.requestData(windCode);
    }

    /**
     * 设置收益率是否显示
     */
    private void setReturnVisible(boolean visible) {
        // Visibility callback used only for type code 19, with the same effect as
        // setAnnualReturnVisible.
        if (visible) {
            annualReturnView.setVisibility(View.VISIBLE);
            divideView.setVisibility(View.GONE);
        } else {
            annualReturnView.setVisibility(View.GONE);
            divideView.setVisibility(View.GONE);
        }

    }

    /**
     * Clears all three loaded flags and both retry counters so that a later setWindCode starts
     * from an empty state. The update call passes null as the subscribe list and windCode as the
     * unsubscribe list, which reverses subscribeQuotes.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        dataCache.setNetFlowLoaded(false);
        dataCache.setQuoteLoaded(false);
        dataCache.setClosePriceLoaded(false);
        retryCount = 0;
        closePriceRetryCount = 0;
        QuoteManager.getInstance().removeListener(quoteListener);
        QuoteSubscriber.update(null, new String[]{windCode}, indicatorCodes, quoteListener);
    }

    public void setWindCode(String windCode) {
        this.windCode = windCode;


        // A null second argument is passed; every later branch compares the returned int with
        // fixed codes.
        fundTypeCode = FundCodeUtil.getSecType(windCode, null);
        // Code 48 hides seven sections and shows the scale-change view, which loads its own data
        // for this code.
        if (48 == fundTypeCode) {
            managerContainer.setVisibility(GONE);
            incomeContainer.setVisibility(GONE);
            holdingStyleContainer.setVisibility(GONE);
            topStocksContainer.setVisibility(GONE);
            bondTypeContainer.setVisibility(GONE);
            riskContainer.setVisibility(GONE);
            topBondsContainer.setVisibility(GONE);
            scaleChangeView.setVisibility(VISIBLE);
            scaleChangeView.requestData(windCode);
        }

        // Code 77 hides both the holding-style and industry-allocation sections together with
        // their dividers.
        if (77 == fundTypeCode) {
            if (holdingStyleContainer != null) {
                holdingStyleContainer.setVisibility(GONE);
                findViewById(IdRes2.fund_divide_view_3).setVisibility(GONE);
            }

            if (industryAllocationContainer != null) {
                industryAllocationContainer.setVisibility(GONE);
                findViewById(IdRes2.fund_divide_view_6).setVisibility(GONE);
            }
        }

        // Holding style is hidden here for every code; only applyFundTypeLayout can show it again,
        // once the fund category is known.
        if (holdingStyleContainer != null) {
            holdingStyleContainer.setVisibility(GONE);
            findViewById(IdRes2.fund_divide_view_3).setVisibility(GONE);
        }

        // On a cache hit the category layout is applied at once. On a miss, loadFundType queries
        // the category, and the layout is applied when the reply arrives.
        FundTypeEnum fundType = StockFinanceData.fundTypeCache.get(windCode);
        if (fundType != null) {
            applyFundTypeLayout(fundType);
        } else {
            loadFundType();
        }

        if (infoView != null) {
            infoView.requestData(windCode);
        }

        // Every section rebuild below calls removeAllViews first, so calling setWindCode again
        // replaces content instead of stacking a second copy.
        if (77 != fundTypeCode) {
            if (industryAllocationContainer != null) {
                industryAllocationContainer.setVisibility(View.VISIBLE);
                industryAllocationContainer.removeAllViews();
                FundIncomeContainerView industryAllocationContentView = new FundIncomeContainerView(getContext(), windCode, 9);
                industryAllocationContainer.addView(industryAllocationContentView);
            }
        }

        if (buyInfoView != null) {
            // The buy-info view gets both the code and the numeric type so it can work with them
            // itself.
            buyInfoView.setWindCodeAndType(windCode, fundTypeCode);
        }

        if (assetsConfigContainer != null) {
            assetsConfigContainer.setVisibility(VISIBLE);
            assetsConfigContainer.removeAllViews();

            FundIncomeContainerView assetsConfigView = new FundIncomeContainerView(getContext(), windCode, 8);

            assetsConfigContainer.addView(assetsConfigView);
        }

        // Only listed codes start the quote, net-flow and close-price feeds; for other codes the
        // net-flow chart is hidden and the feeds never start.
        if (SecTypeChecks.isListed(windCode)) {
            subscribeQuotes();
            loadNetFlow();
            getClosePrice();
        } else {
            netFlowView.setVisibility(GONE);
        }

        // There are three layouts. Code 43 and performance types show the annual-return and
        // performance views, code 19 shows the annual-return and return views, and any other code
        // shows the income section with content 0. Inside the first branch, code 77 falls back to
        // the same income layout as the final else.
        if (43 == fundTypeCode || SecTypeChecks.isPerformanceType(fundTypeCode)) {
            if (77 == fundTypeCode) {
                performanceView.setVisibility(GONE);
                annualReturnView.setVisibility(GONE);
                returnView.setVisibility(GONE);
                findViewById(IdRes2.fund_divide_view_1).setVisibility(GONE);
                findViewById(IdRes2.fund_divide_view_2).setVisibility(GONE);
                findViewById(IdRes2.fund_divide_view_0).setVisibility(GONE);
                if (incomeContainer != null) {
                    incomeContainer.setVisibility(VISIBLE);
                    incomeContainer.removeAllViews();

                    FundIncomeContainerView incomeView = new FundIncomeContainerView(getContext(), windCode, 0);
                    incomeContainer.addView(incomeView);
                }
            } else {
                // annualReturnView starts hidden and gets setAnnualReturnVisible as its callback,
                // so whether it appears is decided by the view after requestData.
                if (this.annualReturnView != null && this.divideView != null) {
                    this.annualReturnView.setVisibility(View.GONE);
                    this.divideView.setVisibility(View.GONE);
                    annualReturnView.setVisibilityCallBack(FundInfoExView.this::setAnnualReturnVisible);
                    annualReturnView.requestData(windCode);
                }
                if (this.performanceView != null) {
                    // The performance request is posted 200 ms later through AsyncRunner, but the
                    // view is made visible right away.
                    AsyncRunner.getInstance().postDelayed(() -> FundInfoExView.this.requestPerformance(windCode), 200);
                    performanceView.setVisibility(View.VISIBLE);
                }
                findViewById(IdRes2.fund_divide_view_2).setVisibility(GONE);
                incomeContainer.setVisibility(GONE);
            }
        } else if (19 == fundTypeCode) {
            // For code 19 the annual-return view is shown up front, and setReturnVisible may hide
            // it again.
            if (this.annualReturnView != null && this.divideView != null) {
                this.annualReturnView.setVisibility(View.VISIBLE);
                this.divideView.setVisibility(View.GONE);
                annualReturnView.setVisibilityCallBack(FundInfoExView.this::setReturnVisible);
                annualReturnView.requestData(windCode);
            }
            if (this.returnView != null) {
                this.returnView.requestData(windCode);
                this.returnView.setVisibility(View.VISIBLE);
            }
            findViewById(IdRes2.fund_divide_view_0).setVisibility(View.GONE);
            incomeContainer.setVisibility(GONE);
        } else {
            performanceView.setVisibility(GONE);
            annualReturnView.setVisibility(GONE);
            returnView.setVisibility(GONE);
            findViewById(IdRes2.fund_divide_view_1).setVisibility(GONE);
            findViewById(IdRes2.fund_divide_view_2).setVisibility(GONE);
            findViewById(IdRes2.fund_divide_view_0).setVisibility(GONE);
            if (incomeContainer != null) {
                incomeContainer.setVisibility(VISIBLE);
                incomeContainer.removeAllViews();
                FundIncomeContainerView incomeView = new FundIncomeContainerView(getContext(), windCode, 0);
                incomeContainer.addView(incomeView);
            }
        }

        // Risk (1) and manager (2) content is rebuilt for every code, including code 48, where
        // both containers were hidden above.
        if (riskContainer != null) {
            riskContainer.removeAllViews();
            FundIncomeContainerView riskView = new FundIncomeContainerView(getContext(), windCode, 1);
            riskContainer.addView(riskView);
        }
        if (managerContainer != null) {
            managerContainer.removeAllViews();
            FundIncomeContainerView managerView = new FundIncomeContainerView(getContext(), windCode, 2);
            managerContainer.addView(managerView);
        }

        // This uses the type read from the cache above. If it was not cached yet, the else branch
        // runs, and the later fund-type callback shows the bond-type section once the type is known.
        if (fundType == FundTypeEnum.BondFund || fundType == FundTypeEnum.StockFund || fundType == FundTypeEnum.HybridFund) {
            if (bondTypeContainer != null) {
                bondTypeContainer.setVisibility(View.VISIBLE);
                bondTypeContainer.removeAllViews();
                FundIncomeContainerView bondTypeView = new FundIncomeContainerView(getContext(), windCode, 4);
                bondTypeContainer.addView(bondTypeView);
            }


        } else {
            // Only this branch hides topBondsContainer; the bond-type branch leaves it as it was.
            bondTypeContainer.setVisibility(GONE);
            topBondsContainer.setVisibility(GONE);
        }

        // Related content (6) is added only for listed codes, and the container is left untouched
        // for other codes.
        if (SecTypeChecks.isListed(windCode)) {
            if (relatedContainer != null) {
                relatedContainer.removeAllViews();
                FundIncomeContainerView relatedView = new FundIncomeContainerView(getContext(), windCode, 6);
                relatedContainer.addView(relatedView);
            }
        }
    }

    /**
     * 获取基金的类型，是股票型还是债券型还是货币型
     */
    private void loadFundType() {
        // Stores the request's serial number in requestId; errors are ignored, which leaves
        // holding style hidden as setWindCode set it.
        requestId = SkyFund.request("matrix2 functions=[f_inner_fundtype(windcode,2);f_inner_fundtype(windcode,3)] windcode=" + windCode, "", false, new SkyLogInfo("基金类型"), new ISkyDataListenerEx() {
            @Override
            public void OnSkyError(int errorCode, int subErrorCode) {

            }

            @Override
            public void OnSkyCallback(SkyResult result) {
                // Replies whose serialNumber differs from the latest requestId are dropped, so
                // only the newest loadFundType reply updates the cache.
                if (result == null || requestId != result.serialNumber) {
                    return;
                }
                if (result.data != null) {
                    if (result.data.size() <= 0) {
                        return;
                    }
                    try {
                        // Takes the first row and casts it to a list of strings; a wrong element
                        // type throws, and the catch below logs the error.
                        List<String> object = (List<String>) result.data.get(0);
                        if (object == null) {
                            return;
                        }
                        // A row must have at least four entries, and the third entry (index 2) is
                        // the keyword used; with three or fewer entries nothing is cached, but the
                        // message below is still posted.
                        if (object.size() > 3) {
                            StockFinanceData.lastKeyword = object.get(3 - 1);
                            // An empty keyword returns before anything is cached or posted, so the
                            // layout stays as setWindCode left it.
                            if(TextUtils.isEmpty(StockFinanceData.lastKeyword)){
                                return;
                            }
                            // Substrings are tested in the order shown and the first match wins; a
                            // keyword that matches none of them leaves fundEnumType null.
                            FundTypeEnum fundEnumType = null;
                            if (StockFinanceData.lastKeyword.contains("股票型")) {
                                fundEnumType = FundTypeEnum.StockFund;
                            } else if (StockFinanceData.lastKeyword.contains("混合型")) {
                                fundEnumType = FundTypeEnum.HybridFund;
                            } else if (StockFinanceData.lastKeyword.contains("国际(QDII)")) {
                                fundEnumType = FundTypeEnum.QDIIFund;
                            } else if (StockFinanceData.lastKeyword.contains("货币")) {
                                fundEnumType = FundTypeEnum.CurrencyMarketFund;
                            } else if (StockFinanceData.lastKeyword.contains("债券")) {
                                fundEnumType = FundTypeEnum.BondFund;
                            } else if (StockFinanceData.lastKeyword.contains("另类")) {
                                fundEnumType = FundTypeEnum.AlternativeFund;
                            }
                            StockFinanceData.fundTypeCache.put(windCode, fundEnumType);
                            LogHelper.d("jdoe", "fundEnumType--------" + fundEnumType);
                        }
                        // Layout changes are made inside the posted message, not in the network
                        // callback. The message reads the category back from the cache instead of
                        // using the local value.
                        AsyncRunner.obtain(new AsyncRunner.MessageCallback() {
                            @Override
                            public void handleMessage(Message msg) {
                                FundTypeEnum fundEnumType = StockFinanceData.fundTypeCache.get(windCode);
                                if (fundEnumType != null) {
                                    applyFundTypeLayout(fundEnumType);
                                    // Repeats the bond-type rule from setWindCode, which could not
                                    // show this section while the category was still unknown.
                                    if ((fundEnumType == FundTypeEnum.BondFund || fundEnumType == FundTypeEnum.StockFund || fundEnumType == FundTypeEnum.HybridFund) && bondTypeContainer != null) {
                                        bondTypeContainer.setVisibility(View.VISIBLE);
                                        bondTypeContainer.removeAllViews();
                                        bondTypeContainer.addView(new FundIncomeContainerView(getContext(), windCode, 4));
                                    }
                                } else if (holdingStyleContainer != null) {
                                    holdingStyleContainer.setVisibility(GONE);
                                    findViewById(IdRes2.fund_divide_view_3).setVisibility(GONE);
                                }

                            }
                        }).sendMessage(0);

                    } catch (Exception e) {
                        Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                    }
                    // Returns after any non-null data; a null data list falls through and changes
                    // nothing.
                    return;
                }
            }
        });
    }

    private int requestId = 0;

    /**
     * Bond and currency-market categories, or type code 48, hide holding style. Other categories
     * show it with content 7 unless the code is 77, in which case nothing changes. Divider 3 stays
     * hidden in both cases.
     */
    private void applyFundTypeLayout(FundTypeEnum fundType) {
        if (fundType == null) {
            return;
        }
        if (fundType == FundTypeEnum.BondFund || fundType == FundTypeEnum.CurrencyMarketFund
                || 48 == fundTypeCode) {
            if (holdingStyleContainer != null) {
                holdingStyleContainer.setVisibility(View.GONE);
                findViewById(IdRes2.fund_divide_view_3).setVisibility(GONE);
            }

        } else if (77 != fundTypeCode) {
            if (holdingStyleContainer != null) {
                holdingStyleContainer.setVisibility(View.VISIBLE);
                findViewById(IdRes2.fund_divide_view_3).setVisibility(GONE);
                holdingStyleContainer.removeAllViews();
                FundIncomeContainerView holdingStyleView = new FundIncomeContainerView(getContext(), windCode, 7);
                holdingStyleContainer.addView(holdingStyleView);
            }
        }
    }

    /**
     * 加载资金流向
     */
    private void loadNetFlow() {
        // Uses NetFlowV2Task. On success the chart is redrawn even while other feeds are missing,
        // but marked complete only once all three flags are set. For example, if the mask quote
        // arrives first and net flow second, complete is false until the close price arrives.
        F5NetFlowInModel inModel = new F5NetFlowInModel(windCode);
        NetFlowV2Task task = new NetFlowV2Task(inModel);
        task.execute(new ResponseCallback<CommonDataResponse<NetInFlowChartDataOutModel>>() {
            @Override
            public void onSuccess(@NonNull CommonDataResponse<NetInFlowChartDataOutModel> response) {
                try {
                    NetInFlowChartDataOutModel netFlowOutModel = response.getOutModel();
                    synchronized (dataCache) {
                        dataCache.setNetFlowLoaded(true);
                        dataCache.setNetFlowData(netFlowOutModel);
                        if (dataCache.isNetFlowLoaded() && dataCache.isQuoteLoaded() && dataCache.isClosePriceLoaded()) {
                            dataCache.setComplete(true);

                            netFlowView.onDataChanged(dataCache);
                        } else {
                            dataCache.setComplete(false);
                            netFlowView.onDataChanged(dataCache);
                        }
                        // Caches the shared dataCache under the net-flow key and resets
                        // retryCount, so later failures get a new set of three retries.
                        F5BusinessManager.getInstance().cacheMap.put(windCode + F5BusinessManager.NET_FLOW_KEY_SUFFIX, dataCache);
                        retryCount = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull ErrorResponse errorResponse) {
                // A failed request re-runs loadNetFlow up to three times, giving at most four
                // attempts before a success or a detach resets the counter.
                LogHelper.d("asmith", "============资金流向 onError");
                // retry at most three times
                if (retryCount < 3) {
                    retryCount++;
                    loadNetFlow();
                }
                DebugLog.log("FundInfoExView", "onError${errorResponse.code}-${errorResponse.message}");
            }

        });
    }

    private int retryCount = 0;

    /**
     * 订阅行情
     */
    private void subscribeQuotes() {
        // The listener is registered with QuoteManager and then passed to the subscription;
        // onDetachedFromWindow undoes both steps.
        QuoteManager.getInstance().addListener(quoteListener);
        QuoteSubscriber.update(new String[]{windCode}, null, indicatorCodes, quoteListener);
    }

    /**
     * Handles both subscription pushes and mask replies for the current windCode. Pushes refresh
     * the chart as a partial update, while mask replies count toward the three-feed completion.
     */
    private final DataListener quoteListener = new DataListener() {

        @Override
        public void onSubDataRecived(Object data) {
            // Only the first element of a non-empty Vector is checked, and only a RealQuoteItem
            // for the current code is forwarded, as a non-mask update.
            if (data instanceof Vector &&
                    (((Vector) data).size() > 0)
                    && (((Vector) data).get(0) instanceof RealQuoteItem)) {
                RealQuoteItem item = (RealQuoteItem) ((Vector) data).get(0);
                if (item.WindCode.equals(windCode)) {
                    updateQuote(item, false);
                }

            }

        }

        @Override
        public void onErrorReceived(ErrorInfo errorInfo, int funId) {
            DebugLog.log("FundInfoExView", "onError" + (errorInfo != null ? errorInfo.code : "") + "-" + funId);
        }

        @Override
        public boolean onMaskDataReceived(int maskId, Object maskCookie, int funId) {
            // The function id is narrowed to a byte before the comparison, and only the first
            // element of the cookie Vector is checked; any other reply returns false.
            if (((byte) funId) == 24 && maskCookie instanceof Vector) {
                Object cookie = ((Vector) maskCookie).elementAt(0);
                if (cookie instanceof RealQuoteItem) {
                    if (((RealQuoteItem) cookie).WindCode.equals(windCode)) {
                        RealQuoteItem item = (RealQuoteItem) cookie;
                        if (item.WindCode.equals(windCode)) {
                            updateQuote(item, true);
                            // indicators and value are parallel arrays; with indicators [1, 187]
                            // and values [3.0, 150], indicatorOneValue becomes 3 and returnRatio
                            // becomes 1.5.
                            for (int i = 0; i < item.indicators.length; i++) {
                                if (item.indicators[i] == 187) {
                                    returnRatio = item.value[i] / 100.0;
                                } else if (item.indicators[i] == 1) {
                                    indicatorOneValue = (int) item.value[i];
                                }
                            }


                            // Each matching mask reply is followed by another request that passes
                            // this listener, so its replies come back through these same callbacks
                            // before true is returned.
                            TcpRequestEvent event = new TcpRequestEvent(windCode, 51, 39321600, 0, 0, 0, 1, this);
                            QuoteManager.getInstance().sendRequest(event);
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    };

    /**
     * The mask path runs under the dataCache lock. It sets quoteLoaded, but redraws and caches
     * under the quote key only when all three feeds are loaded. The push path runs outside the
     * lock, never sets quoteLoaded, marks the data incomplete and redraws on every push.
     */
    private void updateQuote(RealQuoteItem item, boolean isMask) {
        if (isMask) {
            synchronized (dataCache) {
                dataCache.setQuoteLoaded(true);
                dataCache.setFromMask(true);
                dataCache.setQuoteItem(item);

                if (dataCache.isNetFlowLoaded() && dataCache.isQuoteLoaded() && dataCache.isClosePriceLoaded()) {
                    dataCache.setComplete(true);
                    netFlowView.onDataChanged(dataCache);
                    F5BusinessManager.getInstance().cacheMap.put(windCode + F5BusinessManager.QUOTE_KEY_SUFFIX, dataCache);
                }
            }
        } else {
            dataCache.setComplete(false);
            dataCache.setQuoteUpdated(true);
            dataCache.setFromMask(false);
            dataCache.setQuoteItem(item);
            netFlowView.onDataChanged(dataCache);
        }
    }

    /**
     * Number of close-price retries made since the last detach.
     */
    private int closePriceRetryCount = 0;

    /**
     * Uses NetFlowTask rather than the V2 task and keeps only the item list as close-price data.
     * It applies the same three-flag rule and caches under the same net-flow key as loadNetFlow.
     */
    private void getClosePrice() {
        new NetFlowTask(new F5NetFlowInModel(windCode)).execute(new ResponseCallback<CommonDataResponse<NetInFlowChartDataOutModel>>() {
            @Override
            public void onSuccess(@NonNull CommonDataResponse<NetInFlowChartDataOutModel> response) {
                try {
                    List<List<String>> itemList = response.getOutModel().getItemList();
                    synchronized (dataCache) {
                        dataCache.setClosePriceLoaded(true);
                        dataCache.setClosePriceData(itemList);
                        if (dataCache.isNetFlowLoaded() && dataCache.isQuoteLoaded() && dataCache.isClosePriceLoaded()) {
                            dataCache.setComplete(true);

                            netFlowView.onDataChanged(dataCache);
                        } else {
                            dataCache.setComplete(false);
                            netFlowView.onDataChanged(dataCache);
                        }
                        F5BusinessManager.getInstance().cacheMap.put(windCode + F5BusinessManager.NET_FLOW_KEY_SUFFIX, dataCache);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull ErrorResponse errorResponse) {
                // retry at most three times
                if (closePriceRetryCount < 3) {
                    closePriceRetryCount++;
                    getClosePrice();
                }
            }
        });
    }
}
