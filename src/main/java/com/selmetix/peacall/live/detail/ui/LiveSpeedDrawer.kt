package com.selmetix.peacall.live.detail.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.selmetix.lib.pui.sheet.DrawerSheet
import com.selmetix.peacall.live.room.PlayerSettingsViewModel
import res.IdRes2
import res.LayoutRes2

/**
 * The full screen player's speed drawer: the speeds of PlayerSettingsViewModel, the current one
 * selected; choosing one makes it the current speed and closes the drawer.
 */
class LiveSpeedDrawer : DrawerSheet() {

    private val viewModel by activityViewModels<PlayerSettingsViewModel>()

    override fun buildContent(container: RelativeLayout?, inflater: LayoutInflater): View =
        inflater.inflate(LayoutRes2.lib_live_drawer_options, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<LinearLayout>(IdRes2.drawer_options) ?: return
        val current = viewModel.getCurrentSpeed().value
        val inflater = LayoutInflater.from(view.context)
        PlayerSettingsViewModel.speedOptions.filterNotNull().forEach { info ->
            val row = inflater.inflate(LayoutRes2.lib_live_item_speed_drawer, list, false)
            row.findViewById<TextView>(IdRes2.speed_item)?.text = info.name
            row.isSelected = current?.index == info.index
            row.setOnClickListener {
                viewModel.setCurrentSpeed(info)
                dismiss()
            }
            list.addView(row)
        }
    }
}
