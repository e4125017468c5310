/*
 * Holds one user's account key/value pairs together with the date they were saved. Each instance
 * is cached in memory per user id and also stored as JSON in LocalStore under "AccountDataCache-"
 * plus the user id. getAccountDataCache reads the memory map and falls back to LocalStore, keeping
 * what it loads in memory. saveAccountDataCache stamps the current date and then writes both
 * layers. A cache counts as outdated as soon as DateUtils2.getCurrentDate returns a different
 * string from saveDate.
 */
package com.selmetix.sky.login.plug

import com.alibaba.fastjson.annotation.JSONField
import com.blankj.utilcode.util.StringUtils
import com.selmetix.init.iface.IData
import app.config.DateUtils2
import app.config.JsonUtils2
import app.config.LocalStore

class AccountDataCache : IData {
    @JSONField(name = "saveDate")
    var saveDate = ""

    @JSONField(name = "accountDateMap")
    var accountDateMap: MutableMap<String, String> = LinkedHashMap()

    // 是否有变化
    fun equalsValue(newCache: AccountDataCache): Boolean {
        if (accountDateMap.size != newCache.accountDateMap.size) {
            return false
        }
        for ((key, value) in newCache.accountDateMap) {
            if (!accountDateMap.containsKey(key) || !StringUtils.equalsIgnoreCase(
                    accountDateMap[key],
                    value
                )
            ) {
                return false
            }
        }
        return true
    }

    fun getValue(key: String): String? {
        return accountDateMap[key]
    }

    // 是否过期
    fun isOutDate(): Boolean {
        return !StringUtils.equalsIgnoreCase(DateUtils2.getCurrentDate(), saveDate)
    }

    override fun toString(): String {
        return accountDateMap.toString()
    }

    // 更新时间
    fun updateDate() {
        saveDate = DateUtils2.getCurrentDate()
    }

    companion object {
        const val OVERSEALOGINLIMIT = "OVERSEALOGINLIMIT"
        const val ISBUY = "IsBuy"
        const val ACCOUNT_STAGE = "AccountStage"
        private var accountCacheMap: MutableMap<Int, AccountDataCache> = LinkedHashMap()

        //允许登录的内外资账号参数
        var ACCOUNT_KEYS = arrayOf(OVERSEALOGINLIMIT, ISBUY, ACCOUNT_STAGE)

        @JvmStatic
        @Synchronized
        fun getAccountDataCache(userId: Int): AccountDataCache? {
            // Only a non-null result is kept in memory, so a user with no stored entry is looked
            // up in LocalStore again on every call.
            var cache: AccountDataCache? = accountCacheMap[userId]
            if (cache == null) {
                val res = LocalStore.getString("AccountDataCache-$userId")
                cache = if (res == null) null else JsonUtils2.parseObject(res, AccountDataCache::class.java)
                if (cache != null) {
                    accountCacheMap[userId] = cache
                }
            }
            return cache
        }

        /** The same as getAccountDataCache, under the name some callers use. */
        @JvmStatic
        fun get(userId: Int): AccountDataCache? = getAccountDataCache(userId)

        @JvmStatic
        fun getAccountValueByKey(userId: Int, key: String): String? {
            val cache: AccountDataCache? = getAccountDataCache(userId)
            return cache?.getValue(key)
        }

        @JvmStatic
        @Synchronized
        fun saveAccountDataCache(userId: Int, cache: AccountDataCache) {
            // Stamping the date here means a saved cache stays current until the date string
            // changes.
            cache.updateDate()
            accountCacheMap[userId] = cache
            LocalStore.putString("AccountDataCache-$userId", JsonUtils2.toJson(cache))
        }

        @JvmStatic
        fun setAccountKeys(keys: Array<String>) {
            ACCOUNT_KEYS = keys
        }
    }
}
