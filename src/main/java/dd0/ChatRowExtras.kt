package dd0

/** [chatmenu.ChatRowExtras] under the package some message handlers import it from. */
typealias ChatRowExtras = chatmenu.ChatRowExtras
