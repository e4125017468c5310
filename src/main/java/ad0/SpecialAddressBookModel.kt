/*
 * Holds one special entry of the address book: its type, an icon resource id and a mutable unread
 * count, typed as an AddressBookItem. The companion maps each SpecialAddressType to a drawable id,
 * resolving it through ResourceUtils2 against the given context.
 */
package ad0

import android.content.Context
import app.res.DrawableIds
import wind.wm.activity.addressbook.model.SpecialAddressType
import wind.wm.util.ResourceUtils2

/**
 * 描述 通讯录中的特殊入口数据
 */
data class SpecialAddressBookModel(
    val type: SpecialAddressType,
    val iconRes: Int,
    /** 未读数 */
    var unreadCount: Int = 0,
) : AddressBookItem {

    companion object {
        /**
         * The when is used as an expression with no else branch, so it must cover every type
         * value; adding a new type fails to compile until a branch is added here.
         */
        fun getIcon(context: Context, type: SpecialAddressType): Int {
            return when (type) {
                SpecialAddressType.NEW_FRIEND -> ResourceUtils2.resolveResId(context, DrawableIds.wm_address_book_new_friend_icon)
                SpecialAddressType.MULTIPLE_CHAT -> ResourceUtils2.resolveResId(context, DrawableIds.wm_address_book_multiple_icon)
                SpecialAddressType.GROUP_CHAT -> ResourceUtils2.resolveResId(context, DrawableIds.wm_address_book_group_icon)
                SpecialAddressType.MY_FILE -> ResourceUtils2.resolveResId(context, DrawableIds.wm_address_book_my_file_icon)
                SpecialAddressType.LABEL -> ResourceUtils2.resolveResId(context, DrawableIds.wm_address_book_label_icon)
                SpecialAddressType.DEPARTMENT -> ResourceUtils2.resolveResId(context, DrawableIds.wm_address_book_department_icon)
                SpecialAddressType.ACCOUNT_MANAGER -> ResourceUtils2.resolveResId(context, DrawableIds.wm_address_book_manager_icon)
                SpecialAddressType.ONLINE_SERVICE -> ResourceUtils2.resolveResId(context, DrawableIds.wm_address_book_online_icon)
            }
        }
    }
}
