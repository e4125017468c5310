package wind.wm.network.request.contact

/** The answer to an invitation into a group: agree or refuse; sent as its value short. */
enum class GroupInviteConfirmType(val value: Short) {
    AGREE(1),
    REFUSE(2)
}
