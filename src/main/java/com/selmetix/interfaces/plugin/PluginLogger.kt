/*
 * Sends plugin log lines to WLog2 with the app context: error methods write at ERROR under
 * TAG_PLUGIN_EXCEPTION, and info methods write at M_INFO under TAG_PLUGIN.
 */
package com.selmetix.interfaces.plugin

import app.AppContextHolder
import com.selmetix.log.log2.WLog2

object PluginLogger {
    @JvmField
    var enabled: Boolean = AppContextHolder.instance.isDebug()

    const val TAG_PLUGIN_EXCEPTION = "WPluginException"
    const val TAG_PLUGIN = "WPlugin"

    fun logError(msg: String?) =
        WLog2.log(AppContextHolder.instance.getContext(), WLog2.LogLevel.ERROR, TAG_PLUGIN_EXCEPTION, msg)

    /**
     * The tag here is not a log tag but a message prefix, so ("wPlugin", "x") logs "[wPlugin]x".
     */
    fun logErrorWithTag(tag: String, msg: String?) =
        WLog2.log(AppContextHolder.instance.getContext(), WLog2.LogLevel.ERROR, TAG_PLUGIN_EXCEPTION, "[$tag]$msg")

    /**
     * Logs the full stack trace, or passes null when ex is null.
     */
    fun logThrowable(ex: Throwable?) =
        WLog2.log(AppContextHolder.instance.getContext(), WLog2.LogLevel.ERROR, TAG_PLUGIN_EXCEPTION, ex?.stackTraceToString())

    fun logInfo(msg: String?) =
        WLog2.log(AppContextHolder.instance.getContext(), WLog2.LogLevel.M_INFO, TAG_PLUGIN, msg)

    fun logInfoWithTag(tag: String, msg: String?) =
        WLog2.log(AppContextHolder.instance.getContext(), WLog2.LogLevel.M_INFO, TAG_PLUGIN, "[$tag]$msg")
}
