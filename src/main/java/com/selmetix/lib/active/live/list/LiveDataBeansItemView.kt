package com.selmetix.lib.active.live.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.selmetix.lib.active.live.api.LiveDataBean
import tracking.PageSource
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
    private val stateView: TextView

    /** The page the row is on, which its live room is told when it is opened. */
    private var rowPageSource: PageSource? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.lib_live_view_live_item, this, true)
        titleView = findViewById(R.id.live_item_title)
        timeView = findViewById(R.id.live_item_time)
        anchorView = findViewById(R.id.live_item_anchor)
        stateView = findViewById(R.id.live_item_state)
    }

    fun setPageSource(pageSource: PageSource) {
        rowPageSource = pageSource
    }

    fun pageSource(): PageSource? = rowPageSource

    /** The kind of list the row is in (7 a search result, 2000 a recommendation), as its adapter sets it. */
    private var rowType: Int = 0

    fun setType(type: Int) {
        rowType = type
    }

    /** Shows the show's state: 1 coming, 2 on air, 3 replay; any other value shows none. */
    fun setLiveType(liveType: Int) {
        val text = when (liveType) {
            1 -> R.string.lib_live_state_coming
            2 -> R.string.lib_live_state_on_air
            3 -> R.string.lib_live_state_replay
            else -> 0
        }
        stateView.visibility = if (text == 0) GONE else VISIBLE
        if (text != 0) stateView.setText(text)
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
