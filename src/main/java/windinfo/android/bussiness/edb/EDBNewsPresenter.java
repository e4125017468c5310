/*
 * Requests one page of economic-data news and turns the reply into a flat list of EDBNewsModel for
 * a single registered callback. requestNewsList starts the request. The anonymous listener then
 * parses each returned item with Gson, walks data → response → result and appends that result's
 * models. It reports the page number, success flag, models, more-data flag and error code to the
 * callback. setListener and detach set or clear the one listener field the callbacks read, so
 * detaching before a reply arrives stops delivery.
 */
package windinfo.android.bussiness.edb;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.milerix.android.SkyNews;

import skydata.SkyResult;

import java.util.ArrayList;
import java.util.List;

import windinfo.android.bussiness.edb.bean.EDBNewsData;
import windinfo.android.bussiness.edb.bean.EDBNewsResponse;
import windinfo.android.bussiness.edb.bean.EDBNewsResult;

public class EDBNewsPresenter {

    /**
     * Read when the reply arrives, not when the request is made, so the listener current at that
     * moment gets the result; null means nobody is told.
     */
    public NewsCallback listener;

    public void setListener(NewsCallback listener) {
        try {
            this.listener = listener;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBNewsPresenter", e);
        }
    }

    /**
     * 发起经济数据新闻列表请求
     */
    public int requestNewsList(String moduleId, int pageSize, int pageNo) {
        try {
            LogHelper.print("GetNewsList", "request edb news list: " + moduleId + ", page size: " + pageSize + ", page no: " + pageNo, 1);
            // Returns whatever the request call returns; the callback below runs later. pageNo is
            // captured and echoed back so the caller can tell which page a reply belongs to.
            return SkyNews.getNewsList(moduleId, pageSize, pageNo, new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult result) {
                    try {
                        LogHelper.print("GetNewsList", "on sky callback: " + result, 1);

                        // Defaults used when the reply is null: not successful, no more data, no
                        // models.
                        boolean isSuccess = false;
                        boolean moreData = false;
                        List<EDBNewsModel> models = null;

                        if (result != null) {
                            isSuccess = true;
                            // The top-level hasMore flag is only a starting value; any item whose
                            // inner result carries a moreData string replaces it.
                            moreData = result.hasMore;
                            if (result.items != null && !result.items.isEmpty()) {
                                int size = result.items.size();
                                // The list is created only when items is non-empty. An empty or
                                // missing items list therefore reaches the listener as success
                                // with a null model list, not an empty one.
                                models = new ArrayList<>(size);
                                for (int i = 0; i < size; i++) {
                                    Object obj = result.items.get(i);

                                    EDBNewsData data = null;

                                    // Each item is parsed from its toString() text, so an item
                                    // whose text is not EDBNewsData JSON is logged and skipped
                                    // while the other items are still processed.
                                    if (obj != null) {
                                        try {
                                            data = new Gson().fromJson(obj.toString(), EDBNewsData.class);
                                        } catch (JsonSyntaxException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    List<EDBNewsModel> merged = null;

                                    if (data != null) {
                                        EDBNewsResponse response = data.getResponse();
                                        if (response != null) {
                                            EDBNewsResult resultX = response.getResult();
                                            if (resultX != null) {
                                                merged = resultX.getModels();

                                                // If several items carry a moreData string, the last
                                                // one wins. For example, items with "TRUE" then "no"
                                                // end with moreData false, because parseBoolean
                                                // accepts only "true" in any letter case.
                                                String moreData2 = resultX.getMoreData();

                                                if (moreData2 != null) {
                                                    try {
                                                        moreData = Boolean.parseBoolean(moreData2);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // Models from each item are appended in item order, so the
                                    // page keeps the server's ordering across items.
                                    if(merged != null && !merged.isEmpty()){
                                        models.addAll(merged);
                                    }
                                }
                            }
                        }

                        // If anything other than a JSON syntax error is thrown while building the
                        // list, the outer catch logs it and this call is not reached for that
                        // reply.
                        if (listener != null) {
                            // Error code 0 marks the success path; OnSkyError passes the real code
                            // instead.
                            listener.onNewsLoaded(pageNo, isSuccess, models, moreData, 0);
                        }

                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBNewsPresenter$1", e);
                    }
                }

                @Override
                public void OnSkyError(int errCode, int serialNum) {
                    try {
                        LogHelper.print("GetNewsList", "on sky error, code: " + errCode + ", serial num: " + serialNum, 4);

                        if (listener != null) {
                            // The error path always reports failure with no data and no more
                            // pages, keeping the caller's pageNo so it can roll back or retry that
                            // page.
                            listener.onNewsLoaded(pageNo, false, null, false, errCode);
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBNewsPresenter$1", e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBNewsPresenter", e);
            // 0 is returned only when starting the request throws; no callback follows in that
            // case.
            return 0;
        }
    }

    /**
     * detach后不再回调
     */
    public void detach() {
        try {
            // Replies that arrive after this point are dropped because both callbacks check the
            // field for null.
            listener = null;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBNewsPresenter", e);
        }
    }

    public interface NewsCallback {
        /**
         * success is false only on the error path; data may be null even when success is true.
         */
        void onNewsLoaded(int pageNo, boolean success, List<EDBNewsModel> data, boolean moreData, int errCode);
    }

}
