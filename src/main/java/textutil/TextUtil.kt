package textutil

import com.blankj.utilcode.util.Utils

/** The app's string [resId], for the chat lists that read their texts by id. */
fun getString(resId: Int): String = Utils.getApp().getString(resId)
