package com.selmetix.login.agreement

import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import android.widget.TextView
import dialog.DialogBuilder
import login.LoginApi
import windinfo.android.brimelin.R

/**
 * Shows the user agreement dialog (AgreementDialog), one at a time: in the host app's look when it
 * gave a DialogBuilder for style 1 (LoginApi.getDialogBuilder), else in the login module's own.
 */
object ProtocolDialogUtils {

    private const val STYLE_AGREEMENT = 1

    private var currentDialog: Dialog? = null

    @JvmStatic
    fun setCurrentDialog(dialog: Dialog?) {
        currentDialog = dialog
    }

    /** Asks for the agreement unless the dialog is already up; the callback hears the answer. */
    @JvmStatic
    fun show(activity: Activity, isUpdate: Boolean, isLoginPage: Boolean, callback: AgreementCallback) {
        if (currentDialog?.isShowing == true) {
            return
        }
        val builder = LoginApi.getDialogBuilder(STYLE_AGREEMENT) ?: DefaultBuilder
        val dialog = AgreementDialog(activity, builder, isUpdate, isLoginPage, callback)
        setCurrentDialog(dialog)
        dialog.show()
    }

    /** The login module's own look: R.layout.login_dialog_agreement on the platform's light dialog theme. */
    private object DefaultBuilder : DialogBuilder {
        override fun getThemeResId(): Int = android.R.style.Theme_Material_Light_Dialog_NoActionBar

        override fun getLayoutId(): Int = R.layout.login_dialog_agreement

        override fun bind(dialog: Dialog, contentView: ViewGroup, style: Int) {
        }

        override fun findTitleView(contentView: ViewGroup): TextView = contentView.findViewById(R.id.login_agreement_dialog_title)

        override fun findDisagreeView(contentView: ViewGroup): TextView = contentView.findViewById(R.id.login_agreement_dialog_disagree)

        override fun findAgreeView(contentView: ViewGroup): TextView = contentView.findViewById(R.id.login_agreement_dialog_agree)

        override fun findContentView(contentView: ViewGroup): TextView = contentView.findViewById(R.id.login_agreement_dialog_content)
    }
}
