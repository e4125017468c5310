package com.selmetix.scan.view

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

/**
 * The exposure slider over the camera preview, shown and hidden by the exposure button. Once the
 * camera is bound, bind gives it the camera's exposure compensation range and where it stands;
 * moving it hands each new index on.
 */
class CameraControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SeekBar(context, attrs) {

    private var lowest = 0

    fun toggle() {
        visibility = if (visibility == VISIBLE) GONE else VISIBLE
    }

    fun bind(range: IntRange, index: Int, onExposureChanged: (Int) -> Unit) {
        lowest = range.first
        max = range.last - range.first
        progress = index - lowest
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) onExposureChanged(lowest + progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }
}
