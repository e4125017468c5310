/*
 * Extends the shared live list adapter to show a speaker's live sessions mixed with label rows.
 * getItemDataType gives SpeakerLiveLabel entries view type 999, and onCreateDataHolder builds a
 * SpeakLiveLabelView holder for that type. onBindDataHolder binds label rows itself and hands
 * other rows to the superclass. After the superclass binds a live row, the row's page source is
 * replaced based on the item's state, so preview, live and history sessions are tracked under
 * different sections.
 */
package com.selmetix.peacall.live.analyst

import android.content.Context
import android.view.ViewGroup

import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.lib.active.live.list.LiveListAdapter
import com.selmetix.lib.pui.clever.BaseCleverHolder
import com.selmetix.peacall.live.analyst.api.data.SpeakerLiveLabel

import res.ColorRes2
import tracking.PageSource
import views.applyLayoutParams

class SpeakerLiveAdapter(private val context: Context, val pageSource: PageSource) : LiveListAdapter(context, pageSource) {

    /**
     * Expert mode is switched on in every instance before any rows are created.
     */
    init {
        setExpertMode(true)
    }

    private inner class SpeakerLabelHolder(private val labelView: SpeakLiveLabelView) : BaseCleverHolder<LiveDataBean>(labelView) {

        fun bindLabel(label: SpeakerLiveLabel, showDivider: Boolean) {
            labelView.setData(label)
        }
    }

    /**
     * The value 999 must match the check in onCreateDataHolder, and every other item keeps the
     * superclass type.
     */
    override fun getItemDataType(positionInData: Int): Int {
        val data = getItem(positionInData)
        return if (data is SpeakerLiveLabel) {
            return 999
        } else {
            super.getItemDataType(positionInData)
        }
    }

    override fun onBindDataHolder(holder: BaseCleverHolder<*>, position: Int) {
        if (holder is SpeakerLabelHolder) {
            val item = getItem(position)
            val labelItem = if (item is SpeakerLiveLabel) {
                item
            } else {
                null
            }
            labelItem?.let { l ->
                holder.bindLabel(l, position > 0)
            }
        } else {
            super.onBindDataHolder(holder, position)
            val item = getItem(position)
            val liveHolder = if (holder is LiveListAdapter.LiveItemHolder) {
                holder
            } else {
                null
            }
            if (liveHolder != null) {
                liveHolder.setLiveType(item.localLiveType)
                // State 1 maps to the Preview section, 2 to Live and 3 to History. Any other value
                // falls back to the pageSource given to the constructor.
                when (item.currentState) {
                    1 -> {
                        liveHolder.liveItemView().setPageSource(pageSourcePreview)
                    }
                    2 -> {
                        liveHolder.liveItemView().setPageSource(pageSourceLive)
                    }
                    3 -> {
                        liveHolder.liveItemView().setPageSource(pageSourceHistory)
                    }
                    else -> {
                        liveHolder.liveItemView().setPageSource(pageSource)
                    }
                }
            }
        }
    }

    override fun onCreateDataHolder(parent: ViewGroup, viewType: Int): BaseCleverHolder<*> {
        // Label rows get their own view, and all other rows come from the superclass with the f8
        // background colour added.
        val holder = if (viewType == 999) {
            val view = SpeakLiveLabelView(context)
            view.applyLayoutParams()
            SpeakerLabelHolder(view)
        } else {
            val vh = super.onCreateDataHolder(parent, viewType)
            vh.view?.setBackgroundResource(ColorRes2.color_f8)
            vh
        }
        return holder
    }

    /**
     * The three fixed page sources share one page name and differ only in section, and
     * onBindDataHolder picks one for each session state.
     */
    companion object {

        val pageSourceLive: PageSource = object : PageSource {
            override fun getPageName(): String {
                return "3C-ExpertPage"
            }

            override fun getSection(): String {
                return "Live"
            }
        }

        val pageSourcePreview: PageSource = object : PageSource {
            override fun getPageName(): String {
                return "3C-ExpertPage"
            }

            override fun getSection(): String {
                return "Preview"
            }
        }

        val pageSourceHistory: PageSource = object : PageSource {
            override fun getPageName(): String {
                return "3C-ExpertPage"
            }

            override fun getSection(): String {
                return "History"
            }
        }
    }
}
