/*
 * Fetches a stock's financial data through SkyFund and turns each reply into display rows held in
 * the static lists of StockFinanceData. The request and load methods build query strings and send
 * them with this object as the listener. Each keeps the returned id in a field for its kind, and
 * OnSkyCallback matches a reply's type against those ids to choose a handler. Key indicators run
 * as a chain: a 16-period request, then a 4-period follow-up, then on a first load a profit
 * forecast whose two rows go in front of the others. Statement and summary replies are
 * GB2312-encoded XML read by parseReportXml. Every outcome goes to the listener as an integer
 * code, and loadMode, set by callers, decides whether stored rows are replaced or appended to.
 */
package wind.android.f9.presenters;

import android.text.TextUtils;

import androidx.annotation.ArrayRes;

import async.AsyncRunner;

import codes.CodeResolver;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.util.AppLanguageUtils;

import app.config.CaptionUtils;
import app.config.DateUtils3;
import app.config.NumberUtils2;
import app.config.ResourceUtils2;
import app.config.StringUtils2;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import finance.FinanceItem;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import res.ArrayIds;
import res.StringIds;

import skydata.SkyResult;

import tools.FundCodeUtil;
import tools.NumberFormatter;
import tools.SecTypeChecks;

import wind.android.f9.util.StockFinanceData;

/**
 * 个股财务数据服务
 */
public class StockFinanceDataService  implements ISkyDataListenerEx {
    /**
     * Caption that marks a consolidated row. parseReportXml compares each normalized report-type
     * cell to it, and also accepts cells that start with the English word Consolidated.
     */
    public static final String mergeStatement =  ResourceUtils2.getString(StringIds.merge_statement);
    /**
     * Caption that marks a parent-company row. It is matched the same way, with Parent as the
     * English prefix.
     */
    public static final String parentCompanyStatement = ResourceUtils2.getString(StringIds.parent_company_statement);

    /**
     * Also written into StockFinanceData.stringSlotsA by every handler, so the stored rows carry
     * the code they were built for.
     */
    public String stockCode; // 当前查询的windcode
    /**
     * Type of the reply being handled, copied from SkyResult.type. fillReportRows reads it to tell
     * key-indicator step one from step two, and requestKeyIndicators resets it to 0 before
     * sending.
     */
    public int currentResponseType = 0;
    // 关键指标
    public int indicatorStep1RequestId = 0;
    /**
     * Like every request id here, this holds the value SkyFund returned for the latest request of
     * its kind and is 0 until one is sent. OnSkyCallback compares the reply type with these fields
     * in a fixed order, so the first matching branch wins.
     */
    public int indicatorStep2RequestId = 0;
    // 盈利预测
    public int forecastRequestId = 0;
    // 财务比率
    public int ratioRequestId = 0;
    // 利润表
    public int incomeStatementRequestId = 0;
    // 资产负债表
    public int balanceSheetRequestId = 0;
    // 现金流量表
    public int cashFlowRequestId = 0;
    // 财务摘要（年报）
    public int annualAbstractRequestId = 0;
    // 财务摘要（季报）
    public int quarterlyAbstractRequestId = 0;
    /**
     * requestKeyIndicators sets it to the report date that follows its sixteenth period.
     * OnSkyCallback clears it once step two is sent, so a repeated step-one reply finds no date
     * and sends nothing more.
     */
    public String  lastReportDate; //请求第二步关键指标的时候起始日期
    /**
     * Receives the integer result codes. Every dispatch is skipped while it is null.
     */
    public AsyncRunner.MessageCallback listener;
    /**
     * Labels of the 20 key-indicator periods. Step one fills indices 0..15 and step two fills
     * 16..19, and fillIndicatorRows reuses the first five.
     */
    public String[] periodLabels = null;
    /**
     * An appended load with value n also places its key-indicator rows at slots (n-1)*20 onward.
     * loadAnnualAbstract uses the value to pick its reportPeriod.
     */
    public int loadMode = 1; //1:首次加载 大于1:追加数据
    /**
     * Position in the schema field list of the report-type field, found by the last parse. -10
     * means the schema had no such field.
     */
    public int reportTypeColumn = -10; //查询报表Type所在列
    /**
     * Holds the step-one list, with the step-two values appended to it. fillReportRows reads it by
     * index.
     */
    public List<String> rawRows = null; //分次查询时，保存获取的数据
    /**
     * Decimal places used by formatAmount and formatPercent. formatForecastField keeps its own
     * fixed 2.
     */
    public int decimalPlaces = 2;
    // Number of forecast rows inserted at the front of StockFinanceData.tableRowsI.
    private int forecastRowCount = 0;


    /**
     * Turns the key-indicator lists into 20 period rows. Step one only keeps its list. Step two
     * appends its values to that list and builds every row from the combined data. Each row is a
     * period label plus 60 columns; six of those are blank group titles, so each period uses 54
     * values, and value k of period i sits at 2 + i*54 + k. Example: period 17, value 0 is read at
     * 2 + 918 = 920.
     */
    private void fillReportRows(Object rows) {
        if(rows == null) return;
        try {
            List<String> financialReportRows = (ArrayList<String>)rows;
            // Step one arrives first and nothing is built yet, because the rows need all 20
            // periods.
            if(currentResponseType==indicatorStep1RequestId)//关键指标第一步
            {
                rawRows = financialReportRows; //keep the datas
                return;
            }
            else if(currentResponseType==indicatorStep2RequestId){//关键指标第二步
                // Without a kept step-one list there is nothing to append to, so the reply is
                // dropped.
                if(rawRows==null || rawRows.size()<=0) return;
                // Starting at index 2 skips the two leading entries of the step-two list. Its
                // values then follow the 16*54 values of step one, which keeps the 2 + i*54
                // formula valid for periods 16..19.
                int first = 2, count = financialReportRows.size();
                rawRows.addAll(financialReportRows.subList(first, count));
            }
            boolean hasNoData = true;
            // Records which code the key-indicator rows were built for.
            StockFinanceData.stringSlotsA[4] = stockCode;
            // A first load clears earlier rows and resets the forecast count. Appended loads keep
            // both, so new periods land after the existing ones.
            if( 1 == loadMode ) {
                StockFinanceData.tableRowsI.clear();
                forecastRowCount = 0;
            }
            // Periods follow periodLabels, each one report date earlier than the previous.
            for (int i = 0; i < 20; i++) {
                // A row counts as empty only when every value read for it is null or empty text.
                boolean isEmptyRow = true;
                List<String> tempRow = new ArrayList<String>();
                tempRow.add(periodLabels[i]);
                int valIndex=0;
                // valIndex advances only on data columns, so the six title columns use no value.
                for(int j=0;j<60;j++){
                    String strAddString = rawRows.get(valIndex+2+i*54);
                    if(strAddString != null && strAddString.length() > 0 ){
                        isEmptyRow = false;
                    }
                    // Title columns get an empty cell, and continue skips the valIndex increment.
                    if(j==0 || j==12 || j==20 || j==28 || j==36 || j==47)//分组标题列，不占用数据
                    {
                        tempRow.add(j + 1,"");
                        continue;
                    }else if(	(j>=13 && j <= 19)||j==21||j==22||(j>=24 && j<=27)||j==33||(j>=48&&j<=59)){//百分比列
                        strAddString = rawRows.get(valIndex+2+i*54);
                        tempRow.add(j+1,formatPercent(strAddString));
                    }else {
                        strAddString = rawRows.get(valIndex+2+i*54);
                        strAddString = formatAmount(strAddString);
                        // Columns 1..11 get the currency unit, 37..41 a day unit and 42..46 a
                        // times unit. A value that formats to empty text gets no unit, so blank
                        // cells stay blank.
                        if(j>=1 && j<=11){
                            if(strAddString.length()!=0) {
                                strAddString +=ResourceUtils2.getString(StringIds.yuan_rmb);
                            }
                            tempRow.add(j+1,strAddString);
                        }else if(j>=37 && j<=41){
                            if(strAddString.length()!=0) {
                                strAddString +="天";
                            }
                            tempRow.add(j+1,strAddString);
                        }else if(j>=42 && j<=46){
                            if(strAddString.length()!=0) {
                                strAddString +=ResourceUtils2.getString(StringIds.times);
                            }
                            tempRow.add(j+1,strAddString);
                        }else{

                            tempRow.add(j+1,strAddString);
                        }
                    }
                    valIndex++;
                }
                List<String> copiedRow =  new ArrayList<String>();
                copiedRow.addAll(tempRow);
                if(!isEmptyRow){
                    hasNoData = false;
                }
                // Rows of later loads go after earlier ones: load mode n writes slots (n-1)*20 to
                // (n-1)*20+19, counted after any forecast rows at the front. A slot is appended
                // when the list does not reach it yet and overwritten otherwise. Empty periods are
                // stored as null so that slot positions stay fixed.
                int slot = forecastRowCount + (loadMode  - 1 )*20 + i;
                if (StockFinanceData.tableRowsI.size() < slot + 1){
                    StockFinanceData.tableRowsI.add(slot, (isEmptyRow?null:tempRow));
                } else {
                    StockFinanceData.tableRowsI.set(slot, (isEmptyRow?null:tempRow));
                }
            }
            // When all 20 periods are empty the listener gets 6. The null rows are still stored.
            if( hasNoData == true) {
                if(listener!=null)	AsyncRunner.dispatcherOf(listener).dispatch(6);
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockFinanceDataService", th);
        }

    } // fillReportRows   end

    //资产负债表 利润表  现金流量表 情况显示
    private String formatAmount(Object rawRow) {
        // Formats numeric text with a unit through NumberFormatter.formatWithUnit at
        // decimalPlaces. Null gives empty text. The result of parseNumber is discarded. If it or
        // the float parse throws, the raw text comes back unchanged, so non-numeric cells are
        // shown as they are.
        try {
            if(rawRow!=null) {
                try {
                    NumberUtils2.parseNumber((String) rawRow);
                    float amount = NumberUtils2.parseFloat((String) rawRow, 0.0F);
                    String value =  NumberFormatter.formatWithUnit(amount, decimalPlaces);
                    // A formatted result equal to this fixed sentinel text is shown as empty
                    // instead.
                    if(!value.equalsIgnoreCase("92233720368547758.07亿")) {
                        return value;
                    } else {
                        return "";
                    }
                } catch (Exception e) {
                    return rawRow!=null?(String) rawRow:"";
                }
            }
            return "";
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockFinanceDataService", th);
            return null;
        }
    }

    /**
     * Same steps as formatAmount, but a formatted number gets a percent sign. The sentinel result
     * becomes empty text with no sign, and unparsable text is returned without a sign.
     */
    private String formatPercent(Object rawRow){
        try {
            if(rawRow!=null) {
                try {
                    NumberUtils2.parseNumber((String)rawRow);
                    float amount = NumberUtils2.parseFloat((String)rawRow,0.0F);
                    String str =  NumberFormatter.formatWithUnit(amount, decimalPlaces);
                    if(str.equalsIgnoreCase("92233720368547758.07亿")){
                        return "";
                    }else{
                        return str+"%";
                    }
                } catch (Exception e) {
                    return rawRow!=null?(String) rawRow:"";
                }
            }
            return "";
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockFinanceDataService", th);
            return null;
        }
    }


    /**
     * 服务端数据回调，按请求编号分发处理
     * @param skyText				返回的数据
     */
    @Override
    public void OnSkyCallback(SkyResult skyText) {
        // A missing or empty payload is reported as -1 before the reply's type is looked at.
        try {
            if(skyText == null||skyText.data==null||skyText.data.size()==0)
            {
                if(listener!=null)	AsyncRunner.dispatcherOf(listener).dispatch(-1);
                return;
            }
            // Kept in a field because fillReportRows, called below, needs it to tell the two
            // key-indicator steps apart.
            currentResponseType = skyText.type;
            if (currentResponseType == indicatorStep1RequestId) {

                if(skyText.data==null || skyText.data.size()<=0)
                {  if(listener != null) AsyncRunner.dispatcherOf(listener).dispatch(-1);
                    return;}
                Object	listObject = skyText != null && skyText.data != null && skyText.data.size() > 0 ? skyText.data.get(0) : null;
                // The step-one values are stored first, because the step-two handler appends to
                // them. Step two is then sent with the date step one left in lastReportDate, and
                // that date is cleared.
                if(listObject != null){
                    fillReportRows(listObject);
                }
                else
                    return;

                //发起第二次请求
                requestIndicatorSeasons(stockCode, lastReportDate);
                lastReportDate = null;

            } else if (currentResponseType == indicatorStep2RequestId) {
                if(skyText.data==null || skyText.data.size()<=0)
                {  if(listener!=null)	AsyncRunner.dispatcherOf(listener).dispatch(-1);
                    return;}
                Object	listObject = skyText != null && skyText.data != null && skyText.data.size() > 0 ? skyText.data.get(0) : null;
                if(listObject != null){
                    fillReportRows(listObject);
                    // On a first load the forecast request follows, and its handler sends 1.
                    // Appended loads add no forecast rows and send 1 here.
                    if(loadMode == 1) {
                        requestForecast();
                    }
                    else {
                        if(listener!=null)	AsyncRunner.dispatcherOf(listener).dispatch(1);
                    }
                }
                else
                    return;
            } else if (currentResponseType == forecastRequestId) {
                if(skyText.data==null || skyText.data.size()<=0)
                {  if(listener!=null)	AsyncRunner.dispatcherOf(listener).dispatch(1);
                    return;}

                // The forecast values arrive as one flat list. fillForecastRows checks its size
                // and sends the result code itself.
                List<String> rowsObject = (List<String>)skyText.data.get(0);
                fillForecastRows(rowsObject);
                Logger.getInstance().writeLog2File("f9a026 load complete");

            } else if (currentResponseType == ratioRequestId) {
                if(skyText.data==null || skyText.data.size()<=0)
                {
                    return;}
                Object	listObject = skyText != null && skyText.data != null && skyText.data.size() > 0 ? skyText.data.get(0) : null;
                if(listObject != null){
                    // Ratio rows are rebuilt in place and reported as 2. Unlike the other
                    // branches, a null first element sends no code.
                    fillIndicatorRows(listObject);
                    if(listener!=null)
                        AsyncRunner.dispatcherOf(listener).dispatch(2);
                }
            } else if (currentResponseType == incomeStatementRequestId) {
                if(skyText.data==null || skyText.data.size()<=0)
                {  if(listener!=null)	AsyncRunner.dispatcherOf(listener).dispatch(-1);
                    return;}

                Object	listObject = skyText.data.get(0);
                String data = null;
                try {
                    // Statement payloads are bytes decoded as GB2312 XML. parseReport returns the
                    // consolidated rows and fills the two lists passed in: parent-company rows go
                    // into companiesData, and every kept row goes into mergesData.
                    data = new String((byte[])listObject,"GB2312");
                    List<List> stockData = new ArrayList();
                    List<List> companiesData = new ArrayList();
                    List<List> mergesData = new ArrayList();
                    stockData = parseReport(data,  StockFinanceData.profitItems, companiesData, mergesData ,ArrayIds.income_statement_captions);
                    // 加入对应code的数据
                    StockFinanceData.stringSlotsA[5] = stockCode;
                    //发送显示数据消息
                    if(stockData == null || stockData.size() == 0) {
                        // An empty consolidated result is reported as 15 and leaves the stored
                        // rows untouched, even on a first load, because the return comes before
                        // any clearing.
                        if(listener!=null) AsyncRunner.dispatcherOf(listener).dispatch(15);
                        return ;
                    }

                    // A first load empties all three lists and sets their start index to 0. An
                    // append instead records each list's current size, which is where its new rows
                    // begin. The income statement uses slot 0 of colIndexesC, D and E; the balance
                    // sheet uses 1, cash flow 2, the annual summary 3 and the quarterly summary 4.
                    if (1 == loadMode ) {
                        StockFinanceData.incomeRows.clear();
                        StockFinanceData.incomeCompanyRows.clear();
                        StockFinanceData.incomeParentRows.clear();
                        StockFinanceData.colIndexesC[0]= 0;
                        StockFinanceData.colIndexesD[0]= 0;
                        StockFinanceData.colIndexesE[0]= 0;
                    }
                    else  // 追加数据
                    {
                        StockFinanceData.colIndexesC[0]= StockFinanceData.incomeRows.size();
                        StockFinanceData.colIndexesD[0]= StockFinanceData.incomeCompanyRows.size();
                        StockFinanceData.colIndexesE[0]= StockFinanceData.incomeParentRows.size();
                    }

                    // Consolidated rows go to incomeRows, parent-company rows to
                    // incomeCompanyRows, and all kept rows to incomeParentRows. The row lists are
                    // stored themselves, so the same row object can sit in two of these lists.
                    for(int i1 = 0;i1<stockData.size();i1++){
                        List<String> copiedRow = new ArrayList<String>();
                        List<String> tempRow = stockData.get(i1);
                        StockFinanceData.incomeRows.add(tempRow);
                    }
                    for(int i1 = 0;i1<companiesData.size();i1++){
                        List<String> copiedRow =  new ArrayList<String>();
                        List<String> tempRow = companiesData.get(i1);
                        StockFinanceData.incomeCompanyRows.add(tempRow);
                    }
                    for(int i1 = 0;i1<mergesData.size();i1++){
                        List<String> copiedRow =  new ArrayList<String>();
                        List<String> tempRow = mergesData.get(i1);
                        StockFinanceData.incomeParentRows.add(tempRow);
                    }

                } catch (UnsupportedEncodingException e) {
                    // Decoding failures and parse failures are both reported as 15, the same code
                    // as an empty result.
                    e.printStackTrace(); if(listener!=null) AsyncRunner.dispatcherOf(listener).dispatch(15);
                    return ;
                } catch (Exception e) {
                    e.printStackTrace();
                    if(listener!=null) AsyncRunner.dispatcherOf(listener).dispatch(15);
                    return ; //可能出现的异常 XmlPullParserException IOException
                }

                // The success code depends on the report: 9 for the income statement, 10 for the
                // balance sheet, 11 for cash flow and 12 for both summaries.
                if(listener!=null)	AsyncRunner.dispatcherOf(listener).dispatch(9);
            } else if (currentResponseType == balanceSheetRequestId) {
                if(skyText.data==null || skyText.data.size()<=0) {
                    if (listener != null)
                        AsyncRunner.dispatcherOf(listener).dispatch(-1);
                    return;
                }
                // Same steps as the income statement, using the balance-sheet lists, slot 1,
                // stringSlotsA[6] and code 10.
                Object listObject = skyText.data.get(0);
                String data = null;
                try {
                    data = new String((byte[]) listObject, "GB2312");
                    List<List> stockData = new ArrayList();
                    List<List> companiesData = new ArrayList();
                    List<List> mergesData = new ArrayList();
                    stockData = parseReport(data, StockFinanceData.balanceSheetItems, companiesData, mergesData, ArrayIds.balance_sheet_captions);
                    // 加入对应code的数据
                    StockFinanceData.stringSlotsA[6] = stockCode;
                    //发送显示数据消息
                    if (stockData == null || stockData.size() == 0) {
                        if (listener != null) {
                            AsyncRunner.dispatcherOf(listener).dispatch(15);
                        }
                        return;
                    }

                    if (1 == loadMode) {
                        StockFinanceData.balanceRows.clear();
                        StockFinanceData.balanceCompanyRows.clear();
                        StockFinanceData.balanceParentRows.clear();
                        StockFinanceData.colIndexesC[1] = 0;
                        StockFinanceData.colIndexesD[1] = 0;
                        StockFinanceData.colIndexesE[1] = 0;
                    } else  // 追加数据
                    {
                        StockFinanceData.colIndexesC[1] = StockFinanceData.balanceRows.size();
                        StockFinanceData.colIndexesD[1] = StockFinanceData.balanceCompanyRows.size();
                        StockFinanceData.colIndexesE[1] = StockFinanceData.balanceParentRows.size();
                    }

                    for (int i = 0; i < stockData.size(); i++) {
                        List<String> copiedRow = new ArrayList<String>();
                        List<String> tempRow = stockData.get(i);
                        StockFinanceData.balanceRows.add(tempRow);
                    }
                    for (int i = 0; i < companiesData.size(); i++) {
                        List<String> copiedRow = new ArrayList<String>();
                        List<String> tempRow = companiesData.get(i);
                        StockFinanceData.balanceCompanyRows.add(tempRow);
                    }
                    for (int i = 0; i < mergesData.size(); i++) {
                        List<String> copiedRow = new ArrayList<String>();
                        List<String> tempRow = mergesData.get(i);
                        StockFinanceData.balanceParentRows.add(tempRow);
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        AsyncRunner.dispatcherOf(listener).dispatch(15);
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        AsyncRunner.dispatcherOf(listener).dispatch(15);
                    }
                    return; //可能出现的异常 XmlPullParserException IOException
                }
                if (listener != null) {
                    AsyncRunner.dispatcherOf(listener).dispatch(10);
                }
            } else if (currentResponseType == cashFlowRequestId) {
                if (skyText.data == null || skyText.data.size() <= 0) {
                    if (listener != null) {
                        AsyncRunner.dispatcherOf(listener).dispatch(-1);
                    }
                    return;
                }

                // Same steps again for cash flow, using slot 2, stringSlotsA[7] and code 11.
                Object listObject = skyText.data.get(0);
                String data = null;
                try {
                    data = new String((byte[]) listObject, "GB2312");
                    List<List> stockData = new ArrayList();
                    List<List> companiesData = new ArrayList();
                    List<List> mergesData = new ArrayList();
                    stockData = parseReport(data, StockFinanceData.cashFlowItems, companiesData, mergesData, ArrayIds.crash_flow_captions);
                    // 加入对应code的数据
                    StockFinanceData.stringSlotsA[7] = stockCode;
                    //发送显示数据消息
                    if (stockData == null || stockData.size() == 0) {
                        if (listener != null) {
                            AsyncRunner.dispatcherOf(listener).dispatch(15);
                        }
                        return;
                    }

                    if (1 == loadMode) {
                        StockFinanceData.cashFlowRows.clear();
                        StockFinanceData.cashFlowCompanyRows.clear();
                        StockFinanceData.cashFlowParentRows.clear();
                        StockFinanceData.colIndexesC[2] = 0;
                        StockFinanceData.colIndexesD[2] = 0;
                        StockFinanceData.colIndexesE[2] = 0;
                    } else  // 追加数据
                    {
                        StockFinanceData.colIndexesC[2] = StockFinanceData.cashFlowRows.size();
                        StockFinanceData.colIndexesD[2] = StockFinanceData.cashFlowCompanyRows.size();
                        StockFinanceData.colIndexesE[2] = StockFinanceData.cashFlowParentRows.size();
                    }

                    for (int i = 0; i < stockData.size(); i++) {
                        List<String> copiedRow = new ArrayList<String>();
                        List<String> tempRow = stockData.get(i);
                        StockFinanceData.cashFlowRows.add(tempRow);
                    }
                    for (int i = 0; i < companiesData.size(); i++) {
                        List<String> copiedRow = new ArrayList<String>();
                        List<String> tempRow = companiesData.get(i);
                        StockFinanceData.cashFlowCompanyRows.add(tempRow);
                    }
                    for (int i = 0; i < mergesData.size(); i++) {
                        List<String> copiedRow = new ArrayList<String>();
                        List<String> tempRow = mergesData.get(i);
                        StockFinanceData.cashFlowParentRows.add(tempRow);
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    if(listener!=null) AsyncRunner.dispatcherOf(listener).dispatch(15);
                    return ;
                } catch (Exception e) {
                    e.printStackTrace();
                    if(listener!=null) AsyncRunner.dispatcherOf(listener).dispatch(15);
                    return ; //可能出现的异常 XmlPullParserException IOException
                }
                if(listener!=null)	AsyncRunner.dispatcherOf(listener).dispatch(11);
            } else if (currentResponseType == annualAbstractRequestId) {
                if(skyText.data==null || skyText.data.size()<=0)
                {  if(listener!=null)	AsyncRunner.dispatcherOf(listener).dispatch(-1);
                    return;}

                // Annual summary: the same steps with the summary lists, slot 3, stringSlotsA[15]
                // and code 12.
                Object	listObject = skyText.data.get(0);
                String data = null;
                try {
                    data = new String((byte[])listObject,"GB2312");
                    List<List> stockData = new ArrayList();
                    List<List> companiesData = new ArrayList();
                    List<List> mergesData = new ArrayList();
                    stockData = parseReport(data,  StockFinanceData.summaryItems, companiesData, mergesData , ArrayIds.stock_finance_summary);
                    // 加入对应code的数据
                    StockFinanceData.stringSlotsA[15] = stockCode;
                    //发送显示数据消息
                    if(stockData == null || stockData.size() == 0) {
                        if(listener!=null) AsyncRunner.dispatcherOf(listener).dispatch(15);
                        return;
                    }

                    if (1 == loadMode ) {
                        StockFinanceData.summaryRows.clear();
                        StockFinanceData.summaryCompanyRows.clear();
                        StockFinanceData.summaryParentRows.clear();
                        StockFinanceData.colIndexesC[3] = 0;
                        StockFinanceData.colIndexesD[3] = 0;
                        StockFinanceData.colIndexesE[3] = 0;
                    } else  // 追加数据
                    {
                        StockFinanceData.colIndexesC[3] = StockFinanceData.summaryRows.size();
                        StockFinanceData.colIndexesD[3] = StockFinanceData.summaryCompanyRows.size();
                        StockFinanceData.colIndexesE[3] = StockFinanceData.summaryParentRows.size();
                    }

                    for(int i1 = 0;i1<stockData.size();i1++){
                        List<String> copiedRow = new ArrayList<String>();
                        List<String> tempRow = stockData.get(i1);
                        StockFinanceData.summaryRows.add(tempRow);
                    }
                    for(int i1 = 0;i1<companiesData.size();i1++){
                        List<String> copiedRow =  new ArrayList<String>();
                        List<String> tempRow = companiesData.get(i1);
                        StockFinanceData.summaryCompanyRows.add(tempRow);
                    }
                    for(int i1 = 0;i1<mergesData.size();i1++){
                        List<String> copiedRow =  new ArrayList<String>();
                        List<String> tempRow = mergesData.get(i1);
                        StockFinanceData.summaryParentRows.add(tempRow);
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    if(listener!=null) AsyncRunner.dispatcherOf(listener).dispatch(15);
                    return ;
                } catch (Exception e) {
                    e.printStackTrace();
                    if(listener!=null) AsyncRunner.dispatcherOf(listener).dispatch(15);
                    return ; //可能出现的异常 XmlPullParserException IOException
                }
                if(listener!=null)	AsyncRunner.dispatcherOf(listener).dispatch(12);
            } else if (currentResponseType == quarterlyAbstractRequestId) {
                if(skyText.data==null || skyText.data.size()<=0)
                {  if(listener!=null)	AsyncRunner.dispatcherOf(listener).dispatch(-1);
                    return;}

                // Quarterly summary: slot 4, stringSlotsA[16] and code 12. It calls parseReportXml
                // directly with fromForecastAbstract set, so a report-type field in the first
                // schema position is removed from its consolidated rows.
                Object	listObject = skyText.data.get(0);
                String data = null;
                try {
                    data = new String((byte[])listObject,"GB2312");
                    List<List> stockData = new ArrayList();
                    List<List> companiesData = new ArrayList();
                    List<List> mergesData = new ArrayList();
                    stockData = parseReportXml(data,  StockFinanceData.seasonSummaryItems, companiesData, mergesData , ArrayIds.stock_finance_summary_season,true);
                    // 加入对应code的数据
                    StockFinanceData.stringSlotsA[16] = stockCode;
                    //发送显示数据消息
                    if(stockData == null || stockData.size() == 0) {
                        if(listener!=null) AsyncRunner.dispatcherOf(listener).dispatch(15);
                        return ;
                    }
                    if (1 == loadMode ) {
                        StockFinanceData.seasonSummaryRows.clear();
                        StockFinanceData.seasonSummaryCompanyRows.clear();
                        StockFinanceData.seasonSummaryParentRows.clear();
                        StockFinanceData.colIndexesC[4] = 0;
                        StockFinanceData.colIndexesD[4] = 0;
                        StockFinanceData.colIndexesE[4] = 0;
                    } else  // 追加数据
                    {
                        StockFinanceData.colIndexesC[4] = StockFinanceData.seasonSummaryRows.size();
                        StockFinanceData.colIndexesD[4] = StockFinanceData.seasonSummaryCompanyRows.size();
                        StockFinanceData.colIndexesE[4] = StockFinanceData.seasonSummaryParentRows.size();
                    }
                    for(int i1 = 0;i1<stockData.size();i1++){
                        List<String> tempRow = stockData.get(i1);
                        StockFinanceData.seasonSummaryRows.add(tempRow);
                    }
                    for(int i1 = 0;i1<companiesData.size();i1++){
                        List<String> tempRow = companiesData.get(i1);
                        StockFinanceData.seasonSummaryCompanyRows.add(tempRow);
                    }
                    for(int i1 = 0;i1<mergesData.size();i1++){
                        List<String> tempRow = mergesData.get(i1);
                        StockFinanceData.seasonSummaryParentRows.add(tempRow);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    if(listener!=null) AsyncRunner.dispatcherOf(listener).dispatch(15);
                    return ;
                } catch (Exception e) {
                    e.printStackTrace();
                    if(listener!=null) AsyncRunner.dispatcherOf(listener).dispatch(15);
                    return ; //可能出现的异常 XmlPullParserException IOException
                }
                if(listener!=null)	AsyncRunner.dispatcherOf(listener).dispatch(12);
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockFinanceDataService", th);
        }
    }

    /**
     * Every request error is reported as -1, whatever the error code or serial number, so the
     * listener cannot tell which request failed.
     */
    @Override
    public void OnSkyError(int errorCode, int serialNum) {
        // 请求错误
        try {
            if(listener != null) {
                AsyncRunner.dispatcherOf(listener).dispatch(-1);
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockFinanceDataService", th);
        }
    }
    //盈利预测内的数据格式化
    public final String formatForecastField(int fieldIndex,String fieldValue){
        // Field indices are positions in the forecast list. Indices 5..8 and 12..15 become
        // two-decimal percentages, and 2..4 and 9..11 become two-decimal amounts with the currency
        // unit. Any other index gives empty text, and null or empty input is returned as it is.
        // The local decimalPlaces hides the field, so the field's setting has no effect here.
        try {
            if(TextUtils.isEmpty(fieldValue)) return fieldValue;
            String returnStr = "";
            int decimalPlaces = 2;
            if(fieldIndex == 5 || fieldIndex == 6 || fieldIndex == 7 || fieldIndex == 8 || fieldIndex == 12 || fieldIndex == 13
                    || fieldIndex == 14 || fieldIndex == 15){
                returnStr = NumberFormatter.formatDecimal(NumberUtils2.parseNumber(fieldValue), decimalPlaces) + "%";
            } else {
                returnStr = ""; }
            if (fieldIndex == 2 || fieldIndex == 3 || fieldIndex == 4  || fieldIndex == 9 || fieldIndex == 10 || fieldIndex == 11)
            {
                returnStr = NumberFormatter.formatDecimal(NumberUtils2.parseNumber(fieldValue), decimalPlaces) + ResourceUtils2.getString(StringIds.yuan_rmb);
            }

            return returnStr;
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockFinanceDataService", th);
            return null;
        }
    }

    /**
     * 解析资产负债表，利润表，现金流量表数据
     * @param data				待解析的数据
     * @param fieldSet			字段名称集合
     * @param companiesData		母公司报表集合
     * @param mergesData		全部报表集合
     * @param captions 			解析所需资源文件ID
     * @return 合并报表集合
     * @throws XmlPullParserException
     * @throws IOException
     */
    public List<List> parseReport(String data, List<FinanceItem> fieldSet, List<List> companiesData,
                                         List<List> mergesData ,@ArrayRes int captions) throws XmlPullParserException, IOException {
        // Statements and the annual summary come through here with fromForecastAbstract false, so
        // no leading report-type cell is ever removed on this path.
        return parseReportXml(data, fieldSet, companiesData, mergesData, captions, false);
    }


    /**
     * 解析资产负债表，利润表，现金流量表数据
     * @param data				待解析的数据
     * @param fieldSet			字段名称集合
     * @param companiesData		母公司报表集合
     * @param mergesData		全部报表集合
     * @param captions 			解析所需资源文件ID
     * @param fromForecastAbstract 是否为季度财务摘要调用
     * @return 合并报表集合
     * @throws XmlPullParserException
     * @throws IOException
     */
    public List<List> parseReportXml(String data, List<FinanceItem> fieldSet, List<List> companiesData,
                                         List<List> mergesData , @ArrayRes int captions,boolean fromForecastAbstract) throws XmlPullParserException, IOException {

        // Reads the XML in one pass. The schemas block fixes the field order: each kept schema id
        // goes into attrs, and its display item, if any, into fieldSet. Each r element then
        // becomes a row holding the date, the reportType and one cell per attrs entry, in attrs
        // order. Rows are sorted by their report-type cell into consolidated and parent-company
        // rows. Without that field, every row counts as consolidated.
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(new StringReader(data));

        int eventType = parser.getEventType();
        List<List> parsingData = new ArrayList<List>();
        List<List> reports = new ArrayList<List>();
        List<String> attrs = new ArrayList<String>();
        // Display item for each entry of attrs, or null for fields that get no display caption.
        List<FinanceItem> attrItems = new ArrayList<FinanceItem>();

        // The caller's field list is emptied and refilled, so after a parse it describes only that
        // reply.
        fieldSet.clear();   //清空解析数据的字段属性和值集合

        //查询报表Type所在列
        reportTypeColumn = -10;
        // These trackers hold positions in attrs, which equal row cell index minus 2. -10 marks a
        // field that was not found. The shared reportTypeColumn is reset as well, so a value from
        // a previous parse does not carry over.
        int reportTypeColumn1 = -10; //币种
        int reportTypeColumn2 = -10; //原始报表
        int reportTypeColumn4 = -1; //报告类型
        boolean isBeforeAndAfterListing = false;

        // Indent level for the schema entry being read. -1 means the entry was not kept.
        int fieldIndent = -1;

        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG &&
                    "schemas".equals(parser.getName())) {
                eventType = parser.next();
                // Walks every event up to the closing schemas tag. Only schema start tags are
                // acted on.
                while (!("schemas".equals(parser.getName()) && eventType == XmlPullParser.END_TAG)) {
                    if (eventType == XmlPullParser.START_TAG &&
                            "schema".equals(parser.getName())) {
                        //指标字段解析开始

                        fieldIndent = -1;
                        String attrCaption = parser.getAttributeValue(null,"caption");
                        String attrCaption2 = CaptionUtils.getCaption(captions, attrCaption);
                        // An entry without an indent attribute gets level 2 if it is a group, and
                        // level 3 if it is plain or visible. An entry with visible=False is
                        // skipped entirely, so its values are ignored later.
                        if ( parser.getAttributeValue(null,"indent") == null ){
                            if(parser.getAttributeValue(null,"isGroup") != null  && "true".equals(parser.getAttributeValue(null,"isGroup"))){
                                fieldIndent = 2;
                                attrs.add(parser.getAttributeValue(null,"id") );
                            }else if(parser.getAttributeValue(null,"visible")==null){
                                attrs.add(parser.getAttributeValue(null,"id") );
                                fieldIndent = 3;
                            }else{
                                //visible=False 的指标不显示
                                if("False".equals(parser.getAttributeValue(null,"visible"))){//跳过该指标的显示
                                    // continue bypasses the next() call at the bottom of the loop,
                                    // so the parser has to advance here to avoid seeing the same
                                    // tag again.
                                    eventType = parser.next();
                                    continue;
                                }
                                attrs.add(parser.getAttributeValue(null,"id") );
                                fieldIndent = 3;
                            }

                        }
                        else
                        if("2".equals(parser.getAttributeValue(null,"indent")) ){
                            // Indent 2 gives level 2 when the entry lists children, otherwise 3.
                            // Indent 4 maps to level 4 and indent 6 to level 5. Any other indent
                            // value leaves the entry out of attrs.
                            if(parser.getAttributeValue(null,"childIds")!= null){
                                fieldIndent = 2;
                            }else {
                                fieldIndent = 3;
                            }
                            attrs.add(parser.getAttributeValue(null,"id") );
                        }else if("4".equals(parser.getAttributeValue(null,"indent")) ){
                            attrs.add(parser.getAttributeValue(null,"id") );
                            fieldIndent = 4;
                        }else if("6".equals(parser.getAttributeValue(null,"indent")) ){
                            attrs.add(parser.getAttributeValue(null,"id") );
                            fieldIndent = 5;
                        }

                        // Special captions are checked after translation, and a few also in raw
                        // form. Each position taken is attrs.size()-1, the entry just added.
                        if ("上市前/上市后".equals(attrCaption2)||"Before and After Listing".equals(attrCaption2)) {
                            isBeforeAndAfterListing = true;
                        }
                        if("原始报表".equals(attrCaption2)) {
                            reportTypeColumn2 = (attrs.size()) - 1;
                        }
                        if("报告类型".equals(attrCaption2) || "报告类型".equals(attrCaption)) {
                            reportTypeColumn4 = (attrs.size()) - 1;
                        }
                        if("显示币种".equals(attrCaption2) || "Display".equals(attrCaption2)) {
                            reportTypeColumn1= (attrs.size()) - 1 ;
                        }
                        if("报表类型".equals(attrCaption2) || "Report Type".equals(attrCaption2)){
                            reportTypeColumn = (attrs.size()) - 1 ;
                        }

                        FinanceItem attrItem = null;
                        // Hidden captions keep their slot in attrs but get no display item, so
                        // fieldSet can be shorter than attrs.
                        if(fieldIndent > -1 && !"原始报表".equals(attrCaption2) && !"公司类型".equals(attrCaption2) && !"Company Type".equals(attrCaption2)
                                && !"上市前/上市后".equals(attrCaption2) && !"Before and After Listing".equals(attrCaption2)) { // 不显示这些项
                            attrItem = new FinanceItem(attrCaption2, fieldIndent);
                            fieldSet.add(attrItem);
                        }
                        // attrItems gets an entry, possibly null, exactly when attrs does, so the
                        // two lists share indices and attrItems.get(index) below matches the id.
                        if(fieldIndent > -1) {
                            attrItems.add(attrItem);
                        }
                    }
                    eventType = parser.next();
                }
            } //指标字段解析结束

            //指标值解析开始
            else if (eventType == XmlPullParser.START_TAG && "r".equals(parser.getName())) {
                // Cells 0 and 1 are the date and the report type, so attrs index n sits in row
                // cell n+2.
                List<String> row = new ArrayList<String>();

                row.add(parser.getAttributeValue(null,"date") );
                row.add(parser.getAttributeValue(null,"reportType"));

                // The highest attrs index written so far. Values are expected to arrive in schema
                // order.
                int lastIndex = -1;
                eventType = parser.next();
                while (!("r".equals(parser.getName()) && eventType == XmlPullParser.END_TAG)) {
                    if (eventType == XmlPullParser.START_TAG && "f".equals(parser.getName())) {
                        // Ids that were not kept from the schema give -1, and their values are
                        // skipped.
                        int index = attrs.indexOf( parser.getAttributeValue(null,"id") );

                        if (index > -1) {//在schemas中找到了对应id

                            // A non-empty ReportLink attribute marks the display item as linked,
                            // and the link is added when the item has a link list.
                            String line = parser.getAttributeValue(null,"ReportLink");
                            FinanceItem linkItem = attrItems.get(index);
                            if(!TextUtils.isEmpty(line) && linkItem != null){
                                if(linkItem.reportLinks != null){
                                    linkItem.reportLinks.add(line);
                                }
                                linkItem.hasReportLink = true;
                            }
                            //index为当前字段id,lastIndex指标上一个字段id
                            for (int i=0; i<index - lastIndex - 1; i++){//指标可能为空，默认添加空字段，以保证指标名称和指标值对齐
                                row.add("");
                            }


                            // Moves onto the text inside f. If the event after the text is the
                            // closing f, the value was plain text.
                            parser.next();
                            String text = parser.getText();
                            eventType = parser.next();

                            if(eventType == XmlPullParser.END_TAG && "f".equals(parser.getName())){
                                // A value whose id comes before lastIndex overwrites its already
                                // padded cell instead of being appended, so the cell order stays
                                // aligned.
                                if (index < lastIndex)
                                    row.set(index + 2, text);
                                else
                                    row.add(text);
                            }else{

                                // For nested content, counts the open r and subject elements and
                                // takes the text of the first f that closes right after it. The
                                // loop ends once that value is found and both counts are back to
                                // zero.
                                int childIndicatorSize = 0;
                                int paragraphTagCount = 0;
                                boolean isFind = false;
                                while (!(childIndicatorSize == 0 && paragraphTagCount == 0 && isFind)) {

                                    if (eventType == XmlPullParser.START_TAG && "r".equals(parser.getName())) {
                                        childIndicatorSize++;
                                    }
                                    if (eventType == XmlPullParser.END_TAG && "r".equals(parser.getName())) {
                                        childIndicatorSize--;
                                    }
                                    if (eventType == XmlPullParser.START_TAG && "subject".equals(parser.getName())) {
                                        paragraphTagCount++;
                                    }
                                    if (eventType == XmlPullParser.END_TAG && "subject".equals(parser.getName())) {
                                        paragraphTagCount--;
                                    }

                                    if (eventType == XmlPullParser.START_TAG && "f".equals(parser.getName())) {
                                        if (parser.next() == XmlPullParser.END_TAG && "r".equals(parser.getName())) {
                                            childIndicatorSize--;
                                        }
                                        text = parser.getText();
                                        eventType = parser.next();
                                        if (eventType == XmlPullParser.END_TAG && "r".equals(parser.getName())) {
                                            childIndicatorSize--;
                                        }
                                        if (eventType == XmlPullParser.END_TAG && "f".equals(parser.getName()) && !isFind) {
                                            isFind = true;
                                            if (index < lastIndex)
                                                row.set(index + 2, text);
                                            else {
                                                row.add(text);
                                            }

                                        }
                                    }
                                    eventType = parser.next();
                                }
                            }

                            if (index >= lastIndex) {//更新最新添加指标值索引
                                lastIndex = index;
                            }

                        }
                    }
                    eventType = parser.next();
                }
                // Pads the cells after the last value. Example: with attrs a, b, c and d and
                // values only for a and c, a is appended with no padding, c after one empty cell
                // for b, and this loop adds one cell for d. The row becomes date, type, a, empty,
                // c, empty.
                for (int i=lastIndex; i<attrs.size()-1; i++) {
                    row.add("");
                }
                // The currency cell takes the value of the cell after it, but only when that next
                // cell exists.
                if((reportTypeColumn1+2)<row.size()-1&&(reportTypeColumn1+2)>-1) {
                    row.set(reportTypeColumn1 + 2, row.get(reportTypeColumn1 + 3));//修复显示币种所在位置的值, +2为了不包括row的date 和 reporttype 两列
                }
                // The original-report cell is removed, so every later cell moves one place to the
                // left.
                if((reportTypeColumn2+2)<row.size()&&(reportTypeColumn2+2)>-1) {

                    row.remove(reportTypeColumn2 + 2); //row.size()要大于reportTypeColumn2+2注意下标
                }
                // 如果区分报表类型, 则进行区分处理
                if(reportTypeColumn == -10) { //reportTypeColumn=-10说明attrs中没有报表类型这个字段

                    parsingData.add(row);
                    mergesData.add(row);

                } else if(reportTypeColumn+2>-1&&(reportTypeColumn+2<row.size())){
                    // Consolidated rows match the localized caption or start with Consolidated
                    // after normalizing. Parent-company rows match the other caption or start with
                    // Parent. Rows of any other type are dropped.
                    if(mergeStatement.equals(NumberUtils2.normalize(row.get(reportTypeColumn + 2)))||NumberUtils2.normalize(row.get(reportTypeColumn + 2)).startsWith("Consolidated")) { //+2为了不包括row的date 和 reporttype 两列
                        // When the schema has the listing-stage field, cells 3 and 4 are dropped.
                        // The second remove takes the cell that the first one shifted into index
                        // 3.
                        if(isBeforeAndAfterListing == true) {
                            row.remove(3);  // 上市前/上市后 时去掉第4、5列
                            row.remove(3);
                        }
                        // Only the quarterly summary passes fromForecastAbstract. Then a report
                        // type in the first schema position, which is cell 2, is removed from
                        // consolidated rows.
                        if (fromForecastAbstract &&
                                reportTypeColumn4 == 0 &&
                                row.size() > 2) {
                            row.remove(2);  // 报告类型位于首列时去掉该列
                        }
                        parsingData.add(row);
                        mergesData.add(row);
                    } else if(parentCompanyStatement.equals(NumberUtils2.normalize(row.get(reportTypeColumn + 2)))||NumberUtils2.normalize(row.get(reportTypeColumn + 2)).startsWith("Parent")) {//母公司报表
                        if(isBeforeAndAfterListing == true) {
                            row.remove(3);
                            row.remove(3);
                        }
                        companiesData.add(row);
                        mergesData.add(row);
                    }
                }
            }
            eventType = parser.next();
        }
        // The consolidated rows are returned in a new list. The same row objects also sit in
        // mergesData.
        reports.addAll(parsingData);
        return reports;
    }

    /**
     * Gives the position found by the last parse, or -10 if that parse found no report-type field.
     */
    public  int getReportTypeColumn(){
        return  reportTypeColumn ;
    }

    /**
     * 请求资产负债表
     * @param listDate   起始日期
     * @param quttDate   结束日期
     * @param windCode   证券代码
     */
    public final Unit requestBalanceSheet(String listDate, String quttDate, String windCode ){
        // Builds the Rpt.BS22 query for report types 1 and 2, from listDate to quttDate, in the
        // app language. It stores the returned id, which routes the reply to the balance-sheet
        // branch of OnSkyCallback. The Unit result is always null.
        try {
            String functions =  String.format("mid=Rpt.BS22 w=%s V=2 reportType=[1,2] startdate=[%s] enddate=[%s] ipo=[all]" +
                            " reportPeriod=[1055] type=1 ShowCurrency=True lan=" + AppLanguageUtils.getLanguage()
                    ,windCode
                    ,listDate
                    ,quttDate
            );
            SkyLogInfo info = new SkyLogInfo();
            info.description = "请求资产负债表详情";
            balanceSheetRequestId = SkyFund.requestReport(functions, info, this);
            return null;
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockFinanceDataService", th);
            return null;
        }
    }

    /**
     * Same shape as the balance-sheet query, built by concatenation with module Rpt.CFS21 and
     * reportPeriod 15. The stored id routes the reply to the cash-flow branch.
     */
    public final Unit requestCashFlow(String listDate, String quttDate, String windCode  ){
        try {
            String functions =  "mid=Rpt.CFS21 w="+ windCode
                    + " V=2 reportType=[1,2] startdate=["+ listDate
                    +"] enddate=["+quttDate
                    +"] ipo=[all] reportPeriod=[15] type=1 ShowCurrency=True lan=" + AppLanguageUtils.getLanguage();
            SkyLogInfo info = new SkyLogInfo();
            info.description = "请求现金流量表详情";
            cashFlowRequestId = SkyFund.requestReport(functions, info, this);
            return null;
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockFinanceDataService", th);
            return null;
        }
    }

    /**
     * Same query as the balance sheet with module Rpt.IS21. The stored id routes the reply to the
     * income-statement branch.
     */
    public final Unit requestIncomeStatement(String listDate, String quttDate, String windCode ){
        try {
            String functions =  "mid=Rpt.IS21 w="+windCode
                    + " V=2 reportType=[1,2] startdate="+ "[" + listDate + "] enddate=["+quttDate
                    +"] ipo=[all] reportPeriod=[1055] type=1 ShowCurrency=True lan=" + AppLanguageUtils.getLanguage();
            SkyLogInfo info = new SkyLogInfo();
            info.description = "请求利润表详情";
            incomeStatementRequestId = SkyFund.requestReport(functions, info, this);
            return null;
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockFinanceDataService", th);
            return null;
        }
    }

    /**
     * Builds five ratio rows into StockFinanceData.tableRowsK, using the same layout as
     * fillReportRows. There are two leading entries, then 29 values per period (35 columns minus 6
     * titles), so value k of period i sits at 2 + i*29 + k. Rows are always indexed 0..4, whatever
     * loadMode is, and are overwritten in place.
     */
    public final void fillIndicatorRows(Object rows) {
        // Null input leaves tableRowsK untouched.
        if(rows == null) return;
        try {
            List<String> rows_indicator = (ArrayList<String>)rows;

            // Percent columns are 9..12, 14, 16, 17 and 29..34. Columns 1..7 get the currency unit
            // and 24..27 the times unit, each only when the formatted value is not empty. Example:
            // period 1, value 0 is read at 2 + 29 = 31.
            for (int i = 0; i < 5; i++) {
                List<String> tempRow = new ArrayList<String>();
                tempRow.add(periodLabels[i]);
                int valIndex=0;
                for(int j=0;j<35;j++){
                    if(j==0 || j==8 || j==13 || j==18 || j==23 || j==28)//分组标题列，不占用数据
                    {
                        tempRow.add(j+1,"");
                        continue;
                    }else if(	(j>=9 && j <= 12)||j==14||j==16||j==17||(j>=29&&j<=34)){//百分比列

                        tempRow.add(j+1,formatPercent(rows_indicator.get(valIndex+2+i*29)));
                    }else {

                        String strAddString = formatAmount(rows_indicator.get(valIndex+2+i*29));
                        if(j>=1 && j<=7){
                            if(strAddString.length()!=0) {
                                strAddString +=ResourceUtils2.getString(StringIds.yuan_rmb);
                            }
                            tempRow.add(j+1,strAddString);
                        }else if(j>=24 && j<=27){
                            if(strAddString.length()!=0) { strAddString +=ResourceUtils2.getString(StringIds.times); }
                            tempRow.add(j+1,strAddString);
                        }else {
                            tempRow.add(j+1, strAddString);
                        }
                    }
                    valIndex++;
                }
                // Slots 0..4 are appended while the list is shorter and overwritten afterwards.
                // Rows past index 4 are never touched.
                if( StockFinanceData.tableRowsK.size()<i+1){
                    StockFinanceData.tableRowsK.add(i, tempRow);
                } else {
                    StockFinanceData.tableRowsK.set(i,tempRow);
                }
            }

        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockFinanceDataService", th);
        }
    }
    public final void fillForecastRows(List<String> rows_forecast_data) {

        try {
            // Expects exactly 16 entries: two leading ones, then seven values for one year at
            // indices 2..8 and seven for the next at 9..15. Any other size returns without sending
            // a result code.
            if(rows_forecast_data == null || rows_forecast_data.size() != 16) return;
            // Row labels are the year from DateUtils3 and the year after it, each followed by the
            // forecast caption.
            String current = DateUtils3.getInstance().format("yyyy");
            String future = NumberFormatter.offsetDate(1,current,"yyyy");
            int listSize = rows_forecast_data.size();
            boolean bAllDataIsNull = true;
            List<String> tempRow1 = new ArrayList<String>();
            List<String> tempRow2 = new ArrayList<String>();

            //下标2~8为今年预测, 9~15为明年预测
            int[] itemSize =  new int[]{2,6,11,16,18,51,55};
            // itemSize gives the cell where each of a year's seven values lands: before value k,
            // the row is padded with empty cells up to length itemSize[k]. Example: the row starts
            // as the label alone; value 0 pads one cell and lands at index 2, and value 1 pads
            // three cells and lands at 6. An empty value adds nothing, and the next padding covers
            // its cell.
            for (int i = 0; i < listSize; i++) {
                if( i >= 2 && i <= 8){
                    if(tempRow1.isEmpty())
                    { tempRow1.add( current + ResourceUtils2.getString(StringIds.forecast)); }

                    int offset = 2;
                    int rowSize = tempRow1.size();
                    if(rowSize <itemSize[i-offset])
                    {
                        for (int j=0;j<itemSize[i-offset]-rowSize;j++)
                        {
                            tempRow1.add("");
                        }
                    }
                    // formatForecastField gets the raw list index, which is what its index sets
                    // refer to.
                    if( !TextUtils.isEmpty(rows_forecast_data.get(i))) {
                        tempRow1.add(formatForecastField(i,rows_forecast_data.get(i)));
                        bAllDataIsNull = false;
                    }
                }
                if( i >= 9 && i <= 15){
                    if(tempRow2.isEmpty())
                    {   tempRow2.add( future + ResourceUtils2.getString(StringIds.forecast)); }

                    int offset = 9;
                    int rowSize = tempRow2.size();
                    if(rowSize <itemSize[i-offset])
                    {
                        for (int j=0;j<itemSize[i-offset]-rowSize;j++)
                        {
                            tempRow2.add("");
                        }
                    }
                    if( !TextUtils.isEmpty(rows_forecast_data.get(i))) {
                        tempRow2.add(formatForecastField(i,rows_forecast_data.get(i)));
                        bAllDataIsNull = false;
                    }
                }
            }
            // Both rows are padded to 61 cells, the same width as the key-indicator rows: a label
            // plus 60 columns.
            if(tempRow1.size() < 61){
                int span = 61 - tempRow1.size() ;
                for (int i=0;i<span;i++) {
                    tempRow1.add("");
                }
            }
            if(tempRow2.size() < 61){
                int span = 61 - tempRow2.size() ;
                for (int i=0;i<span;i++) {
                    tempRow2.add("");
                }
            }

            // The rows go in front only when at least one value was present. Next year's row is
            // inserted last, so it ends up first. forecastRowCount records them, so fillReportRows
            // places appended periods after them.
            if(!bAllDataIsNull && null != StockFinanceData.tableRowsI ) {
                if(tempRow1.size() == 61){ StockFinanceData.tableRowsI.add(0, tempRow1); forecastRowCount++; }
                if(tempRow2.size() == 61){ StockFinanceData.tableRowsI.add(0, tempRow2); forecastRowCount++; }
            }

            // 1 is sent whether or not forecast rows were added, which ends the first-load
            // key-indicator chain.
            if(listener != null) AsyncRunner.dispatcherOf(listener).dispatch(1);


        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockFinanceDataService", th);
        }
    }

    /**
     * Starts the first of two key-indicator requests: 16 periods of 54 functions each, going back
     * one report date per period. A first load starts at rptDate. Appended loads start at
     * StockFinanceData.reportSeasonCache, left there by the previous step two. A date shorter than
     * four characters sends nothing.
     */
    public void requestKeyIndicators(String windCode, String rptDate) {
        // This method reads loadMode but never sets it, so callers set it first through
        // setLoadMode.
        try {
            stockCode = windCode; //记录当前查询的code
            // 上次的reportDate
            String reportDate = loadMode == 1 ? rptDate : StockFinanceData.reportSeasonCache;
            // Dashes are stripped, so a date of the form yyyy-MM-dd becomes yyyyMMdd before it is
            // used.
            if(reportDate != null && reportDate.length() >= 4 )
            {
                if( reportDate.indexOf("-") != -1  ) {
                    reportDate = reportDate.replaceAll("\\-","");
                }

                String windCodeStr = "] windcode=" + windCode ;

                StringBuffer sb = new StringBuffer();
                sb.append("matrix2 functions=[");
                String functionsTemplate ="s_fa_eps_basic(windcode,reportSeason);s_fa_eps_diluted(windcode,reportSeason);s_fa_eps_exbasic(windcode,reportSeason);s_fa_eps_exdiluted(windcode,reportSeason);s_fa_bps(windcode,reportSeason);s_fa_grps(windcode,reportSeason);s_fa_orps(windcode,reportSeason);s_fa_surpluscapitalps(windcode,reportSeason);s_fa_undistributedps(windcode,reportSeason);s_fa_cfps(windcode,reportSeason);s_fa_ebitdaps(windcode,reportSeason);s_fa_roe(windcode,reportSeason);s_fa_roe_basic(windcode,reportSeason);s_fa_roe_diluted(windcode,reportSeason);s_fa_roa2(windcode,reportSeason);s_fa_roa(windcode,reportSeason);s_fa_netprofitmargin(windcode,reportSeason);s_fa_grossprofitmargin(windcode,reportSeason);s_fa_debttoassets(windcode,reportSeason);fa_longdebttolongcaptial(windcode,reportSeason);s_fa_assetstoequity(windcode,reportSeason);s_fa_catoassets(windcode,reportSeason);s_fa_ncatoassets(windcode,reportSeason);fa_longdebttoequity(windcode,reportSeason);fa_currentdebttoequity(windcode,reportSeason);s_fa_current(windcode,reportSeason);s_fa_quick(windcode,reportSeason);s_fa_cashratio(windcode,reportSeason);fa_cashtocurrentdebt(windcode,reportSeason);fa_ocftoquickdebt(windcode,reportSeason);fa_ocftointerest(windcode,reportSeason);s_fa_debttoequity(windcode,reportSeason);s_fa_turndays(windcode,reportSeason);s_fa_invturndays(windcode,reportSeason);s_fa_arturndays(windcode,reportSeason);fa_apturndays(windcode,reportSeason);fa_netturndays(windcode,reportSeason);s_fa_invturn(windcode,reportSeason);s_fa_arturn(windcode,reportSeason);s_fa_caturn(windcode,reportSeason);s_fa_faturn(windcode,reportSeason);s_fa_dupont_faturnover(windcode,reportSeason);s_fa_yoyeps_basic(windcode,reportSeason);s_fa_yoyeps_diluted(windcode,reportSeason);s_fa_yoy_tr(windcode,reportSeason);s_fa_yoy_or(windcode,reportSeason);s_fa_yoyop(windcode,reportSeason);s_fa_yoyebt(windcode,reportSeason);s_fa_yoynetprofit(windcode,reportSeason);s_fa_yoyocf(windcode,reportSeason);s_fa_yoyroe(windcode,reportSeason);s_fa_yoy_equity(windcode,reportSeason);s_fa_yoydebt(windcode,reportSeason);s_fa_yoy_assets(windcode,reportSeason)";

                // The placeholder changes each round. rptD starts as the literal reportSeason and
                // then holds the date written in the previous round, so each replace swaps the
                // previous period's date for the next one. The query ends up with 16 copies of the
                // function set joined by semicolons, then the closing bracket and the code.
                String rptD =  "reportSeason";
                String tempStr = reportDate;
                // Sized 20 so that step two can fill labels 16..19.
                periodLabels = new String[20];
                for(int i=0;i<16;i++){
                    int month = 1;
                    month = NumberFormatter.getReportSeason(tempStr);
                    // The label is the first four characters, a dot, and the season number from
                    // getReportSeason.
                    periodLabels[i] = tempStr.substring(0,4) + "." + month;
                    functionsTemplate = functionsTemplate.replace(rptD, tempStr);
                    sb.append(functionsTemplate);
                    if(i==15) sb.append(windCodeStr);
                    else sb.append(";");
                    rptD = tempStr;
                    tempStr = "";
                    tempStr += NumberFormatter.getPreviousReportDate(rptD);
                }
                // The date after the sixteenth period becomes the start date for step two.
                lastReportDate = tempStr;//记录第二步请求的起始日期

                currentResponseType = 0;
                SkyLogInfo info = new SkyLogInfo();
                info.description = "AB股、港股关键指标第一步";
                // The returned id routes the reply to the step-one branch.
                indicatorStep1RequestId = SkyFund.requestMatrix(sb.toString(), info, this);

            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockFinanceDataService", th);
        }

    }

    // 请求后四期关键指标
    public void requestIndicatorSeasons(String windCode, String rptDate){

        // Second key-indicator request: four more periods, labels 16..19. It needs periodLabels
        // sized 20 by requestKeyIndicators. The date after the fourth period is saved as
        // reportSeasonCache for the next appended load.
        try {

            // A null or short date ends here, which is what happens once lastReportDate has been
            // cleared.
            if(rptDate == null || rptDate.length() < 4)
                return;

            String windCodeStr = "] windcode=" + windCode ;

            StringBuffer sb = new StringBuffer();
            sb.append("matrix2 functions=[");
            String functionsTemplate ="s_fa_eps_basic(windcode,reportSeason);s_fa_eps_diluted(windcode,reportSeason);s_fa_eps_exbasic(windcode,reportSeason);s_fa_eps_exdiluted(windcode,reportSeason);s_fa_bps(windcode,reportSeason);s_fa_grps(windcode,reportSeason);s_fa_orps(windcode,reportSeason);s_fa_surpluscapitalps(windcode,reportSeason);s_fa_undistributedps(windcode,reportSeason);s_fa_cfps(windcode,reportSeason);s_fa_ebitdaps(windcode,reportSeason);s_fa_roe(windcode,reportSeason);s_fa_roe_basic(windcode,reportSeason);s_fa_roe_diluted(windcode,reportSeason);s_fa_roa2(windcode,reportSeason);s_fa_roa(windcode,reportSeason);s_fa_netprofitmargin(windcode,reportSeason);s_fa_grossprofitmargin(windcode,reportSeason);s_fa_debttoassets(windcode,reportSeason);fa_longdebttolongcaptial(windcode,reportSeason);s_fa_assetstoequity(windcode,reportSeason);s_fa_catoassets(windcode,reportSeason);s_fa_ncatoassets(windcode,reportSeason);fa_longdebttoequity(windcode,reportSeason);fa_currentdebttoequity(windcode,reportSeason);s_fa_current(windcode,reportSeason);s_fa_quick(windcode,reportSeason);s_fa_cashratio(windcode,reportSeason);fa_cashtocurrentdebt(windcode,reportSeason);fa_ocftoquickdebt(windcode,reportSeason);fa_ocftointerest(windcode,reportSeason);s_fa_debttoequity(windcode,reportSeason);s_fa_turndays(windcode,reportSeason);s_fa_invturndays(windcode,reportSeason);s_fa_arturndays(windcode,reportSeason);fa_apturndays(windcode,reportSeason);fa_netturndays(windcode,reportSeason);s_fa_invturn(windcode,reportSeason);s_fa_arturn(windcode,reportSeason);s_fa_caturn(windcode,reportSeason);s_fa_faturn(windcode,reportSeason);s_fa_dupont_faturnover(windcode,reportSeason);s_fa_yoyeps_basic(windcode,reportSeason);s_fa_yoyeps_diluted(windcode,reportSeason);s_fa_yoy_tr(windcode,reportSeason);s_fa_yoy_or(windcode,reportSeason);s_fa_yoyop(windcode,reportSeason);s_fa_yoyebt(windcode,reportSeason);s_fa_yoynetprofit(windcode,reportSeason);s_fa_yoyocf(windcode,reportSeason);s_fa_yoyroe(windcode,reportSeason);s_fa_yoy_equity(windcode,reportSeason);s_fa_yoydebt(windcode,reportSeason);s_fa_yoy_assets(windcode,reportSeason)";

            String rptD =  "reportSeason";
            String tempStr = rptDate;
            // Labels 16..19 need the 20-slot array created by requestKeyIndicators.
            if(periodLabels.length != 20){
                return ;
            }
            for(int i=0;i<4;i++){
                int month = 1;
                month = NumberFormatter.getReportSeason(tempStr);
                periodLabels[i+16] = tempStr.substring(0,4) + "." + month;
                functionsTemplate = functionsTemplate.replace(rptD, tempStr);
                sb.append(functionsTemplate);
                if(i==3) sb.append(windCodeStr);
                else sb.append(";");
                rptD = tempStr;
                tempStr = "";
                tempStr += NumberFormatter.getPreviousReportDate(rptD);
            }
            StockFinanceData.reportSeasonCache = tempStr;

            SkyLogInfo info = new SkyLogInfo();
            info.description = "AB股、港股关键指标第二步";
            // Unlike step one, this step goes through requestMatrixEx, with an empty second
            // argument and false. The id routes the reply to the step-two branch.
            indicatorStep2RequestId = SkyFund.requestMatrixEx(sb.toString(), "", false, info, this);

        }catch (Throwable th) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockFinanceDataService", th);
        }
    }

    public final void requestForecast() {
        try {

            // Uses the stockCode stored by requestKeyIndicators. Without it, nothing is sent.
            if(TextUtils.isEmpty(stockCode)) return;
            String current = DateUtils3.getInstance().format("yyyy");
            String future = NumberFormatter.offsetDate(1,current,"yyyy");
            // Seven estimate functions for startDate and the same seven for endDate. These match
            // the 14 values that fillForecastRows reads at indices 2..15.
            String str = "Matrix2 functions=s_est_eps(windcode,startDate,startDate);s_est_avgbps(windcode,startDate,startDate);s_est_avgcps(windcode,startDate,startDate);" +
                    "s_est_avgroe(windcode,startDate,startDate);s_est_avgroa(windcode,startDate,startDate);" +
                    "s_est_yoysales(windcode,startDate,startDate);s_est_yoynetprofit(windcode,startDate,startDate);" +
                    "s_est_eps(windcode,endDate,endDate);s_est_avgbps(windcode,endDate,endDate);" +
                    "s_est_avgcps(windcode,endDate,endDate);" +
                    "s_est_avgroe(windcode,endDate,endDate);" +
                    "s_est_avgroa(windcode,endDate,endDate);" +
                    "s_est_yoysales(windcode,endDate,endDate);" +
                    "s_est_yoynetprofit(windcode,endDate,endDate) windcode=%s";
            // %s takes the code first. The date words are replaced afterwards, in every function.
            String functions =  String.format(str,
                    stockCode).replace("startDate", current).replace("endDate", future);
            SkyLogInfo info = new SkyLogInfo();
            info.description = "AB股关键指标盈利预测";
            forecastRequestId = SkyFund.requestMatrix(functions, info, this);

        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockFinanceDataService", th);
        }
    }

    // 加载并显示资产负债表数据页面
    public void loadBalanceSheet (String windCode, String listDate, String quttDate,  int powerType ) {
        if( windCode == null ) {
            return;
        }
        try {
            // loadMode and stockCode are set before the request because the reply handler reads
            // both. The query uses the code that CodeResolver passes back, while stockCode keeps
            // the code given here.
            loadMode = powerType ;
            stockCode = windCode;
            CodeResolver.resolve(windCode, windCodeEx -> requestBalanceSheet(listDate, quttDate, windCodeEx));
        }catch (Throwable th) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockFinanceDataService", th);
        }

    }

    public void loadCashFlow (String  windCode, String startDate, String endDate, int powerType) {
        if( windCode == null ) {
            return;
        }
        try{
            // Same steps as loadBalanceSheet, ending in the cash-flow request.
            loadMode = powerType;
            stockCode = windCode;
            CodeResolver.resolve(windCode, windCodeEx -> requestCashFlow(startDate, endDate, windCodeEx));
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockFinanceDataService", th);
        }
    }

    public void loadIncomeStatement(String  windCode, String startDate ,String endDate ,  int powerType) {
        if( windCode == null ) {
            return;
        }
        try {
            // Same steps as loadBalanceSheet, ending in the income-statement request.
            loadMode = powerType;
            stockCode = windCode;
            CodeResolver.resolve(windCode, windCodeEx -> requestIncomeStatement(startDate, endDate, windCodeEx));
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockFinanceDataService", th);
        }
    }

    public void loadAnnualAbstract(String windCode, String listDate, String quttDate,  int powerType ) {
        if(windCode == null ) {
            return;
        }
        try{
            loadMode = powerType;
            stockCode = windCode;

            String finaDataStr= "";
            int report =47;

            // Appended loads ask for reportPeriod 15 and first loads for 47. This summary is sent
            // with the given code directly, without CodeResolver.
            report = powerType > 1 ? 15 : 47;
            finaDataStr = "mid=Rpt.FinaAbstract_RP22 w=[" + windCode +
                    "] V=2 startDate=[" + listDate +
                    "] endDate=[" + quttDate +
                    "] ipo=[all] reportPeriod=[" + report + "]" +
                    " ShowCurrency=True lan=" + AppLanguageUtils.getLanguage();

            SkyLogInfo info = new SkyLogInfo();
            info.description = "请求财务摘要";
            annualAbstractRequestId= SkyFund.requestReport(finaDataStr, info, this);

        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockFinanceDataService", th);
        }
    }

    public void loadQuarterlyAbstract(String windCode, String listDate, String quttDate,  int powerType) {
        if( windCode == null ) {
            return;
        }
        try{
            loadMode = powerType;
            stockCode = windCode;

            int report = 960;

            String finaDataStr = "mid=Rpt.FinaAbstract_Q20 w=[" + windCode +
                    "] V=2 startDate=[" + listDate +
                    "] endDate=[" + quttDate +
                    "] ipo=[all] reportPeriod=[" + report + "]" +
                    " ShowCurrency=True lan=" + AppLanguageUtils.getLanguage();


            // When SecTypeChecks.isHkStock or isHkRelated accepts the type, the query switches to
            // Rpt.HKFinaAbstract_Q20 with reportType [1] and an empty announceType. Every other
            // type keeps the default query.
            int securityType = FundCodeUtil.getSecurityType(windCode, null);
            if(SecTypeChecks.isHkStock(securityType) || SecTypeChecks.isHkRelated(securityType)) {
                finaDataStr = "mid=Rpt.HKFinaAbstract_Q20 w=[" + windCode +"]" +
                        " V=2 reportType=[1] announceType=[] startDate=[" + listDate +"]" + " endDate=[" + quttDate + "]" +
                        " ipo=[all] reportPeriod=[" + report +"] ShowCurrency=True lan=" + AppLanguageUtils.getLanguage();
            }

            SkyLogInfo info = new SkyLogInfo();
            info.description = "请求财务摘要";
            quarterlyAbstractRequestId = SkyFund.requestReport(finaDataStr, info, this);

        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockFinanceDataService", th);
        }
    }

    public void setListener(AsyncRunner.MessageCallback listener) {
        try {
            // Replies handled after this call send their codes to the new receiver. Null silences
            // them.
            this.listener = listener;
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockFinanceDataService", th);
        }
    }

    public void setLoadMode( int loadModefromOut){
        try {
            // Must be set before requestKeyIndicators, which reads loadMode without setting it.
            // The load methods for statements and summaries set it themselves.
            loadMode = loadModefromOut;
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.StockFinanceDataService", th);
        }
    }
}
