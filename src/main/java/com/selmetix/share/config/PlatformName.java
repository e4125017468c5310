package com.selmetix.share.config;

/**
 * The platforms the app can share to.
 */
public enum PlatformName {
    WeChat,
    WeChatMoment,
    Weibo
}
