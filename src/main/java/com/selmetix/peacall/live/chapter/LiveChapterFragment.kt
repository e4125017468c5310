package com.selmetix.peacall.live.chapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.selmetix.peacall.live.room.SessionProvider
import com.selmetix.peacall.live.room.ui.bottom.ai.LiveDigestViewModel
import com.selmetix.peacall.live.room.ui.bottom.ai.api.data.LiveDigestItem
import res.R

/**
 * The chapters of a live (its AI digest's items): each line is a chapter's start and title, the one
 * playing is checked, and a tap moves the room's player to the chapter's start.
 */
class LiveChapterFragment : Fragment() {

    private val digestViewModel: LiveDigestViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.lib_live_fragment_content_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<ListView>(R.id.content_list)
        list.emptyView = view.findViewById(R.id.content_empty)
        var chapters: List<LiveDigestItem> = emptyList()
        digestViewModel.digestItems.observe(viewLifecycleOwner) { items ->
            chapters = items.orEmpty()
            list.adapter = ArrayAdapter(view.context, android.R.layout.simple_list_item_single_choice,
                chapters.map { "${it.time.orEmpty()}  ${it.subTitle.orEmpty()}" })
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
