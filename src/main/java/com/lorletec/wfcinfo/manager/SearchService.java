/*
 * Runs remote searches through the Sky library and sends each result to one of two callbacks. It
 * is shared as a single lazily created instance. startSearch records paging, checks for a
 * session's auth data and sends the query with this object as listener, so replies come back
 * through OnSkyCallback or OnSkyError. localMode decides where a result goes: it goes to listener
 * when true and to resultCallback when false. searchProducts returns the locally stored
 * suggestions at once and sets localMode to true before starting the remote search, so that
 * search's later result reaches listener.
 */
package com.lorletec.wfcinfo.manager;

import android.content.Context;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.data.AuthData;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import app.config.ToastUtils2;

import com.lorletec.wfcinfo.utils.SuggestSharePreferenceUtil;

import skydata.SkyResult;

import java.util.ArrayList;

import finance.ActionIds;
import finance.FinanceDataHolder;

import search.SearchOptions;

public class SearchService implements ISkyDataListenerEx {
	/**
	 * Holds the most recent result passed to OnSkyCallback and is overwritten by each one.
	 */
	public SkyResult lastResult;
	public FinanceDataHolder searchClient;
	public static SearchService instance;
	public int maxRetries = 3; // 最大重试次数
	public ResultCallback resultCallback;
	/**
	 * Holds 0 and 20 until the first startSearch overwrites them with iStart and iCount.
	 */
	public int startIndex = 0;
	public int pageSize = 20;
	/**
	 * Holds the suggestion list from the last searchProducts call and is null before that call.
	 */
	public ArrayList<String> results = null;
	public interface ResultListener {
		void onResult(Object result);
	}
	public ResultListener listener;
	/**
	 * Routing switch read by OnSkyCallback; it stays true after searchProducts until
	 * setLocalMode(false) is called.
	 */
	public boolean localMode = false;

	/**
	 * Creates the instance on first call and returns it afterwards; ctx is not used. Returns null
	 * only if construction throws, after logging.
	 */
	public static SearchService getInstance(Context ctx) {

		try {
			if (instance == null) {
				instance = new SearchService();
			}
			return instance;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.SearchService", e);
			return null;
		}
	}
	// 设置最大重试次数
	public void setMaxRetries(int maxRetries) {
		try {
			this.maxRetries = maxRetries;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.SearchService", e);
		}

	}
	// 回调接口
	public interface ResultCallback {
		void onResult(Object result);
	}
	// 设置回调
	public void setResultCallback(ResultCallback callback) {
		
		try {
			this.resultCallback = callback;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.SearchService", e);
		}

	}
	//设置localmode
	public void setLocalMode(boolean mode){
		try {
			this.localMode = mode;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.SearchService", e);
		}

	}
	//设置listener
	public void setListener(ResultListener listener){
		try {
			this.listener = listener;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.SearchService", e);
		}

	}
	
	@Override
	public void OnSkyCallback(SkyResult varSkydata) {
		
		// The two checks exclude each other, so one result reaches at most one callback. After
		// searchProducts, localMode is true and only listener is called.
		try {
			
			//handle success
			this.lastResult = varSkydata;
			// A null result throws here; the exception is caught and logged, and no callback runs.
			Logger.getInstance().Write("onSkyCallback:::"+lastResult.data);
			if (listener!=null&&localMode){
				listener.onResult(lastResult);
			}
			if(resultCallback != null&&!localMode) {
				resultCallback.onResult(lastResult);
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.SearchService", e);
		}

	}
	
	@Override
	public void OnSkyError(int errorCode, int serial_no) {
		
		// Only shows a toast and writes a log line; neither listener nor resultCallback hears of
		// the failure.
		try {
			
			//handle failure
			ToastUtils2.show("OnSkyError callback:::"+errorCode, 0);
			Logger.getInstance().Write("sky remote response error.");
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.SearchService", e);
		}

	}
	
	/**
	 * Returns null when there is no session or when the lookup throws.
	 */
	public AuthData getAuthData() {
		
		try {
			if (SkyProcessor.getInstance().getSession() == null) {
				return null;
			}
			
			return SkyProcessor.getInstance().getSession().getAuthData();
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.SearchService", e);
		}
		
		return null;
	}
	
	/**
	 * Paging fields are set before the auth check, so they reflect the last request even when
	 * nothing is sent. Without auth data the method returns with no callback at all.
	 */
	public void startSearch(String query, int iStart, int iCount, String exData, SearchOptions searchOptions)
		throws NullPointerException {
		
		startIndex = iStart;
		pageSize = iCount;
		searchClient = new ActionIds();
		if (getAuthData() != null) { // 有客户端登录信息才执行
			// The log record carries the query text plus skip and top, which equal iStart and
			// iCount.
			SkyLogInfo rl = new SkyLogInfo("搜索：" + query);
			rl.skip = iStart;//skip
			rl.top = iCount;//top
			// Registers this object as listener, so the reply comes back through OnSkyCallback or
			// OnSkyError.
			SkySearch.search("209", 21, iStart, iCount, query, rl, this);
		}
	}
	
	
	
	// 搜索产品：searchOptions 为空时使用默认配置
	
	public ArrayList<String> searchProducts(String query, int iStart, int iCount, String exData, SearchOptions searchOptions) {
		try{
		results = new ArrayList<String>();
		Context ctx = null;
		results= SuggestSharePreferenceUtil.getInstance(ctx).findSuggestions(query);
		if (searchOptions == null) {
			searchOptions = new SearchOptions();
			searchOptions.setCount(3);
			searchOptions.setMode(SearchOptions.MODE_DEFAULT);
			searchOptions.setType(SearchOptions.TYPE_DEFAULT);
		}
		// Set before startSearch so the reply to this search is routed to listener.
		setLocalMode(true);
		if(exData==null){
			exData = "";
		}
		startSearch(query, iStart, iCount, exData, searchOptions);
		}catch(Throwable e){
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.SearchService", e);
			return null;
		}
		return results;
	}
	
}
