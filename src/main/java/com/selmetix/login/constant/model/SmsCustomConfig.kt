package com.selmetix.login.constant.model

/**
 * 短信配置: how the host app customises the verification SMS; LoginApi.setSmsCustomConfig sets it.
 */
class SmsCustomConfig
