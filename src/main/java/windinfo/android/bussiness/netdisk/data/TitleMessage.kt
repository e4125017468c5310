package windinfo.android.bussiness.netdisk.data

/** What a cloud disk page's title shows (DiskView.updateTitle). */
class TitleMessage
