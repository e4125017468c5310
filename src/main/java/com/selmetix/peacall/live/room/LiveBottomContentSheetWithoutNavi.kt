/*
 * A LiveBottomContentSheet variant whose content attaches to room_bottom. Its factory stores
 * height and type under fixed argument keys and shows the sheet at once.
 */
package com.selmetix.peacall.live.room

import android.os.Bundle
import androidx.annotation.Dimension
import androidx.fragment.app.FragmentManager
import res.IdRes2

class LiveBottomContentSheetWithoutNavi : LiveBottomContentSheet() {

    override fun attachContentId() = IdRes2.room_bottom

    companion object Factory {
        fun newInstance(
            @Dimension height: Int,
            type: String,
            extras: Bundle?,
            fm: FragmentManager
        ): LiveBottomContentSheetWithoutNavi {
            return LiveBottomContentSheetWithoutNavi().apply {
                arguments = Bundle().apply {
                    putInt("content_height", height)
                    putString("content_type", type)
                    // Extras are stored only when non-null.
                    extras?.let {
                        putBundle("content_extras", extras)
                    }
                }
                show(fm)
            }
        }
    }
}
