/*
 * Bottom action sheet offering playback speed and background play, both backed by the
 * activity-scoped PlayerSettingsViewModel shared with the player fragment. The two entries are
 * sized from the screen, their icons follow the model's LiveData, and a tap opens the speed sheet,
 * flips background play, or closes the sheet.
 */
package com.selmetix.peacall.live.box

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.blankj.util.SizeUtils
import com.selmetix.lib.pui.sheet.ActionSheet
import com.selmetix.lib.pui.utils.UITools
import com.selmetix.peacall.live.R
import com.selmetix.peacall.live.room.PlayerSettingsViewModel
import com.selmetix.peacall.live.room.ui.SpeedSheet
import speed.SpeedInfo
import tracking.EventTracker

class W3CBoxMoreSheet : ActionSheet() {
    private val viewModel by activityViewModels<PlayerSettingsViewModel>()
    /**
     * The JvmName keeps the lazy property's generated getter from clashing with the explicit
     * getMaxActionSizeWidth below; the value is 80dp in pixels and is computed once.
     */
    @get:JvmName("maxActionSizeWidthValue")
    private val maxActionSizeWidth by lazy { SizeUtils.dp2px(80f) }
    fun getMaxActionSizeWidth(): Int = maxActionSizeWidth.toInt()

    override fun buildContent(container: RelativeLayout?, inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.lib_live_sheet_box_more, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        val cancel = view?.findViewById<TextView>(R.id.bottom_cancel)
        cancel?.setOnClickListener { v -> onCancelClick(v) }

        // 每项宽度取屏幕短边减去边距后的六分之一，且不超过最大宽度
        val screenSize = UITools.getScreenSize(activity)
        val minScreenSize = Math.min(screenSize.width, screenSize.height)
        // This uses integer pixels: for a 1080 px short edge at density 3, 24dp is 72 px, so (1080
        // - 72) / 6 = 168. The cap is 80dp = 240 px, so the width stays 168.
        val itemWidth = ((minScreenSize - SizeUtils.dp2px(24f)) / 6).coerceAtMost(getMaxActionSizeWidth())
        setViewWidth(view?.findViewById<View>(R.id.sheet_speed), itemWidth)
        setViewWidth(view?.findViewById<View>(R.id.sheet_background_play), itemWidth)

        val speedEntry = view?.findViewById<LinearLayout>(R.id.sheet_speed)
        speedEntry?.setOnClickListener { v -> onSpeedClick(v) }
        // Observing with viewLifecycleOwner delivers the current speed at once, so the icon shows
        // the active speed when the sheet opens.
        viewModel.getCurrentSpeed().observe(viewLifecycleOwner) { updateSpeedIcon(it) }

        val bgPlay = view?.findViewById<LinearLayout>(R.id.sheet_background_play)
        bgPlay?.setOnClickListener { v -> onBackgroundPlayClick(v) }
        viewModel.backgroundPlay().observe(viewLifecycleOwner) { updateBackgroundPlayIcon(it) }
    }

    private fun updateSpeedIcon(speedInfo: SpeedInfo?) {
        speedInfo ?: return
        view?.findViewById<ImageView>(R.id.speed_icon)?.setImageResource(speedInfo.iconRes)
    }

    private fun updateBackgroundPlayIcon(isBackgroundPlayEnabled: Boolean?) {
        val iconView = view?.findViewById<ImageView>(R.id.sheet_background_play_icon)
        iconView?.setImageResource(if (isBackgroundPlayEnabled == true) R.drawable.lib_live_more_sheet_bg_play_on else R.drawable.lib_live_more_sheet_bg_play_off)
    }

    /**
     * A null view, or one without layout params, is skipped silently; setting the params again is
     * what makes the new width take effect.
     */
    fun setViewWidth(opv: View?, width: Int) {
        if (opv == null) return
        val lp = opv.layoutParams ?: return
        lp.width = width
        opv.layoutParams = lp
    }

    /**
     * Unlike the other actions, this closes with dismissImmediately before opening SpeedSheet on
     * the activity's fragment manager.
     */
    private fun onSpeedClick(view: View) {
        dismissImmediately()
        EventTracker.track("922608150034")
        activity?.let { SpeedSheet.showSheet(it.supportFragmentManager) }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * Only toggles the model: the icon updates through the backgroundPlay observer, and the player
     * fragment reads the new value at its next onHide or onShow.
     */
    private fun onBackgroundPlayClick(view: View) {
        EventTracker.track("922608150035")
        viewModel.toggleBackgroundPlay()
        dismiss()
    }
}
