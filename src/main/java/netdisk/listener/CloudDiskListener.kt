/*
 * Cloud disk list callbacks; implementers must supply only onItemOpened, as the other two default
 * to no-ops.
 */
package netdisk.listener

import windinfo.android.bussiness.netdisknew.bean.AllCloudDisksItemBean

interface CloudDiskListener {
    fun onItemClick(model: AllCloudDisksItemBean, position: Int) {
    }

    fun onItemOpened(model: AllCloudDisksItemBean)

    fun onPositionChanged(position: Int) {
    }
}
