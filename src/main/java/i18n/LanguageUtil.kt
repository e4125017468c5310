package i18n

/** The login module's language under the name the login configs import. */
typealias LanguageUtil = language.LanguageUtil
