/*
 * Backs a swipeable research-report detail screen by implementing BondStockDistributionViewModel
 * over the SimpleDocumentInfo list taken from the hosting activity. requestNewsContent picks the
 * item at a page position and starts a report fetch. parseNewsJsonContent turns the first returned
 * document into a ResearchContentModel, caches it in mContentMap and fills the list item with
 * broker, researcher, permission and attachment data. A speaker lookup and a
 * tips-then-PDF-permission chain follow, and each can report back through LoadCallback, so one
 * request may call back more than once. The title, time, text and attachment getters combine the
 * list item with the cached model. onDestroy empties the cache and drops the activity reference.
 */
package wind.android.news;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.base.BaseActivity;
import com.selmetix.base.config.news.NewsDetilToNextModel;
import com.selmetix.base.config.report.AttachInfo;
import com.selmetix.base.config.report.RelevantCode;
import com.selmetix.base.config.report.ResearcherModel;
import com.selmetix.base.config.report.SimpleDocumentInfo;
import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.eagle.useraction.UserAction;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.ServerConfig;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.util.AppLanguageUtils;
import com.milerix.android.ReportConstants;
import com.milerix.android.model.AttachJsonModel;
import com.milerix.android.model.NewsRelativeItemModel;
import com.milerix.android.model.ReportsPdfManager;
import com.milerix.android.model.ReportsTips;
import com.milerix.android.model.ReportsTipsModel;
import com.milerix.android.model.SkyNewsResponse;
import com.milerix.android.model.SkyResearchReport;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

import app.http2.HttpCallbacks;
import app.http2.HttpClient;

import newscontent.NewsContent;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import skydata.SkyResult;

import app.config.FeatureGate;
import app.config.JsonUtils2;
import app.config.ListUtils;
import app.config.NumberUtils2;
import app.config.ResourceUtils2;

import wind.android.news.model.Res3CSpeaker;
import wind.android.news.model.ResearchContentModel;
import wind.android.news.model.ResearchDetailJsonBaseModel;
import wind.android.news.model.ResearchDetailJsonModel;
import wind.android.news.model.Speaker;
import wind.android.news.view.NewsDetailLoopScrollView;
import wind.android.news.view.NewsDetailView;

/**
 * Detail view model for research reports. Page positions index into titleList, and most getters
 * return null or an empty string when the list is null or the position is past its end; only
 * getNewsTitleModel also rejects negative positions.
 */
public class ResearchDetailControl implements BondStockDistributionViewModel {
    private static final String TAG = "ResearchDetailControl";
    /**
     * Compiled once in the constructor and reused by dealContent for every text it strips,
     * including the abstract stored while parsing a response.
     */
    private final Pattern mPattern;
    public BaseActivity mContext;
    public NewsDetilToNextModel mNewsDetailToNextModel;//用于获取上下篇
    /**
     * Read once at construction from the activity; every position argument indexes into it, and it
     * is null if the activity returns null or the lookup throws.
     */
    public List<SimpleDocumentInfo> titleList;
    /**
     * Readers build the key as getDocId() + "", so docId 12345 gives "12345". parseNewsJsonContent
     * stores under the first id in the response, and requestReportTips looks entries up by
     * getItemId(); an entry is shared only when these strings are equal.
     */
    public LinkedHashMap<String, ResearchContentModel> mContentMap = new LinkedHashMap<String, ResearchContentModel>();//用于全文缓存
    /**
     * Builds the tag pattern, keeps the activity and neighbour model, then reads titleList once;
     * reGetTitleList has an empty body, so nothing refreshes the list later.
     */
    public ResearchDetailControl(BaseActivity mContext, NewsDetilToNextModel newsDetailToNextModel) {
        // Removes every run from "<" to the next ">", so "<p>Rate <b>up</b></p>" becomes "Rate
        // up". Entities such as &amp; are left as they are.
        mPattern = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
        this.mContext = mContext;
        mNewsDetailToNextModel = newsDetailToNextModel;
        titleList = getTitleList();
    }

    /**
     * Returns the activity's object list unchanged, or null when the call throws, for example once
     * onDestroy has set mContext to null.
     */
    public List<SimpleDocumentInfo> getTitleList() {
        try {
            return mContext.getObjList();
        } catch (Throwable localThrowable) {
            Logger.getInstance().tryCatchLog("wind.android.news.ResearchDetailControl", localThrowable);
        }
        return null;
    }

    /**
     * Null or empty input comes back unchanged; non-empty text has every tag run removed by
     * mPattern. Null is returned for non-empty input only when matching throws.
     */
    private String dealContent(String content) {
        try {
            String dealString = content;
            if (!TextUtils.isEmpty(content)) {
                dealString = mPattern.matcher(content).replaceAll("");
                return dealString;
            } 
            return dealString;
        } catch (Throwable localThrowable) {
            Logger.getInstance().tryCatchLog("wind.android.news.ResearchDetailControl", localThrowable);
        }
        return null;
    }
    @Override
	public void setContentText(String requestTime, String imageid) {
	}
    @Override
    public NewsDetailLoopScrollView getNewsDetailLoopScrollView() {
        try {
            return new NewsDetailLoopScrollView(mContext, true);
        } catch (Throwable localThrowable) {
            Logger.getInstance().tryCatchLog("wind.android.news.ResearchDetailControl", localThrowable);
        }
        return null;
    }
    /**
     * 获取推荐的资讯的列表
     * @param i 当前页的索引
     */
    @Override
    public  ArrayList<NewsRelativeItemModel> getNewsRelativeItemModel(int position) {
        return null;
    }
    //分享
    @Override
    public boolean shareNews(int position, NewsDetailView view) {
        return false;
    }
    @Override
    public void showDisclaimer(int newsId,NewsDetailView view ) {
        try {
            List<SimpleDocumentInfo> list = titleList;
            if (list != null && newsId < ListUtils.size(list)) {
                SimpleDocumentInfo simpleDocumentInfo = ListUtils.get(list, newsId);
                if(simpleDocumentInfo.getPermissionType() == 11){
                view.showReserchInstruct(true,"互联网");
                }else{
                view.showReserchInstruct(false,"");
                }
            }
        } catch (Throwable localThrowable) {
            Logger.getInstance().tryCatchLog(getClass().getName(), localThrowable);
        }
    }
    //获取当前页的正文详情  根据不同的资讯类型返回不同的model
    @Override
    public  Object getNewsContent(int position) {
        try {
            List<SimpleDocumentInfo> list = titleList;
            if (list != null && position < ListUtils.size(list)) {
                SimpleDocumentInfo simpleDocumentInfo = ListUtils.get(list, position);
                ResearchContentModel researchDetailModel = null;
                researchDetailModel = mContentMap.get(simpleDocumentInfo.getDocId() + "");
                if (researchDetailModel != null) {
                    return researchDetailModel.getContent();
                }
            }
        } catch (Throwable localThrowable) {
            Logger.getInstance().tryCatchLog(getClass().getName(), localThrowable);
        }
        return null;
    }
    //获取当前页的正文详情--纯文本格式
    @Override
    public  String getStringNewsContent(int position) {
        try {
            List<SimpleDocumentInfo> list = titleList;
            if (null != list && position < ListUtils.size(list)) {
                SimpleDocumentInfo simpleDocumentInfo = ListUtils.get(list, position);
                ResearchContentModel researchDetailModel = null;
                researchDetailModel = mContentMap.get(simpleDocumentInfo.getDocId() + "");
                if (researchDetailModel != null && null != researchDetailModel.getContent()) {
                    String text = "";
                    NewsContent content = researchDetailModel.getContent();
                    if (content != null) {
                        text = content.getText();
                    }
                    // Example: text "<p>EPS <b>1.2</b></p>" yields "EPS 1.2"; text "" or null
                    // yields the cached title instead.
                    return TextUtils.isEmpty(text) ? content.getTitle() : dealContent(text);
                }
            } 
        } catch (Throwable localThrowable) {
            Logger.getInstance().tryCatchLog(getClass().getName(), localThrowable);
            return null;
        }
        return "";
    }
    /**
     * Always returns null; this model supplies no title list view.
     */
    public View getNewsTitleListView() {
        return null;
    }

    @Override
    public String getNavigationBarTitle() {
        try {
            return mContext.getResources().getString(R.string.news_research_title);
        } catch (Throwable localThrowable) {
            Logger.getInstance().tryCatchLog("wind.android.news.ResearchDetailControl", localThrowable);
        }
        return null;
    }
    //获取当前页新闻model 根据不同的资讯类型返回不同的model
    @Override
    public  Object getNewsTitleModel(int position) {
        try {
            List<SimpleDocumentInfo> list = titleList;
            if (list != null && position < ListUtils.size(list) && position >= 0) {
                return ListUtils.get(list, position);
            }
        } catch (Throwable localThrowable) {
            Logger.getInstance().tryCatchLog("wind.android.news.ResearchDetailControl", localThrowable);
        }
        return null;
    }
    //用于保存已读状态，此处与模型耦合
    @Override
    public void saveReadNews(int position) {
        try {
            List<SimpleDocumentInfo> list = titleList;
            if (list != null && position < ListUtils.size(list)) {
                RequestInfo.markRead(mContext, ListUtils.get(list, position));
            }
        } catch (Throwable localThrowable) {
            Logger.getInstance().tryCatchLog("wind.android.news.ResearchDetailControl", localThrowable);
        }
    }
    //获取当前页的标题
    @Override
    public String  getNewsTitle(int position) {
        try {
            List<SimpleDocumentInfo> list = titleList;
            if (list != null && position < ListUtils.size(list)) {
                // A null entry in the list yields null here instead of failing on the getter calls
                // below.
                if (ListUtils.get(list, position) == null) {
                    return null;
                }
                SimpleDocumentInfo simpleDocumentInfo = ListUtils.get(list, position);
                if (!TextUtils.isEmpty(simpleDocumentInfo.getDocTitle())) {
                    return simpleDocumentInfo.getDocTitle();
                }
                if (mContentMap != null && mContentMap.get(simpleDocumentInfo.getDocId() + "") != null && mContentMap.get(simpleDocumentInfo.getDocId() + "").getContent() != null) {
                    if (!TextUtils.isEmpty(mContentMap.get(simpleDocumentInfo.getDocId() + "").getContent().getTitle())) {
                        return mContentMap.get(simpleDocumentInfo.getDocId() + "").getContent().getTitle();
                    }
                }
                // Reached when neither the item nor the cache has a non-empty title, so this
                // returns "" or null.
                return simpleDocumentInfo.getDocTitle();
            }
        } catch (Throwable localThrowable) {
            Logger.getInstance().tryCatchLog("wind.android.news.ResearchDetailControl", localThrowable);
        }
        return null;
    }
    //获取当前页的时间
    @Override
    public String getNewsTitleTime(int position) {
        try {
            List<SimpleDocumentInfo> list = titleList;
            if (list != null && position < ListUtils.size(list)) {
                SimpleDocumentInfo simpleDocumentInfo = ListUtils.get(list, position);
                if (!TextUtils.isEmpty(simpleDocumentInfo.getDocStoreTime())) {
                    return simpleDocumentInfo.getDocStoreTime();
                }
                if (mContentMap != null && mContentMap.get(simpleDocumentInfo.getDocId() + "") != null && mContentMap.get(simpleDocumentInfo.getDocId() + "").getContent() != null) {
                    if (!TextUtils.isEmpty(mContentMap.get(simpleDocumentInfo.getDocId() + "").getContent().getStoreTime())) {
                        return mContentMap.get(simpleDocumentInfo.getDocId() + "").getContent().getStoreTime();
                    }
                }
                return simpleDocumentInfo.getDocStoreTime();
            }
        } catch (Throwable localThrowable) {
            Logger.getInstance().tryCatchLog("wind.android.news.ResearchDetailControl", localThrowable);
        }
        return null;
    }
	//获取当前页的新闻来源
    @Override
    public  String getNewsTitleSiteName(int position) {
        return "";
    }
    //获取当前页的附件列表
    @Override
    public  List<AttachInfo> getAttechmentList(int position) {
        try {
            List<SimpleDocumentInfo> list = titleList;
            if (list != null &&  position < ListUtils.size(list)) {
                SimpleDocumentInfo simpleDocumentInfo = ListUtils.get(list, position);
                List<AttachInfo> titleAttachList = simpleDocumentInfo.getAttachmentList();
                if (AppLanguageUtils.isEnglish()) {
                    //1、如果全文已缓存，则直接用其附件
                    ResearchContentModel researchDetailModel = mContentMap.get(simpleDocumentInfo.getDocId() + "");
                    if (researchDetailModel != null) {
                        // A cached model whose attachment list was never set yields null here; the
                        // item's own attachments are not consulted once any model is cached.
                        return (List)researchDetailModel.getAttechmentList();
                    }else {
                        //2、全文为空，列表有附件返回附件
                        if (titleAttachList != null && !ListUtils.isEmpty(titleAttachList)) {
                            return titleAttachList;
                        }
                    }
                }else {
                    ResearchContentModel researchDetailModel = null;
                    researchDetailModel = mContentMap.get(simpleDocumentInfo.getDocId() + "");
                    if (researchDetailModel != null) {
                        return (List)researchDetailModel.getAttechmentList();
                    }
                }
            } 
        } catch (Throwable localThrowable) {
            Logger.getInstance().tryCatchLog(getClass().getName(), localThrowable);
        }
        return null;
    }
    /**
     * Issues the detail request and then, without waiting for its callback, prepares or updates
     * the cache entry for the document. When an entry already exists, success can be reported here
     * at once and again when the response arrives.
     */
    private void requestReportDetailViaRPP(final LoadCallback callback, final SimpleDocumentInfo info) {
        try {
            SkyResearchReport.getReportInfoByDocIdV2(info.getDocId(), ReportConstants.REPORT_INFO_TYPE, new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult result) {
                    try {
                        // Parsing must come first: it fills info's author org, researchers, broker
                        // id and doc permission, which both follow-up requests read.
                        boolean result2G = parseNewsJsonContent(result, info);
                        // The speaker lookup and the permission chain are started back to back;
                        // each may call onLoaded with the same parse result, so the callback can
                        // run twice for one response.
                        request3CSpeaker(info.getAuthorOrgId(), info.getResearcherid(),info,result2G, callback);

                        requestPermission(info, result2G, callback);
                    } catch (Throwable localThrowable) {
                        Logger.getInstance().tryCatchLog("wind.android.news.ResearchDetailControl$2", localThrowable);
                    }
                }

                @Override
                public void OnSkyError(int errorCode, int serialNum) {
                    try {
                        if (callback != null) {
                            // On a transport error only onLoaded(false) is reported; the cache
                            // entry made below, if any, stays in place.
                            callback.onLoaded(false);
                        }
                    } catch (Throwable localThrowable) {
                        Logger.getInstance().tryCatchLog("wind.android.news.ResearchDetailControl$2", localThrowable);
                    }
                }
            });

            // Three cases: with the gate off and the item not website-backed (permission type 11
            // and hasWebSite "1"), a placeholder is cached or success reported; a website-backed
            // item gets a link attachment; with the gate on and a non-website item neither branch
            // runs.
            if (!FeatureGate.isEnabled() && (info.getPermissionType()!=11 || !info.getHasWebSite().equals("1"))) {
                // The first call caches an empty model, so getNewsContent returns null and
                // getAttechmentList returns null until the response replaces or fills it; a second
                // call for the same document reports success immediately.
                if (mContentMap.get(info.getDocId() + "") == null) {
                    ResearchContentModel contentModel = new ResearchContentModel();
                    mContentMap.put(info.getDocId() + "", contentModel);
                } else {
                    if (callback != null) {
                        callback.onLoaded(true);
                    }
                }
            }else if (info.getPermissionType()==11 && info.getHasWebSite().equals("1")){
                ResearchContentModel contentModel = mContentMap.get(info.getDocId() + "");
                AttachInfo attachInfo = new AttachInfo();
                attachInfo.setDocTitle(info.getDocTitle());
                attachInfo.setExtName("html");
                attachInfo.isSupportedEx();
                attachInfo.setAttachUrl(info.getWebSiteUrls().split("\n")[0].replaceAll("\n",""));
                List<AttachInfo> attachInfoList = new ArrayList<AttachInfo>();
                ListUtils.add(attachInfoList,attachInfo);
                // With no entry yet the attachment list is cached without calling back; an
                // existing entry has its attachments replaced and success is reported at once.
                if (contentModel == null) {
                    contentModel = new ResearchContentModel();
                    contentModel.setAttechmentList(attachInfoList);
                    mContentMap.put(info.getDocId() + "", contentModel);
                }else{
                    contentModel.setAttechmentList(attachInfoList);
                    if (callback != null) {
                        callback.onLoaded(true);
                    }
                }
            }
        } catch (Throwable localThrowable) {
            Logger.getInstance().tryCatchLog("wind.android.news.ResearchDetailControl", localThrowable);
        }
    }

    /**
     * Posts the researcher ids and author org id to the speaker3C service and copies the result
     * onto info. The callback runs only after a non-null parsed result; empty ids, an HTTP failure
     * or an unsuccessful body end with no call from this path.
     */
    private void request3CSpeaker(String authorOrgId, String researchIds,final SimpleDocumentInfo info,final boolean result, final LoadCallback callback){
        try {
            if(TextUtils.isEmpty(researchIds)){
                return;
            }
            // The endpoint is built from the configured service base URL plus a fixed path.
            String serviceUrl = ServerConfig.getInstance().getUrl(ServerConfig.KEY_SERVICE);
            String url = serviceUrl+"/Mob.WFT.Web/api/speaker3C/querySpeaker3C";
            Map<String,String> headers = new HashMap<String,String>();
            String session = SkyProcessor.P().V();
            headers.put("wind.sessionid", session);
            headers.put("Content-Type", "application/json");
            // Ids arrive comma separated, so "11,12" becomes two entries that JsonUtils2
            // serializes into the objectIds value of the body.
            String [] objids=researchIds.split(",");
            String objidstring=JsonUtils2.toJson(objids);
            // The org id is concatenated as is; a null id becomes the text null inside the quotes.
            String body = "{\"objectIds\":"+objidstring+",\"instId\":\""+authorOrgId+"\"}";
            HttpClient.post(url, body, headers, new HttpCallbacks(){

                @Override
                public void onFailure(Call call, Exception e) {
                    try {
                        LogHelper.e(TAG, "error = " + e.getMessage());
                    } catch (Throwable localThrowable) {
                        Logger.getInstance().tryCatchLog("wind.android.news.ResearchDetailControl$1", localThrowable);
                    }
                }
                @Override
                public void onResponse(Object obj) {
                    try {
                        handleSpeaker((Res3CSpeaker)obj);
                    } catch (Throwable localThrowable) {
                        Logger.getInstance().tryCatchLog("wind.android.news.ResearchDetailControl$1", localThrowable);
                    }
                }

    			@Override
    			public Res3CSpeaker onParseResponse(Call call, Response response) throws IOException {
    				if(response.isSuccessful()) {
    				    ResponseBody responseBody = response.body();
    				    if (responseBody != null) {
    				        String body = responseBody.string();
        				    if (!TextUtils.isEmpty(body)) {
        				        JSONObject bodyJson = JSON.parseObject(body);
        				        if(bodyJson.getBoolean("isSuccess") && bodyJson.getJSONObject("speaker3CResponse")!=null){
        				        	return JsonUtils2.fromJson(bodyJson.getJSONObject("speaker3CResponse").toString(),Res3CSpeaker.class);
        				        }
        				    }
    				    }
    				}
    				return null;
    			}
    			
    			// Sets the org-level living flag and sign, then for each speaker updates the first
    			// researcher with an equal id and stops; unmatched speakers are skipped, so
    			// speakers 7 and 9 against researcher 9 change only researcher 9.
    			public void handleSpeaker(Res3CSpeaker speaker) {
    			    try {
    	                LogHelper.d(TAG, "resp = " + JsonUtils2.toJson(speaker));
    	                if(speaker == null) {
    	                	return;
    	                }
    	                info.setAnchorOrgLiving(speaker.isLiving());
    	                info.setAnchorOrgSign(speaker.getAnchorSign());
    	                
    	                // Either list being empty skips the matching but still falls through to
    	                // the callback below.
    	                if(!ListUtils.isNotEmpty(speaker.getSpeakerResponses()) || !ListUtils.isNotEmpty(info.getResearchers())){
    	                    LogHelper.d(TAG,"Researchers or 3C speakerResponses is empty.");
    	                }else{
    	                    for (Speaker s:speaker.getSpeakerResponses()){
    	                        for(ResearcherModel researcherModel:info.getResearchers()){
    	                            if(NumberUtils2.equals(s.getObjectId(),researcherModel.getId())){
    	                                researcherModel.setLiving(s.isLiving());
    	                                researcherModel.setSpeakerSign(s.getSpeakerSign());
    	                                break;
    	                            }
    	                        }
    	                    }
    	                }
    	                // Reports the detail parse result passed in, not whether the speaker data
    	                // matched anything.
    	                if(callback!=null){
    	                    callback.onLoaded(result);
    	                }
    	                return;
    			    } catch (Throwable localThrowable) {
    			        Logger.getInstance().tryCatchLog("wind.android.news.ResearchDetailControl$1", localThrowable);
    			    }
    			}
            });
        } catch (Throwable localThrowable) {
            Logger.getInstance().tryCatchLog("wind.android.news.ResearchDetailControl", localThrowable);
        }
    }
    /**
     * Fetches tips for the item's broker id and continues to requestReportTips on both success and
     * error; the tips object itself is not used here.
     */
    private void requestPermission(final SimpleDocumentInfo info,final boolean result, final LoadCallback callback) {
        try {
            ReportsTipsModel.getInstance().requestReportTips(info.getBrokerid(), new ReportsTipsModel.TipsGetCallBack() {
                @Override
                public void onSuccessCallBack(ReportsTips reportsTips) {
                    try {
                        requestReportTips(info, result, callback);
                    } catch (Throwable localThrowable) {
                        Logger.getInstance().tryCatchLog("wind.android.news.ResearchDetailControl$3", localThrowable);
                    }
                }

                @Override
                public void onErrorCallBack() {
                    try {
                        requestReportTips(info, result, callback);
                    } catch (Throwable localThrowable) {
                        Logger.getInstance().tryCatchLog("wind.android.news.ResearchDetailControl$3", localThrowable);
                    }
                }
            });
        } catch (Throwable localThrowable) {
            Logger.getInstance().tryCatchLog("wind.android.news.ResearchDetailControl", localThrowable);
        }
    }
    /**
     * Sets PDF permission on the first attachment. A nonzero doc permission asks
     * ReportsPdfManager, whose success sets 1 plus the read-only flag and whose error sets 0; a
     * zero doc permission sets 0 with no request. Each path calls onLoaded(result) unless it
     * throws.
     */
    private void  requestReportTips(final  SimpleDocumentInfo info,final boolean result, final LoadCallback callback){
        try {
            //请求权限
            if(info.getDocPermission()!=0) {
            	ReportsPdfManager.getInstance().requestPdfPermission(
                        info.getBrokerid(), info.getDocId() + "", new ReportsPdfManager.PdfPermissionCallback() {
                            @Override
                            public void onSuccessCallback(boolean readOnly) {
                                try {
                                    // Nothing is marked unless info has a first attachment and the
                                    // cache entry under getItemId() has attachments; a report with
                                    // no such entry keeps its old flags but still calls back.
                                    if (ListUtils.get(info.attachmentList, 0) != null && mContentMap.get(info.getItemId()) != null &&
                                            ListUtils.isNotEmpty(mContentMap.get(info.getItemId()).getAttechmentList())) {
                                        // Cached attachment, the item's attachment and the item
                                        // itself all get permission 1 and the same read-only
                                        // value, so later getters agree whichever copy they read.
                                        ListUtils.get(mContentMap.get(info.getItemId()).getAttechmentList(), 0).setPdfPermission((short) 1);
                                        ListUtils.get(info.attachmentList, 0).setPdfPermission((short) 1);
                                        info.setPdfPermission((short) 1);
                                        ListUtils.get(info.attachmentList, 0).setReadOnly(readOnly);
                                        info.setReadOnly(readOnly);
                                        ListUtils.get(mContentMap.get(info.getItemId()).getAttechmentList(), 0).setReadOnly(readOnly);
                                    }
                                    if (callback != null) {
                                        callback.onLoaded(result);
                                    }
                                } catch (Throwable localThrowable) {
                                    Logger.getInstance().tryCatchLog("wind.android.news.ResearchDetailControl$4", localThrowable);
                                }
                            }

                            @Override
                            public void onErrorCallback() {
                                try {
                                    // Unlike the success path, the item and its first attachment
                                    // are reset to 0 even when no cache entry exists.
                                    if (ListUtils.get(info.attachmentList, 0) != null) {
                                        // The cached first attachment is updated only when the
                                        // cache entry exists and has attachments.
                                        if (mContentMap.get(info.getItemId()) != null && ListUtils.isNotEmpty(mContentMap.get(info.getItemId()).getAttechmentList())) {
                                            ListUtils.get(mContentMap.get(info.getItemId()).getAttechmentList(), 0).setPdfPermission((short) 0);
                                        }
                                        ListUtils.get(info.attachmentList, 0).setPdfPermission((short) 0);
                                        info.setPdfPermission((short) 0);
                                    }
                                    if (callback != null) {
                                        callback.onLoaded(result);
                                    }
                                } catch (Throwable localThrowable) {
                                    Logger.getInstance().tryCatchLog("wind.android.news.ResearchDetailControl$4", localThrowable);
                                }
                            }
                        });
                }else{
                    // With doc permission 0 no request is made and the same reset to 0 as the
                    // error path is applied before calling back.
                    if (ListUtils.get(info.attachmentList, 0) != null) {
                        if (mContentMap.get(info.getItemId()) != null && ListUtils.isNotEmpty(mContentMap.get(info.getItemId()).getAttechmentList())) {
                            ListUtils.get(mContentMap.get(info.getItemId()).getAttechmentList(), 0).setPdfPermission((short) 0);
                        }
                        ListUtils.get(info.attachmentList, 0).setPdfPermission((short) 0);
                        info.setPdfPermission((short) 0);
                    }
                    if (callback != null) {
                        callback.onLoaded(result);
                    }
                }
        } catch (Throwable localThrowable) {
            Logger.getInstance().tryCatchLog("wind.android.news.ResearchDetailControl", localThrowable);
        }
    }

    /**
     * Sends nothing when the title or permission is empty. Exactly "0" selects ACTION_RPP_FULL and
     * a footprint with issummary "0"; any other value, such as "2", selects ACTION_RPP_LIMITED and
     * issummary "1". infosourceid is always "0".
     */
    private void submitReportDetailAction(String title, String rppPermission, String siteId) {
        try {
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(rppPermission)) {
                return;
            }

            SkyUserAction.ParamItem titleParamItem = new SkyUserAction.ParamItem("title", title);
            SkyUserAction.ParamItem rpppermissionParamItem = new SkyUserAction.ParamItem("rpppermission", rppPermission);
            SkyUserAction.ParamItem SourceParamItem = new SkyUserAction.ParamItem("Source", "Mobile");
            if (rppPermission.equals("0")) {
                UserAction.getInstance().sendAction(ResearchUserActions.ACTION_RPP_FULL, titleParamItem, rpppermissionParamItem, SourceParamItem);
                //提交用户行为
                submitReportDetailAction2(title, "0", "0", siteId);
            } else {
                UserAction.getInstance().sendAction(ResearchUserActions.ACTION_RPP_LIMITED, titleParamItem, rpppermissionParamItem, SourceParamItem);
                //提交用户行为
                submitReportDetailAction2(title, "1", "0", siteId);
            }
        } catch (Throwable localThrowable) {
            Logger.getInstance().tryCatchLog("wind.android.news.ResearchDetailControl", localThrowable);
        }
    }

    /**
     * Posts a form field Content holding an Invokes call named Footprint to the RPP service;
     * failures and responses are only logged and nothing is reported to callers.
     */
    public void submitReportDetailAction2(final String title, final String summarized, final String type, final String siteId) {
        try {
            String baseUrl = ServerConfig.getInstance().getUrl(ServerConfig.KEY_RPP);
            // The _r query value is drawn anew from Random on every call, so two calls produce
            // different URLs.
            String action = String.format(Locale.ROOT, "%s/RCHostWeb/Service?Name=Index.RppBaseInfoList&_r=%s", baseUrl, Math.abs(new Random().nextInt()));

            Map<String, String> headers = new HashMap<String,String>();
            headers.put("Content-Type", "application/x-www-form-urlencoded");
            String userId = SkyProcessor.P().f0()+"";
            // paramJson is a JSON string embedded in the outer JSON, so its quotes are escaped
            String json = "{\\\"action\\\":\\\"addaction\\\",\\\"reportid\\\":\\\"" + title + "\\\",\\\"issummary\\\":\\\"" + summarized + "\\\",\\\"infosourceid\\\":\\\"" + type + "\\\",\\\"userid\\\":\\\"" + userId + "\\\",\\\"siteid\\\":\\\"" + siteId + "\\\",\\\"source\\\":\\\"Android\\\"}";
            String content = "{\"Invokes\":[{\"Name\":\"Footprint\",\"Parameters\":{\"paramJson\":" + "\"" + json + "\"" + "}}]}";
            Map<String,String>params = new HashMap<String,String>();
            params.put("Content", content);
            HttpClient.postForm(action, params, headers, new HttpCallbacks.ResponseCallback() {
                @Override
                public void onFailure(Call call, Exception e) {
                    try {
                        LogHelper.e(TAG, e.getMessage());
                    } catch (Throwable localThrowable) {
                        Logger.getInstance().tryCatchLog("wind.android.news.ResearchDetailControl$5", localThrowable);
                    }
                }

                @Override
                public void onResponse(Object obj) {
                    try {
                        // Forwards to the String overload below, whose only effect is to log the
                        // response.
                        onResponse((String) obj);
                    } catch (Throwable localThrowable) {
                        Logger.getInstance().tryCatchLog("wind.android.news.ResearchDetailControl$5", localThrowable);
                    }
                }

                public void onResponse(String response) {
                    try {
                        LogHelper.i(TAG, "response = " + response);
                    } catch (Throwable localThrowable) {
                        Logger.getInstance().tryCatchLog("wind.android.news.ResearchDetailControl$5", localThrowable);
                    }
                }

            });
        } catch (Throwable localThrowable) {
            Logger.getInstance().tryCatchLog("wind.android.news.ResearchDetailControl", localThrowable);
        }
    }
   //用于请求全文和附件，通过位置确定当前页
    @Override
    public void requestNewsContent(final int position, final LoadCallback callback) {
        try {
            List<SimpleDocumentInfo> list = titleList;
            if (list != null &&  position  < ListUtils.size(list)) {
                SimpleDocumentInfo info = ListUtils.get(list, position);
                requestReportDetailViaRPP(callback, info);
            } else {
                if (callback != null) {
                    callback.onLoaded(false);
                }
            }

        } catch (Throwable localThrowable) {
            Logger.getInstance().tryCatchLog("wind.android.news.ResearchDetailControl", localThrowable);
        }
    }    
    /**
     * Returns false when the decoded JSON has no docs, the first doc is null, decoding fails, or
     * an outer Throwable is caught (including a null result). An empty responses list returns true
     * with nothing cached, and errors while building the model are logged but still return true.
     */
    private boolean parseNewsJsonContent(SkyResult result, SimpleDocumentInfo info) {
        boolean ret = true;
        try {
            if (result.responses != null && ListUtils.size(result.responses) > 0) {
                ResearchDetailJsonBaseModel jsonBaseModel = null;
                try {
                    SkyNewsResponse skyNewsResponse = (SkyNewsResponse) ListUtils.get(result.responses, 0);
                    // Only the first response is read; its bytes are decoded as UTF-8 and logged
                    // in full before mapping.
                    String json = new String(skyNewsResponse.getA_bytes(), "UTF-8");
                    Logger.getInstance().writeLog("研报", json + "");
                    jsonBaseModel = JsonUtils2.fromJson(json, ResearchDetailJsonBaseModel.class);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    Logger.getInstance().saveThrowableLog(getClass().getName(), e1);
                }
                if (jsonBaseModel == null || jsonBaseModel.getDocs() == null || ListUtils.isEmpty(jsonBaseModel.getDocs())) {
                    ret = false;
                    return ret;
                }
                try {
                    ResearchDetailJsonModel detailJson = (ResearchDetailJsonModel) ListUtils.get(jsonBaseModel.getDocs(), 0);
                    if (detailJson == null) {
                        ret = false;
                        return ret;
                    }
                    ResearchContentModel contentModel = new ResearchContentModel();
                    String siteId = info.getBrokerid();
                    // The response's first site id is used only when the item has no broker id,
                    // and it is written back so requestPermission sees the same broker.
                    if(ListUtils.isNotEmpty(detailJson.getSiteid()) && TextUtils.isEmpty(siteId)) {
                        siteId = ListUtils.get(detailJson.getSiteid(), 0);
                        info.setBrokerid(siteId);
                    }
                    if(ListUtils.isNotEmpty(detailJson.getAuthorOrgId())) {
                        info.setAuthorOrgId(ListUtils.get(detailJson.getAuthorOrgId(), 0));
                    }
                    if(ListUtils.isNotEmpty(detailJson.getResearcherId()) && ListUtils.isNotEmpty(detailJson.getResearcherName())){
                        // Researcher names come as one string split on the full-width comma "，",
                        // so "A，B" gives two names passed with the id list.
                        info.setResearchers(detailJson.getResearcherId(),ListUtils.get(detailJson.getResearcherName(), 0).split("，"));
                    }
                    if(ListUtils.isNotEmpty(detailJson.getId()) && ListUtils.isNotEmpty(detailJson.getAbspermission())) {
                        // The usage reports are sent during parsing, before the content model is
                        // built, using the first id and the first abspermission value.
                        submitReportDetailAction(ListUtils.get(detailJson.getId(), 0),(String) detailJson.getAbspermission().get(0), siteId);
                    }
                    //获取文章权限
                    if (detailJson.getAbspermission() != null && !ListUtils.isEmpty(detailJson.getAbspermission())) {
                        info.setDocPermission((short)NumberUtils2.parseInt(ListUtils.get(detailJson.getAbspermission(), 0)));
                    }
                    //获取阅读次数
                    if(ListUtils.isNotEmpty( detailJson.getReadTimes())) {
                        info.setReadTimes((short) NumberUtils2.parseInt(ListUtils.get(detailJson.getReadTimes(), 0)));
                    }
                    //解析全文
                    if (ListUtils.isNotEmpty(detailJson.getAbstractList())) {
                        String abstractJsonModel = ListUtils.get(detailJson.getAbstractList(), 0);
                        NewsContent newsContent = new NewsContent();
                        if (TextUtils.isEmpty(abstractJsonModel)) {
                            // An empty abstract is replaced by a localized resource string, which
                            // then serves as both raw content and display text.
                            abstractJsonModel = ResourceUtils2.getString(R.string.please_browse_attachment);
                        }
                        //如果有abspermission项，需要赋值
                        if (detailJson.getAbspermission() != null && !ListUtils.isEmpty(detailJson.getAbspermission())) {
                            newsContent.setPermission((short)NumberUtils2.parseInt(ListUtils.get(detailJson.getAbspermission(), 0)));
                        }
                        //获取文章权限
                        if (detailJson.getAbspermission() != null && !ListUtils.isEmpty(detailJson.getAbspermission())) {
                            info.setDocPermission((short)NumberUtils2.parseInt(ListUtils.get(detailJson.getAbspermission(), 0)));
                        }
                        // info.content keeps the abstract with its tags; the NewsContent text
                        // holds the stripped version.
                        info.content = abstractJsonModel;
                        newsContent.setText(dealContent(abstractJsonModel));
                        if (detailJson.getTitle() != null && !ListUtils.isEmpty(detailJson.getTitle())) {
                            newsContent.setTitle(ListUtils.get(detailJson.getTitle(), 0));
                        }
                        if(ListUtils.isNotEmpty(detailJson.getDateList())) {
                            newsContent.setStoreTime(ListUtils.get(detailJson.getDateList(), 0));
                        }
                        if(ListUtils.isNotEmpty(detailJson.getSitename())) {
                            newsContent.setSiteName(ListUtils.get(detailJson.getSitename(), 0));
                        }
                        contentModel.setContent(newsContent);
                    }
                    //解析附件
                    if (detailJson.getAttachmentList() != null && !ListUtils.isEmpty(detailJson.getAttachmentList())) {
                        List<AttachInfo> attechmentList = null;
                        for (int i = 0; i < ListUtils.size(detailJson.getAttachmentList()); i++) {
                            AttachJsonModel attachJsonModel = (AttachJsonModel) ListUtils.get(detailJson.getAttachmentList(), i);
                            if (attachJsonModel != null) {
                                AttachInfo attachInfo = new AttachInfo();
                                attachInfo.setAttachSize(NumberUtils2.parseInt(attachJsonModel.getSize()));
                                attachInfo.setType(attachJsonModel.getFiletype());
                                attachInfo.setAttachName(attachJsonModel.getFilename());
                                attachInfo.setDisplayName(attachJsonModel.getFilename());
                                attachInfo.setAttachUrl(attachJsonModel.getUrl());
                                // Only attachments that isSupportedEx accepts are kept; if none
                                // are, the model's list stays null and info.attachmentList keeps
                                // its previous value.
                                if (attachInfo.isSupportedEx()) {
                                    // The first supported attachment creates one list and sets it
                                    // on contentModel; later ones append to that same list, which
                                    // info.attachmentList also points to.
                                    if (attechmentList == null) {
                                        attechmentList = new ArrayList<AttachInfo>();
                                    }
                                    if (contentModel.getAttechmentList() == null) {
                                        attechmentList = new ArrayList<AttachInfo>();
                                        contentModel.setAttechmentList(attechmentList);
                                    }
                                    ListUtils.add(attechmentList, attachInfo);
                                    info.attachmentList = attechmentList;
                                }
                            }
                        }
                        //相关因子
                        List<String> relevantCodesList = detailJson.getRelevantCodes();
                        // Codes are filled only when info has none yet, one RelevantCode per
                        // string; this sits inside the attachment branch, so a report without
                        // attachments gets none.
                        if(ListUtils.isEmpty(info.relevantCodes) && ListUtils.isNotEmpty(relevantCodesList)) {
                            info.relevantCodes = new ArrayList<RelevantCode>();
                            for (String s : relevantCodesList) {
                                RelevantCode relevantCode = new RelevantCode();
                                relevantCode.setWindCode(s);
                                ListUtils.add(info.relevantCodes,relevantCode);
                            }
                        }
                    }
                    if (detailJson.getId() != null && !ListUtils.isEmpty(detailJson.getId())) {
                        String id = ListUtils.get(detailJson.getId(), 0);
                        if (!TextUtils.isEmpty(id)) {
                            // The new model replaces any placeholder under the same key; an empty
                            // or missing id leaves it uncached and getters keep what was there.
                            mContentMap.put(id, contentModel);
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    Logger.getInstance().saveThrowableLog(getClass().getName(), e1);
                }
            }
        } catch (Throwable localThrowable) {
            Logger.getInstance().tryCatchLog("wind.android.news.ResearchDetailControl", localThrowable);
            ret = false;
        }
        return ret;
    }
    
    /**
     * Empty body: titleList is never reloaded after construction.
     */
    public void reGetTitleList() {
        
    }
    @Override
    public void onDestroy() {
        try {
           if (mContentMap != null) {
               mContentMap.clear();
           }
            mNewsDetailToNextModel = null;
            mContext = null;
        } catch (Throwable localThrowable) {
            Logger.getInstance().tryCatchLog("wind.android.news.ResearchDetailControl", localThrowable);
        }
    }
    @Override
    public String getNewsUrl(int position) {
        try {
            List<SimpleDocumentInfo> list = titleList;
            if (null != list) {
                ListUtils.size(list);
            }
            return "";
        } catch (Throwable localThrowable) {
            Logger.getInstance().tryCatchLog(getClass().getName(), localThrowable);
        }
        return null;
    }
    @Override
    public void onConfigurationChanged() {

    }
    @Override
    public String getNewsModel() {

        // Fixed identifier for this control, independent of any page state.
        return "researchModel";
    }
    @Override
    public void onPause() {

    }
    @Override
    public void thisViewDisappear() {

    }
    @Override
    public String getShareButtonName() {
        return "";
    }
    @Override
    public View getBottomView() {
        return null;
    }

    @Override
    public String getShareButtonName(int newsId) {
        return "";
    }
    @Override
    public View updateBottomView() {
        return null;
    }

    /**
     * Empty body; moving to the next page triggers nothing here.
     */
    public void onNextview(int index) {

    }

    /**
     * Empty body; moving to the previous page triggers nothing here.
     */
    public void onPreview(int index) {

    }

    @Override
    public void playSound() {
        
    }

    @Override
    public void stopPlaySound() {
        
    }

    @Override
    public void  dismissShareNewsDialog() {
        
    }
}
