package app.auth

/** [LoginCallback] under the name the login manager (app.login2.LoginManager2) takes its listener by. */
typealias LoginListener = LoginCallback
