/*
 * Maps a JumpParam's type and reportCode to one localized message and shows it in a dialog through
 * DialogUtils. Type 0, any type not listed, and type 99 with an unmatched code show nothing.
 */
package com.selmetix.login.ui.widget

import android.content.Context
import com.selmetix.login.constant.dialog.DialogUtils
import login.params.JumpParam
import login.StringRes2
import language.LanguageUtil

/**
 * 各种登录错误的对话框。
 *
 * 通过 [com.selmetix.login.constant.dialog.DialogUtils] 展示提示。
 */
object LoginErrorDialogs {

    fun showError(context: Context, param: JumpParam) {
        when (param.type) {
            0 -> {
                // 不处理
            }
            99 -> {
                // type=99 时按错误码区分
                when {
                    param.reportCode == 100020 -> showMessage(context, LanguageUtil.getString(StringRes2.login_kit))
                    param.reportCode in listOf(100008, 100022, 100021) ->
                        showMessage(context, LanguageUtil.getString(StringRes2.login_session_expired))
                    param.reportCode == 101 || param.reportCode == 103 ->
                        showMessage(context, LanguageUtil.getString(StringRes2.login_pwd_error_tip))
                    param.reportCode == 100010 ->
                        showMessage(context, LanguageUtil.getString(StringRes2.login_account_init_tip))
                }
            }
            5 -> showMessage(context, LanguageUtil.getString(StringRes2.login_unsafe))
            // For types 2 and 3, only reportCode 100020 picks the kit message; every other code
            // falls back to the session-expired text.
            2, 3 -> {
                if (param.reportCode == 100020) {
                    showMessage(context, LanguageUtil.getString(StringRes2.login_kit))
                } else {
                    showMessage(context, LanguageUtil.getString(StringRes2.login_session_expired))
                }
            }
            4 -> {
                // Type 4 splits on reportCode 5 alone, and any other code shows the generic kit
                // message.
                if (param.reportCode == 5) {
                    showMessage(context, LanguageUtil.getString(StringRes2.login_kit_psd_changed))
                } else {
                    showMessage(context, LanguageUtil.getString(StringRes2.login_kit))
                }
            }
        }
    }

    fun showMessage(context: Context, msgStr: String) {
        DialogUtils.show(context, msgStr, null)
    }
}
