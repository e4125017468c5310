package rtc.liveroom.ui.dropmenu

import com.selmetix.lib.pui.seekbar.RangeSeekBar

/**
 * Keeps the range that the filter's seek bar last picked.
 */
class RangeChangedListener : RangeSeekBar.OnRangeChangedListener {
    var left = 0f
        private set
    var right = 0f
        private set

    override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
        left = leftValue
        right = rightValue
    }
}
