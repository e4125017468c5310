/*
 * Holds one upload progress update and, when invoked, passes it to a single callback as a
 * DownloadResult, with a null name or tag becoming "".
 */
package wind.wm.clouddisk

import com.selmetix.log.log1.Logger

internal class WMNetDiskUploadSingleFileOnPercent(
    val percentCallback: ((DownloadResult) -> Unit),
    val fileName:String?,
    val taskTag:String?,
    val percent:Int
) {

    operator fun invoke() {

        kotlin.runCatching {
            percentCallback(DownloadResult(fileName?:"",taskTag?:"",percent))
        }.getOrElse {
            Logger.getInstance().tryCatchLog("wind.wm.clouddisk.WMNetDisk\$uploadSingleFile\$2\$1\$onPercent\$1", it)
        }
    }
}
