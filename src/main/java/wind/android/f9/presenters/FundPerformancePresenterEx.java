/*
 * Builds up to two performance trend lines for a fund chart from report requests and hands them to
 * a TrendCallback. A request method picks the report by market type or cached fund type, sends one
 * or two requests through SkyFund and stores their serial numbers. The shared listener matches
 * each reply or error by serial number, turns the rows into a FinancingTrendData in slot 0 or 1 of
 * trendData, and sets primaryReady or secondaryReady. Only once both flags are set does it report
 * an error (both slots empty) or deliver trendItems. The callback is read when replies arrive, so
 * it must be set before they come back or the result is dropped.
 */
package wind.android.f9.presenters;

import android.text.TextUtils;

import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.util.AppLanguageUtils;

import skydata.SkyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.config.ListUtils;
import app.config.NumberUtils2;
import app.config.ResourceUtils2;
import app.config.DateFormatProvider;
import res.ChartColorRes;
import tools.FundCodeUtil;
import tools.NumberFormatter;
import wind.android.f9.model.FundTypeEnum2;
import wind.android.f9.util.StockFinanceData;
import wind.android.f9.view.base.FinancingTrendData;

public class FundPerformancePresenterEx {

    /**
     * Serial numbers returned by SkyFund for the latest requests, -1 until a request sets them.
     * The listener compares each reply against these to choose slot 0 (own-fund or fund-manager
     * report) or slot 1 (the other series).
     */
    public int serialNumChart = -1;
    public int serialNumOtherChart = -1;
    public int serialNumManagerChart = -1;
    /**
     * The constructor sets this to the current date from NumberFormatter, and both request methods
     * do nothing while it is empty.
     */
    public String endDate = "";
    public TrendCallback callback;
    /**
     * Slot 0 holds the fund's own line and slot 1 the comparison line; a null slot means that
     * series has no data.
     */
    public Object[] trendData = new Object[2];
    /**
     * One list is reused for every delivery: it is cleared and refilled each time and also cleared
     * on each new request, so a receiver that keeps the reference sees those changes.
     */
    public List<FinancingTrendData> trendItems = new ArrayList<>();
    public int defaultLineColor;
    public int seriesColor2, seriesColor3;
    /**
     * Read only by the fund-manager report, which is sent with sendReportRequestWithTimeout.
     */
    public int requestTimeout = 20 * 1000; // 默认查询超时时间为20s
    /**
     * Each flag is true once its slot's request has answered or needs no answer; the listener
     * delivers only when both are true.
     */
    public boolean primaryReady = false;
    public boolean secondaryReady = false;

    {
        // Line colors are resolved once per instance: the theme's default line color for slot 0
        // and chart color 3 for slot 1.
        defaultLineColor = ResourceUtils2.getThemeColor(ChartColorRes.default_line_b, ChartColorRes.default_line_w);
        seriesColor2 = ResourceUtils2.getColor(ChartColorRes.wind_chart_color_2);
        seriesColor3 = ResourceUtils2.getColor(ChartColorRes.wind_chart_color_3);
    }

    public FundPerformancePresenterEx() {
        endDate = NumberFormatter.getCurrentDate();
    }

    /**
     * One listener serves all requests and tells replies apart only by serial number; a reply
     * whose number matches none of the fields changes no slot or flag.
     */
    public final ISkyDataListenerEx listener = new ISkyDataListenerEx() {
        @Override
        public void OnSkyCallback(SkyResult result) {
            LogHelper.d("libo", "OnSkyCallback-----data.serialNum=" + result.serialNum);
            // An empty reply still counts as an answer: the matching flag is set and its slot
            // cleared, so the wait for that series ends.
            if (result.data == null || result.data.isEmpty()) {
                // The fund-manager report fills slot 0 in the same way as the own-fund report.
                if (result.serialNum == serialNumChart || result.serialNum == serialNumManagerChart) {
                    primaryReady = true;
                    trendData[0] = null;
                }
                if (result.serialNum == serialNumOtherChart) {
                    secondaryReady = true;
                    trendData[1] = null;
                }
            } else if (result.serialNum == serialNumChart || result.serialNum == serialNumManagerChart) {
                primaryReady = true;
                ArrayList<List<String>> reports = result.data;
                if (ListUtils.isNotEmpty(reports)) {
                    // Slot 0 is drawn in defaultLineColor; slot 1 below uses seriesColor3.
                    buildTrendData(reports, defaultLineColor, 0);
                }
            } else if (result.serialNum == serialNumOtherChart) {
                secondaryReady = true;
                ArrayList<List<String>> reports = result.data;
                if (ListUtils.isNotEmpty(reports)) {
                    buildTrendData(reports, seriesColor3, 1);
                }
            }

            // Example: in the two-request branch, a reply for serialNumChart sets only
            // primaryReady and nothing is delivered; when the serialNumOtherChart reply arrives,
            // both flags are true and the result is sent. If both slots are null at that point,
            // onTrendError fires instead.
            if (primaryReady && secondaryReady) {
                if (trendData[0] == null && trendData[1] == null) {
                    if (callback != null) {
                        callback.onTrendError();
                    }
                } else {
                    if (trendItems != null) {
                        trendItems.clear();
                    }
                    ListUtils.add(trendItems, (FinancingTrendData) trendData[0]);
                    ListUtils.add(trendItems, (FinancingTrendData) trendData[1]);
                    // Data are delivered only when the list holds two entries after both slots
                    // have been added.
                    if (ListUtils.size(trendItems) == 2 && callback != null) {
                        callback.onTrendDataBack(trendItems);
                    }
                }
            }
        }

        // A failed request is handled like an empty reply for its slot. An error on the
        // fund-manager request runs the delivery check at once, without waiting on the flags and
        // without clearing slot 0.
        @Override
        public void OnSkyError(int code, int serialNum) {
            LogHelper.d("libo", "OnSkyError-----serialNum----" + serialNum);
            if (serialNum == serialNumChart) {
                primaryReady = true;
                trendData[0] = null;
            }
            if (serialNum == serialNumOtherChart) {
                secondaryReady = true;
                trendData[1] = null;
            }

            if (callback != null) {
                if ((primaryReady && secondaryReady) || serialNum == serialNumManagerChart) {
                    if (trendData[0] == null && trendData[1] == null) {
                        callback.onTrendError();
                    } else {
                        if (trendItems != null) {
                            trendItems.clear();
                        }
                        ListUtils.add(trendItems, (FinancingTrendData) trendData[0]);
                        ListUtils.add(trendItems, (FinancingTrendData) trendData[1]);
                        if (ListUtils.size(trendItems) == 2 && callback != null) {
                            callback.onTrendDataBack(trendItems);
                        }
                    }
                }
            }
        }
    };

    /**
     * 将数据转化为一条走势线
     *
     * @param reports
     */
    public final void buildTrendData(List<List<String>> reports, int color, int index) {
        // Despite their names, values collects column 2 (the column the requests sort descending)
        // and becomes the row list, while dates collects column 3, formatted by NumberFormatter,
        // and becomes the data list.
        List<String> values = new ArrayList<>();
        List<String> dates = new ArrayList<>();

        if (ListUtils.isNotEmpty(reports)) {
            FinancingTrendData itemData = new FinancingTrendData();
            itemData.setColor(color);
            int count = ListUtils.size(reports);
            for (int i = 0; i < count; i++) {
                String item0 = ListUtils.get(ListUtils.get(reports, i), 0);
                String date = (String) ListUtils.getRaw(ListUtils.get(reports, i), 2);
                // A row is skipped when column 2 is null or "--", or when column 0 equals
                // "lowest6" or "highest6" per NumberUtils2.isEqual. A skipped row adds to neither
                // list, so the two lists stay the same length and aligned.
                if (date != null && !date.equals("--") && !NumberUtils2.isEqual(item0, "lowest6") && !NumberUtils2.isEqual(item0, "highest6")) {
                    ListUtils.add(values, date);
                    String perform = NumberFormatter.formatValue(ListUtils.get(ListUtils.get(reports, i), 3));
                    ListUtils.add(dates, perform);
                }

            }
            if (ListUtils.isNotEmpty(values) && ListUtils.isNotEmpty(dates)) {
                // The requests sort column 2 descending, so reversing both lists puts them in
                // ascending order: rows with column 2 of c, b, a give the row list a, b, c, and
                // the column 3 values stay in step.
                Collections.reverse(values);
                Collections.reverse(dates);
                // If no row passes the filter, the item keeps only its color and name but is still
                // stored, so its slot counts as present.
                itemData.setRowList(values);
                itemData.setDataList(dates);
            }
            // The series name comes from column 1 of the first row, even if that row was filtered
            // out; an empty name becomes "--".
            String temp = (String) ListUtils.getRaw(reports.get(0), 1);
            if (!TextUtils.isEmpty(temp)) {
                itemData.setName(temp);
            } else {
                itemData.setName("--");
            }
            // An index outside 0..1 throws ArrayIndexOutOfBoundsException, which is caught and
            // logged, leaving the slot unchanged.
            try {
                trendData[index] = itemData;
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }
        } else {
            trendData[index] = null;
        }
    }

    /**
     * Only the first callback is kept; call clearCallback before setting a different one.
     */
    public void setCallback(TrendCallback callback) {
        if (this.callback == null)
            this.callback = callback;
    }

    /**
     * Passing an empty start date makes requestChartFromDate derive one.
     */
    public void requestChart(String windCode) {
        requestChartFromDate(windCode, "");
    }

    public void requestChartFromDate(String windCode, String startDate) {
        // Nothing is sent and no state changes when windCode or endDate is empty.
        if (!TextUtils.isEmpty(windCode) && !TextUtils.isEmpty(endDate)) {
            String perform;
            // The start date is derived from endDate by DateFormatProvider.getStartDate with the
            // argument 7.
            if (TextUtils.isEmpty(startDate))
                startDate = DateFormatProvider.getInstance().getStartDate(endDate, 7);
            StringBuilder condition;
            int marketType = FundCodeUtil.getMarketType(windCode, null);
            FundTypeEnum2 fundType = StockFinanceData.fundTypeCache2.get(windCode);
            LogHelper.d("libo", "!!!StockFinanceData.fundSecuriityType=" + fundType);
            String lan = " lan=" + (AppLanguageUtils.isEnglish() ? "en" : "cn");
            // Market type 48 selects the AbroadFundPerformance21 report. That single request fills
            // slot 0, so slot 1 is marked ready and empty at once.
            if (48 == marketType) {
                perform = "FactSheet.AbroadFund.AbroadFundPerformance21";
                condition = new StringBuilder();
                condition.append("report name=").append(perform).append(" windCode=").append(windCode).append(" startDate=").append(startDate).append(" endDate=").append(endDate).append(" sort=[2=desc] type=0 cycle=4 ").append(lan);
                serialNumChart = SkyFund.sendReportRequest(condition.toString(),
                        new SkyLogInfo("基金业绩表现图-本基金"), listener);
                secondaryReady = true;
                trendData[1] = null;
            } else if (fundType == FundTypeEnum2.LC || fundType == FundTypeEnum2.XT) {
                perform = "FactSheet2.Nav.FundManager.InvestManagerIncumbentIntervalAchievementTendency";
                condition = new StringBuilder();
                condition.append(String.format("report name=" + perform + " fundManagerId=[] windCode=[%s] endDate=[%s]" + lan, windCode, endDate));
                serialNumManagerChart = SkyFund.sendReportRequestWithTimeout(requestTimeout, condition.toString(),
                        new SkyLogInfo("基金业绩表现图-本基金"), listener);
                secondaryReady = true;
                trendData[1] = null;
            } else {
                // Otherwise two requests go to the same report and differ only in type=[0] (slot
                // 0) and type=[2] (slot 1). Both flags are reset so delivery waits for both
                // replies.
                primaryReady = false;
                secondaryReady = false;
                perform = "FactSheet2.Fund.FundPerformanceYieldChart21";
                condition = new StringBuilder();
                condition.append("report name=" + perform + " windCode=[" + windCode
                        + "] startDate=[" + startDate + "] date=[" + endDate + "] sort=[2=desc] type=[0]" + lan);
                serialNumChart = SkyFund.sendReportRequest(condition.toString(),
                        new SkyLogInfo("基金业绩表现图-本基金"), listener);

                condition = new StringBuilder();
                condition.append("report name=" + perform + " windCode=[" + windCode
                        + "] startDate=[" + startDate + "] date=[" + endDate + "] sort=[2=desc] type=[2]" + lan);
                serialNumOtherChart = SkyFund.sendReportRequest(condition.toString(),
                        new SkyLogInfo("基金业绩表现图-其他"), listener);
            }
            LogHelper.d("libo", "requestFundPerformanceChart-----serialNumChart=" + serialNumChart);
            LogHelper.d("libo", "requestFundPerformanceChart-----serialNumChart_othertype=" + serialNumOtherChart);
            LogHelper.d("libo", "requestFundPerformanceChart-----serialNumChartJ=" + serialNumManagerChart);

            // Clearing here drops the list from any earlier delivery before the new replies
            // arrive.
            if (trendItems != null) {
                trendItems.clear();
            }
        }
    }

    public void requestChartWithIndex(String windCode, String indexCode, String startDate) {
        // A fresh array discards any lines stored by earlier requests before the new ones are
        // sent.
        trendData = new Object[2];
        if (!TextUtils.isEmpty(windCode) && !TextUtils.isEmpty(endDate)) {
            String perform;
            StringBuilder condition;
            // Works like requestChartFromDate without the market-type check or start-date
            // derivation, so startDate is sent exactly as given.
            FundTypeEnum2 fundType = StockFinanceData.fundTypeCache2.get(windCode);
            LogHelper.d("libo", "!!!StockFinanceData.fundSecuriityType=" + fundType);
            String lan = " lan=" + (AppLanguageUtils.isEnglish() ? "en" : "cn");
            if (fundType == FundTypeEnum2.LC || fundType == FundTypeEnum2.XT) {
                perform = "FactSheet2.Nav.FundManager.InvestManagerIncumbentIntervalAchievementTendency";
                condition = new StringBuilder();
                condition.append(String.format("report name=" + perform + " fundManagerId=[] windCode=[%s] endDate=[%s]" + lan, windCode, endDate));
                serialNumManagerChart = SkyFund.sendReportRequestWithTimeout(requestTimeout, condition.toString(),
                        new SkyLogInfo("基金业绩表现图-本基金"), listener);
                secondaryReady = true;
                trendData[1] = null;
            } else {
                perform = "FactSheet2.Fund.FundPerformanceYieldChart21";
                condition = new StringBuilder();
                condition.append("report name=" + perform + " windCode=[" + windCode
                        + "] startDate=[" + startDate + "] date=[" + endDate + "] sort=[2=desc] type=[0]" + lan);
                serialNumChart = SkyFund.sendReportRequest(condition.toString(),
                        new SkyLogInfo("基金业绩表现图-本基金"), listener);
                // Slot 0 is reset to wait for the own-fund reply.
                primaryReady = false;
                trendData[0] = null;

                // With no index code, only the fund's own line is requested, so slot 1 is marked
                // ready and empty. Otherwise the type=[2] request carries indexCode and
                // hasPreTransitionFund=[0], and slot 1 waits for its reply.
                if (TextUtils.isEmpty(indexCode)) {
                    secondaryReady = true;
                    trendData[1] = null;
                } else {
                    condition = new StringBuilder();
                    condition.append("report name=" + perform + " windCode=[" + windCode
                            + "] hasPreTransitionFund=[0] startDate=[" + startDate + "] date=[" + endDate
                            + "] indexCode=[" + indexCode + "] sort=[2=desc] type=[2]" + lan);
                    serialNumOtherChart = SkyFund.sendReportRequest(condition.toString(),
                            new SkyLogInfo("基金业绩表现图-其他"), listener);
                    secondaryReady = false;
                    trendData[1] = null;
                }
            }
            LogHelper.d("libo", "requestFundPerformanceChart-----serialNumChart=" + serialNumChart);
            LogHelper.d("libo", "requestFundPerformanceChart-----serialNumChart_othertype=" + serialNumOtherChart);
            LogHelper.d("libo", "requestFundPerformanceChart-----serialNumChartJ=" + serialNumManagerChart);

            if (trendItems != null) {
                trendItems.clear();
            }
        }
    }

    /**
     * After this, later replies deliver nothing, and setCallback will accept a new callback.
     */
    public void clearCallback() {
        callback = null;
    }

    /**
     * Called once both slots are settled, with the two-item list or with an error when both slots
     * are empty.
     */
    public interface TrendCallback {
        public void onTrendDataBack(List<FinancingTrendData> trendItems);

        public void onTrendError();
    }
}
