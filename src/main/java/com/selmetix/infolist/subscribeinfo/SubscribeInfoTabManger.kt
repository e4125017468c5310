package com.selmetix.infolist.subscribeinfo

/**
 * The news tabs the user subscribed to, loaded after login. Without the news server a load only
 * records when it last ran.
 */
class SubscribeInfoTabManger private constructor() {
    @Volatile
    private var lastLoadTime = 0L

    fun loadTabs() {
        lastLoadTime = System.currentTimeMillis()
    }

    companion object {
        private val instance = SubscribeInfoTabManger()

        fun getInstance(): SubscribeInfoTabManger = instance
    }
}
