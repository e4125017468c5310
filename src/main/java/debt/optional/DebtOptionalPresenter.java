/*
 * Loads, subscribes to and merges bond quote data for a list screen, turning server report rows,
 * push updates, valuation reports and real-time quote items into DebtModel objects handed to
 * DebtOptionalView. requestBondData sends a one-shot report query and keeps its SqlInput in
 * lastRequest. subscribeBondData's push callback reorders each pushed field map by
 * lastRequest.returnField, so requestBondData must run first. Valuation rows come back through
 * OnSkyCallback matched against skyRequestId, and real-time quote vectors arrive through
 * onSubDataRecived, or through onMaskDataReceived only when they match quoteRequestId. updateCodes
 * and unsubscribeCodes keep subIndicators as the current subscribed code set, and detachView
 * clears the view before releaseResources tears down the push manager, quote subscription and
 * listener.
 */
package debt.optional;

import android.text.TextUtils;

import com.selmetix.base.BaseActivity;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.data.SkyMessage;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.speed.api.QuoteManager;
import com.selmetix.speed.data.RealQuoteItem;
import com.selmetix.util.AppLanguageUtils;

import model.DebtModel;

import listener.DataListener;
import listener.ErrorInfo;

import app.ids.StringRes2;

import skydata.SkyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import app.config.ResourceUtils2;
import app.config.NumberUtils2;
import app.config.ListUtils;

import format.NumberFormatter;

import market.IndicatorCodes;

import wind.android.f5.manager.RequestInfo;

import windinfo.android.f5.net.bbq.network.FieldInEntity;
import windinfo.android.f5.net.bbq.network.SqlInput;
import windinfo.android.f5.view.bond.BondBBQSubscribeManager;
import windinfo.android.f5.view.bond.BondRequestManager;

import app.bbq.subscribe.BBQSubIndicator;
import app.bbq.subscribe.BBQSubValue;
import bbq.BBQSubListener;

import indicator.BondDailyTradeItem;

import skylistener.SkyMessageListener;

import quote.QuoteSubscriber;

/**
 * Acts both as the quote data listener and as the report callback target, so one instance receives
 * subscription data, report results and valuation results and forwards all of them to the same
 * view.
 */
public class DebtOptionalPresenter
  implements DataListener, ISkyDataListenerEx
{
  public static final short[] basicFieldIds = { 4550, 4552, 4734, 4565, 4563, 4559, 4555, 4557, 4556, 4558 };
  /**
   * Passed unchanged to every QuoteSubscriber.subscribe call; handleQuoteData maps six of these
   * ids to model fields and skips values for any other id.
   */
  public static final int[] indicatorCodes = { 259, 514, 59, 21, 11, 2, 136 };
  /**
   * Used by subscribeBondData as the push field list when the request type is 5.
   */
  public static final short[] realFieldIds;
  /**
   * Used by subscribeBondData as the push field list when the request type is 11.
   */
  public static final short[] bestFieldIds = { 4549, 4550, 4552, 4734, 4701, 4752, 4759, 4733, 4719 };
  public static final short[] extendedFieldIds;
  /**
   * The last query sent by requestBondData; the push callback reads its returnField order, so a
   * push arriving before any request throws inside the callback and is only logged.
   */
  public SqlInput lastRequest;
  public BondBBQSubscribeManager subScribeMng;
  /**
   * Codes currently subscribed for real-time quotes; null until updateCodes succeeds and again
   * after unsubscribeCodes.
   */
  public String[] subIndicators;
  /**
   * Id returned by the latest updateCodes subscription; onMaskDataReceived drops data carrying any
   * other id.
   */
  public int quoteRequestId;
  /**
   * Replaced by the permission object of each non-empty bond response; an empty response leaves
   * the previous value in place.
   */
  public SkyFund.Request cb;
  public DebtModelComparator comparator;
  public DebtOptionalView view;
  public RequestInfo manager = RequestInfo.INSTANCE;
  
  static
  {
    realFieldIds = new short[] { 4549, 4550, 4552, 4734, 4711, 4704, 4723, 4719, 4631 };
    extendedFieldIds = new short[] { 4550, 4552, 4734, 4563, 4559, 4701, 4752, 4759, 4733, 4555, 4557, 4556, 4558,
        4711, 4704, 4723, 4719, 4631 };
  }
  
  /**
   * The quote listener is added here, and register can add it again after releaseResources has
   * removed it.
   */
  public DebtOptionalPresenter(DebtOptionalView view)
  {
    this.view = view;
    subScribeMng = new BondBBQSubscribeManager();
    comparator = new DebtModelComparator();
    QuoteManager.getInstance().addListener(this);
  }
  
  /**
   * Builds a query with a code condition holding every requested code and a language condition,
   * picks the report name from the request type, stores the query and sends it; the anonymous
   * listener parses the reply into DebtModel rows and hands them to the view.
   */
  public void requestBondData(final int requestType, short[] returnFields, List<String> windCodes)
  {
    try
    {
      SqlInput sql = new SqlInput();
      sql.Conditions = new ArrayList();
      FieldInEntity field = new FieldInEntity();
      field.fieldName = "WindCode";
      field.operator = 5;
      for (int i = 0; i < ListUtils.size(windCodes); i++) {
        ListUtils.add(field.values, (String)windCodes.get(i));
      }
      ListUtils.add(sql.Conditions, field);
      
      FieldInEntity fieldInEntity = new FieldInEntity();
      fieldInEntity.fieldName = "Language";
      fieldInEntity.operator = 0;
      // English selects the value "2", any other language "1".
      boolean ch = AppLanguageUtils.isEnglish();
      ListUtils.add(fieldInEntity.values, ch ? "2" : "1");
      ListUtils.add(sql.Conditions, fieldInEntity);
      sql.returnField = returnFields;
      
      // Any type other than 5 keeps this default name, including type 13, which is later routed to
      // onSimpleDataBack.
      String reportName = "IOS_MYBOND_REAL_REQ";
      if (requestType == 11) {
        reportName = "IOS_MYBOND_REAL_REQ";
      } else if (requestType == 5) {
        reportName = "IOS_MYBOND_BEST_REQ";
      }
      
      // The test flag overrides whatever name the request type chose.
      if (BaseActivity.isDebtTest) {
        reportName = "samples";
      }
      
      // Stored before sending so a push that arrives later can rebuild rows in the same column
      // order as this query's return fields.
      this.lastRequest = sql;
      
      BondRequestManager.request(requestType, reportName, sql, new SkyMessageListener()
      {
        @Override
        public void onSkyMessageReceive(SkyMessage msg)
        {
          try
          {
            SkyFund.DebtCloudResponse response = new SkyFund.DebtCloudResponse();
            response.unSerialize(msg.getSerializedData(), msg.getLength());
            ArrayList<List<String>> rst = response.getResult();
            // An empty or missing result goes straight to onError without touching cb or the
            // view's current list.
            if ((rst == null) || (ListUtils.isEmpty(rst)))
            {
              if (DebtOptionalPresenter.this.view != null) {
                DebtOptionalPresenter.this.view.onError();
              }
              return;
            }
            try
            {
              DebtOptionalPresenter.this.cb = response.getBbqPermission();
              ArrayList<List<String>> values = response.getResult();
              HashSet<String> set = new HashSet();
              ArrayList<DebtModel> list = new ArrayList();
              
              for (int i = 0; i < ListUtils.size(values); i++)
              {
                // Each result row is read by fixed column: 0 code, 1 name, 2 quote type, 3 term, 4
                // rating, 5 price, 6 yield change, 7 maturity premium, 8 residual principal, 13
                // valuation, 14 internal valuation, 15 quote time, 16 agency code, 17 remaining
                // term. A row shorter than 18 columns throws, and the inner catch then drops the
                // whole batch and calls the view's onError.
                String expiryDate = (String)((List)ListUtils.get(values, i)).get(16);
                
                DebtModel model = new DebtModel();
                model.setWindCode((String)((List)ListUtils.get(values, i)).get(0));
                model.setBondName((String)((List)ListUtils.get(values, i)).get(1));
                int bondType = NumberUtils2.parseInt((String)((List)ListUtils.get(values, i)).get(2), 1);
                model.setQuoteType(bondType);
                model.setTerm((String)((List)ListUtils.get(values, i)).get(3));
                model.setRating((String)((List)ListUtils.get(values, i)).get(4));
                String quoteTime = (String)((List)ListUtils.get(values, i)).get(15);
                // The full 14-digit string is parsed before it is shortened below, so the
                // comparator sorts on the complete timestamp; an unparseable time becomes 0 and
                // sorts first.
                model.setQuoteTimestamp(NumberUtils2.parseLong(quoteTime, 0L));
                
                // yyyyMMddHHmmss -> HH:mm
                if ((!TextUtils.isEmpty(quoteTime)) && (quoteTime.length() == 14)) {
                  quoteTime = quoteTime.substring(8, 10) + ":" + quoteTime.substring(10, 12);
                }
                
                String yieldChange = DebtOptionalPresenter.this.formatFloatSafe((String)((List)ListUtils.get(values, i)).get(6), 2);
                
                String valuation = (String)((List)ListUtils.get(values, i)).get(13);
                String internalValuation = (String)((List)ListUtils.get(values, i)).get(14);
                // The "--" placeholder is turned into null so the view sees a missing valuation
                // rather than the dash.
                if ((!TextUtils.isEmpty(valuation)) && ("--".equals(valuation))) {
                  valuation = null;
                }
                if ((!TextUtils.isEmpty(internalValuation)) && ("--".equals(internalValuation))) {
                  internalValuation = null;
                }
                // With neither valuation present, the quote time is dropped as well, so the row
                // shows no time.
                if ((TextUtils.isEmpty(valuation)) && (TextUtils.isEmpty(internalValuation))) {
                  quoteTime = null;
                }
                String maturityPremium = (String)((List)ListUtils.get(values, i)).get(7);
                // An empty maturity premium shows as "--" before the localized suffix is appended.
                if (TextUtils.isEmpty(maturityPremium)) {
                  maturityPremium = "--";
                }
                String remainingTerm = (String)((List)ListUtils.get(values, i)).get(17);
                model.setRemainingTerm(NumberUtils2.parseNumber(remainingTerm));
                
                String valuationInstitution = DebtOptionalPresenter.this.getValuationAgencyNameSafe(expiryDate);
                
                // Price is formatted to four decimals, yield change to two; formatFloatSafe
                // returns null if formatting throws.
                String value = DebtOptionalPresenter.this.formatFloatSafe((String)((List)ListUtils.get(values, i)).get(5), 4);
                // Type 13 requests fill only the shared fields, leaving the bid and offer sides
                // and the agency name unset.
                if (requestType != 13)
                {
                  // Quote type 1 fills the bid side and type 4 the offer side; any other type
                  // fills neither side but still gets the agency name.
                  if (bondType == 1)
                  {
                    model.setBidPrice(value);
                    model.setBidVolume(yieldChange);
                    model.setBidCount(maturityPremium + ResourceUtils2.getString(StringRes2.debt_bi));
                    model.setBidValuation(valuation);
                    model.setBidInternalValuation(internalValuation);
                    model.setBidTime(quoteTime);
                  }
                  else
                  {
                    if (bondType == 4)
                    {
                      model.setOfrPrice(value);
                      model.setOfrVolume(yieldChange);
                      String residualPrincipal = (String)((List)ListUtils.get(values, i)).get(8);
                      // Scaled by 10000, so "1.5" gives 15000.0 and is formatted with two
                      // decimals; an empty or unparseable value parses to 0 and leaves the offer
                      // amount unset.
                      float principal = NumberUtils2.parseFloat(residualPrincipal, 0.0F) * 10000.0F;
                      if (principal != 0.0F) {
                        model.setOfrAmount(NumberFormatter.formatFixed(principal, 2));
                      }
                      model.setOfrValuation(valuation);
                      model.setOfrInternalValuation(internalValuation);
                      model.setOfrTime(quoteTime);
                    }
                    
                  }
                  
                  model.setAgencyName(valuationInstitution);
                }
                
                // Rows of quote type 2 are built but never added, so they never reach the view.
                if (bondType != 2) {
                  ListUtils.add(list, model);
                }
              }
              
              // Sorted ascending by quote timestamp before delivery; equal timestamps compare as
              // 0.
              Collections.sort(list, DebtOptionalPresenter.this.comparator);
              if (DebtOptionalPresenter.this.view != null) {
                if (requestType == 13) {
                  DebtOptionalPresenter.this.view.onSimpleDataBack(list);
                } else {
                  DebtOptionalPresenter.this.view.onDataBack(list);
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
              Logger.getInstance().saveThrowableLog(getClass().getName(), e);
              if (DebtOptionalPresenter.this.view != null) {
                DebtOptionalPresenter.this.view.onError();
              }
            }
          }
          catch (Throwable e)
          {
            // Any failure outside the row-parsing block is only logged; the view gets neither data
            // nor onError.
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.debt.DebtOptionalPresenter$1", e);
          }
        }
        
        @Override
        public void onSkyError(int res, int errorCode)
        {
          try
          {
            // Errors are only logged, so on a failed request the view receives no callback at all.
            LogHelper.print("devuser", "onSkyError----errorCode=" + res);
          }
          catch (Throwable e)
          {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.debt.DebtOptionalPresenter$1", e);
          }
        }
      });
    }
    catch (Throwable e)
    {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.debt.DebtOptionalPresenter", e);
    }
  }
  

  /**
   * Builds two subscription indicators, 4549 carrying the request type and 4550 carrying every
   * code, then subscribes with the field list chosen by type; each push is turned into one
   * DebtModel and sent to updateQuoteItems.
   */
  public void subscribeBondData(int requestType, List<String> windCodes)
  {
    try
    {
      Vector<BBQSubIndicator> indicators = new Vector();
      
      BBQSubIndicator indType = new BBQSubIndicator();
      indType.setIndicatorId((short)4549);
      indType.addValue(String.valueOf(requestType));
      ListUtils.add(indicators, indType);
      
      BBQSubIndicator indWindcode = new BBQSubIndicator();
      indWindcode.setIndicatorId((short)4550);
      for (int i = 0; i < ListUtils.size(windCodes); i++) {
        indWindcode.addValue(ListUtils.get(windCodes, i));
      }
      ListUtils.add(indicators, indWindcode);
      
      short[] queryExtend = null;
      // Any request type other than 11 or 5 returns before subscribing, so nothing is pushed for
      // it.
      if (requestType == 11) {
        queryExtend = bestFieldIds;
      } else if (requestType == 5) {
        queryExtend = realFieldIds;
      } else {
        return;
      }
      
      // releaseResources nulls the manager, so it is recreated here to let a subscription follow a
      // release.
      if (subScribeMng == null) {
        subScribeMng = new BondBBQSubscribeManager();
      }
      subScribeMng.subscribe((byte)3, indicators, queryExtend, new BBQSubListener()
      {
        @Override
        public void onDataReceived(BBQSubValue value)
        {
          try {
            if (value == null)
            {
              return;
            }
            
            if ((value.pushData != null) && (ListUtils.size(value.pushData) > 0))
            {
              // Only the first pushed item is read; its field map is turned into one row ordered
              // like lastRequest.returnField, so the same column positions as in requestBondData
              // apply.
              HashMap<Short, String> row = ((BondDailyTradeItem)ListUtils.get(value.pushData, 0)).getFieldMap();
              ArrayList localResult = new ArrayList();
              
              ArrayList<String> record = new ArrayList();
              for (int j = 0; j < DebtOptionalPresenter.this.lastRequest.returnField.length; j++)
              {
                // A field missing from the push becomes a null entry, and later formatting of that
                // column yields null or an empty string.
                ListUtils.add(record, row.get(DebtOptionalPresenter.this.lastRequest.returnField[j]));
              }
              
              ListUtils.add(localResult, record);
              
              LogHelper.d("devuser", "3------订阅BBQ推送回调" + value);
              List<BondDailyTradeItem> data = value.pushData;
              if ((data == null) || (ListUtils.isEmpty(data))) {
                return;
              }
              ArrayList<DebtModel> list = new ArrayList();
              DebtModel model = new DebtModel();
              
              for (int i = 0; i < ListUtils.size(localResult); i++)
              {
                if (ListUtils.get(localResult, i) != null)
                {
                  List<String> rec = (List)ListUtils.get(localResult, i);
                  model.setWindCode((String)ListUtils.get(rec, 0));
                  model.setBondName((String)ListUtils.get(rec, 1));
                  
                  // An unparseable type defaults to 0 here, so neither the bid nor the offer side
                  // is filled for that row.
                  int bondType = NumberUtils2.parseInt((String)ListUtils.get(rec, 2), 0);
                  model.setQuoteType(bondType);
                  
                  String price = DebtOptionalPresenter.this.formatFloatSafe((String)ListUtils.get(rec, 5), 4);
                  String yieldChange = DebtOptionalPresenter.this.formatFloatSafe((String)ListUtils.get(rec, 6), 2);
                  
                  String expiryDate = (String)ListUtils.get(rec, 16);
                  
                  String institutionName = DebtOptionalPresenter.this.getValuationAgencyNameSafe(expiryDate);
                  model.setAgencyName(institutionName);
                  String quoteTime = (String)ListUtils.get(rec, 15);
                  // yyyyMMddHHmmss -> HH:mm
                  if ((!TextUtils.isEmpty(quoteTime)) && (quoteTime.length() == 14)) {
                    quoteTime = quoteTime.substring(8, 10) + ":" + quoteTime.substring(10, 12);
                  }
                  String valuation = (String)ListUtils.get(rec, 13);
                  String internalValuation = (String)ListUtils.get(rec, 14);
                  if ((!TextUtils.isEmpty(valuation)) && (valuation.equals("--"))) {
                    valuation = null;
                  }
                  if ((!TextUtils.isEmpty(internalValuation)) && (internalValuation.equals("--"))) {
                    internalValuation = null;
                  }
                  if ((TextUtils.isEmpty(valuation)) && (TextUtils.isEmpty(internalValuation))) {
                    quoteTime = null;
                  }
                  model.setRemainingTerm(NumberUtils2.parseNumber((String)ListUtils.get(rec, 17)));
                  if (bondType == 1)
                  {
                    model.setBidPrice(price);
                    model.setBidVolume(yieldChange);
                    
                    String maturityPremium = (String)ListUtils.get(rec, 7);
                    if (TextUtils.isEmpty(maturityPremium)) {
                      maturityPremium = "--";
                    }
                    model.setBidCount(maturityPremium + ResourceUtils2.getString(StringRes2.debt_bi));
                    model.setBidValuation(valuation);
                    model.setBidInternalValuation(internalValuation);
                    model.setBidTime(quoteTime);
                  }
                  else if (bondType == 4)
                  {
                    model.setOfrPrice(price);
                    model.setOfrVolume(yieldChange);
                    
                    String residualPrincipal = (String)ListUtils.get(rec, 8);
                    // Same scaling as the offer amount in requestBondData, but parsed as a double.
                    double principal = NumberUtils2.parseDouble(residualPrincipal, 0.0D) * 10000.0D;
                    if (principal != 0.0D) {
                      model.setOfrAmount(NumberFormatter.formatFixed(principal, 2));
                    }
                    model.setOfrValuation(valuation);
                    model.setOfrInternalValuation(internalValuation);
                    model.setOfrTime(quoteTime);
                  }
                  
                  model.setAgencyName(DebtOptionalPresenter.this.getValuationAgencyNameSafe(expiryDate));
                  
                  ListUtils.add(list, model);
                }
              }
              // An empty list is not forwarded, so the view is updated only when a row was
              // actually built.
              if ((DebtOptionalPresenter.this.view != null) && (!ListUtils.isEmpty(list))) {
                DebtOptionalPresenter.this.view.updateQuoteItems(list);
              }
            }
            
            return;
          } catch (Exception e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.debt.DebtOptionalPresenter$2", e);
          } catch (Throwable e) { Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.debt.DebtOptionalPresenter$2", e); }
        }
      });
    }
    catch (Throwable e)
    {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.debt.DebtOptionalPresenter", e);
    }
  }
  

  /**
   * Joins the non-empty codes with commas, so ["A", "", "B"] gives "A,B", and sends a valuation
   * report request; a null, empty or all-blank array returns without sending.
   */
  public void requestValuationData(String[] windCodes)
  {
    try
    {
      if ((windCodes == null) || (windCodes.length == 0)) {
        return;
      }
      
      StringBuffer windCodesBuffer = new StringBuffer();
      for (int i = 0; i < windCodes.length; i++) {
        if (!TextUtils.isEmpty(windCodes[i]))
        {
          if (windCodesBuffer.length() != 0)
          {
            windCodesBuffer.append(",");
          }
          
          windCodesBuffer.append(windCodes[i]);
        } }
      String str = windCodesBuffer.toString();
      if (TextUtils.isEmpty(str)) {
        return;
      }
      String reportName = "report name=B1.BQ.OrganizationEvaluation3 showcolumnname=name,windcode,price,yield,chinaBondValueFlag windCodes=[" + str + "] types=0,1" + " internalUserId=" + SkyProcessor.getInstance().getInternalUserId();
      
      // Keeping the returned id lets OnSkyCallback ignore results from any other report request.
      this.skyRequestId = SkyFund.requestReport(reportName, new SkyLogInfo("中证估值"), this);
    }
    catch (Throwable e)
    {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.debt.DebtOptionalPresenter", e);
    }
  }
  

  /**
   * Unlike onMaskDataReceived, this path does not check quoteRequestId; any non-null Vector is
   * handled while a view is attached.
   */
  @Override
  public void onSubDataRecived(Object data) throws Exception
  {
    if ((data == null) || (!(data instanceof Vector)) || (view == null))
    {
      return;
    }
    handleQuoteData(data);
  }
  

  /**
   * Each item with a code becomes a DebtModel whose fields are filled from item.value by matching
   * the parallel item.indicators entry; the models go to updateQuoteItems when at least one was
   * built.
   */
  public final void handleQuoteData(Object data)
  {
    try
    {
      Vector<RealQuoteItem> items = (Vector)data;
      ArrayList<DebtModel> list = new ArrayList();
      for (int i = 0; i < ListUtils.size(items); i++)
      {
        RealQuoteItem item = (RealQuoteItem)ListUtils.get(items, i);
        if ((item != null) && (!TextUtils.isEmpty(item.WindCode)))
        {
          IndicatorCodes.checkWindCode(item.WindCode);
          
          DebtModel model = new DebtModel();
          model.setWindCode(item.WindCode);
          
          for (int j = 0; j < item.indicators.length; j++)
          {
            int indID = item.indicators[j];
            switch (indID)
            {
            case 259: 
              model.setRealYield(NumberFormatter.format(item.value[j], 4));
              break;
            case 2: 
              // This value is truncated to an int before integer formatting.
              model.setRealDate(NumberFormatter.formatInteger((int)item.value[j]));
              break;
            case 514: 
              model.setRealChange(NumberFormatter.format(item.value[j], 2));
              break;
            case 21: 
              // A zero ask or bid leaves the field unset instead of showing a zero price.
              if (item.value[j] != 0.0D)
              {
                model.setRealAsk(NumberFormatter.format(item.value[j], 3));
              }
              break;
            case 11:
              if (item.value[j] != 0.0D)
              {
                model.setRealBid(NumberFormatter.format(item.value[j], 3));
              }
              break;
            case 59: 
              model.setRealAmount(NumberFormatter.formatFixed(item.value[j], 2));
            }
          }
          ListUtils.add(list, model);
        }
      }
      if ((view != null) && (!ListUtils.isEmpty(list))) {
        this.view.updateQuoteItems(list);
      }
    }
    catch (Throwable e)
    {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.debt.DebtOptionalPresenter", e);
    }
  }
  
  /**
   * Orders models by quoteTimestamp ascending; any failure, such as a non-DebtModel argument, is
   * logged and treated as equal.
   */
  public class DebtModelComparator
    implements Comparator
  {
    DebtModelComparator() {}
    
    @Override
    public int compare(Object o1, Object o2)
    {
      try {
        DebtModel order1 = (DebtModel)o1;
        DebtModel order2 = (DebtModel)o2;
        return compareDates(order1, order2);
      } catch (Throwable e) {
        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.debt.DebtOptionalPresenter$DebtModelComparator", e);
      }
      return 0;
    }
    
    public int compareDates(DebtModel order1, DebtModel order2)
    {
      try {
        if (order1.getQuoteTimestamp() > order2.getQuoteTimestamp()) {
          return 1;
        }
        if (order1.getQuoteTimestamp() < order2.getQuoteTimestamp()) {
          return -1;
        }
        return 0;
      } catch (Throwable e) { Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.debt.DebtOptionalPresenter$DebtModelComparator", e); }
      return 0;
    }
  }
  

  /**
   * Returns true only when it handled the data: the id matches the latest updateCodes
   * subscription, the indicator is 24, the data is a Vector and a view is attached.
   */
  @Override
  public boolean onMaskDataReceived(int requestId, Object data, int indicatorId)
    throws Exception
  {
    if ((this.quoteRequestId == requestId) && (indicatorId == 24))
    {
      if ((data != null) && ((data instanceof Vector)) && (view != null))
      {
        handleQuoteData(data);
        return true;
      }
      
      return false;
    }
    return false;
  }
  
  @Override
  public void onErrorReceived(ErrorInfo error, int requstid) throws Exception {}
  
  /**
   * Zero until requestValuationData sends a report; OnSkyCallback drops results whose id differs.
   */
  public int skyRequestId = 0;
  
  /**
   * Receives the column-16 value and returns the localized agency name, or null when the lookup
   * throws.
   */
  private String getValuationAgencyNameSafe(String expiryDate)
  {
    try {
      return getValuationAgencyName(expiryDate);
    } catch (Throwable e) {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.debt.DebtOptionalPresenter", e);
    }
    return null;
  }
  
  /**
   * Returns null instead of propagating anything thrown by formatFloat.
   */
  private String formatFloatSafe(String value, int precious)
  {
    try {
      return formatFloat(value, precious);
    } catch (Throwable e) {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.debt.DebtOptionalPresenter", e);
    }
    return null;
  }
  

  /**
   * Each row needs at least five columns: 0 name, 1 code, 2 price, 3 yield, 4 flag. A name
   * containing the first marker fills the Csi fields and one containing the second fills the Cnbd
   * fields.
   */
  @Override
  public void OnSkyCallback(SkyResult result)
  {
    try {
      if ((result == null) || (this.skyRequestId != result.requestId)) {
        return;
      }
      if ((result.data == null) || (ListUtils.isEmpty(result.data)))
      {
        return;
      }
      
      try
      {
        ArrayList<List<String>> list = result.data;
        ArrayList<DebtModel> viewList = new ArrayList();
        
        for (int i = 0; i < ListUtils.size(list); i++)
        {
          List<String> values = (List)ListUtils.get(list, i);
          // Rows shorter than five columns or missing a code or name are skipped.
          if ((values != null) && (ListUtils.size(values) >= 5))
          {
            String code = (String)ListUtils.get(values, 1);
            if (!TextUtils.isEmpty(code))
            {
              String name = (String)ListUtils.get(values, 0);
              if (!TextUtils.isEmpty(name))
              {
                DebtModel model = new DebtModel();
                model.setWindCode(code);
                if (name.contains("中证估值"))
                {
                  model.setCsiPrice(formatFloatSafe((String)ListUtils.get(values, 2), 4));
                  model.setCsiYield(formatFloatSafe((String)ListUtils.get(values, 3), 4));
                  String isChinaBond = (String)ListUtils.get(values, 4);
                  model.setCsiFlag(isChinaBond);
                }
                else if (name.contains("中债估值"))
                {
                  model.setCnbdPrice(formatFloatSafe((String)ListUtils.get(values, 2), 4));
                  model.setCnbdYield(formatFloatSafe((String)ListUtils.get(values, 3), 4));
                  String isChinaBond = (String)ListUtils.get(values, 4);
                  model.setCnbdFlag(isChinaBond);
                }
                
                // A row whose name matches neither marker is still added, carrying only the code.
                ListUtils.add(viewList, model);
              }
            }
          } }
        if ((view != null) && (!ListUtils.isEmpty(viewList)))
        {
          view.updateQuoteItems(viewList);
        }
        
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        Logger.getInstance().saveThrowableLog(getClass().getName(), e);
      }
    }
    catch (Throwable e)
    {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.debt.DebtOptionalPresenter", e);return;
    }
  }
  

  @Override
  public void OnSkyError(int sid, int errorCode) {}
  

  /**
   * Returns "0" for zero, an empty string for magnitudes below 1e-30 or above 1e30, and otherwise
   * the value formatted to the given decimals; so "0" gives "0" and "1e31" gives "".
   */
  public final String formatFloat(String sId, int precious)
  {
    try
    {
      Float fValue = NumberUtils2.parseFloatObject(sId);
      if (fValue.floatValue() == 0.0F) {
        return "0";
      }
      // Values outside this range are treated as invalid
      if ((Math.abs(fValue.floatValue()) < 1.0E-30D) || (Math.abs(fValue.floatValue()) > 1.0E30D)) {
        return "";
      }
      return NumberFormatter.format(fValue.floatValue(), precious);

    }
    catch (Exception e) {}catch (Throwable e)
    {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.debt.DebtOptionalPresenter", e);
      return null;
    }
    return "";
  }
  

  /**
   * Returns "" when no user info is loaded or the code is empty, a localized name for codes "001"
   * to "006", and "" for any other code.
   */
  public final String getValuationAgencyName(String agencyNo)
  {
    try
    {
      String name = "";
      if (SkyProcessor.getInstance().getUserInfo() == null) {
        return name;
      }
      if (TextUtils.isEmpty(agencyNo)) {
        return name;
      }
      if (agencyNo.equals("001")) {
        name = ResourceUtils2.getString(StringRes2.settings_guoji);
      } else if (agencyNo.equals("002")) {
        name = ResourceUtils2.getString(StringRes2.settings_guoli);
      } else if (agencyNo.equals("003")) {
        name = ResourceUtils2.getString(StringRes2.settings_zhongcheng);
      } else if (agencyNo.equals("004")) {
        name = ResourceUtils2.getString(StringRes2.settings_pingan);
      } else if (agencyNo.equals("005")) {
        name = ResourceUtils2.getString(StringRes2.settings_xintang);
      } else if (agencyNo.equals("006")) {
        name = ResourceUtils2.getString(StringRes2.settings_shangtian);
      }
      
      return name;
    }
    catch (Throwable e) {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.debt.DebtOptionalPresenter", e); }
    return null;
  }
  

  public void register()
  {
    try
    {
      QuoteManager.getInstance().addListener(this);
    }
    catch (Throwable e)
    {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.debt.DebtOptionalPresenter", e);
    }
  }
  
  /**
   * Passes null as the new codes and the given codes as the old ones, with the same indicator
   * list; the returned id is not stored, and subIndicators is cleared.
   */
  public final void unsubscribeCodes(String[] WindCodes)
  {
    try
    {
      if ((WindCodes == null) || (WindCodes.length <= 0)) {
        return;
      }
      QuoteSubscriber.subscribe(null, WindCodes, indicatorCodes, this);
      
      subIndicators = null;
    }
    catch (Throwable e)
    {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.debt.DebtOptionalPresenter", e);
    }
  }
  

  /**
   * Passes the new codes together with the previous subIndicators and stores the returned id, so
   * onMaskDataReceived accepts only this subscription's data.
   */
  public void updateCodes(String[] newIndicators)
  {
    try
    {
      if ((newIndicators == null) || (newIndicators.length <= 0)) {
        return;
      }
      this.quoteRequestId = QuoteSubscriber.subscribe(newIndicators, subIndicators, indicatorCodes, this);
      
      subIndicators = newIndicators;
    }
    catch (Throwable e)
    {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.debt.DebtOptionalPresenter", e);
    }
  }
  

  /**
   * The view is cleared before releasing so callbacks that arrive during or after the release skip
   * every view update.
   */
  public void detachView()
  {
    try
    {
      this.view = null;
      releaseResources();
    }
    catch (Throwable e)
    {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.debt.DebtOptionalPresenter", e);
    }
  }
  

  /**
   * After this the push manager is null and the quote listener is removed; subscribeBondData
   * recreates the manager, and register must be called to receive quotes again.
   */
  public void releaseResources()
  {
    try
    {
      if (subScribeMng != null)
      {
        subScribeMng.release();
        subScribeMng = null;
      }
      
      unsubscribeCodes(subIndicators);
      QuoteManager.getInstance().removeListener(this);
    }
    catch (Throwable e)
    {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.debt.DebtOptionalPresenter", e);
    }
  }
}
