package meta

/** What a sky login is made with (app.meta.LoginInfo) under the name the login plug-in takes it by. */
typealias LoginInfo = app.meta.LoginInfo
