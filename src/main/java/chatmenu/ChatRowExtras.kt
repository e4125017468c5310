package chatmenu

/**
 * One entry of the chat input's extra-function menu: its title, its icon (a drawable id or an
 * image address, as Glide loads it) and what a tap does.
 */
class ChatRowExtras(
    val title: String?,
    val imageUrl: Any?,
    val onClick: (() -> Unit)? = null
)
