/*
 * Public entry point of the SDK: a singleton backed by W3CSDKImpl, which implements the abstract
 * init, data, login, jump and routing methods. The implementation reads the config stored by init,
 * so init with a W3CConfig comes before the other calls. The non-abstract helpers work directly
 * with shared components: login state and logout go through ChannelInfo, closing
 * picture-in-picture and stopping audio go through the float manager and the media service, and
 * custom events go to EventTracker.
 */
package com.selmetix.lib.w3c.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import floatview.LiveFloatManager;

import com.blankj.util.Utils;
import com.selmetix.lib.active.background.MediaPlayerService;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.lib.w3c.business.W3CPageRouteUrl;

import plugin.ChannelInfo;
import account.UserAccount;

import java.util.Map;

import chat.ChatSendSource;

import tracking.EventTracker;

public abstract class W3CSDK {

    /**
     * Holder is initialised on the first call here, and class initialisation runs once under the
     * JVM's lock, so every caller gets the same W3CSDKImpl.
     */
    public static W3CSDK getInstance() {
        return Holder.INSTANCE;
    }

    public static final class Holder {
        private static final W3CSDK INSTANCE = new W3CSDKImpl();

        private Holder() {

        }
    }

    public abstract void init(Application app, W3CConfig config);

    public abstract W3CConfig getW3CConfig();

    public abstract void getDataAsync(String sendId, String type, IDataCallback callback);

    public abstract String getData(String sendId, String type);

    /**
     * 供业务方进行登录操作
     *
     * @param shopId 网点id
     * @param token 长连接启动token
     * @param guid
     * @param ssoKey 单点登录token
     * @param clientCallback 登录状态反馈
     */
    public abstract void login(String shopId,
                               String token,
                               String guid,
                               String ssoKey,
                               IW3CCallback clientCallback);
    /**
     * 注销登录相关数据，在用户登录后，可以通过这个方法注销
     */
    public void logout() {
        // Does nothing when ChannelInfo holds no account, so calling it before login or init is
        // harmless.
        UserAccount userAccount = ChannelInfo.getAccount();
        if (userAccount != null) {
            userAccount.logout();
        }
    }

    /**
     * 供业务执行一些事件跟成函数内的协议跳转操作
     */
    public abstract boolean jump(Context context, String params);

    /**
     * 供业务执行一些事件跟成函数内的协议跳转操作
     *
     * @param params map
     */
    public abstract boolean jump(Context context, Map<String, Object> params);

    /**
     * 是否已经登录
     */
    public boolean isLogin() {
        // Login state comes only from a non-empty user id in ChannelInfo; both null and "" count
        // as logged out.
        return !TextUtils.isEmpty(ChannelInfo.getUserId());
    }

    /**
     * 页面路由跳转
     *
     * @param context 跳转页面对应的上下文
     * @param w3CPageRouteUrl 网点平台功能页面
     * @param param 参数
     * @param callback 回调
     */
    public abstract void routeUrl(Context context, W3CPageRouteUrl w3CPageRouteUrl, Bundle param,
        IW3CCallback callback);

    /**
     * 关闭当前页面悬浮的画中画
     */
    public void closePip() {
        // Dismisses the floating window first, then stops the media service.
        LiveFloatManager.getInstance().dismiss();
        MediaPlayerService.stop(Utils.getApp());
    }

    /**
     * 关闭W3C相关的所有音频播放器
     */
    public void stopAudio() {
        // Differs from closePip by first posting a ChatSendSource on the default message channel,
        // then stopping the service and dismissing the float.
        MessageChannel.getDefault().post(new ChatSendSource());
        MediaPlayerService.stop(Utils.getApp());
        LiveFloatManager.getInstance().dismiss();
    }

    /**
     * W3C SDK 监听屏幕旋转
     * @param newConfig newConfig
     */
    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * 在宿主application的生命周期 onTerminate() 方法中调用
     */
    public void onTerminate() {
    }

    /**
     * 自定义埋点上报
     * @param name 事件名称
     * @param params key->value 参数
     */
    public void reportFunction(String name, Map<String, String> params) {
        // Name and parameters are passed to EventTracker unchanged.
        EventTracker.track(name, params);
    }

}
