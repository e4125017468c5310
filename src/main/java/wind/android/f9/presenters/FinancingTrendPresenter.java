/*
 * Fetches EDB time series through SkyFund requests and turns each response into a
 * FinancingTrendData series for a main chart and a sub chart. The mode field picks the codes to
 * request, how many slots each list holds, and how the series are trimmed, aligned or averaged.
 * requestPrimaryData and requestSubData fill seriesList and subSeriesList with null placeholders
 * and record the returned request ids. OnSkyCallback matches each result's id to a slot, stores
 * the parsed series and calls updatePrimaryChart or updateSubChart. Those methods hand a list to
 * the view only once every slot for the current mode is filled, so setMode has to come before the
 * request methods.
 */
package wind.android.f9.presenters;

import android.graphics.Color;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.RequestInfo;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import edb.MessageParser;
import edb.QueryParams;

import skydata.SkyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import wind.android.f9.util.CodeUtil;
import wind.android.f9.view.base.FinancingTrendData;

/**
 * Passes itself as the listener in every SkyFund request, so all responses and errors for both
 * charts come back through OnSkyCallback and OnSkyError.
 */
public class FinancingTrendPresenter implements ISkyDataListenerEx {
    /**
     * Each request id field holds the id returned by the latest SkyFund.requestData call stored in
     * it, and each series field holds the latest series parsed for that id. Which request lands in
     * which field depends on mode: in mode 2 the third and fourth ids belong to sub-chart
     * requests, while in modes 1, 4 and 8 the fourth id onward does.
     */
    public int            firstRequestId;
    public FinancingTrendData primarySeries;
    public int            secondRequestId;
    public FinancingTrendData secondarySeries;
    public int            thirdRequestId;
    public FinancingTrendData tertiarySeries;
    public int            fourthRequestId;
    public FinancingTrendData quaternarySeries;
    public int            fifthRequestId;
    public FinancingTrendData quinarySeries;
    public int            sixthRequestId;
    public FinancingTrendData senarySeries;
    public int            seventhRequestId;
    public FinancingTrendData septenarySeries;
    public int            eighthRequestId;
    public FinancingTrendData octonarySeries;
    public int            ninthRequestId;
    public FinancingTrendData nonarySeries;
    /**
     * The request, callback and update methods handle only 1, 2, 4 and 8. Any other value sends
     * nothing and renders nothing.
     */
    public int            mode;
    public FinancingTrendPresenter.FinancingTrendView view;
    /**
     * OnSkyCallback builds every series with primaryColor, whatever slot it fills.
     */
    public final int      primaryColor = -2076067;
    public final int      secondaryColor = Color.GREEN;
    public final int      tertiaryColor = -98789;
    /**
     * Holds one slot per main-chart request: 3 in mode 1, 2 in mode 2, and 1 in modes 4 and 8. A
     * null slot means that response has not arrived yet since the last requestPrimaryData.
     */
    public List<FinancingTrendData> seriesList = new ArrayList<>();
    /**
     * Holds one slot per sub-chart request: 2 in modes 1 and 2, 6 in mode 4, and 3 in mode 8. A
     * null slot means that response is still pending.
     */
    public List<FinancingTrendData> subSeriesList = new ArrayList<>();

    /**
     * Parses the second element of the result as a table, using column 0 as row labels and column
     * 1 as numeric values. It then uses mode and the request id to pick the slot that receives the
     * new series. Only the chart whose list changed is asked to refresh.
     */
    @Override
    public void OnSkyCallback(SkyResult result) {
        try {
            // A missing result, or one with fewer than two elements, shows an error. No slot is
            // touched, so the charts keep waiting for that series.
            if (result == null || result.results == null || result.results.size() < 2) {
                if (this.view != null) {
                    this.view.showError();
                }
                return;
            }
            // Index 1 is assumed to be a MessageParser whose table rows each have at least two
            // columns.
            MessageParser parser = (MessageParser) result.results.get(1);
            List<String> rowList = new ArrayList<>();
            List<Double> dataList = new ArrayList<>();

            // Each row adds one label and one value, so rowList and dataList always come out the
            // same length. The trimming code depends on this, because it cuts the data list by the
            // row count.
            for (int i = 0; i < parser.table.length; ++i) {
                rowList.add(parser.table[i][0]);

                try {
                    // A value that does not parse becomes NaN instead of being dropped, so labels
                    // and values stay paired. For example, a row with value "abc" still adds its
                    // label and stores NaN at the same index.
                    dataList.add(Double.parseDouble(parser.table[i][1]));
                } catch (Exception e) {
                    dataList.add(Double.NaN);
                    e.printStackTrace();
                }
            }
            // In mode 1, ids one to three fill seriesList slots 0 to 2, and ids four and five fill
            // subSeriesList slots 0 and 1. Only the third main series gets type 1.
            if (mode == 1) {
                if (result.requestId == firstRequestId) {
                    primarySeries = new FinancingTrendData("", primaryColor);
                    primarySeries.setType(0);
                    primarySeries.setRowList(rowList);
                    primarySeries.setDataList(dataList);
                    seriesList.set(0, primarySeries);
                    updatePrimaryChart();
                } else if (result.requestId == secondRequestId) {
                    secondarySeries = new FinancingTrendData("", primaryColor);
                    secondarySeries.setType(0);
                    secondarySeries.setRowList(rowList);
                    secondarySeries.setDataList(dataList);
                    seriesList.set(1, secondarySeries);
                    updatePrimaryChart();
                } else if (result.requestId == thirdRequestId) {
                    tertiarySeries = new FinancingTrendData("", primaryColor);
                    tertiarySeries.setType(1);
                    tertiarySeries.setRowList(rowList);
                    tertiarySeries.setDataList(dataList);
                    seriesList.set(2, tertiarySeries);
                    updatePrimaryChart();
                } else if (result.requestId == fourthRequestId) {
                    quaternarySeries = new FinancingTrendData("", primaryColor);
                    quaternarySeries.setType(0);
                    quaternarySeries.setRowList(rowList);
                    quaternarySeries.setDataList(dataList);
                    subSeriesList.set(0, quaternarySeries);
                    updateSubChart();
                } else if (result.requestId == fifthRequestId) {
                    quinarySeries = new FinancingTrendData("", primaryColor);
                    quinarySeries.setType(0);
                    quinarySeries.setRowList(rowList);
                    quinarySeries.setDataList(dataList);
                    subSeriesList.set(1, quinarySeries);
                    updateSubChart();
                }
            } else if (mode == 2) {
                if (result.requestId == firstRequestId) {
                    primarySeries = new FinancingTrendData("", primaryColor);
                    primarySeries.setType(0);
                    primarySeries.setRowList(rowList);
                    primarySeries.setDataList(dataList);
                    seriesList.set(0, primarySeries);
                    updatePrimaryChart();
                } else if (result.requestId == secondRequestId) {
                    secondarySeries = new FinancingTrendData("", primaryColor);
                    secondarySeries.setType(1);
                    secondarySeries.setRowList(rowList);
                    secondarySeries.setDataList(dataList);
                    seriesList.set(1, secondarySeries);
                    updatePrimaryChart();
                }else if (result.requestId == thirdRequestId) {
                    tertiarySeries = new FinancingTrendData("", primaryColor);
                    tertiarySeries.setType(0);
                    tertiarySeries.setRowList(rowList);
                    tertiarySeries.setDataList(dataList);
                    subSeriesList.set(0, tertiarySeries);
                    updateSubChart();
                }else if (result.requestId == fourthRequestId) {
                    quaternarySeries = new FinancingTrendData("", primaryColor);
                    quaternarySeries.setType(1);
                    quaternarySeries.setRowList(rowList);
                    quaternarySeries.setDataList(dataList);
                    subSeriesList.set(1, quaternarySeries);
                    updateSubChart();
                }
            } else if (mode == 4) {
                if (result.requestId == firstRequestId) {
                    primarySeries = new FinancingTrendData("", primaryColor);
                    primarySeries.setType(0);
                    primarySeries.setRowList(rowList);
                    primarySeries.setDataList(dataList);
                    seriesList.set(0, primarySeries);
                    updatePrimaryChart();
                } else if (result.requestId == fourthRequestId) {
                    quaternarySeries = new FinancingTrendData("", primaryColor);
                    quaternarySeries.setType(0);
                    quaternarySeries.setRowList(rowList);
                    quaternarySeries.setDataList(dataList);
                    subSeriesList.set(0, quaternarySeries);
                    updateSubChart();
                } else if (result.requestId == fifthRequestId) {
                    quinarySeries = new FinancingTrendData("", primaryColor);
                    quinarySeries.setType(0);
                    quinarySeries.setRowList(rowList);
                    quinarySeries.setDataList(dataList);
                    subSeriesList.set(1, quinarySeries);
                    updateSubChart();
                } else if (result.requestId == sixthRequestId) {
                    senarySeries = new FinancingTrendData("", primaryColor);
                    senarySeries.setType(0);
                    senarySeries.setRowList(rowList);
                    senarySeries.setDataList(dataList);
                    subSeriesList.set(2, senarySeries);
                    updateSubChart();
                } else if (result.requestId == seventhRequestId) {
                    septenarySeries = new FinancingTrendData("", primaryColor);
                    septenarySeries.setType(0);
                    septenarySeries.setRowList(rowList);
                    septenarySeries.setDataList(dataList);
                    subSeriesList.set(3, septenarySeries);
                    updateSubChart();
                } else if (result.requestId == eighthRequestId){
                    octonarySeries = new FinancingTrendData("", primaryColor);
                    octonarySeries.setType(0);
                    octonarySeries.setRowList(rowList);
                    octonarySeries.setDataList(dataList);
                    subSeriesList.set(4, octonarySeries);
                    updateSubChart();
                } else if (result.requestId == ninthRequestId) {
                    nonarySeries = new FinancingTrendData("", primaryColor);
                    nonarySeries.setType(0);
                    nonarySeries.setRowList(rowList);
                    nonarySeries.setDataList(dataList);
                    subSeriesList.set(5, nonarySeries);
                    updateSubChart();
                }
            } else if (mode == 8) {
                if (result.requestId == firstRequestId) {
                    primarySeries = new FinancingTrendData("", primaryColor);
                    primarySeries.setType(0);
                    primarySeries.setRowList(rowList);
                    primarySeries.setDataList(dataList);
                    seriesList.set(0, primarySeries);
                    updatePrimaryChart();
                } else if (result.requestId == fourthRequestId) {
                    quaternarySeries = new FinancingTrendData("", primaryColor);
                    quaternarySeries.setType(0);
                    quaternarySeries.setRowList(rowList);
                    quaternarySeries.setDataList(dataList);
                    subSeriesList.set(0, quaternarySeries);
                    updateSubChart();
                } else if (result.requestId == fifthRequestId) {
                    quinarySeries = new FinancingTrendData("", primaryColor);
                    quinarySeries.setType(0);
                    quinarySeries.setRowList(rowList);
                    quinarySeries.setDataList(dataList);
                    subSeriesList.set(1, quinarySeries);
                    updateSubChart();
                } else if (result.requestId == sixthRequestId) {
                    senarySeries = new FinancingTrendData("", primaryColor);
                    senarySeries.setType(0);
                    senarySeries.setRowList(rowList);
                    senarySeries.setDataList(dataList);
                    subSeriesList.set(2, senarySeries);
                    updateSubChart();
                }
            }
        } catch (Throwable e) {
            // Any throwable, including an index error when a slot list is shorter than the branch
            // expects, is logged and swallowed. The view is not told in that case.
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.GoodsSupplyAnalysisPresenter", e);
        }

    }

    /**
     * Every transport error from any request is reported as a single showError. The stored series
     * and slots are left as they were.
     */
    @Override
    public void OnSkyError(int errorType, int errorCode) {
        try {
            if (this.view != null) {
                this.view.showError();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.GoodsSupplyAnalysisPresenter", e);
        }

    }

    // Merges the row keys of all series into one sorted list and pads missing values with null.
    private List<FinancingTrendData> alignRows(List<FinancingTrendData> dataList) {
        // Mutates the series it is given: their data lists get null padding, and they all receive
        // one shared merged row list.
        try {
            // A null or empty input returns null. The calling update methods pass that null
            // straight on to the view.
            if ((dataList == null) || (dataList.size() == 0)) {
                return null;
            }
            List<FinancingTrendData> currentList = new ArrayList<>();
            // The merged label list starts as a copy of the first series' labels, so the first
            // series' own row list is not changed by the merging.
            List<String> currentRowList = dataList.get(0).getRowList();
            List<String> rowList = new ArrayList<>();
            List<String> tmpRowList = new ArrayList<>();
            rowList.addAll(currentRowList);
            for(int i = 1; i < dataList.size(); i++) {
                currentRowList = dataList.get(i).getRowList();
                tmpRowList.clear();
                tmpRowList.addAll(currentRowList);
                // Removing the incoming labels before appending them keeps each label only once in
                // the union.
                rowList.removeAll(tmpRowList);
                rowList.addAll(tmpRowList);
                // Sorts by String natural order. For example, a first series with labels [a, c]
                // and a second with [b, c] merge to [a, b, c].
                Collections.sort(rowList);
            }
            // Walks the merged labels with i and the series' own labels with j. Every merged label
            // that the series lacks gets a null inserted at that index. The series' labels have to
            // appear in the same ascending order as the merged list; if they do not, the inner
            // loop runs past the end and the exception sends the method to the null return.
            for(int k = 0; k < dataList.size(); k += 1) {
                FinancingTrendData series = dataList.get(k);
                currentRowList = series.getRowList();
                List<Double> currentDataList = series.getDataList();
                int i = 0;
                int j = 0;
                while((i < rowList.size()) && (j < currentRowList.size())) {
                    // Trace with merged labels [a, b, c] and a series with labels [b, c] and data
                    // [5, 6]. Label a does not match b, so null is inserted at index 0, giving
                    // [null, 5, 6]. Then b and c both match in turn.
                    while(!currentRowList.get(j).equals(rowList.get(i))) {
                        currentDataList.add(i, null);
                        i++;
                    }
                    i++;
                    j++;
                }
                // Merged labels after the series' last label get nulls appended. For example,
                // labels [a] with data [1], merged to [a, b, c], becomes [1, null, null].
                while(i < rowList.size()) {
                    currentDataList.add(null);
                    i++;
                }
                series.setDataList(currentDataList);
                // Every series gets the same merged list object, so a later change to one series'
                // rows shows up in all of them.
                series.setRowList(rowList);
                currentList.add(series);
            }
            // Returns a new list holding the same series objects, in input order, each now as long
            // as the merged labels.
            return currentList;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.GoodsSupplyAnalysisPresenter", e);
        }
        return null;
    }

    /**
     * Runs after each main-series arrival but renders only when every slot for the mode is
     * non-null and a view is set; earlier arrivals return without effect. Each series is cut to
     * its latest points: 60 in modes 1, 4 and 8, and 50 in mode 2.
     */
    private void updatePrimaryChart() {
        try {
            if(mode == 1) {
                // Mode 1 waits for all three slots. The get calls rely on requestPrimaryData
                // having created three slots.
                if (seriesList.get(0) != null && seriesList.get(1) != null && seriesList.get(2) != null && view != null) {
                    List<String> rowList = new ArrayList<String>();
                    List<Double> dataList = new ArrayList<Double>();
                    List<FinancingTrendData> currentList = new ArrayList<>();
                    FinancingTrendData series;
                    for (int i = 0; i < seriesList.size(); i++) {
                        series = seriesList.get(i);
                        dataList = series.getDataList();
                        rowList = series.getRowList();
                        // Keeps only the tail of the series. For example, 75 rows give subList(15,
                        // 75), which is the last 60 rows and the matching 60 values.
                        if (rowList != null && rowList.size() > 60) {
                            series.setDataList(dataList.subList(rowList.size() - 60, rowList.size()));
                            series.setRowList(rowList.subList(rowList.size() - 60, rowList.size()));
                        }
                        currentList.add(series);
                    }
                    // The series objects in seriesList are trimmed in place, so a later call finds
                    // them at 60 rows or fewer and does not cut them again.
                    view.showPrimaryChart(currentList);
                }
            }
            // Mode 2 trims both series to 50 and then aligns their labels. The aligned length can
            // go above 50 when the two trimmed series do not cover the same labels, because the
            // union includes labels from both.
            if(mode == 2) {
                if (seriesList.get(0) != null && seriesList.get(1) != null && view != null) {
                    List<String> rowList = new ArrayList<String>();
                    List<Double> dataList = new ArrayList<Double>();
                    List<FinancingTrendData> currentList = new ArrayList<>();
                    FinancingTrendData series;
                    for (int i = 0; i < seriesList.size(); i++) {
                        series = seriesList.get(i);
                        dataList = series.getDataList();
                        rowList = series.getRowList();
                        if (rowList != null && rowList.size() > 50) {
                            series.setDataList(dataList.subList(rowList.size() - 50, rowList.size()));
                            series.setRowList(rowList.subList(rowList.size() - 50, rowList.size()));
                        }
                        currentList.add(series);
                    }
                    // Whatever alignRows returns, including null after a failure, is passed to the
                    // view.
                    currentList = alignRows(currentList);
                    view.showPrimaryChart(currentList);
                }
            }
            // Mode 4 has a single main series, which is cut to its last 60 points and shown alone.
            if(mode == 4) {
                if (seriesList.get(0) != null && view != null) {
                    List<String> rowList = new ArrayList<String>();
                    List<Double> dataList = new ArrayList<Double>();
                    List<FinancingTrendData> currentList = new ArrayList<>();
                    FinancingTrendData series = seriesList.get(0);
                    dataList = series.getDataList();
                    rowList = series.getRowList();
                    if (rowList != null && rowList.size() > 60) {
                        series.setDataList(dataList.subList(rowList.size() - 60, rowList.size()));
                        series.setRowList(rowList.subList(rowList.size() - 60, rowList.size()));
                    }
                    currentList.add(series);
                    view.showPrimaryChart(currentList);
                }
            }
            // Mode 8 takes the same single-series path as mode 4, also keeping the last 60 points.
            if(mode == 8) {
                if (seriesList.get(0) != null && view != null) {
                    List<String> rowList = new ArrayList<String>();
                    List<Double> dataList = new ArrayList<Double>();
                    List<FinancingTrendData> currentList = new ArrayList<>();
                    FinancingTrendData series = seriesList.get(0);
                    dataList = series.getDataList();
                    rowList = series.getRowList();
                    if (rowList != null && rowList.size() > 60) {
                        series.setDataList(dataList.subList(rowList.size() - 60, rowList.size()));
                        series.setRowList(rowList.subList(rowList.size() - 60, rowList.size()));
                    }
                    currentList.add(series);
                    view.showPrimaryChart(currentList);
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.GoodsSupplyAnalysisPresenter", e);
        }
    }

    /**
     * Renders the sub chart once every sub slot for the mode is filled and a view is set. Series
     * are cut to their latest points: 60 in modes 1 and 2, 52 in mode 4, and 260 in mode 8. Mode 2
     * also aligns labels, and mode 4 combines pairs of series by averaging.
     */
    public final void updateSubChart() {
        try {
            // Mode 1 needs both sub slots and shows the two trimmed series without alignment.
            if (mode == 1 && subSeriesList.get(0) != null && subSeriesList.get(1) != null && view != null) {
                List<String> rowList = new ArrayList<String>();
                List<Double> dataList = new ArrayList<Double>();
                List<FinancingTrendData> currentList = new ArrayList<>();
                FinancingTrendData series;

                for(int i = 0; i < subSeriesList.size(); i++) {
                    series = subSeriesList.get(i);
                    dataList = series.getDataList();
                    rowList = series.getRowList();
                    if (rowList != null && rowList.size() > 60) {
                        series.setDataList(dataList.subList(rowList.size() - 60, rowList.size()));
                        series.setRowList(rowList.subList(rowList.size() - 60, rowList.size()));
                    }
                    currentList.add(series);
                }
                view.showSubChart(currentList);
            }
            // Mode 2 follows the mode 1 steps and then runs alignRows. Missing labels are
            // therefore padded with null values in the list the view receives.
            if (mode == 2 && subSeriesList.get(0) != null && subSeriesList.get(1) != null && view != null) {
                List<String> rowList = new ArrayList<String>();
                List<Double> dataList = new ArrayList<Double>();
                List<FinancingTrendData> currentList = new ArrayList<>();
                FinancingTrendData series;

                for(int i = 0; i < subSeriesList.size(); i++) {
                    series = subSeriesList.get(i);
                    dataList = series.getDataList();
                    rowList = series.getRowList();
                    if (rowList != null && rowList.size() > 60) {
                        series.setDataList(dataList.subList(rowList.size() - 60, rowList.size()));
                        series.setRowList(rowList.subList(rowList.size() - 60, rowList.size()));
                    }
                    currentList.add(series);
                }
                currentList = alignRows(currentList);
                view.showSubChart(currentList);
            }
            // Mode 4 waits for all six sub slots, which are filled by ids four through nine.
            if(mode == 4) {
                if(subSeriesList.get(0) != null && subSeriesList.get(1) != null && subSeriesList.get(2) != null && subSeriesList.get(3) != null && subSeriesList.get(4) != null && subSeriesList.get(5) != null && view != null) {
                    List<String> rowList;
                    List<Double> dataList = new ArrayList<>();
                    List<FinancingTrendData> currentList = new ArrayList<>();
                    FinancingTrendData series;
                    for(int i = 0; i < subSeriesList.size(); i ++) {
                        series = subSeriesList.get(i);
                        dataList = series.getDataList();
                        rowList = series.getRowList();
                        // Cuts each of the six series to its last 52 points. The same object is
                        // then written back to its slot, so the averaging below reads the trimmed
                        // lists.
                        if(rowList != null && rowList.size() > 52) {
                            series.setDataList(dataList.subList(rowList.size() - 52, rowList.size()));
                            series.setRowList(rowList.subList(rowList.size() - 52, rowList.size()));
                        }
                        subSeriesList.set(i, series);
                    }
                    // each shown line is the average of a pair of series: (2, 3), (4, 5), (0, 1)
                    series = subSeriesList.get(2);
                    // The slot 2 data list is overwritten in place with the element-wise mean of
                    // slots 2 and 3. For example, values 10 and 14 give 12.0, and a NaN in either
                    // gives NaN. Slot 3 needs at least as many values as slot 2, or the get throws
                    // and the whole update is logged and skipped.
                    dataList = subSeriesList.get(2).getDataList();
                    List<Double> tmpdataList1 = subSeriesList.get(3).getDataList();
                    for(int i = 0; i < dataList.size(); i ++) {
                        dataList.set(i, (dataList.get(i) + tmpdataList1.get(i)) / 2.0);
                    }
                    series.setDataList(dataList);
                    currentList.add(series);
                    // The slot 4 series, averaged with slot 5, becomes the second line shown.
                    series = subSeriesList.get(4);
                    dataList = subSeriesList.get(4).getDataList();
                    tmpdataList1 = subSeriesList.get(5).getDataList();
                    for(int i = 0; i < dataList.size(); i ++) {
                        dataList.set(i, (dataList.get(i) + tmpdataList1.get(i)) / 2.0);
                    }
                    series.setDataList(dataList);
                    currentList.add(series);
                    // The slot 0 series, averaged with slot 1, comes last, so the view's order is
                    // pairs (2, 3), (4, 5), (0, 1).
                    series = subSeriesList.get(0);
                    dataList = subSeriesList.get(0).getDataList();
                    tmpdataList1 = subSeriesList.get(1).getDataList();
                    for(int i = 0; i < dataList.size(); i ++) {
                        dataList.set(i, (dataList.get(i) + tmpdataList1.get(i)) / 2.0);
                    }
                    series.setDataList(dataList);
                    currentList.add(series);
                    // The view receives three series even though six were requested.
                    view.showSubChart(currentList);
                }
            }
            // Mode 8 waits for three sub slots, keeps each series' last 260 points, and shows them
            // without alignment or averaging.
            if(mode == 8) {
                if(subSeriesList.get(0) != null && subSeriesList.get(1) != null && subSeriesList.get(2) != null && view != null) {
                    List<String> rowList;
                    List<Double> dataList = new ArrayList<>();
                    List<FinancingTrendData> currentList = new ArrayList<>();
                    FinancingTrendData series;
                    for(int i = 0; i < subSeriesList.size(); i ++) {
                        series = subSeriesList.get(i);
                        dataList = series.getDataList();
                        rowList = series.getRowList();
                        if(rowList != null && rowList.size() > 260) {
                            series.setDataList(dataList.subList(rowList.size() - 260, rowList.size()));
                            series.setRowList(rowList.subList(rowList.size() - 260, rowList.size()));
                        }
                        currentList.add(series);
                    }
                    view.showSubChart(currentList);
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.GoodsSupplyAnalysisPresenter", e);
        }
    }

    /**
     * Clears seriesList and adds one null slot per request before sending, so that OnSkyCallback
     * can set each response by index. Each request uses the current user's login name and user id,
     * the "WFT.EDB" service, and this presenter as listener. Mode 1 sends three requests, mode 2
     * sends two, and modes 4 and 8 send one each.
     */
    public void requestPrimaryData() {
        try {
            // Clearing drops every earlier main series, so the chart stays unrendered until all of
            // the new responses have arrived.
            seriesList.clear();
            if(mode == 1) {
                for(int i = 0; i < 3; i++) {
                    seriesList.add(null);
                }
                // Every request uses an empty remark and type 0. Only the code passed through
                // CodeUtil.getCode differs from one request to the next.
                QueryParams params1 = new QueryParams();
                params1.code = CodeUtil.getCode("CU010");
                params1.remark = "";
                params1.type = 0;
                RequestInfo info1 = new RequestInfo();
                info1.description = "\u6839\u636e\u6743\u9650\u83b7\u53d6EDB\u6570\u636e";
                // OnSkyCallback compares result.requestId with this stored value to decide which
                // slot a response fills.
                this.firstRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName, SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, info1, this, params1);

                QueryParams params2 = new QueryParams();
                params2.code = CodeUtil.getCode("CU011");
                params2.remark = "";
                params2.type = 0;
                RequestInfo info2 = new RequestInfo();
                info2.description = "\u6839\u636e\u6743\u9650\u83b7\u53d6EDB\u6570\u636e";
                this.secondRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName, SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, info2, this, params2);

                QueryParams params3 = new QueryParams();
                params3.code = CodeUtil.getCode("CU012");
                params3.remark = "";
                params3.type = 0;
                RequestInfo info3 = new RequestInfo();
                info3.description = "\u6839\u636e\u6743\u9650\u83b7\u53d6EDB\u6570\u636e";
                this.thirdRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName, SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, info3, this, params3);
            } else if(mode == 2) {
                // The two slots match the two mode 2 requests, whose ids go to the first and
                // second fields.
                seriesList.add(null);
                seriesList.add(null);

                QueryParams params1 = new QueryParams();
                params1.code = CodeUtil.getCode("AL005");
                params1.remark = "";
                params1.type = 0;
                RequestInfo info1 = new RequestInfo();
                info1.description = "根据权限获取氧化铝月度产量数据";
                this.firstRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName, SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, info1, this, params1);

                QueryParams params2 = new QueryParams();
                params2.code = CodeUtil.getCode("AL006");
                params2.remark = "";
                params2.type = 0;
                RequestInfo info2 = new RequestInfo();
                info2.description = "根据权限获取氧化铝产量当月同比数据";
                this.secondRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName, SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, info2, this, params2);
            } else if(mode == 4) {
                // Modes 4 and 8 each use a single main slot and only the first id field.
                seriesList.add(null);
                QueryParams params1 = new QueryParams();
                params1.code = CodeUtil.getCode("ZN007");
                params1.remark = "";
                params1.type = 0;
                RequestInfo info1 = new RequestInfo();
                info1.description = "根据权限获取全球锌矿产量数据";
                this.firstRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName, SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, info1, this, params1);
            } else if(mode == 8) {
                seriesList.add(null);
                QueryParams params1 = new QueryParams();
                params1.code = CodeUtil.getCode("PB008");
                params1.remark = "";
                params1.type = 0;
                RequestInfo info1 = new RequestInfo();
                info1.description = "根据权限获取全球铅矿产量数据";
                this.firstRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName, SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, info1, this, params1);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.GoodsSupplyAnalysisPresenter", e);
        }
    }

    /**
     * Rebuilds subSeriesList with one null slot per sub request and sends those requests with the
     * same user, service and listener as the main requests. The ids start at the fourth field,
     * except in mode 2, which uses the third and fourth. This matches the mapping in
     * OnSkyCallback.
     */
    public void requestSubData() {
        try {
            // Clearing makes the sub chart wait for the whole new set of responses, and also stops
            // stale series from being averaged or aligned with new ones.
            subSeriesList.clear();
            if(mode == 1) {
                for(int i = 0; i < 2; i++) {
                    subSeriesList.add(null);
                }
                QueryParams params1 = new QueryParams();
                params1.code = CodeUtil.getCode("CU013");
                params1.remark = "";
                params1.type = 0;
                RequestInfo info1 = new RequestInfo();
                info1.description = "根据权限获取EDB数据";
                this.fourthRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName, SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, info1, this, params1);
                QueryParams params2 = new QueryParams();
                params2.code = CodeUtil.getCode("CU014");
                params2.remark = "";
                params2.type = 0;
                RequestInfo info2 = new RequestInfo();
                info2.description = "根据权限获取EDB数据";
                this.fifthRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName, SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, info2, this, params2);
            } else if (mode == 2) {
                subSeriesList.add(null);
                subSeriesList.add(null);

                QueryParams params1 = new QueryParams();
                params1.code = CodeUtil.getCode("AL007");
                params1.remark = "";
                params1.type = 0;
                RequestInfo info1 = new RequestInfo();
                info1.description = "根据权限获取电解铝月度产量数据";
                this.thirdRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName, SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, info1, this, params1);

                QueryParams params2 = new QueryParams();
                params2.code = CodeUtil.getCode("AL008");
                params2.remark = "";
                params2.type = 0;
                RequestInfo info2 = new RequestInfo();
                info2.description = "根据权限获取电解铝产量当月同比数据";
                this.fourthRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName, SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, info2, this, params2);
            } else if(mode == 4) {
                // The six slots receive ids four through nine in order, and updateSubChart
                // averages them in adjacent pairs.
                for(int i = 0; i < 6; i++) {
                    subSeriesList.add(null);
                }
                QueryParams params1 = new QueryParams();
                params1.code = CodeUtil.getCode("ZN008");
                params1.remark = "";
                params1.type = 0;
                RequestInfo info1 = new RequestInfo();
                info1.description = "根据权限获取锌精矿加工费进口数据";
                this.fourthRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName, SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, info1, this, params1);
                QueryParams params2 = new QueryParams();
                params2.code = CodeUtil.getCode("ZN009");
                params2.remark = "";
                params2.type = 0;
                RequestInfo info2 = new RequestInfo();
                info2.description = "根据权限获取锌精矿加工费进口数据";
                this.fifthRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName, SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, info2, this, params2);
                QueryParams params3 = new QueryParams();
                params3.code = CodeUtil.getCode("ZN010");
                params3.remark = "";
                params3.type = 0;
                RequestInfo info3 = new RequestInfo();
                info3.description = "根据权限获取锌精矿加工费北方数据";
                this.sixthRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName, SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, info3, this, params3);
                QueryParams params4 = new QueryParams();
                params4.code = CodeUtil.getCode("ZN011");
                params4.remark = "";
                params4.type = 0;
                RequestInfo info4 = new RequestInfo();
                info4.description = "根据权限获取锌精矿加工费北方数据";
                this.seventhRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName, SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, info4, this, params4);
                QueryParams params5 = new QueryParams();
                params5.code = CodeUtil.getCode("ZN012");
                params5.remark = "";
                params5.type = 0;
                RequestInfo info5 = new RequestInfo();
                info5.description = "根据权限获取锌精矿加工费南方数据";
                this.eighthRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName, SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, info5, this, params5);
                QueryParams params6 = new QueryParams();
                params6.code = CodeUtil.getCode("ZN013");
                params6.remark = "";
                params6.type = 0;
                RequestInfo info6 = new RequestInfo();
                info6.description = "根据权限获取锌精矿加工费南方数据";
                this.ninthRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName, SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, info6, this, params6);
            } else if(mode == 8) {
                // Mode 8 fills three sub slots using the fourth to sixth id fields.
                for(int i = 0; i < 3; i++) {
                    subSeriesList.add(null);
                }
                QueryParams params1 = new QueryParams();
                params1.code = CodeUtil.getCode("PB009");
                params1.remark = "";
                params1.type = 0;
                RequestInfo info1 = new RequestInfo();
                info1.description = "根据权限获取铅精矿加工费济源数据";
                this.fourthRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName, SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, info1, this, params1);
                QueryParams params2 = new QueryParams();
                params2.code = CodeUtil.getCode("PB010");
                params2.remark = "";
                params2.type = 0;
                RequestInfo info2 = new RequestInfo();
                info2.description = "根据权限获取铅精矿加工费郴州数据";
                this.fifthRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName, SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, info2, this, params2);
                QueryParams params3 = new QueryParams();
                params3.code = CodeUtil.getCode("PB011");
                params3.remark = "";
                params3.type = 0;
                RequestInfo info3 = new RequestInfo();
                info3.description = "根据权限获取铅精矿加工费个旧数据";
                this.sixthRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName, SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, info3, this, params3);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.GoodsSupplyAnalysisPresenter", e);
        }
    }

    /**
     * Only stores the value. Slots and ids from the previous mode stay in place until
     * requestPrimaryData and requestSubData rebuild them for the new mode.
     */
    public void setMode(int mode) {
        try {
            this.mode = mode;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.GoodsSupplyAnalysisPresenter", e);
        }

    }

    /**
     * While the view is null, chart updates skip rendering and errors go unreported. Slots keep
     * filling, though, so a later update can still render.
     */
    public void setView(FinancingTrendPresenter.FinancingTrendView view) {
        try {
            this.view = view;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.GoodsSupplyAnalysisPresenter", e);
        }

    }

    /**
     * Implemented by the screen that draws the charts. Either show method may receive null when
     * alignRows fails in mode 2.
     */
    public interface FinancingTrendView {
        void showPrimaryChart(List<FinancingTrendData> data);

        void showSubChart(List<FinancingTrendData> data);

        void showError();
    }
}
