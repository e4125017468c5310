/*
 * Shows a bottom-sheet search panel for AI subtitles: the user types a keyword or taps a hot tag,
 * the search is passed to an activity-scoped view model, and the returned items are listed.
 * Results, the selected index and hot tags all come from that shared view model as observable
 * data, so the panel redraws whenever they change. The result data decides what is visible: the
 * result list, an empty-state view or the hot-tag chips. Picking a result records its index in the
 * view model, closes the panel and reports the item through a callback that the caller sets after
 * show().
 */
package com.selmetix.peacall.live.room.ui.bottom.subtitle

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Space
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.blankj.util.SizeUtils
import com.google.android.flexbox.FlexboxLayout
import com.selmetix.lib.common.base.PeacallBaseFragment
import com.selmetix.lib.pui.softinput.hideSoftInput
import com.selmetix.lib.pui.softinput.showSoftInput
import com.selmetix.peacall.live.api.data.LiveHotTag
import com.selmetix.peacall.live.room.SessionProvider
import com.selmetix.peacall.live.subtitle.api.data.AiSubtitleSearchResult
import com.selmetix.peacall.live.subtitle.api.data.SubtitleSearchResultItem
import res.AnimRes
import res.IdRes
import res.LayoutRes
import app.live.media.LiveRoomHost
import java.util.UUID

class AiSubtitleSearchResultFragment : PeacallBaseFragment() {

    companion object {

        /**
         * Adds a new instance with slide animations and puts it on the back stack under its own
         * unique name, so popBackStack() closes it. Call setCallback on the returned fragment to
         * get selection events.
         */
        fun show(
            fm: FragmentManager,
            container: Int,
        ): AiSubtitleSearchResultFragment {
            val fragment = AiSubtitleSearchResultFragment()
            fm.beginTransaction()
                .setCustomAnimations(
                    AnimRes.bottom_anim_dialog_in,
                    0,
                    0,
                    AnimRes.bottom_anim_dialog_out
                )
                .add(container, fragment, fragment.backStackName)
                .addToBackStack(fragment.backStackName)
                .commit()
            return fragment
        }
    }

    /**
     * A random UUID suffix gives each instance a distinct tag and back-stack name, so two open
     * panels cannot clash.
     */
    private val backStackName: String =
        "LIVE_BOTTOM_SHEET_STACK" + UUID.randomUUID().toString()

    private var callback: SubtitleSearchCallback? = null

    /**
     * Scoped to the activity, so search results and the selection outlive this fragment and are
     * shared with others in the same activity.
     */
    private val viewModel: SubtitleSearchViewModel by activityViewModels()

    /**
     * Null when the host activity is not a SessionProvider; every tracking call is then skipped.
     */
    private val analytics: LiveRoomHost? by lazy {
        (activity as? SessionProvider)?.session
    }

    private val adapter: AiSubtitleSearchResultAdapter by lazy {
        AiSubtitleSearchResultAdapter()
    }

    fun setCallback(callback: SubtitleSearchCallback) {
        this.callback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(
            LayoutRes.lib_live_fragment_ai_subtitle_search_result,
            container,
            false
        )
    }

    /**
     * The callback is dropped only here, so a selection made just before the back-stack pop
     * completes still reaches it.
     */
    override fun onDestroy() {
        super.onDestroy()
        callback = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val view = view ?: return
        // Returns early if the view or the input field is already gone.
        val inputView = view.findViewById<EditText>(IdRes.search_input) ?: return
        inputView.hideSoftInput()
    }

    override fun onResume() {
        super.onResume()
        // flag为1时不弹出软键盘
        if (viewModel.getSearchResultData().value?.flag != 1) {
            // Posted to the main looper so the keyboard is requested after the current work
            // finishes; the view may be gone by then, so it is looked up again inside the
            // runnable.
            Handler(Looper.getMainLooper()).post {
                view?.findViewById<EditText>(IdRes.search_input)?.showSoftInput()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The ListView is looked up on each line, and each step is skipped if it is missing from
        // the layout.
        view.findViewById<ListView>(IdRes.result_list)?.adapter = adapter
        view.findViewById<ListView>(IdRes.result_list)?.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            onResultItemClicked(parent, view, position, id)
        }

        // 底部添加Space
        val footerView = Space(view.context)
        // The footer is 12dp high and added as not selectable, so tapping it does not count as
        // picking a result.
        footerView.layoutParams = AbsListView.LayoutParams(
            AbsListView.LayoutParams.MATCH_PARENT,
            SizeUtils.dp2px(12f)
        )
        view.findViewById<ListView>(IdRes.result_list)
            ?.addFooterView(footerView, null, false)

        view.findViewById<TextView>(IdRes.search_close)?.setOnClickListener {
            onCloseClicked(it)
        }
        view.findViewById<EditText>(IdRes.search_input)?.setOnEditorActionListener { v, actionId, event ->
            onSearchAction(v, actionId, event)
        }
        // Draws the current value right away, before the observers are attached.
        showResult(viewModel.getSearchResultData().value)

        viewModel.getSearchResultData().observe(viewLifecycleOwner) {
            onSearchResultChanged(it)
        }
        viewModel.getSelectedIndex().observe(viewLifecycleOwner) {
            onStatusChanged(it)
        }
        viewModel.getHotTags().observe(viewLifecycleOwner) {
            onHotTagsChanged(it)
        }
    }

    private fun onHotTagClicked(view: View) {
        val tag = view.tag as? LiveHotTag ?: return
        val keyword = tag.tag
        analytics?.trackEvent(
            "922603190554",
            mutableMapOf(
                "Keyword" to keyword.toString(),
                "Type" to "Recommend"
            )
        )
        search(keyword)
    }

    private fun onResultItemClicked(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        // The footer is in the list too, and its position gives no SubtitleSearchResultItem, so
        // the cast fails and a tap there is ignored.
        val item = parent?.adapter?.getItem(position) as? SubtitleSearchResultItem
            ?: return
        this.view?.findViewById<EditText>(IdRes.search_input)
            ?.hideSoftInput()
        analytics?.trackSimpleEvent("922603190555")
        // The index is stored before the panel is popped, and the results are kept. Reopening
        // therefore shows the same list with this item marked, while the close button clears the
        // search.
        viewModel.setSelectedIndex(item.index)
        parentFragmentManager.popBackStack()
        callback?.onItemSelected(item)
    }

    private fun onCloseClicked(view: View) {
        // Unlike picking a result, closing also clears the search state, so the next open starts
        // with an empty panel.
        this.hideSoftInput()
        parentFragmentManager.popBackStack()
        viewModel.clearSearch()
    }

    private fun onSearchAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the search and done keyboard actions start a search. Every action returns true, so
        // the editor treats the event as handled.
        when (actionId) {
            EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_DONE -> {
                // If the input has no text, nothing is tracked or searched.
                val keyword = v?.text ?: return true
                analytics?.trackEvent(
                    "922603190554",
                    mutableMapOf(
                        "Keyword" to keyword.toString(),
                        "Type" to "UserInput"
                    )
                )
                search(keyword)
            }
        }
        return true
    }

    private fun onSearchResultChanged(result: AiSubtitleSearchResult?) {
        showResult(result)
    }

    private fun onStatusChanged(integer: Int?) {
        // A null selection is passed on as -1.
        adapter.setSelectedIndex(integer ?: -1)
    }

    private fun onHotTagsChanged(list: List<LiveHotTag>?) {
        // A null list leaves the chips that are already shown.
        showHotTags(list ?: return)
    }

    private fun showResult(data: AiSubtitleSearchResult?) {
        // Null data changes nothing, so the list keeps its items.
        if (data == null) return
        adapter.setItems(data.results)
        // Empty results with flag 1 show the empty view and hide the tags. Any other flag,
        // including null, shows the hot tags instead. For example, results [] with flag 0 shows
        // the tag chips.
        if (data.results.isNullOrEmpty()) {
            if (data.flag == 1) {
                view?.findViewById<LinearLayout>(IdRes.search_empty)?.visibility = View.VISIBLE
                view?.findViewById<FlexboxLayout>(IdRes.subtitle_hot_tags_container)?.visibility = View.GONE
            } else {
                view?.findViewById<LinearLayout>(IdRes.search_empty)?.visibility = View.GONE
                view?.findViewById<FlexboxLayout>(IdRes.subtitle_hot_tags_container)?.visibility = View.VISIBLE
            }
        } else {
            view?.findViewById<FlexboxLayout>(IdRes.subtitle_hot_tags_container)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(IdRes.search_empty)?.visibility = View.GONE
            // 显示搜索的keyword
            val keyword = data.results?.get(0)?.keyword ?: return
            view?.findViewById<EditText>(IdRes.search_input)?.apply {
                setText(keyword)
                setSelection(keyword.length)
            }
        }
    }

    private fun showHotTags(tags: List<LiveHotTag>) {
        val container = view?.findViewById<FlexboxLayout>(IdRes.subtitle_hot_tags_container)
            ?: return
        // Clearing first means each new tag list replaces the chips instead of adding to them.
        container.removeAllViews()
        val inflater = LayoutInflater.from(container.context)
        for (tag in tags) {
            val tagView = inflater.inflate(
                LayoutRes.lib_live_item_live_subtitle_tag,
                container,
                false,
            )
            // The tag object is stored on the view so that onHotTagClicked can read it back from
            // the clicked view.
            tagView.tag = tag
            tagView.findViewById<TextView?>(IdRes.live_tag_name)?.text = tag.tag
            tagView.setOnClickListener {
                onHotTagClicked(it)
            }
            container.addView(tagView)
        }
    }

    private fun search(keyword: CharSequence?) {
        // A null keyword returns before the keyboard is hidden.
        viewModel.searchSubtitles(keyword ?: return, this)
        view?.findViewById<EditText>(IdRes.search_input)?.hideSoftInput()
    }

}
