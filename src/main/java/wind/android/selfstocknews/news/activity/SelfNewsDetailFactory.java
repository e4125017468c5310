/*
 * Turns jump requests into calls that open an information detail screen through the ChatNavigator
 * from ServiceLocator. A request is matched either by a fixed function id in processWithFucId or
 * by the news detail path plus a source in processWithPath. Each match builds a NewsTitleModel,
 * SubjectTitleModel or SimpleDocumentInfo, sends it with a two-digit type code, and returns true
 * to mark the request as handled. Unmatched requests return false. Thrown errors are logged and
 * also give false, except in the weixin branch, which still returns true. For weixin shares,
 * buildNewsList parses a dollar-separated share string into a one-element list.
 */
package wind.android.selfstocknews.news.activity;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.auto.service.AutoService;
import com.selmetix.base.config.news.ICommTitleModel;
import com.selmetix.base.config.news.NewsTitleModel;
import com.selmetix.base.config.report.SimpleDocumentInfo;
import com.selmetix.base.windinfo.model.SubjectTitleModel;
import com.selmetix.init.jump.JumpHelper;
import com.selmetix.init.jump.interceptor.IJumpFactory;
import com.selmetix.log.log1.Logger;

import java.util.ArrayList;
import java.util.List;

import app.config.ListUtils;

import service.ServiceLocator;

import navigator.ChatNavigator;

import wi.JumpConfig;
import wi.JumpMeta;
import wi.JumpParams;

/**
 * AutoService generates the service registration entry for IJumpFactory, so a ServiceLoader lookup
 * of that interface can find this class without a hand-written services file.
 */
@AutoService({IJumpFactory.class})
public class SelfNewsDetailFactory implements IJumpFactory{


    // 微信分享的文章要求进入正文页面
    private ArrayList<ICommTitleModel> buildNewsList(String[] weixinStrs) {
        // Fields 0 to 3 are required, and fewer throw an index error that is caught below, giving
        // null. Field 4 is read only for news models, and field 5, the title, is optional.
        try {
            ArrayList<ICommTitleModel> newsList = new ArrayList<ICommTitleModel>(1);
            // For example, "subjectModel$s1$t1$u1" has four fields, so it yields a subject model
            // with title "".
            if ("subjectModel".equals(weixinStrs[0])) {
                SubjectTitleModel sm = new SubjectTitleModel();
                sm.subjectId = weixinStrs[1];
                sm.dateTime = weixinStrs[2];
                sm.url = weixinStrs[3];
                sm.snap = sm.url;
                sm.title = weixinStrs.length >= 6 ? weixinStrs[5] : "";
                // Subject models get sourcetype 1 whatever field 4 holds.
                sm.sourcetype = 1;
                Logger.getInstance().writeLog("news","微信分享----sm.sourcetype="+sm.sourcetype);
                ListUtils.add(newsList, sm);
            } else {
                NewsTitleModel newsModel = new NewsTitleModel();
                newsModel.newsId = weixinStrs[1];
                newsModel.newsTime = weixinStrs[2];
                newsModel.url = weixinStrs[3];
                newsModel.snap = newsModel.url;
                try {
                    // Both a non-numeric field such as "abc" and a missing field 4 throw here, and
                    // either case falls back to sourcetype 1.
                    newsModel.sourcetype = Integer.valueOf(weixinStrs[4]);
                } catch (Exception e) {
                    newsModel.sourcetype = 1;
                    Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                }
                newsModel.title = weixinStrs.length >= 6 ? weixinStrs[5] : "";
                ListUtils.add(newsList, newsModel);
            }
            return newsList;
        } catch (Throwable ex) {
            Logger.getInstance().tryCatchLog("wind.android.selfstocknews.news.activity.SelfNewsDetailFactory",ex);
        }
        // Reached only after a caught throwable, and the caller at the weixin branch passes this
        // null on to the navigator.
        return null;
    }

    private void gotoDetailSimple(ArrayList<ICommTitleModel> newsList) {
        try {
            // Opens type 05 with the given list, passing the same trailing arguments as the
            // floating-view branch.
            ServiceLocator.get(ChatNavigator.class).jumpInfoActivity("05", newsList, "",1,0);
        } catch (Throwable ex) {
            Logger.getInstance().tryCatchLog("wind.android.selfstocknews.news.activity.SelfNewsDetailFactory",ex);
        }
    }


    @Override
    public boolean processWithFucId(@NonNull Context context, @NonNull String fucId, @NonNull String path, @NonNull JumpParams jumpParams) {
        try {
            // Only the id from jumpParams is filled in, and the screen opens with type 01.
            if("802300020021".equals(fucId)){
                String newsId = jumpParams.getId();
                NewsTitleModel newsModel = new NewsTitleModel();
                newsModel.newsId = newsId;
                newsModel.sourcetype = 1;
                ServiceLocator.get(ChatNavigator.class).jumpInfoActivity("01", newsModel);
                return true;
            }else if("802300020027".equals(fucId)){
                // The "docId" parameter is read only when the path's open type is supported. If it
                // is unsupported or the value is empty, jumpParams.getId() is used instead.
                String docId = JumpHelper.instance.isSupportedOpenType(path) ? jumpParams.getParam("docId") : null;
                if (TextUtils.isEmpty(docId)){
                    docId = jumpParams.getId();
                }
                SimpleDocumentInfo info = new SimpleDocumentInfo();
                info.setDocId(docId);
                ServiceLocator.get(ChatNavigator.class).jumpInfoActivity("05", info);
                // Type 05 is sent with a bare document info that holds only the id.
                return true;
            } else if ("922603090013".equals(fucId) && JumpHelper.instance.isSupportedOpenType(path)) {
                // 转跳文章
                String newsID = jumpParams.getParam("identify");
                // This id is matched only when the open type is supported, and otherwise control
                // falls through to return false.
                String url = jumpParams.getParam("url");
                String title = jumpParams.getParam("title");
                NewsTitleModel newsModel = new NewsTitleModel();
                newsModel.newsId = newsID;
                newsModel.title = title;
                // Unlike the other branches, sourcetype is 0 here, and the url goes into snap
                // rather than url.
                newsModel.sourcetype = 0;
                newsModel.snap = url;
                ServiceLocator.get(ChatNavigator.class).jumpInfoActivity("10", newsModel);
                return true;
            }
        } catch (Throwable ex) {
            // Any throwable is logged and the method then reports the request as unhandled.
            Logger.getInstance().tryCatchLog("wind.android.selfstocknews.news.activity.SelfNewsDetailFactory",ex);
        }
        return false;
    }

    @Override
    public boolean processWithPath(@NonNull Context context, @NonNull String path, @NonNull String source, @NonNull JumpParams jumpParams) {
        try {

            // 转跳文章
            if ("/News/news_detail_extend".equals(path)) {
                // The weixin source is handled only when weixinclick_news is non-empty. An empty
                // value falls through to return false.
                if ("weixin".equals(source)) {
                    String weixinStr = jumpParams.getParam("weixinclick_news");
                    if (!TextUtils.isEmpty(weixinStr)) {
                        try {
                            // "$" is escaped because split takes a regex. String.split also drops
                            // trailing empty fields, so "a$b$c$d$$" gives four elements.
                            String weixinStrs[] = weixinStr.split("\\$");
                            // The first field picks the screen type, with 01 as the default. For
                            // example, "ViolationWebModel$..." gives 07, yet buildNewsList still
                            // builds a NewsTitleModel because the field is not "subjectModel".
                            String type = "01";
                            String weixinModul = weixinStrs[0];
                            if (TextUtils.equals(weixinModul, "lawmodel") || TextUtils.equals(weixinModul, "LawsWebModel")) {
                                type = "06";
                            } else if (TextUtils.equals(weixinModul, "RegulatoryLettersWebModel")) {
                                type = "08";
                            } else if (TextUtils.equals(weixinModul, "ViolationWebModel")) {
                                type = "07";
                            } else if (TextUtils.equals(weixinModul, "PublicOpinionModel")) {

                                type = "10";
                            }

                            // A non-null list always holds exactly one model.
                            ArrayList<ICommTitleModel> newsList = buildNewsList(weixinStrs);
                            ServiceLocator.get(ChatNavigator.class).jumpInfoActivity(type, newsList, 0);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Logger.getInstance().saveThrowableLog(getClass().getName(), ex);
                        }
                        // True is returned even when parsing threw, so a malformed share string
                        // never falls through to false.
                        return true;
                    }

                } else if ("pushType".equals(source)) {

                    String newsId = jumpParams.getParam("newsid");
                    String pushType = jumpParams.getParam("pushType");
                    // This table extends the weixin mapping with researchModel to 05,
                    // bulletinsummary to 03 and BulletinWebModel to 02. A missing or unknown
                    // pushType keeps 01.
                    String type = "01";
                    if (TextUtils.equals(pushType, "lawmodel") || TextUtils.equals(pushType, "LawsWebModel")) {
                        type = "06";
                    } else if (TextUtils.equals(pushType, "RegulatoryLettersWebModel")) {
                        type = "08";
                    } else if (TextUtils.equals(pushType, "ViolationWebModel")) {
                        type = "07";
                    } else if (TextUtils.equals(pushType, "PublicOpinionModel")) {
                        type = "10";
                    } else if (TextUtils.equals(pushType, "researchModel")) {
                        type = "05";
                    } else if (TextUtils.equals(pushType, "bulletinsummary")) {
                        type = "03";
                    } else if (TextUtils.equals(pushType, "BulletinWebModel")) {
                        type = "02";
                    }
                    NewsTitleModel newsModel = new NewsTitleModel();
                    newsModel.newsId = newsId;
                    // The push model carries only id, title and sourcetype 1, with no url or snap.
                    newsModel.sourcetype = 1;
                    newsModel.title = jumpParams.getParam("newstitle");
                    ServiceLocator.get(ChatNavigator.class).jumpInfoActivity(type, newsModel);

                    return true;
                } else if ("NewsFloatingV".equals(source)) {

                    String newsid = jumpParams.getParam("newsid");
                    String newTitle = jumpParams.getParam("newTitle");
                    // This is the model-kind string that picks the branch below, not a model
                    // object.
                    String newsModel = jumpParams.getParam("newsModel");
                    String newsUrl = jumpParams.getParam("newsUrl");
                    String brokerId = jumpParams.getParam("brokerId");
                    String dealerName = jumpParams.getParam("dealerName");
                    if ("researchModel".equals(newsModel)) {
                        ArrayList<ICommTitleModel> newsList = new ArrayList<ICommTitleModel>();
                        SimpleDocumentInfo info = new SimpleDocumentInfo();
                        info.setDocId(newsid);
                        if (!TextUtils.isEmpty(newsUrl)) {
                            info.setWebSiteUrls(newsUrl);
                        }
                        info.setDocTitle(newTitle);
                        // Broker fields are set only when both values are present, so they are
                        // never set half.
                        if (brokerId != null && dealerName != null) {
                            info.setBrokerid(brokerId);
                            info.doc_DealerName = dealerName;
                        }
                        // 标题含 "#" 时不带文档直接跳转
                        if (!TextUtils.isEmpty(info.getDocTitle()) && info.getDocTitle().contains("#")) {
                            // A title containing "#" sends type 04 with the empty list, and the
                            // built document info is dropped.
                            ServiceLocator.get(ChatNavigator.class).jumpInfoActivity("04",newsList,"",1,0);
                        } else {
                            // Otherwise the single document info is sent under type 05.
                            ListUtils.add(newsList, info);
                            ServiceLocator.get(ChatNavigator.class).jumpInfoActivity("05",newsList,"",1,0);
                        }



                    } else {


                        ArrayList<ICommTitleModel> newsList = new ArrayList<ICommTitleModel>();
                        NewsTitleModel local = new NewsTitleModel();
                        local.newsId = newsid;
                        local.sourcetype = 1;
                        local.title = newTitle;
                        if (!TextUtils.isEmpty(newsUrl)){
                            // A url containing SmartReaderServer is not used as snap, so snap
                            // stays at its default.
                            if(!newsUrl.contains("SmartReaderServer")){
                                local.snap = newsUrl;
                            }
                        }
                        ListUtils.add(newsList, local);
                        // Non-research items open as type 01 with a one-element list and the same
                        // trailing arguments as the research branch.
                        ServiceLocator.get(ChatNavigator.class).jumpInfoActivity("01",newsList,"",1,0);

                    }

                    // Every NewsFloatingV request counts as handled. Any other source, or another
                    // path, ends at return false.
                    return true;
                }
            }
        }catch (Throwable ex){
            // Errors outside the weixin parse are logged here, and the method then returns false.
            Logger.getInstance().tryCatchLog("wind.android.selfstocknews.news.activity.SelfNewsDetailFactory",ex);
        }
        return false;
    }

    // No jump metadata is registered, so the list is left unchanged.
    @Override
    public void configJumpMeta(@NonNull List<JumpConfig<? extends JumpMeta>> list) {

    }
}
