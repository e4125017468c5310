package windinfo.android.bussiness.netdisknew.bean

/**
 * One file of the cloud disk's lists ([AliceFileItem]) under the name the disk's item listener
 * (netdisk.listener.CloudDiskListener) uses.
 */
typealias AllCloudDisksItemBean = AliceFileItem
