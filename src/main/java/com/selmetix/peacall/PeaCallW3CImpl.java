/*
 * Implements PeaCallApi on top of W3CSDK. Each open method packs its arguments into a Bundle and
 * hands it, with a W3CPageRouteUrl, to routeWithLoginCheck. That method first sets the RtcConfig
 * site from AppEnv, then routes at once if the SDK reports a login. Otherwise it logs in with the
 * SkyProcessor user id, CRM name and token, and routes only after that login succeeds. login shows
 * a PLoadingDialog kept in the shared loadingDialog field, and both SDK callbacks dismiss it.
 * Login failures are sorted by code substrings into the phone screen, a phone-empty dialog, a
 * network toast, or a plain failure callback.
 */
package com.selmetix.peacall;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import base.config.RtcConfig;

import bridge.PeaCallBridge.PeaCallApi;
import bridge.PeaCallBridge.PeaCallCallback;

import logging.Logger2;

import com.blankj.util.LanguageUtils;
import com.selmetix.account.ModifyPhoneActivity;
import com.selmetix.init.component.ActivityTracker;
import com.selmetix.lib.pui.dialog.PLoadingDialog;
import com.selmetix.lib.w3c.business.W3CPageRouteUrl;
import com.selmetix.lib.w3c.sdk.IW3CCallback;
import com.selmetix.lib.w3c.sdk.W3CSDK;
import com.selmetix.peacall.windlive.WindLiveComponentView;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.util.AppLanguageUtils;

import java.util.HashMap;
import java.util.Map;

import env.AppEnv;
import session.UserSession;

import app.config.ResourceUtils2;
import app.config.NumberUtils2;
import app.config.ToastUtils2;

import kotlin.jvm.functions.Function1;

import ui.wui.dialog.WAlertDialog;

/**
 * paecall模块实现
 */


public class PeaCallW3CImpl implements PeaCallApi {

    /**
     * At most one loading dialog is tracked: showLoading replaces any earlier one and
     * dismissLoading clears it, so a second login while one is pending drops the first dialog
     * instead of stacking two.
     */
    public PLoadingDialog loadingDialog = null;

    /**
     * Always returns 0, and the outcome arrives only through kCallback, which may be null; the
     * params map is not read. The SDK login runs whether or not a loading dialog could be shown.
     */
    public int login(Context context, HashMap<String, Object> params, PeaCallCallback kCallback) {
        Logger2.d("Loong/PeaCallW3CImpl", "Userid:" + SkyProcessor.getInstance().getUserId() +
                "/CrmName:" + SkyProcessor.getInstance().getCrmName());
        // Sets the RtcConfig site and saves the app language before the SDK is called, so the
        // login uses the site that matches the current AppEnv.
        applyEnvironmentSite();
        // A non-Activity context cannot host a dialog, so the tracker's current Activity is used
        // instead; if there is none, login goes ahead with no loading dialog.
        if (context instanceof Activity) {
            showLoading((Activity) context);
        } else {
            Activity currentActivity = ActivityTracker.getInstance().getCurrentActivity();
            if (currentActivity != null) {
                showLoading(currentActivity);
            }
        }
        // The user id is turned into text with String.valueOf, and the fourth argument is passed
        // as an empty string.
        W3CSDK.getInstance().login(String.valueOf(SkyProcessor.getInstance().getUserId()), SkyProcessor.getInstance().getCrmName()
                , SkyProcessor.getInstance().getToken(), "", new IW3CCallback() {
                    @Override
                    public void onFailed(String s) {
                        // The dialog is dismissed before kCallback runs, on both the failure and
                        // the success path, so the caller never sees a lingering loading dialog.
                        dismissLoadingOf(PeaCallW3CImpl.this);
                        if (kCallback != null) {
                            kCallback.onFailed(s);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        dismissLoadingOf(PeaCallW3CImpl.this);
                        if (kCallback != null) {
                            kCallback.onSuccess();
                        }
                    }
                });
        return 0;
    }

    @Override
    public void logout() {
        W3CSDK.getInstance().logout();
        UserSession.update("");
    }

    /**
     * 打开个人详情
     */
    @Override
    public void openAnchorDetail(Context context, String userId, PeaCallCallback kCallback) {
        // Passes userId under the key anchorId. Like every open method, it leaves navigation and
        // any needed login to routeWithLoginCheck.
        Bundle bundle = new Bundle();
        bundle.putString("anchorId", userId);
        routeWithLoginCheck(context, bundle, W3CPageRouteUrl.ANCHOR_DETAIL, kCallback);
    }

    @Override
    public void reportFunction2(String functionId, Map<String, String> data) {
        W3CSDK.getInstance().reportFunction(functionId, data);
    }

    public boolean isLogin2() {
        // Reads the SDK's own login state rather than UserSession; routeWithLoginCheck branches on
        // this value.
        return W3CSDK.getInstance().isLogin();
    }

    @Override
    public void openWebInner(Context context, String url, PeaCallCallback kCallback) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        routeWithLoginCheck(context, bundle, W3CPageRouteUrl.WEB_INNER, kCallback);
    }

    @Override
    public void openHome(Context context, PeaCallCallback kCallback) {
        // Supplies an empty Bundle, so the home page is routed with no extra arguments.
        openHome(context, new Bundle(), kCallback);
    }

    @Override
    public void openHome(Context context, Bundle bundle, PeaCallCallback kCallback) {
        routeWithLoginCheck(context, bundle, W3CPageRouteUrl.HOME, kCallback);
    }

    @Override
    public String getHostHead() {
        // Reapplies the environment site first, so the host head read from RtcConfig matches the
        // current AppEnv even if no route has run yet.
        applyEnvironmentSite();
        return RtcConfig.getHostHead();
    }

    @Override
    public void openAlpt(Context context, Bundle bundle, PeaCallCallback kCallback) {
        routeWithLoginCheck(context, bundle, W3CPageRouteUrl.ALPT, kCallback);
    }

    @Override
    public String getUrl(String url) {
        // Same as getHostHead: the site is set before RtcConfig builds the URL.
        applyEnvironmentSite();
        return RtcConfig.getURL(url);
    }

    @Override
    public void openColumnDetail(Context context, String columnId, PeaCallCallback kCallback) {
        Bundle bundle = new Bundle();
        bundle.putString("columnId", columnId);
        routeWithLoginCheck(context, bundle, W3CPageRouteUrl.COLUMN_DETAIL, kCallback);
    }

    @Override
    public void openAnalystDetail(Context context, String analyseID, PeaCallCallback kCallback) {
        Bundle bundle = new Bundle();
        // The bundle key is speakerId, which differs from the parameter name.
        bundle.putString("speakerId", analyseID);
        routeWithLoginCheck(context, bundle, W3CPageRouteUrl.ANALYST_DETAIL, kCallback);
    }

    @Override
    public void openBoxMedia(Context context, Bundle bundle, PeaCallCallback kCallback) {
        routeWithLoginCheck(context, bundle, W3CPageRouteUrl.BOX_MEDIA, kCallback);
    }

    @Override
    public View createLiveComponentView(Context context, Function1<Boolean, Void> function1) {
        // Creates the view with a null attribute set; function1 is only passed on to the view
        // here.
        WindLiveComponentView view = new WindLiveComponentView(context, null);
        view.setDataCallback(function1);
        return view;
    }

    @Override
    public void openLiveRoomDetail(Context context, String code, Bundle params, PeaCallCallback kCallback) {
        Bundle bundle = new Bundle();
        bundle.putString("liveId", code);
        // The extra params are merged after liveId is put, so a liveId key inside params replaces
        // code; a null params adds nothing.
        if (params != null) {
            bundle.putAll(params);
        }
        routeWithLoginCheck(context, bundle, W3CPageRouteUrl.LIVE_ROOM_DETAIL, kCallback);
    }

    public final void dismissLoading() {
        // Returns at once when no dialog is tracked, so repeated calls do nothing extra. Otherwise
        // it dismisses the dialog only if it is still showing, and always drops the reference.
        if (null == loadingDialog) {
            return;
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    public final void routeWithLoginCheck(Context context, Bundle bundle, W3CPageRouteUrl pageRouteUrl, PeaCallCallback kCallback) {
        // Runs applyEnvironmentSite before the login check, so both the check and any login use
        // the current site.
        applyEnvironmentSite();
        if (!isLogin2()) {
            // kCallback is not passed to login. The caller hears of success only after both the
            // login and the routing succeed.
            login(context, new HashMap<>(), new PeaCallCallback() {
                @Override
                public void onSuccess() {
                    // Routes with the original context and bundle once login succeeds. Route
                    // failures are logged and forwarded as they are, unlike login failures, which
                    // are sorted below.
                    W3CSDK.getInstance().routeUrl(context, pageRouteUrl, bundle, new IW3CCallback() {
                        @Override
                        public void onFailed(String s) {
                            Logger2.d("Loong/PeaCall", "routeUrl onFailed s:" + s);
                            if (kCallback != null) {
                                kCallback.onFailed(s);
                            }
                        }

                        @Override
                        public void onSuccess() {
                            if (kCallback != null) {
                                kCallback.onSuccess();
                            }
                        }
                    });
                }

                @Override
                public void onFailed(String s) {
                    // These codes send the user to the phone number page
                    if (s.contains("410401")
                            || s.contains("400123")
                            || s.contains("601229")
                            || s.contains("300301")
                            || s.contains("300302")
                    ) {
                        // For these five codes kCallback is never notified; only the
                        // phone-modification screen opens.
                        startModifyPhoneFor(PeaCallW3CImpl.this, context, kCallback);
                    } else if (s.contains("400104")) {
                        // Matching uses contains and the earlier branch wins, so a text holding
                        // both 410401 and 400104 opens the phone screen directly. This branch's
                        // dialog needs an Activity; with none available, only a toast appears.
                        if (context instanceof Activity) {
                            showPhoneEmptyDialogFor(PeaCallW3CImpl.this, context, kCallback);
                        } else {
                            Activity currentActivity = ActivityTracker.getInstance().getCurrentActivity();
                            if (currentActivity != null) {
                                showPhoneEmptyDialogFor(PeaCallW3CImpl.this, currentActivity, kCallback);
                            } else {
                                ToastUtils2.showResToast(R.string.lib_w3c_tip_phone_empty, 1);
                            }
                        }
                    } else if (s.contains("300706")) {
                        // The toast text is the network-error string with 300706 appended, and
                        // then SkyProcessor is asked to check its reconnect; kCallback is not
                        // called on this path.
                        ToastUtils2.show(NumberUtils2.getString(R.string.live_player_error_net) + "300706");
                        SkyProcessor.getInstance().checkReconnect();
                    } else {
                        // Any other failure text is passed to kCallback unchanged.
                        if (kCallback != null) {
                            kCallback.onFailed(s);
                        }
                    }
                }
            });
        } else {
            // Already logged in: route at once, with the same forwarding of results as the
            // post-login path.
            W3CSDK.getInstance().routeUrl(context, pageRouteUrl, bundle, new IW3CCallback() {
                @Override
                public void onFailed(String s) {
                    Logger2.d("Loong/PeaCall", "routeUrl onFailed s:" + s);
                    if (kCallback != null) {
                        kCallback.onFailed(s);
                    }
                }

                @Override
                public void onSuccess() {
                    if (kCallback != null) {
                        kCallback.onSuccess();
                    }
                }
            });
        }
    }

    public final void showLoading(Activity activity) {
        // Drops any tracked dialog before checking the Activity, so a finishing or destroyed
        // Activity leaves loadingDialog null instead of still pointing at the old dialog.
        if (null != loadingDialog) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }

        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        loadingDialog = new PLoadingDialog(activity);
        loadingDialog.show();
    }

    public final void applyEnvironmentSite() {
        // Maps AppEnv types to site names: 1 to test, 2 to dev, 4 to trial, and any other value,
        // including 0 and 3, to main.
        int env = AppEnv.getEnvType();
        switch (env) {
            case 1:
                RtcConfig.setSite("test");
                break;
            case 4:
                RtcConfig.setSite("trial");
                break;
            case 2:
                RtcConfig.setSite("dev");
                break;
            default:
                RtcConfig.setSite("main");
                break;
        }
        // Runs on every call, so each route, host head or URL lookup also stores the current app
        // language.
        LanguageUtils.saveAppLanguage(AppLanguageUtils.getAppLanguage());
    }

    /**
     * Static forwarder used from the anonymous login callback, which passes the outer instance
     * explicitly.
     */
    public static void startModifyPhoneFor(PeaCallW3CImpl ins, Context context, PeaCallCallback kCallback) {
        ins.startModifyPhoneActivity(context, kCallback);
    }

    public static void showPhoneEmptyDialogFor(PeaCallW3CImpl ins, Context context, PeaCallCallback kCallback) {
        ins.showPhoneEmptyDialog(context, kCallback);
    }

    public final void startModifyPhoneActivity(Context context, PeaCallCallback kCallback) {
        new StringBuilder().append("Context: ").append(context);
        Intent intent = new Intent(context, ModifyPhoneActivity.class);
        // Starting an Activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; an
        // Activity context starts the screen in its own task.
        if (!(context instanceof Activity)) {
            // 添加新的任务栈 flag
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public final void showPhoneEmptyDialog(Context context, PeaCallCallback kCallback) {
        WAlertDialog dialog = new WAlertDialog(context);
        dialog.setTitle(ResourceUtils2.getString(R.string.tips));
        dialog.setMessage(ResourceUtils2.getString(R.string.lib_w3c_tip_phone_empty));
        // The confirm action sits on the negative-button slot, and its handler goes on to open the
        // phone-modification screen.
        dialog.setNegativeButton(ResourceUtils2.getString(R.string.sure), (dialog1, which) -> {
            onPhoneEmptyDialogConfirmed(context, kCallback, dialog1, which);
        });
        // Not cancelable, so back or outside taps cannot close the dialog; confirming is the only
        // way out, and it always leads to the phone screen.
        dialog.setCancelable(false);
        dialog.show();
    }

    public final void onPhoneEmptyDialogConfirmed(Context context, PeaCallCallback kCallback, DialogInterface dialog, int which) {
        startModifyPhoneActivity(context, kCallback);
    }

    /**
     * Lets the SDK callbacks in login dismiss the dialog through the outer instance.
     */
    public static void dismissLoadingOf(PeaCallW3CImpl ins) {
        ins.dismissLoading();
    }
}
