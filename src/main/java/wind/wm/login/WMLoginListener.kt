package wind.wm.login

/** The login callback [LoginCallback], under the name [WMLoginManager] takes it by. */
typealias WMLoginListener = LoginCallback
