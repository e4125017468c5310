/*
 * Reads strings, string arrays and raw asset bytes; resource lookups use Bridge's resource
 * context, while asset bytes come from the application's asset manager.
 */
package app.config

import androidx.annotation.StringRes
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.Utils
import bridge.Bridge

object ResourceStrings {

    @JvmStatic
    fun getString(@StringRes id: Int): String {
        return Bridge.getResContext().getString(id)
    }

    /** Same as getString; for the callers that use this name. */
    @JvmStatic
    fun getString2(@StringRes id: Int): String = getString(id)

    @JvmStatic
    fun getStringArray(id: Int): Array<String> {
        val cxt = Bridge.getResContext()
        return cxt.resources.getStringArray(id)
    }

    /**
     * Any failure opening or reading the asset is printed and turned into a null result.
     */
    fun readAssetBytes(assetsFilePath: String): ByteArray? {
        try {
            val assetManager = Utils.getApp().assets
            val `is` = assetManager.open(assetsFilePath)
            return ConvertUtils.inputStream2Bytes(`is`)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
