package windinfo.android.bussiness.netdisk.extend

import android.content.Context

/** The extension a cloud disk page uses when it is given none. */
class DefaultDiskExtension(val context: Context) : DiskExtension
