/*
 * Bridges a product search service to a WebView page: search stores the WebView, Activity and
 * JavaScript callback name on the manager and starts the query, and the listener built in the
 * constructor turns each SkyResult into a JSON array of upper-cased names and calls the page's
 * callback on the UI thread. The three fields are shared by every search, so a result goes to
 * whichever page and callback made the latest call.
 */
package com.lorletec.wfcinfo.manager;

import android.app.Activity;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.selmetix.log.log1.Logger;

import skydata.SkyResult;

import java.util.ArrayList;

public class SearchManager {
    
    /**
     * Built at class load, so the service and its listener are set up once for the process.
     */
    public static SearchManager instance = new SearchManager();
    
    public WebView webView;
    public Activity activity;
    /**
     * Name of a page-level JavaScript function, pasted unescaped into a javascript: URL.
     */
    public String callbackName;
    
    public void search(String key, int offset, int count, String callbackName, WebView webView, Activity activity) {
        try {
            this.webView = webView;
            this.activity = activity;
            // Stored before the query starts because the listener reads them back when the result
            // arrives.
            this.callbackName = callbackName;
            
            search.SearchOptions options = new search.SearchOptions();
            options.setSearchType(3);
            options.setTypeFilter(search.SearchOptions.DEFAULT_TYPES);
            options.setMarketFilter(search.SearchOptions.DEFAULT_MARKETS);
            client.searchProducts(key, offset, count, "", options);
        } catch (Throwable tr) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.SearchManager", tr);
        }
    }
    
    /**
     * These static accessors let the anonymous listener read fields through SearchManager.this; a
     * null manager throws inside, and the catch returns null.
     */
    public static WebView getWebView(SearchManager manager) {
        try {
            return manager.webView;
        } catch (Throwable tr) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.SearchManager", tr);
            return null;
        }
    }
    
    public static String getCallbackName(SearchManager manager) {
        try {
            return manager.callbackName;
        } catch (Throwable tr) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.SearchManager", tr);
            return null;
        }
    }
    
    public static Activity getActivity(SearchManager manager) {
        try {
            return manager.activity;
        } catch (Throwable tr) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.SearchManager", tr);
            return null;
        }
    }
    
    public static SearchManager getInstance() {
        try {
            return instance;
        } catch (Throwable tr) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.SearchManager", tr);
            return null;
        }
    }
    
    public SearchService client = null;
    
    public SearchManager() {
        super();
        client = new SearchService();
        client.setMaxRetries(3);
        SearchService.ResultListener listener = new SearchService.ResultListener() {
            // Replaced on every result, so it holds only the latest reply.
            public ArrayList<String> names = null;
            
            @Override
            public void onResult(final Object data) {
                try {
                    // Data that is not a SkyResult is ignored, and the page gets no callback.
                    if (data instanceof SkyResult) {
                        names = new ArrayList<>();
                        if (data != null) {
                            SkyResult result = (SkyResult) data;
                            if (result.dataList != null && result.dataList.size() > 0) {
                                // Only the first row is used, cast to a String array, and each
                                // entry is upper-cased in place, e.g. ["abc","Def"] becomes
                                // ["ABC","DEF"]; a missing or empty dataList still sends "[]".
                                String[] arrays = (String[]) result.dataList.get(0);
                                for (int i = 0; i < arrays.length; i++) {
                                    arrays[i] = arrays[i].toUpperCase();
                                    names.add(arrays[i]);
                                }
                            }
                        }
                        final String json = JSON.toJSONString(names);
                        // WebView calls must run on the UI thread, so the JSON is built here and
                        // the load is posted through the Activity; a null Activity throws and is
                        // logged by the outer catch.
                        getActivity(SearchManager.this).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The WebView is read again when the Runnable runs; if it is
                                    // null, the result is dropped.
                                    if(getWebView(SearchManager.this) == null) {
                                        return;
                                    }
                                    // With callback "onResults" and names ["ABC"] this loads
                                    // javascript:onResults(["ABC"]).
                                    getWebView(SearchManager.this).loadUrl("javascript:" + getCallbackName(SearchManager.this) + "(" + json + ")");
                                } catch (Throwable e1) {
                                    Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.SearchManager$1$1", e1);
                                }
                            }
                        });
                    }
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.SearchManager$1", e);
                }
            }
            
        };
        client.setListener(listener);
        client.setLocalMode(true);
    }
}
