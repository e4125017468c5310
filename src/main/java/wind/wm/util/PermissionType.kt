package wind.wm.util

import android.Manifest

/** A runtime permission that the chat screens ask for, with the Android permission it stands for. */
enum class PermissionType(val permission: String) {
    CAMERA(Manifest.permission.CAMERA),
    RECORD_AUDIO(Manifest.permission.RECORD_AUDIO),
    CALL_PHONE(Manifest.permission.CALL_PHONE),
    READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE),
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE)
}
