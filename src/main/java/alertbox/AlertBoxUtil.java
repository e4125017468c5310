/*
 * Turns an offline push message into navigation. handlePushMessage takes the message's module code
 * and lets a "ModuleCode" prefix in the mobile redirect content override it. It then dispatches to
 * a speed detail page, an indicator detail or list, an event or announcement list, a news or
 * research document list, a report search, or a generic push handler. Research messages with a '#'
 * in the title fetch document details first and jump from the request callback. The smaller static
 * helpers build and start individual intents, each catching and logging its own failures.
 */
package alertbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.google.common.base.Splitter;
import com.selmetix.base.cache.F5Session;
import com.selmetix.base.config.news.NewsDetilToNextModel;
import com.selmetix.base.config.news.NewsTitleModel;
import com.selmetix.base.config.report.SimpleDocumentInfo;
import com.selmetix.init.jump.JumpHelper;
import com.selmetix.init.jump.JumpRouter;
import com.selmetix.init.jump.PushJumpHandler;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.sky.utils.Base64;
import com.milerix.android.BalanceSheetStringIds;
import com.milerix.android.model.SkyNewsResponse;
import com.milerix.android.model.SkyResearchReport;

import app.ids.StringRes2;

import java.util.ArrayList;
import java.util.Map;

import locator.ServiceLocator;

import navigation.ChatNavigator;

import org.json.JSONObject;

import skydata.SkyResult;

import app.config.JsonUtils2;
import app.config.ListUtils;
import app.config.NumberUtils2;
import app.config.ResourceUtils2;

import wind.android.f9.activity.MoreAnnouncementActivity;
import wind.android.f9.activity.MoreEventActivity;
import wind.android.news.model.ResearchDetailJsonBaseModel;

import windinfo.android.bussiness.bulletinalert.model.OfflineMessage;
import windinfo.android.bussiness.edb.EdbDetailNewActivity;
import windinfo.android.bussiness.edb.MyEDBActivity;
import windinfo.android.bussiness.report.ReportActivity;

public class AlertBoxUtil {

    /**
     * Splits the text after the first '?' (or the whole string when there is none, since indexOf
     * gives -1) into &-separated key=value pairs. For "a?Source=12&x=1" and "Source" it returns
     * "12", and null when the key is absent. A pair without '=', a repeated key or a null url
     * throws; that is logged and null is returned.
     */
    public static String getQueryParam(String url, String name) {
        try {
            Map<String, String> params = Splitter.on("&").withKeyValueSeparator("=")
                    .split(url.substring(url.indexOf("?") + 1));
            return params.get(name);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.alertbox.AlertBoxUtil", throwable);
            return null;
        }
    }

    public static void handlePushMessage(final Context context, OfflineMessage offlineMessage) {
        // Nothing happens unless both a message and a context are given.
        if (offlineMessage == null || context == null) {
            return;
        }
        try {
            try {
                int moduleCode = offlineMessage.getMouduleCode();
                if (!TextUtils.isEmpty(offlineMessage.getMobileRedictContent())) {
                    // For content such as "ModuleCode:1072,..." the text after the first colon of
                    // the first comma field replaces the module code, but only when it parses to a
                    // value above zero.
                    if (offlineMessage.getMobileRedictContent().startsWith("ModuleCode")) {
                        String[] contentStrs = offlineMessage.getMobileRedictContent().split(",");
                        String moduleCodeStr = contentStrs[0];
                        int index = moduleCodeStr.indexOf(":") + 1;
                        String moduleCodeValue = moduleCodeStr.substring(index);
                        int value = NumberUtils2.parseInt(moduleCodeValue);
                        if (value > 0) {
                            moduleCode = value;
                        }
                    } else if (offlineMessage.getMobileRedictContent().startsWith("FUNCTION64")) {
                        String s = offlineMessage.getMobileRedictContent();
                        // The prefix is ten characters long, so offset 11 also skips the one
                        // character after it. The rest is Base64-decoded, turned into a string
                        // with the platform default charset, and passed to the default jump
                        // handler, ending processing.
                        s = s.substring(s.indexOf("FUNCTION64") + 11);
                        byte[] data = Base64.decode(s);
                        String r = new String(data);
                        JumpHelper.instance.jumpDefault(context, r);
                        return;
                    }
                }
                // The security code is read as in the dialog's type 2000: after the first colon of
                // the third comma field of the redirect content, which must exist.
                if (moduleCode == 2000) {
                    String mobileRedirectUrl = offlineMessage.getMobileRedictContent();
                    if (!TextUtils.isEmpty(mobileRedirectUrl)) {
                        String[] datas = mobileRedirectUrl.split(",");
                        String codeInfo = datas[2];
                        int index = codeInfo.indexOf(":") + 1;
                        String securityCode = codeInfo.substring(index);
                        openSpeedDetail(context, securityCode);
                    }
                } else if (moduleCode == 1079) {
                    // Nothing is opened for this module.
                } else if (moduleCode == 1061) {
                    // Templates 990110105 and 1000 open the indicator detail with the text after
                    // "Param:", or the whole content when that marker is absent. Other templates,
                    // or an empty value, open the indicator list instead.
                    if ((offlineMessage.getTemplateCode() == 990110105 || offlineMessage.getTemplateCode() == 1000)) {
                        final String mobileRedictContent = offlineMessage.getMobileRedictContent();
                        String url = mobileRedictContent;
                        if (url != null && url.contains("Param:")) {
                            url = url.split("Param:")[1];
                        }
                        if (!TextUtils.isEmpty(url)) {
                            Intent intent = new Intent(context, EdbDetailNewActivity.class);
                            intent.putExtra("code", url);
                            context.startActivity(intent);
                            return;
                        }
                    }
                    Intent intent = new Intent(context, MyEDBActivity.class);
                    context.startActivity(intent);
                } else if (moduleCode == 1074) {
                    Intent i = new Intent();
                    i.setClass(context, MoreEventActivity.class);
                    // The message id is passed as the code extra of the event screen.
                    i.putExtra("windcode", offlineMessage.getMsgId());
                    context.startActivity(i);
                } else if (offlineMessage.getTemplateCode() == 990110103) {
                    JumpRouter.instance.build("922300030050",
                            AlertBoxUtil::ignorePostcard
                    ).navigate(context);
                } else if (moduleCode == 1055 || moduleCode == 1056 || moduleCode == 1072 || moduleCode == 1089) {
                    // Modules 1055, 1056, 1072 and 1089 share one detail model; its newsmodel then
                    // decides between the research list and the news list below.
                    final NewsDetilToNextModel news = new NewsDetilToNextModel();
                    news.newsRankId = 0;
                    news.newsSection = "";
                    news.newsTitleId = offlineMessage.getMsgId();
                    news.preActivity = "from_push";
                    String id = offlineMessage.getMsgId();
                    String url = offlineMessage.getWftRedictContent();
                    if (moduleCode == 1072) {
                        // Template 1072000080 scans the comma fields of the web redirect content
                        // and keeps the text after the nine-character code prefix, taking the last
                        // matching field if several match. With empty content or no matching field
                        // nothing opens and processing ends.
                        if (offlineMessage.getTemplateCode() == 1072000080) {
                            if (!TextUtils.isEmpty(offlineMessage.getWftRedictContent())) {
                                String[] datas = offlineMessage.getWftRedictContent().split(",");
                                String codeInfo = "";
                                for (int i = 0; i < datas.length; i++) {
                                    if (datas[i].startsWith("WindCode=")) {
                                        codeInfo = datas[i].substring(9);
                                    }
                                }
                                if (TextUtils.isEmpty(codeInfo)) {
                                    return;
                                }
                                Intent intent = new Intent();
                                intent.setClass(context, MoreAnnouncementActivity.class);
                                intent.putExtra("windcode", codeInfo);
                                context.startActivity(intent);
                            }
                            return;
                        } else {
                            // Other module-1072 templates are marked as bulletin summaries, which
                            // still follow the news list path, since only researchModel is tested
                            // below.
                            news.newsmodel = "bulletinsummary";
                        }
                    } else if (moduleCode == 1089) {
                        // Template 2152 opens a title search with the Source parameter of the web
                        // redirect URL; when that parameter is missing or the URL is null, the
                        // message falls through to the research list.
                        if (offlineMessage.getTemplateCode() == 2152) {
                            String sourceId = getQueryParam(url, "Source");
                            if (!TextUtils.isEmpty(sourceId)) {
                                openReportSearch(context, sourceId);
                                return;
                            }
                        }
                        news.newsmodel = "researchModel";
                    } else {
                        news.newsmodel = "news";
                    }

                    if ("researchModel".equals(news.newsmodel)) {
                        final ArrayList<SimpleDocumentInfo> datas = new ArrayList<>();
                        final SimpleDocumentInfo data = new SimpleDocumentInfo();
                        // The message id is parsed as the document id, and the URL and message
                        // content become the website and title.
                        data.setDocId(NumberUtils2.parseLong(id));
                        if (!TextUtils.isEmpty(url)) {
                            data.setWebSiteUrls(url);
                        }
                        data.setDocTitle(offlineMessage.getMsgContent());
                        // Only titles containing '#' can trigger the detail request; all other
                        // titles are listed straight away.
                        if (!TextUtils.isEmpty(data.getDocTitle()) && data.getDocTitle().contains("#")) {
                            // Unless the source id is already 9999, details are requested and the
                            // jump happens in a callback, so the method returns right after
                            // sending the request. With 9999 the document is marked as having a
                            // website, with permission type 11, and listed at once.
                            if (data.getInfo_source_id() != 9999) {
                                SkyResearchReport.getReportInfoByDocIdV2(data.getDocId(), BalanceSheetStringIds.reportQueryType, "id,title,url,info_source_id", new ISkyDataListenerEx() {
                                    @Override
                                    public void OnSkyError(final int nRequestID, final int nErrNo) {
                                        // On a request error the document is listed as built,
                                        // without any fetched details.
                                        ListUtils.add(datas, data);
                                        jumpInfoList(context, news, datas);
                                    }

                                    @Override
                                    public void OnSkyCallback(final SkyResult result) {
                                        try {
                                            if (result != null) {
                                                // The result data is cast to a list of responses,
                                                // and only the first entry's bytes are read, decoded
                                                // as UTF-8 JSON.
                                                final ArrayList<SkyNewsResponse> repts = (ArrayList<SkyNewsResponse>) result.data;
                                                if (repts != null) {
                                                    ResearchDetailJsonBaseModel model = null;
                                                    try {
                                                        byte[] bytes = ((SkyNewsResponse) ListUtils.get(repts, 0)).getA_bytes();
                                                        String json = new String(bytes, "UTF-8");
                                                        model = JsonUtils2.fromJson(json, ResearchDetailJsonBaseModel.class);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                    if (model != null && !ListUtils.isEmpty(model.getDocs()) && ListUtils.get(model.getDocs(), 0) != null && !ListUtils.isEmpty((ListUtils.get(model.getDocs(), 0)).getInfo_source_id())) {
                                                        // The first doc's first source id replaces the
                                                        // document's. When it is 9999 and a URL exists, that
                                                        // first URL becomes the website with permission type
                                                        // 11, the same marking used when 9999 is known
                                                        // before the request.
                                                        data.setInfo_source_id(NumberUtils2.parseInt(ListUtils.get((ListUtils.get(model.getDocs(), 0)).getInfo_source_id(), 0)));
                                                        if (data.info_source_id == 9999 && !ListUtils.isEmpty((ListUtils.get(model.getDocs(), 0)).getUrl())) {
                                                            data.setWebSiteUrls(ListUtils.get((ListUtils.get(model.getDocs(), 0)).getUrl(), 0));
                                                            data.setHasWebSite("1");
                                                            data.setPermissionType((short) 11);
                                                        }
                                                    }

                                                    // The title id is rebuilt from the numeric doc id,
                                                    // and the localized news tab name is set only when
                                                    // it is non-empty. A null result or null data list
                                                    // means no jump happens at all.
                                                    news.newsRankId = 0;
                                                    news.newsmodel = "researchModel";
                                                    String newsName = ResourceUtils2.getString(StringRes2.tab_name_news);
                                                    if (!TextUtils.isEmpty(newsName)) {
                                                        news.setNewsTypeName(newsName);
                                                    }
                                                    news.newsTitleId = data.getDocId() + "";
                                                    ListUtils.add(datas, data);
                                                    jumpToNewsList(context, news, datas);
                                                }
                                            }

                                        } catch (Throwable e) {
                                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.alertbox.AlertBoxUtil$1", e);
                                        }
                                    }
                                });
                                return;
                            } else {
                                data.setHasWebSite("1");
                                data.setPermissionType((short) 11);
                            }
                        }
                        ListUtils.add(datas, data);
                        jumpInfoList(context, news, datas);
                    } else {
                        // News path: a single title model with source type 1, whose snapshot is
                        // the web redirect URL unless it is empty or contains the excluded server
                        // name.
                        ArrayList<NewsTitleModel> datas = new ArrayList<>();
                        NewsTitleModel data = new NewsTitleModel();
                        data.newsId = id;
                        data.sourcetype = 1;
                        data.title = offlineMessage.getMsgContent();
                        data.newsTime = offlineMessage.getDateTime();

                        if (!TextUtils.isEmpty(url)
                                && !url.contains("SmartReaderServer")) {
                            data.snap = url;
                        }
                        ListUtils.add(datas, data);
                        // The typed list is copied into a raw list for the navigator, which gets
                        // face id 02 for module 1072 and 01 for the other modules.
                        ArrayList docList = new ArrayList<>();
                        ListUtils.addAll(docList, datas);

                        String faceId = "01";
                        if (moduleCode == 1072) {
                            faceId = "02";
                        }
                        ServiceLocator.get(ChatNavigator.class).jumpInfoActivity(faceId, docList, "", 1, news.newsRankId);
                    }

                } else {
                    // Any other module goes to the generic push handler. The redirect content is
                    // sent as MsgTag, and the id is added only when it parses to a non-zero
                    // number. If no bundle can be built, nothing opens; otherwise its pushType
                    // selects the jump.
                    JSONObject object = new JSONObject();
                    object.put("MsgTag", offlineMessage.getMobileRedictContent());
                    if (NumberUtils2.parseInt(offlineMessage.getMsgId()) != 0) {
                        object.put("Id", offlineMessage.getMsgId());
                    }
                    PushJumpHandler handler = PushJumpHandler.instance;
                    Bundle bundle = handler.parsePushBundle(offlineMessage.getMsgContent(), object.toString());
                    if (bundle == null) {
                        return;
                    }
                    handler.jumpByPushType(context, bundle.getString("pushType"), bundle);
                }
            } catch (Exception ex) {
                // Exceptions are printed and saved to the log; any other Throwable reaches the
                // outer catch.
                ex.printStackTrace();
                Logger.getInstance().saveThrowableLog(AlertBoxUtil.class.getName(), ex);
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.alertbox.AlertBoxUtil", throwable);
        }
    }

    /**
     * An empty callback given to the route builder for the fixed template-990110103 route.
     */
    public static void ignorePostcard(Postcard postcard) {

    }

    /**
     * Adds only a logging wrapper around jumpInfoList, which already catches its own failures.
     */
    public static void jumpToNewsList(Context context, NewsDetilToNextModel newDetailModel, ArrayList newsHeaderList) {
        try {
            jumpInfoList(context, newDetailModel, newsHeaderList);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.alertbox.AlertBoxUtil", throwable);
        }
    }

    /**
     * 跳转到信息列表页面
     *
     * @param mContext  上下文
     * @param model     model
     * @param newsList  信息Data
     */
    public static void jumpInfoList(Context mContext, NewsDetilToNextModel model, ArrayList<SimpleDocumentInfo> newsList) {
        try {
            // The list is copied before reaching the navigator, which receives face id 05, an
            // empty string, 1 and the model's rank id; a null model throws, and that is logged.
            ArrayList<SimpleDocumentInfo> datas = new ArrayList<>();
            ListUtils.addAll(datas, newsList);
            ServiceLocator.get(ChatNavigator.class).jumpInfoActivity("05", datas, "", 1, model.newsRankId);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.alertbox.AlertBoxUtil", throwable);
        }
    }


    public static void openSpeedDetail(Context m_Context, String securityCode) {
        try {
            // The code is stored in the session before the activity starts. The activity is found
            // by its action within this app's package, and the position extra 0 is the index of
            // the only stored code.
            F5Session.getInstance().setCodes(new String[]{securityCode});
            Intent intent = new Intent();
            intent.setAction("windinfo.android.WindInfoSpeedDetailActivity");
            intent.setPackage(m_Context.getPackageName());
            intent.putExtra("position", 0);
            m_Context.startActivity(intent);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.alertbox.AlertBoxUtil", throwable);
        }
    }

    public static void openReportSearch(final Context mcontext, String sourceid) {
        try{
            // Explicit intent to the report screen with the source id as search words and title
            // search turned on; the package is also set to this app.
            Intent intent = new Intent(mcontext, ReportActivity.class);
            intent.setPackage(mcontext.getPackageName());
            intent.putExtra("search_words", sourceid);
            intent.putExtra("is_title_search", true);
            mcontext.startActivity(intent);
        }catch (Throwable throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.alertbox.AlertBoxUtil", throwable);
        }
    }
}
