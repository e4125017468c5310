/*
 * Fetches several numeric time series from the "WFT.EDB" service through SkyFund and hands them to
 * a TrendView in two groups: six short-term series and five long-term series. setView should be
 * called first, then requestShortTermData or requestLongTermData. Each request method fills its
 * group's slot list with nulls and stores the request id of every query it sends. OnSkyCallback
 * uses those ids to turn each reply into a series and place it in its slot. Once every slot of a
 * group holds a series, the group is trimmed to its latest points, aligned on one shared label
 * axis, and passed to the view.
 */
package wind.android.f9.presenters;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import ct.MessageParser;
import ct.SkyQuery;

import skydata.SkyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import wind.android.f9.util.EdbCodeMap;
import wind.android.f9.view.base.FinancingTrendData;

/**
 * Every query passes this presenter as its listener, so all replies and errors for both groups
 * arrive at OnSkyCallback and OnSkyError on this one object.
 */
public class SupplyTrendPresenter implements ISkyDataListenerEx {

	/**
	 * onDataUnavailable is called for any service error or any reply with fewer than two results.
	 * The two loaded methods receive the aligned lists, which can be null if alignment threw.
	 */
	public  interface TrendView {
		public void onDataUnavailable();
		public void onShortTermDataLoaded(List<FinancingTrendData> shortTermData);
		public void onLongTermDataLoaded(List<FinancingTrendData> longTermData);
	}
	
	public TrendView view;
	
	/**
	 * Only primaryColor is applied; OnSkyCallback gives it to every series it builds.
	 */
	public final int primaryColor = 0xffe0525d;
	public final int secondaryColor = 0xff00ff00;
	public final int tertiaryColor = 0xfffe7e1b;
	
	/**
	 * Set by requestShortTermData. OnSkyCallback routes a reply whose requestId matches one of
	 * these three fields into short-term slots 3, 4 and 5.
	 */
	public int fourthSeriesRequestId;//重点省份下载
	public int fifthSeriesRequestId;//重点省份下载
	public int sixthSeriesRequestId;//重点省份下载
	
	/**
	 * These route replies into short-term slots 0, 1 and 2.
	 */
	public int firstSeriesRequestId;//重点省份下载
	public int secondSeriesRequestId;//重点省份下载
	public int thirdSeriesRequestId;//重点省份下载
	
	/**
	 * Set by requestLongTermData. Replies with these ids go to long-term slots 0 to 4, in field
	 * order.
	 */
	public int firstStockRequestId;//港口存量下载
	public int secondStockRequestId;//港口存量下载
	public int thirdStockRequestId;//港口存量下载
	public int fourthStockRequestId;//港口存量下载
	public int fifthStockRequestId;//港口存量下载
	
	/**
	 * Slot lists indexed by series position. A null entry means that reply has not arrived yet.
	 * Their sizes, six and five, are set only by the request methods.
	 */
	public List<FinancingTrendData> shortTermTrendData;
	public List<FinancingTrendData> longTermTrendData;
	
	/**
	 * Both lists start empty. A reply that arrives before a request method has added the null
	 * placeholders makes set() throw, and the exception is caught and logged in OnSkyCallback.
	 */
	public SupplyTrendPresenter(){
		shortTermTrendData = new ArrayList<FinancingTrendData>();
		longTermTrendData = new ArrayList<FinancingTrendData>();				
	}

	public void setView(TrendView view) {
		try {
			this.view = view;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f9.presenters.GoodsSupplyAnalysisPresenterNi", e);
		}
	}
	
	/**
	 * 使多组数据以rowList line对齐
	 * @param trendList
	 * @return 对齐后的数据，trendList为空时返回null
	 */
	private List<FinancingTrendData> alignTrendData(List<FinancingTrendData> trendList){
		
		// Builds the sorted union of all series' labels, then rebuilds each series' values against
		// that union. Example: series A labels [a,b] and series B labels [b,c] both end with
		// labels [a,b,c]; A's data becomes [A(a),A(b),null] and B's becomes [null,B(b),B(c)].
		try {
			if(trendList == null || trendList.size() == 0)
				return null;
			ArrayList<FinancingTrendData> result = new ArrayList<FinancingTrendData>();
			//是否需要按照rowList升序或者降序重新排列？
			List<String> baseLablesList = trendList.get(0).getRowList();
			List<String> lablesList;
			
			List<String> commonLablesList = new ArrayList<String>();
			List<String> temp = new ArrayList<String>();

			// The union starts as a copy of the first series' labels. Sorting happens only inside
			// the loop, so a single series keeps its own order.
			commonLablesList.addAll(baseLablesList);
			
			for(int i = 1; i < trendList.size(); i++){
				lablesList = trendList.get(i).getRowList();
				temp.clear();
				temp.addAll(lablesList);
				
				// Removing this series' labels before adding them back keeps labels shared with
				// earlier series from being listed twice. Example: [a,c] merged with [b,c] gives
				// [a] and then [a,b,c] after the sort. The sort is plain String order.
				commonLablesList.removeAll(temp);
				commonLablesList.addAll(temp);
				//排列，不然比如”2013/1/3“这样的时间排列可能会乱
				Collections.sort(commonLablesList);
				
			}
			
			FinancingTrendData trend;
			List<Double> dataList ;
			for(int i = 0; i < trendList.size(); i++){
				trend = trendList.get(i);
				lablesList = trend.getRowList();
				dataList = trend.getDataList();
				int j = 0, k = 0;
				// j walks the merged labels and k is the position of that label in this series.
				// Wherever the merged label is absent from this series, a null is placed at j, so
				// values stay at the same index as their label, whatever order the series uses.
				List<Double> alignedData = new ArrayList<Double>();
				for(; j < commonLablesList.size(); j++){
					//在本组缺少的标签位置补null
					k = lablesList.indexOf(commonLablesList.get(j));
					// indexOf takes the first matching position. A label missing from the series
					// gives null here, which is distinct from the NaN stored for an unparsable
					// value.
					alignedData.add(k >= 0 ? dataList.get(k) : null);
				}
				dataList = alignedData;
				// Pads any merged position not yet filled with null. Example: a series with labels
				// [a,c] and data [1,3], against the merged list [a,b,c], becomes [1,null,3].
				for(; j < commonLablesList.size(); j++){
					dataList.add(null);
				}
				trend.setDataList(dataList);
				// Every series is given the same list instance, so changing the labels of one
				// series changes them for all.
				trend.setRowList(commonLablesList);
				// The input objects are modified in place, so the caller's slot entries also end
				// up holding the aligned data.
				result.add(trend);
			}
			return result;
	
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f9.presenters.GoodsSupplyAnalysisPresenterNi", e);
			return null;
		}
	}

	@Override
	public void OnSkyCallback(SkyResult result) {
		try {
			
			// The payload is read from index 1 of the results, so at least two entries are needed.
			if (result == null || result.results == null || result.results.size() < 2) {
				if (view != null)
					view.onDataUnavailable();
				return;
			}
			
			MessageParser messageParser = (MessageParser) result.results.get(1);
			
			List<String> labels = new ArrayList<String>();
			List<Double> dataItems = new ArrayList<Double>();
			
			// Each table row holds the label in column 0 and the value text in column 1.
			for(int k = 0; k < messageParser.table.length; k++){
				labels.add(messageParser.table[k][0]);
				try {
					dataItems.add(Double.parseDouble(messageParser.table[k][1]));
				} catch (Exception e) {
					// An unparsable value becomes NaN rather than being skipped, so labels and
					// values stay the same length and in step.
					dataItems.add(Double.NaN);
					e.printStackTrace();
				}
			}
			
			FinancingTrendData data = new FinancingTrendData("", primaryColor);
			data.setRowList(labels);
			data.setDataList(dataItems);
			
			// The chain is checked in order and the first matching id wins, so short-term ids are
			// tested before stock ids. A reply that matches no id is dropped.
			if(result.requestId == firstSeriesRequestId) {
				data.setType(0);
				// set() needs the placeholder slots added by requestShortTermData, and it replaces
				// any earlier series in that slot.
				shortTermTrendData.set(0, data);
				publishShortTermData();
			}else if(result.requestId == secondSeriesRequestId) {
				data.setType(0);
				shortTermTrendData.set(1, data);
				publishShortTermData();
			}else if(result.requestId == thirdSeriesRequestId) {
				data.setType(0);
				shortTermTrendData.set(2, data);
				publishShortTermData();
			}else if(result.requestId == fourthSeriesRequestId) {
				data.setType(0);
				shortTermTrendData.set(3, data);
				publishShortTermData();
			}else if(result.requestId == fifthSeriesRequestId) {
				data.setType(0);
				shortTermTrendData.set(4, data);
				publishShortTermData();
			}else if(result.requestId == sixthSeriesRequestId) {
				data.setType(0);
				shortTermTrendData.set(5, data);
				publishShortTermData();
			}else if(result.requestId == firstStockRequestId) {//统计数据
				data.setType(0);
				longTermTrendData.set(0, data);
				publishLongTermData();
			}else if(result.requestId == secondStockRequestId) {//统计数据
				data.setType(0);
				longTermTrendData.set(1, data);
				publishLongTermData();
			}else if(result.requestId == thirdStockRequestId) {//统计数据
				data.setType(0);
				longTermTrendData.set(2, data);
				publishLongTermData();
			}else if(result.requestId == fourthStockRequestId) {//统计数据
				data.setType(0);
				longTermTrendData.set(3, data);
				publishLongTermData();
			}else if(result.requestId == fifthStockRequestId) {//统计数据
				data.setType(0);
				longTermTrendData.set(4, data);
				publishLongTermData();
			}

		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f9.presenters.GoodsSupplyAnalysisPresenterNi", e);
		}
	}

	@Override
	public void OnSkyError(int errorCode, int requestId) {
		try {
			// This fires for any failed request, whatever its id. The failed slot stays null, so
			// that group is not published until the request is made again.
			if (view != null)
				view.onDataUnavailable();
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f9.presenters.GoodsSupplyAnalysisPresenterNi", e);
		}
	}
	
	/**
	 * Runs after every short-term reply but only reaches the view when all six slots are filled.
	 * Each reply after that publishes the group again.
	 */
	private void publishShortTermData(){
		try {
			// Returns unless six slots exist, meaning requestShortTermData has run.
			if(shortTermTrendData == null || shortTermTrendData.size() <= 5)
				return;
			
			// Replies arrive in any order, so earlier callbacks return here without notifying the
			// view.
			if(shortTermTrendData.get(0) == null || shortTermTrendData.get(1) == null || shortTermTrendData.get(2) == null
					|| shortTermTrendData.get(3) == null || shortTermTrendData.get(4) == null || shortTermTrendData.get(5) == null)
				return;
			
			
			if(view != null){
				List<FinancingTrendData> temp = new ArrayList<FinancingTrendData>();
				FinancingTrendData trend ;
				List<String> rowLabels ;
				List<Double> data ;
				for(int i = 0; i < shortTermTrendData.size(); i++){
					trend = shortTermTrendData.get(i);
					data = trend.getDataList();
					rowLabels = trend.getRowList();
					// Keeps only the latest 60 points. Example: 75 labels gives subList(15, 75),
					// which holds indices 15 to 74.
					if(rowLabels != null && rowLabels.size() > 60){
						// The subList views are stored back into the same trend object, so the
						// slot itself now holds the trimmed series.
						trend.setDataList(data.subList(rowLabels.size() - 60, rowLabels.size()));
						trend.setRowList(rowLabels.subList(rowLabels.size() - 60, rowLabels.size()));
					}
					temp.add(trend);
				}
				// alignTrendData returns null on an exception, and that null is passed to the
				// view.
				List<FinancingTrendData> trendList =  alignTrendData(temp);
				
				view.onShortTermDataLoaded(trendList);
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f9.presenters.GoodsSupplyAnalysisPresenterNi", e);
		}
	}
	
/**
 * Same flow as publishShortTermData, but over five slots and keeping the latest 260 points.
 * Example: 300 labels gives subList(40, 300).
 */
private void publishLongTermData(){
	try {
		// Returns unless requestLongTermData has added the five placeholder slots.
		if(longTermTrendData == null || longTermTrendData.size() <= 4)
			return;
		
		if(longTermTrendData.get(0) == null || longTermTrendData.get(1) == null || longTermTrendData.get(2) == null
				|| longTermTrendData.get(3) == null || longTermTrendData.get(4) == null)
			return;
		
		
		if(view != null){
			List<FinancingTrendData> temp = new ArrayList<FinancingTrendData>();
			FinancingTrendData trend ;
			List<String> rowLabels ;
			List<Double> data ;
			for(int i = 0; i < longTermTrendData.size(); i++){
				trend = longTermTrendData.get(i);
				data = trend.getDataList();
				rowLabels = trend.getRowList();
				if(rowLabels != null && rowLabels.size() > 260){
					trend.setDataList(data.subList(rowLabels.size() - 260, rowLabels.size()));
					trend.setRowList(rowLabels.subList(rowLabels.size() - 260, rowLabels.size()));
				}
				temp.add(trend);
			}
			List<FinancingTrendData> trendList =  alignTrendData(temp);
			
			view.onLongTermDataLoaded(trendList);
		}
	} catch (Throwable e) {
		Logger.getInstance().tryCatchLog("wind.android.f9.presenters.GoodsSupplyAnalysisPresenterNi", e);
	}
}

	/**
	 * 
	 * @param type =0表示是红土镍矿企业，=1表示在不镍铁企业
	 */
	public void requestShortTermData(int type){
		try {
			// Resets all six slots to null before sending, so the group is published only after
			// fresh replies arrive.
			shortTermTrendData.clear();

			for(int i = 0; i < 6; i++){
				shortTermTrendData.add(null);
			}

			// type 0 and type 1 send six queries each, with different EdbCodeMap keys. Any other
			// value sends nothing, leaving six null slots, so the short-term group is never
			// published.
			if(type == 0){
				SkyQuery skyQuery = new SkyQuery();
				// The service code is looked up by key in EdbCodeMap, with an empty remark and
				// flag 0, the same as every other query here.
				skyQuery.code = EdbCodeMap.getCode("NI005");

				skyQuery.remark = "";
				skyQuery.flag = 0;
				SkyLogInfo logInfo = new SkyLogInfo();
				logInfo.logMessage = "根据权限获取红土镍矿表观消费量全国数据";
				// requestData returns the id that later comes back as result.requestId. Storing it
				// in firstSeriesRequestId is what routes this reply into slot 0. The login name
				// and user id come from SkyProcessor's current user info.
				firstSeriesRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName,
						SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, logInfo, this,
						skyQuery);
				
				SkyQuery skyQuery2 = new SkyQuery();
				skyQuery2.code = EdbCodeMap.getCode("NI006");

				skyQuery2.remark = "";
				skyQuery2.flag = 0;
				SkyLogInfo logInfo2 = new SkyLogInfo();
				logInfo2.logMessage = "根据权限获取红土镍矿表观消费量山东数据";
				secondSeriesRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName,
						SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, logInfo2, this,
						skyQuery2);
				
				SkyQuery skyQuery3 = new SkyQuery();
				skyQuery3.code = EdbCodeMap.getCode("NI007");

				skyQuery3.remark = "";
				skyQuery3.flag = 0;
				SkyLogInfo logInfo3 = new SkyLogInfo();
				logInfo3.logMessage = "根据权限获取红土镍矿表观消费量内蒙数据";
				thirdSeriesRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName,
						SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, logInfo3, this,
						skyQuery3);
				
				SkyQuery skyQuery4 = new SkyQuery();
				skyQuery4.code = EdbCodeMap.getCode("NI008");

				skyQuery4.remark = "";
				skyQuery4.flag = 0;
				SkyLogInfo logInfo4 = new SkyLogInfo();
				logInfo4.logMessage = "根据权限获取红土镍矿表观消费量江苏数据";
				fourthSeriesRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName,
						SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, logInfo4, this,
						skyQuery4);
				
				SkyQuery skyQuery5 = new SkyQuery();
				skyQuery5.code = EdbCodeMap.getCode("NI009");

				skyQuery5.remark = "";
				skyQuery5.flag = 0;
				SkyLogInfo logInfo5 = new SkyLogInfo();
				logInfo5.logMessage = "根据权限获取红土镍矿表观消费量辽宁数据";
				fifthSeriesRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName,
						SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, logInfo5, this,
						skyQuery5);
				
				SkyQuery skyQuery6 = new SkyQuery();
				skyQuery6.code = EdbCodeMap.getCode("NI010");

				skyQuery6.remark = "";
				skyQuery6.flag = 0;
				SkyLogInfo logInfo6 = new SkyLogInfo();
				logInfo6.logMessage = "根据权限获取红土镍矿表观消费量南方数据";
				sixthSeriesRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName,
						SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, logInfo6, this,
						skyQuery6);
			}
			else if(type == 1){
				// Same six-query pattern as type 0. The id fields are overwritten in the same
				// order, so slot positions match.
				SkyQuery skyQuery = new SkyQuery();
				skyQuery.code = EdbCodeMap.getCode("NI016");

				skyQuery.remark = "";
				skyQuery.flag = 0;
				SkyLogInfo logInfo = new SkyLogInfo();
				logInfo.logMessage = "根据权限获取全国镍铁产量数据";
				firstSeriesRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName,
						SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, logInfo, this,
						skyQuery);
				
				SkyQuery skyQuery2 = new SkyQuery();
				skyQuery2.code = EdbCodeMap.getCode("NI017");

				skyQuery2.remark = "";
				skyQuery2.flag = 0;
				SkyLogInfo logInfo2 = new SkyLogInfo();
				logInfo2.logMessage = "根据权限获取辽宁镍铁产量数据";
				secondSeriesRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName,
						SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, logInfo2, this,
						skyQuery2);
				
				SkyQuery skyQuery3 = new SkyQuery();
				skyQuery3.code = EdbCodeMap.getCode("NI018");

				skyQuery3.remark = "";
				skyQuery3.flag = 0;
				SkyLogInfo logInfo3 = new SkyLogInfo();
				logInfo3.logMessage = "根据权限获取江苏镍铁产量数据";
				thirdSeriesRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName,
						SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, logInfo3, this,
						skyQuery3);
				
				SkyQuery skyQuery4 = new SkyQuery();
				skyQuery4.code = EdbCodeMap.getCode("NI019");

				skyQuery4.remark = "";
				skyQuery4.flag = 0;
				SkyLogInfo logInfo4 = new SkyLogInfo();
				logInfo4.logMessage = "根据权限获取内蒙镍铁产量数据";
				fourthSeriesRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName,
						SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, logInfo4, this,
						skyQuery4);
				
				SkyQuery skyQuery5 = new SkyQuery();
				skyQuery5.code = EdbCodeMap.getCode("NI020");

				skyQuery5.remark = "";
				skyQuery5.flag = 0;
				SkyLogInfo logInfo5 = new SkyLogInfo();
				logInfo5.logMessage = "根据权限获取山东镍铁产量数据";
				fifthSeriesRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName,
						SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, logInfo5, this,
						skyQuery5);
				
				SkyQuery skyQuery6 = new SkyQuery();
				skyQuery6.code = EdbCodeMap.getCode("NI021");

				skyQuery6.remark = "";
				skyQuery6.flag = 0;
				SkyLogInfo logInfo6 = new SkyLogInfo();
				logInfo6.logMessage = "根据权限获取南方镍铁产量数据";
				sixthSeriesRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName,
						SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, logInfo6, this,
						skyQuery6);
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f9.presenters.GoodsSupplyAnalysisPresenterNi", e);
		}
		
	}

	/**
	 * 
	 * @param type 仅当=0时请求港口镍矿库存数据
	 */
	public void requestLongTermData(int type){
		try {
			// Only type 0 resets the long-term slots and sends queries. Other values leave the
			// list and the stock ids unchanged.
			if(type == 0){
				longTermTrendData.clear();
				
				for(int i = 0; i < 5; i++){
					longTermTrendData.add(null);
				}
				
				// The five queries map, in order, to long-term slots 0 to 4 through the five stock
				// id fields.
				SkyQuery skyQuery = new SkyQuery();
				skyQuery.code = EdbCodeMap.getCode("NI011");

				skyQuery.remark = "";
				skyQuery.flag = 0;
				SkyLogInfo logInfo = new SkyLogInfo();
				logInfo.logMessage = "根据权限获取全国港口镍矿库存数据";
				firstStockRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName,
						SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, logInfo, this,
						skyQuery);
				
				
				SkyQuery skyQuery2 = new SkyQuery();
				skyQuery2.code = EdbCodeMap.getCode("NI012");

				skyQuery2.remark = "";
				skyQuery2.flag = 0;
				SkyLogInfo logInfo2 = new SkyLogInfo();
				logInfo2.logMessage = "根据权限获取连云港镍矿库存数据";
				secondStockRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName,
						SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, logInfo2, this,
						skyQuery2);
				
				
				SkyQuery skyQuery3 = new SkyQuery();
				skyQuery3.code = EdbCodeMap.getCode("NI013");

				skyQuery3.remark = "";
				skyQuery3.flag = 0;
				SkyLogInfo logInfo3 = new SkyLogInfo();
				logInfo3.logMessage = "根据权限获取岚山港镍矿库存数据";
				thirdStockRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName,
						SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, logInfo3, this,
						skyQuery3);
				
				
				SkyQuery skyQuery4 = new SkyQuery();
				skyQuery4.code = EdbCodeMap.getCode("NI014");

				skyQuery4.remark = "";
				skyQuery4.flag = 0;
				SkyLogInfo logInfo4 = new SkyLogInfo();
				logInfo4.logMessage = "根据权限获取营口港镍矿库存数据";
				fourthStockRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName,
						SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, logInfo4, this,
						skyQuery4);
				
				
				SkyQuery skyQuery5 = new SkyQuery();
				skyQuery5.code = EdbCodeMap.getCode("NI015");

				skyQuery5.remark = "";
				skyQuery5.flag = 0;
				SkyLogInfo logInfo5 = new SkyLogInfo();
				logInfo5.logMessage = "根据权限获取铁山港镍矿库存数据";
				fifthStockRequestId = SkyFund.requestData(SkyProcessor.getInstance().getUserInfo().loginName,
						SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, logInfo5, this,
						skyQuery5);
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f9.presenters.GoodsSupplyAnalysisPresenterNi", e);
		}
	}


}
