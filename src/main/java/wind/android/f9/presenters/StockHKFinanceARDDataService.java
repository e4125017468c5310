/*
 * Fetches Hong Kong stock financial statements and summaries as XML reports and loads them into
 * the shared tables of StockFinanceData for the attached FinanceDetailFragmentARD. Each request
 * method stores the page and stock code, sends a command string through SkyFund with this object
 * as listener, and keeps the returned id in its own field. OnSkyCallback matches a result's
 * requestId against those fields, decodes the first element from GB2312 bytes, and turns the XML
 * into rows with parseReport. It then replaces or extends one table and posts an integer code to
 * the fragment through AsyncRunner. One instance is shared statically: attach creates or rebinds
 * it, release drops it, and callbacks arriving with no instance or fragment do nothing. Apart from
 * parseReport, which passes parser exceptions to its caller, each implemented method catches
 * Throwable and logs it.
 */
package wind.android.f9.presenters;

import android.text.TextUtils;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.util.AppLanguageUtils;

import skydata.SkyResult;

import finance.FinanceItem;

import runner.AsyncRunner;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import wind.android.f9.fragment.FinanceDetailFragmentARD;
import wind.android.f9.util.StockFinanceData;

/**
 * Implements ISkyDataListenerEx so that this object is the listener for every statement and
 * summary request; requestHeader is the exception and uses its own anonymous listener.
 */
public class StockHKFinanceARDDataService implements ISkyDataListenerEx {
    /**
     * Created by attach and cleared by release; both callbacks read the fragment through this
     * static field rather than through this, so a result that reaches an object after release
     * finds instance null and is dropped.
     */
    public static StockHKFinanceARDDataService instance;
    /**
     * Each id field holds the value returned by its request method and is 0 until that method has
     * run; OnSkyCallback compares incoming results with these fields in a fixed order.
     */
    public int gsdIncomeAnnualRequestId;// 港股GSD利润表详情
    public int gsdBalanceAnnualRequestId;// 港股GSD资产负债表详情
    public int gsdCashFlowAnnualRequestId;// 港股GSD现金流量表详情
    public int gsdIncomeQuarterlyRequestId;// 港股GSD利润表单季详情
    public int gsdCashFlowQuarterlyRequestId;// 港股GSD现金流量表单季详情
    public int ardIncomeRequestId;// 港股ARD利润表详情
    public int ardBalanceRequestId;// 港股ARD资产负债表详情
    public int ardCashFlowRequestId;// 港股ARD现金流量表详情
    public int abstractAnnualRequestId;// 港股财务摘要详情
    public int abstractQuarterlyRequestId;// 港股财务摘要（季）详情
    /**
     * Overwritten by every request method and copied into a slot of StockFinanceData.stringSlotsB
     * when a result is parsed, so it holds the code of the latest request, not necessarily the one
     * being answered.
     */
    public String stockCode;// 股票代码
    public int viewType;
    /**
     * Held as Object and cast to FinanceDetailFragmentARD each time a result code is posted; the
     * casts sit inside blocks that catch Throwable, so a wrong type is logged rather than thrown
     * to the SDK.
     */
    public Object fragment;
    public int maxRecords = 10000;
    /**
     * A value of 1 makes the next parsed result replace its target table; any other value appends
     * to it. Set by each request method and by setPageNumber, and read when the result arrives.
     */
    public int pageNumber = 1;

    /**
     * Static accessor the header query's anonymous listener uses to read the enclosing service's
     * current headerRequestId; returns 0 if the read throws.
     */
    public static int getHeaderRequestId(StockHKFinanceARDDataService service) {
        try {
            return service.headerRequestId;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockHKFinanceARDDataService", e);
            return 0;
        }
    }
    /**
     * Starts at -1 and is replaced by each requestHeader call, which is what lets the header
     * listener ignore errors from earlier header queries.
     */
    public int headerRequestId=-1;

    /**
     * Returns the one shared service, creating it on first use, and rebinds it to the given
     * fragment and view type, replacing any earlier caller's binding. Returns null only when the
     * body throws.
     */
    public static StockHKFinanceARDDataService attach(Object object, int viewtype) {

        try {
            if (instance == null) {
                instance = new StockHKFinanceARDDataService();
            }
            instance.fragment = object;
            instance.viewType = viewtype;
            return instance;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockHKFinanceARDDataService", e);
        }
        return null;
    }

    /**
     * Routes a result by comparing requestId with each stored id field; the first equal field
     * wins, so branch order decides which table is filled if two ids coincide. A matched branch
     * parses element 0, stores the rows in its StockFinanceData table and posts one code: its own
     * success code, 15 or 14 when parsing fails or yields no rows, or -1 when resultList is null
     * or empty. An id that matches no field posts nothing.
     */
    @Override
    public void OnSkyCallback(SkyResult skyresult) {
        try {
            if (null != skyresult) {
                // Both a live instance and a bound fragment are required; before attach or after
                // release the result is discarded without posting a code.
                if (null != instance && null != instance.fragment) {
                    if (skyresult.requestId == gsdIncomeAnnualRequestId) {
                        if (skyresult.resultList != null && skyresult.resultList.size() > 0) {
                            String reportTempString;
                            try {
                                // The payload is raw bytes decoded as GB2312 into XML text; only
                                // the first element of resultList is read, any others are ignored.
                                reportTempString = new String((byte[]) skyresult.resultList.get(0),
                                        "GB2312");
                                // bankItems receives the column headers and reportRowsA one
                                // currency-rate map per row; itemlevel 1 picks this statement's
                                // slot in currencyColumnIndexes and lets headers carry a
                                // subjectId.
                                List<List> reportData = parseReport(reportTempString,
                                        StockFinanceData.bankItems,
                                        StockFinanceData.reportRowsA,1);
                                // Slot 5 records which stock this table belongs to; it is written
                                // before the empty check, so it changes even when no rows come
                                // back.
                                StockFinanceData.stringSlotsB[5] = stockCode;
                                // An empty parse posts 15 and returns before touching tableRowsA,
                                // so the table keeps the rows it had.
                                if (reportData == null || reportData.size() == 0) {
                                    AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(15);
                                    return;
                                }
                                // Page 1 starts the table over. For later pages colIndexesF[0]
                                // records the row count before appending, which is the index of
                                // the first new row. Example: 8 rows from page 1, then 8 more from
                                // page 2, gives colIndexesF[0] = 8 and a table of 16 rows.
                                if (1 == this.pageNumber) {
                                    StockFinanceData.tableRowsA.clear();
                                    StockFinanceData.colIndexesF[0] = 0;
                                } else {
                                    StockFinanceData.colIndexesF[0] = StockFinanceData.tableRowsA
                                            .size();
                                }
                                // Rows are appended in the order parseReport produced them; the
                                // table holds the same list objects the parser built, not copies.
                                for (int j = 0; j < reportData.size(); j++) {
                                    List<HashMap<String, String>> temp = new ArrayList<HashMap<String, String>>();
                                    List olist = (List) reportData.get(j);
                                    StockFinanceData.tableRowsA.add(olist);
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                                AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(15);
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(15);
                                return;
                            }
                            // 8 is posted only after every row has been appended, so the fragment
                            // sees the whole page when it reacts.
                            AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment))
                                    .sendResult(8);
                        } else {
                            // A null or empty resultList posts -1 rather than the branch's
                            // parse-failure code.
                            AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(-1);
                        }
                    } else if (skyresult.requestId == gsdBalanceAnnualRequestId) {
                        // Unlike the income branch, this one also requires element 0 to be
                        // non-null, so a null payload posts -1 here; in the income branch it
                        // reaches the decoder, whose exception is caught and posts 15.
                        if (skyresult.resultList != null && skyresult.resultList.size() > 0
                                && skyresult.resultList.get(0) != null) {
                            String reportTempString;
                            try {
                                reportTempString = new String((byte[]) skyresult.resultList.get(0),
                                        "GB2312");
                                // insuranceItems and reportRowsB with itemlevel 2; rows go to
                                // tableRowsB with offset slot colIndexesF[1], and success posts 7.
                                List<List> reportData = parseReport(
                                        reportTempString,
                                        StockFinanceData.insuranceItems,
                                        StockFinanceData.reportRowsB,2);
                                StockFinanceData.stringSlotsB[6] = stockCode;
                                if (reportData == null || reportData.size() == 0) {
                                    AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(15);
                                    return;
                                }
                                if (1 == pageNumber) {
                                    StockFinanceData.tableRowsB.clear();
                                    StockFinanceData.colIndexesF[1] = 0;
                                } else {
                                    StockFinanceData.colIndexesF[1] = StockFinanceData.tableRowsB
                                            .size();
                                }
                                for (int j = 0; j < reportData.size(); j++) {
                                    List<HashMap<String, String>> temp = new ArrayList<HashMap<String, String>>();
                                    List olist = (List) reportData.get(j);
                                    StockFinanceData.tableRowsB.add(olist);
                                }
                            } catch (UnsupportedEncodingException e1) {
                                e1.printStackTrace();
                                AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(15);
                                return;
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(15);
                                return;
                            }
                            AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment))
                                    .sendResult(7);
                        } else {
                            AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(-1);
                        }
                    } else if (skyresult.requestId == gsdCashFlowAnnualRequestId) {
                        if (skyresult.resultList != null && skyresult.resultList.size() > 0) {
                            String reportTempString;
                            try {
                                reportTempString = new String((byte[]) skyresult.resultList.get(0),
                                        "GB2312");
                                // Annual cash flow uses otherFinanceItems and reportRowsC with
                                // itemlevel 3, fills tableRowsC with offset slot colIndexesF[2],
                                // and posts 6 on success.
                                List<List> reportData = parseReport(
                                        reportTempString,
                                        StockFinanceData.otherFinanceItems,
                                        StockFinanceData.reportRowsC, 3);
                                StockFinanceData.stringSlotsB[7] = stockCode;
                                if (reportData == null || reportData.size() == 0) {
                                    AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(15);
                                    return;
                                }
                                if (1 == pageNumber) {
                                    StockFinanceData.tableRowsC.clear();
                                    StockFinanceData.colIndexesF[2] = 0;
                                } else {
                                    StockFinanceData.colIndexesF[2] = StockFinanceData.tableRowsC
                                            .size();
                                }
                                for (int j = 0; j < reportData.size(); j++) {
                                    List<HashMap<String, String>> temp = new ArrayList<HashMap<String, String>>();
                                    List olist = (List) reportData.get(j);
                                    StockFinanceData.tableRowsC.add(olist);
                                }
                            } catch (UnsupportedEncodingException e1) {
                                e1.printStackTrace();
                                AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(15);
                                return;
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(15);
                                return;
                            }
                            AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment))
                                    .sendResult(6);
                        } else {
                            AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(-1);
                        }
                    } else if (skyresult.requestId == ardIncomeRequestId) {
                        if (skyresult.resultList != null && skyresult.resultList.size() > 0) {
                            String reportTempString;
                            try {
                                // A null payload returns without posting any code, unlike the GSD
                                // quarterly branches, which post -1 for the same case.
                                if (skyresult.resultList.get(0) == null) {
                                    return;
                                }
                                reportTempString = new String((byte[]) skyresult.resultList.get(0),
                                        "GB2312");
                                List<List> reportData = parseReport(
                                        reportTempString,
                                        StockFinanceData.indexItemsA,
                                        StockFinanceData.reportRowsF, 6);
                                // stringSlotsB[15] to [17] hold the stock code for the three ARD
                                // tables, and colIndexesF[3] to [5] their first-new-row offsets.
                                StockFinanceData.stringSlotsB[15] = stockCode;
                                if (reportData == null || reportData.size() == 0) {
                                    AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(14);
                                    return;
                                }
                                if (1 == pageNumber) {
                                    StockFinanceData.tableRowsF.clear();
                                    StockFinanceData.colIndexesF[3] = 0;
                                } else {
                                    StockFinanceData.colIndexesF[3] = StockFinanceData.tableRowsF
                                            .size();
                                }
                                for (int j = 0; j < reportData.size(); j++) {
                                    List olist = new ArrayList();
                                    olist = (List) reportData.get(j);
                                    StockFinanceData.tableRowsF.add(olist);
                                }
                            } catch (UnsupportedEncodingException e1) {
                                e1.printStackTrace();
                                AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(14);
                                return;
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(14);
                                return;
                            }
                            AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment))
                                    .sendResult(11);
                        } else {
                            AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(-1);
                        }
                    } else if (skyresult.requestId == ardBalanceRequestId) {
                        if (skyresult.resultList != null && skyresult.resultList.size() > 0) {
                            String reportTempString;
                            try {
                                if (skyresult.resultList.get(0) == null) {
                                    return;
                                }
                                reportTempString = new String((byte[]) skyresult.resultList.get(0),
                                        "GB2312");
                                // indexItemsB and reportRowsG with itemlevel 7; rows go to
                                // tableRowsG and success posts 12.
                                List<List> reportData = parseReport(
                                        reportTempString,
                                        StockFinanceData.indexItemsB,
                                        StockFinanceData.reportRowsG, 7);
                                StockFinanceData.stringSlotsB[16] = stockCode;
                                if (reportData == null || reportData.size() == 0) {
                                    AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(14);
                                    return;
                                }
                                if (1 == pageNumber) {
                                    StockFinanceData.tableRowsG.clear();
                                    StockFinanceData.colIndexesF[4] = 0;
                                } else {
                                    StockFinanceData.colIndexesF[4] = StockFinanceData.tableRowsG
                                            .size();
                                }
                                for (int j = 0; j < reportData.size(); j++) {
                                    List olist = new ArrayList();
                                    olist = (List) reportData.get(j);
                                    StockFinanceData.tableRowsG.add(olist);
                                }
                            } catch (UnsupportedEncodingException e1) {
                                e1.printStackTrace();
                                AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(14);
                                return;
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(14);
                                return;
                            }
                            AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment))
                                    .sendResult(12);
                        } else {
                            AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(-1);
                        }
                    } else if (skyresult.requestId == ardCashFlowRequestId) {
                        if (skyresult.resultList != null && skyresult.resultList.size() > 0) {
                            String reportTempString;
                            try {
                                if (skyresult.resultList.get(0) == null) {
                                    return;
                                }
                                reportTempString = new String((byte[]) skyresult.resultList.get(0),
                                        "GB2312");
                                // indexItemsC and reportRowsH with itemlevel 8; rows go to
                                // tableRowsH and success posts 13.
                                List<List> reportData = parseReport(
                                        reportTempString,
                                        StockFinanceData.indexItemsC,
                                        StockFinanceData.reportRowsH, 8);
                                StockFinanceData.stringSlotsB[17] = stockCode;
                                if (reportData == null || reportData.size() == 0) {
                                    AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(14);
                                    return;
                                }
                                if (1 == pageNumber) {
                                    StockFinanceData.tableRowsH.clear();
                                    StockFinanceData.colIndexesF[5] = 0;
                                } else {
                                    StockFinanceData.colIndexesF[5] = StockFinanceData.tableRowsH
                                            .size();
                                }
                                for (int j = 0; j < reportData.size(); j++) {
                                    List olist = new ArrayList();
                                    olist = (List) reportData.get(j);
                                    StockFinanceData.tableRowsH.add(olist);
                                }
                            } catch (UnsupportedEncodingException e1) {
                                e1.printStackTrace();
                                AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(14);
                                return;
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(14);
                                return;
                            }
                            AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment))
                                    .sendResult(13);
                        } else {
                            AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(-1);
                        }
                    } else if (skyresult.requestId == gsdIncomeQuarterlyRequestId) {
                        if (skyresult.resultList != null && skyresult.resultList.size() > 0) {
                            String reportTempString;
                            try {
                                // In the quarterly GSD branches a null payload posts -1 before any
                                // decoding, the same code as an empty resultList.
                                if (skyresult.resultList.get(0) == null) {
                                    AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(-1);
                                    return;
                                }
                                reportTempString = new String((byte[]) skyresult.resultList.get(0),
                                        "GB2312");
                                // otherItems and reportRowsD with itemlevel 4; rows go to
                                // tableRowsAG with offset slot colIndexesF[6], and success posts
                                // 10.
                                List<List> reportData = parseReport(
                                        reportTempString,
                                        StockFinanceData.otherItems,
                                        StockFinanceData.reportRowsD, 4);
                                StockFinanceData.stringSlotsB[12] = stockCode;
                                if (reportData == null || reportData.size() == 0) {
                                    AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(15);
                                    return;
                                }
                                if (1 == pageNumber) {
                                    StockFinanceData.tableRowsAG.clear();
                                    StockFinanceData.colIndexesF[6] = 0;
                                } else {
                                    StockFinanceData.colIndexesF[6] = StockFinanceData.tableRowsAG
                                            .size();
                                }
                                for (int j = 0; j < reportData.size(); j++) {
                                    List<HashMap<String, String>> temp = new ArrayList<HashMap<String, String>>();
                                    List olist = (List) reportData.get(j);
                                    StockFinanceData.tableRowsAG.add(olist);
                                }
                            } catch (UnsupportedEncodingException e1) {
                                e1.printStackTrace();
                                AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(15);
                                return;
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(15);
                                return;
                            }
                            AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment))
                                    .sendResult(10);
                        } else {
                            AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(-1);
                        }
                    } else if (skyresult.requestId == gsdCashFlowQuarterlyRequestId) {
                        if (skyresult.resultList != null && skyresult.resultList.size() > 0) {
                            String reportTempString;
                            try {
                                if (skyresult.resultList.get(0) == null) {
                                    AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(-1);
                                    return;

                                }
                                reportTempString = new String((byte[]) skyresult.resultList.get(0),
                                        "GB2312");
                                // summaryItems and reportRowsE with itemlevel 5, the highest level
                                // whose headers can carry a subjectId; rows go to tableRowsAH with
                                // slot colIndexesF[7], and success posts 9.
                                List<List> reportData = parseReport(reportTempString,
                                        StockFinanceData.summaryItems,
                                        StockFinanceData.reportRowsE, 5);
                                StockFinanceData.stringSlotsB[13] = stockCode;
                                if (reportData == null || reportData.size() == 0) {
                                    AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(15);
                                    return;
                                }
                                if (1 == pageNumber) {
                                    StockFinanceData.tableRowsAH.clear();
                                    StockFinanceData.colIndexesF[7] = 0;
                                } else {
                                    StockFinanceData.colIndexesF[7] = StockFinanceData.tableRowsAH
                                            .size();
                                }
                                for (int j = 0; j < reportData.size(); j++) {
                                    List<HashMap<String, String>> temp = new ArrayList<HashMap<String, String>>();
                                    List olist = (List) reportData.get(j);
                                    StockFinanceData.tableRowsAH.add(olist);
                                }
                            } catch (UnsupportedEncodingException e1) {
                                e1.printStackTrace();
                                AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(15);
                                return;
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(15);
                                return;
                            }
                            AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment))
                                    .sendResult(9);
                        } else {
                            AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(-1);
                        }
                    } else if (skyresult.requestId == abstractAnnualRequestId) {
                        if (skyresult.resultList != null && skyresult.resultList.size() > 0) {
                            String reportTempString;
                            try {
                                reportTempString = new String((byte[]) skyresult.resultList.get(0),
                                        "GB2312");
                                // The annual summary uses indexItemsD and reportRowsJ with
                                // itemlevel 9 and fills tableRowsD; it posts 14 on failure and 16
                                // on success.
                                List<List> reportData = parseReport(reportTempString,
                                        StockFinanceData.indexItemsD,
                                        StockFinanceData.reportRowsJ, 9);
                                StockFinanceData.stringSlotsB[18] = stockCode;
                                if (reportData == null || reportData.size() == 0) {
                                    AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(14);
                                    return;
                                }
                                if (1 == pageNumber) {
                                    StockFinanceData.tableRowsD.clear();
                                    StockFinanceData.colIndexesF[8] = 0;
                                } else {
                                    StockFinanceData.colIndexesF[8] = StockFinanceData.tableRowsD
                                            .size();
                                }
                                for (int j = 0; j < reportData.size(); j++) {
                                    List<HashMap<String, String>> temp = new ArrayList<HashMap<String, String>>();
                                    List olist = (List) reportData.get(j);
                                    StockFinanceData.tableRowsD.add(olist);
                                }
                            } catch (UnsupportedEncodingException e1) {
                                e1.printStackTrace();
                                AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(14);
                                return;
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(14);
                                return;
                            }
                            AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment))
                                    .sendResult(16);
                        } else {
                            AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(-1);
                        }
                    } else if (skyresult.requestId == abstractQuarterlyRequestId) {
                        if (skyresult.resultList != null && skyresult.resultList.size() > 0) {
                            String reportTempString;
                            try {
                                reportTempString = new String((byte[]) skyresult.resultList.get(0),
                                        "GB2312");
                                // The quarterly summary uses indexItemsE and reportRowsK with
                                // itemlevel 10 and fills tableRowsE with offset slot
                                // colIndexesF[9]; success posts 17.
                                List<List> reportData = parseReport(
                                        reportTempString,
                                        StockFinanceData.indexItemsE,
                                        StockFinanceData.reportRowsK, 10);
                                StockFinanceData.stringSlotsB[19] = stockCode;
                                if (reportData == null || reportData.size() == 0) {
                                    AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(14);
                                    return;
                                }
                                if (1 == pageNumber) {
                                    StockFinanceData.tableRowsE.clear();
                                    StockFinanceData.colIndexesF[9] = 0;
                                } else {
                                    StockFinanceData.colIndexesF[9] = StockFinanceData.tableRowsE
                                            .size();
                                }
                                for (int j = 0; j < reportData.size(); j++) {
                                    List<HashMap<String, String>> temp = new ArrayList<HashMap<String, String>>();
                                    List olist = (List) reportData.get(j);
                                    StockFinanceData.tableRowsE.add(olist);
                                }
                            } catch (UnsupportedEncodingException e1) {
                                e1.printStackTrace();
                                AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(14);
                                return;
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(14);
                                return;
                            }

                            AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment))
                                    .sendResult(17);
                        } else {
                            AsyncRunner.obtain(((FinanceDetailFragmentARD) StockHKFinanceARDDataService.instance.fragment)).sendResult(-1);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockHKFinanceARDDataService", e);
        }
    }

    /**
     * Posts -1 to the bound fragment for any failed request that used this listener, without
     * looking at requestId, so every such error is reported the same way.
     */
    @Override
    public void OnSkyError(int code, int requestId) {
        try {
            if (null != instance) {
                if (null != instance.fragment) {
                    AsyncRunner.obtain(
                            ((FinanceDetailFragmentARD) instance.fragment)).sendResult(-1);
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockHKFinanceARDDataService", e);
        }
    }

    /**
     * Works on the static instance, not on this: unbinds the fragment and drops the shared object
     * so the next attach builds a new one, and results still pending for the old object are then
     * ignored by OnSkyCallback.
     */
    public void release() {
        try {
            instance.fragment = null;
            instance = null;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockHKFinanceARDDataService", e);
        }
    }

    /**
     * Turns one report XML document into rows and refills the caller's header and rate lists. The
     * schemas block is read first: each schema with no indent or indent 0, 2, 4 or 6 appends its
     * id to indexId, which fixes the column order, and adds a FinanceItem, while hidden
     * currency-rate schemas go to currencyRates instead. Each r element then becomes one row:
     * date, reportType, then each column's value at position index + 2, with blanks for columns
     * that have no value. The returned list is new but holds the same row objects.
     */
    @SuppressWarnings("unchecked")
    public List<List> parseReport(String reportData,
                                  List<FinanceItem> items,
                                  List<HashMap<String, String>> indexList,int itemlevel) throws XmlPullParserException, IOException {

        // With namespace awareness on, getName returns local names, and attribute lookups passing
        // null as namespace match on the attribute name only.
        XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
        pullParserFactory.setNamespaceAware(true);
        XmlPullParser parser = pullParserFactory.newPullParser();
        parser.setInput(new StringReader(reportData));
        int eventType = parser.getEventType();
        // Column ids in display order; a value's column is its position in this list, which grows
        // only while the schemas block is read.
        List<String> indexId = new ArrayList<String>();
        HashMap<String, String> indexInfo = new HashMap<String, String>();
        // 隐藏字段 id -> 汇率字段名
        HashMap<String, String> currencyRates = new HashMap<String, String>();
        // Cleared here so that after the call indexList holds one rate map per returned row, in
        // the same order.
        indexList.clear();
        // -10 means not found: adding the row offset of 2 still gives a negative position, which
        // the range checks after each row reject.
        int reportCuridx = -10;
        int orgReportidx = -10;
        List<String> tempnamelist = new ArrayList<String>();
        List<String> tempId = new ArrayList<String>();

        List<List>reportRows=new ArrayList<List>();

        // Refilled in column order, so the caller's header list matches the document just parsed.
        items.clear();
        // 嵌套 r / subject 节点的层级计数
        int depth =0;
        // depth counts open r elements and depth1 open subject elements met inside a nested f
        // value; the nested loop below ends only when both are back at zero.
        int depth1 = 0;
        // Single forward pass: the inner loops consume events themselves, and the next() at the
        // bottom of this loop moves past the event they stop on.
        while (eventType != XmlPullParser.END_DOCUMENT) {
            // r rows are matched against whatever indexId holds when they are read, so a row
            // before the schemas block would get only its date and reportType.
            if (eventType == XmlPullParser.START_TAG
                    && parser.getName().equals("schemas")) {
                eventType = parser.next();
                while (true) {
                    if (eventType == XmlPullParser.END_TAG
                            && parser.getName().equals("schemas")) {
                        break;
                    }

                    if (eventType == XmlPullParser.START_TAG
                            && parser.getName().equals("schema")) {
                        String name = parser.getAttributeValue(null, "caption");
                        String chinesename = parser.getAttributeValue(null,
                                "captionTran");
                        // captionTran, when present, replaces caption as the display name used for
                        // the item and for the name checks below.
                        if (chinesename != null) {
                            name = parser.getAttributeValue(null,
                                    "captionTran");
                        }

                        // nameindex stays -1 for an indent other than none, 0, 2, 4 or 6; such a
                        // schema gets neither a column nor a FinanceItem.
                        int nameindex = -1;
                        String subjectid = parser.getAttributeValue(null,
                                "subjectId");
                        // Without an indent attribute, a group schema gets level 2 and a visible
                        // non-group schema level 3.
                        if (parser.getAttributeValue(null, "indent") == null) {

                            String isgroup = parser.getAttributeValue(null, "isGroup");
                            if (isgroup != null && "true".equals(parser.getAttributeValue(null, "isGroup"))) {
                                indexId.add(parser.getAttributeValue(null, "id"));
                                nameindex = 2;
                            } else {

                                String visible = parser.getAttributeValue(null,
                                        "visible");
                                // A missing visible attribute counts as visible; only the exact
                                // value "False" hides a schema, and any other value is treated as
                                // visible.
                                if (visible == null) {
                                    indexId.add(parser
                                            .getAttributeValue(null, "id"));
                                } else if ("False".equals(parser
                                        .getAttributeValue(null, "visible"))) {
                                    // Hidden schemas never become columns. Those whose srcField is
                                    // one of the listed rate names are remembered by id so that
                                    // their row values can be collected into the row's rate map.
                                    String srcfields = parser.getAttributeValue(
                                                    null, "srcField");
                                    String idKey = parser.getAttributeValue(
                                            null, "id");
                                    if (null != idKey && ("CNYRate".equals(srcfields)
                                            || "USDRate".equals(srcfields)
                                            || "HKDRate".equals(srcfields)
                                            || "EURRate".equals(srcfields)
                                            || "JPYRate".equals(srcfields)
                                            || "GBPRate".equals(srcfields)
                                            || "CADRate".equals(srcfields)
                                            || "AUDRate".equals(srcfields)
                                            || "SGDRate".equals(srcfields)
                                            || "TWDRate".equals(srcfields))) {
                                        currencyRates.put(idKey, srcfields);
                                    }
                                    // Advancing here and skipping the rest of the body keeps a
                                    // hidden schema out of indexId, the name checks and items.
                                    eventType = parser.next();
                                    continue;
                                } else {
                                    indexId.add(parser.getAttributeValue(null, "id"));
                                }

                                nameindex = 3;
                            }
                        } else if ("2".equals(parser.getAttributeValue(null,
                                "indent"))) {
                            // At indent 2 a schema that lists childIds gets level 2, otherwise
                            // level 3.
                            nameindex = 3;
                            if (parser.getAttributeValue(null, "childIds") != null) {
                                nameindex = 2;
                            }
                            indexId.add(parser
                                    .getAttributeValue(null, "id"));
                        } else if ("4".equals(parser.getAttributeValue(null,
                                "indent"))) {
                            indexId.add(parser
                                    .getAttributeValue(null, "id"));
                            // Indents 4 and 6 map to levels 4 and 5.
                            nameindex = 4;
                        } else if ("6".equals(parser.getAttributeValue(null,
                                "indent"))) {
                            indexId.add(parser.getAttributeValue(null, "id"));
                            nameindex = 5;

                        } else if ("0".equals(parser.getAttributeValue(null,
                                "indent"))) {
                            // Indent 0 is handled like a visible schema without indent, at level
                            // 3.
                            nameindex = 3;
                            indexId.add(parser
                                    .getAttributeValue(null, "id"));
                        }

                        // The column of the schema named "原始报表" stays in indexId so positions
                        // remain aligned while a row is built; it is removed from each finished
                        // row at the end.
                        if ("原始报表".equals(name)) {
                            orgReportidx = indexId.size() - 1;
                        }

                        // Example: if the display-currency schema is the fourth collected id,
                        // reportCuridx is 3 and currencyColumnIndexes[itemlevel] becomes 6.
                        if ("显示币种".equals(name)) {
                            // reportCuridx is also used after each row to rewrite the currency
                            // columns; itemlevel must be a valid index of currencyColumnIndexes or
                            // this line throws.
                            reportCuridx = indexId.size() - 1;
                            StockFinanceData.currencyColumnIndexes[itemlevel] = reportCuridx * 2;
                        }

                        // The "原始报表" schema gets a column but no FinanceItem, which keeps items in
                        // step with the row's value columns once that column is removed from each
                        // row.
                        if (nameindex > -1
                                && !"原始报表".equals(name)
                                ) {
                            FinanceItem item;
                            item = new FinanceItem(name,nameindex);
                            // Only itemlevels 1 to 5 attach subject ids, never to the columns
                            // named "报表类型" or "报告类型"; an empty or missing subjectId leaves the
                            // item without one.
                            if (itemlevel >= 1 && itemlevel <= 5){
                                if (!("报表类型".equals(name)
                                        || "报告类型".equals(name))) {
                                    if (!TextUtils.isEmpty(subjectid)) {
                                        item.setHasSubject(true);
                                        item.subjectId = subjectid;
                                    }
                                }
                            }
                            items.add(item);
                        }
                    }
                    eventType = parser.next();
                }
            } else if (eventType == XmlPullParser.START_TAG
                    && parser.getName().equals("r")) {
                // Each r element builds one row: olist collects the column values and
                // finanaceIndex the hidden rate values found in the same element.
                List<String> olist = new ArrayList<String>();
                HashMap<String, String> finanaceIndex = new HashMap<String, String>();
                // Positions 0 and 1 hold the date and reportType attributes, null if absent; later
                // steps only touch positions from 2 on, so these two stay in place.
                olist.add(parser.getAttributeValue(null, "date"));
                olist.add(parser.getAttributeValue(null, "reportType"));
                eventType = parser.next();
                // oldindex is the highest column written so far, -1 before any; the padding count
                // and the choice between append and overwrite both depend on it.
                int oldindex = -1;
                while (true) {

                    if (eventType == XmlPullParser.END_TAG
                            && parser.getName().equals("r")) {
                        break;
                    }

                    if (eventType == XmlPullParser.START_TAG
                            && parser.getName().equals("f")) {
                        String attrValue = parser.getAttributeValue(null, "id");
                        // An id not in indexId gives -1, and the value is then only considered as
                        // a possible currency rate.
                        int index = indexId.indexOf(attrValue);

                        if (index > -1) {
                            // When column 1 is the first to arrive, position 2 is filled with a
                            // copy of reportType and column 0 counts as written. Example: [date,
                            // type] plus an f for column 1 with text v becomes [date, type, type,
                            // v].
                            if (index == 1) {
                                olist.add(olist.get(1));
                                oldindex = 0;
                            }

                            // Adds a blank for every column skipped since the last one written.
                            // Example: oldindex 0 and index 3 adds blanks at positions 3 and 4, so
                            // the value lands at 5, which is 3 + 2.
                            for (int i = 0; i < index - oldindex - 1; i++) {
                                olist.add("");
                            }

                            // Reads the text directly inside f, then looks at the following event
                            // to tell a plain value, closed right away by END_TAG f, from one that
                            // has child elements.
                            eventType = parser.next();
                            String text = parser.getText();
                            eventType = parser.next();

                            // For a nested value the loop walks the children and keeps only the
                            // text of the first inner f that closes directly, storing it in this
                            // column.
                            if (!(eventType == XmlPullParser.END_TAG && parser
                                    .getName().equals("f"))) {
                                // 嵌套节点：只取第一个 f 子节点的值
                                boolean done = false;
                                // Ends once a value has been stored and every r and subject opened
                                // inside it has been closed again.
                                while (depth != 0 || depth1 != 0 || !done) {
                                    if (eventType == XmlPullParser.START_TAG
                                            && parser.getName().equals("r")) {
                                        depth++;
                                    }
                                    if (eventType == XmlPullParser.END_TAG
                                            && parser.getName().equals("r")) {
                                        depth--;
                                    }

                                    if (eventType == XmlPullParser.START_TAG
                                            && parser.getName().equals(
                                            "subject")) {
                                        depth1++;
                                    }

                                    if (eventType == XmlPullParser.END_TAG
                                            && parser.getName().equals(
                                            "subject")) {
                                        depth1--;
                                    }

                                    if (eventType == XmlPullParser.START_TAG
                                            && parser.getName().equals("f")) {
                                        eventType = parser.next();
                                        // These two events are consumed here and never seen by the
                                        // counter checks at the top of the loop, so an END_TAG r
                                        // met while reading the inner value lowers depth in this
                                        // branch instead.
                                        if (eventType == XmlPullParser.END_TAG
                                                && parser.getName()
                                                .equals("r")) {
                                            depth--;
                                        }
                                        String text1 = parser.getText();

                                        eventType = parser.next();

                                        if (eventType == XmlPullParser.END_TAG
                                                && parser.getName()
                                                .equals("r")) {
                                            depth--;
                                        }
                                        if ((eventType == XmlPullParser.END_TAG
                                                && parser.getName()
                                                .equals("f") && !done)) {
                                            // A column below oldindex was already padded with a
                                            // blank, so that blank is overwritten in place;
                                            // otherwise the value is appended at the end.
                                            if (index < oldindex) {
                                                olist.set(index + 2, text1);
                                            } else {
                                                olist.add(text1);
                                            }
                                            done = true;
                                        }

                                    }
                                    eventType = parser.next();
                                }

                            } else {

                                // Example: columns arrive as 2 then 0. Column 2 pads positions 2
                                // and 3 and lands at 4; column 0 then overwrites the blank at
                                // position 2.
                                if (index < oldindex) {
                                    olist.set(index + 2, text);
                                } else {
                                    olist.add(text);
                                }
                            }
                            // oldindex only moves forward, so a lower column arriving late does
                            // not move the point where trailing padding starts.
                            if (index >= oldindex) {
                                oldindex = index;
                            }

                        } else {
                            // Values of hidden rate columns are kept only when the f holds plain
                            // text, stored under their srcField name such as "HKDRate".
                            if (attrValue != null
                                    && currencyRates.get(attrValue) != null) {
                                eventType = parser.next();
                                String text = parser.getText();
                                eventType = parser.next();
                                if (eventType == XmlPullParser.END_TAG
                                        && parser.getName().equals("f")) {
                                    finanaceIndex.put(currencyRates.get(attrValue), text);
                                }
                            }
                        }
                    }
                    eventType = parser.next();
                }
                // Adds blanks for columns after the last one written, so a row whose values
                // arrived in column order ends with indexId.size() + 2 entries. Example: 6 ids
                // with the last value in column 3 adds blanks for columns 4 and 5.
                for (int i = oldindex; i < indexId.size() - 1; i++) {
                    olist.add("");
                }

                // When a display-currency column exists, its position takes the value of the
                // following column, that following value becomes StockFinanceData.currencyCode,
                // and the column after it gets the default rate. Example: reportCuridx 3 copies
                // position 6 into 5 and sets position 7 to "1.0".
                int repcurindex = reportCuridx + 2;
                // The upper bound keeps repcurindex + 1 inside the row; a row too short for it is
                // left unchanged.
                if (repcurindex > -1 && repcurindex < olist.size() - 1) {
                    olist.set(repcurindex,
                            olist.get(repcurindex + 1));

                    // currencyCode is a single shared value, so after parsing it holds the
                    // currency of the last row that had this column.
                    StockFinanceData.currencyCode = olist
                            .get(repcurindex + 1);

                    //换算倍率默认为1
                    if (repcurindex + 2 > 0 && repcurindex + 2 < olist.size()) {
                        olist.set(repcurindex + 2, String.valueOf(1.0));
                    }
                }

                // Runs after the currency rewrite because those positions refer to the row before
                // removal; removing shifts every later column left by one.
                int repOrgIndex = orgReportidx + 2;
                if (repOrgIndex > -1 && repOrgIndex < olist.size()) {
                    olist.remove(repOrgIndex);
                }
                
                // reportRows and indexList grow together, so the rate map of row i is
                // indexList.get(i).
                reportRows.add(olist);
                indexList.add(finanaceIndex);
            }
            eventType = parser.next();
        }
        // The caller receives a new list holding the same row objects as reportRows.
        List<List> tempreportRows=new ArrayList<List>();
        tempreportRows.addAll(reportRows);
        return tempreportRows;
    }

    /**
     * 港股ARD资产负债表详情
     */
    public void requestArdBalanceSheet(String stockCodes, String startDate, String endDate, int pageNumber, String reportType) {
        // A null stockCodes returns without changing any state; otherwise the page number and code
        // are stored before sending, because OnSkyCallback reads them when this request's result
        // arrives.
        try {
            if (null == stockCodes) {
                return;
            }
            this.pageNumber = pageNumber;
            this.stockCode = stockCodes;
            // ARD commands pass the caller's reportType as perspectiveType, ask for currency
            // columns with ShowCurrency=True, and take lan from the app's language setting.
            String data = "mid=Rpt.BS_ARD20" + " w=" + stockCodes + " V=2 reportType=[1] announceType=[]" + " startdate=["
                    + startDate + "] enddate=[" + endDate + "] ipo=[all] reportPeriod=[24] perspectiveType=["
                    + reportType + "] ShowCurrency=True lan=" + AppLanguageUtils.getLanguageCode();
            SkyLogInfo skyLogInfo = new SkyLogInfo();
            skyLogInfo.description = "请求港股ARD资产负债表详情";
            // The returned id is what routes the result to the ARD balance sheet branch; a newer
            // call replaces it, so a late result for an older call matches no branch.
            this.ardBalanceRequestId = SkyFund.requestReport(
                    data, skyLogInfo, this);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockHKFinanceARDDataService", e);
        }
    }

    /**
     * 港股ARD现金流量表详情
     */
    public void requestArdCashFlow(String stockCodes, String startDate, String endDate, int pageNumber, String reportType) {
        try {
            if (null == stockCodes) {
                return;
            }
            this.pageNumber = pageNumber;
            this.stockCode = stockCodes;
            // Same command shape as the ARD balance sheet apart from the report name and period.
            String data = "mid=Rpt.CFS_ARD20" + " w=" + stockCodes + " V=2 reportType=[1] announceType=[]" + " startdate=["
                    + startDate + "] enddate=[" + endDate + "] ipo=[all] reportPeriod=[1055] perspectiveType=["
                    + reportType + "] ShowCurrency=True lan=" + AppLanguageUtils.getLanguageCode();
            SkyLogInfo skyLogInfo = new SkyLogInfo();
            skyLogInfo.description = "请求港股ARD现金流量表详情";
            // Sent through requestReportEx, unlike the other two ARD requests; the result is
            // handled by the branch for ardCashFlowRequestId, which posts 13 on success.
            this.ardCashFlowRequestId = SkyFund.requestReportEx(
                    data, skyLogInfo, this);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockHKFinanceARDDataService", e);
        }
    }

    /**
     * 港股ARD利润表详情
     */
    public void requestArdIncome(String stockCodes, String startDate, String endDate, int pageNumber, String reportType) {
        try {
            if (null == stockCodes) {
                return;
            }
            this.pageNumber = pageNumber;
            this.stockCode = stockCodes;
            String data = "mid=Rpt.IS_ARD20" + " w=" + stockCodes + " V=2 reportType=[1] announceType=[]" + " startdate=["
                    + startDate + "] enddate=[" + endDate + "] ipo=[all] reportPeriod=[1055] perspectiveType=["
                    + reportType + "] ShowCurrency=True lan=" + AppLanguageUtils.getLanguageCode();
            SkyLogInfo skyLogInfo = new SkyLogInfo();
            skyLogInfo.description = "请求港股ARD利润表详情";
            // Its result is handled by the ardIncomeRequestId branch, which posts 11 on success
            // and 14 on failure.
            this.ardIncomeRequestId = SkyFund.requestReport(
                    data, skyLogInfo, this);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockHKFinanceARDDataService", e);
        }
    }

    /**
     * 港股GSD资产负债表详情
     */
    public void requestGsdBalanceSheet(String stockCode, String startDate, String endDate, int pageNumber) {
        try {
            if (null == stockCode) {
                return;
            }
            this.pageNumber = pageNumber;
            this.stockCode = stockCode;
            // GSD commands take no reportType; they fix type=1 and otherwise differ from the ARD
            // ones only in report name and period.
            String data = "mid=Rpt.BS_GSD20" + " w=" + stockCode + " V=2 reportType=[1] announceType=[]" + " startdate=["
                    + startDate + "] enddate=[" + endDate + "] ipo=[all] reportPeriod=[24] type=1 ShowCurrency=True lan="
                    + AppLanguageUtils.getLanguageCode();
            SkyLogInfo skyLogInfo = new SkyLogInfo();
            skyLogInfo.description = "请求港股GSD资产负债表详情";
            // The result is routed to the branch that fills tableRowsB and posts 7 on success.
            this.gsdBalanceAnnualRequestId = SkyFund.requestReport(
                    data, skyLogInfo, this);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockHKFinanceARDDataService", e);
        }
    }

    /**
     * 港股GSD现金流量表详情
     */
    public void requestGsdCashFlow(String stockCode, String startDate, String endDate, int pageNumber) {
        try {
            if (null == stockCode) {
                return;
            }
            this.pageNumber = pageNumber;
            this.stockCode = stockCode;
            String data = "mid=Rpt.CFS_GSD20" + " w=" + stockCode + " V=2 reportType=[1] announceType=[]" + " startdate=["
                    + startDate + "] enddate=[" + endDate + "] ipo=[all] reportPeriod=[24] type=1 ShowCurrency=True lan="
                    + AppLanguageUtils.getLanguageCode();
            SkyLogInfo skyLogInfo = new SkyLogInfo();
            skyLogInfo.description = "请求港股GSD现金流量表详情";
            // Annual cash flow results fill tableRowsC and post 6 on success.
            this.gsdCashFlowAnnualRequestId = SkyFund.requestReport(
                    data, skyLogInfo, this);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockHKFinanceARDDataService", e);
        }
    }

    /**
     * 港股GSD现金流量表单季详情
     */
    public void requestGsdCashFlowQuarterly(String stockCode, String startDate, String endDate, int pageNumber) {
        try {
            if (null == stockCode) {
                return;
            }
            this.pageNumber = pageNumber;
            this.stockCode = stockCode;
            // Annual and quarterly GSD cash flow share the report name CFS_GSD20 and differ only
            // in reportPeriod, so the id field each writes is what tells their results apart.
            String data = "mid=Rpt.CFS_GSD20" + " w=" + stockCode + " V=2 reportType=[1] announceType=[]" + " startdate=["
                    + startDate + "] enddate=[" + endDate + "] ipo=[all] reportPeriod=[960] type=1 ShowCurrency=True lan="
                    + AppLanguageUtils.getLanguageCode();
            SkyLogInfo skyLogInfo = new SkyLogInfo();
            skyLogInfo.description = "请求港股GSD现金流量表单季详情";
            this.gsdCashFlowQuarterlyRequestId = SkyFund.requestReport(
                    data, skyLogInfo, this);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockHKFinanceARDDataService", e);
        }
    }

    /**
     * 港股财务摘要详情
     */
    public void requestAbstractAnnual(String stockCode, String startDate, String endDate, int pageNumber) {
        try {
            if (null == stockCode) {
                return;
            }
            this.pageNumber = pageNumber;
            this.stockCode = stockCode;

            // Here the stock code is wrapped in brackets and the date keys are startDate and
            // endDate; reportPeriod is 15 for pages above 1 and 47 otherwise.
            String data = "mid=Rpt.HKFinaAbstract_RP20" + " w=[" + stockCode + "] V=2 reportType=[1] announceType=[]"
                    + " startDate=[" + startDate + "] endDate=[" + endDate + "] ipo=[all] reportPeriod=["
                    + (pageNumber > 1 ? "15" : "47") + "] ShowCurrency=True lan=" + AppLanguageUtils.getLanguageCode();
            SkyLogInfo skyLogInfo = new SkyLogInfo();
            skyLogInfo.description = "请求港股财务摘要";
            // Sent through requestReportEx; the result fills tableRowsD and posts 16 on success.
            this.abstractAnnualRequestId = SkyFund.requestReportEx(
                    data, skyLogInfo, this);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockHKFinanceARDDataService", e);
        }
    }

    /**
     * 港股财务摘要（季）详情
     */
    public void requestAbstractQuarterly(String stockCode, String startDate, String endDate, int pageNumber) {
        try {
            if (null == stockCode) {
                return;
            }
            this.pageNumber = pageNumber;
            this.stockCode = stockCode;
            // The quarterly summary uses a fixed reportPeriod whatever the page; only the
            // append-or-replace step in the callback depends on pageNumber.
            String data = "mid=Rpt.HKFinaAbstract_Q20" + " w=[" + stockCode + "] V=2 reportType=[1] announceType=[]"
                    + " startDate=[" + startDate + "] endDate=[" + endDate + "] ipo=[all] reportPeriod=[960] ShowCurrency=True lan="
                    + AppLanguageUtils.getLanguageCode();
            SkyLogInfo skyLogInfo = new SkyLogInfo();
            skyLogInfo.description = "请求港股财务摘要（季）";
            this.abstractQuarterlyRequestId = SkyFund.requestReportEx(
                    data, skyLogInfo, this);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockHKFinanceARDDataService", e);
        }
    }

    /**
     * 港股GSD利润表详情
     */
    public void requestGsdIncome(String stockCode, String startDate, String endDate, int pageNumber) {
        try {
            if (null == stockCode) {
                return;
            }
            this.pageNumber = pageNumber;
            this.stockCode = stockCode;
            // The result of this request is handled by the first branch of OnSkyCallback, which
            // fills tableRowsA and posts 8 on success.
            String data = "mid=Rpt.IS_GSD20" + " w=" + stockCode + " V=2 reportType=[1] announceType=[]" + " startdate=["
                    + startDate + "] enddate=[" + endDate + "] ipo=[all] reportPeriod=[24] type=1 ShowCurrency=True lan="
                    + AppLanguageUtils.getLanguageCode();
            SkyLogInfo skyLogInfo = new SkyLogInfo();
            skyLogInfo.description = "请求港股GSD利润表详情";
            this.gsdIncomeAnnualRequestId = SkyFund.requestReport(
                    data, skyLogInfo, this);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockHKFinanceARDDataService", e);
        }
    }

    /**
     * 港股GSD利润表单季详情
     */
    public void requestGsdIncomeQuarterly(String stockCode, String startDate, String endDate, int pageNumber) {
        try {
            if (null == stockCode) {
                return;
            }
            this.pageNumber = pageNumber;
            this.stockCode = stockCode;
            // Shares the report name IS_GSD20 with the annual income request; its id field routes
            // the result to the branch that fills tableRowsAG.
            String data = "mid=Rpt.IS_GSD20" + " w=" + stockCode + " V=2 reportType=[1] announceType=[]" + " startdate=["
                    + startDate + "] enddate=[" + endDate + "] ipo=[all] reportPeriod=[960] type=1 ShowCurrency=True lan="
                    + AppLanguageUtils.getLanguageCode();
            SkyLogInfo skyLogInfo = new SkyLogInfo();
            skyLogInfo.description = "请求港股GSD利润表单季详情";
            this.gsdIncomeQuarterlyRequestId = SkyFund.requestReport(
                    data, skyLogInfo, this);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockHKFinanceARDDataService", e);
        }
    }


    /**
     * Receives the outcome of requestHeader: onSuccess gets the header text, onFailure a response
     * of the wrong shape or an error for the current query.
     */
    public interface DataCallback {
        void onSuccess(String title);

        void onFailure();
    }

    /**
     * Looks up the description of one subject through its own listener, so results bypass
     * OnSkyCallback and no fragment is needed. A null or empty subjectId returns without calling
     * back.
     */
    public void requestHeader(String subjectId, DataCallback callback) {
        try {
            if (TextUtils.isEmpty(subjectId)) {
                return;
            }
            StringBuilder data = new StringBuilder();

            // language is 1 for English and 0 otherwise, sent next to the language code; the
            // account id is read from the current login info, so a missing login makes this throw,
            // which is logged with no callback.
            data.append("report name=Stock.GSDSubjectDescription ")
                    .append("SubjectID=[")
                    .append(subjectId)
                    .append("] ")
                    .append("language=[")
                    .append(AppLanguageUtils.isEnglish() ? 1 : 0)
                    .append("] ")
                    .append("lan=[")
                    .append(AppLanguageUtils.getLanguageCode())
                    .append("] ")
                    .append("internalUserID=[")
                    .append(SkyProcessor.getInstance().getLoginInfo().authData.AccountID)
                    .append("]");
            SkyLogInfo skyLogInfo = new SkyLogInfo("请求港美股GSD报表表头详情内容");
            // Storing the id lets the error handler below ignore errors from header queries sent
            // earlier.
            this.headerRequestId = SkyFund.queryReport(
                    data.toString(), skyLogInfo, new ISkyDataListenerEx() {
                        @Override
                        public void OnSkyCallback(SkyResult skyresult) {
                            try {
                                if (null != skyresult) {
                                    if (null != skyresult.resultList) {
                                        // Success needs exactly one result whose element is a list
                                        // holding a String at index 1, which is passed to
                                        // onSuccess. A null result or resultList gives no
                                        // callback, and a list with fewer than two entries throws,
                                        // which is logged with no callback.
                                        if (skyresult.resultList.size() == 1) {
                                            if (skyresult.resultList.get(0) instanceof List) {
                                                if (((List) skyresult.resultList.get(0)).get(1) instanceof String) {
                                                    callback.onSuccess(((List) skyresult.resultList.get(0)).get(1).toString());
                                                } else {
                                                    callback.onFailure();
                                                }
                                            } else {
                                                callback.onFailure();
                                            }
                                        } else {
                                            callback.onFailure();
                                        }
                                    }
                                }
                            }catch (Throwable e){
                                Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockHKFinanceARDDataService$1", e);}
                        }

                        @Override
                        public void OnSkyError(int code, int requestId) {
                            try {
                                // Compares with the service's current headerRequestId, so an error
                                // for a superseded header query does not reach this callback.
                                if (getHeaderRequestId(StockHKFinanceARDDataService.this)==requestId) {
                                    callback.onFailure();
                                }
                            }catch (Throwable e){
                                Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockHKFinanceARDDataService$1", e);}
                        }
                    });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockHKFinanceARDDataService", e);
        }
    }

    /**
     * Changes the replace-or-append decision for the next parsed result without sending a request.
     */
    public void setPageNumber(int pageNumber) {
        try {
            this.pageNumber = pageNumber;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockHKFinanceARDDataService", e);
        }
    }
}
