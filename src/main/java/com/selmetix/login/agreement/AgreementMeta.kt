package com.selmetix.login.agreement

/**
 * One agreement (user agreement, privacy policy, ...): its title and its page's address in the
 * current language.
 */
class AgreementMeta {
    /** The agreement's number in the agreement list; 1 is the user agreement. */
    var id: Int = 0
    var agreeTitle: String = ""
    /** The page's address without a language. */
    var url: String = ""
    var urlWithLang: String = ""
}
