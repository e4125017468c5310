/*
 * Fetches a stock's top-ten shareholder change data and renders it in two parts: a summary per
 * change type, shown as a pie chart with rows, and a per-holder detail list. load stores the
 * callback and fires two report requests over the same date range, keeping their serial numbers.
 * OnSkyCallback routes each result by serial number and groups its rows under a report-period
 * label built from column 0, in summaryRows or detailRows. Both parts add labels to the shared
 * keys list; after each result the first key is rendered, and selectTab later re-renders both
 * parts for a chosen key. Missing data or errors reach the view as showEmpty(1) for the summary
 * and showEmpty(2) for the detail.
 */
package wind.android.f9.presenters;

import android.text.TextUtils;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.util.AppLanguageUtils;

import app.config.DateUtils3;
import app.config.NumberUtils2;
import app.config.ResourceUtils2;
import skydata.SkyResult;
import res.StringIds;
import tools.NumberFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import wind.android.f9.view.base.PieChartView2;
import wind.android.f9.view.base.PieChartView2.PieChartEntry;
import wind.android.f9.view.cloud.BaseStockInfoValueModel;
import wind.android.f9.view.cloud.StockInfoValueChildModel;
import wind.android.f9.view.cloud.StockInfoValueModel;

/**
 * F9.2 十大股东变动的饼图部分展示VIewPresenter
 */
public class HolderChangePresenter implements ISkyDataListenerEx {
    public HolderChangeCallback callback;
    /**
     * Filled by load from the value SkyFund.request returns; OnSkyCallback and OnSkyError compare
     * incoming serial numbers against it and against detailRequestId to decide which part a result
     * belongs to.
     */
    public int summaryRequestId = -1; //十大股东变动的饼图部分数据请求ID
    public int detailRequestId = -1;//十大股东变动的明细部分数据请求ID

    /**
     * The order is the change-type code minus one: code 1 maps to index 0, code 5 to index 4.
     * showSummary also needs exactly this many rows per key and gives row i this name and palette
     * colour i.
     */
    public String[] changeTypeNames = {//十大股东变动的五个变动类型
            ResourceUtils2.getString(StringIds.new_top_10),//新进
            ResourceUtils2.getString(StringIds.add_than_previous),//增加
            ResourceUtils2.getString(StringIds.holdings),// 持平
            ResourceUtils2.getString(StringIds.less_than_previous),// 减少
            ResourceUtils2.getString(StringIds.quit_top_ten),//退出
    };

    //十大股东变动的饼图部分数据存储
    public HashMap<String, List<List<String>>> summaryRows = new HashMap<>();
    //十大股东变动的明细部分数据存储
    public HashMap<String, List<List<String>>> detailRows = new HashMap<>();
    //日期,用于记录显示的十大股东变动的饼图部分和明细部分顺序
    public Vector<String> keys = new Vector<>();

    /**
     * Every result is filed under a label, then the first label in keys is rendered; rows for a
     * label already seen are appended to its list, not replacing it.
     */
    @Override
    public void OnSkyCallback(SkyResult skyResult) {
        try {
            // With no callback there is nowhere to render, so the result is dropped without being
            // stored.
            if (callback == null) return;
            if (skyResult == null) return;

            // An empty result only clears the view for its own part; a serial number matching
            // neither request is ignored.
            if (skyResult.data == null || skyResult.data.isEmpty()) {
                if (summaryRequestId == skyResult.serialNumber) {
                    callback.showEmpty(1);
                } else if (detailRequestId == skyResult.serialNumber) {
                    callback.showEmpty(2);
                }
                return;
            }

            // Summary rows need at least 5 columns, since buildSummaryEntry reads column 4, and
            // column 0 must hold a quarter-end date. For example, "YYYY-06-30" is stored under
            // "YYYY" followed by the center_report label.
            if (summaryRequestId == skyResult.serialNumber) {//饼图部分数据结果
                int size = skyResult.data.size();
                for (int i = 0; i < size; i++) {
                    ArrayList<String> cols = (ArrayList<String>) skyResult.data.get(i);
                    if (cols.size() >= 5 && isPeriodKey(cols.get(0))) {
                        String key = toPeriodLabel(cols.get(0));
                        if (!TextUtils.isEmpty(key)) {
                            List<List<String>> arrays = null;
                            if (summaryRows.containsKey(key)) {
                                arrays = summaryRows.get(key);
                            } else {
                                arrays = new ArrayList<>();
                            }
                            //保存日期
                            if (!keys.contains(key)) keys.add(key);
                            // Covers a key that is present in the map with a null list.
                            if (arrays == null) {
                                arrays = new ArrayList<>();
                            }
                            arrays.add(cols);
                            summaryRows.put(key, arrays);
                        }
                    }
                }

                // Because keys is shared, it can already be non-empty from the detail result;
                // showSummary then finds no rows for keys.get(0) and returns without drawing
                // anything.
                if (!keys.isEmpty()) {
                    callback.showKeys(keys);
                    showSummary(keys.get(0));
                } else {
                    callback.showEmpty(1);
                }
            }

            // Checked independently of the summary branch. Detail rows need 13 columns because
            // showDetail and buildDetailEntry read up to index 12.
            if (detailRequestId == skyResult.serialNumber) {//明细部分数据结果
                int size = skyResult.data.size();
                for (int i = 0; i < size; i++) {
                    ArrayList<String> cols = (ArrayList<String>) skyResult.data.get(i);
                    if (cols.size() >= 13 && isPeriodKey(cols.get(0))) {
                        String key = toPeriodLabel(cols.get(0));
                        if (!TextUtils.isEmpty(key)) {
                            List<List<String>> arrays = null;
                            if (detailRows.containsKey(key)) {
                                arrays = detailRows.get(key);
                            } else {
                                arrays = new ArrayList<>();
                            }
                            //保存日期
                            if (!keys.contains(key)) keys.add(key);
                            if (arrays == null) {
                                arrays = new ArrayList<>();
                            }
                            arrays.add(cols);
                            detailRows.put(key, arrays);
                        }
                    }
                }

                if (!keys.isEmpty()) {
                    callback.showKeys(keys);
                    showDetail(keys.get(0));
                } else {
                    callback.showEmpty(2);
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
    }

    @Override
    public void OnSkyError(int errorCode, int serialNum) {
        // Maps a failed request to the empty state of its own part; callback is used without a
        // null check here.
        try {
            if (summaryRequestId == serialNum) {
                callback.showEmpty(1);
            } else if (detailRequestId == serialNum) {
                callback.showEmpty(2);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
    }

    /**
     * 选中一个tab，tab显示的是日期
     * @param index
     */
    public void selectTab(int index) {
        try {
            if (index < 0 || index >= keys.size()) return;
            if (callback == null) return;
            String key = keys.get(index);
            if (!TextUtils.isEmpty(key)) {
                showSummary(key);
                showDetail(key);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
    }

    /**
     * Splits the label's rows by the group key in column 10. A row with column 12 equal to "1" is
     * the single closing row of its group, and a later one overwrites an earlier one; all other
     * rows stay in arrival order. The groups are then turned into model lists in the string order
     * of the TreeMap.
     */
    public final void showDetail(String key) {
        try {
            if (TextUtils.isEmpty(key)) return;
            List<List<String>> rows = detailRows.get(key);
            if (rows == null || rows.isEmpty()) {
                if (callback != null) callback.showEmpty(2);
                return;
            }
            int size = rows.size();
            Map<String, List<String>> ends = new HashMap<>();// 标记为1的行，按类型缓存
            TreeMap<String, List<List<String>>> middle = new TreeMap<>();// 按类型分组缓存
            for (int i = 0; i < size; i++) {
                List<String> row = rows.get(i);
                if (row == null || row.size() < 13) continue;
                // Closing rows are kept aside so they can be placed after the ordinary rows of
                // their group.
                if (!TextUtils.isEmpty(row.get(12)) && "1".equals(row.get(12))) {
                    ends.put(row.get(10), row);
                } else {
                    List<List<String>> arrays = null;
                    if (middle.containsKey(row.get(10))) {
                        arrays = middle.get(row.get(10));
                    } else {
                        arrays = new ArrayList<>();
                        middle.put(row.get(10), arrays);
                    }
                    arrays.add(row);
                }
            }
            // Three null slots let groups "1" to "3" land at fixed positions even when some are
            // missing. For example, groups "1" and "3" give [group1, null, group3], so the
            // callback must accept null entries.
            List<List<StockInfoValueModel>> list = new ArrayList<>(3);
            //直接初始化为null
            list.add(null);
            list.add(null);
            list.add(null);

            for (Map.Entry<String, List<List<String>>> entry : middle.entrySet()) {
                List<StockInfoValueModel> tmp = new ArrayList<>();
                int size2 = entry.getValue().size();
                for (int i = 0; i < size2; i++) {
                    List<String> cols = entry.getValue().get(i);
                    if (cols == null) continue;
                    StockInfoValueModel model = buildDetailEntry(entry.getKey(), cols);
                    if (model != null) tmp.add(model);
                }

                // The closing row goes last. If a group has none, ends.get returns null and
                // buildDetailEntry returns null, so nothing is added; a closing row whose group
                // has no other rows is never shown, because only middle is iterated.
                List<String> e = ends.get(entry.getKey());
                StockInfoValueModel model = buildDetailEntry(entry.getKey(), e);
                if (model != null) tmp.add(model);

                // Key "2" gives pos 1 and replaces the second slot; key "5" gives pos 4, which is
                // past the three slots, so that group is appended at index 3 instead.
                int pos = NumberUtils2.parseInt(entry.getKey()) - 1;
                if (pos >= 0 && pos < list.size()) {
                    list.set(pos, tmp);
                } else {
                    list.add(tmp);
                }
            }

            if (callback != null) {
                callback.showDetail(list);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
    }

    /**
     * Renders only when the label has exactly one row per change type; otherwise it returns
     * silently, without showEmpty. Row i is taken as change type i, which relies on the request
     * sorting column 4 ascending.
     */
    public final void showSummary(String key) {
        try {
            if (TextUtils.isEmpty(key)) return;
            List<List<String>> rows = summaryRows.get(key);
            if (rows == null || rows.size() != changeTypeNames.length) return;
            List<PieChartEntry> pieEntries = new ArrayList<>();
            //每一行代表饼图的一个扇区

            long total = 0;//饼图部分股数总数
            // Sums column 1 over the five rows; the compound += truncates each step to long.
            // Values 2, 3, 0, 4, 1 give a total of 10, and the slice percents become 0.2, 0.3, 0,
            // 0.4 and 0.1.
            for (int i = 0; i < changeTypeNames.length; i++) {
                total += NumberUtils2.parseDouble(rows.get(i).get(1), 0);
            }

            List<StockInfoValueModel> models = new ArrayList<>();
            for (int i = 0; i < changeTypeNames.length; i++) {
                List<String> cols = rows.get(i);
                if (cols == null || cols.size() < 4) continue;
                PieChartEntry pieEntry = new PieChartEntry();
                long holding = NumberUtils2.parseLong(cols.get(1));
                pieEntry.label = changeTypeNames[i];
                pieEntry.percent = calcRatio(holding, total);
                // Colour is chosen by row index, so each change type keeps the same colour across
                // tabs.
                pieEntry.color = ui.chart.utils.Palette.getChartColor(i);
                pieEntries.add(pieEntry);

                StockInfoValueModel model = buildSummaryEntry(cols);
                if (model != null) models.add(model);
            }

            if (callback != null) {
                callback.showPie(key, pieEntries, models);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
    }

    /**
     * Builds the five cells of one detail row: holder name (column 2), change-type name (column
     * 3), shares (column 4, 0 decimals) and two value cells whose source depends on the group key.
     * Empty or "--" values are passed through unformatted, and any exception yields null.
     */
    public final StockInfoValueModel buildDetailEntry(String key, List<String> cols) {
        try {
            if (cols == null || cols.size() < 13)
                return null;
            StockInfoValueModel baseInfoValueModel = new StockInfoValueModel();
            List<BaseStockInfoValueModel> childs = new ArrayList<>(cols.size());
            baseInfoValueModel.setChildren((List) childs);
            //持有人名称
            BaseStockInfoValueModel stockInfoValueChildModel = new StockInfoValueChildModel();
            stockInfoValueChildModel.setValue(cols.get(2));
            childs.add(stockInfoValueChildModel);

            //变动类型
            String type = "--";
            // Column 3 holds a 1-based code: "2" gives ordinal 1 and the add_than_previous name,
            // while an out-of-range code leaves "--".
            int ordinal = NumberUtils2.parseInt(cols.get(3)) - 1;
            if (ordinal >= 0 && ordinal < changeTypeNames.length) {
                type = changeTypeNames[ordinal];
            }

            BaseStockInfoValueModel stockInfoValueChildModelOne = new StockInfoValueChildModel();
            stockInfoValueChildModelOne.setValue(type);
            childs.add(stockInfoValueChildModelOne);

            //股数
            String sharesStr = cols.get(4);
            if (!TextUtils.isEmpty(sharesStr) && !"--".equals(sharesStr)) {
                sharesStr = NumberFormatter.formatNumber(NumberUtils2.parseDouble(sharesStr), 0);
            }

            BaseStockInfoValueModel stockInfoValueChildModelOneLast = new StockInfoValueChildModel();
            stockInfoValueChildModelOneLast.setValue(sharesStr);
            childs.add(stockInfoValueChildModelOneLast);

            //占流通股比例
            String ratioStr = "";
            // Group "3" shows column 6 with 2 decimals. Other groups show column 5 with 0
            // decimals, except closing rows (column 12 is "1"), whose cell is left blank.
            if ("3".equals(key)) {
                ratioStr = cols.get(6);
                if (!TextUtils.isEmpty(ratioStr) && !"--".equals(ratioStr)) {
                    ratioStr = NumberFormatter.formatNumber(NumberUtils2.parseDouble(ratioStr), 2);
                }
            } else {
                //净增减额
                if ("1".equals(cols.get(12))) {
                    ratioStr = "";
                } else {
                    ratioStr = cols.get(5);
                    if (!TextUtils.isEmpty(ratioStr) && !"--".equals(ratioStr)) {
                        ratioStr = NumberFormatter.formatNumber(NumberUtils2.parseDouble(ratioStr), 0);
                    }
                }
            }

            BaseStockInfoValueModel stockInfoValueChildModelOneLast3 = new StockInfoValueChildModel();
            stockInfoValueChildModelOneLast3.setValue(ratioStr);
            childs.add(stockInfoValueChildModelOneLast3);

            //较上期净增减比
            String netRatioStr = "";
            // Group "3" shows column 9 as received; other groups format column 8 to 2 decimals.
            if ("3".equals(key)) {
                netRatioStr = cols.get(9);
            } else {
                netRatioStr = cols.get(8);
                if (!TextUtils.isEmpty(netRatioStr) && !"--".equals(netRatioStr)) {
                    netRatioStr = NumberFormatter.formatNumber(NumberUtils2.parseDouble(netRatioStr), 2);
                }
            }

            BaseStockInfoValueModel stockInfoValueChildModelOneLast4 = new StockInfoValueChildModel();
            stockInfoValueChildModelOneLast4.setValue(netRatioStr);
            childs.add(stockInfoValueChildModelOneLast4);

            return baseInfoValueModel;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
        return null;
    }

    /**
     * The division is in double and the result is formatted to 6 decimals and parsed back. For
     * example, holding 1 and total 3 give about 0.333333; any exception yields 0.
     */
    public final float calcRatio(long holding, long total) {
        try {
            double ratio = holding * 1.0 / total;
            return NumberUtils2.parseFloat(NumberFormatter.formatNumber(ratio, 6));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
        return 0.0f;
    }

    /**
     * Builds four cells: type name from the code in column 4, count from column 1 unchanged,
     * shares from column 2 at 0 decimals and ratio from column 3 at 2 decimals. Column 4 is read
     * even though only 4 columns are checked, so a 4-column row throws inside the try and returns
     * null.
     */
    public final StockInfoValueModel buildSummaryEntry(List<String> cols) {
        try {
            if (cols == null || cols.size() < 4)
                return null;
            StockInfoValueModel baseInfoValueModel = new StockInfoValueModel();
            List<BaseStockInfoValueModel> childs = new ArrayList<>(cols.size());
            baseInfoValueModel.setChildren((List) childs);

            //变动类型
            String type = cols.get(0);
            // When the code is out of range, the raw column 0 text is kept as the type.
            int ordinal = NumberUtils2.parseInt(cols.get(4)) - 1;
            if (ordinal >= 0 && ordinal < changeTypeNames.length) {
                type = changeTypeNames[ordinal];
            }

            BaseStockInfoValueModel stockInfoValueChildModel = new StockInfoValueChildModel();
            stockInfoValueChildModel.setValue(type);
            childs.add(stockInfoValueChildModel);
            //家数
            String familyStr = cols.get(1);
            BaseStockInfoValueModel stockInfoValueChildModelOne = new StockInfoValueChildModel();
            stockInfoValueChildModelOne.setValue(familyStr);
            childs.add(stockInfoValueChildModelOne);

            //股数
            String sharesStr = cols.get(2);
            if (!TextUtils.isEmpty(sharesStr) && !"--".equals(sharesStr)) {
                sharesStr = NumberFormatter.formatNumber(NumberUtils2.parseDouble(sharesStr), 0);
            }

            BaseStockInfoValueModel stockInfoValueChildModelOne2 = new StockInfoValueChildModel();
            stockInfoValueChildModelOne2.setValue(sharesStr);
            childs.add(stockInfoValueChildModelOne2);
            //占流通股比例
            String ratioStr = cols.get(3);
            if (!TextUtils.isEmpty(ratioStr) && !"--".equals(ratioStr)) {
                ratioStr = NumberFormatter.formatNumber(NumberUtils2.parseDouble(ratioStr), 2);
            }

            BaseStockInfoValueModel stockInfoValueChildModelOne3 = new StockInfoValueChildModel();
            stockInfoValueChildModelOne3.setValue(ratioStr);
            childs.add(stockInfoValueChildModelOne3);

            return baseInfoValueModel;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
        return null;
    }


    /**
     * Quarter-end suffixes, index-aligned with PERIOD_LABELS, so suffix i is replaced by label i.
     */
    public final static String[] PERIOD_SUFFIXES = {"-03-31", "-06-30", "-09-30", "-12-31"};

    public final static String[] PERIOD_LABELS = {
            ResourceUtils2.getString(StringIds.q1_report),
            ResourceUtils2.getString(StringIds.center_report),
            ResourceUtils2.getString(StringIds.q3_report),
            ResourceUtils2.getString(StringIds.year_report2)
    };

    /**
     * Uses contains, not endsWith, so a suffix anywhere in the value counts.
     */
    public final boolean isPeriodKey(String key) {
        try {
            if (TextUtils.isEmpty(key))
                return false;

            for (int i = 0; i < PERIOD_SUFFIXES.length; i++) {
                if (key.contains(PERIOD_SUFFIXES[i]))
                    return true;
            }

        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
        return false;
    }

    /**
     * Replaces the first matching suffix with its label and returns the value unchanged when none
     * match. It returns null only on an exception; callers skip empty or null labels.
     */
    private String toPeriodLabel(String key) {
        try {
            for (int i = 0; i < PERIOD_SUFFIXES.length; i++) {
                if (key.contains(PERIOD_SUFFIXES[i])) {
                    return key.replace(PERIOD_SUFFIXES[i], PERIOD_LABELS[i]);
                }
            }
            return key;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
        return null;
    }

    /**
     * Stores the callback before sending either request so that results arriving early are not
     * dropped. Both requests share one date window, ending today and starting at
     * NumberFormatter.offsetDate(-5, ...), so their labels line up in keys. The results may arrive
     * in either order.
     */
    public void load(String windCode, HolderChangeCallback callback) {
        try {
            String language = AppLanguageUtils.getLanguage();
            this.callback = callback;

            //饼图部分取5期数据
            String now = DateUtils3.getInstance().format("yyyyMMdd");
            String old = NumberFormatter.offsetDate(-5, now, "yyyyMMdd");
            String request3 = String.format("report name=F9_2.Stock.Comp.SharehdInstHeld.Top10HolderChangeSummary windCode=[%s] startDate=[%s] endDate=[%s] ipo=all reportPeriod=[31] type=[1] calcType=[] sort=[0=desc,4=asc]",
                    windCode, old, now);

            summaryRequestId = SkyFund.request(request3, new SkyLogInfo("十大股东变动类型的率数占比"), this);

            //明细部分使用相同的日期区间
            request3 = String.format("report name=F9_2.Stock.Comp.SharehdInstHeld.Top10HolderChange20 " +
                            "windCode=[%s] startDate=[%s] endDate=[%s]  ipo=[all] reportPeriod=[31] type=[1] calcType=[] " +
                            "sort=[0=desc,4=desc] showcolumanname=all lan=" + language, windCode, old,
                    now);
            // The detail request also passes the app language and sorts its fifth field
            // descending, unlike the summary's ascending sort.
            detailRequestId = SkyFund.request(request3, new SkyLogInfo("十大股东变动明细"), this);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
        }
    }

    /**
     * Implemented by the view. showEmpty receives 1 for the summary part and 2 for the detail
     * part, and showDetail's list may contain null slots.
     */
    public interface HolderChangeCallback {
        void showDetail(List<List<StockInfoValueModel>> rows);

        void showPie(String key, List<PieChartView2.PieChartEntry> entries, List<StockInfoValueModel> summaryRows);

        void showKeys(Vector<String> keys);

        void showEmpty(int type);
    }
}
