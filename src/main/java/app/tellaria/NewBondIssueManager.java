/*
 * Fetches the current day's rows of a bond primary-market report through SkyFund, turns each row
 * into a NewBondIssueModel and posts the result as NewBondIssuesData on the default
 * MessageChannel, with a string cache in front of the request. subscribeCachedData posts a parsed
 * cached copy, or calls requestTellaRia when the cache is empty or does not parse. On success
 * requestTellaRia clears the shared models list, lets buildModels append to it, posts the wrapped
 * list and then stores its JSON under the same cache key. Empty results and errors post an empty
 * NewBondIssuesData instead.
 */
package app.tellaria;

import android.text.TextUtils;

import app.config.DateFormatProvider;
import app.config.JsonUtils2;
import app.config.ListUtils;
import app.config.NumberUtils2;

import com.selmetix.log.log1.Logger;
import com.selmetix.messagechannel.processor.MessageChannel;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.sky.SkyLogInfo;

import skydata.SkyResult;

import java.util.ArrayList;
import java.util.List;

import app.cache.CacheManager;

import app.format.NumberFormatter;

import windinfo.android.bussiness.home.newbondissues.model.NewBondIssueModel;
import windinfo.android.bussiness.home.newbondissues.model.NewBondIssuesData;

public class NewBondIssueManager {

    /**
     * Holder whose static field builds the single shared instance when the holder class is first
     * initialized; the field is public and non-final, so it can be replaced.
     */
    public static class NewBondIssueManagerInner {
        public static NewBondIssueManager instance = new NewBondIssueManager();

        public static NewBondIssueManager getInstance() {
            return instance;
        }
    }

    /**
     * Shared by every request: each successful response clears and refills this same list object,
     * which also becomes listModels of the posted data, so a later response changes the list an
     * earlier subscriber received.
     */
    public List<NewBondIssueModel> models = new ArrayList<>();

    public static NewBondIssueManager getInstance() {
        return NewBondIssueManagerInner.getInstance();
    }

    /**
     * A request is made only when the cache is empty or does not parse. Otherwise the cached data
     * is posted and no fresh request is sent. The key must match the one written in
     * requestTellaRia.
     */
    public void subscribeCachedData() {
        try {
            String cache = "CacheNewBondIssueData";
            CacheManager.getInstance().read(cache, new CacheManager.CacheCallback() {
                @Override
                public void onResult(String data) {
                    try {
                        // request fresh data when nothing usable is cached
                        if (TextUtils.isEmpty(data)) {
                            requestTellaRia();
                            return;
                        }
                        // A null parse result is treated like an empty cache and triggers a
                        // network request.
                        NewBondIssuesData model = JsonUtils2.fromJson(data, NewBondIssuesData.class);
                        if (model == null) {
                            requestTellaRia();
                        } else {
                            // A cache hit posts the stored data with its stored date and sends no
                            // request, even when that date is not today.
                            MessageChannel.getDefault().post(model);
                        }
                    } catch (Throwable e) {
                        Logger.getInstance()
                                .tryCatchLog("windinfo.android.bussiness.home.newbondissues.model.NewBondIssueManager$2", e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.home.newbondissues.model.NewBondIssueManager", e);
        }
    }

    public void requestTellaRia() {
        try {
            // The one date fills both startdate and enddate, so the report covers that single day,
            // and it is also saved as the posted data's date.
            String data = DateFormatProvider.getInstance().getCurrentDate();
            // Rows are sorted by the issue start date key descending, then invite time and bond
            // term ascending; the mainGrade and bondType lists are fixed filters sent exactly as
            // written.
            SkyFund.request("report name=Bond.PrimaryMarket.NewBondIssueView30 mainGrade=[0,1,2,3,4,5,6,7,8,9]" +
                            " startdate=[" + data + "] enddate=[" + data + "] " +
                            "bondType=[a101020100000000,1000002990000000,1000016062000000,1000011553000000," +
                            "1000016063000000,1000016064000000,1000011555000000,1000011554000000,a101020200000000," +
                            "a101020500000000,a101020b00000000,a101020700000000] dealMarket=[0] dateType=[1] " +
                            "sort=[_issueSartDate=desc,_inviteTime=asc,_bondTerm=asc] " +
                            "filter2=[] showcolumnname=[all] lan=[cn]", new SkyLogInfo("请求新债发行"),
                    new ISkyDataListenerEx() {
                        @Override
                        public void OnSkyCallback(SkyResult result) {
                            try {
                                // A null result, null items or zero rows all post an empty
                                // NewBondIssuesData so subscribers still get a reply, and the
                                // cache keeps its earlier contents.
                                if (result == null || result.items == null || result.items.size() <= 0) {
                                    MessageChannel.getDefault().post(new NewBondIssuesData());
                                    return;
                                }
                                List<List<String>> items = result.items;
                                if (items != null) {
                                    // Clearing first matters because buildModels appends to
                                    // models; without it, rows from the previous response would
                                    // remain in the list.
                                    if (models == null) {
                                        models = new ArrayList<>();
                                    } else {
                                        models.clear();
                                    }
                                    buildModels(items);

                                    NewBondIssuesData tellaRiaData = new NewBondIssuesData();
                                    tellaRiaData.listModels = models;
                                    tellaRiaData.date = data;
                                    // Posting comes before serialization, so subscribers get the
                                    // data even when caching is skipped.
                                    MessageChannel.getDefault().post(tellaRiaData);
                                    String json = JsonUtils2.toJson(tellaRiaData);
                                    // An empty JSON string leaves the previous cache entry in
                                    // place.
                                    if (TextUtils.isEmpty(json)) {
                                        return;
                                    }
                                    // 缓存最新的新债发行数据
                                    String cache = "CacheNewBondIssueData";
                                    CacheManager.getInstance().putString(cache, json);
                                }
                            } catch (Throwable e1) {
                                Logger.getInstance()
                                        .tryCatchLog("windinfo.android.bussiness.home.newbondissues.model.NewBondIssueManager$1", e1);
                            }
                        }

                        @Override
                        public void OnSkyError(int code, int error1) {
                            try {
                                // Both error codes are ignored; any failure posts an empty
                                // NewBondIssuesData and leaves the cache unchanged.
                                MessageChannel.getDefault().post(new NewBondIssuesData());
                            } catch (Throwable e) {
                                Logger.getInstance()
                                        .tryCatchLog("windinfo.android.bussiness.home.newbondissues.model.NewBondIssueManager$1", e);
                            }
                        }
                    });
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.home.newbondissues.model.NewBondIssueManager", e);
        }
    }

    /**
     * Maps each row by fixed column index: 0 code, 1 short name, 2 name, 18 bond type and 37
     * planned issue amount, with empty text columns set to "--". Results go into the models field
     * rather than a returned list, so callers must clear it first, as requestTellaRia does.
     */
    public final void buildModels(List<List<String>> listArray) {
        try {
            if (listArray == null || listArray.size() == 0) {
                return;
            }
            List<String> item;
            NewBondIssueModel model;
            List<NewBondIssueModel> list = new ArrayList<>();
            for (int i = 0; i < listArray.size(); i++) {
                model = new NewBondIssueModel();
                item = ListUtils.get(listArray, i);
                // Null rows are skipped, so models can end up shorter than listArray.
                if (item == null) {
                    continue;
                }
                String iWindCode = (String) ListUtils.get(item, 0);
                if (TextUtils.isEmpty(iWindCode)) {
                    iWindCode = "--";
                }
                model.setWindCode(iWindCode);
                String iBondShortName = (String) ListUtils.get(item, 1);
                if (TextUtils.isEmpty(iBondShortName)) {
                    iBondShortName = "--";
                }
                model.setBondShortName(iBondShortName);
                String iBondName = (String) ListUtils.get(item, 2);
                if (TextUtils.isEmpty(iBondName)) {
                    iBondName = "--";
                }
                model.setBondName(iBondName);

                String iBondType = (String) ListUtils.get(item, 18);
                if (TextUtils.isEmpty(iBondType)) {
                    iBondType = "--";
                }
                model.setBondType(iBondType);
                String iPlanIssueAmount = (String) ListUtils.get(item, 37);
                // An empty amount becomes the literal "0", while a present one is parsed with 0.0
                // as the second argument and formatted to 2 decimal digits, so the list can hold
                // both "0" and a formatted zero.
                if (TextUtils.isEmpty(iPlanIssueAmount)) {
                    iPlanIssueAmount = "0";
                } else {
                    iPlanIssueAmount = NumberFormatter.format(NumberUtils2.parseDouble(iPlanIssueAmount, 0.0), 2);
                }
                model.setPlanIssueAmount(iPlanIssueAmount);
                ListUtils.add(models, model);
            }
        } catch (Throwable e) {
            // An exception part way through stops the remaining rows, but rows already appended
            // stay in models and are still posted.
            Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.home.newbondissues.model.NewBondIssueManager", e);
        }
    }
}
