package com.selmetix.login.constant.model

import com.selmetix.login.agreement.AgreementMeta
import windinfo.android.brimelin.R

/**
 * The agreements the login pages show; the host app changes it through
 * LoginApi.changeAgreementConfig.
 */
class AgreementConfig {
    /** The privacy policy that the about page opens for a signed-in user; the host app sets its url. */
    var userPrivacyMata: AgreementMeta = AgreementMeta().apply { id = 2 }

    /** The agreement dialog's title; empty gives the login module's own. */
    var dialogTitle: String = ""

    /** The agreement dialog's message (a string resource). */
    var dialogContentRes: Int = R.string.login_agreement_dialog_content

    /** What the dialog says to a user who disagrees before letting them leave; null lets them leave at once. */
    var unAgreeTips: Int? = R.string.login_agreement_unagree_tips
}
