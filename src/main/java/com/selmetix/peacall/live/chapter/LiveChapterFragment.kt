package com.selmetix.peacall.live.chapter

import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.activityViewModels
import com.selmetix.peacall.live.room.ContentListFragment
import com.selmetix.peacall.live.room.SessionProvider
import com.selmetix.peacall.live.room.ui.bottom.ai.LiveDigestViewModel
import com.selmetix.peacall.live.room.ui.bottom.ai.api.data.LiveDigestItem

/**
 * The chapters of a live (its AI digest's items): each line is a chapter's start and title, the one
 * playing is checked, and a tap moves the room's player to the chapter's start.
 */
class LiveChapterFragment : ContentListFragment() {

    private val digestViewModel: LiveDigestViewModel by activityViewModels()

    override fun bind(list: ListView) {
        var chapters: List<LiveDigestItem> = emptyList()
        digestViewModel.digestItems.observe(viewLifecycleOwner) { items ->
            chapters = items.orEmpty()
            list.adapter = ArrayAdapter(list.context, android.R.layout.simple_list_item_single_choice,
                chapters.map { "${it.time.orEmpty()}  ${it.subTitle.orEmpty()}" })
            digestViewModel.chapterIndex.value?.let { index -> if (index >= 0) list.setItemChecked(index, true) }
        }
        digestViewModel.chapterIndex.observe(viewLifecycleOwner) { index ->
            if (index != null && index >= 0) list.setItemChecked(index, true)
        }
        list.setOnItemClickListener { _, _, position, _ ->
            val chapter = chapters.getOrNull(position) ?: return@setOnItemClickListener
            (activity as? SessionProvider)?.session?.seekTo(chapter.timeStartSecond * 1000L)
        }
    }
}
