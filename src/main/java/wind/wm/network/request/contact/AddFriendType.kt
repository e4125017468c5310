package wind.wm.network.request.contact

/** How a friend request finds the user it is for; sent as its value byte. */
enum class AddFriendType(val value: Byte) {
    ID(1),
    EMAIL(2)
}
