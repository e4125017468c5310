package com.selmetix.peacall.live.chartform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import res.R

/** The AI's data of a live: the companies and securities its talk mentions (ChartFormViewModel). */
class AiLiveChartFormFragment : Fragment() {

    private val chartViewModel: ChartFormViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.lib_live_fragment_content_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<ListView>(R.id.content_list)
        list.emptyView = view.findViewById(R.id.content_empty)
        chartViewModel.mentionedData().observe(viewLifecycleOwner) { items ->
            list.adapter = ArrayAdapter(view.context, android.R.layout.simple_list_item_1,
                items.orEmpty().map { if (it.windCode.isNullOrEmpty()) it.name else "${it.name}  ${it.windCode}" })
        }
    }
}
