/*
 * Shows up to four recommended live rooms when the user may not enter the current one. The list
 * comes from liveDataListSecondary on the activity-scoped LiveRoomViewModel. If a value is already
 * there, it is rendered once in onViewCreated. Otherwise the fragment observes the list and
 * renders each non-null emission. Tapping an item calls switchLive with that item's liveId and
 * passes this fragment as the PageSource, which reports the page and module names.
 */
package com.selmetix.peacall.live.room.ui.permisson

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.lib.active.live.list.LiveDataBeansItemView
import com.selmetix.peacall.live.room.LiveRoomViewModel
import resources.R
import tracking.PageSource

class NoPermissionLiveRecommendFragment : BaseNoPermissionContentFragment(), PageSource {

    private val viewModel: LiveRoomViewModel by activityViewModels()

    private fun showRecommendations(rec: List<LiveDataBean>) {
        // Caps the list at four items: with six recommendations only indices 0 to 3 are shown.
        // subList returns a view backed by rec, not a copy.
        val recommendations = if (rec.size > 4) {
            rec.subList(0, 4)
        } else {
            rec
        }
        // An empty list hides the whole fragment view, and the container is still cleared below so
        // no stale items remain.
        view?.visibility = if (recommendations.isEmpty()) View.GONE else View.VISIBLE

        val container = view?.findViewById<LinearLayout>(R.id.recommend_live_container) ?: return
        // Clearing first keeps repeated renders from the observer from stacking duplicate items.
        container.removeAllViews()
        val inflater = LayoutInflater.from(container.context)
        recommendations.forEach { data ->
            val itemRoot = inflater.inflate(R.layout.lib_live_item_list_live_recommend, container, false)
            itemRoot.findViewById<LiveDataBeansItemView>(R.id.item)?.run {
                setData(data)
                setOnClickListener { onRecommendClicked(data, it) }
            }
            container.addView(itemRoot)
        }
    }

    fun onRecommendClicked(item: LiveDataBean, v: View?) {
        val vm = viewModel
        // Passes this fragment as the PageSource, so the switch is attributed to
        // "3C-RoadshowSummary" / "Recommend".
        vm.switchLive(item.liveId, this)
    }

    fun onRecommendationsChanged(list: List<LiveDataBean>?) {
        // A null emission is ignored, and whatever items were shown before stay on screen.
        list ?: return
        showRecommendations(list)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lib_live_fragment_no_permission_recommend, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm = viewModel
        val value = vm.liveDataListSecondary.value
        // When a value already exists no observer is registered, so later changes to the list are
        // not reflected here.
        if (value != null) {
            showRecommendations(value)
        } else {
            vm.liveDataListSecondary
                .observe(viewLifecycleOwner, ::onRecommendationsChanged)
        }
    }

    /* ****************** PageSource ****************** */
    override fun getPageName(): String {
        return "3C-RoadshowSummary"
    }

    override fun getModuleName(): String {
        return "Recommend"
    }
}
