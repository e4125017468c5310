/*
 * Overrides each ExtensionConfig getter to call the interface's default implementation inside
 * runCatching, logging any throwable under this class's name. On failure the nullable getters
 * (style type, image size) return null and the Boolean flags return false, so a failing default
 * reaches callers as an absent or disabled value instead of an exception.
 */
package wind.wm

import com.selmetix.init.config.CommonValue
import com.selmetix.log.log1.Logger
import extension.ExtensionConfig
import kotlin.Pair

class WMExtensionConfig : ExtensionConfig {

    override fun getStyleType(): CommonValue.StyleType? {
        return kotlin.runCatching {
            super.getStyleType()
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.WMExtensionConfig", it)
        }.getOrNull()
    }

    /**
     * False is returned both when the default says false and when it throws, so callers cannot
     * tell the two cases apart except through the log.
     */
    override fun isOptionB(): Boolean {
        return kotlin.runCatching {
            super.isOptionB()
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.WMExtensionConfig", it)
        }.getOrDefault(false)
    }

    override fun isOptionC(): Boolean {
        return kotlin.runCatching {
            super.isOptionC()
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.WMExtensionConfig", it)
        }.getOrDefault(false)
    }

    override fun isOptionD(): Boolean {
        return kotlin.runCatching {
            super.isOptionD()
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.WMExtensionConfig", it)
        }.getOrDefault(false)
    }

    override fun isOptionE(): Boolean {
        return kotlin.runCatching {
            super.isOptionE()
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.WMExtensionConfig", it)
        }.getOrDefault(false)
    }

    override fun getImageSize(): Pair<Int, Int>? {
        return kotlin.runCatching {
            super.getImageSize()
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.WMExtensionConfig", it)
        }.getOrNull()
    }

    override fun isOptionG(): Boolean {
        return kotlin.runCatching {
            super.isOptionG()
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.WMExtensionConfig", it)
        }.getOrDefault(false)
    }
}
