package wind.wm.activity.file.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import windinfo.android.brimelin.R

/** Where a file to send can be picked from: the phone's album, its storage, or chat downloads. */
enum class WMSelectFileType(@StringRes val typeNameRes: Int, @DrawableRes val typeIconRes: Int) {
    PHONE_ALBUM(R.string.wm_select_file_type_album, R.drawable.wm_ic_file_type_album),
    PHONE_STORAGE(R.string.wm_select_file_type_storage, R.drawable.wm_ic_file_type_storage),
    CHAT_DOWNLOAD(R.string.wm_select_file_type_chat, R.drawable.wm_ic_file_type_chat)
}
