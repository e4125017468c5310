/*
 * Opens the hybrid web sign-up page for one live. The page URL carries the live id and the user's
 * masked, encoded mobile number, and UrlEncoder.appendParams adds further parameters.
 */
package com.selmetix.peacall.live.apply

import base.config.RtcConfig
import com.selmetix.lib.web.hybrid.PeacallHybridActivity
import config.BaseConfig
import phone.PhoneUtils.hidePhone
import resources.R
import utils.ByteEncoder
import weburl.UrlEncoder

internal class W3CLiveApplyActivity : PeacallHybridActivity() {

    private val liveId by lazy {
        // A missing intent or extra gives 0, and 0 still goes into the URL.
        intent?.getIntExtra("liveId", 0) ?: 0
    }

    override fun getLayoutResId() = R.layout.lib_live_activity_apply_live

    override fun getLoadUrl(): String {
        // 手机号脱敏并编码后，作为 mb 参数拼到报名页地址
        val mb = ByteEncoder.encode(hidePhone(BaseConfig.getUserMobile()).toByteArray())

        val url = "${RtcConfig.getH5BaseUrl()}#/H5/liveSignUp?liveId=$liveId&mb=$mb"
        return UrlEncoder.appendParams(url)
    }

    companion object

}
