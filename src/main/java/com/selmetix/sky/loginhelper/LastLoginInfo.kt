package com.selmetix.sky.loginhelper

/**
 * The login a start repeats: whether it is an auto-login with the saved account, and the login
 * parameters sent with it (by name), which the app may add to before it runs.
 */
class LastLoginInfo(
    val isAutoLogin: Boolean,
    val params: MutableMap<String, String> = HashMap(),
)
