/*
 * Concrete SDK behind W3CSDK.getInstance. init stores the config, registers the application with
 * Utils, installs the picture-in-picture float helper, hands account, platform and WeChat settings
 * to ChannelInfo, then loads the initializer modules. Data and jump calls forward to the stored
 * W3CConfig, so calling them before init throws a NullPointerException on the null mConfig. login
 * passes config values to LoginProcessor; on success it updates the account's user info and posts
 * a LoginMessage before telling the caller. Routing is delegated to W3CInnerRouter without using
 * the config.
 */
package com.selmetix.lib.w3c.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import floatview.LiveFloatManager;

import com.blankj.util.Utils;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.lib.w3c.business.ILoginCallback;
import com.selmetix.lib.w3c.business.LoginProcessor;
import com.selmetix.lib.w3c.business.W3CInnerRouter;
import com.selmetix.lib.w3c.business.W3CPageRouteUrl;
import com.selmetix.lib.w3c.config.W3CPluginAccountConfig;
import com.selmetix.lib.w3c.config.W3CPluginPlatformConfig;
import com.selmetix.lib.w3c.delegate.init.CommonInitializer;
import com.selmetix.lib.w3c.delegate.init.NetworkInitializer;
import com.selmetix.lib.w3c.delegate.init.RouterInitializer;
import com.selmetix.lib.w3c.delegate.init.ToolsInitializer;
import com.selmetix.lib.w3c.delegate.init.WebJsInitializer;
import com.selmetix.lib.wft.pip.PIPFloatHelperWFTImpl;

import plugin.ChannelInfo;
import account.UserAccount;

import java.util.Map;

import app.init.AppModule;
import app.init.ModuleLoader;

import rtc.api.data.login.Info;
import rtc.api.data.login.LoginMessage;
import rtc.api.data.login.UserInfoData;

class W3CSDKImpl extends W3CSDK {


    /**
     * Null until init runs.
     */
    private W3CConfig mConfig;

    public W3CSDKImpl(){

    }

    /**
     * The module classes that init hands to ModuleLoader.initAll, in this order; a new initializer
     * must be added here to be loaded.
     */
    private Class<? extends AppModule>[] initializes = new Class[] {
            NetworkInitializer.class,
            WebJsInitializer.class,
            RouterInitializer.class,
            ToolsInitializer.class,
            CommonInitializer.class
    };

    @Override
    public String getData(String sendId, String type)  {
        return mConfig.getData(sendId, type);
    }

    @Override
    public void getDataAsync(String sendId, String type, IDataCallback callback) {
        mConfig.getDataAsync(sendId, type, callback);
    }

    @Override
    public W3CConfig getW3CConfig() {
        return mConfig;
    }

    /**
     * Utils.init runs before anything that relies on Utils.getApp, such as the W3CConfig device id
     * fallback. The WeChat id and secret are copied into ChannelInfo once, so changing them on the
     * Builder after init does not reach that copy.
     */
    @Override
    public void init(Application app, @NonNull W3CConfig config) {
        mConfig = config;
        Utils.init(app);
        LiveFloatManager.getInstance().setFloatHelper(new PIPFloatHelperWFTImpl());
        ChannelInfo.setAccountConfig(new W3CPluginAccountConfig(config));
        ChannelInfo.setPlatformConfig(new W3CPluginPlatformConfig(config));
        ChannelInfo.getWeChatConfig().setWeChatAppSecret(config.getWeChatAppSecret());
        ChannelInfo.getWeChatConfig().setWeChatAppId(config.getWeChatAppId());
        ModuleLoader.initAll(app, initializes);
    }

    @Override
    public boolean jump(Context context, String param) {
        return mConfig.jump(context, param);
    }

    @Override
    public void login(String shopId, String token, String guid, String ssoKey, IW3CCallback callback) {
        LoginProcessor.INSTANCE.login(mConfig.getAppId(),
                shopId, token, mConfig.getSessionId(),
                mConfig.getDeviceTypeId(), ssoKey, guid,
                new ILoginCallback() {
                    @Override
                    public void onLoginSuccess(UserInfoData userInfo) {
                        // A success with null user info is reported to the caller as a failure
                        // with the fixed message "登录失败".
                        if (userInfo != null) {
                            Info info = Info.fromUserInfoBean(userInfo);
                            UserAccount account = ChannelInfo.getAccount();
                            // User info is stored only when the account is a
                            // W3CPluginAccountConfig; otherwise that step is skipped, but the
                            // LoginMessage is still posted and success still reported.
                            if (account instanceof W3CPluginAccountConfig) {
                                ((W3CPluginAccountConfig) account).updateUserInfo(info);
                            }
                            // The LoginMessage(true) is posted before the caller's onSuccess is
                            // invoked.
                            MessageChannel.getDefault().post(new LoginMessage(true));
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailed("登录失败");
                            }
                        }
                    }

                    @Override
                    public void onLoginFailed(String msg) {
                        // The processor's failure message is passed on unchanged.
                        if (callback != null) {
                            callback.onFailed(msg);
                        }
                    }
                });
    }

    @Override
    public void routeUrl(Context context, W3CPageRouteUrl w3CPageRouteUrl, Bundle param, IW3CCallback callback) {
        W3CInnerRouter.INSTANCE.routeUrl(context, w3CPageRouteUrl, param, callback);
    }

    @Override
    public boolean jump(Context context, Map<String, Object> params) {
        return mConfig.jump(context, params);
    }
}
