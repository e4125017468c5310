/*
 * Host-side callback for the W3C SDK that answers its data queries and carries out its navigation
 * requests. getData answers synchronous queries selected by a type key, and getDataAsync answers
 * two keys through an IDataCallback. The two jump overloads read a "page" entry, from a JSON
 * string or from a map, and dispatch to router pages, picture-in-picture floating windows, a
 * QR-code share dialog or an anchored alert popup. The helpers showPip, removeFloatView,
 * shareQrCode and showAlertTip do that work and are also public. Beyond appName, nothing is stored
 * between calls.
 */
package app.w3c;

import ad.model.AliceUserModel;

import alice.AliceUserManager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;

import app.config.JsonUtils2;
import app.config.ListUtils;
import app.config.ResourceUtils2;

import appcontext.AppContextHolder;

import logging.Logger2;

import base.config.RtcConfig;

import channel.ChannelInfo;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selmetix.app.share.ShareChannelEnum;
import com.selmetix.base.cache.F5Session;
import com.selmetix.base.config.appelt.AppeltConfig;
import com.selmetix.base.config.myapp.manager.PushNotifyRequest;
import com.selmetix.init.component.ComponentFactory;
import com.selmetix.init.config.CommonValue;
import com.selmetix.init.config.UIScreen;
import com.selmetix.init.jump.JumpRouter;
import com.selmetix.interfaces.popwindow.FloatV;
import com.selmetix.interfaces.popwindow.IPopWindService;
import com.selmetix.interfaces.popwindow.PopWindService;
import com.selmetix.lib.w3c.sdk.IDataCallback;
import com.selmetix.lib.w3c.sdk.IJumpFunction;
import com.selmetix.lib.w3c.sdk.W3CSDK;
import com.selmetix.peacall.FontResIds;
import com.selmetix.peacall.PeaCallPIPFloating;
import com.selmetix.peacall.StringResIds;
import com.selmetix.peacall.ThemeResIds;
import com.selmetix.peacall.alpt.ALPTMainTitleFragmentWftImpl;
import com.selmetix.peacall.meetingchat.AliceMeetingActivity;
import com.selmetix.sky.ServerConfig;
import com.selmetix.sky.api.SkyInitApi;

import env.AppEnv;

import b10.ImageSaveCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import login.LoginManager2;

import meeting.MeetingOpenService;

import share.impl.CommonImageUtil;
import share.qrcode.QrCodeGenerator;
import share.qrcode.QrCodeRequest;
import share.view.SharePopupTypeEnum;
import share.view.SharePopupView;

import sharedialog.ShareDialogBuilder;

import sharemodel.ShareContent;
import sharecontent.ShareImageContent;

import ui.utils.popwindow.AlertPopView;
import com.selmetix.lib.pui.popwindow.SmartPopupWindow;

public class InnerJumpFunction implements IJumpFunction
{

    /**
     * Resolved from the string resources each time an instance is constructed.
     */
    public String appName = ResourceUtils2.getString(StringResIds.app_name_w3c);

    /**
     * Postcard mutator passed as a lambda to JumpRouter for the edb page, putting the code under
     * the "code" extra.
     */
    public static void putCode(String data, Postcard arg) {
        arg.withString("code", data);
    }

    /**
     * Postcard mutator for the research-report route, putting the id under the "docId" extra.
     */
    public static void putDocId(String data, Postcard arg) {
        arg.withString("docId", data);
    }

    /**
     * Button handler for the alert tip. It dismisses the popup first, then asks PushNotifyRequest
     * to open notification settings for the activity, with a null second argument.
     */
    public static void dismissAndOpenNotify(SmartPopupWindow smartPopupWindow, Activity activity, View view) {
        smartPopupWindow.dismiss();
        PushNotifyRequest.getInstance().openNotify(activity, null);
    }

    /**
     * Closes the floating window registered under liveId. An unknown liveId, or a missing
     * pop-window service, does nothing.
     */
    public void removeFloatView(String liveId) {
        IPopWindService s = AppContextHolder.getBean(IPopWindService.class);
        if (s == null) {
            return;
        }
        FloatV floatV = s.getFloatV(liveId);
        if (floatV != null) {
            // The window is unregistered from the service before its view is closed.
            s.removeFloatV(liveId);
            floatV.close();
        }
    }

    /**
     * Returns a string for each recognised type key and null otherwise. meetingOpen, siteRegion
     * and resource match case-insensitively; magicWindow, alptTitle and appletType need exact
     * case.
     */
    @Override
    @Nullable
    public String getData(String type, String param) {
        if ("meetingOpen".equalsIgnoreCase(type)) {
            // Answered only when the SDK's configured app id equals this literal and a
            // MeetingOpenService component exists; otherwise control falls through to the final
            // null.
            if ("YOUR_W3C_APP_ID".equalsIgnoreCase(W3CSDK.getInstance().getW3CConfig().getAppId())) {
                MeetingOpenService mineMModuleService =
                        ComponentFactory.getComponent(MeetingOpenService.class);
                if (mineMModuleService != null) {
                    return mineMModuleService.getOpenValue();
                }
            }
        } else if ("siteRegion".equalsIgnoreCase(type)) {
            // Any other region, including null, is reported as "NJ".
            if ("SH".equals(AppEnv.instance.getRegion())) {
                return "SH";
            } else {
                return "NJ";
            }
        } else if ("resource".equalsIgnoreCase(type)) {
            // param must be a JSON object with a "name" field. The two known names map to font
            // resource ids, returned as decimal strings; any other name yields null.
            JSONObject jsonObject = JSON.parseObject(param);
            String resName = jsonObject.getString("name");
            if ("harmony_medium".equalsIgnoreCase(resName)) {
                return String.valueOf(FontResIds.harmonyos_sans_sc_medium);
            }
            if ("harmony_regular".equalsIgnoreCase(resName)) {
                return String.valueOf(FontResIds.harmonyos_sans_sc_regular);
            }
        } else if ("magicWindow".equals(type)) {
            // Reports "1" only when the top activity is in magic-window mode. An exception during
            // the check is treated as "0".
            try {
                if (UIScreen.isMagicWindow(ActivityUtils.getTopActivity())) {
                    return "1";
                }
            } catch (Exception ignore) {
            }
            return "0";
        } else if ("alptTitle".equals(type)) {
            // Returns the fragment implementation's fully qualified class name as text.
            return ALPTMainTitleFragmentWftImpl.class.getName();
        } else if ("appletType".equals(type)) {
            // Returns the text "true" or "false", depending on whether the fixed applet id has
            // been added.
            return String.valueOf(AppeltConfig.isAdded("922601750003"));
        }
        return null;
    }

    /**
     * Only "Alice" and "aliceEnable" are handled; for any other type the callback is never
     * invoked. A null callback is tolerated on every path.
     */
    @Override
    public void getDataAsync(String type, String param, final IDataCallback dataCallback) {
        if ("Alice".equalsIgnoreCase(type)) {
            AliceUserManager.getInstance().fetchUser(new AliceUserManager.UserCallback() {
                @Override
                public void onSuccess(AliceUserModel aliceUserModel) {
                    if (aliceUserModel != null) {
                        try {
                            // Only the first data entry is used. A null entry, or an exception
                            // while building the result, falls through to the "error" failure
                            // below.
                            AliceUserModel.DataBean dataBean = ListUtils.get(aliceUserModel.getData(), 0);
                            if (dataBean != null) {
                                // Joins the base URL and the entry path with a slash; for example,
                                // base B and path p/q give B/p/q.
                                String aliceUrl = ServerConfig.getInstance().getUrl(ServerConfig.BASE_URL_KEY) + "/" + dataBean.getPath();
                                Map<String, String> headers = SkyInitApi.Companion.getHeaders(aliceUrl);
                                JSONObject aliceInfo = new JSONObject();
                                aliceInfo.put("path", aliceUrl);
                                // The header map is round-tripped through JSON text so it nests as
                                // an object inside the result, giving {"path": url, "headers":
                                // {...}}.
                                aliceInfo.put("headers", JSON.parseObject(JSON.toJSONString(headers)));
                                if (dataCallback != null)
                                    dataCallback.onGetDataSuccess(aliceInfo.toJSONString());
                                // Returning here ensures the failure callback below runs only when
                                // no success was delivered.
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (dataCallback != null)
                        dataCallback.onGetDataFail("Alice get info error");
                }

                @Override
                public void onError() {
                    // A failed fetch reports "fail", which is distinct from the "error" message
                    // used when the fetched data is unusable.
                    if (dataCallback != null)
                        dataCallback.onGetDataFail("Alice get info fail");
                }
            });
        } else if ("aliceEnable".equalsIgnoreCase(type)) {
            // Answered immediately on the calling thread as {"aliceEnable": true|false}.
            boolean aliceEnable = LoginManager2.getInstance().isAliceEnabled();
            JSONObject aliceEnableInfo = new JSONObject();
            aliceEnableInfo.put("aliceEnable", aliceEnable);
            if (dataCallback != null) {
                dataCallback.onGetDataSuccess(aliceEnableInfo.toJSONString());
            }
        }
    }

    /**
     * Unlike removeFloatView, this reaches the pop-window service through
     * PopWindService.getService() rather than the context holder.
     */
    public void showPip(String liveId, String productCode, String title, String from) {
        PeaCallPIPFloating floatV = new PeaCallPIPFloating(liveId, productCode, title, from);
        PopWindService.getService().addFloatV(floatV);
    }

    /**
     * Every key, known or not, resolves to the same follow-anchor tip text. The popup is a
     * white-themed AlertPopView as wide as the screen minus 60 dp, with its arrow set over the
     * anchor's centre.
     */
    public final void showAlertTip(Context context, View anchorView, String key) {
        String tipToast;
        switch (key) {
            case "key_anchor_notification_tip":
            default:
                tipToast = context.getString(StringResIds.lib_w3c_alert_tip_anchor_follow);
                break;
        }
        Activity activity;
        // The popup builder takes an Activity, so a non-activity context falls back to the current
        // top activity.
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = ActivityUtils.getTopActivity();
        }
        ContextThemeWrapper newContext = new ContextThemeWrapper(context, ThemeResIds.AppTheme_adf_white2);
        AlertPopView alertPopView = new AlertPopView(newContext);
        alertPopView.setContent(tipToast);
        int sw = UIScreen.getScreenWidth(context);
        // For example, on a 1080 px screen at 3 px per dp, w = 1080 - 180 = 900 px.
        int w = sw - SizeUtils.dp2px(60);
        int redPointBizWidth = SizeUtils.dp2px(20);
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        // Continuing the example with an anchor 100 px wide at x = 500: sideMargin = (1080 - 100)
        // / 2 = 490, and the x offset passed when showing is 490 - 500 = -10.
        int sideMargin = (sw - anchorView.getWidth()) / 2;
        // 让提示箭头对准锚点中心
        int offset = location[0] + anchorView.getWidth() / 2 - redPointBizWidth / 2 - SizeUtils.dp2px(15 * 2);
        // The bias is the offset divided by the width left after the arrow element. For that
        // anchor, offset = 500 + 50 - 30 - 90 = 430 and bias = 430 / (900 - 60) ≈ 0.51. The value
        // is not clamped here.
        alertPopView.setHorizontalBias((float) offset / (w - redPointBizWidth));
        alertPopView.setAnchorView(anchorView);
        SmartPopupWindow smartPopupWindow = SmartPopupWindow.Builder
                .build(activity, alertPopView)
                .setSize(w, ViewGroup.LayoutParams.WRAP_CONTENT)
                .createPopupWindow();
        smartPopupWindow.showAtAnchorView(anchorView, 5, 0, sideMargin - location[0], 0);
        // A copy is needed because activity is reassigned above and a lambda may capture only
        // effectively final locals.
        Activity finalActivity = activity;
        // The click handler is attached after the popup is already showing.
        alertPopView.setButtonClick(view -> dismissAndOpenNotify(smartPopupWindow, finalActivity, view));
    }

    /**
     * Does nothing unless context is an Activity. Otherwise it chains three asynchronous steps:
     * generate a type-4 QR bitmap for content, save it to an image path, then show a
     * picture-preview share popup that offers five channels and highlights two.
     */
    public void shareQrCode(Context context, String content) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // The link content, app name and share text are fixed before generation starts and are
            // captured by the callbacks below.
            ShareContent shareContent = new ShareContent("https://live.example/RTCWeb/app/index.html#/h5/liveHome", StringUtils.getString(StringResIds.app_name_w3c), StringUtils.getString(StringResIds.peacall_share_content));

            QrCodeRequest qrCodeRequest = new QrCodeRequest();
            qrCodeRequest.content = content;
            qrCodeRequest.type = 4;

            QrCodeGenerator.generate(qrCodeRequest, new QrCodeGenerator.QrCodeCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    CommonImageUtil.savePic(false, activity, bitmap, false, new ImageSaveCallback() {
                        @Override
                        public void onResult(@NonNull String imagePath) {
                            ShareImageContent shareImageContent = new ShareImageContent.Builder()
                                    .setContent(shareContent)
                                    .setImagePath(imagePath)
                                    .build();
                            SharePopupView dialog = ShareDialogBuilder.with(activity).create(SharePopupTypeEnum.PREVIEW_PICTURE_POPUPVIEW);
                            dialog.setChannels(ShareChannelEnum.SHARE_IWIND, ShareChannelEnum.SHARE_WECHAT, ShareChannelEnum.SHARE_WECHAT_MOMENTS, ShareChannelEnum.SHARE_SINA_WEIBO, ShareChannelEnum.SHARE_ALBUM)
                                    .setHighlightChannels(ShareChannelEnum.SHARE_WECHAT, ShareChannelEnum.SHARE_WECHAT_MOMENTS)
                                    .setContent(shareImageContent)
                                    .show();
                        }
                    });
                }
            });

        }
    }

    /**
     * An empty or missing page returns false, as does a recognition request lacking type or code.
     * Every other page returns true, including unknown pages that perform no action.
     */
    @Override
    public boolean jump(Context context, String jsonString) {
        // page, type, code and the other fields read below are expected as JSON strings.
        HashMap<String, String> infoMap = JsonUtils2.parseObject(jsonString, HashMap.class);
        String page = infoMap.get("page");
        if (TextUtils.isEmpty(page)) {
            return false;
        }
        if (page.equals("recognition")) {
            String type = infoMap.get("type");
            String code = infoMap.get("code");
            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(code)) {
                return false;
            }
            // Enterprise types substitute the code into both templates; for example, code X gives
            // companyCode=X in the URL and the web key "companycodeX".
            if (type.equals("2") || type.equals("3") || type.equals("4") || type.equals("14")) {
                String clsName = "/windinfo/enterprise";
                String url = "index.html#/companyDetail?companyCode=%s&redirectFromNative=1&_wfrom=3C";
                ARouter.getInstance().build(clsName).withCharSequence("BUNDLE_KEY_URL", String.format(url, code)).withCharSequence("BUNDLE_KEY_WEB_KEY", String.format("companycode%s", code)).withBoolean("BUNDLE_ENTERPRISE_LAUNCH_KEY", true).navigation(context);
            } else if (type.equals(String.valueOf(10))) {
                JumpRouter.routeBuilder.route("/windinfo/edb", x -> InnerJumpFunction.putCode(code, x)).prepare().start(context);
            } else if (type.equals(String.valueOf(11)) || type.equals(String.valueOf(13)) || type.equals(String.valueOf(15)) || type.equals(String.valueOf(12)) || type.equals(String.valueOf(30))) {
                // The code is stored as a one-element array before navigation, and position 0
                // indexes that single entry.
                F5Session.getInstance().setCodes(new String[]{code});
                ARouter.getInstance()
                        .build("/F5Adapter/f5detail")
                        .withInt("position", 0)
                        .navigation(context);
            }
            // Recognised requests with any other type still return true without navigating.
            return true;
        } else if (page.equals("appelt")) {
            String appElt = infoMap.get("appelt");
            // The action is chosen by comparing against localized string resources, so the
            // caller's text must match the app's current resource strings exactly.
            if (Objects.equals(appElt, ResourceUtils2.getString(StringResIds.add_to_myapp))) {
                AppeltConfig.addToMyApp("922601750003");
            } else if (Objects.equals(appElt, ResourceUtils2.getString(StringResIds.move_from_myapp))) {
                AppeltConfig.removeFromMyApp("922601750003");
            } else if (Objects.equals(appElt, ResourceUtils2.getString(StringResIds.share_to_others))) {
                shareQrCode(context, "922601750003");
            } else {
                // Unmatched actions only show a short toast and still return true.
                ToastUtils.showShort("参数错误");
            }
            return true;
        } else if (page.equals("pip")) {
            // Missing fields are passed on as null, and the fixed product id is supplied here
            // rather than read from the request.
            String liveId = infoMap.get("liveId");
            String title = infoMap.get("title");
            String from = infoMap.get("from");
            showPip(liveId, "922601750003", title, from);
            return true;
        } else if (page.equals("hidePip")) {
            removeFloatView(infoMap.get("liveId"));
            return true;
        }
        //会议聊天
        else if("meetingChat".equalsIgnoreCase(page)){
            // From this page on, names are matched case-insensitively; the earlier pages need
            // exact case. The four fields are forwarded to the activity launcher as they are, null
            // or not.
            String liveId = infoMap.get("liveId");
            String liveTitle = infoMap.get("liveTitle");
            String token = infoMap.get("token");
            String relationType = infoMap.get("relationType");

            AliceMeetingActivity.Launcher.launch(context, liveId,liveTitle,token,relationType);
            return true;
        }else if("reme".equalsIgnoreCase(page)){
            // For example, channel c1 gives the H5 base followed by
            // #/H5/Reme/index?tab=recomTab&childTab=live&src=c1. This branch then falls through to
            // the final return true.
            String remeUrl = RtcConfig.getH5BaseUrl() + "#/H5/Reme/index?tab=recomTab&childTab=live&src=" + ChannelInfo.getChannel();
            ARouter.getInstance()
                    .build("/windinfo/congfigWebview")
                    .withBoolean("adfAppeltNavRightViewHide", true)
                    .withString(CommonValue.StyleType.SKIN_KEY.toString(), CommonValue.StyleType.STYLE_WHITE.toString())
                    .withString("stock_commom_url", remeUrl)
                    .navigation(context);
        }
        //Alice申请链接
        else if("apply_alice".equalsIgnoreCase(page)){
            String applyUrl = ServerConfig.getInstance().getUrl(ServerConfig.ALICE_URL_KEY) + "/mobwftweb/web/alice/apply.html?isApp=1";
            String pcApplyUrl = ServerConfig.getInstance().getUrl(ServerConfig.ALICE_URL_KEY) + "/mobwftweb/web/pcAccountApplication/newMobile.html";
            //刷新一下用户信息
            LoginManager2.getInstance().refreshStatus();
            // A chatAuth value of exactly "1" selects the PC application page; any other value, or
            // none, selects the mobile one.
            boolean chatAuth = "1".equals(infoMap.get("chatAuth"));
            boolean meetingAuth = "1".equals(infoMap.get("meetingAuth"));
            String url = chatAuth ? pcApplyUrl : applyUrl;
            ARouter.getInstance()
                    .build("/windinfo/congfigWebview")
                    .withString("stock_commom_url", url)
                    .withString(CommonValue.StyleType.SKIN_KEY.toString(), CommonValue.StyleType.STYLE_WHITE.toString())
                    .withBoolean("adfAppeltNavRightViewHide", true)
                    .withBoolean("isFinish", true)
                    .navigation(context);
        }
        //研报
        else if("research_report".equalsIgnoreCase(page)){
            String researchReportId = infoMap.get("research_report_id");
            // An empty id does nothing. A route failure is printed and swallowed, and the method
            // still returns true.
            if (!TextUtils.isEmpty(researchReportId)) {
                Logger2.info("WFTInnerJumpFunction", "research_report: " + researchReportId);
                try {
                    JumpRouter.routeBuilder.route(
                                    "80000001",
                                    x -> InnerJumpFunction.putDocId(researchReportId, x))
                            .start(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Only the "AlertTip" page is acted on, and only when anchorView is a View and module is a
     * String. Every path returns false, even after the tip is shown.
     */
    @Override
    public boolean jump(Context context, Map<String, Object> info) {
        Object p = info.get("page");
        if ("AlertTip".equals(p)) {
            Object o1 = info.get("anchorView");
            Object o2 = info.get("module");
            if (o1 instanceof View && o2 instanceof String) {
                showAlertTip(context, (View) o1, (String) o2);
            }
        }
        return false;
    }

}
