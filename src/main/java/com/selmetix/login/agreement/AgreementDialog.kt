/*
 * Builds a non-cancelable agreement dialog whose layout, theme and child views come from the
 * DialogBuilder. It themes and labels the title, agree and disagree buttons and fills the content
 * from the agreement config. Agreeing dismisses the dialog and reports onAgreed. Disagreeing
 * either declines at once or, when unAgree tips are configured, first swaps in those tips and
 * turns the disagree button into a leave button that declines on the next click. Dismissing always
 * clears ProtocolDialogUtils' current dialog.
 */
package com.selmetix.login.agreement

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selmetix.login.constant.model.ThemeConfig
import dialog.DialogBuilder
import language.LanguageUtil
import login.LoginApi
import login.StringRes2

class AgreementDialog(
        context: Context,
        builder: DialogBuilder,
        isUpdate: Boolean,
        isLoginPage: Boolean,
        callback: AgreementCallback
) : Dialog(context, builder.themeResId) {

    /**
     * Kept as a property because onDisagreeClicked later finds the content view inside it again to
     * replace the text.
     */
    val contentView = LayoutInflater.from(context).inflate(builder.layoutId, null) as ViewGroup

    init {
        setContentView(contentView)
        builder.bind(this, contentView, 1)
        // Touch-outside and back are both disabled, so the dialog only closes through the agree,
        // disagree or leave handlers.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // A resource id of 0 means no dialog background is configured, so the layout's own
        // background stays.
        if (ThemeConfig.getCurrentTheme().dialogBgDrawableResId != 0) {
            val drawable = ThemeConfig.getDrawable(context, ThemeConfig.getCurrentTheme().dialogBgDrawableResId)
            if (drawable != null) {
                contentView.background = drawable
            }
        }

        // title
        val title = builder.findTitleView(contentView)
        if (title != null) {
            title.setTextColor(ThemeConfig.titleColor)
            var dialogTitle = LoginApi.getAgreementConfig().dialogTitle
            // The update title wins when isUpdate is true, then a non-empty configured
            // dialogTitle, otherwise the default title.
            if (isUpdate) {
                title.setText(LanguageUtil.getString(StringRes2.login_user_agreement_update_dialog_title))
            } else if (dialogTitle.isNotEmpty()) {
                title.setText(dialogTitle)
            } else {
                title.setText(LanguageUtil.getString(StringRes2.login_user_agreement_dialog_title))
            }
        }

        // disagree
        val disagreeView = builder.findDisagreeView(contentView)
        if (disagreeView != null) {
            disagreeView.setTextColor(ThemeConfig.disagreeColor)
            disagreeView.setText(LanguageUtil.getString(StringRes2.login_nw_disagree))
            disagreeView.setOnClickListener { v -> onDisagreeClicked(v, this, callback, builder, disagreeView) }
        }

        // agree
        val agree = builder.findAgreeView(contentView)
        agree.setTextColor(ThemeConfig.agreeColor)
        agree.setText(if (isLoginPage)  LanguageUtil.getString(StringRes2.login_nw_agree_login) else  LanguageUtil.getString(StringRes2.login_nw_agree))
        agree.setOnClickListener { v -> onAgreeClicked(v, this, callback) }

        // content
        val tips = builder.findContentView(contentView)
        MessageParser.bindContent(tips, true, LoginApi.getAgreementConfig().dialogContentRes)
    }

    override fun dismiss() {
        super.dismiss()
        ProtocolDialogUtils.setCurrentDialog(null)
    }

    companion object {

        private fun onAgreeClicked(view: View, dialog: AgreementDialog, callback: AgreementCallback) {
            // Dismiss runs before the callback, so the current dialog reference is already cleared
            // when onAgreed runs.
            dialog.dismiss()
            callback.onAgreed()
        }

        private fun onDisagreeClicked(view: View, dialog: AgreementDialog, callback: AgreementCallback, builder: DialogBuilder, disagreeView: TextView) {
            val unAgreeTips = LoginApi.getAgreementConfig().unAgreeTips
            if (unAgreeTips == null) {
                dialog.dismiss()
                callback.onDeclined()
                return
            }
            MessageParser.bindContent(builder.findContentView(dialog.contentView), false, unAgreeTips)
            disagreeView.setText(LanguageUtil.getString(StringRes2.login_dialog_leave))
            // Replacing the listener means a second click goes to onLeaveClicked instead of
            // showing the tips again.
            disagreeView.setOnClickListener { v -> onLeaveClicked(v, dialog, callback) }
        }

        private fun onLeaveClicked(view: View, dialog: AgreementDialog, callback: AgreementCallback) {
            dialog.dismiss()
            callback.onDeclined()
        }

    }

}
