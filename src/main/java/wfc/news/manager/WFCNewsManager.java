/*
 * Bridges a WebView page and native screens. The load methods fetch news titles, hot news,
 * research documents, hot topics or meeting lists, cache the result in this singleton and push it
 * to the page by calling the JavaScript function named by fun with the data serialized as JSON.
 * The open methods take JSON from the page, find the requested item in the matching cached list
 * and start a detail activity with that list and the item's position, so a list must be loaded
 * before its items can be opened. Each load call overwrites the activity and webView fields, and
 * every notify step reads them, so results go to the most recently registered WebView. Meeting
 * pages take their own path: a permission check, then a hand-off through
 * BondStockDistributionViewModel.execute and AsyncRunner before the activity starts. Apart from
 * getInstance, every method logs throwables through Logger instead of propagating them.
 */
package wfc.news.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.base.config.news.NewsDetilToNextModel;
import com.selmetix.base.config.news.NewsTitleModel;
import com.selmetix.base.config.news.OceanGetListRequestParam;
import com.selmetix.base.config.report.SimpleDocumentInfo;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.ServerConfig;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.milerix.android.model.NewsTopicModel;

import bondstock.BondStockDistributionViewModel;

import skydata.SkyResult;

import java.util.ArrayList;
import java.util.List;

import app.config.JsonUtils2;
import util.LanguageResUtils;
import app.config.ListUtils;
import app.config.ToastUtils2;

import research.AxisTextLabels;

import okhttp3.Call;

import app.event.EventNames;

import newsread.ChangeColorUtils;

import app.http2.HttpCallbacks;
import app.http2.HttpClient;

import ui.wui.dialog.WAlertDialog;

import app.AppUtil;

import handler.AsyncRunner;

import requestcore.BaseRequest;
import requestcore.RequestExecutor;

import web.session.SessionUrls;

import wind.android.f5.util.MiddlewareResourceIds;
import wind.android.news.ResearchDetailActivity;
import wind.android.selfstocknews.news.activity.NewsDetailExtendActivity;
import wind.android.selfstocknews.news.network.NewsListRequest;

import windinfo.android.bussiness.home.hot3cmeeting.model.Hot3CListModel;
import windinfo.android.bussiness.home.hottopic.model.HotTopicModel;
import windinfo.android.bussiness.meeting.MeetingWebViewActivity;
import windinfo.android.bussiness.news.utils.XmlAssist4News;
import windinfo.android.bussiness.shell.ConfigSettingActivity;
import windinfo.android.bussiness.wfc.request.WFCHotNewsListRequest;
import windinfo.android.bussiness.wfc.request.WFCImportNewsListRequest;
import windinfo.android.bussiness.wfc.viewmodel.WFCNewsRequestViewModel;
import windinfo.android.brimelin.R;

public class WFCNewsManager {

    public String TAG = "Robin/AppForwardUtil";

    /**
     * Eager singleton. All callers share its cached lists and its activity and webView fields, so
     * a load from a second page sends later results to that page.
     */
    public static final WFCNewsManager INSTANCE = new WFCNewsManager();

    public static WFCNewsManager getInstance() {
        return INSTANCE;
    }

    /**
     * Set by every load and observe call. The notify methods post to this activity's UI thread, so
     * a notify that runs before any load fails on a null activity, and the failure is only logged.
     */
    public Activity activity;

    /**
     * Filled by loadNewsTitles and searched by openNewsDetail. Its order defines the rank index
     * passed to the detail screen, and resetNewsTitles replaces it with an empty list rather than
     * null.
     */
    public List<NewsTitleModel> newsTitles;

    /**
     * Hot-news counterpart of newsTitles, filled by loadHotNews and searched by openHotNewsDetail.
     */
    public List<NewsTitleModel> hotNewsTitles;

    /**
     * Research documents from loadResearchDocs, matched by openResearchDetail against the newsId
     * sent by the page.
     */
    public List<SimpleDocumentInfo> researchDocs;

    /**
     * Hot topics from loadHotTopics, trimmed to at most five entries; no open method reads this
     * list back.
     */
    public List<HotTopicModel> hotTopics;

    /**
     * Target of every JavaScript callback. It is read on the UI thread when the callback runs, not
     * when the data arrived.
     */
    public WebView webView;

    /**
     * Created by observeMeetingList from the caller's ViewModelStore; it stays null until the
     * first meeting-list observation.
     */
    public WFCNewsRequestViewModel requestViewModel;

    /**
     * Reads the meeting id from the page's JSON and prefers meetingId over liveSign, so
     * {"liveSign":"L1"} opens meeting L1. The read mark is set right after openMeetingDetail
     * returns, even when the permission check stopped the page from opening.
     */
    public void openMeetingFromJson(Activity activity, final String jsonData){
        try {
            if(TextUtils.isEmpty(jsonData)){
                ToastUtils2.showToast("JsonData is Empty", 1);
                return;
            }

            String meetingId = "";
            // Malformed JSON throws here and ends in the catch below, with no toast.
            JSONObject jsonObject = JSONObject.parseObject(jsonData);
            if (jsonData != null) {
                if(jsonObject.containsKey("meetingId")){
                    meetingId = jsonObject.getString("meetingId");
                } else if(jsonObject.containsKey("liveSign")){
                    meetingId = jsonObject.getString("liveSign");
                }
            }

            if(TextUtils.isEmpty(meetingId)){
                ToastUtils2.showToast("newsId is Empty", 1);
                return;
            }

            // No params are passed, so openMeetingWebView builds the URL without a from part.
            openMeetingDetail(activity, String.valueOf(meetingId));

            //修改已读
            ChangeColorUtils.markRead(meetingId);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager", e);
        }
    }

    /**
     * Opens a news item from the list last sent to the page by loadNewsTitles. The item's index in
     * newsTitles becomes the detail screen's starting rank, and the whole list goes into the
     * intent as titleList.
     */
    public void openNewsDetail(Activity activity, WebView webView, final String jsonData) {
        try {
            if(TextUtils.isEmpty(jsonData)){
                ToastUtils2.showToast("JsonData is Empty", 1);
                return;
            }

            String nid = "";
            JSONObject jsonObject = JSONObject.parseObject(jsonData);
            if (jsonData != null && jsonObject.containsKey("newsId")) {
                nid = jsonObject.getString("newsId");
            }

            if(TextUtils.isEmpty(nid)){
                ToastUtils2.showToast("newsId is Empty", 1);
                return;
            }

            // Without a loaded list there is nothing to search, so the method returns quietly with
            // no toast, unlike the other failure paths.
            if (newsTitles == null || newsTitles.isEmpty()) {
                return;
            }

            // 查找新闻在列表中的位置
            int newsPos = -1;
            // Linear search where the first match wins: for ids [a, b, b] and newsId b the rank is
            // 1.
            for (int i = 0; i < newsTitles.size(); i++) {
                if (nid.equals(newsTitles.get(i).newsId)) {
                    newsPos = i;
                    break;
                }
            }

            if (-1 == newsPos) {
                ToastUtils2.showToast("Have not the newsId", 1);
                return;
            }

            //修改已读
            ChangeColorUtils.markRead(nid);

            //跳转到新闻详情
            String newsTypeName = "新闻详情";
            // The page may override the default screen title; when the key is absent the default
            // stays.
            if (jsonObject.containsKey("newsTypeName") ) {
                newsTypeName = jsonObject.getString("newsTypeName");
            }

            NewsDetilToNextModel mModel = new NewsDetilToNextModel();
            mModel.isNeedScroll = true;
            // Carries the index found above, e.g. 2 when the id is the third title.
            mModel.newsRankId = newsPos;
            mModel.setNewsTypeName(newsTypeName);
            mModel.newsTitleId = nid;
            mModel.newsmodel = "news";

            Intent intent = new Intent(activity, NewsDetailExtendActivity.class);
            intent.putExtra("NewsDetilToNextModel", mModel);
            // Gateway 2 marks this entry point; openHotNewsDetail sends 5 and openResearchDetail
            // also sends 2.
            intent.putExtra("gateway", 2);
            // Casting to ArrayList selects the Serializable overload of putExtra. A stored list of
            // another type throws ClassCastException, which the catch logs.
            intent.putExtra("titleList", (ArrayList)newsTitles);
            activity.startActivity(intent);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager", e);
        }
    }

    /**
     * Same lookup as openNewsDetail but against hotNewsTitles. It uses a fixed localized title
     * instead of the page's newsTypeName and tracks a click action before the screen opens.
     */
    public void openHotNewsDetail(Activity activity, WebView webView, final String jsonData) {
        try {
            if(TextUtils.isEmpty(jsonData)){
                ToastUtils2.showToast("JsonData is Empty", 1);
                return;
            }

            String nid = "";
            JSONObject jsonObject = JSONObject.parseObject(jsonData);
            if (jsonData != null && jsonObject.containsKey("newsId")) {
                nid = jsonObject.getString("newsId");
            }

            if(TextUtils.isEmpty(nid)){
                ToastUtils2.showToast("newsId is Empty", 1);
                return;
            }

            // As in openNewsDetail, an unloaded hot list returns without a toast.
            if (hotNewsTitles == null || hotNewsTitles.isEmpty()) {
                return;
            }

            // 查找新闻在列表中的位置
            int newsPos = -1;
            for (int i = 0; i < hotNewsTitles.size(); i++) {
                if (nid.equals(hotNewsTitles.get(i).newsId)) {
                    newsPos = i;
                    break;
                }
            }

            if (-1 == newsPos) {
                ToastUtils2.showToast("Have not the newsId", 1);
                return;
            }

            //跳转到热点新闻详情
            if (jsonObject.containsKey("newsTypeName") ) {
                jsonObject.getString("newsTypeName");
            }
            UserActionTracker.trackAction("ACTION_HOTNEWS_CLICK");

            NewsDetilToNextModel mModel = new NewsDetilToNextModel();
            mModel.isNeedScroll = true;
            mModel.newsRankId = newsPos;
            // The title always comes from the localized string, whatever newsTypeName the page
            // sent.
            mModel.setNewsTypeName(LanguageResUtils.getStringFromR(R.string.find_hot_word));
            mModel.newsTitleId = nid;
            mModel.newsmodel = "news";

            //修改已读
            ChangeColorUtils.markRead(nid);

            Intent intent = new Intent(activity, NewsDetailExtendActivity.class);
            intent.putExtra("NewsDetilToNextModel", mModel);
            intent.putExtra("gateway", 5);
            intent.putExtra("titleList", (ArrayList)hotNewsTitles);
            activity.startActivity(intent);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager", e);
        }
    }

    /**
     * Finds the page's newsId among researchDocs by comparing it with each document id as text,
     * then opens the research detail screen at that position with the whole list.
     */
    public void openResearchDetail(Activity activity, final String jsonData) {
        try {
            if(TextUtils.isEmpty(jsonData)){
                ToastUtils2.showToast("JsonData is Empty", 1);
                return;
            }

            String nid = "";
            JSONObject jsonObject = JSONObject.parseObject(jsonData);
            if (jsonData != null && jsonObject.containsKey("newsId")) {
                // A missing newsId leaves nid empty, and the search below then decides the
                // outcome.
                nid += jsonObject.getString("newsId");
            }

            if (researchDocs == null || researchDocs.isEmpty()) {
                return;
            }

            // 查找研报在列表中的位置
            int newsPos = -1;
            for (int i = 0; i < researchDocs.size(); i++) {
                // The empty-string prefix turns getDocId's value into text whatever its type, so
                // 123 becomes "123" before the equals.
                if (nid.equals(""+researchDocs.get(i).getDocId())) {
                    newsPos = i;
                    break;
                }
            }

            if (-1 == newsPos) {
                ToastUtils2.showToast("Have not the newsId", 1);
                return;
            }

            // The model names NewsTitleListView as preActivity and researchModel as newsmodel,
            // while isNeedScroll keeps the model's default.
            Intent i = new Intent(activity, ResearchDetailActivity.class);
            i.putExtra("gateway", 2);
            UserActionTracker.trackAction("ACTION_HOTREPORT_CLICK");
            NewsDetilToNextModel mModel = new NewsDetilToNextModel();
            mModel.newsRankId = newsPos;
            mModel.preActivity = "NewsTitleListView";
            mModel.setNewsTypeName(LanguageResUtils.getStringFromR(R.string.news_optional_news));
            mModel.newsTitleId = nid;
            mModel.newsmodel = "researchModel";
            ChangeColorUtils.markRead(nid);
            i.putExtra("NewsDetilToNextModel", mModel);
            i.putExtra("titleList", (ArrayList) researchDocs);
            activity.startActivity(i);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager", e);
        }
    }

    /**
     * Builds a hot-topic detail URL from the page's themeId, hotIndex and eventDate and opens it
     * in ConfigSettingActivity. Nothing opens, and no toast shows, when themeId or eventDate is
     * empty or no usable hottopics resource entry exists.
     */
    public void openHotTopicDetail(Activity activity, final String jsonData){
        try {
            if(TextUtils.isEmpty(jsonData)){
                ToastUtils2.showToast("JsonData is Empty", 1);
                return;
            }

            int hotIndex = 0;
            String eventDate = "";
            String themeId = "";
            JSONObject jsonObject = JSONObject.parseObject(jsonData);
            if (jsonData != null) {
                if(jsonObject.containsKey("hotIndex")){
                    // hotIndex defaults to 0 when absent, so its URL segment is still filled.
                    hotIndex = jsonObject.getIntValue("hotIndex");
                }
                if(jsonObject.containsKey("eventDate")){
                    eventDate = jsonObject.getString("eventDate");
                }
                if(jsonObject.containsKey("themeId")){
                    themeId = jsonObject.getString("themeId");
                }
            }

            if(TextUtils.isEmpty(themeId) || TextUtils.isEmpty(eventDate)){
                return;
            }

            String url = "";
            // The entry's path is required. Its base comes from the named server when serverName
            // is set, otherwise from host. With base B, path /p, themeId t1, hotIndex 3 and
            // eventDate e, the URL is B/p/detail/t1/3/e.
            MiddlewareResourceIds.ResourceEntry resourceEntry = MiddlewareResourceIds.getEntry("hottopics");
            if(resourceEntry != null && !TextUtils.isEmpty(resourceEntry.path)){
                if(!TextUtils.isEmpty(resourceEntry.serverName)){
                    url = ServerConfig.getInstance().getServerUrl(resourceEntry.serverName) + resourceEntry.path + "/detail/"+themeId+"/"+hotIndex+"/"+eventDate;
                } else if(!TextUtils.isEmpty(resourceEntry.host)){
                    url = resourceEntry.host + resourceEntry.path + "/detail/"+themeId+"/"+hotIndex+"/"+eventDate;
                }
            }

            // url is empty here when the resource entry was missing, had no path, or had neither
            // serverName nor host.
            if(!TextUtils.isEmpty(url)){
                UserActionTracker.trackAction(EventNames.actionHotTopicsClick);

                Intent intent = new Intent(activity, ConfigSettingActivity.class);
                intent.putExtra("stock_commom_url", url);
                intent.putExtra("adfAppeltTitleKey", "云帆投顾终端");
                // setPackage limits the intent to this app's own package.
                intent.setPackage(activity.getPackageName());
                activity.startActivity(intent);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager", e);
        }
    }

    /**
     * Without meeting permission this shows a dialog and stops. Otherwise it hands the open
     * request to BondStockDistributionViewModel.execute, whose task posts it through AsyncRunner,
     * so openMeetingWebView runs from OpenMeetingWebViewHandler. params is forwarded unchanged,
     * and its first element, if any, becomes the from value.
     */
    public void openMeetingDetail(Context context, String meetingId, String... params){
        try {
            if(!AppUtil.hasMeetingPermission()){
                showNoPermissionDialog(context);
                return;
            }

            BondStockDistributionViewModel.execute( () -> postOpenMeetingWebView(context, meetingId, params) );
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager", e);
        }
    }

    /**
     * Wraps the arguments in an OpenMeetingWebViewHandler and sends message 0. The handler ignores
     * the message and calls openMeetingWebView with the wrapped arguments.
     */
    public final void postOpenMeetingWebView(Context context, String meetingId, String[] params){
        try {
            AsyncRunner.create(new OpenMeetingWebViewHandler(this, context, meetingId, params)).sendEmptyMessage(0);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager", e);
        }
    }

    /**
     * Only params[0] is read, as the from value. Null or empty params, or an empty first element,
     * leave the from part out.
     */
    public final void openMeetingWebView(Context context, String meetingId, String... params){
        try {
            String from = null;
            if(params != null && params.length > 0){
                from = params[0];
            }
            // The format arguments are meetingId then from. When SessionUrls.meetingUrl takes one
            // argument, meetingId m1 and from push give that URL for m1 followed by &from=push.
            String url = !TextUtils.isEmpty(from)
                    ? String.format(SessionUrls.meetingUrl + "&from=%s", meetingId, from)
                    : String.format(SessionUrls.meetingUrl, meetingId);

            Intent intent = new Intent(context, MeetingWebViewActivity.class);
            intent.putExtra("hastitlebar", false);
            intent.putExtra("stock_commom_url", url);
            context.startActivity(intent);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager", e);
        }
    }

    /**
     * Shows a notice that cannot be cancelled, so back presses and outside taps do not close it;
     * its single button has no listener attached.
     */
    public final void showNoPermissionDialog(Context context){
        try {
            WAlertDialog noPermissionDialog = new WAlertDialog(context);
            noPermissionDialog.setTitle(LanguageResUtils.getStringFromR(R.string.tips));
            noPermissionDialog.setMessage(LanguageResUtils.getStringFromR(R.string.no_perssion_3c_message));
            noPermissionDialog.setNegativeButton(LanguageResUtils.getStringFromR(R.string.text_sure),null);
            noPermissionDialog.setCancelable(false);
            noPermissionDialog.show();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager", e);
        }
    }

    /**
     * Registers the page for meeting-list results and starts a request. The call is ignored when
     * activity, webView or fun is missing. The activity must be a FragmentActivity, otherwise the
     * casts below throw and the failure is only logged.
     */
    public void observeMeetingList(Activity activity, WebView webView, final String fun) {
        try {
            if (null != activity && null != webView && !TextUtils.isEmpty(fun)) {
                this.activity = activity;
                this.webView = webView;


                // The ViewModel and observer are set up on the first call, and again once the
                // activity they were bound to is destroyed. The observer keeps that call's
                // activity lifecycle and fun, so while it lives, later calls with a different
                // fun only trigger a new request and results still go to the first fun.
                if (requestViewModel == null || !requestViewModel.getHot3CListLiveData().hasObservers()) {
                    // NewInstanceFactory builds the ViewModel with its no-argument constructor.
                    // Because the ViewModel is scoped to the activity's store, repeat calls from
                    // that activity get the same instance.
                    ViewModelProvider viewModelProvider = new ViewModelProvider(((FragmentActivity)activity).getViewModelStore(), new ViewModelProvider.NewInstanceFactory());
                    this.requestViewModel = (WFCNewsRequestViewModel)viewModelProvider.get(WFCNewsRequestViewModel.class);
                    // With the activity as owner, the observer is removed when the activity is
                    // destroyed, and that removal is what makes hasObservers false above.
                    this.requestViewModel.getHot3CListLiveData().observe((FragmentActivity)activity, new Observer<Hot3CListModel>() {
                        @Override
                        public void onChanged(@Nullable Hot3CListModel data) {
                            try {
                                LogHelper.d("atw", "observer: onchange");
                                WFCNewsManager.this.notifyHot3CList(data, fun);
                            } catch (Throwable e) {
                                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager$5", e);
                            }
                        }
                    });
                }

                // A request goes out on every call, whether or not the observer was just created.
                this.requestViewModel.requestHot3CList();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager", e);
        }

    }

    /**
     * Requests page 1 of research documents with a page size of five. A non-empty result is stored
     * in researchDocs and pushed to fun; an error or an empty result sends an empty list instead.
     */
    public void loadResearchDocs(Activity activity, WebView webView, final String fun){
        try {
            if (null != activity && null != webView && !TextUtils.isEmpty(fun)) {
                this.activity = activity;
                this.webView = webView;
                // param is captured by the callback, which compares request params by identity.
                OceanGetListRequestParam param = new OceanGetListRequestParam();
                param.setMediaType("16");
                param.setCustomParam_v2("stattype:2");
                param.setPagesize(5 + "");
                param.setPageno("1");
                RequestExecutor.getInstance().execute(new AxisTextLabels(), new AxisTextLabels.ListRequest(param), new BaseRequest.Callback() {
                    // 只处理本次请求参数对应的回调
                    public void handleError(BaseRequest.RequestError error) {
                        try {
                            // This is a reference comparison, so only an error for this call's own
                            // param object is handled and a callback carrying any other request is
                            // dropped.
                            if (param == ((AxisTextLabels.ListRequest) error.request).param) {
                                WFCNewsManager.this.resetResearchDocs(fun);
                            }
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager$3", e);
                        }

                    }

                    public void handleSuccess(AxisTextLabels.ListResult result) {
                        try {
                            // Same identity check as handleError, so results that belong to
                            // another request leave researchDocs untouched.
                            if (param == result.request.param) {
                                List<SimpleDocumentInfo> docs = result.docs;
                                if (docs != null && docs.size() != 0) {
                                    WFCNewsManager.this.researchDocs = result.docs;
                                    WFCNewsManager.this.notifyResearchDocs(fun);
                                } else {
                                    WFCNewsManager.this.resetResearchDocs(fun);
                                }
                            }
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager$3", e);
                        }

                    }

                    // Casts the raw error and delegates; a value of another type throws and is
                    // logged here.
                    @Override
                    public void onError(Object error) {
                        try {
                            handleError((BaseRequest.RequestError) error);
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager$3", e);
                        }
                    }

                    // Casts the raw result and delegates; a value of another type throws and is
                    // logged here.
                    @Override
                    public void onSuccess(Object result) {
                        try {
                            handleSuccess((AxisTextLabels.ListResult) result);
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager$3", e);
                        }
                    }
                });
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager", e);
        }

    }

    /**
     * Fetches hot topics over HTTP, keeps at most the first five and pushes them to fun. A failure
     * or a body that cannot be parsed sends an empty list. A body whose resultObject is missing or
     * empty sends nothing, so the page and hotTopics keep their previous state.
     */
    public void loadHotTopics(Activity activity, WebView webView, final String fun){
        try {
            if (null != activity && null != webView && !TextUtils.isEmpty(fun)) {
                this.activity = activity;
                this.webView = webView;
                // The current time in the query makes each request URL distinct.
                HttpClient.get(SessionUrls.buildUrl("https://stock-api.example/strategyservice/app/expoHttp.htm?_="
                        + System.currentTimeMillis() + "&param={}&clientInfo={}&cmdCode=0265001"),
                        new HttpCallbacks.ResponseCallback<String>() {
                    @Override
                    public void onFailure(Call call, Exception exception) {
                        try {
                            WFCNewsManager.this.resetHotTopics(fun);
                            exception.printStackTrace();
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager$4", e);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = JsonUtils2.parseObject(response);
                            if (jsonObject == null) {
                                WFCNewsManager.this.resetHotTopics(fun);
                                return;
                            }
                            // A resultObject that is present but not a JSON array throws
                            // ClassCastException here, which is logged without a reset.
                            JSONArray array = (JSONArray) jsonObject.get("resultObject");
                            if (array != null && !array.isEmpty()) {
                                WFCNewsManager.this.hotTopics = JsonUtils2.parseArray(array.toJSONString(), HotTopicModel.class);
                                // 最多展示5条
                                if (ListUtils.isNotEmpty(WFCNewsManager.this.hotTopics) && WFCNewsManager.this.hotTopics.size() > 5) {
                                    // subList keeps a view of the first five parsed topics, so 8
                                    // topics become topics 0 to 4.
                                    WFCNewsManager.this.hotTopics = WFCNewsManager.this.hotTopics.subList(0, 5);
                                }
                                WFCNewsManager.this.notifyHotTopics(fun);
                            }
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager$4", e);
                        }
                    }
                });
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager", e);
        }

    }

    /**
     * Requests five hot-news titles. A non-empty result replaces hotNewsTitles and is pushed to
     * fun, while an empty result or an error sends an empty list.
     */
    public void loadHotNews(Activity activity, WebView webView, final String fun){
        try {
            if (null != activity && null != webView && !TextUtils.isEmpty(fun)) {
                this.activity = activity;
                this.webView = webView;
                NewsTopicModel hotTopicModel = new NewsTopicModel();
                hotTopicModel.code = "N11013";
                hotTopicModel.codeName = XmlAssist4News.MODEL_HOT;
                hotTopicModel.condition = "v2003:A0059;";
                NewsListRequest skyRequest = new WFCHotNewsListRequest(hotTopicModel);
                skyRequest.setPageSize(5);
                skyRequest.startRequest(new ISkyDataListenerEx() {
                    public void OnSkyCallback(SkyResult skyResult) {
                        try {
                            if (skyResult != null && skyResult.dataList != null && !skyResult.dataList.isEmpty()) {
                                WFCNewsManager.this.hotNewsTitles = skyResult.dataList;
                                WFCNewsManager.this.notifyHotNewsTitles(fun);
                            } else {
                                WFCNewsManager.this.resetHotNewsTitles(fun);
                            }
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager$2", e);
                        }

                    }

                    public void OnSkyError(int error, int result) {
                        try {
                            WFCNewsManager.this.resetHotNewsTitles(fun);
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager$2", e);
                        }
                    }
                });
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager", e);
        }

    }

    /**
     * Works like loadHotNews but fills newsTitles, with a page size the page may set:
     * {"pagesize":10} requests ten titles, and a missing key or empty jsonData keeps five.
     */
    public void loadNewsTitles(Activity activity, WebView webView, String jsonData, final String fun){
        try {
            if (null != activity && null != webView && !TextUtils.isEmpty(fun)) {
                int pageSize = 5;
                // The emptiness test comes first in the condition below, so for empty jsonData the
                // parse result is never queried.
                JSONObject jsonObject = JSONObject.parseObject(jsonData);
                if (!TextUtils.isEmpty(jsonData) && jsonObject.containsKey("pagesize")) {
                    pageSize = jsonObject.getIntValue("pagesize");
                }

                this.activity = activity;
                this.webView = webView;
                NewsTopicModel hotTopicModel = new NewsTopicModel();
                hotTopicModel.code = "N800105";
                hotTopicModel.codeName = "news";
                hotTopicModel.condition = "v2003:A0059;";
                NewsListRequest skyRequest = new WFCImportNewsListRequest(hotTopicModel);
                skyRequest.setPageSize(pageSize);
                skyRequest.startRequest(new ISkyDataListenerEx() {
                    public void OnSkyCallback(SkyResult skyResult) {
                        try {
                            if (skyResult != null && skyResult.dataList != null && !skyResult.dataList.isEmpty()) {
                                WFCNewsManager.this.newsTitles = skyResult.dataList;
                                WFCNewsManager.this.notifyNewsTitles(fun);
                            } else {
                                WFCNewsManager.this.resetNewsTitles(fun);
                            }
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager$1", e);
                        }

                    }

                    public void OnSkyError(int error, int result) {
                        try {
                            WFCNewsManager.this.resetNewsTitles(fun);
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager$1", e);
                        }
                    }
                });
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager", e);
        }

    }

    /**
     * Replaces newsTitles with an empty list and pushes it. The page then receives [], and a later
     * openNewsDetail returns early on the empty list.
     */
    public final void resetNewsTitles(String fun) {
        try {
            this.newsTitles = new ArrayList();
            this.notifyNewsTitles(fun);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager", e);
        }

    }

    /**
     * Serializes the list on the calling thread, so the page gets the list as it was at this
     * moment, then posts the JavaScript call to the activity's UI thread. With fun onNews and two
     * titles the page runs javascript:onNews([{...},{...}]).
     */
    public final void notifyNewsTitles(String fun) {
        try {
            final String json = JSON.toJSONString(this.newsTitles);
            this.activity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        if (WFCNewsManager.this.webView != null && !TextUtils.isEmpty(fun)) {
                            // fun is inserted into the script as it is, so it must name a function
                            // that the page defines.
                            WFCNewsManager.this.webView.loadUrl("javascript:" + fun + "(" + json + ")");
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager$9", e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager", e);
        }

    }

    /**
     * Empties hotNewsTitles and pushes [] to fun; after that, openHotNewsDetail returns early.
     */
    public final void resetHotNewsTitles(String fun) {
        try {
            this.hotNewsTitles = new ArrayList();
            this.notifyHotNewsTitles(fun);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager", e);
        }

    }

    /**
     * Uses the same serialize-then-post steps as notifyNewsTitles, but for hotNewsTitles.
     */
    public final void notifyHotNewsTitles(String fun) {
        try {
            final String json = JSON.toJSONString(this.hotNewsTitles);
            this.activity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        if (WFCNewsManager.this.webView != null && !TextUtils.isEmpty(fun)) {
                            WFCNewsManager.this.webView.loadUrl("javascript:" + fun + "(" + json + ")");
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager$10", e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager", e);
        }

    }

    /**
     * Empties researchDocs and pushes [] to fun; after that, openResearchDetail returns early.
     */
    public final void resetResearchDocs(String fun) {
        try {
            this.researchDocs = new ArrayList();
            this.notifyResearchDocs(fun);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager", e);
        }

    }

    /**
     * Uses the same serialize-then-post steps as notifyNewsTitles, but for researchDocs.
     */
    public final void notifyResearchDocs(String fun) {
        try {
            final String json = JSON.toJSONString(this.researchDocs);
            this.activity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        if (WFCNewsManager.this.webView != null && !TextUtils.isEmpty(fun)) {
                            WFCNewsManager.this.webView.loadUrl("javascript:" + fun + "(" + json + ")");
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager$11", e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager", e);
        }

    }

    /**
     * Empties hotTopics and pushes [] to fun. loadHotTopics uses it on a request failure and on a
     * body that cannot be parsed.
     */
    public final void resetHotTopics(String fun) {
        try {
            this.hotTopics = new ArrayList();
            this.notifyHotTopics(fun);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager", e);
        }

    }

    /**
     * Uses the same serialize-then-post steps for hotTopics, which may be the five-item sublist
     * view.
     */
    public final void notifyHotTopics(String fun) {
        try {
            final String json = JSON.toJSONString(this.hotTopics);
            this.activity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        if (WFCNewsManager.this.webView != null && !TextUtils.isEmpty(fun)) {
                            WFCNewsManager.this.webView.loadUrl("javascript:" + fun + "(" + json + ")");
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager$13", e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager", e);
        }

    }

    /**
     * Pushes the meeting-list model only when both listHistoryData and listLiveData are non-empty.
     * A null model or an empty list sends nothing, so the page keeps its previous content instead
     * of receiving an empty result as the other lists do.
     */
    public final void notifyHot3CList(Hot3CListModel hot3CListModel, final String fun) {
        try {
            if (hot3CListModel != null && !ListUtils.isEmpty(hot3CListModel.listHistoryData) && !ListUtils.isEmpty(hot3CListModel.listLiveData)) {
                // The whole model is serialized, so the page receives an object holding both lists
                // rather than a bare array.
                final String json = JSON.toJSONString(hot3CListModel);
                this.activity.runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            if (WFCNewsManager.this.webView != null && !TextUtils.isEmpty(fun)) {
                                WFCNewsManager.this.webView.loadUrl("javascript:" + fun + "(" + json + ")");
                            }
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager$12", e);
                        }
                    }
                });
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager", e);
        }

    }
}
