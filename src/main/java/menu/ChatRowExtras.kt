package menu

/** [chatmenu.ChatRowExtras] under the package the chat input imports it from. */
typealias ChatRowExtras = chatmenu.ChatRowExtras
