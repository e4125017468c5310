package wind.wm.activity.addressbook.model

import app.res.StringRes2

/**
 * The fixed entries of the address book, above the contacts; nameRes is the name each shows.
 */
enum class SpecialAddressType(val nameRes: Int) {
    NEW_FRIEND(StringRes2.wm_address_new_friend),
    MULTIPLE_CHAT(StringRes2.WM_00000039),
    GROUP_CHAT(StringRes2.WM_00000040),
    MY_FILE(StringRes2.wm_address_my_file),
    LABEL(StringRes2.wm_address_label),
    DEPARTMENT(StringRes2.wm_address_department),
    ACCOUNT_MANAGER(StringRes2.wm_address_account_manager),
    ONLINE_SERVICE(StringRes2.WM_00000042)
}
