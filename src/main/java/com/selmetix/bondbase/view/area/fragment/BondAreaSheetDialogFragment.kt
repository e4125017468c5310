package com.selmetix.bondbase.view.area.fragment

import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A picker sheet of the bond pages (areas, bank types ...): a dialog at the bottom of the screen,
 * as wide as it.
 */
open class BondAreaSheetDialogFragment : DialogFragment() {

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object {
        const val TAG = "BondAreaSheetDialogFragment"

        fun show(fragment: BondAreaSheetDialogFragment, manager: FragmentManager) {
            fragment.show(manager, TAG)
        }
    }
}
