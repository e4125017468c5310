/*
 * Routes in-app jump requests to screens. processWithFucId matches a function id against fixed ids
 * and opens the matching activity, switches a main tab, or navigates through ARouter.
 * processWithPath handles a single open-url path by turning the JSON in JumpParams into an intent
 * in proOpenUrlPush. A handled branch returns true. Unmatched ids, tab branches called from the
 * wrong host activity, and any caught throwable return false, which reports the jump as not
 * handled.
 */
package windinfo.android.bussiness.wfc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.lorletec.wfcinfo.utils.WfcSysUtil;
import com.google.auto.service.AutoService;
import com.selmetix.base.cache.F5Session;
import com.selmetix.init.config.AppConfigFlags;
import com.selmetix.init.jump.JumpHelper;
import com.selmetix.init.jump.interceptor.IJumpFactory;
import com.selmetix.log.log1.Logger;
import com.selmetix.shell.model.UrlInfo;

import java.util.ArrayList;
import java.util.List;

import appcontext.AppContextHolder;
import app.http2.UrlUtils;
import wi.JumpConfig;
import wi.JumpMeta;
import wi.JumpParams;
import news.NewsFeatureHelper;
import app.config.JsonUtils2;
import app.config.NumberUtils2;
import app.config.StringUtils2;

import windinfo.android.MainLaunchActivity;
import windinfo.android.bussiness.fundcomparison.fund.compare.view.FundCompareActivity;
import windinfo.android.bussiness.fundcomparison.fund.model.FundModel;
import windinfo.android.bussiness.report.ReportActivity;
import windinfo.android.bussiness.wfc.money.product.activity.Product4Activity;
import windinfo.android.bussiness.wfc.model.AliceChatJumpModel;
import windinfo.android.brimelin.WFCMainLaunchActivity;

/**
 * AutoService generates the service-loader entry that exposes this class as an IJumpFactory
 * implementation.
 */
@AutoService(IJumpFactory.class)
public class WFCJumpFactory implements IJumpFactory {
    /**
     * Intent extra that names the tab ReportActivity opens on; the research-report branch sets it
     * to 2.
     */
    private static final String KEY_TAB = "key_tab";
    public static final String FUND_MANAGER_TYPE = "53";
    public static final String FUND_COMPANY_TYPE = "54";
    public static final int FUND_MANAGER_INDEX = 1;
    public static final int FUND_COMPANY_INDEX = 2;
    /**
     * Marker for relative plugin paths: a non-http url containing it is placed under the plugin's
     * WFCMobile/home/ directory in proOpenUrlPush.
     */
    private String PREFIX_PATH = "../";

    @Override
    public boolean processWithFucId(Context context, String fucid, String command, JumpParams jumpParams) {
        try {
            if ("922601890001".equals(fucid)) {
                //--基金排行（产品列表）
                context.startActivity(new Intent(context, Product4Activity.class));
                return true;
            } else if ("922601750019".equals(fucid)) {
                //--跳转基金研报首页
                Intent intent = new Intent(context, ReportActivity.class);
                intent.putExtra(KEY_TAB, 2);
                context.startActivity(intent);
                return true;
            } else if (fucid.equals("922601980007") || fucid.equals("922601980008") || fucid.equals("922605420015")) {

                // Second-level tab for the three webSetting ids. It stays 0 unless the id is
                // 922601980008 and its data JSON carries a tab value. For example, data
                // {"tab":"2"} gives 2, and 0 is the fallback passed to parseInt.
                int second_tab = 0;
                if(fucid.equals("922601980008")){
                    String content = jumpParams.getString("data");
                    JSONObject map = JsonUtils2.parseJsonObject(content);
                    second_tab = NumberUtils2.parseInt(map.getString("tab"),0);
                }


                Intent intent = new Intent();
                // When the jump starts from a WFCMainLaunchActivity, the tab is switched in place
                // and no new activity is started. Id 922601980008 selects tab 3, the other two ids
                // select tab 4, and secondTab is stored on the activity after the switch.
                if (context instanceof WFCMainLaunchActivity) {
                    WFCMainLaunchActivity activity = (WFCMainLaunchActivity) context;
                    if (fucid.equals("922601980008")) {
                        activity.selectTabAndJump(3, fucid);
                    } else {
                        activity.selectTabAndJump(4, fucid);
                    }
                    activity.secondTab = second_tab;

                    return true;
                }
                // From any other context the same choice travels as extras: tabId, secondTab, and
                // finalTag 3 or 4. REORDER_TO_FRONT brings an existing WFCMainLaunchActivity
                // forward instead of stacking a new one.
                intent.putExtra("functionId", "webSetting");
                intent.putExtra("tabId", fucid);
                intent.putExtra("secondTab",second_tab);
                if (fucid.equals("922601980008")) {
                    intent.putExtra("finalTag", 3);
                } else {
                    intent.putExtra("finalTag", 4);
                }
                intent.setClass(context, WFCMainLaunchActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            } else if (fucid.equals("922605410002")) {
                // Handled only when called from MainLaunchActivity; from any other context the
                // branch falls through and the method returns false.
                if (context instanceof MainLaunchActivity) {
                    ((MainLaunchActivity) context).selectTabAndJump(1, fucid);
                    return true;
                }
            } else if (fucid.equals("802300030001")) {
                // Same rule as the branch above, but selecting tab 2.
                if (context instanceof MainLaunchActivity) {
                    ((MainLaunchActivity) context).selectTabAndJump(2, fucid);
                    return true;
                }
            } else if (fucid.equals("922603250117")) {
                //--基金对比跳转
                String content = jumpParams.getString("data");
                JSONObject map = JsonUtils2.parseJsonObject(content);
                // When parsing gives no object, the comparison screen is not opened.
                if (map == null) {
                    return false;
                }
                String firstWindCode = map.getString("firstWindCode");
                String firstName = map.getString("firstFundName");

                String secondWindCode = map.getString("secondWindCode");
                String secondName = map.getString("secondFundName");

                // Exactly two funds are passed, first then second, as a parcelable list under
                // FundList. A missing key leaves a null code or name in that slot.
                ArrayList<FundModel> list = new ArrayList<>();
                FundModel fund1 = new FundModel();
                fund1.setWindCode(firstWindCode);
                fund1.setName(firstName);
                list.add(fund1);

                FundModel fund2 = new FundModel();
                fund2.setWindCode(secondWindCode);
                fund2.setName(secondName);
                list.add(fund2);

                Intent intent = new Intent(context, FundCompareActivity.class);
                intent.putParcelableArrayListExtra("FundList", list);
                context.startActivity(intent);
                return true;
            }else if(fucid.equals("922300030042") || fucid.equals("922300030090")){
                //--打开设置页面
                Intent intent = new Intent(AppContextHolder.getContext().getPackageName() + ".start.activity");
                intent.setPackage(context.getPackageName());
                intent.putExtra("functionId", "webSetting");
                intent.putExtra("tabId", fucid);
                intent.putExtra("finalTag" , 3);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            }else if(fucid.equals("922604720119")){
                // Returns true even when params or data are missing, so this id counts as handled
                // without opening anything.
                if (jumpParams != null){
                    String content = jumpParams.getString("data");
                    if (!TextUtils.isEmpty(content)){
                        // The data JSON is mapped onto AliceChatJumpModel, and only its main URL
                        // is used, opened with the context as the host activity.
                        AliceChatJumpModel model = JsonUtils2.parseObject(content, AliceChatJumpModel.class);
                        NewsFeatureHelper.openUrl(model.getMainUrl(), (android.app.Activity) context);
                    }
                }
                return true;
            }else if(StringUtils2.isEqual(fucid,"80230007") ||
                    StringUtils2.isEqual(fucid,"802300070001") ||
                    StringUtils2.isEqual(fucid,"801500070001")){
                // The wind code from the params is stored in F5Session as a one-element array
                // before navigating. Position 0 points at that single entry, and the requested tab
                // is passed as selectedTab.
                String code = jumpParams.getWindCode();
                int TabIndex = jumpParams.getSelectedTab();
                String[] codes = new String[]{code};
                F5Session.getInstance().setWindCodes(codes);
                ARouter.getInstance().build("/F5Adapter/f5detail")
                        .withInt("position", 0)
                        .withInt("selectedTab", TabIndex)
                        .navigation(context);
                return true;
            }
        } catch (Throwable ep) {
            // A failure in any branch, including a parsing error, is logged here and ends in the
            // final return false.
            Logger.getInstance().tryCatchLog(WFCJumpFactory.class.getName(), ep);
        }
        return false;
    }

    @Override
    public boolean processWithPath(Context context, String path, String command, JumpParams jumpParams) {
        try {
            // Only the open-url path built for id 922600990001 is handled; any other path returns
            // false.
            if (path.equals(JumpHelper.instance.buildOpenUrl("922600990001"))) {
                return proOpenUrlPush(context, jumpParams);
            }
        } catch (Throwable ep) {
            Logger.getInstance().tryCatchLog(WFCJumpFactory.class.getName(), ep);
        }
        return false;
    }

    @Override
    public void configJumpMeta(@NonNull List<JumpConfig<? extends JumpMeta>> jumpConfigList) {
    }

    /**
     * Opens the URL described by the data JSON. Embedded urls, or every url when
     * useInternalBrowser is on, go to DetailActivity with the btnType and title extras. Other urls
     * are handed to the system with ACTION_VIEW. Returns true once startActivity is called, and
     * false when the data maps to no UrlInfo or something throws.
     */
    private boolean proOpenUrlPush(Context context, JumpParams jumpParams) {
        try {
            // The same data string is parsed twice: as a raw JSONObject for the btnType and title
            // keys, and as UrlInfo for the url and the isembed flag.
            String content = jumpParams.getString("data");
            JSONObject map = JsonUtils2.parseJsonObject(content);
            UrlInfo urlInfo = JsonUtils2.parseObject(content, UrlInfo.class);
            if (urlInfo != null) {
                Intent intent = new Intent();
                if (urlInfo.isIsembed() || AppConfigFlags.useInternalBrowser) {
                    String url = urlInfo.getUrl();

                    intent.putExtra("btnType", map.getString("btnType"));
                    intent.putExtra("title", map.getString("title"));

                    if (UrlUtils.isHttpUrl(url)) {
                        intent.setClass(context, DetailActivity.class);
                        intent.putExtra("url", url);
                    } else if (url.contains(PREFIX_PATH)) {
                        String mUrl = "file://" + WfcSysUtil.getPluginDir() + "WFCMobile/home/" + url;
                        intent.setClass(context, DetailActivity.class);
                        intent.putExtra("url", mUrl);
                    }
                } else {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(urlInfo.getUrl()));
                }
                context.startActivity(intent);
                return true;
            }
        } catch (Exception ep) {
            Logger.getInstance().saveThrowableLog(this.getClass().getName(), ep);
        } catch (Throwable ep) {
            Logger.getInstance().tryCatchLog(WFCJumpFactory.class.getName(), ep);
        }
        return false;
    }
}
