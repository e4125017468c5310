/*
 * Builds ranking report queries for one futures contract or product, sends them through SkyFund,
 * and turns the rows that come back into display tables for a HoldingCallback or a VolumeCallback.
 * Each load method fills one of two shared argument arrays and formats it into the matching query
 * template straight away, then hands the request to SkyFund with an anonymous listener. The
 * ranking listeners use summarizeVolume when the begin and end dates are equal and
 * summarizeOpenInterest otherwise. Both summarizers rewrite the row lists they are given in place,
 * skip top-N summary rows through isTopLabel, number the remaining rows and append total rows.
 * Success and error callbacks both echo the end date and type of the request.
 */
package wind.android.f9.presenters;

import android.text.TextUtils;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.RequestDescription;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.util.AppLanguageUtils;

import java.util.ArrayList;
import java.util.List;

import formatting.NumberFormatter;
import res.StringIds;
import skydata.SkyResult;
import app.config.NumberUtils2;
import app.config.ResourceUtils2;
import wind.android.f9.util.FuturesController;

public class GoodsContractHoldingPresenter {

    /**
     * Positional arguments for VOLUME_QUERY_FORMAT, in template order: product code, contract
     * code, start date, end date and last row number. Every volume request overwrites them before
     * formatting.
     */
    public final Object[] volumeArgs = new String[5];
    /**
     * Positional arguments for OPEN_INTEREST_QUERY_FORMAT, in template order: product, long/short
     * side, contract, start date, end date, holding column, its change column, sort column and
     * last row number.
     */
    public final Object[] holdingArgs = new String[9];
    /**
     * Receives ranking results; the listeners check it for null again before each callback because
     * this public field can be reassigned while a request is in flight.
     */
    public HoldingCallback view = null;

    /**
     * The five requested columns arrive as name, volume, change, date and company id, which is why
     * the summarizers require exactly five cells and read index 3 as the date.
     */
    public static final String VOLUME_QUERY_FORMAT = "report name=Future.CommodityFutures.VolumeRanking22 ranks=[全部] products=[%s] contracts=[%s] startDate=[%s] endDate=[%s] showcolumnname=[_memberShortName,_deal,_increasement,_date,_companyId] sortname=[_date=desc,_deal=desc] beginrownum=1 endrownum=%s lan=" + AppLanguageUtils.getLanguage();
    /**
     * Two %s slots in showcolumnname and one in sortname take the holding column chosen by
     * fillHoldingArgs, so the rows keep the same five-column shape as the volume report.
     */
    public static final String OPEN_INTEREST_QUERY_FORMAT = "report name=Future.CommodityFutures.OpenInterestRanking22 ranks=[全部] products=[%s] straddle=[%s] contracts=[%s] startDate=[%s] endDate=[%s] showcolumnname=[_memberShortName,%s,%s,_date,_companyId] sortname=[_date=desc,%s=desc] beginrownum=1 endrownum=%s lan=" + AppLanguageUtils.getLanguage();

    /**
     * Localized labels that isTopLabel compares row names against, so rows carrying these names
     * are kept out of rankings and totals.
     */
    public String top5Label = ResourceUtils2.getString(StringIds.futures_holding_top5);
    public String top10Label = ResourceUtils2.getString(StringIds.futures_holding_top10);
    public String top20Label = ResourceUtils2.getString(StringIds.futures_holding_top20);

    public GoodsContractHoldingPresenter(HoldingCallback view) {
        this.view = view;
        // Every slot starts as an empty string, so a template formatted before any fill prints
        // nothing in that slot rather than the text null.
        for (int i = 0; i < volumeArgs.length; i++) {
            volumeArgs[i] = "";
        }
        for (int i = 0; i < holdingArgs.length; i++) {
            holdingArgs[i] = "";
        }
    }

    public interface HoldingCallback {
        void onSuccess(List<List<String>> result, String date, String type);
        void onError(String date, String type);
    }

    public interface VolumeCallback {
        void onSuccess(String updateDate, String date, String type);
        void onError(String date, String type);
    }

    /**
     * Type 0 queries one contract and leaves products empty; any other type converts the code to a
     * product code and leaves the contract empty. Null inputs return without touching the array,
     * so it keeps whatever the previous request left.
     */
    public final void fillVolumeArgs(String code, String beginDate, String endDate, int type) {
        if (code == null || beginDate == null || endDate == null) {
            return;
        }
        try {
            String products = "";
            String goods = "";
            if (type == 0) { // 0 按合约查询，否则按品种查询
                goods = code;
            } else {
                products = FuturesController.toProductCode(code);
            }
            volumeArgs[0] = products;
            volumeArgs[1] = goods;
            volumeArgs[2] = beginDate;
            volumeArgs[3] = endDate;
            // A single-day query asks for 23 rows; a date range asks for 100 rows when type is 1
            // and 46 otherwise.
            if (beginDate.equals(endDate)) {
                volumeArgs[4] = "23";
            } else {
                if (type == 1) {
                    volumeArgs[4] = "100";//显示前100行
                } else {
                    volumeArgs[4] = "46";
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.GoodsContractHoldingPresenter", e);
        }
    }

    /**
     * Makes the same product/contract and row-limit choice as fillVolumeArgs, driven by category,
     * and also derives the position side and holding column from the localized type label. Unlike
     * fillVolumeArgs, it also returns early when no view is attached.
     */
    public final void fillHoldingArgs(String code, String beginDate, String endDate, String type, int category) {
        if (code == null || beginDate == null || endDate == null || type == null) {
            return;
        }
        if (view == null) {
            return;
        }
        try {
            String products = "";
            String goods = "";
            if (category == 0) { // 0 按合约查询，否则按品种查询
                goods = code;
            } else {
                products = FuturesController.toProductCode(code);
            }
            String straddle = "";
            // The short check runs first, so a type containing both sides maps to 空; a type naming
            // neither side leaves straddle empty.
            if (type.contains("空") || type.contains("Short")) {
                straddle = "空";
            } else if (type.contains("多") || type.contains("Long")) {
                straddle = "多";
            }

            String netHoldingText = "";
            // The whole type is matched case-insensitively against the four localized ranking
            // labels; when none matches, the column name stays empty.
            if (type.equalsIgnoreCase(ResourceUtils2.getString(StringIds.ranking_long_position))) {
                netHoldingText = "_moreHolding";
            } else if (type.equalsIgnoreCase(ResourceUtils2.getString(StringIds.ranking_short_position))) {
                netHoldingText = "_emptyHolding";
            } else if (type.equalsIgnoreCase(ResourceUtils2.getString(StringIds.ranking_net_long_position))) {
                netHoldingText = "_netMoreHolding";
            } else if (type.equalsIgnoreCase(ResourceUtils2.getString(StringIds.ranking_net_short_position))) {
                netHoldingText = "_netEmptyHolding";
            }
            holdingArgs[0] = products;
            holdingArgs[1] = straddle;
            holdingArgs[2] = goods;
            holdingArgs[3] = beginDate;
            holdingArgs[4] = endDate;
            holdingArgs[5] = netHoldingText;
            // The change column is the holding column with Increasement appended, e.g.
            // _netMoreHolding becomes _netMoreHoldingIncreasement; slot 7 repeats the holding
            // column as the descending sort key.
            holdingArgs[6] = netHoldingText + "Increasement";
            holdingArgs[7] = netHoldingText;
            if (beginDate.equals(endDate)) {
                holdingArgs[8] = "23"; // 当日排行榜显示23名排名
            } else {
                if (category == 1) {
                    holdingArgs[8] = "100";//显示前100行
                } else {
                    holdingArgs[8] = "46";
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.GoodsContractHoldingPresenter", e);
        }
    }

    /**
     * The category argument becomes the type parameter of fillVolumeArgs, while type is only
     * echoed back to the view. The query string is built before sendReportRequest is called, so a
     * later call that overwrites volumeArgs does not alter this request.
     */
    public void loadVolumeRanking(String code, String beginDate, String endDate, String type, int category) {
        if (code == null || beginDate == null || endDate == null || type == null) {
            return;
        }
        if (view == null) {
            return;
        }
        try {
            fillVolumeArgs(code, beginDate, endDate, category);
            SkyFund.sendReportRequest(String.format(VOLUME_QUERY_FORMAT, volumeArgs), new RequestDescription("请求成交量数据"), new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult skyResult) {
                    try {
                        List<List<String>> data = null;
                        if (skyResult != null) {
                            if (skyResult.data != null && !skyResult.data.isEmpty()) {
                                // Date ranges go through summarizeOpenInterest, which keeps only
                                // rows dated beginDate or endDate; a single day goes through
                                // summarizeVolume. A summarizer that throws returns null, and
                                // onSuccess then receives null.
                                data = !endDate.equals(beginDate) ? summarizeOpenInterest(skyResult.data, beginDate, endDate) : summarizeVolume(skyResult.data);
                                if (view != null) view.onSuccess(data, endDate, type);
                                return;
                            }
                        }
                        // A null result or empty data is reported as an error, not as an empty
                        // success.
                        if (view != null) view.onError(endDate, type);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.android.f9.presenters.GoodsContractHoldingPresenter$2", e);
                    }
                }

                @Override
                public void OnSkyError(int errorCode, int errorType) {
                    try {
                        if (view != null) {
                            view.onError(endDate, type);
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.android.f9.presenters.GoodsContractHoldingPresenter$2", e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.GoodsContractHoldingPresenter", e);
        }
    }

    /**
     * Open-interest counterpart of loadVolumeRanking, using fillHoldingArgs and
     * OPEN_INTEREST_QUERY_FORMAT. Here type both picks the position column and is echoed back,
     * while category picks contract or product.
     */
    public void loadHoldingRanking(String code, String beginDate, String endDate, String type, int category) {
        try {
            if (code == null || beginDate == null || endDate == null || type == null) {
                return;
            }
            if (view == null) {
                return;
            }
            fillHoldingArgs(code, beginDate, endDate, type, category);
            SkyFund.sendReportRequest(String.format(OPEN_INTEREST_QUERY_FORMAT, holdingArgs), new RequestDescription("请求持仓数据"), new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult skyResult) {
                    try {
                        List<List<String>> data = null;
                        if (skyResult != null) {
                            if (skyResult.data != null && !skyResult.data.isEmpty()) {
                                // Same split as the volume listener: ranges are summarized per
                                // begin and end date, and single days as one ranking.
                                data = !endDate.equals(beginDate) ? summarizeOpenInterest(skyResult.data, beginDate, endDate) : summarizeVolume(skyResult.data);
                                if (view != null) view.onSuccess(data, endDate, type);
                                return;
                            }
                        }
                        if (view != null) view.onError(endDate, type);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.android.f9.presenters.GoodsContractHoldingPresenter$3", e);
                    }
                }

                @Override
                public void OnSkyError(int errorCode, int errorType) {
                    try {
                        if (view != null) {
                            view.onError(endDate, type);
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.android.f9.presenters.GoodsContractHoldingPresenter$3", e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.GoodsContractHoldingPresenter", e);
        }
    }

    /**
     * Sends the same volume query but reads only the date of the first row, which the descending
     * _date sort places first, and reports it to the given callback instead of view.
     */
    public void loadVolumeDate(String code, String beginDate, String endDate, String type, int category, VolumeCallback callback) {
        if (code == null || beginDate == null || endDate == null || type == null || callback == null) {
            return;
        }
        try {
            fillVolumeArgs(code, beginDate, endDate, category);
            SkyFund.sendReportRequest(String.format(VOLUME_QUERY_FORMAT, volumeArgs), new RequestDescription("请求成交量数据"), new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult skyResult) {
                    try {
                        if (skyResult != null) {
                            if (skyResult.data != null && !skyResult.data.isEmpty()) {
                                // 取第一行的日期列
                                List<String> firstRow = (List<String>) skyResult.data.get(0);
                                // Requires at least five cells and a non-empty date cell at index
                                // 3. Dashes are removed so the date has the digits-only form that
                                // summarizeOpenInterest compares against beginDate and endDate.
                                if (firstRow.size() > 4 && !TextUtils.isEmpty(firstRow.get(3))) {
                                    String updateDate = firstRow.get(3).replaceAll("-", "");
                                    callback.onSuccess(updateDate, endDate, type);
                                    return;
                                }
                                callback.onError(endDate, type);
                                return;
                            }
                        }
                        callback.onError(endDate, type);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.android.f9.presenters.GoodsContractHoldingPresenter$1", e);
                    }
                }

                @Override
                public void OnSkyError(int errorCode, int errorType) {
                    try {
                        callback.onError(endDate, type);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.android.f9.presenters.GoodsContractHoldingPresenter$1", e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.GoodsContractHoldingPresenter", e);
        }
    }

    /**
     * Turns single-day rows into at most 20 ranked rows plus one total row, editing the given row
     * lists in place. Null or empty input gives an empty list; any exception gives null.
     */
    public final List<List<String>> summarizeVolume(List<List<String>> rows) {
        try {
            List<List<String>> result = new ArrayList();
            double totalVolume = 0;
            if (rows != null && !rows.isEmpty()) {
                int index = 1;
                for (int i = 0; i < rows.size(); i++) {
                    List<String> rowData = rows.get(i);
                    if (rowData == null) {
                        continue;
                    }
                    if (rowData.size() != 5) { // eliminate data that is not consistant with the query
                        continue;
                    }
                    if (TextUtils.isEmpty(rowData.get(0))//会员简称
                            || TextUtils.isEmpty(rowData.get(1))//今日成交量
                            || TextUtils.isEmpty(rowData.get(2))) {//较前一日成交量增减
                        continue;
                    }
                    // Drops the date cell, leaving name, volume, change and company id. The rank
                    // is later added in front, giving rank, name, volume, change and company id.
                    rowData.remove(3);

                    // Only cells 1 and 2 hold numbers: commas are stripped, text that cannot be
                    // parsed becomes 0, and the value is reformatted with no decimals, e.g. 1,234
                    // is parsed as 1234.
                    for (int j = 1; j < rowData.size(); j ++) {
                        if (j > 2) {
                            continue;
                        }
                        String num = rowData.get(j).replaceAll(",", "");
                        rowData.set(j, NumberFormatter.format(NumberUtils2.parseDouble(num, 0), 0));
                    }

                    // Summary rows are skipped after reformatting, so they neither take a rank nor
                    // add to the total.
                    if (isTopLabel(rowData.get(0))) {
                        continue;
                    }

                    totalVolume += NumberUtils2.parseDouble(rowData.get(1), 0);

                    rowData.add(0, String.valueOf(index));
                    result.add(rowData);
                    index ++;
                    // index starts at 1 and grows after each kept row, so the loop stops once 20
                    // rows are ranked.
                    if (index > 20) {
                        break;
                    }
                }
                // The total row has a single cell holding the summed volume with no decimals,
                // unlike the five-cell ranked rows.
                if (result.size() > 0) { // 数据不为空才显示汇总数据；
                    List<String> total = new ArrayList<String>();
                    total.add(NumberFormatter.format(totalVolume, 0));
                    result.add(total);
                }
            }
            return result;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.GoodsContractHoldingPresenter", e);
            return null;
        }
    }

    /**
     * A null label gives false, because equalsIgnoreCase(null) returns false.
     */
    public final boolean isTopLabel(String label) {
        try {
            return top5Label.equalsIgnoreCase(label)
                    || top10Label.equalsIgnoreCase(label)
                    || top20Label.equalsIgnoreCase(label);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.GoodsContractHoldingPresenter", e);
            return false;
        }
    }

    /**
     * Splits rows by date. Rows dated beginDate feed the previous-day total, rows dated endDate
     * become up to 20 ranked rows, and rows from other dates are ignored. Returns null for null or
     * empty rows, null dates or any exception; otherwise three summary rows follow the ranked
     * rows.
     */
    public final List<List<String>> summarizeOpenInterest(List<List<String>> rows, String beginDate, String endDate) {
        try {
            if (rows == null || rows.isEmpty() || beginDate == null || endDate == null) {
                return null;
            }

            List<List<String>> result = new ArrayList();
            int size = rows.size();
            // Counting starts at 1, so the check below admits the first 20 non-summary begin-day
            // rows into totalBeginDay.
            int beginDayCount = 1;
            int index = 1;
            double totalBeginDay = 0;
            double totalEndDay = 0;
            double top5 = 0;
            double top10 = 0;
            double top20 = 0;
            for (int i = 0; i < size; i++) {
                List<String> rowData = rows.get(i);
                if (rowData == null) {
                    continue;
                }
                if (rowData.size() != 5 // eliminate data that is not consistant with the query
                        || TextUtils.isEmpty(rowData.get(0))//会员简称
                        || TextUtils.isEmpty(rowData.get(1))//持仓量
                        || TextUtils.isEmpty(rowData.get(2))//较前一日 增减
                        || TextUtils.isEmpty(rowData.get(3))//日期
                        ) {
                    continue;
                }

                // Dates are compared in digits-only form, so dashes are removed before matching
                // beginDate and endDate.
                String date = rowData.get(3).replace("-", "");
                if (beginDate.equals(date) && !isTopLabel(rowData.get(0))) { // 计算上一日数据，排除排行信息
                    if (beginDayCount <= 20) {
                        totalBeginDay += NumberUtils2.toDouble(rowData.get(1).replaceAll(",", ""));
                        beginDayCount ++;
                    }
                    continue;
                }

                // Rows from any other date are dropped here, and so are summary rows dated
                // beginDate when beginDate differs from endDate.
                if (!endDate.equals(date)) {
                    continue;
                }

                rowData.remove(3);
                for (int j = 1; j < rowData.size(); j++) {
                    if (j > 2) {
                        continue;
                    }
                    String num = rowData.get(j).replaceAll(",", "");
                    rowData.set(j, NumberFormatter.format(NumberUtils2.parseDouble(num, 0), 0));
                }

                if (isTopLabel(rowData.get(0))) {
                    continue; // 排除排行信息
                }

                // totalEndDay is a running sum, so its value after the 5th, 10th and 20th ranked
                // row becomes top5, top10 and top20. For example, volumes of 100, 200, 300, 400
                // and 500 give top5 = 1500.
                totalEndDay += NumberUtils2.parseDouble(rowData.get(1), 0);

                if (index == 5) {
                    top5 = totalEndDay;
                } else if (index == 10) {
                    top10 = totalEndDay;
                } else if (index == 20) {
                    top20 = totalEndDay;
                }

                // After 20 rows index stays at 21, so later end-day rows still raise totalEndDay
                // but can no longer set a top figure.
                if (result.size() < 20) {
                    rowData.add(0, String.valueOf(index));
                    result.add(rowData); // 只显示结束日期前20的数据；
                    index ++;
                }

            }

            // With fewer than 5 or 10 ranked rows, the top figure falls back to the full sum; e.g.
            // three rows of 100, 200 and 300 give top5 = top10 = 600. When a 20th row exists, the
            // total is reset to the top-20 sum, which drops the later rows added above.
            if (top5 == 0) {
                top5 = totalEndDay;
            }
            if (top10 == 0) {
                top10 = totalEndDay;
            }
            if (top20 != 0) {
                totalEndDay = top20;
            }

            if (result.size() > 0) { // 数据不为空才显示汇总数据；
                // Three footer rows follow the ranking: today's total with the top-5 sum, the
                // previous day's total with the top-10 sum, and the change between the two totals
                // with totalEndDay after the adjustment above. The first footer row has a trailing
                // empty cell, making five cells; the other two have four.
                List<String> todayTotal = new ArrayList<>();
                todayTotal.add(ResourceUtils2.getString(StringIds.today_total));
                todayTotal.add(NumberFormatter.format(totalEndDay, 0));
                todayTotal.add(ResourceUtils2.getString(StringIds.top5));
                todayTotal.add(NumberFormatter.format(top5, 0));
                todayTotal.add("");
                List<String> previewTotal = new ArrayList<>();
                previewTotal.add(ResourceUtils2.getString(StringIds.previous_total));
                previewTotal.add(NumberFormatter.format(totalBeginDay, 0));
                previewTotal.add(ResourceUtils2.getString(StringIds.top10));
                previewTotal.add(NumberFormatter.format(top10, 0));
                List<String> totalIncrease = new ArrayList<>();
                totalIncrease.add(ResourceUtils2.getString(StringIds.total_change));
                // For example, a previous-day total of 500 and an end-day total of 600 give a
                // change of 100.
                totalIncrease.add(NumberFormatter.format(totalEndDay - totalBeginDay, 0));
                totalIncrease.add(ResourceUtils2.getString(StringIds.top20));
                totalIncrease.add(NumberFormatter.format(totalEndDay, 0));

                result.add(todayTotal);
                result.add(previewTotal);
                result.add(totalIncrease);
            }
            return result;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.GoodsContractHoldingPresenter", e);
        }
        return null;
    }
}
