/*
 * Holds the settings and callbacks a host app hands to the SDK, built through the nested Builder.
 * W3CConfig keeps a reference to the Builder itself rather than copying its fields, so setter
 * calls made on that Builder after build() still change what the getters return. Each getter reads
 * one builder field or provider, falling back to an empty string, the device type "104", the
 * channel, or a platform device id. The data and jump methods forward to the IJumpFunction given
 * to the builder, and return null or false, or do nothing, when none was set.
 */
package com.selmetix.lib.w3c.sdk;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.util.Utils;

import java.util.Map;

import device.ConfigIds;

public class W3CConfig {

    /**
     * String fields start as "" so their getters return non-null values unless a setter is given
     * null; the four provider fields stay null until set.
     */
    public static class Builder {
        /**
         * Optional: when left null, getDataAsync, getData and both jump methods fall back to doing
         * nothing, returning null or returning false.
         */
        private IJumpFunction mJumpFunction;
        private IDeviceIdProvider mDeviceIdProvider;
        private IVisaUserIdProvider mUserIdProvider;
        private ISessionIdProvider mSessionIdProvider;

        private String mWeChatAppId = "";

        private String mWeChatAppSecret = "";

        //业务上用的appid
        private String mAppId = "";

        //为空时使用渠道
        private String mAppCode = "";

        //渠道type
        private String mTerminalType = "";

        //渠道
        private String mSdkChannel = "";

        //设备类型
        private String mDeviceTypeId = "104";

        /**
         * 跳转主题配置
         */
        private String mAppThemeResName = "";

        /**
         * 小程序跳转id
         */
        private String mApplet = "";

        /**
         * When no device id provider is set, getDeviceId falls back to ConfigIds instead.
         */
        public Builder setDeviceIdProvider(IDeviceIdProvider deviceIdProvider) {
            mDeviceIdProvider = deviceIdProvider;
            return this;
        }

        public Builder setJumpFunction(IJumpFunction jumpFunction) {
            mJumpFunction = jumpFunction;
            return this;
        }

        public Builder setUserIdProvider(IVisaUserIdProvider userIdProvider) {
            mUserIdProvider = userIdProvider;
            return this;
        }

        /**
         * The session id provider is read by W3CSDKImpl.login each time a login starts; without it
         * an empty session id is sent.
         */
        public Builder setSessionIdProvider(ISessionIdProvider sessionIdProvider) {
            mSessionIdProvider = sessionIdProvider;
            return this;
        }

        public Builder setAppCode(String mAppCode) {
            this.mAppCode = mAppCode;
            return this;
        }

        public Builder setTerminalType(String mTerminalType) {
            this.mTerminalType = mTerminalType;
            return this;
        }

        public Builder setSdkChannel(String mSdkChannel) {
            this.mSdkChannel = mSdkChannel;
            return this;
        }

        public Builder setAppId(String mAppId) {
            this.mAppId = mAppId;
            return this;
        }

        /**
         * Both WeChat values are set together with no checks, so an empty or null value is stored
         * as given.
         */
        public Builder setWeChatConfig(String mWeChatAppId, String mWeChatAppSecret) {
            this.mWeChatAppId = mWeChatAppId;
            this.mWeChatAppSecret = mWeChatAppSecret;
            return this;
        }

        public Builder setDeviceTypeId(String mDeviceTypeId) {
            this.mDeviceTypeId = mDeviceTypeId;
            return this;
        }

        public Builder setAppThemeResName(String mAppThemeResName) {
            this.mAppThemeResName = mAppThemeResName;
            return this;
        }

        public Builder setApplet(String mApplet) {
            this.mApplet = mApplet;
            return this;
        }

        /**
         * Passes this Builder itself, so two configs built from the same Builder share every field
         * and later setter calls affect both.
         */
        public W3CConfig build() {
            return new W3CConfig(this);
        }
    }

    /**
     * A null or empty app code falls back to the channel. For example, app code "" and channel
     * "c1" gives "c1"; if the channel is also "" the result is "".
     */
    public String getAppCode() {
        if (mBuilder != null && !TextUtils.isEmpty(mBuilder.mAppCode)) {
            return mBuilder.mAppCode;
        }
        return getChannel();
    }

    public String getTerminalType() {
        if (mBuilder != null) {
            return mBuilder.mTerminalType;
        }
        return "";
    }

    public String getChannel() {
        if (mBuilder != null) {
            return mBuilder.mSdkChannel;
        }
        return "";
    }

    public String getAppId() {
        if (mBuilder != null) {
            return mBuilder.mAppId;
        }
        return "";
    }

    public String getAppThemeResName() {
        if (mBuilder != null) {
            return mBuilder.mAppThemeResName;
        }
        return "";
    }

    public String getApplet() {
        if (mBuilder != null) {
            return mBuilder.mApplet;
        }
        return "";
    }

    /**
     * Asks the provider on every call, with no caching; the fallback uses the application
     * registered through Utils.init, which W3CSDKImpl.init performs.
     */
    public String getDeviceId() {
        if (mBuilder != null && mBuilder.mDeviceIdProvider != null) {
            return mBuilder.mDeviceIdProvider.getDeviceId();
        }
        return ConfigIds.getDeviceId(Utils.getApp());
    }

    public String getWeChatAppId() {
        if (mBuilder != null) {
            return mBuilder.mWeChatAppId;
        }
        return "";
    }

    public String getWeChatAppSecret() {
        if (mBuilder != null) {
            return mBuilder.mWeChatAppSecret;
        }
        return "";
    }

    public String getDeviceTypeId() {
        if (mBuilder != null) {
            return mBuilder.mDeviceTypeId;
        }
        // Same value as the Builder default, so the device type matches whether or not a Builder
        // is present.
        return "104";
    }

    /**
     * Returns "" rather than null when no session provider is set.
     */
    public String getSessionId() {
        if (mBuilder != null && mBuilder.mSessionIdProvider != null) {
            return mBuilder.mSessionIdProvider.getSessionId();
        }
        return "";
    }

    public String getVisaUserId() {
        if (mBuilder != null && mBuilder.mUserIdProvider != null) {
            return mBuilder.mUserIdProvider.getVisaUserId();
        }
        return "";
    }

    /**
     * With no jump function the callback is never invoked, so a caller waiting on it gets no
     * answer at all.
     */
    public void getDataAsync(String sendId, String type, IDataCallback callback) {
        if (mBuilder != null && mBuilder.mJumpFunction != null) {
            mBuilder.mJumpFunction.getDataAsync(sendId, type, callback);
        }
    }

    /**
     * Null means no jump function is set; otherwise the function's own result is returned, which
     * may also be null.
     */
    @Nullable
    public String getData(String sendId, String type) {
        if (mBuilder != null && mBuilder.mJumpFunction != null) {
            return mBuilder.mJumpFunction.getData(sendId, type);
        }
        return null;
    }

    /**
     * Returns false when no jump function is set, the same as a failed jump.
     */
    public boolean jump(Context context, String param) {
        if (mBuilder != null && mBuilder.mJumpFunction != null) {
            return mBuilder.mJumpFunction.jump(context, param);
        }
        return false;
    }

    public boolean jump(Context context, Map<String, Object> parameter) {
        if (mBuilder != null && mBuilder.mJumpFunction != null) {
            return mBuilder.mJumpFunction.jump(context, parameter);
        }
        return false;
    }

    /**
     * Set only by the private constructor, which only build() calls with a non-null Builder, so
     * the null checks in the getters never fail.
     */
    private Builder mBuilder;

    private W3CConfig(Builder builder) {
        mBuilder = builder;
    }



}
