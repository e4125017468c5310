/*
 * Builds one hot-speaker row by inflating a layout and handing the Speaker to its
 * HotSpeakerListItemView for rendering.
 */
package live.listing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selmetix.peacall.live.analyst.api.data.Speaker
import com.selmetix.peacall.live.analyst.list.HotSpeakerListItemView
import resources.IdRes2
import resources.LayoutRes2
import tracking.PageSource

class SpeakerItemFactory(private val pageSource: PageSource) : ItemViewFactory<Speaker> {

    override fun createView(container: ViewGroup, inflater: LayoutInflater, data: Speaker): View {
        val v = inflater.inflate(LayoutRes2.lib_live_item_list_hot_speaker, container, false)
        val itemView = v.findViewById<HotSpeakerListItemView>(IdRes2.speaker_item_view)
        // Mode and page source are set before setData, so they are already in place when the data
        // is applied.
        itemView.setMode("INCREMENT")
        itemView.setPageSource(pageSource)
        itemView.setData(data)
        return v
    }
}
