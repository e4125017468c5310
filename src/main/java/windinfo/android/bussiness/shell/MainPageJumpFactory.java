/*
 * Jump handler, registered through AutoService as an IJumpFactory, that maps function ids onto
 * tabs of the app's start activity. processWithFucId tests the id in order. Ids in the static news
 * group store a section and tab code in CommDao and open the news tab. One fixed market id and the
 * 80230003/92230003 prefixes open the market tab. A few fixed ids open the optional tab at an
 * index, the news tab or the multi-stock screen. Unmatched ids return false. The helpers build the
 * same package-scoped intent, with functionId webSetting and a finalTag per tab: 1 optional, 2
 * news, 3 market, 4 menu.
 */
package windinfo.android.bussiness.shell;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.auto.service.AutoService;
import com.selmetix.db.CommDao;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.jump.interceptor.IJumpFactory;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import app.config.JsonUtils2;
import app.config.ListUtils;

import market.MarketResourceConfig;

import si.AppContextHolder;

import wi.JumpConfig;
import wi.JumpMeta;
import wi.JumpParams;

import wind.android.org.main.activity.OptMultiplyStockActivity;

import windinfo.android.MainLaunchActivity;

@AutoService({ IJumpFactory.class })
public class MainPageJumpFactory implements IJumpFactory {
    // Function ids that lead to the main news page; the static block at the end of the class fills
    // it once.
    private static final Vector<String> sMainNewsPageGroup;

    @Override
    public int priority() {
        // The priority value this factory reports; the caller decides how it ranks against other
        // factories.
        return 10;
    }

    // Adds no jump configs, because all routing happens in processWithFucId.
    @Override
    public void configJumpMeta(@NonNull final List<JumpConfig<? extends JumpMeta>> list) {
    }

    /**
    * 跳转处理
    *
    * @param context 应用程序的上下文
    * @param functionId 功能点Id
    * @param jumpParams 跳转携带的参数
    * @return 是否处理成功
    * */
    @Override
    public boolean processWithFucId(final Context context, final String functionId, final String target, final JumpParams jumpParams) {
        try {
            // This test comes first, so an id in the news group never reaches the branches below.
            if (ListUtils.contains(MainPageJumpFactory.sMainNewsPageGroup, functionId)) {
                final String codeStr = jumpParams.getString("codestr");
                final String nameStr = jumpParams.getString("namestr");
                Logger.getInstance().writeLog("push", "processWithId--codeStr=" + codeStr + ",nameStr=" + nameStr);
                // The section comes from namestr first, then from the section field of the JSON in
                // data, then from the tracker's section name for this function id.
                String section = nameStr;
                if (TextUtils.isEmpty(nameStr)) {
                    final String data = jumpParams.getString("data");
                    if (!TextUtils.isEmpty(data)) {
                        // Malformed JSON is logged, and section keeps the empty namestr.
                        try {
                            section = JSON.parseObject(data).getString("section");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                            Logger.getInstance().saveThrowableLog(this.getClass().getName(), ex);
                        }
                    }
                }
                // For example, with namestr empty and data {"section":"X"}, X is stored under
                // KEY_NEWS_TAB_AD.
                if (!TextUtils.isEmpty(section)) {
                    CommDao.getInstance().updateKeyValue("KEY_NEWS_TAB_AD", section);
                }
                else {
                    HashMap<String, String> map;
                    if (!TextUtils.isEmpty((map = UserActionTracker.sectionNames).get(functionId))) {
                        CommDao.getInstance().updateKeyValue("KEY_NEWS_TAB_AD", map.get(functionId));
                    }
                }
                // The tab code likewise prefers codestr and falls back to the tracker's code for
                // the function id; with neither, the stored value is left as it was.
                if (!TextUtils.isEmpty(codeStr)) {
                    CommDao.getInstance().updateKeyValue("KEY_NEWS_TAB_CODE", codeStr);
                }
                else {
                    HashMap<String, String> map2;
                    if (!TextUtils.isEmpty((map2 = UserActionTracker.tabCodes).get(functionId))) {
                        CommDao.getInstance().updateKeyValue("KEY_NEWS_TAB_CODE", map2.get(functionId));
                    }
                }
                Logger.getInstance().writeLog("push", "processWithId--jumpToMainNewsPage=" + context.toString());
                // The tab id passed on is always the tracker's code; codestr only goes into
                // CommDao.
                jumpToMainNewsPage(context, UserActionTracker.tabCodes.get(functionId));
                return true;
            }
            // The market tab opens only when sectionName is given; otherwise false is returned
            // with no jump.
            if ("922300030119".equals(functionId)) {
                final String sectionName = jumpParams.getString("sectionName");
                if (!TextUtils.isEmpty(sectionName)) {
                    LogHelper.d("pageJump", "跳转市场功能点" + sectionName);
                    this.toMarket(context, sectionName);
                    return true;
                }
                return false;
            }
            else if (!functionId.startsWith("80230003") && !functionId.startsWith("92230003")) {
                // Ids are compared whole: 80230001 opens the optional tab at index 0, and
                // 802300010003 to 802300010005 open it at 2 to 4.
                if ("80230001".equals(functionId)) {
                    toOptional(context, 0);
                    return true;
                }
                if ("802300010003".equals(functionId)) {
                    toOptional(context, 2);
                    return true;
                }
                if ("802300010004".equals(functionId)) {
                    toOptional(context, 3);
                    return true;
                }
                if ("802300010005".equals(functionId)) {
                    toOptional(context, 4);
                    return true;
                }
                if ("800000017".equals(functionId)) {
                    // The section comes straight from the jump params and can be null; toNews puts
                    // it as tabId regardless.
                    this.toNews(context, jumpParams.getString("section"));
                    return true;
                }
                if ("922300010046".equals(functionId)) {
                    context.startActivity(new Intent(context, OptMultiplyStockActivity.class));
                    return true;
                }
                return false;
            }
            else {
                // The params are parsed first, so the market key is already set when toMarket
                // runs.
                this.dispatchParameter(jumpParams);
                this.toMarket(context, functionId);
                return true;
            }
        }
        catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.shell.MainPageJumpFactory", t);
            // A null functionId also ends here with false, since it fails every comparison and
            // then throws at startsWith.
            return false;
        }
    }
        
    /**
    * 处理携带的额外数据
    *
    * @param jumpParams 跳转携带的参数
    * */
    private void dispatchParameter(final JumpParams jumpParams) {
        try {
            try {
                // Null params, empty data, unparsable JSON or a different inner function id all
                // return without touching the key.
                if (jumpParams == null) {
                    return;
                }
                final String data = jumpParams.getString("data");
                if (!TextUtils.isEmpty(data)) {
                    final JSONObject object = JsonUtils2.toJSONObject(data);
                    if (object == null) {
                        return;
                    }
                    // Only an inner function id of 802300030010 is handled, and its parameter
                    // field is itself a JSON string: data
                    // {"functionid":"802300030010","parameter":"{\"key\":\"k1\"}"} sets the key to
                    // k1.
                    if ("802300030010".equals(object.getString("functionid"))) {
                        final String string = object.getString("parameter");
                        if (TextUtils.isEmpty(string)) {
                            return;
                        }
                        final JSONObject parameter = JsonUtils2.toJSONObject(string);
                        if (parameter == null) {
                            return;
                        }
                        // This static field keeps its previous value whenever the data lacks a
                        // key, since those paths return early.
                        MarketResourceConfig.marketParameterKey = parameter.getString("key");
                    }
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), ex);
            }
        }
        catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.shell.MainPageJumpFactory", t);
        }
    }
        

    /**
    * 跳转到主tab页面
    *
    * @param context 应用程序的上下文
    * @param tabId 子页签Id
    * */
    private static void jumpToMainNewsPage(final Context context, final String tabId) {
        try {
            // The action is the application package name plus .start.activity, and setPackage
            // limits resolution to this app's package.
            final Intent intent = new Intent(AppContextHolder.getApplication().getPackageName() + ".start.activity");
            intent.setPackage(context.getPackageName());
            intent.putExtra("functionId", "webSetting");
            intent.putExtra("finalTag", 2);
            // Without a tab id the extra is left out entirely.
            if (!TextUtils.isEmpty(tabId)) {
                intent.putExtra("tabId", tabId);
            }
            // FLAG_ACTIVITY_REORDER_TO_FRONT: a running instance is brought forward
            // rather than started again.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
            Logger.getInstance().writeLog("push", "processWithId--jumpToMainNewsPage-success");
        }
        catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.shell.MainPageJumpFactory", t);
        }
    }
        
    /**
    * 跳转到行情页的方法
    *
    * @param context 应用程序的上下文
    * @param marketCode 市场页签Id
    * */
    private void toMarket(final Context context, final String marketCode) {
        try {
            // Inside MainLaunchActivity, tab 3 is selected directly with no intent; elsewhere the
            // intent carries finalTag 3 and the market code as tabId.
            if (context instanceof MainLaunchActivity) {
                ((MainLaunchActivity)context).selectTabAndJump(3, marketCode);
            }
            else {
                final Intent intent = new Intent(AppContextHolder.getApplication().getPackageName() + ".start.activity");
                intent.setPackage(context.getPackageName());
                intent.putExtra("functionId", "webSetting");
                intent.putExtra("tabId", marketCode);
                intent.putExtra("finalTag", 3);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
            }
        }
        catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.shell.MainPageJumpFactory", t);
        }
    }
        
    // Opens the tab with finalTag 4 and carries no tab extra.
    private static void toMenu(final Context context) {
        try {
            final Intent intent = new Intent(AppContextHolder.getApplication().getPackageName() + ".start.activity");
            intent.setPackage(context.getPackageName());
            intent.putExtra("functionId", "webSetting");
            intent.putExtra("finalTag", 4);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
        }
        catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.shell.MainPageJumpFactory", t);
        }
    }
        
    private static void toOptional(final Context context, final int tabIndex) {
        try {
            final Intent intent = new Intent(AppContextHolder.getApplication().getPackageName() + ".start.activity");
            intent.setPackage(context.getPackageName());
            intent.putExtra("functionId", "webSetting");
            intent.putExtra("finalTag", 1);
            // tabIndex is an int extra, unlike the string tabId the other helpers use.
            intent.putExtra("tabIndex", tabIndex);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
        }
        catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.shell.MainPageJumpFactory", t);
        }
    }
        
    private void toNews(final Context context, final String tabId) {
        try {
            final Intent intent = new Intent(AppContextHolder.getApplication().getPackageName() + ".start.activity");
            intent.setPackage(context.getPackageName());
            intent.putExtra("functionId", "webSetting");
            intent.putExtra("finalTag", 2);
            // tabId is put even when null or empty, unlike jumpToMainNewsPage, which leaves it
            // out.
            intent.putExtra("tabId", tabId);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
        }
        catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.shell.MainPageJumpFactory", t);
        }
    }

    static {
        // Holds eleven news-group ids; order does not matter, since only contains is used.
        sMainNewsPageGroup = new Vector<String>();
        ListUtils.add(MainPageJumpFactory.sMainNewsPageGroup, "80230002");
        ListUtils.add(MainPageJumpFactory.sMainNewsPageGroup, "922300020052");
        ListUtils.add(MainPageJumpFactory.sMainNewsPageGroup, "922603090014");
        ListUtils.add(MainPageJumpFactory.sMainNewsPageGroup, "802300020011");
        ListUtils.add(MainPageJumpFactory.sMainNewsPageGroup, "802300020008");
        ListUtils.add(MainPageJumpFactory.sMainNewsPageGroup, "802300020003");
        ListUtils.add(MainPageJumpFactory.sMainNewsPageGroup, "802300020012");
        ListUtils.add(MainPageJumpFactory.sMainNewsPageGroup, "802300020004");
        ListUtils.add(MainPageJumpFactory.sMainNewsPageGroup, "802300020009");
        ListUtils.add(MainPageJumpFactory.sMainNewsPageGroup, "802300020023");
        ListUtils.add(MainPageJumpFactory.sMainNewsPageGroup, "802300020025");
    }
}
