package com.selmetix.lib.active.live.list

import android.content.Context
import android.view.ViewGroup
import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.lib.pui.clever.BaseCleverHolder
import com.selmetix.lib.pui.clever.CleverHeaderAdapter
import router.LiveRouter
import tracking.PageSource

/**
 * A list of live shows, one LiveDataBeansItemView a row; a tap opens the show's live room, telling
 * it the page (pageSource) it was opened from. In expert mode (a speaker's page, whose list mixes
 * shows on air, coming and past) each row also says which of these it is.
 */
open class LiveListAdapter(context: Context, private val listPageSource: PageSource) : CleverHeaderAdapter<LiveDataBean>(context) {

    private var expertMode = false

    fun setExpertMode(expertMode: Boolean) {
        this.expertMode = expertMode
        notifyDataSetChanged()
    }

    override fun onCreateDataHolder(parent: ViewGroup, viewType: Int): BaseCleverHolder<*> {
        val view = LiveDataBeansItemView(mContext)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return LiveItemHolder(view)
    }

    override fun onBindDataHolder(holder: BaseCleverHolder<*>, position: Int) {
        if (holder is LiveItemHolder) {
            holder.expertMode = expertMode
            holder.liveItemView().setPageSource(listPageSource)
            holder.setData(getItem(position))
        }
    }

    /** A live show's row. */
    class LiveItemHolder(private val itemView: LiveDataBeansItemView) : BaseCleverHolder<LiveDataBean>(itemView) {
        internal var expertMode = false

        init {
            itemView.setOnClickListener { view ->
                val live = data ?: return@setOnClickListener
                LiveRouter.getInstance().getNavigator().goLiveRoom(view.context, live.liveId, itemView.pageSource()?.sourceName() ?: "Other")
            }
        }

        fun liveItemView(): LiveDataBeansItemView = itemView

        override fun setData(data: LiveDataBean?) {
            super.setData(data)
            data?.let { itemView.setData(it) }
        }

        /** The row's state label (1 coming, 2 on air, 3 replay); shown in expert mode only. */
        fun setLiveType(liveType: Int) {
            itemView.setLiveType(if (expertMode) liveType else 0)
        }
    }
}
