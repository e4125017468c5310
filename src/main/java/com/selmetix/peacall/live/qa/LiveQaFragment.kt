package com.selmetix.peacall.live.qa

import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.activityViewModels
import com.selmetix.peacall.live.room.ContentListFragment

/**
 * The room's questions, as its commands bring them (QaViewModel): each question with its answer
 * below it once the speaker answered.
 */
class LiveQaFragment : ContentListFragment() {

    private val qaViewModel: QaViewModel by activityViewModels()

    override fun bind(list: ListView) {
        qaViewModel.questions().observe(viewLifecycleOwner) { questions ->
            list.adapter = ArrayAdapter(list.context, android.R.layout.simple_list_item_1,
                questions.orEmpty().map { q ->
                    val answer = q.getString("answer")
                    if (answer.isNullOrEmpty()) q.getString("content").orEmpty()
                    else "${q.getString("content").orEmpty()}\n$answer"
                })
        }
    }
}
