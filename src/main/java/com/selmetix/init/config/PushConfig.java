package com.selmetix.init.config;

/**
 * What the push module is set up with: the app's key, secret and id at the push service, the
 * push channels (push types) to register, the push app id, the channel code, and whether the
 * user's language is Chinese.
 */
public interface PushConfig {
    String getAppKey();

    String getAppSecret();

    String getAppId();

    boolean isChineseLanguage();

    int getPushType();

    int[] getPushTypes();

    String getPushAppId();

    short getChannelCode();
}
