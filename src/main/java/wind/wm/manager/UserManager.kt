package wind.wm.manager

/** The chat module's shared state (who is logged in ...), under the name the forward page uses. */
typealias UserManager = WMDataCenter
