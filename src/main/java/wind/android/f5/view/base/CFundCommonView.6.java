package wind.android.f5.view.base;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.selmetix.base.cache.F5Session;
import com.selmetix.f5.bottom.datamodel.FundManagerInfo;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.util.AppLanguageUtils;

import async.AsyncRunner;
import formatter.NumberFormatter;
import java.util.ArrayList;
import java.util.List;

import listener.ViewDataListener;
import quote.DefaultDataSource;
import skydata.SkyResult;

import ui.ScrollStockTabView;
import ui.bell.listview.DragRefreshListView;
import ui.chart.charts.StandardTrendChart;

import app.config.ListUtils;
import wind.android.f5.view.WindPopularStockView;
import wind.android.f5.view.bottom.adapter.base.StockAdapter;
import wind.android.f9.presenters.FundPerformancePresenterEx;
import wind.android.f9.presenters.FundPresenter;
import wind.android.f9.view.base.FinancingTrendData;

/**
 * This is a fund detail view built on CStockView. It issues several SkyFund report requests for
 * the current wind code and renders their results.
 */
public class CFundCommonView extends CStockView implements
        DragRefreshListView.DragRefreshListViewListener,
        AdapterView.OnItemClickListener, ISkyDataListenerEx,ViewDataListener,
        FundPresenter.FundPresenterListener ,View.OnTouchListener{

    /**
     * These field ids are passed as-is to the quote subscription. Changing their order or contents
     * changes what the listener receives.
     */
    public static final int[] QUOTE_FIELD_IDS = {3, 136, 81, 80, 243, 1285, 4, 131, 1, 2, 97, 202};
    public List<List<String>> tableRows;
    public LinearLayout etfFundLayout;
    public RelativeLayout chartContainer;
    public TextView transparentTipsView;
    public RadioGroup radioGroup;
    public CheckBox checkBox;
    public boolean checked;
    public FundPresenter fundPresenter;
    public WindPopularStockView popularStockView;
    public int dateRangeIndex;
    public int changeTypeIndex;
    public int fundTypeRequestId;
    public int detailRequestId;
    public FundPerformancePresenterEx detailPresenter;
    public View headerView;
    public StockAdapter adapter;
    public TextView titleNameView;
    public LinearLayout contentLayout;
    public String fundDate;
    public String dataDate;
    public  float dragOffset;
    public TextView changeTypeText;
    public ScrollStockTabView periodTabView;
    public StandardTrendChart trendChart2;
    public boolean isAdjusted = false;
    public List<FundManagerInfo> fundManagers = new ArrayList<>();
    /**
     * requestFundDetails appends three null slots on every call, so the size grows by three per
     * call. The initial capacity of 3 only fits the first call.
     */
    public final List<Object> dataList = new ArrayList<>(3);
    public String categoryName = "";
    public List<FinancingTrendData> financingData = new ArrayList<>();
    public boolean alternateMode = false;
    public boolean dataReady =false;

    /**
     * This loads the fund managers as of today and shows the current ones, comma-separated, in
     * changeTypeText.
     */
    public final void loadFundManagers(){
        try {
            String date = NumberFormatter.getCurrentDate();
            // The language is concatenated rather than formatted, so only the wind code and date
            // pass through String.format.
            String info = String.format("report name=FactSheet2.Nav.ChangeOfFundManagers23 windCode=[%s] date=[%s] showcolumnname=[all] lan="+ AppLanguageUtils.getLanguage() , getWindCode(),date);
            SkyFund.request(info, null, new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult skyResult) {
                    try {
                        if(skyResult!=null&&!ListUtils.isEmpty(skyResult.rows)) {
                            // The list is cleared only once a response with rows arrives, so an
                            // empty or failed response keeps the previous managers.
                            CFundCommonView.getFundManagers(CFundCommonView.this).clear();
                            for(int i = 0; i< ListUtils.size(skyResult.rows); i++){
                                List<String> list = (List<String>)skyResult.rows.get(i);
                               if(ListUtils.isNotEmpty(list)){
                                   String outTime = (String) ListUtils.get(list,2);
                                   // Column 0 holds the name and column 1 the years in the job.
                                   // Rows with an out time are skipped.
                                   if(TextUtils.isEmpty(outTime)||TextUtils.equals(outTime,"--")){  //现任基金经理
                                       FundManagerInfo fundManagerInfo = new FundManagerInfo();
                                       fundManagerInfo.setName((String) ListUtils.get(list,0));
                                       fundManagerInfo.setJobYear((String) ListUtils.get(list,1));
                                       ListUtils.add(CFundCommonView.getFundManagers(CFundCommonView.this),fundManagerInfo);
                                   }
                               }
                            }
                            // The text is posted to the UI thread only when at least one current
                            // manager was found. Otherwise the previous text stays.
                            if(ListUtils.isNotEmpty(CFundCommonView.getFundManagers(CFundCommonView.this))){
                                post(()->updateManagerText());
                            }
                        }
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$9", throwable);
                    }
                }

                private void updateManagerText() {
                    try {
                        StringBuilder builder = new StringBuilder();
                        for(int i = 0; i< ListUtils.size(CFundCommonView.getFundManagers(CFundCommonView.this)); i++){
                            // The names are joined with commas and no trailing comma, so ["A","B"]
                            // gives "A,B".
                            if(i<ListUtils.size(CFundCommonView.getFundManagers(CFundCommonView.this))-1){
                                builder.append(((FundManagerInfo) ListUtils.get(CFundCommonView.getFundManagers(CFundCommonView.this),i)).getName()).append(",");
                            }else builder.append(((FundManagerInfo) ListUtils.get(CFundCommonView.getFundManagers(CFundCommonView.this),i)).getName());
                        }
                        CFundCommonView.getChangeTypeText(CFundCommonView.this).setText(builder);
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$9", throwable);
                    }
                }

                @Override
                public void OnSkyError(int i, int i1) {
                    try {
                        // Unlike loadFundBasicInfo, a failure here clears the loading flag without
                        // refreshing the layout.
                        if (CFundCommonView.isLoading(CFundCommonView.this)) {
                            CFundCommonView.setLoading(CFundCommonView.this, false);
                        }
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$9", throwable);
                    }
                }
            });
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", throwable);
        }
    }

    @Override
    public void init()
    {
        try {
            try {
                // alternateMode must be set before init, because it decides which layout is built.
                if(alternateMode)
                    initView2();
                else initView();
            }catch (Exception e){
                // The inner catch handles Exceptions and saves them. The outer catch also covers
                // Errors.
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(),e);
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", throwable);
        }
    }

    /**
     * This loads basic fund info. Its callbacks also end the loading state.
     */
    public final void loadFundBasicInfo(){
        try {
            String date = NumberFormatter.getCurrentDate();
            String info = String.format("Report name=FactSheet2.Fund.FundBasicInformation24 windCode=[%s] date=[%S] showcolumnname=fundNetDate",
                    getWindCode(), date);
            SkyFund.request(info, null, new ISkyDataListenerEx(){

                @Override
                public void OnSkyCallback(SkyResult skyResult) {
                    try {
                        if (skyResult != null&&!ListUtils.isEmpty(skyResult.rows)) {
                            List<String> list = (List) skyResult.rows.get(0);
                            if (list.size() > 0) {
                                CFundCommonView.setFundName(CFundCommonView.this, list.get(0));
                            }
                        }
                        // This runs even when the response has no rows, so loading ends and the
                        // layout refreshes on any successful callback.
                        if (CFundCommonView.isLoading(CFundCommonView.this)) {
                            CFundCommonView.setLoading(CFundCommonView.this, false);
                            CFundCommonView.refreshLayout(CFundCommonView.this);
                        }
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$10", throwable);
                    }
                }

                @Override
                public void OnSkyError(int i, int i1) {
                    try {
                        if (CFundCommonView.isLoading(CFundCommonView.this)) {
                            CFundCommonView.setLoading(CFundCommonView.this, false);
                            CFundCommonView.refreshLayout(CFundCommonView.this);
                        }
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$10", throwable);
                    }
                }
            });
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", throwable);
        }
    }

    /**
     * This requests performance trend data through a presenter that is reused across calls.
     */
    public final void loadTrendData(String dataType,String dateRange){
       try {
           if(detailPresenter==null)
           detailPresenter = new FundPerformancePresenterEx();

           // Each call replaces the presenter's callback, so only the most recent caller receives
           // results from the shared presenter.
           detailPresenter.setTrendCallback( new FundPerformancePresenterEx.TrendCallback() {
               @Override
               public void onTrendDataBack(List<FinancingTrendData> financingList) {
                   try {
                       AsyncRunner.create(msg->applyTrendData(financingList,msg)).send(0);
                   }catch (Throwable throwable) {
                       Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$8", throwable);
                   }
               }

               public final void applyTrendData(List<FinancingTrendData> financingList,Message msg) {
                  try {
                      // An empty result only marks the view as having no data and keeps the
                      // previous financingData. onTrendError also clears the chart data.
                      if (CFundCommonView.getPerformTrendView(CFundCommonView.this) != null && ListUtils.isNotEmpty(financingList)) {
                          CFundCommonView.this.financingData = financingList;
                          CFundCommonView.applyFinancingTrends(CFundCommonView.this, financingList);
                          CFundCommonView.getPerformTrendView(CFundCommonView.this).setHasData(true);
                      } else if (CFundCommonView.getPerformTrendView(CFundCommonView.this) != null)
                          CFundCommonView.getPerformTrendView(CFundCommonView.this).setHasData(false);
                  }catch (Throwable throwable) {
                      Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$8", throwable);
                  }
              }

               @Override
               public void onTrendError() {
                   try {
                       if (CFundCommonView.getPerformTrendView(CFundCommonView.this) != null) {
                           CFundCommonView.getPerformTrendView(CFundCommonView.this).setHasData(false);
                           CFundCommonView.getPerformTrendView(CFundCommonView.this).setData(null);
                       }
                   }catch (Throwable throwable) {
                       Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$8", throwable);
                   }
               }
           });
           // The presenter takes the date range before the data type, which is the reverse of this
           // method's parameter order.
           detailPresenter.requestTrendData(getWindCode(),dateRange,dataType);
       }catch (Throwable throwable) {
           Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", throwable);
       }
    }

    /**
     * This looks up the related fund. On success it reveals a clickable trend entry that opens the
     * speed detail screen.
     */
    public final void loadRelatedEtf() {
        try {
            String info = String.format("report name=F5.Handicap.FundInfo21 windcode=%s", getWindCode());
            SkyFund.requestDirect(info, new SkyLogInfo("请求上市基金对应ETF基金windCode"),new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult result) {
                    try {
                        if(result!=null&&!ListUtils.isEmpty(result.rows)){
                            List<String> results = (List<String>)result.rows.get(0);
                            // Column 56 is read, so rows with fewer than 57 columns are ignored.
                            if(results!=null&&results.size()>=57) {
                                CFundCommonView.setPendingTitle(CFundCommonView.this, results.get(56));

                                // With no fund code, the trend entry is neither refreshed nor
                                // shown. The pending title has already been set at this point.
                                if (TextUtils.isEmpty(CFundCommonView.getFundCode(CFundCommonView.this))) {
                                    return;
                                }
                                CFundCommonView.refreshFund(CFundCommonView.this);
                                // The view changes are posted so they run on the UI thread.
                                post(()-> showRelatedEntry());
                            }
                        }
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$14", throwable);
                    }
                }

                public final void showRelatedEntry() {
                    try {
                        CFundCommonView.getTrendLayout(CFundCommonView.this).setVisibility(View.VISIBLE);
                        CFundCommonView.getTrendLayout(CFundCommonView.this).setOnClickListener((view) -> openSpeedDetail(view));
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$14", throwable);
                    }
                }

                @Override
                public void OnSkyError(int i, int i1) {
                    try {
                        LogUtils.d("requestRelatedFundName--serialNum：" + i1 + "--code：" + i);
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$14", throwable);
                    }
                }

                public final void openSpeedDetail(View view) {
                    try {
                        Intent intent = new Intent("windinfo.android.WindInfoSpeedDetailActivity");
                        // Setting the package limits this implicit intent to activities inside
                        // this app.
                        intent.setPackage(getContext().getPackageName());
                        // The wind codes are placed in the session before the activity starts.
                        F5Session.getInstance().setWindCodes(new String[]{CFundCommonView.getFundCode(CFundCommonView.this)});
                        getContext().startActivity(intent);
                    }catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$14", throwable);
                    }
                }
            });
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", throwable);
        }
    }

    public final void resetTabView() {
       try {
           if (periodTabView != null) {
               periodTabView.reset();
           }
       }catch (Throwable throwable) {
           Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", throwable);
       }
    }

    /**
     * This issues the detail, curve and fund-type requests in sequence, all delivered to this view
     * as listener.
     */
    public void requestFundDetails() {
        try {
            SkyLogInfo logInfo = new SkyLogInfo();
            logInfo.description = "基金详情";
            // Only English sends this extra request. Otherwise detailRequestId keeps its earlier
            // value.
            if (AppLanguageUtils.isEnglish()) {
                String quoteNav = String.format("Matrix2 functions=f_dq_status(windcode,20191120);f_inner_fundtype(windcode,2) windcode=[%s]", getWindCode());
                detailRequestId = SkyFund.request(quoteNav + " lan=en", logInfo, CFundCommonView.this);

            }
            String reportName = "report name=Misc.QuotationImprove.FundPositionInfo24 windCode="
                    + getWindCode() + " lan=" + AppLanguageUtils.getLanguage();

            // Fund categories use a different report, but both variants store their serial in
            // dateRangeIndex.
            boolean isFund = isFundCategory(getWindCode());
            if (isFund) {
                reportName = "report name=F5.BankFinancing.NetValuePerformanceAndBasicInfo21 windCode=" + getWindCode() + " lan=" + AppLanguageUtils.getLanguage();
            }
            dateRangeIndex = SkyFund.request(reportName, logInfo, CFundCommonView.this);

            SkyLogInfo logInfo1 = new SkyLogInfo();
            logInfo1.description = "基金曲线";
            changeTypeIndex = SkyFund.requestWithParams("report name=Misc.QuotationImprove.FundRatingForKLine windCode=" + getWindCode(), "", false, logInfo1, CFundCommonView.this);

            logInfo1 = new SkyLogInfo();
            logInfo1.description = "基金类型";
            String fund = "matrix2 functions=[f_inner_fundtype(windcode,2);f_inner_fundtype(windcode,3)] " +
                    "windcode=" + getWindCode();
            // The serials returned here are kept in fields, and all three requests report to this
            // view's own listener.
            fundTypeRequestId = SkyFund.request(AppLanguageUtils.isEnglish() ? fund + " lan=en" : fund, logInfo1, this);
            // dataList is final and initialised at declaration, so this check always passes.
            if(dataList!=null) {
                dataList.add(null);
                dataList.add(null);
                dataList.add(null);
            }
        }catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", throwable);
        }
    }

    /**
     * This requests fund status, type and risk level, and keeps the risk suffix as the pending
     * code.
     */
    public final void loadRiskLevel() {
        try {
            String date = NumberFormatter.getCurrentDate();
            String windCode = getWindCode();
            String INFO = "Matrix2 functions=f_dq_status(windcode,%s);f_inner_fundtype(windcode,2);f_info_risklevel(windcode) windcode=[%s] lan=%s";
            String info = String.format(INFO, date, windCode, AppLanguageUtils.getLanguage());
            SkyFund.request(info, null, new ISkyDataListenerEx() {
                @Override
                public void OnSkyError(int errorCode, int serialNum) {
                    try {
                        LogUtils.d("requestRiskLevel--serialNum：" + serialNum + "--code：" + errorCode);
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$13", throwable);
                    }
                }

                @Override
                public void OnSkyCallback(SkyResult skyResult) {
                    try {
                        if(skyResult!=null&&!ListUtils.isEmpty(skyResult.rows)) {
                            List<String> list = (List<String>) skyResult.rows.get(0);
                            // The risk level is read from the last column. Only the part after the
                            // first "-" is kept, so "A-B-C" yields "B". A value with no "-" leaves
                            // the pending code unchanged.
                            String riskLevel = list.get(list.size() - 1);
                            if (riskLevel!=null){
                                String[] temp = riskLevel.split("-");
                                if (temp.length > 1)
                                    CFundCommonView.setPendingCode(CFundCommonView.this, temp[1]);
                            }
                        }
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$13", throwable);
                    }
                }
            });
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", throwable);
        }
    }

    /**
     * This subscribes to live quotes for the fields in QUOTE_FIELD_IDS and also requests the
     * latest net value.
     */
    public final void subscribeQuotes() {
        try {
            DefaultDataSource.subscribe(new String[]{getWindCode()}, null, QUOTE_FIELD_IDS, dataListener2);
            requestLatestNetValue(getWindCode());
        }catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", throwable);
        }
    }

    @Override
    public void onDetachedFromWindow() {
      try {
          // The callback is cleared after super so that late trend results stop reaching a
          // detached view. Nulling the presenter makes the next loadTrendData build a fresh one.
          super.onDetachedFromWindow();
          if (detailPresenter != null) {
              detailPresenter.clearCallback();
              detailPresenter = null;
          }
      }catch (Throwable throwable) {
          Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", throwable);
      }
    }

    /**
     * Errors for this request type are deliberately ignored.
     */
    @Override
    public void onError(int requestType) {

    }
}
