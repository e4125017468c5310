package com.selmetix.peacall.live.room.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.selmetix.lib.pui.sheet.ActionSheet
import com.selmetix.peacall.live.R
import com.selmetix.peacall.live.room.PlayerSettingsViewModel

/**
 * Lists the playback speeds of PlayerSettingsViewModel with the current one selected; choosing one
 * makes it the current speed and closes the sheet.
 */
class SpeedSheet : ActionSheet() {

    private val viewModel by activityViewModels<PlayerSettingsViewModel>()

    override fun buildContent(container: RelativeLayout?, inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.lib_live_sheet_speed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.bottom_cancel)?.setOnClickListener { dismiss() }
        val list = view.findViewById<LinearLayout>(R.id.speed_container) ?: return
        val current = viewModel.getCurrentSpeed().value
        val inflater = LayoutInflater.from(view.context)
        PlayerSettingsViewModel.speedOptions.filterNotNull().forEach { info ->
            val row = inflater.inflate(R.layout.lib_live_item_speed_sheet, list, false)
            row.findViewById<ImageView>(R.id.speed_icon)?.setImageResource(info.labelId)
            row.findViewById<TextView>(R.id.speed_item)?.text = info.name
            row.isSelected = current?.index == info.index
            row.setOnClickListener {
                viewModel.setCurrentSpeed(info)
                dismiss()
            }
            list.addView(row)
        }
    }

    companion object {
        fun show(fm: FragmentManager): SpeedSheet = SpeedSheet().also { it.show(fm) }

        fun showSheet(fm: FragmentManager): SpeedSheet = show(fm)

        fun open(fm: FragmentManager): SpeedSheet = show(fm)
    }
}
