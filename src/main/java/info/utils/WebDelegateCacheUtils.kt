/*
 * Keeps two process-wide maps keyed by info id: one holds a permission flag and the other an
 * own-source flag. The cache methods fill them, and hasPermission and isOwnSource read them.
 * ConcurrentHashMap allows reads and writes from several threads without outside locking. No entry
 * is ever removed, so a cached value stays until the process ends.
 */
package info.utils

import android.text.TextUtils
import com.selmetix.log.log1.Logger
import java.util.concurrent.ConcurrentHashMap

/**
 * 缓存资讯的权限与来源信息
 */
object WebDelegateCacheUtils {
    private val permissionCache = ConcurrentHashMap<String?, Boolean>()
    private val ownSourceCache = ConcurrentHashMap<String?, Boolean>()
    fun hasPermission(infoId: String?): Boolean {
        try {
            return if (TextUtils.isEmpty(infoId)) {
                false
            } else {
                // An id with no cached entry counts as permitted; only an empty id gives false.
                permissionCache[infoId] ?: true
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.utils.WebDelegateCacheUtils", e)
            return false
        }
    }

    fun isOwnSource(infoId: String?): Boolean {
        try {
            return if (TextUtils.isEmpty(infoId)) {
                // Both an empty id and an id that was never cached count as own source.
                true
            } else {
                ownSourceCache[infoId] ?: true
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.utils.WebDelegateCacheUtils", e)
            return false
        }
    }

    fun cachePermission(infoId: String?, permission: Boolean) {
        try {
            // Empty ids are skipped, which also keeps null keys out, since ConcurrentHashMap
            // rejects them.
            if (!TextUtils.isEmpty(infoId)) {
                permissionCache[infoId] = permission
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.utils.WebDelegateCacheUtils", e)
        }
    }

    fun cacheOwnSource(infoId: String?, isWind: Boolean) {
        try {
            if (!TextUtils.isEmpty(infoId)) {
                ownSourceCache[infoId] = isWind
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.utils.WebDelegateCacheUtils", e)
        }
    }

}
