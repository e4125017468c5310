/*
 * Callbacks for position changes, AliceFileItem clicks and per-file open-state changes.
 */
package netdisk.listener

import windinfo.android.bussiness.netdisknew.bean.AliceFileItem

interface AliceFileListener {
    fun onPositionChanged(position: Int)
    fun onFileClick(model: AliceFileItem)
    fun onFileOpenChanged(fileId: String?, isOpenFile: Boolean)
}
