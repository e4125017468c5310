package wind.wm.activity.file

import androidx.annotation.StringRes
import windinfo.android.brimelin.R

/**
 * The tabs of the file picker, where a file to send is picked from: the phone's album, or the files
 * already sent in the chats (sent again without upload). The ordinal is the picker lists' view type
 * and a picked FileInfo's fromType.
 */
enum class WMSelectFileFromType(@StringRes val typeNameRes: Int) {
    PHONE_ALBUM(R.string.wm_select_file_type_album),
    CHAT(R.string.wm_select_file_from_chat)
}
