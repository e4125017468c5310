package windinfo.android.bussiness.netdisk.extend

/** The extension a cloud disk page hands out (DiskView.provideDiskExtension). */
interface DiskExtension
