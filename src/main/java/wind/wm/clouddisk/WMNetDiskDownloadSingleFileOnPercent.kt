/*
 * Holds one download progress update and, when invoked, sends the same values to each non-null
 * callback in list order, with a null name or tag becoming "".
 */
package wind.wm.clouddisk

import com.selmetix.log.log1.Logger

internal class WMNetDiskDownloadSingleFileOnPercent(
    val percentCallbackList: List<((DownloadResult) -> Unit)?>,
    val fileName:String?,
    val taskTag:String?,
    val percent:Int
) {

    operator fun invoke() {

        // If one callback throws, the callbacks after it are skipped and the error is logged.
        kotlin.runCatching {
            percentCallbackList.forEach {
                it?.invoke(DownloadResult(fileName?:"",taskTag?:"",percent))
            }
        }.getOrElse {
            Logger.getInstance().tryCatchLog("wind.wm.clouddisk.WMNetDisk\$downloadSingleFile\$1\$1\$onPercent\$1", it)
        }
    }
}
