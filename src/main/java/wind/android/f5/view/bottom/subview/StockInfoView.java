/*
 * Shows a stock's company profile, share capital and shareholder summary in three FinanceModelView
 * panels, plus a profit-forecast and subject strip in the institution edition. A caller sets the
 * code with requestData, and onAttachedToWindow then runs startRequestData, which either replays a
 * reply cached in the static StockFinanceData slots or sends a WSS query through SkyFund. Replies
 * reach OnSkyCallback and are handed to AsyncRunner as a TCPInvokeType. They come back through
 * handleMessage into parseCompanyProfile, which fills the HK or AB string tables in place and
 * pushes them to the panels. requestProfit runs a separate pair of requests whose replies arrive
 * as message 100.
 */
package wind.android.f5.view.bottom.subview;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.business.requestMod.SkyNewsListRequestModel;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.util.AppLanguageUtils;
import com.milerix.android.model.SkyNewsResponse;
import com.milerix.android.repository.SkySubject;

import skydata.SkyResult;

import java.util.ArrayList;

import app.config.ResourceUtils2;
import app.config.NumberUtils2;
import app.config.DateUtils3;
import app.config.FeatureGate;

import res.IdRes2;
import res.LayoutIds;
import res.InfoTypeKeys;

import async.AsyncRunner;

import stockutil.FundCodeUtil;
import stockutil.NumberFormatter;
import stockutil.SecTypeChecks;

import ui.data.TCPInvokeType;
import ui.listener.TouchEventListener;

import wind.android.f5.view.element.trend.ProfitForcastView;
import wind.android.f5.view.element.trend.TodaySubjectView;
import wind.android.f9.activity.ForecastDetailActivity;
import wind.android.f9.activity.base.F9SeriesActivityV2;
import wind.android.f9.util.StockFinanceData;

/**
 * Acts as its own Sky listener, async-result target and touch listener, so request callbacks,
 * posted results and the shareholder panel's tap all land in this one object.
 */
public class StockInfoView extends LinearLayout implements ISkyDataListenerEx,AsyncRunner.IASyncInvokeType,TouchEventListener {
	String TAG = "wind.android.f5.view.bottom.subview.StockInfoView";
	private Context context;
	/**
	 * Ids returned by SkyFund.request; OnSkyCallback compares result.requestId against them to
	 * route a reply, and a reply whose id matches neither is ignored.
	 */
	private int requestOne,requestTwo;
	private FinanceModelView moduleview_company,moduleview_stockholder,moduleview_stockcost;
	private TodaySubjectView subjectView;
	/* 机构版显示题材或预测 */
	private ProfitForcastView profitView;

	private String windCode;

	/**
	 * Rows for the Hong Kong profile panel: column 0 is the label and column 1 the value, with row
	 * 0 as the panel title; parseCompanyProfile overwrites column 1 of rows 1 to 9 in place.
	 */
	private String[][] HKString = {
			{"公司概况",""},					//			公司概况
			{"公司名称","--"},								//			公司名称
			{"所属行业","--"},							//			所属行业
			{"董事长","--"},									//			董事长
			{"网址","--"},										//			网址
			{"主要股东","--"},							//			主要股东
			{"持股比例","--"},								//			持股比例
			{"联系电话","--"},								//			联系电话
			{"办公地址","--"},							//			办公地址
			{"公司简介","--"}							//			公司简介
	};

	/**
	 * Placeholder copy of HKString shown by requestHKData; it stays intact because
	 * parseCompanyProfile writes only into HKString.
	 */
	private String[][] default_HKString = {
			{"公司概况",""},					//			公司概况
			{"公司名称","--"},								//			公司名称
			{"所属行业","--"},							//			所属行业
			{"董事长","--"},									//			董事长
			{"网址","--"},										//			网址
			{"主要股东","--"},							//			主要股东
			{"持股比例","--"},								//			持股比例
			{"联系电话","--"},								//			联系电话
			{"办公地址","--"},							//			办公地址
			{"公司简介","--"}							//			公司简介
	};

	//AB股
	private String[][][]  ABString= {

			{
					{ResourceUtils2.getString(InfoTypeKeys.company_general_situation),""},
					{ResourceUtils2.getString(InfoTypeKeys.company_name),"--"},
					{ResourceUtils2.getString(InfoTypeKeys.belong_industry),"--"},
					{ResourceUtils2.getString(InfoTypeKeys.office_address),"--"},
					{ResourceUtils2.getString(InfoTypeKeys.company_introduce),"--"}

			},
			{
					{ResourceUtils2.getString(InfoTypeKeys.total_shares1),""},
					{ResourceUtils2.getString(InfoTypeKeys.total_shares),"--"},
					{ResourceUtils2.getString(InfoTypeKeys.float_a_shares),"--"},
					{ResourceUtils2.getString(InfoTypeKeys.float_a_shares_ratio),"--"}
			},
			{
					{ResourceUtils2.getString(InfoTypeKeys.shareholder),""},
					{ResourceUtils2.getString(InfoTypeKeys.shareholder_quantity),"--"},
					{ResourceUtils2.getString(InfoTypeKeys.shares_per_account),"--"},
					{ResourceUtils2.getString(InfoTypeKeys.largest_shareholder),"--"},
					{ResourceUtils2.getString(InfoTypeKeys.share_percent_largest),"--"},
					{ResourceUtils2.getString(InfoTypeKeys.institutional_percent_investors),"--"}
			}
	};

	/**
	 * Placeholder copy of the three AB tables (profile, share capital, shareholders), shown by
	 * initView and requestABData; it is kept separate because parseCompanyProfile mutates ABString
	 * in place.
	 */
	private String[][][]  default_ABString= {

			{
					{ResourceUtils2.getString(InfoTypeKeys.company_general_situation),""},
					{ResourceUtils2.getString(InfoTypeKeys.company_name),"--"},
					{ResourceUtils2.getString(InfoTypeKeys.belong_industry),"--"},
					{ResourceUtils2.getString(InfoTypeKeys.office_address),"--"},
					{ResourceUtils2.getString(InfoTypeKeys.company_introduce),"--"}

			},
			{
					{ResourceUtils2.getString(InfoTypeKeys.total_shares1),""},
					{ResourceUtils2.getString(InfoTypeKeys.total_shares),"--"},
					{ResourceUtils2.getString(InfoTypeKeys.float_a_shares),"--"},
					{ResourceUtils2.getString(InfoTypeKeys.float_a_shares_ratio),"--"}
			},
			{
					{ResourceUtils2.getString(InfoTypeKeys.shareholder),""},
					{ResourceUtils2.getString(InfoTypeKeys.shareholder_quantity),"--"},
					{ResourceUtils2.getString(InfoTypeKeys.shares_per_account),"--"},
					{ResourceUtils2.getString(InfoTypeKeys.largest_shareholder),"--"},
					{ResourceUtils2.getString(InfoTypeKeys.share_percent_largest),"--"},
					{ResourceUtils2.getString(InfoTypeKeys.institutional_percent_investors),"--"}
			}
	};
	/**
	 * Reused across shareholder-panel taps; touchEvent refreshes its code and name before each
	 * launch.
	 */
	FinanceBundleData bundleData;
	/**
	 * Last parsed reply for each market, set by parseCompanyProfile and reset by clearCacheData,
	 * which leaves the static StockFinanceData cache alone.
	 */
	private Object hk_info_simple = null;
	private Object ab_info_simple = null;
	/**
	 * Security type from FundCodeUtil, set only by requestData; initView runs before that and sees
	 * the default 0, so startRequestData repeats the panel visibility choice once the type is
	 * known.
	 */
	private int type;

	/**
	 * Passed as the second argument to every NumberFormatter.formatWithUnit call in this view.
	 */
	private int length = 2;
	public StockInfoView(Context context){
		super(context);
		this.context = context;
		initView();
	}

	public StockInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		try {
			// Inflating with this view as root attaches the layout to it, so the findViewById
			// calls below search the inflated children.
			View view = LayoutInflater.from(context).inflate(LayoutIds.stock_info,this);
			profitView = (ProfitForcastView) findViewById(IdRes2.profit);
			subjectView = (TodaySubjectView) findViewById(IdRes2.subject);
			subjectView.setVisibility(View.GONE);
			moduleview_company = (FinanceModelView)view.findViewById(IdRes2.moduleview_company);
			moduleview_stockcost = (FinanceModelView)view.findViewById(IdRes2.moduleview_stockcost);
			moduleview_stockholder = (FinanceModelView)view.findViewById(IdRes2.moduleview_stockholder);
			// Only the stockholder panel gets a touch listener; the other two have their
			// right-hand button turned off.
			moduleview_company.setNoRightButton(true);
			moduleview_stockcost.setNoRightButton(true);
			moduleview_stockholder.setTouchEventListener(this);
			// Placeholders stay on screen until a reply is parsed.
			moduleview_company.setData(default_ABString[0]);
			moduleview_stockcost.setData(default_ABString[1]);
			moduleview_stockholder.setData(default_ABString[2]);
			if (SecTypeChecks.isHKStock(type)){
				if(moduleview_stockholder!=null)moduleview_stockholder.setVisibility(View.GONE);
				if(moduleview_stockcost!=null)moduleview_stockcost.setVisibility(View.GONE);
			}else{
				if(moduleview_stockholder!=null)moduleview_stockholder.setVisibility(View.VISIBLE);
				if(moduleview_stockcost!=null)moduleview_stockcost.setVisibility(View.VISIBLE);
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(TAG, e);
		}
	}
	/* 获取到个股的公司概况以后，调用此方法 */
	private void parseCompanyProfile(Object object){
		// A null reply leaves the panels as they are.
		if (object== null)return;
		try {
			ArrayList<Object> fields = (ArrayList<Object>)object;
			// Both branches also store the code and reply in static StockFinanceData slots so
			// startRequestData can replay them for the same code without a new request.
			if (SecTypeChecks.isHKStock(type)) {


				wind.android.f9.util.StockFinanceData.stringSlotsB[0] = windCode;
				wind.android.f9.util.StockFinanceData.cacheObjectA = object;
				hk_info_simple = object;

				// Row j takes list element j, skipping the title row, so the list needs at least
				// 10 elements; a shorter one throws inside the loop, is logged, and the panel is
				// not refreshed.
				for (int j = 1;j < HKString.length;j++){
					if (fields.get(j)!= null && !fields.get(j).equals(""))
						HKString[j][1] = fields.get(j).toString() ;
					else
						HKString[j][1] = "--" ;
					// Row 6 is the holding ratio, so it is reformatted as a percentage, replacing
					// what the generic assignment wrote; a null there still yields "--".
					if(j == 6){
						HKString[j][1] = paraStringToFloatRate(fields.get(j));
					}
				}
				moduleview_company.setData(HKString);
				moduleview_company.invalidate();
			}
			else{

				// AB replies use elements 1 to 12: 1 to 4 are profile text passed through
				// dealNullData, 5 to 7 share counts and ratio, 8 to 12 shareholder figures; a list
				// shorter than 13 throws, is logged, and no panel is refreshed.
				wind.android.f9.util.StockFinanceData.stringSlotsA[0] = windCode;
				wind.android.f9.util.StockFinanceData.cacheObjectB = object;
				ab_info_simple = object;

				/* 公司概况 */
				ABString[0][1][1] = dealNullData(fields.get(1));							//			公司名称
				ABString[0][2][1] = dealNullData(fields.get(2));							//			所属行业
				ABString[0][3][1] = dealNullData(fields.get(3));							//			办公地址
				ABString[0][4][1] = dealNullData(fields.get(4));							//			公司简介

				/* 股本 */
				ABString[1][1][1] = paraStringToFloat(fields.get(5));							//			总股本
				ABString[1][2][1] = paraStringToFloat(fields.get(6));							//			流通A股
				// Ratios go through paraStringToFloatRate, which appends "%"; counts go through
				// paraStringToFloat, which does not.
				ABString[1][3][1] = paraStringToFloatRate(fields.get(7));						//			流通A股比例


				/* 股东 */
				ABString[2][1][1] = paraStringToFloat(fields.get(8));
				ABString[2][2][1] = paraStringToFloat(fields.get(9));
				// The largest shareholder is a name, so it is kept as text.
				ABString[2][3][1] = dealNullData(fields.get(10));
				ABString[2][4][1] = paraStringToFloatRate(fields.get(11));					//			第一大股东持股比例
				ABString[2][5][1] = paraStringToFloatRate(fields.get(12));					//			机构持股比例





				// All three tables are pushed and redrawn only after every row has been filled.
				moduleview_company.setData(ABString[0]);
				moduleview_stockcost.setData(ABString[1]);
				moduleview_stockholder.setData(ABString[2]);

				moduleview_company.invalidate();
				moduleview_stockholder.invalidate();
				moduleview_stockcost.invalidate();

			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(TAG, e);
		}
	}
	/**
	 * Turns a numeric string into display text via NumberFormatter.formatWithUnit, and null into
	 * "--"; a non-String argument fails the cast in both the try and the inner catch, so the outer
	 * catch returns null.
	 */
	private String paraStringToFloat(Object o){

		String str = "--";
		if (o != null){
			try {
				try{
					str = (String)o;
					float f = NumberUtils2.parseFloat(str, 0);

					str =  NumberFormatter.formatWithUnit(f, length);

					// A formatted result equal to this one sentinel string is shown as "--"
					// instead.
					if(str.equalsIgnoreCase("92233720368547758.07亿")){
						str = "--";
					}
				}catch(Exception e){
					Logger.getInstance().saveThrowableLog(getClass().getName(), e);
					// If formatting throws, the raw string is shown unformatted.
					str = (String)o;
				}
			} catch (Throwable e) {
				Logger.getInstance().tryCatchLog(TAG, e);
				str = null;
			}
		}else{
			str = "--";
		}
		return str;
	}
	/**
	 * Same as paraStringToFloat but appends "%" to the formatted number, so if formatWithUnit
	 * yields "35.20" the cell shows "35.20%"; the sentinel still maps to "--" without a percent
	 * sign.
	 */
	private String paraStringToFloatRate(Object o){

		String str = null;
		if (o != null){
			try {
				try{
					str = (String)o;
					float f = NumberUtils2.parseFloat(str, 0);

					str =  NumberFormatter.formatWithUnit(f, length);
					if(str.equalsIgnoreCase("92233720368547758.07亿")){
						str = "--";
					}else{
						str += "%";
					}
				}catch(Exception e){
					Logger.getInstance().saveThrowableLog(getClass().getName(), e);
					if (o != null)
						str = (String)o;
					else
						str = "--";
				}
			} catch (Throwable e) {
				Logger.getInstance().tryCatchLog(TAG, e);
				str = null;
			}
		}else{
			str = "--";
		}
		return str;
	}

	/**
	 * 视图附加到窗口时回调此方法，开始请求当前个股的数据
	 */
	private void startRequestData(){
		// Runs on every attach; the cache check below stops a re-attach for the same code from
		// sending another request.
		try {
			// HK stocks get only the company panel; the share capital and shareholder panels are
			// hidden.
			if (SecTypeChecks.isHKStock(type)){
				if(moduleview_stockholder!=null)moduleview_stockholder.setVisibility(View.GONE);
				if(moduleview_stockcost!=null)moduleview_stockcost.setVisibility(View.GONE);
			}else{
				if(moduleview_stockholder!=null)moduleview_stockholder.setVisibility(View.VISIBLE);
				if(moduleview_stockcost!=null)moduleview_stockcost.setVisibility(View.VISIBLE);
			}
			if (SecTypeChecks.isHKStock(type)){
				/* 如果当前对象和缓存对象的W代码一致那么直接读取 */
				if  (wind.android.f9.util.StockFinanceData.cacheObjectA != null && wind.android.f9.util.StockFinanceData.stringSlotsB[0] != null
						&&  windCode.equals(wind.android.f9.util.StockFinanceData.stringSlotsB[0])){
					if (windCode.equals(wind.android.f9.util.StockFinanceData.stringSlotsB[0]))
						parseCompanyProfile(wind.android.f9.util.StockFinanceData.cacheObjectA);
					// No request is sent, since the cached reply for this code has just been
					// shown.
					return;
				}
				requestHKData();
			}else{
				// The AB cache pairs stringSlotsA with cacheObjectB, and HK pairs stringSlotsB
				// with cacheObjectA. These pairs must match the writes in parseCompanyProfile, or a cached
				// result is replayed for the wrong market.
				if (wind.android.f9.util.StockFinanceData.cacheObjectB != null && wind.android.f9.util.StockFinanceData.stringSlotsA[0] != null
						&& windCode.equals(wind.android.f9.util.StockFinanceData.stringSlotsA[0]))  {
					if (windCode.equals(wind.android.f9.util.StockFinanceData.stringSlotsA[0]))
						parseCompanyProfile(wind.android.f9.util.StockFinanceData.cacheObjectB);
					return;
				}

				requestABData();
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(TAG, e);
		}
	}

	@Override
	public void OnSkyCallback(SkyResult result) {
		try {
			// requestOne replies are posted to AsyncRunner with invoke type 0, which handleMessage
			// passes to parseCompanyProfile, so parsing happens there rather than directly in this
			// callback.
			if (result != null && result.requestId == requestOne){
				ArrayList<?> temp = result.data;
				if(temp != null && temp.size() > 0){
					Object object = result.data.get(0);
					if(object != null){
						ArrayList<Object> reusaltDate = (ArrayList<Object>)object;
						AsyncRunner.of(StockInfoView.this).execute(new TCPInvokeType(0, reusaltDate));
					}
				}
			}else if (result != null && result.requestId == requestTwo){
				ArrayList<?> temp = result.data;
				if(temp != null && temp.size() > 0){
					Object object = result.data.get(0);
					if(object != null){
						ArrayList<Object> tempArray = (ArrayList<Object>)object;
						// Type 1 is posted the same way, but handleMessage acts only on type 0.
						AsyncRunner.of(StockInfoView.this).execute(new TCPInvokeType(1, tempArray));
					}
				}
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(TAG, e);
		}
	}
	/**
	 * Errors are ignored, so a failed request leaves the placeholder rows on screen.
	 */
	@Override
	public void OnSkyError(int error_no,int parse_id) {

	}


	/**
	 * 清空缓存数据
	 */
	public void clearCacheData(){
		try {
			hk_info_simple = null;
			ab_info_simple = null;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(TAG, e);
		}
	}
	/**
	 * 处理返回的null数据
	 */
	public String dealNullData(Object object) {
		try {
			// null becomes "--"; any other object is shown as its toString, an empty string
			// included.
			if (object == null)return "--";
			return object.toString();
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(TAG, e);
		}
		return null;
	}


	/**
	 * 将缓存的列表清空
	 */
	public void dispose(){
		// Empties the report lists held statically in StockFinanceData, which affects every reader
		// of those lists, not just this view.
		try {
			if  (wind.android.f9.util.StockFinanceData.reportItems != null ) {
				wind.android.f9.util.StockFinanceData.reportItems.clear();
			}
			if  (wind.android.f9.util.StockFinanceData.reportItemsAlt != null){
				wind.android.f9.util.StockFinanceData.reportItemsAlt.clear();
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(TAG, e);
		}
	}
	/**
	 * 获取代码
	 */
	public String getWindCode() {
		try {
			return windCode;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(TAG, e);
		}
		return null;
	}
	@Override
	public void handleMessage(Message msg) {
		try {
			// Message 100 carries replies from both requestProfit requests: a SkyNewsResponse
			// holding the subject text, or a list holding the forecast figures.
			if(msg.what==100)//题材、预测
			{
				if (!(msg.obj instanceof SkyResult)) return;
				SkyResult result=(SkyResult) msg.obj;
				if(result==null||result.data==null||result.data.size()==0||result.data.get(0)==null) return;
				if(result.data.get(0) instanceof SkyNewsResponse){
					SkyNewsResponse model = (SkyNewsResponse)result.data.get(0);
					// The subject bytes are decoded with the platform default charset.
					String data = new String(model.getA_bytes());
					subjectView.setSubject(data);
					// If the subject view ended up visible, the profit view is shown too, even
					// when the forecast figures were empty.
					if(subjectView.getVisibility()==View.VISIBLE)
					{
						profitView.setVisibility(View.VISIBLE);
					}
					return;
				}
				ArrayList<Object> dataArray=(ArrayList<Object>) result.data.get(0);
				// Any list but one of exactly seven elements is ignored; elements 0 and 1 are not
				// read.
				if(dataArray.size()!=7) return;
				int test=0;
				// Null elements count as 0.
				int ins_num_05=dataArray.get(2)==null?0:NumberUtils2.parseInt((String)dataArray.get(2), test);
				int up_count_05=dataArray.get(3)==null?0:NumberUtils2.parseInt((String)dataArray.get(3), test);
				int down_count_05=dataArray.get(4)==null?0:NumberUtils2.parseInt((String)dataArray.get(4), test);
				float rating_avg_05=dataArray.get(5)==null?0:NumberUtils2.parseFloat((String)dataArray.get(5), test);
				float rating_avg_180=dataArray.get(6)==null?0:NumberUtils2.parseFloat((String)dataArray.get(6), test);
				profitView.setProfitParams(rating_avg_05, rating_avg_180, ins_num_05, down_count_05, up_count_05);
				// The strip is hidden only when both ratings are 0, each count is 0 or
				// Integer.MAX_VALUE, and the subject view is hidden; counts 0, 0 and
				// Integer.MAX_VALUE with ratings 0 and 0 hide it, while any count of 3 shows it.
				if(rating_avg_05==0&&rating_avg_180==0&&(ins_num_05==0||ins_num_05==Integer.MAX_VALUE)
						&&(up_count_05==0||up_count_05==Integer.MAX_VALUE)&&(down_count_05==0||down_count_05==Integer.MAX_VALUE)&&subjectView.getVisibility()==View.GONE)
				{
					profitView.setVisibility(View.GONE);
				}else
				{
					profitView.setVisibility(View.VISIBLE);
				}

				return;
			}
			try
			{
				// Any other message must carry a TCPInvokeType; a different object throws
				// ClassCastException, which is logged here.
				TCPInvokeType bundleData=(TCPInvokeType) msg.obj;
				int resultType=bundleData.getInvokeType();
				Object resultObject=bundleData.getObject();
				if(resultType==0)
				{
					parseCompanyProfile(resultObject);
				}
			}catch (Exception e)
			{
				e.printStackTrace();
				Logger.getInstance().saveThrowableLog(getClass().getName(), e);
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(TAG, e);
		}
	}


	@Override
	public void onAttachedToWindow() {
		try {
			super.onAttachedToWindow();
			// Requests start only if a code is already set, so requestData or setWindCode must
			// come before attach; setting the code later loads nothing until the next attach.
			if (!TextUtils.isEmpty(windCode))
				startRequestData();
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(TAG, e);
		}
	}
	/**
	 * 请求AB股数据
	 */
	public void requestABData(){
		// Resets the three panels to placeholders, then sends one WSS query for twelve fields
		// whose order must match the indices read in parseCompanyProfile.
		try {
			/* 首先重新显示默认数据 */
			moduleview_company.setData(default_ABString[0]);
			moduleview_stockcost.setData(default_ABString[1]);
			moduleview_stockholder.setData(default_ABString[2]);

			moduleview_company.invalidate();
			moduleview_stockcost.invalidate();
			moduleview_stockholder.invalidate();
			String temp = "WSS('"+ windCode +"','s_info_compname,s_info_industry,s_info_office,s_info_Briefing,s_share_total,s_share_liqa,s_share_liqa_pct,s_holder_num,s_holder_avgnum,s_holder_name,s_holder_pct,s_holder_pctbyinst','industryType=[2]','industryStandard=[4]','order=1','shareType=1','rptDate=now()')";
			// English mode appends a language flag; the HK query has no such flag.
			if (AppLanguageUtils.isEnglish()){
				temp = temp+" lan=en";

			}
			SkyLogInfo info = new SkyLogInfo();
			info.description = "请求AB股公司资料、股本股东数据";
			// Storing the id lets OnSkyCallback route the reply; a newer call replaces it.
			requestOne =  SkyFund.request(temp,"",false,info,this);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(TAG, e);
		}
	}

	/**
	 * 请求当前的数据
	 */
	public void requestData(String windCode){
		try {
			// Sets the type and code only; nothing is sent until the view is attached.
			this.type= FundCodeUtil.getSecurityType(windCode,null);
			this.windCode = windCode;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(TAG, e);
		}
	}
	/**
	 * 请求港股数据
	 */
	public void requestHKData(){
		try {
			/* 港股字段 */
			String temp = "WSS('"+ windCode +"','hks_info_compname,hks_info_industry_gics,hks_info_chairman,hks_info_website,hks_holder_name,hks_holder_pct,hks_info_phone,s_info_office,s_info_Briefing','industryType=[4]','order=1')";
			SkyLogInfo info = new SkyLogInfo();
			info.description = "请求港股数据公司资料";
			requestOne = SkyFund.request(temp,"",false,info,this);
			// Here the placeholders are shown after the request is sent, unlike in requestABData.
			moduleview_company.setData(default_HKString);
			moduleview_company.invalidate();

		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(TAG, e);
		}
	}
	/**
	 * 请求盈利预测与题材
	 * @param code
	 */
	public void requestProfit(String code)
	{
		try {
			// Outside the institution edition both strips are simply hidden.
			if (FeatureGate.isInstitutionEdition())
			{
				/* 显示题材或预测 */
				/* 先隐藏题材 */
				subjectView.setVisibility(View.GONE);
				int securityType1=FundCodeUtil.getSecurityType(code, null);
				// Only A shares and security type 39 get the forecast and subject requests.
				if(SecTypeChecks.isAShareStock(securityType1) || 39 == securityType1)
				{
					// Old figures are cleared and the strip hidden until a reply decides
					// visibility in handleMessage.
					profitView.setProfitParams(0,0,0,0,0);
					profitView.setVisibility(View.GONE);
					SkyLogInfo info = new SkyLogInfo();
					info.description = "机构版显示盈利预测与题材";
					// Five functions, each with a 180 window ending today and using the current
					// year and date; the reply is posted as message 100.
					SkyFund.request("Matrix2 functions=s_west_instnum(windcode,"+ DateUtils3.getInstance().format("yyyy")+","+DateUtils3.getInstance().format("yyyyMMdd")+",180);" +
							"s_west_netprofit_upgrade(windcode,"+ DateUtils3.getInstance().format("yyyy")+","+DateUtils3.getInstance().format("yyyyMMdd")+",180);" +
							"s_west_netprofit_downgrade(windcode,+"+ DateUtils3.getInstance().format("yyyy")+","+DateUtils3.getInstance().format("yyyyMMdd")+",180);" +
							"s_wrating_avg(windcode,"+ DateUtils3.getInstance().format("yyyyMMdd")+",180);" +
							"s_wrating_avg(windcode,"+ DateUtils3.getInstance().format("yyyyMMdd")+",180) " +
							"windcode="+code,
							"",false,info,new ISkyDataListenerEx() {

								@Override
								public void OnSkyError(int errorCode, int serialNum) {

								}

								@Override
								public void OnSkyCallback(SkyResult skyResult) {
									try {
										AsyncRunner.of(StockInfoView.this).sendMessage(100, skyResult);
									} catch (Throwable e) {
										Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockInfoView$1", e);
									}
								}
							});
					// Asks for one item of today's subject list; its reply is also posted as
					// message 100.
					SkyNewsListRequestModel model = new SkyNewsListRequestModel();
					model.windcode=code;
					model.pageno="1";
					model.pagesize="1";
					model.begindate= DateUtils3.getInstance().getCurrentDate();
					model.enddate=DateUtils3.getInstance().getCurrentDate();
					info = new SkyLogInfo();
					info.description = "单券请求题材列表";
					SkySubject.requestNewsList(model, new ISkyDataListenerEx() {

						@Override
						public void OnSkyError(int errorCode, int serialNum) {

						}

						@Override
						public void OnSkyCallback(SkyResult result) {
							try {
								AsyncRunner.of(StockInfoView.this).sendMessage(100, result);
							} catch (Throwable e) {
								Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockInfoView$2", e);
							}
						}
					},info);

				} else {
					profitView.setVisibility(View.GONE);
				}
				// The click listener is set for every security type, even when the strip stays
				// hidden, and opens ForecastDetailActivity with the code passed to this call
				// rather than windCode.
				profitView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							FinanceBundleData bundle = new FinanceBundleData();
							bundle.setWindCode(code);
							bundle.setStockName(StockFinanceData.unitText);
							Intent it = new Intent(context, ForecastDetailActivity.class);
							it.putExtra("windcode", code);
							it.putExtra("obj", bundle);
							context.startActivity(it);
						} catch (Throwable e) {
							Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockInfoView$3", e);
						}
					}
				});
			}
			else
			{
				subjectView.setVisibility(View.GONE);
				profitView.setVisibility(View.GONE);
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(TAG, e);
		}
	}
	/**
	 * 设置当前的代码
	 */
	public void setWindCode(String windCode) {
		// Changes only the code; type keeps the value from the last requestData.
		try {
			this.windCode = windCode;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(TAG, e);
		}
	}
	@Override
	public void touchEvent(View v, MotionEvent event) {
		try {
			// Only the stockholder panel registered this listener in initView.
			if (v == moduleview_stockholder){
				if (bundleData == null){
					bundleData = new FinanceBundleData();
				}
				bundleData.setWindCode(windCode);
				bundleData.setStockName(StockFinanceData.unitText);
				Intent it = new Intent(context,F9SeriesActivityV2.class);
				// The tab name follows the app language, and tab 0 is requested.
				it.putExtra("tabName", AppLanguageUtils.isEnglish() ? "Details of Top 10 Shareholders":"十大股东明细");
				it.putExtra("tabIndex", 0);
				it.putExtra("windcode", windCode);
				it.putExtra("info", bundleData);
				context.startActivity(it);
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog(TAG, e);
		}
	}
}
