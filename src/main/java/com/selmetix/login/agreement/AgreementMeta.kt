package com.selmetix.login.agreement

/**
 * One agreement (user agreement, privacy policy, ...): its title and its page's address in the
 * current language.
 */
class AgreementMeta {
    var agreeTitle: String = ""
    var urlWithLang: String = ""
}
