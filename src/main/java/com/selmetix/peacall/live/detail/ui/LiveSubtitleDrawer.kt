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
import com.selmetix.peacall.live.room.ui.bottom.subtitle.SubtitleSearchViewModel
import res.IdRes2
import res.LayoutRes2
import res.StringRes2

/**
 * The full screen player's subtitle drawer: "off" and each caption language of the replay. A
 * language becomes the player's subtitle track and turns subtitles on; "off" turns them off.
 */
class LiveSubtitleDrawer : DrawerSheet() {

    private val playerViewModel by activityViewModels<PlayerSettingsViewModel>()
    private val subtitleViewModel by activityViewModels<SubtitleSearchViewModel>()

    override fun buildContent(container: RelativeLayout?, inflater: LayoutInflater): View =
        inflater.inflate(LayoutRes2.lib_live_drawer_options, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<LinearLayout>(IdRes2.drawer_options) ?: return
        val inflater = LayoutInflater.from(view.context)
        val shown = playerViewModel.menuVisible.value == true
        val off = inflater.inflate(LayoutRes2.lib_live_item_speed_drawer, list, false)
        off.findViewById<TextView>(IdRes2.speed_item)?.setText(StringRes2.lib_live_subtitle_off)
        off.isSelected = !shown
        off.setOnClickListener {
            playerViewModel.setMenuVisible(false)
            dismiss()
        }
        list.addView(off)
        subtitleViewModel.getCaptionSources().value.orEmpty().forEach { caption ->
            val type = caption.captionType ?: return@forEach
            val row = inflater.inflate(LayoutRes2.lib_live_item_speed_drawer, list, false)
            row.findViewById<TextView>(IdRes2.speed_item)?.text = caption.captionName ?: type
            row.isSelected = shown && subtitleViewModel.getSttSubtitle().value?.title == type
            row.setOnClickListener {
                subtitleViewModel.getSubtitleByType(type)?.let { subtitleViewModel.getSttSubtitle().value = it }
                playerViewModel.setMenuVisible(true)
                dismiss()
            }
            list.addView(row)
        }
    }
}
