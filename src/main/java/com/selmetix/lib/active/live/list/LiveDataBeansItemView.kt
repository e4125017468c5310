package com.selmetix.lib.active.live.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.selmetix.lib.active.live.api.LiveDataBean
import windinfo.android.brimelin.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One live show of a list: its title, its start (date and time) and its anchor.
 */
class LiveDataBeansItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val titleView: TextView
    private val timeView: TextView
    private val anchorView: TextView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.lib_live_view_live_item, this, true)
        titleView = findViewById(R.id.live_item_title)
        timeView = findViewById(R.id.live_item_time)
        anchorView = findViewById(R.id.live_item_anchor)
    }

    fun setData(data: LiveDataBean) {
        titleView.text = data.title.orEmpty()
        timeView.text = if (data.startTime > 0) {
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(data.startTime))
        } else {
            ""
        }
        anchorView.text = data.anchorDisplayName.orEmpty()
        tag = data
    }
}
