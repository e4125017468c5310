/*
 * Reports login-screen events by turning a fixed set of event keys into calls to
 * LoginApi.instance.dispatchFunction, always off the caller's thread. Each key is looked up in the
 * asset config: a configured entry supplies the action name and may rename parameters, and an
 * unconfigured key is sent under its own name. The report methods map fragment type codes to keys,
 * and codes not listed send nothing. Any exception while dispatching is swallowed.
 */
package com.selmetix.login.function

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ResourceUtils
import com.selmetix.sky.SkyProcessor
import device.DeviceIdUtils
import logging.LogUtil
import login.LoginApi
import app.config.JsonUtils2
import app.config.ThreadUtil

/**
 * 用户操作响应，查询功能配置文件为 login_function.json
 *
 * */
class LoginUserAction {

    companion object {


        /**
         * Parsed on first access only; if the parse gives null, an empty object is used, so every
         * key then takes the unconfigured branch.
         */
        val funcMap: JSONObject by lazy {
            JsonUtils2.toJSONObject(ResourceUtils.readAssets2String("login_function.json"))
                    ?: JSONObject()
        }

        /**
         * Each call is a separate ThreadUtil task, so callers never block on the config read or
         * the dispatch.
         */
        fun dispatchAsync(key: String, vararg params: Pair<String, String>) {
            ThreadUtil.execute { dispatch(key, *params) }
        }

        private fun dispatch(key: String, vararg params: Pair<String, String>) {
            try {
                // A non-object value under the key makes this cast throw, and the event is then
                // dropped silently by the catch.
                val jObj = funcMap[key] as JSONObject? //获取对应的参数配置表
                if (jObj != null) {
                    val value = jObj.getString("action")
                    // With no "action" string in the entry, nothing is dispatched for this key.
                    value?.run {
                        val actionMap = HashMap<String, String>()
                        for (pair in params) {
                            // Example: the entry {"action":"a","deviceId":"did"} with the param
                            // deviceId→"x" yields {did:"x"}, and param names not listed in the
                            // entry are kept as they are.
                            val k = jObj.getString(pair.first)
                            if (k != null) {
                                actionMap[k] = pair.second //配置优先
                            } else {
                                actionMap[pair.first] = pair.second   //使用默认
                            }
                        }
                        LoginApi.instance.dispatchFunction(value, actionMap)
                    }
                } else {
                    val actionMap = HashMap<String, String>()
                    for (pair in params) {
                        actionMap[pair.first] = pair.second   //使用默认
                    }
                    // Here the key itself serves as the action name.
                    LoginApi.instance.dispatchFunction(key, actionMap)
                    LogUtil.log("未发现json配置的功能点key=$key")
                }
            } catch (e: Throwable) {
                // 上报失败时忽略
            }

        }

        @JvmStatic
        fun reportPageLoad(fragmentType: Int) {
            //上报各登录方式的页面访问
            when (fragmentType) {
                1 -> dispatchAsync("smsPageLoad")
                2 -> dispatchAsync("oneKeyPageLoad")
                5 -> dispatchAsync("passwordPageLoad")
                20 -> dispatchAsync("wechatPageLoad")
                23 -> dispatchAsync("facebookPageLoad")
            }
        }

        @JvmStatic
        fun reportSelectLogin(fragmentType: Int) {
            //上报各登录方式的选择
            when (fragmentType) {
                1 -> dispatchAsync("selectSmsLogin")
                2 -> dispatchAsync("selectOneKeyLogin")
                5 -> dispatchAsync("selectPasswordLogin")
            }
        }

        /**
         * Sends loginAction with deviceId and uuid on every call, then a type-specific event for
         * codes 1, 2, 5 and 20 only.
         */
        @JvmStatic
        fun reportLogin(fragmentType: Int) {
            //上报登录请求
            dispatchAsync(   "loginAction",
                "deviceId" to DeviceIdUtils.getDeviceId(LoginApi.instance.getContext()),
                "uuid" to SkyProcessor.getInstance().getUuid()
            )
            when (fragmentType) {
                1 -> dispatchAsync("phoneNumberLogin")
                2 -> dispatchAsync("oneKeyLogin")
                5 -> dispatchAsync("accountLogin")
                20 -> dispatchAsync("wxLogin")
            }

        }

    }

}
