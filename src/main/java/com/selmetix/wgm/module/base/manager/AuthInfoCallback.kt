/*
 * Parses the value of an AuthResponse as JSON and, on success, writes the queryResult array as
 * JSON text to CommDao under the URL_AUTH_CODE key; any other response leaves the stored value
 * unchanged.
 */
package com.selmetix.wgm.module.base.manager

import com.selmetix.db.CommDao
import com.selmetix.shell.h5hook.AuthResponse
import com.selmetix.sky.protocol.processor.IRequestCall
import utils.JsonUtils

class AuthInfoCallback : IRequestCall<AuthResponse?> {
    // Saves the returned authorization list when the request succeeded.
    override fun call(data: AuthResponse?) {
        if (data?.response?.value != null) {
            val jsonObject = JsonUtils.parseObject(data.response!!.value)
            if (jsonObject != null) {
                // A missing resultCode falls back to the Int -1, which never equals "0", so such
                // responses are skipped.
                val resultCode = jsonObject.getString("resultCode") ?: -1
                val isSuccess = jsonObject.getBoolean("isSuccess")
                // For example, {"isSuccess":true,"resultCode":"0","queryResult":[...]} passes this
                // check, while a null or false isSuccess does not.
                if (isSuccess != null && isSuccess && resultCode == "0") {
                    val jsonArray = jsonObject.getJSONArray("queryResult")
                    if (jsonArray != null) {
                        CommDao.getInstance().updateKeyValue("URL_AUTH_CODE", jsonArray.toJSONString())
                    }
                }
            }
        }
    }
}
