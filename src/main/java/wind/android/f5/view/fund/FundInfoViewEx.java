/*
 * Shows the basic facts of one fund: the dates, company, manager, scale, shares, investment type
 * and style, holder structure and star ratings. requestData must run first, because it stores
 * windCode, hides rows by security type and starts the loaders. Each SkyFund loader writes its
 * result into a shared field (dataList or a resultStrings slot) and then sends handler a message
 * carrying its id from requestIds. handler matches that id to choose which TextViews to fill. On
 * the detail path, FundDetailLoader skips the handler and posts straight to updateViews. Clicks
 * open F9SeriesActivityV2 at a tab picked from the row and the cached fund type.
 */
package wind.android.f5.view.fund;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.util.AppLanguageUtils;

import skydata.SkyResult;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import app.config.NumberUtils2;
import app.config.ResourceUtils2;
import app.config.ListUtils;

import res.IdRes2;
import res.LayoutIds;
import res.InfoTypeKeys;
import res.ColorIds;

import async.AsyncRunner;
import tools.NumberFormatter;
import tools.FundCodeUtil;
import fundinfo.FundDetailLoader;

import ui.UIStarView;
import ui.chart.utils.Palette;

import wind.android.f9.activity.base.F9SeriesActivityV2;
import wind.android.f9.model.FundTypeEnum2;
import wind.android.f9.util.StockFinanceData;
import wind.android.f9.view.base.PieChartView2;

import windinfo.android.f5.view.bottom.subview.fundamental.BaseFundamentalItemView;

/**
 * The fields are public and shared by the request callbacks, the handler and onClick, and any
 * missing value is shown as "--".
 */
public class FundInfoViewEx extends BaseFundamentalItemView {
    public TextView establishingDateView;// 成立日期
    public TextView fundCompanyView;// 基金公司
    public TextView fundManagerView;// 基金经理
    public TextView latestScaleTagView;// 规模定义
    public TextView latestScaleView;// 最新规模
    public TextView latestVolumnView;// 最新份额
    public TextView investTypeView;// 投资类型
    public TextView investAreaView;// 投资方向
    public TextView investStyleView;// 投资风格
    public TextView managementFeeRatioView;  // 管理费率
    /**
     * Set by requestData and read by every request builder and by onClick, so the loaders and
     * clicks depend on requestData having run first.
     */
    public String windCode;

    public UIStarView ratingView;

    public UIStarView windRatingView;
    public UIStarView windMarketRatingView;
    public TextView holdersView;// 持有人数量与结构

    /**
     * Holds the id of the latest sub-type request, so a callback belonging to any other request is
     * ignored.
     */
    public int secTypeRequestId;

    /**
     * Keeps the last non-empty manager name taken from the basic-info row and starts as "--".
     * onClick passes it on as the "manager" extra.
     */
    public String manager = "--";
    //请求到的基础数据
    public List<String> dataList;
    /**
     * getData reads these: the first key in keyList selects the table in dataCache.
     */
    public List<String> keyList;
    public Hashtable<String, List<List<String>>> dataCache;

    public final int zeroIndex = 0;
    public final int oneIndex = 1;

    /**
     * Slot 0 holds the formatted share count, slot 1 the holder-structure text, and slots 2 and 3
     * rating numbers as strings. The default "0" parses to zero stars.
     */
    public String[] resultStrings = new String[]{"", "", "0", "0"};
    /**
     * Slot 0 is basic info, slot 1 fund units, slot 2 holder structure and slot 3 ratings. handler
     * compares msg.obj against these slots to decide which views a message updates.
     */
    public int[] requestIds = new int[4];

    /**
     * Reset to zero by requestData and raised by one for each handled message whose id matches a
     * slot.
     */
    public int updateCount = 0;

    public FundInfoViewEx(Context context) {
        super(context);
    }

    public FundInfoViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getItemViewId() {
        return LayoutIds.fundinfoview_ex;
    }

    @Override
    public String getTitle() {
        return ResourceUtils2.getString(InfoTypeKeys.FundInfo);
    }

    @Override
    public boolean showMoreButton() {
        return true;
    }

    /**
     * Click listeners go on the parent rows, so tapping anywhere in a row works. onClick checks
     * the ids of those parents (fundCompanyParent and the others), so the layout must give each
     * parent that id.
     */
    @Override
    public void initViews() {
        establishingDateView = (TextView) findViewById(IdRes2.establishingDate);
        fundCompanyView = (TextView) findViewById(IdRes2.fundCompany);
        fundManagerView = (TextView) findViewById(IdRes2.fundManager);
        latestScaleView = (TextView) findViewById(IdRes2.latestScale);
        this.latestScaleTagView = (TextView) this.findViewById(IdRes2.latestScale_tag);
        latestVolumnView = (TextView) findViewById(IdRes2.latestVolumn);
        investTypeView = (TextView) findViewById(IdRes2.investType);
        investAreaView = (TextView) findViewById(IdRes2.investArea);
        investStyleView = (TextView) findViewById(IdRes2.investStyle);
        managementFeeRatioView = (TextView) findViewById(IdRes2.managementFeeRatio);
        holdersView = (TextView) findViewById(IdRes2.numberAndStructureOfHolders);
        ratingView = (UIStarView) findViewById(IdRes2.ratingView);
        windMarketRatingView = (UIStarView)findViewById(IdRes2.windMarketRatingView);
        windRatingView = (UIStarView)findViewById(IdRes2.windRatingView);
        // Only the two wind rating rows get the blue text colour; ratingView keeps its default.
        windRatingView.setTextColor(ResourceUtils2.getColor(ColorIds.color_txt_blue));
        windMarketRatingView.setTextColor(ResourceUtils2.getColor(ColorIds.color_txt_blue));

        ((View) fundCompanyView.getParent()).setOnClickListener(this);
        ((View) fundManagerView.getParent()).setOnClickListener(this);
        ((View) latestVolumnView.getParent()).setOnClickListener(this);
        // This row is found by its own id instead of through latestScaleView.getParent().
        findViewById(IdRes2.latestScaleParent).setOnClickListener(this);
        ((View) holdersView.getParent()).setOnClickListener(this);
        ratingView.setOnClickListener(this);
        windRatingView.setOnClickListener(this);
        windMarketRatingView.setOnClickListener(this);
        // Right-aligns the stars in all three rating rows.
        ratingView.setAlignRight();
        windRatingView.setAlignRight();
        windMarketRatingView.setAlignRight();
    }
    @Override
    public void onClick(View v) {
        if (48 == secType) {
            UserActionTracker.track("F5_FUND_HK_BASE_INFO");
        }

        Intent intent = new Intent();
        intent.putExtra("windcode", windCode);
        // This is null until requestSecType has filled the cache, and then only the type-code-77
        // test can select the first branch below.
        FundTypeEnum2 fundTypeEnum2 = StockFinanceData.fundTypeCache2.get(windCode);
        if (v.getId() == IdRes2.more) {
            intent.putExtra("tabIndex", 0);
            intent.setClass(getContext(), F9SeriesActivityV2.class);
            intent.putExtra("tabName", ResourceUtils2.getString(InfoTypeKeys.basic_info));
            getContext().startActivity(intent);
        } else if (v.getId() == IdRes2.fundCompanyParent) {
            intent.setClass(getContext(), F9SeriesActivityV2.class);
            // For type J or code 77 the company row opens the management-company tab (index 3);
            // for any other fund it opens the fund-manager tab (index 2).
            if ((fundTypeEnum2 == FundTypeEnum2.J) || (FundCodeUtil.getTypeCode(windCode) == 77)) {
                intent.putExtra("tabName", ResourceUtils2.getString(InfoTypeKeys.fund_management_company));
                intent.putExtra("tabIndex", 3);
            } else {
                intent.putExtra("tabName", ResourceUtils2.getString(InfoTypeKeys.fund_manager2));
                intent.putExtra("tabIndex", 2);
            }
            getContext().startActivity(intent);
        } else if (v.getId() == IdRes2.fundManagerParent) {
            //基金经理
            intent.setClass(getContext(), F9SeriesActivityV2.class);
            // For type J or code 77 the manager row opens the fund-manager tab (index 2).
            // Otherwise it opens tab 1, whose name is written here for each language, not read
            // from resources.
            if ((fundTypeEnum2 == FundTypeEnum2.J) || (FundCodeUtil.getTypeCode(windCode) == 77)) {
                intent.putExtra("tabName", ResourceUtils2.getString(InfoTypeKeys.fund_manager2));
                intent.putExtra("tabIndex", 2);
            } else {
                if (AppLanguageUtils.isChinese()) {
                    intent.putExtra("tabName", "发行资料");
                } else {
                    intent.putExtra("tabName", "Issuance");
                }
                intent.putExtra("tabIndex", 1);
            }
            // Sends the name shown in the manager row, or "--" if none has been loaded.
            intent.putExtra("manager", manager);
            getContext().startActivity(intent);
        } else if (v.getId() == IdRes2.latestVolumnParent) {
            intent.putExtra("tabIndex", 0);
            intent.setClass(getContext(), F9SeriesActivityV2.class);
            intent.putExtra("tabName", ResourceUtils2.getString(InfoTypeKeys.FundShares));
            getContext().startActivity(intent);
        } else if (v.getId() == IdRes2.numberAndStructureOfHoldersParent) {
            intent.setClass(getContext(), F9SeriesActivityV2.class);
            intent.putExtra("tabName", ResourceUtils2.getString(InfoTypeKeys.HoldersAccountsandStructure));
            intent.putExtra("tabIndex", 0);
            getContext().startActivity(intent);
        } else if (v.getId() == IdRes2.latestScaleParent) {
            intent.setClass(getContext(), F9SeriesActivityV2.class);
            intent.putExtra("tabName", ResourceUtils2.getString(InfoTypeKeys.historical_size));
            intent.putExtra("tabIndex", 1);
            getContext().startActivity(intent);
        } else if (v.getId() == IdRes2.ratingView || v.getId() == IdRes2.windRatingView || v.getId() == IdRes2.windMarketRatingView) {
            intent.setClass(getContext(), F9SeriesActivityV2.class);
            intent.putExtra("tabName", ResourceUtils2.getString(InfoTypeKeys.f9_jump_fundrating));
            intent.putExtra("tabIndex", 0);
            getContext().startActivity(intent);
        }
    }

    /**
     * 请求数据
     *
     * @param windCode
     */
    public void requestData(String windCode) {
        // An empty code returns before any view is changed or request is sent, so the previous
        // fund's values stay on screen.
        if (TextUtils.isEmpty(windCode)) return;
        setWindCode(windCode);
        this.windCode = windCode;

        // The type code decides which rows are hidden and which loaders run.
        int typeInt = FundCodeUtil.getSecType(windCode, null);
        // Code 77 hides the style row and two of the three rating rows. Code 48 hides all rating
        // rows plus the share and holder rows. Nothing here makes a hidden row visible again.
        if (77 == typeInt) {
            findViewById(IdRes2.investStyleLayout).setVisibility(GONE);
            findViewById(IdRes2.ratingLayout).setVisibility(GONE);
            findViewById(IdRes2.windRatingLayout).setVisibility(GONE);
        }

        if (48 == typeInt) {
            findViewById(IdRes2.ratingLayout).setVisibility(GONE);
            findViewById(IdRes2.windRatingLayout).setVisibility(GONE);
            findViewById(IdRes2.windMarketRatingLayout).setVisibility(GONE);
            findViewById(IdRes2.latestVolumnParent).setVisibility(GONE);
            findViewById(IdRes2.numberAndStructureOfHoldersParent).setVisibility(GONE);
        }

        // The progress indicator is shown here. Each handled message calls hideProgress, and so
        // does updateViews, so it hides on the first reply that arrives.
        updateCount = 0;
        showProgress();

        // Example: typeInt 50 runs the detail loader and the holder request. typeInt 77 takes the
        // else branch and runs basic info, fund units and holders.
        if (48 == typeInt || 49 == typeInt || 50 == typeInt || 51 == typeInt) {
            requestDetailData();
            requestHolderNumber();
        } else {
            requestBasicInfo();
            requestFundUnit();
            requestHolderNumber();
        }

        // The sub-type is only fetched when the shared cache has no entry for this code, so one
        // lookup serves later clicks and later calls.
        FundTypeEnum2 fundTypeEnum2 = StockFinanceData.fundTypeCache2.get(windCode);
        if (fundTypeEnum2 == null && !TextUtils.isEmpty(windCode)) {
            //本地缓存没有的话从接口获取基金细分类型
            requestSecType(windCode);
        }
    }

    /** 请求基金细分类型**/
    private void requestSecType(final String windCode) {
        // The report name and windCode are placed into one request string by String.format.
        StringBuilder request = new StringBuilder();
        request.append(String.format("report name=PA.PASecuriityType windCode=%s", windCode));

        SkyLogInfo logInfo = new SkyLogInfo("基金细分类型");
        secTypeRequestId = SkyFund.request(request.toString(), logInfo, new ISkyDataListenerEx() {
            @Override
            public void OnSkyCallback(SkyResult skyResult) {
                // A stale callback, whose id was replaced by a newer requestSecType call, is
                // dropped. Errors are also ignored, so the cache stays empty and the next
                // requestData asks again.
                if (skyResult != null && secTypeRequestId == skyResult.requestId) {
                    if (skyResult.data != null && skyResult.data.size() > 0) {
                        try {
                            // Column 1 of row 0 carries the sub-type code, and it is matched
                            // case-insensitively. Codes other than the five listed give a null
                            // fundType.
                            List datalist = (List) (skyResult.data.get(0));
                            if (datalist != null && datalist.size() > 1) {
                                String secType = (String) datalist.get(1);
                                if (secType != null) {
                                    FundTypeEnum2 fundType = null;
                                    if ("LC".equalsIgnoreCase(secType)) {
                                        fundType = FundTypeEnum2.LC;
                                    } else if ("XT".equalsIgnoreCase(secType)) {
                                        fundType = FundTypeEnum2.XT;
                                    } else if ("J".equalsIgnoreCase(secType)) {
                                        fundType = FundTypeEnum2.J;
                                    } else if ("MF".equalsIgnoreCase(secType)) {
                                        fundType = FundTypeEnum2.MF;
                                    } else if ("ETF".equalsIgnoreCase(secType)) {
                                        fundType = FundTypeEnum2.ETF;
                                    }
                                    StockFinanceData.fundTypeCache2.put(windCode, fundType);
                                }
                            }
                        } catch (Exception e) {
                            // A cast or index failure is logged and the cache is left unchanged.
                            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                        }
                    }
                }
            }

            @Override
            public void OnSkyError(int errorCode, int serialNum) {

            }
        });
    }

    /**
     * Builds pie entries from the table in dataCache under the first key of keyList. Rows come in
     * pairs from index 2: row i gives the count (column 3), the label (column 1) and the unit
     * suffix (column 0), and row i+1 gives the percentage (column 3). Empty keyList or dataCache
     * returns an empty list.
     */
    private List<PieChartView2.PieChartEntry> getData() {
        if(keyList==null || keyList.size()==0){
            return new ArrayList<>();
        }
        if(dataCache==null || dataCache.size()==0){
            return new ArrayList<>();
        }
        List<PieChartView2.PieChartEntry> entries = new ArrayList<>();
        String key = keyList.get(0);
        List<List<String>> wholeData = dataCache.get(key);
        for(int i=2;i<wholeData.size();i+=2){
            List<String> numData = wholeData.get(i);
            List<String> proData = wholeData.get(i+1);
            // A pair whose count is empty is skipped entirely, so it gets no entry and no colour.
            if(numData.get(3)==null||numData.get(3).length()==0){
                continue;
            }
            PieChartView2.PieChartEntry entry = new PieChartView2.PieChartEntry();
            String entryKey = numData.get(1);
            // Labels containing one of the three known category words are replaced by the
            // localized resource strings; any other label is kept as it came.
            if(entryKey!=null && entryKey.contains("机构")){
                entryKey = ResourceUtils2.getString(InfoTypeKeys.proportion_agencies);
            }else if(entryKey!=null&& entryKey.contains("个人")){
                entryKey = ResourceUtils2.getString(InfoTypeKeys.personal_proportion);
            }else if(entryKey!=null&&entryKey.contains("管理人员")){
                entryKey = ResourceUtils2.getString(InfoTypeKeys.internal_agencies);
            }
            entry.label = entryKey;
            if(proData.get(3)==null||proData.get(3).length()==0){
                entry.value = 0.0;
            }else {
                // The percentage becomes a fraction: "35.5" gives a value of 0.355.
                entry.value = Double.valueOf(proData.get(3))/100.0;
            }
            entry.text = NumberFormatter.formatAmount(numData.get(3));
            entry.text+=numData.get(0)==null?"":numData.get(0);
            // The colour is chosen by row index i, so the same category keeps its colour even when
            // an earlier pair is skipped.
            entry.color = Palette.getChartColor(i);
            entries.add(entry);
        }
        return entries;
    }

    // 基金信息
    public AsyncRunner.MessageCallback handler = new AsyncRunner.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {

            int requestId = 0;
            if (msg.obj != null && msg.obj instanceof Integer) {
                requestId = (Integer) msg.obj;
            }

            if (msg.what == 0) {
                //获取数据失败
                if (requestId == requestIds[0]) {
                    updateCount++;
                    establishingDateView.setText("--");
                    fundCompanyView.setText("--");
                    fundManagerView.setText("--");
                    latestScaleView.setText("--");
                    investTypeView.setText("--");
                    investStyleView.setText("--");
                } else if (requestId == requestIds[1]) {
                    updateCount++;
                    latestVolumnView.setText("--");
                } else if (requestId == requestIds[2]) {
                    updateCount++;
                    holdersView.setText("--");
                } else if (requestId == requestIds[3]) {
                    updateCount++;
                    // A rating failure sets all three star views to zero.
                    ratingView.setStarNum(0);
                    windRatingView.setStarNum(0);
                    windMarketRatingView.setStarNum(0);
                }
            } else if (msg.what == 1) {
                //获取数据成功
                if (requestId == requestIds[0]) {
                    updateCount++;
                    try {
                        // Columns used from the basic-info row: 16 date, 17 company, 18 manager
                        // with 48 as fallback, 19 total scale, 20 and 71 invest type, 21 style, 72
                        // a boolean flag and 73 circulation scale. The cache keeps the date
                        // without dashes, so "yyyy-MM-dd" becomes "yyyyMMdd". A null date is not
                        // cached, and the later fields in this block are still filled.
                        if (dataList.get(16) != null) {
                            StockFinanceData.stringCache.put(windCode, dataList.get(16).replace("-", ""));
                        }
                        establishingDateView.setText(dataList.get(16) == null || "".equals(dataList.get(16)) ? "--" : dataList.get(16));
                        fundCompanyView.setText(dataList.get(17) == null || "".equals(dataList.get(17)) ? "--" : dataList.get(17));
                        // Shared placeholder for the scale, invest-type and style fields below.
                        final String noText = "--";
                        // Column 18 is preferred and column 48 is the fallback. If both are empty,
                        // manager keeps its earlier value, which starts as "--".
                        if(!TextUtils.isEmpty(dataList.get(18))){
                            manager = dataList.get(18);
                        }else if(!TextUtils.isEmpty(dataList.get(48))){
                            manager = dataList.get(48);
                        }
                        fundManagerView.setText(manager);
                        // The inner try means that a bad number in the scale columns only resets
                        // the scale row, and the invest type and style below are still filled.
                        try {
                            String islastestLifeTime = dataList.get(72);
                            String earlestStartdate = dataList.get(73);
                            String typ = dataList.get(19);
                            String value = null;
                            int nameId = InfoTypeKeys.total_aum;
                            // Example: column 72 "true" and column 73 "1234.5" give the
                            // circulation-scale tag with 1234.5 shown to two decimals. Column 72
                            // "false" with column 19 "88" gives the total tag and 88. When both
                            // are empty, the row shows "--" with the total tag.
                            if (!TextUtils.isEmpty(islastestLifeTime) && Boolean.parseBoolean(islastestLifeTime) && !TextUtils.isEmpty(earlestStartdate)) {
                                nameId = InfoTypeKeys.circulation_scale;/* 流通规模 */
                                value = earlestStartdate;
                            } else if (!TextUtils.isEmpty(typ)){
                                nameId = InfoTypeKeys.total_aum;/* 总规模 */
                                value = typ;
                            }
                            if (value != null) {
                                double v = Double.parseDouble(value);
                                latestScaleView.setText(NumberFormatter.formatDecimal(v, 2));
                            } else {
                                latestScaleView.setText(noText);
                            }
                            latestScaleTagView.setText(ResourceUtils2.getString(nameId));
                        } catch (Exception e) {
                            latestScaleView.setText(noText);
                            latestScaleTagView.setText(ResourceUtils2.getString(InfoTypeKeys.total_aum));/* 总规模 */
                        }
                        // Columns 20 and 71 are joined with a comma: "A" and "B" give "A,B", one
                        // value shows alone, and none gives "--".
                        List<String> investTypeValueList = new ArrayList<>();
                        if (!TextUtils.isEmpty(dataList.get(20))) {
                            investTypeValueList.add(dataList.get(20));
                        }
                        if (!TextUtils.isEmpty(dataList.get(71))) {
                            investTypeValueList.add(dataList.get(71));
                        }
                        String investTypeValue = investTypeValueList.isEmpty() ? noText : String.join(",", investTypeValueList);
                        investTypeView.setText(investTypeValue);
                        investStyleView.setText(dataList.get(21) == null || "".equals(dataList.get(21)) ? noText : dataList.get(21));

                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                    }
                } else if (requestId == requestIds[1]) {
                    updateCount++;
                    // Shows the text the units callback stored in resultStrings[0] before it sent
                    // this message.
                    latestVolumnView.setText(resultStrings[0]);
                } else if (requestId == requestIds[2]) {
                    updateCount++;
                    holdersView.setText(resultStrings[1]);
                }else if(requestId == requestIds[3]){
                    updateCount++;
                    // A rating that cannot be parsed becomes zero stars. windMarketRatingView
                    // reads slot 2, the same slot as ratingView.
                    ratingView.setStarNum(NumberUtils2.parseFloat(resultStrings[2],0));
                    windRatingView.setStarNum(NumberUtils2.parseFloat(resultStrings[3],0));
                    windMarketRatingView.setStarNum(NumberUtils2.parseFloat(resultStrings[2],0));
                }

            }
            hideProgress();
        }
    };


    /**
     * Columns 0 to 7 of the detail row are date, company, manager, scale, type, style, area and
     * fee. An empty list sets six fields to "--" and leaves area and fee unchanged.
     */
    public final void updateViews(List<String> list) {
        hideProgress();
        if(ListUtils.isEmpty(list)) {
            establishingDateView.setText("--");
            fundCompanyView.setText("--");
            fundManagerView.setText("--");
            latestScaleView.setText("--");
            investTypeView.setText("--");
            investStyleView.setText("--");
        } else {
            String establish = (String) ListUtils.get(list, 0);
            /* 成立日期 */
            establishingDateView.setText(TextUtils.isEmpty(establish) ? "--" : establish);

            String fundCompany = (String) ListUtils.get(list, 1);
            /* 基金公司 */
            fundCompanyView.setText(TextUtils.isEmpty(fundCompany) ? "--" : fundCompany);

            String fundManager = (String) ListUtils.get(list, 2);
            /* 基金经理 */
            fundManagerView.setText(TextUtils.isEmpty(fundManager) ? "--" : fundManager);

            String latestScale = (String) ListUtils.get(list, 3);
            // A value that does not parse gives null, and the nullable formatter then produces
            // text that the line below turns into "--".
            Double latestScaleNum = NumberUtils2.toDouble(latestScale);
            String latestScaleText = NumberFormatter.formatNullableDecimal(latestScaleNum, 2);
            /* 最新规模 */
            latestScaleView.setText(TextUtils.isEmpty(latestScaleText) ? "--" : latestScaleText);

            String investType = (String) ListUtils.get(list, 4);
            /* 投资类型 */
            investTypeView.setText(TextUtils.isEmpty(investType) ? "--" : investType);

            String investStyle = (String) ListUtils.get(list, 5);
            /* 投资风格 */
            investStyleView.setText(TextUtils.isEmpty(investStyle) ? "--" : investStyle);

            String investArea = (String) ListUtils.get(list, 6);
            /* 投资方向 */
            investAreaView.setText(TextUtils.isEmpty(investArea) ? "--" : investArea);

            String managementFeeRatio = (String) ListUtils.get(list, 7);
            // An empty or unparsable fee shows "--". Otherwise it is shown to two decimals with a
            // percent sign appended.
            Double managementFeeRatioNum = TextUtils.isEmpty(managementFeeRatio) ? null : NumberUtils2.toDouble(managementFeeRatio);
            managementFeeRatio = managementFeeRatioNum == null ? null : NumberFormatter.formatDecimal(managementFeeRatioNum, 2) + "%";
            /* 管理费率 */
            managementFeeRatioView.setText(TextUtils.isEmpty(managementFeeRatio) ? "--" : managementFeeRatio);
        }
    }

    /**
     * View.post runs updateViews on the UI thread, so the loader may call back from any thread.
     */
    public final void postUpdateViews(List<String> list) {
        post(()->updateViews(list));
    }

    /**
     * 请求基金详情
     */
    public final void requestDetailData() {
        // The windCode at call time is used, and the loader's list goes through postUpdateViews.
        new FundDetailLoader().load(windCode, list -> postUpdateViews(list));
    }

    /**
     * 请求基金基本信息
     */
    private void requestBasicInfo() {
        // The report version is chosen by the code: a windCode containing "J" or "XT" uses report
        // 25 and any other uses 24. Today's date and the language are added to the request.
        String lan = " lan=" + (AppLanguageUtils.isEnglish() ? "en" : "cn");
        String reportSuffix = NumberUtils2.contains(windCode, "J", true) || NumberUtils2.contains(windCode, "XT", true) ? "25" : "24";
        String request = "report name=FactSheet2.Fund.FundBasicInformation" + reportSuffix
                + " windCode=[" + windCode + "] date=[" + NumberFormatter.currentDate() + "]" + lan;
        SkyLogInfo logInfo = new SkyLogInfo("请求基金信息");
        requestIds[0] = SkyFund.request(request, logInfo, new ISkyDataListenerEx() {

            @Override
            public void OnSkyCallback(SkyResult skyResult) {
                // Success needs a matching id and a non-empty result. dataList is assigned before
                // the message so the handler sees it, and every other case reports failure with
                // requestIds[0].
                if (skyResult != null && requestIds[0] == skyResult.requestId) {
                    if (skyResult.data != null && skyResult.data.size() != 0) {
                        dataList = (List) skyResult.data.get(0);
                        AsyncRunner.of(handler).sendMessage(1, requestIds[0]);
                        return;
                    }
                }
                AsyncRunner.of(handler).sendMessage(0, requestIds[0]);
            }

            @Override
            public void OnSkyError(int errorCode, int serialNum) {
                // The error path sends serialNum as the id, so it only reaches a view when
                // serialNum equals a stored request id.
                AsyncRunner.of(handler).sendMessage(0, serialNum);
            }
        });
    }

    /**
     * 请求1
     */
    public final void requestFundUnit() {
        // A single-field query for the fund's total units.
        String req = "WSS(\'" + windCode + "\',\'f_unit_total\')";//基金份额
        SkyLogInfo logInfo = new SkyLogInfo("请求基金份额");
        requestIds[1] = SkyFund.request(req, logInfo, new ISkyDataListenerEx(){

            @Override
            public void OnSkyCallback(SkyResult skyResult) {
                if (skyResult == null || requestIds[1] != skyResult.requestId) {
                    AsyncRunner.of(handler).sendMessage(0, requestIds[1]);
                    return ;
                }
                if (skyResult.data == null || skyResult.data.size() == 0) {
                    AsyncRunner.of(handler).sendMessage(0, requestIds[1]);
                    return ;
                }
                try {
                    List dataList = (List)skyResult.data.get(0);
                    // Column 1 holds the units. Empty gives "--"; otherwise it is parsed with a
                    // default of 0.0, formatted to two decimals and followed by the localized unit
                    // string.
                    if (TextUtils.isEmpty((CharSequence)dataList.get(1))) {
                        resultStrings[0] = "--";
                    } else {
                        double data = NumberUtils2.parseDouble((String)dataList.get(1), 0.0);
                        resultStrings[0] = NumberFormatter.formatDecimal(data, 2) + ResourceUtils2.getString(InfoTypeKeys.Unit);
                    }
                    AsyncRunner.of(handler).sendMessage(1, requestIds[1]);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(this.getClass().getName(), (Throwable)e);
                }
            }

            @Override
            public void OnSkyError(int errorCode, int serialNum) {
                AsyncRunner.of(handler).sendMessage(0, serialNum);
            }
        });
    }

    /**
     * Requests the holder-structure report in the app language and turns row 0 into one line of
     * text for holdersView.
     */
    public final void requestHolderNumber() {
        String lan = AppLanguageUtils.isEnglish() ? "en" : "cn";
        String request = "";
        request += "report name=F9_2.Fund.BasicInfo.HolderNumbStruct21 ";
        request += ("windCode=["+windCode +"]");
        request += (" lan=" + lan);

        // Unlike the other requests, this log info is created without a label.
        SkyLogInfo logInfo = new SkyLogInfo();

        requestIds[2] = SkyFund.request(request, logInfo, new ISkyDataListenerEx(){

            @Override
            public void OnSkyError(int errorCode, int serialNum) {
                AsyncRunner.of(handler).sendMessage(0, serialNum);
            }

            @Override
            public void OnSkyCallback(SkyResult skyResult) {
                if (skyResult == null||requestIds[2] != skyResult.requestId) {
                    AsyncRunner.of(handler).sendMessage(0, requestIds[2]);
                    return;
                }
                if (skyResult.data == null || skyResult.data.size() == 0) {
                    AsyncRunner.of(handler).sendMessage(0, requestIds[2]);
                    return;
                }
                try {
                    // The loop runs once, so only row 0 is read.
                    for(int i = 0; i < 1; i++) {
                        String noInfo;
                        final String noText = "--";
                        List dataList = (List)skyResult.data.get(i);
                        if (dataList == null){
                            noInfo = noText;
                        } else {
                            // Column 4 is the institutional share and column 6 the individual
                            // share. The individual share is written first.
                            String orgProp = (String)dataList.get(4);
                            String pesProp = (String)dataList.get(6);
                            boolean en = AppLanguageUtils.isEnglish();
                            noInfo = "";
                            String space = en ? " " : "";
                            if (!TextUtils.isEmpty(pesProp)) {
                                // Example: in English, "62.3" and "37.7" give the Individuals
                                // label, a space, "62.30%", then "/", then the Institution label,
                                // a space, "37.70%". Chinese omits the spaces. If both are empty
                                // the text is empty, and a null row gives "--".
                                pesProp = NumberFormatter.formatDecimalText(pesProp, 2, noText) + "%";
                                noInfo = ResourceUtils2.getString(InfoTypeKeys.Individuals) + space + pesProp;
                            }
                            if (!TextUtils.isEmpty(orgProp)) {
                                orgProp = NumberFormatter.formatDecimalText(orgProp, 2, noText) + "%";
                                if (!TextUtils.isEmpty(noInfo)) {
                                    noInfo += "/";
                                }
                                noInfo += ResourceUtils2.getString(InfoTypeKeys.Institution) + space + orgProp;
                            }
                        }
                        // The text is stored before the success message so that the handler shows
                        // the new value.
                        resultStrings[1] = noInfo;
                    }
                    AsyncRunner.of(handler).sendMessage(1, requestIds[2]);
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    Logger.getInstance().saveThrowableLog(this.getClass().getName(), (Throwable)exception);
                }
            }
        });

    }
}
