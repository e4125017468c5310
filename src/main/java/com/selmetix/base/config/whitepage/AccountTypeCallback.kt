/*
 * Handles the account-type reply for WhitePagesManager: it stores the reply's second value as
 * accountType and decides restricted, and a failed request sets restricted to true.
 */
package com.selmetix.base.config.whitepage

import android.text.TextUtils
import com.selmetix.sky.protocol.processor.IRequestCall
import app.config.ConfigStore

class AccountTypeCallback : IRequestCall<WhitePageUserModel> {
    override fun error(errorCode: Int, serialNum: Int) {
        WhitePagesManager.restricted = true
    }

    override fun call(t: WhitePageUserModel?) {
        runCatching {
            WhitePagesManager.accountType = t?.values?.get(1)
            // A non-empty enableGroupAccount setting overrides the reply, and only "1" lifts the
            // restriction; otherwise only values "1" and "3" do.
            WhitePagesManager.restricted = if (TextUtils.isEmpty(ConfigStore.getInstance().getString("enableGroupAccount", ""))) {
                if (t?.values?.get(1).equals("1") || t?.values?.get(1).equals("3")) false else true
            } else {
                if (TextUtils.equals(ConfigStore.getInstance().getString("enableGroupAccount", ""), "1")) false else true
            }
        }
    }
}
