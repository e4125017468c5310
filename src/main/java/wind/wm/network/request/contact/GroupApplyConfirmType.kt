package wind.wm.network.request.contact

/** The answer to a request to join a group: agree or refuse; sent as its value short. */
enum class GroupApplyConfirmType(val value: Short) {
    AGREE(1),
    REFUSE(2)
}
