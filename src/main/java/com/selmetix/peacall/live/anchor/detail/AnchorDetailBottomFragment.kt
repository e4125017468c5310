package com.selmetix.peacall.live.anchor.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import anchor.api.AnchorApi
import com.selmetix.peacall.live.anchor.api.data.AnchorLiveData
import dateutils.DateFormatter
import mainthread.MainSchedulers
import observer.ResponseObserver
import res.R
import router.LiveRouter
import rtc.api.netservice.ResponseBody
import schedulers.IoScheduler

/**
 * The lower part of an anchor's page (AnchorInstActivity): the anchor's roadshows
 * (anchorPage/queryAnchorLiveList, for the "anchorId" argument), newest first as the server sends
 * them; a tap opens the live room through the live router. With none, or no answer, it says so.
 */
class AnchorDetailBottomFragment : Fragment() {
    private val adapter = LiveAdapter()
    private var request: ResponseObserver<*>? = null

    private val anchorId: Int get() = arguments?.getInt("anchorId") ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.lib_live_fragment_anchor_detail_bottom, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.anchor_live_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@AnchorDetailBottomFragment.adapter
        }
        load()
    }

    private fun load() {
        request = AnchorApi.getApi().queryAnchorLiveList(mapOf("anchorId" to anchorId, "page" to 1, "pageSize" to 20))
            .subscribeOn(IoScheduler.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribeWith(object : ResponseObserver<ResponseBody<ArrayList<AnchorLiveData>?>>() {
                override fun onNext(response: ResponseBody<ArrayList<AnchorLiveData>?>) {
                    show(if (response.code == 0) response.data.orEmpty() else emptyList())
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    show(emptyList())
                }
            })
    }

    private fun show(lives: List<AnchorLiveData>) {
        val root = view ?: return
        adapter.lives = lives
        adapter.notifyDataSetChanged()
        root.findViewById<View>(R.id.anchor_live_empty).visibility = if (lives.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        request?.dispose()
    }

    private class LiveAdapter : RecyclerView.Adapter<LiveAdapter.Holder>() {
        var lives: List<AnchorLiveData> = emptyList()

        class Holder(view: View) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(LayoutInflater.from(parent.context).inflate(R.layout.lib_live_item_anchor_live, parent, false))
        }

        override fun getItemCount() = lives.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val live = lives[position]
            holder.itemView.findViewById<TextView>(R.id.anchor_live_title).text = live.title
            holder.itemView.findViewById<TextView>(R.id.anchor_live_time).text =
                if (live.startTime > 0) DateFormatter.format(live.startTime, "yyyy-MM-dd HH:mm") else ""
            holder.itemView.setOnClickListener {
                LiveRouter.getInstance().getNavigator().goLiveRoom(it.context, live.liveId)
            }
        }
    }
}
