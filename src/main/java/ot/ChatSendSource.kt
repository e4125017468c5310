package ot

/** Where a login's site came from: from the cache, the sites kept from an earlier login. */
class ChatSendSource {
    private var fromCache = false

    fun setFromCache(fromCache: Boolean) {
        this.fromCache = fromCache
    }

    fun isFromCache(): Boolean = fromCache
}
