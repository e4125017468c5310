/*
 * Shows the live stream's AI-generated digest in a panel backed by the activity-scoped
 * LiveDigestViewModel. Once the view exists, the fragment observes two values. The digest result
 * either fills the list and title or switches to the failure text. The digest index highlights a
 * row and scrolls it into view. Tapping a row reports an event and seeks playback to that item's
 * start.
 */
package com.selmetix.peacall.live.room.ui.bottom.ai

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.blankj.util.SizeUtils
import com.selmetix.lib.pui.text.W3CLineHeightSpan
import com.selmetix.peacall.live.R
import com.selmetix.peacall.live.room.BaseLiveContentFragment
import com.selmetix.peacall.live.room.ui.bottom.ai.api.LiveAiSummaryAdapter
import com.selmetix.peacall.live.room.ui.bottom.ai.api.data.LiveDigestItem
import com.selmetix.peacall.live.room.ui.bottom.ai.api.data.LiveDigestResult
import kotlin.math.max

class LiveAiSummaryFragment : BaseLiveContentFragment() {

    /**
     * Scoped to the activity, so every fragment of that activity shares this instance and its
     * current digest state.
     */
    val viewModel: LiveDigestViewModel by activityViewModels()

    private val lineHeight by lazy { SizeUtils.dp2px(22f) }

    val adapter by lazy { LiveAiSummaryAdapter() }


    /**
     * A null digest is ignored and the panel keeps its state. Any status other than 2 shows the
     * failure view.
     */
    private fun onDigestResult(digest: LiveDigestResult?) {
        if(digest == null) return
        // status 2: the digest is ready to be shown
        if(digest.digestStatus == 2) {
            showSummary(digest)
        }else {
            showFailure()
        }
    }

    private fun scrollToIndex(index: Int) {
        view?.findViewById<ListView?>(R.id.ai_summary_list)
            ?.setItemChecked(index, true)
        // The row's top lands at half the view height minus 30dp. For an 800px view where 30dp is
        // 90px, that gives 310px. The value is clamped to 0 when the view is shorter than 60dp.
        val distance = (view?.height ?: 0) / 2 - SizeUtils.dp2px(30f)
        view!!.findViewById<ListView>(R.id.ai_summary_list)
            .setSelectionFromTop(index, max(distance, 0))
    }

    private fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        handle?.reportEvent("922603190600")
        val item = parent.adapter.getItem(position)
        val digestItem = item as? LiveDigestItem
        val time = digestItem?.time
        // 跳转到当前子项, 对齐到开始
        if(!time.isNullOrEmpty()) {
            // If time is non-empty, digestItem is non-null. The seek goes one second past the
            // item's start, in milliseconds: a start of 65s seeks to 66000.
            handle?.seekTo((digestItem!!.timeStartSecond + 1) * 1000L)
        }
    }

    fun showSummary(summary: LiveDigestResult) {
        // A ready digest with a null or empty item list still counts as a failure.
        if(summary.digestItems.isNullOrEmpty()) {
            showFailure()
            return
        }
        view?.findViewById<LinearLayout?>(R.id.ai_summary_success)
            ?.visibility = View.VISIBLE
        view?.findViewById<TextView?>(R.id.ai_summary_fail)
            ?.visibility = View.GONE
        // A missing title becomes an empty string, so the span covers zero characters.
        val title = viewModel.title.value ?: ""
        view?.findViewById<TextView?>(R.id.ai_summary_title)
            ?.let { tv ->
                val spannableString = SpannableString(title)
                // Applies a fixed 31dp line height across the whole title.
                val lineSpan = W3CLineHeightSpan(SizeUtils.dp2px(31f))
                spannableString.setSpan(lineSpan, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv.text = spannableString
            }

        // The adapter is already attached to the list in onViewCreated, so setting items is enough
        // to refresh the rows.
        adapter.setItems(summary.digestItems)
    }

    fun showFailure() {
        view?.findViewById<LinearLayout?>(R.id.ai_summary_success)
            ?.visibility = View.GONE
        view?.findViewById<TextView?>(R.id.ai_summary_fail)
            ?.visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.lib_live_fragment_live_ai_summary, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so callbacks stop with the view. On re-creation, the latest
        // value is delivered again.
        viewModel.digestResult.observe(viewLifecycleOwner) { onDigestResult(it) }
        viewModel.digestIndex.observe(viewLifecycleOwner) { scrollToIndex(it) }

        requireView().findViewById<ListView?>(R.id.ai_summary_list)
            ?.let { listView ->
                listView.adapter = adapter
                listView.setOnItemClickListener{ parent, view, position, id ->
                    onItemClick(parent, view, position, id)
                }
            }
    }

}
