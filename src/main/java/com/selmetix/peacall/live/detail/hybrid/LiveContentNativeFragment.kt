/*
 * Picks a native child fragment from the "content_path" argument and passes "content_extras" on as
 * its arguments. An unknown or missing path shows LiveContentEmptyFragment.
 */
package com.selmetix.peacall.live.detail.hybrid

import com.selmetix.peacall.live.chat.LiveChatFragment
import com.selmetix.peacall.live.room.ui.bottom.control.LiveControlBottomFragment
import com.selmetix.peacall.live.room.ui.bottom.subtitle.LiveAISubtitleFragment

class LiveContentNativeFragment : LiveContentSheetFragment() {

    override fun attachContent(containerId: Int) {
        // A missing argument becomes an empty string, which falls to the empty fragment.
        val tag = arguments?.getString("content_path", "") ?: ""
        val extras = arguments?.getBundle("content_extras")
        val fragment = when (tag) {
            "comment" -> LiveChatFragment()
            "control" -> LiveControlBottomFragment()
            "AISubTitles" -> LiveAISubtitleFragment()
            else -> LiveContentEmptyFragment()
        }.apply {
            // Extras may be null, and then the child gets no arguments.
            arguments = extras
        }

        // The path is also the tag, so each replace swaps in the new content.
        childFragmentManager.beginTransaction()
            .replace(containerId, fragment, tag)
            .commit()
    }
}
