package com.selmetix.peacall.live.qa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import res.R

/**
 * The room's questions, as its commands bring them (QaViewModel): each question with its answer
 * below it once the speaker answered.
 */
class LiveQaFragment : Fragment() {

    private val qaViewModel: QaViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.lib_live_fragment_content_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<ListView>(R.id.content_list)
        list.emptyView = view.findViewById(R.id.content_empty)
        qaViewModel.questions().observe(viewLifecycleOwner) { questions ->
            list.adapter = ArrayAdapter(view.context, android.R.layout.simple_list_item_1,
                questions.orEmpty().map { q ->
                    val answer = q.getString("answer")
                    if (answer.isNullOrEmpty()) q.getString("content").orEmpty()
                    else "${q.getString("content").orEmpty()}\n$answer"
                })
        }
    }
}
