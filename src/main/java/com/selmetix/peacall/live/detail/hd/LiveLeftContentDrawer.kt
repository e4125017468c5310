/*
 * Hosts one left-side drawer sheet that shows a single content fragment, chosen by a type string,
 * under a title label. The type and its extras live in the fragment arguments, so `newInstance`
 * and `showContent` write them there and `onViewCreated` or `onStart` read them back. All three
 * routes end in `showContentFragment`, which sets the label and swaps the child fragment. The
 * `pendingContent` flag carries a change made while stopped over to the next `onStart`.
 */
package com.selmetix.peacall.live.detail.hd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

import com.selmetix.lib.pui.sheet.DrawerSheet
import com.selmetix.peacall.live.alice.AliceFragmentFactory
import com.selmetix.peacall.live.alice.LiveAliceFragment
import com.selmetix.peacall.live.chapter.LiveChapterFragment
import com.selmetix.peacall.live.chartform.AiLiveChartFormFragment
import com.selmetix.peacall.live.chat.LiveChatFragment
import com.selmetix.peacall.live.document.LiveDocumentContentFragment
import com.selmetix.peacall.live.qa.LiveQaFragment
import com.selmetix.peacall.live.room.SessionProvider
import com.selmetix.peacall.live.room.ui.bottom.ai.LiveAiSummaryFragment
import com.selmetix.peacall.live.room.ui.bottom.column.LiveColumnDetailFragmentV2
import com.selmetix.peacall.live.room.ui.bottom.control.LiveControlBottomFragment
import com.selmetix.peacall.live.room.ui.bottom.document.LiveBottomDocumentFragment
import com.selmetix.peacall.live.room.ui.bottom.subtitle.LiveAISubtitleFragment

import app.live.media.LiveRoomHost
import res.R

open class LiveLeftContentDrawer: DrawerSheet() {

    companion object {
        /**
         * 左侧内容显示的容器
         * UI中目前只有两种，带导航和不带导航的
         */
        fun newInstance(type: String, extras: Bundle?, fm: FragmentManager) : LiveLeftContentDrawer {
            // The arguments hold `content_type` and, only when `extras` is non-null,
            // `content_extras`. The sheet is shown before it is returned.
            val navi = LiveLeftContentDrawer()
            val args = Bundle().apply {
                putString("content_type", type)
                extras?.let {
                    putBundle("content_extras", it)
                }
            }
            navi.arguments = args
            navi.show(fm)
            return navi
        }
    }
    /**
     * Lazy, so it is resolved once on first use and then cached. A null result, from a detached
     * fragment or an activity that is not a `SessionProvider`, stays null, and every `trackEvent`
     * call is then skipped.
     */
    private val handle: LiveRoomHost? by lazy {
        (activity as? SessionProvider)?.session
    }

    private fun isActive(): Boolean {
        // True in STARTED and RESUMED only.
        return lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }

    /**
     * Always saves the new type and extras so a view built later shows them.
     */
    fun showContent(type: String, extras: Bundle?){
        arguments?.putString("content_type", type)
        // A null `extras` overwrites any earlier extras with null. If `arguments` itself is null,
        // nothing is saved.
        arguments?.putBundle("content_extras", extras)
        // Before STARTED the child fragment is not replaced here; onViewCreated, or onStart for an
        // existing view, shows the saved type instead.
        if (isActive()) {
            showContentFragment(type, extras)
        } else if (view != null) {
            // For example, `showContent("document", b)` while stopped with a view saves both
            // values and sets this flag. The next `onStart` then replaces the child with the
            // document fragment using `b`.
            pendingContent = true
        }
    }

    private var pendingContent = false

    override fun onStart() {
        super.onStart()
        if (pendingContent && view != null) {
            pendingContent = false
            showContentFragment(getContentType(), arguments?.getBundle("content_extras"))
        }
    }

    /**
     * Each known type sets the label and builds a new fragment. Some types also record an event
     * through `handle`.
     */
    private fun showContentFragment(type: String, extras: Bundle?) {
        val content = when (type) {
            "column" -> {
                view?.findViewById<TextView>(R.id.left_sheet_label)?.setText(R.string.string_column)
                LiveColumnDetailFragmentV2()
            }
            "AISubTitles" -> {
                handle?.trackEvent(
                    "922603190556")
                view?.findViewById<TextView>(R.id.left_sheet_label)?.setText(R.string.lib_live_content_title_subtitle)
                LiveAISubtitleFragment()
            }
            "document" -> {
                view?.findViewById<TextView>(R.id.left_sheet_label)?.setText(R.string.lib_live_detail_label_document)
                LiveBottomDocumentFragment()
            }
            "single_document" -> {
                //单独显示单个文档
                val fileName = extras?.getString("fileName")
                // An empty or missing `fileName` falls back to the generic document title.
                if (fileName.isNullOrEmpty()) {
                    view?.findViewById<TextView>(R.id.left_sheet_label)?.setText(R.string.lib_live_detail_label_document)
                } else {
                    view?.findViewById<TextView>(R.id.left_sheet_label)?.text = fileName
                }
                LiveDocumentContentFragment()
            }
            "comment" -> {
                view?.findViewById<TextView>(R.id.left_sheet_label)?.setText(R.string.rtc_live_bottom_chat)
                LiveChatFragment()
            }
            "control" -> {
                view?.findViewById<TextView>(R.id.left_sheet_label)?.setText(R.string.rtc_live_bottom_control)
                LiveControlBottomFragment()
            }
            "q&a" -> {
                view?.findViewById<TextView>(R.id.left_sheet_label)?.setText(R.string.rtc_live_bottom_qa)
                LiveQaFragment()
            }
            "open" -> {
                handle?.trackEvent(
                    "922603190598")
                view?.findViewById<TextView>(R.id.left_sheet_label)?.setText(R.string.rtc_live_bottom_open)
                AliceFragmentFactory.create()
            }
            "swift_data" -> {
                handle?.trackEvent(
                    "922603190597")
                view?.findViewById<TextView>(R.id.left_sheet_label)?.setText(R.string.rtc_live_bottom_swift_data)
                AiLiveChartFormFragment()
            }
            "chapters" -> {
                handle?.trackEvent(
                    "922603190595")
                view?.findViewById<TextView>(R.id.left_sheet_label)?.setText(R.string.rtc_live_bottom_chapters)
                LiveChapterFragment()
            }
            "ai_summary" -> {
                handle?.trackEvent(
                    "922603190581")
                view?.findViewById<TextView>(R.id.left_sheet_label)?.setText(R.string.lib_live_content_title_ai_summary)
                LiveAiSummaryFragment()
            }
            "alice" -> {
                view?.findViewById<TextView>(R.id.left_sheet_label)?.setText(R.string.lib_active_w3c_alice)
                LiveAliceFragment()
            }
            else -> {
                // An unknown or empty type only clears the label. The current child fragment stays
                // in place.
                view?.findViewById<TextView>(R.id.left_sheet_label)?.setText("")
                null
            }
        }
        if (content != null) {
            if (extras != null) {
                // Non-null extras become the child's whole argument bundle. With null extras the
                // child keeps its own default arguments.
                content.arguments = extras
            }
            // The type doubles as the fragment tag, so the child can later be found by its type.
            childFragmentManager.beginTransaction()
                .replace(R.id.left_sheet_content, content, type)
                .commit()
        }
    }

    override fun attachContentId(): Int = R.id.live_detail_content_container_hd

    fun getContentType(): String {
        // Returns "" when no type was stored, and `showContentFragment` treats "" as an unknown
        // type.
        return arguments?.getString("content_type") ?: ""
    }

    /**
     * Casts the root view, so it must only be called after `onCreateView` has returned a view.
     */
    override fun getSheetContent(): ViewGroup = view as ViewGroup

    override fun buildContent(container: RelativeLayout, inflater: LayoutInflater): View? {
        // Returns null because the layout is inflated in `onCreateView` instead.
        return null
    }

    override fun isFromRight(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.lib_live_drawer_live_left, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root starts invisible, and no code in this class sets it back to visible.
        view.visibility = View.INVISIBLE
        view.findViewById<ImageView>(R.id.left_sheet_dismiss_icon)?.setOnClickListener{
            dismiss()
        }
        val type = getContentType()
        val extras = arguments?.getBundle("content_extras")
        // Building from the arguments already shows the latest saved type, so any pending replay
        // from `onStart` would repeat the same work.
        pendingContent = false
        showContentFragment(type, extras)
    }
}
