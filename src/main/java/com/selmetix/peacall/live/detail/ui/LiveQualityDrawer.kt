/*
 * Shows a drawer listing stream qualities from PlayerSettingsViewModel and marks the current one.
 * Rows are rebuilt whenever the list emits. Each row's tag holds its Bitrate, which both click
 * handling and selection matching read by id. A click only writes the selection to the view model,
 * and the selectedItem observer then updates the highlight on every row and on the auto option.
 */
package com.selmetix.peacall.live.detail.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.selmetix.lib.player.Bitrate
import com.selmetix.lib.pui.sheet.DrawerSheet
import com.selmetix.peacall.live.room.PlayerSettingsViewModel
import com.selmetix.peacall.live.room.SessionProvider
import app.live.media.LiveRoomHost
import res.IdRes2
import res.LayoutRes2

class LiveQualityDrawer : DrawerSheet() {

    private val liveViewModel by activityViewModels<PlayerSettingsViewModel>()

    /**
     * Resolved lazily from the host activity on first use. It stays null if that activity is not a
     * SessionProvider.
     */
    private val presenter: LiveRoomHost? by lazy {
        (activity as? SessionProvider)?.getSession()
    }

    private fun onQualityItemClicked(view: View) {
        // Rows without a Bitrate tag are ignored. Tapping the already selected id neither resets
        // the selection nor tracks a click.
        val item = view.tag as? Bitrate ?: return
        if (liveViewModel.selectedItem.value?.id != item.id) {
            liveViewModel.setSelectedItem(item)
            presenter?.trackClick("922603190394")
        }
    }

    /**
     * Always sets an empty item, even if auto is already chosen, and sends no tracking.
     */
    private fun onAutoQualityClicked(view: View) {
        liveViewModel.setSelectedItem(liveViewModel.createEmptyItem())
    }

    private fun onQualityListChanged(list: Array<out Bitrate>?) {
        list?.let { renderQualityList(it) }
    }

    private fun onSelectedQualityChanged(item: Bitrate?) {
        // A null selection leaves every highlight as it was.
        item ?: return
        // An id of -1 stands for the automatic quality
        view?.findViewById<TextView>(IdRes2.quality_auto)?.isSelected = item.id == -1

        val container = view?.findViewById<LinearLayout>(IdRes2.quality_container) ?: return
        val count = container.childCount
        if (count <= 0) {
            return
        }

        // For example, if the selected id is 2 and the rows hold ids 1, 2 and 3, only the middle
        // row ends up selected.
        for (i in 0 until count) {
            val child = container.getChildAt(i)
            child.isSelected = (child.tag as? Bitrate)?.id == item.id
        }
    }

    private fun renderQualityList(data: Array<out Bitrate>) {
        val container = view?.findViewById<LinearLayout>(IdRes2.quality_container) ?: return
        // Clearing first keeps repeated list emissions from adding duplicate rows.
        container.removeAllViews()

        val inflater = LayoutInflater.from(container.context)
        // New rows take their initial highlight from the selection at the time of rendering.
        val selectedItem = liveViewModel.selectedItem.value
        data.forEach {
            val inflate =
                inflater.inflate(LayoutRes2.lib_live_item_speed_drawer, container, false)
            inflate.findViewById<TextView>(IdRes2.speed_item)?.text = it.name
            inflate.tag = it
            inflate.setOnClickListener {
                onQualityItemClicked(it)
            }
            inflate.isSelected = (selectedItem?.id == it.id)
            container.addView(inflate)
        }
    }

    override fun buildContent(container: RelativeLayout?, inflater: LayoutInflater): View {
        return inflater.inflate(LayoutRes2.lib_live_drawer_quality, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view?.findViewById<TextView>(IdRes2.quality_auto)?.setOnClickListener {
            onAutoQualityClicked(
                it
            )
        }
        // This covers the null case at start, which onSelectedQualityChanged skips.
        if (liveViewModel.selectedItem.value == null) {
            this.view?.findViewById<TextView>(IdRes2.quality_auto)?.isSelected = true
        }

        liveViewModel.menuItems.observe(viewLifecycleOwner) { onQualityListChanged(it) }
        liveViewModel.selectedItem.observe(viewLifecycleOwner) { onSelectedQualityChanged(it) }
    }
}
