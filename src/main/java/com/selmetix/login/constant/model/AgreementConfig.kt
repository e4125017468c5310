package com.selmetix.login.constant.model

import com.selmetix.login.agreement.AgreementMeta

/**
 * The agreements the login pages show; the host app changes it through
 * LoginApi.changeAgreementConfig.
 */
class AgreementConfig {
    /** The privacy policy that the about page opens for a signed-in user; the host app sets its url. */
    var userPrivacyMata: AgreementMeta = AgreementMeta().apply { id = 2 }
}
