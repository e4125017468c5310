/*
 * Builds a comma-separated table of item names, usage texts and collected values for download,
 * then prefixes the UTF-8 bytes with a byte-order mark. Rows pair two string arrays by index, and
 * each value comes from downloadInfo at the same index. Failures give an empty string or null
 * instead of an exception.
 */
package windinfo.android.bussiness.setting

import androidx.lifecycle.ViewModel

import com.selmetix.log.log1.Logger

import app.ids.ArrayResourceIds
import app.ids.StringRes2

import app.config.ListUtils
import app.config.ResourceUtils2

/**
 * 生成个人信息收集清单的下载数据（CSV）
 */
class UserInfoDownloadViewModel : ViewModel() {

    /**
     * Public, so callers can fill in values before building; row i reads getProperty(i).
     */
    val downloadInfo = DownloadInfo()

    // UTF-8 BOM
    private val utf8Bom = byteArrayOf(0xEF.toByte(), 0xBB.toByte(), 0xBF.toByte())

    fun buildInfoCsv(): String {
        return try {
            val names = ResourceUtils2.getStringArray(ArrayResourceIds.array_user_info_name)
            val usages = ResourceUtils2.getStringArray(ArrayResourceIds.array_user_info_usage)
            val table = mutableListOf<List<String>>()
            table.add(listOf(
                ResourceUtils2.getString(StringRes2.info_name),
                ResourceUtils2.getString(StringRes2.info_usage),
                ResourceUtils2.getString(StringRes2.info_collection)))
            // A null usage lookup becomes an empty cell, and a null or empty value shows the
            // not-collected text. For example, with three names and two usages, the third row's
            // middle cell is empty.
            names.forEachIndexed { index, text ->
                val property = downloadInfo.getProperty(index)
                table.add(listOf(
                    text,
                    ListUtils.getOrNull(usages, index) ?: "",
                    if (property.isNullOrEmpty()) ResourceUtils2.getString(StringRes2.not_collected) else property))
            }
            val sb = StringBuilder()
            for (row in table) {
                sb.append(row.joinToString(",")).append("\n")
            }
            sb.toString()
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }
    }

    fun getBytesWithBom(): ByteArray? {
        return try {
            // buildInfoCsv swallows its own errors, so a failure there yields only the three BOM
            // bytes, not null.
            utf8Bom + buildInfoCsv().toByteArray(Charsets.UTF_8)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.UserInfoDownloadViewModel", e)
            null
        }
    }
}
