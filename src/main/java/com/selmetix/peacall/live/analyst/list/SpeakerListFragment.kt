package com.selmetix.peacall.live.analyst.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.peacall.home.main.modules.follow.PagedLoadListener
import com.selmetix.peacall.live.analyst.api.data.Speaker
import io.reactivex.Observable
import network.ApiFactory
import retrofit2.http.Body
import retrofit2.http.POST
import rtc.api.netservice.ResponseBody
import tracking.PageSource
import transform.ResponseTransform

/**
 * The list of the live server's speakers, 20 a page, in the order its query parameters ask for
 * ("sort"); each row (HotSpeakerListItemView) shows the heat of that order and opens the
 * speaker's page. The first commit names no path for the request: speakerPage/querySpeakerList
 * (as the speaker page's) is this build's.
 */
class SpeakerListFragment : Fragment(), PageSource {

    interface Api {
        @POST("speakerPage/querySpeakerList")
        fun querySpeakerList(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseBody<List<Speaker>>>
    }

    private val queryParams = HashMap<String, String>()
    private val speakers = ArrayList<Speaker>()
    private var list: RecyclerView? = null

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(HotSpeakerListItemView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as HotSpeakerListItemView).run {
                setMode(queryParams["sort"].orEmpty())
                setPageSource(this@SpeakerListFragment)
                setData(speakers[position])
            }
        }

        override fun getItemCount(): Int = speakers.size
    }

    private val loader = object : PagedLoadListener<Speaker>() {
        override fun createRequest(page: Int): Observable<List<Speaker>> {
            val body = HashMap<String, Any>(queryParams)
            body["pageNum"] = page
            body["pageSize"] = 20
            return ApiFactory.create(Api::class.java).querySpeakerList(body).compose(ResponseTransform())
        }
    }.apply {
        loadCallback = { data ->
            speakers.clear()
            speakers.addAll(data)
            adapter.notifyDataSetChanged()
        }
    }

    override fun getPageName(): String = "SpeakerList"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@SpeakerListFragment.adapter
            addOnScrollListener(loader)
            list = this
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loader.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        list = null
    }

    /** The list's query (e.g. its sort order), which loads it again from its first page. */
    fun setQueryParams(params: Map<String, String>) {
        queryParams.putAll(params)
        if (view != null) {
            loader.refresh()
        }
    }

    fun scrollToTop() {
        list?.scrollToPosition(0)
    }

    companion object {
        @JvmStatic
        fun newInstance(): SpeakerListFragment = SpeakerListFragment()
    }
}
