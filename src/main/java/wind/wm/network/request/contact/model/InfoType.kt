package wind.wm.network.request.contact.model

/** Which piece of a user's extension info a query or update is about; sent as its value byte. */
enum class InfoType(val value: Byte) {
    /** The comma-separated ids of the conversations pinned to the top. */
    STICKY_TOP(1),

    /** The id of the user's department group. */
    MY_DEPARTMENT(2);

    companion object {
        /** The same as STICKY_TOP, under the name the update model uses. */
        @JvmField
        val STICKY_ON_TOP = STICKY_TOP
    }
}
