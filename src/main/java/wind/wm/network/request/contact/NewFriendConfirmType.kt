package wind.wm.network.request.contact

/** The answer to a friend request: agree or refuse; sent as its value short. */
enum class NewFriendConfirmType(val value: Short) {
    AGREE(1),
    REFUSE(2)
}
