/*
 * 关注内容-专家: a vertical list of live events from followed speakers. Its header is a horizontal row
 * of followed speakers, or hot speakers when none are followed. Each list has its own adapter and
 * loader. Each loader is attached as the scroll listener of its own RecyclerView, and both are
 * refreshed together on view creation, pull-to-refresh, refreshData and a follow event. Speaker
 * follow changes arrive through MessageChannel on the main thread while the view exists.
 */
package com.selmetix.peacall.home.main.modules.follow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.util.SizeUtils
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.peacall.home.R
import event.SpeakerEvent
import track.PageSource

/**
 * 关注内容-专家
 */
class HomeMainFollowSpeakerFragment : BaseHomeMainFollowChildFragment(), PageSource {

    /**
     * Created only once and reused when the view is recreated, which keeps it inside the live
     * adapter's header. onDestroyView detaches it from its parent.
     */
    private var headerRecycler: RecyclerView? = null

    val speakerAdapter by lazy {
        FollowSpeakerAdapter()
    }
    val speakerLoader by lazy {
        FollowedSpeakerLoader().apply {
            // Replaces the header data. The spinner is cleared only if a refresh was in progress,
            // and the row scrolls back to the start only when the new data is non-empty.
            loadCallback = { data ->
                speakerAdapter.setData(data)
                view?.findViewById<SwipeRefreshLayout>(R.id.refresh)?.run {
                    if (isRefreshing) {
                        isRefreshing = false
                        if (data.isNotEmpty()) {
                            headerRecycler?.scrollToPosition(0)
                        }
                    }
                }
            }
            // A failed load only stops the spinner. The existing header data stays.
            errorCallback = {
                view?.findViewById<SwipeRefreshLayout>(R.id.refresh)?.run {
                    isRefreshing = false
                }
            }
        }
    }
    val speakerLiveAdapter by lazy {
        FollowLiveAdapter2(this)
    }
    val speakerLiveLoader by lazy {
        FollowLiveListSource().apply {
            // The empty view shows when the live list is empty and hides otherwise.
            loadCallback = { data ->
                speakerLiveAdapter.setData(data)
                if (data.isEmpty()) {
                    view?.findViewById<View>(R.id.speaker_live_empty)?.visibility = View.VISIBLE
                } else {
                    view?.findViewById<View>(R.id.speaker_live_empty)?.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.lib_home_fragment_follow_speaker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 热门专家
        headerRecycler = headerRecycler ?: RecyclerView(view.context).apply {
            // A fixed 112dp high horizontal row.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(112f))
            layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
            adapter = speakerAdapter
            // Scrolling the header row drives speakerLoader.
            addOnScrollListener(speakerLoader)
            // Registered as a header of the live adapter, so the speaker row scrolls with the live
            // list.
            speakerLiveAdapter.addHeaderView(this)
        }
        view.findViewById<SwipeRefreshLayout>(R.id.refresh)?.run {
            setColorSchemeResources(R.color.peacall_common_red)
            setOnRefreshListener {
                onRefreshRequested()
            }
        }
        view.findViewById<RecyclerView>(R.id.followed_speaker_events)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = speakerLiveAdapter
            addOnScrollListener(speakerLiveLoader)
        }
        speakerLoader.refresh()
        speakerLiveLoader.refresh()

        // Registration lasts from view creation until onDestroyView.
        MessageChannel.getDefault().register(this)
    }

    private fun onRefreshRequested() {
        refreshData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (headerRecycler?.parent as? ViewGroup)?.removeView(headerRecycler)
        MessageChannel.getDefault().unregister(this)
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onSpeakerFollowStatusChange(event: SpeakerEvent) {
        // Every event updates the matching item's subscribe state. Only a follow reloads both
        // lists; an unfollow just updates the item in place.
        speakerAdapter.updateSubscribe(event.getSpeakerId(), event.isSubscribed())
        if (event.isSubscribed()) {
            speakerLoader.refresh()
            speakerLiveLoader.refresh()
        }
    }

    override fun getPageSource(): String {
        return "3C-Home-Follow"
    }

    /**
     * Called from pull-to-refresh and from the parent fragment.
     */
    override fun refreshData() {
        speakerLoader.refresh()
        speakerLiveLoader.refresh()
    }

    override fun onVisible() {
        super.onVisible()
        // The final true is passed on to the base class helper together with the live list and the
        // refresh layout.
        scrollToTopAndRefresh(
                view?.findViewById<RecyclerView>(R.id.followed_speaker_events),
                view?.findViewById<SwipeRefreshLayout>(R.id.refresh),
                true
        )
    }

    override fun getPageType(): String {
        return "NewExpert"
    }
}
