package com.selmetix.peacall.live.detail.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.selmetix.peacall.live.room.SessionProvider
import res.R

/**
 * A tip over the bottom of the room's page: one at a time, gone after a few seconds. With a button
 * (type 1: open, type 2: apply), a tap opens the room's "open" page, where Alice is opened.
 */
class LiveSnackBar : Fragment() {

    companion object {
        private const val TAG = "LiveSnackBar"
        private const val SHOW_MILLIS = 3000L

        fun make(tip: String, withBtn: Boolean, btnType: Int): LiveSnackBar = LiveSnackBar().apply {
            arguments = Bundle().apply {
                putString("tip", tip)
                putBoolean("with_btn", withBtn)
                putInt("btn_type", btnType)
            }
        }

        fun dismiss(fm: FragmentManager) {
            val shown = fm.findFragmentByTag(TAG) ?: return
            fm.beginTransaction().remove(shown).commitAllowingStateLoss()
        }
    }

    fun show(fm: FragmentManager, containerId: Int) {
        dismiss(fm)
        fm.beginTransaction().add(containerId, this, TAG).commitAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.lib_live_snack_bar, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        view.findViewById<TextView>(R.id.snack_tip).text = args.getString("tip")
        view.findViewById<TextView>(R.id.snack_action).apply {
            visibility = if (args.getBoolean("with_btn")) View.VISIBLE else View.GONE
            setText(if (args.getInt("btn_type") == 2) R.string.lib_live_snack_apply else R.string.lib_live_snack_open)
            setOnClickListener {
                (activity as? SessionProvider)?.session?.onAction("open", null)
                dismiss(parentFragmentManager)
            }
        }
        view.postDelayed({ if (isAdded) dismiss(parentFragmentManager) }, SHOW_MILLIS)
    }
}
