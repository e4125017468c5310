package com.selmetix.peacall.live.document

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.selmetix.peacall.live.room.SessionProvider
import res.R

/**
 * A small card over the room's page, when a speaker switches to another document: a tap opens that
 * document ("single_document" with its "fileId"), the close icon takes the card away.
 */
class CurrentDocumentFloatFragment : Fragment() {

    companion object {
        private const val TAG = "CurrentDocumentFloatFragment"

        fun show(fileId: Int, fm: FragmentManager, containerId: Int, bottomOffset: Int) {
            fm.findFragmentByTag(TAG)?.let { fm.beginTransaction().remove(it).commitAllowingStateLoss() }
            val fragment = CurrentDocumentFloatFragment().apply {
                arguments = Bundle().apply {
                    putInt("fileId", fileId)
                    putInt("bottom_offset", bottomOffset)
                }
            }
            fm.beginTransaction().add(containerId, fragment, TAG).commitAllowingStateLoss()
        }
    }

    fun dismiss() {
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.lib_live_float_current_document, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        (view.layoutParams as? FrameLayout.LayoutParams)?.let {
            it.bottomMargin = args.getInt("bottom_offset")
            view.layoutParams = it
        }
        view.setOnClickListener {
            (activity as? SessionProvider)?.session?.onAction("single_document",
                Bundle().apply { putInt("fileId", args.getInt("fileId")) })
            dismiss()
        }
        view.findViewById<View>(R.id.float_document_close).setOnClickListener { dismiss() }
    }
}
