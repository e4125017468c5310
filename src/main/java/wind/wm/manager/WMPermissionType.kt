package wind.wm.manager

/**
 * The chat (WM) permissions an account can have. typeValue is the name the permission server's
 * access list gives each one.
 */
enum class WMPermissionType(val typeValue: String) {
    MOBILE_WM("MOBILE_WM"),
    MOBILE_WM_OP("MOBILE_WM_OP"),
    MOBILE_WM_CHAT("MOBILE_WM_CHAT"),
    AddFriend("AddFriend"),
    JoinGroup("JoinGroup"),
    CreateGroup("CreateGroup"),
    FileTrans("FileTrans"),
    Heroes("Heroes"),
    Contact("Contact"),
    PictureSend("PictureSend"),
    FileSend("FileSend"),
    TakePhoto("TakePhoto"),
    CardShare("CardShare"),
    PhoneCall("PhoneCall"),
    StockShare("StockShare"),
    Voice("Voice")
}
