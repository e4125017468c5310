package com.selmetix.peacall.live.chartform

import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.activityViewModels
import com.selmetix.peacall.live.room.ContentListFragment

/** The AI's data of a live: the companies and securities its talk mentions (ChartFormViewModel). */
class AiLiveChartFormFragment : ContentListFragment() {

    private val chartViewModel: ChartFormViewModel by activityViewModels()

    override fun bind(list: ListView) {
        chartViewModel.mentionedData().observe(viewLifecycleOwner) { items ->
            list.adapter = ArrayAdapter(list.context, android.R.layout.simple_list_item_1,
                items.orEmpty().map { if (it.windCode.isNullOrEmpty()) it.name else "${it.name}  ${it.windCode}" })
        }
    }
}
