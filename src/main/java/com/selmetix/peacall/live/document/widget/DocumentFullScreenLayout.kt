package com.selmetix.peacall.live.document.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.selmetix.peacall.live.document.LiveDocumentContentFragment

/** The frame of the full screen player that shows the room's document, at its page, over the video. */
class DocumentFullScreenLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun showDocument(fileId: Int, page: Int, fm: FragmentManager) {
        val fragment = LiveDocumentContentFragment().apply {
            arguments = Bundle().apply {
                putInt("fileId", fileId)
                putInt("page", page)
            }
        }
        visibility = View.VISIBLE
        fm.beginTransaction().replace(id, fragment, TAG).commitAllowingStateLoss()
    }

    fun hideDocument(fm: FragmentManager) {
        fm.findFragmentByTag(TAG)?.let { fm.beginTransaction().remove(it).commitAllowingStateLoss() }
        visibility = View.GONE
    }

    private companion object {
        const val TAG = "full_screen_document"
    }
}
