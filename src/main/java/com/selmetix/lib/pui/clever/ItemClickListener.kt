package com.selmetix.lib.pui.clever

import android.view.View

/** Hears taps on a list's rows: on a row itself, or on one of the row's own controls. */
interface ItemClickListener {
    fun onItemClick(view: View?, position: Int)

    fun onItemChildClick(view: View?, position: Int)
}
