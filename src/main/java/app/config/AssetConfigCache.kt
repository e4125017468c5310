/*
 * Parses asset JSON files once per path into a shared cache and serves typed lookups from them.
 * getBoolean and getValue read one file directly, while register copies a file's entries into
 * registeredValues under a type prefix, once per path. Every read goes through loadJsonConfig.
 */
package app.config

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ResourceUtils
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import bridge.Bridge
import java.util.concurrent.ConcurrentHashMap

object AssetConfigCache {
    /**
     * Only successfully parsed files are stored, so a file that fails to parse is read again on
     * every call.
     */
    private val configCache = ConcurrentHashMap<String, JSONObject?>()

    /**
     * Keys take the form type_key, e.g. type "ui" and key "theme" give "ui_theme"; register writes
     * them while holding a lock on this map.
     */
    val registeredValues = mutableMapOf<String, Any>()

    private val registeredPaths = ConcurrentHashMap<String, Boolean>()

    fun getBoolean(assetsPath: String, key: String, defaultValue: Boolean): Boolean {
        val config = loadJsonConfig(assetsPath) ?: return defaultValue
        return try {
            // A missing key or a non-Boolean value throws on the cast and falls back to
            // defaultValue.
            config[key] as Boolean
        } catch (e: Throwable) {
            e.printStackTrace()
            defaultValue
        }
    }

    /**
     * 支持泛型
     */
    fun <T> getValue(
        assetsPath: String,
        privacyKey: String,
        cls: Class<T>,
        defaultValue: T?,
    ): T? {
        val config = loadJsonConfig(assetsPath)
        if (config != null) {
            val value = config[privacyKey]
            if (value != null) {
                // Nested objects are converted to cls through their JSON text; other values must
                // already be instances of cls, otherwise the null result leads to defaultValue.
                val retValue = if (value is JSONObject) {
                    JsonUtils2.toObject(value.toString(), cls)
                } else try {
                    cls.cast(value)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                if (retValue != null) {
                    return retValue
                }
            }
        }
        return defaultValue
    }


    fun loadJsonConfig(assetsPath: String): JSONObject? {
        // 先尝试从缓存获取
        var config = configCache[assetsPath]
        if (config == null) {
            // 若缓存中没有，加锁确保只有一个线程进行初始化
            synchronized(configCache) {
                // 再次检查缓存，避免重复解析
                config = configCache[assetsPath]
                if (config == null) {
                    // 读取和解析 JSON 数据
                    val jsonStr = ResourceUtils.readAssets2String(assetsPath)
                    config = JsonUtils2.toJsonObject(jsonStr)
                    // 将结果存入缓存
                    config?.let {
                        configCache[assetsPath] = it
                    }
                }
            }
        }
        return config
    }

    fun isRegistered(assetsPath: String): Boolean {
        // True once register has loaded the file.
        return registeredPaths.containsKey(assetsPath)
    }

    fun register(
        type: String,
        assetsPath: String,
    ) {
        if (isRegistered(assetsPath)) {
            LogHelper.i("请勿重复注册")
            return
        }

        val map = loadJsonConfig(assetsPath) ?: return

        synchronized(registeredValues) {
            // The path is marked before the entries are copied, so a duplicate-key throw in debug
            // still leaves it registered.
            registeredPaths[assetsPath] = true
            map.entries.forEach {
                val key = "${type}_${it.key}"
                // A duplicate throws in debug builds; otherwise it is logged and the later value
                // overwrites the earlier one.
                if (registeredValues[key] != null) {
                    val msg =
                        "当前${type}类型的配置出现重复key key=${it.key} assets文件${assetsPath}"
                    if (Bridge.isDebug()) {
                        throw Exception(msg)
                    } else {
                        Logger.getInstance().saveThrowableLog(msg)
                    }
                }
                registeredValues[key] = it.value
            }
        }
    }

}
