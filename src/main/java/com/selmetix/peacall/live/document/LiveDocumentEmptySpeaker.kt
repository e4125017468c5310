/*
 * Shows the speaker's empty state when the room has no documents. It turns the empty view's text
 * into a red upload button with a tip line under it. A click records a tracking event with the
 * current status progress, then asks messageParser to start an upload.
 */
package com.selmetix.peacall.live.document

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.util.SizeUtils
import com.selmetix.lib.pui.widget.SimpleEmptyView
import res.DrawableRes2
import res.IdRes2
import res.LayoutRes2
import res.StringRes2
import tracking.EventTracker

/**
 * @Description:
 *  直播间 文档/课件 为空时 主讲者 view
 **/
class LiveDocumentEmptySpeaker : BaseLiveDocumentFragment() {
    /**
     * This is looked up again on every access and force-unwrapped. It throws if read before
     * onCreateView has produced a view or after that view is destroyed.
     */
    private val emptyView: SimpleEmptyView
        get() = view?.findViewById<SimpleEmptyView>(IdRes2.empty_view)!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutRes2.lib_live_document_empty_normal, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyView.textViewTip.visibility = View.VISIBLE
        emptyView.withText(this@LiveDocumentEmptySpeaker.resources.getString(StringRes2.upload_file_pdf)).withTip(this@LiveDocumentEmptySpeaker.resources.getString(StringRes2.only_pdf_50))
        emptyView.textView.setTextColor(Color.WHITE)
        emptyView.textView.setBackgroundResource(DrawableRes2.lib_pui_selector_red_btn)
        emptyView.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        // This changes the existing layout params in place, setting the height to 40dp converted
        // to pixels.
        emptyView.textView.layoutParams.height = SizeUtils.dp2px(40f)
        emptyView.textView.setPadding(SizeUtils.dp2px(25f), 0, SizeUtils.dp2px(25f), 0)
        emptyView.textView.setOnClickListener {
            // The Status value falls back to an empty string when statusViewModel has no current
            // status.
            EventTracker.track(
                "922603190100",
                mapOf(
                    "Status" to (this@LiveDocumentEmptySpeaker.statusViewModel.status.value?.progressStr()
                        ?: ""), "Page" to "创建路演页"
                )
            )
            // If messageParser is null, the click only records the event.
            messageParser?.uploadDocument()
        }
    }
}
