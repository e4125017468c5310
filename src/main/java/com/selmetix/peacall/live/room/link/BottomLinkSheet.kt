/*
 * Bottom sheet listing the room's links, with a count badge, an add button for speakers and a
 * per-link pin action. The list comes from the activity-scoped LiveRoomViewModel's linkList: it is
 * shown once from the current value and then again on every non-null change. The room host is
 * obtained lazily from the activity as SessionProvider. The host decides speaker rights and sends
 * pin requests, whose outcome is shown as a toast. Bottom padding equal to the navigation bar
 * height is applied once the view is attached to a window.
 */
package com.selmetix.peacall.live.room.link

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.lib.active.smartwind.data.LinkData
import com.selmetix.lib.pui.sheet.ActionSheet
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.peacall.live.room.LiveRoomViewModel
import com.selmetix.peacall.live.room.SessionProvider
import tracking.EventTracker
import rtc.api.ResultCallback
import app.live.media.LiveRoomHost

class BottomLinkSheet : ActionSheet(), LinkListAdapter.Listener {

    /**
     * Resolved on first use; it is null when the activity is not a SessionProvider, which makes
     * isSpeaker false and pin requests do nothing.
     */
    private val presenterLazy = lazy { (activity as? SessionProvider)?.getSession() }
    private val viewModelLazy: LiveRoomViewModel by activityViewModels()
    /**
     * Created on first access in onViewCreated, so the speaker flag passed to the adapter is the
     * role at that moment.
     */
    private val adapterLazy = lazy {
        LinkListAdapter(requireActivity(), isSpeaker, this)
    }
    private val presenter: LiveRoomHost?
        get() = presenterLazy.value
    private val adapter: LinkListAdapter
        get() = adapterLazy.value
    private val viewModel: LiveRoomViewModel
        get() = viewModelLazy

    private lateinit var rvLinkList: RecyclerView
    private lateinit var vLinkAdd: View

    private lateinit var tvLinkCount: TextView

    /**
     * Recomputed on each read; true only when the host reports the speaker role.
     */
    private val isSpeaker: Boolean get() = presenter?.getRoomInfo()?.isSpeakerRole == true

    /**
     * The count badge shows the number of links, e.g. 3, and hides for an empty list.
     */
    private fun showLinks(links: List<LinkData>) {
        adapter.setData(links)
        if (links.isNotEmpty()) {
            tvLinkCount.text = links.size.toString()
            tvLinkCount.visibility = View.VISIBLE
        } else {
            tvLinkCount.visibility = View.GONE
        }
    }

    /**
     * Root insets are null until the view is attached, hence the attach listener in onViewCreated.
     * The padding is the nav bar's bottom inset minus its top, e.g. 48 - 0 = 48 px.
     */
    private fun applyNavBarInset(view: View) {
        val st = ViewCompat.getRootWindowInsets(view) ?: return
        val insets = st.getInsets(WindowInsetsCompat.Type.navigationBars()) ?: return
        val navHeight = insets.bottom - insets.top
        val back = this.view?.findViewById<View>(cp.R.id.link_sheet_container)
        back?.setPadding(0, 0, 0, navHeight)
    }

    /**
     * The sheet closes on every tap, whether or not the add page was opened.
     */
    internal fun onAddClick(view: View) {
        val act = activity
        if (act != null && isSpeaker) {
            presenter?.getRoomInfo()?.let { roomInfo ->
                LinkRoomHelper.openAddLink(act, roomInfo.rtcRoomId)
            }
        }
        dismissImmediately()
    }

    /**
     * A null value leaves the current list on screen.
     */
    internal fun onLinksChanged(links: List<LinkData>?) {
        when (links) {
            null -> {}
            else -> showLinks(links)
        }
    }

    /**
     * Pinning goes through the host; the callback shows a toast for success or for the error
     * message and code.
     */
    override fun onSetTop(link: LinkData) {
        EventTracker.reportFunction(
            "922603190532",
            mapOf("Page" to "路演直播详情")
        )
        presenter?.openLink(link, LinkOpCallback())
    }

    override fun onLinkClick(link: LinkData) {
        LinkData.jumpPage(activity, link)
        EventTracker.reportFunction(
            "922603190530",
            mapOf("Page" to "路演-点击查看置顶内容")
        )
        EventTracker.reportFunction(
            "922603190224",
            mapOf("Page" to "路演-点击查看置顶内容")
        )
    }

    override fun buildContent(container: RelativeLayout?, inflater: LayoutInflater): View {
        return inflater.inflate(cp.R.layout.lib_live_layout_link_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Semi-transparent black (alpha 0x4d) behind the sheet content.
        view.setBackgroundColor(0x4d000000)
        rvLinkList = view.findViewById(cp.R.id.link_list)
        vLinkAdd = view.findViewById(cp.R.id.link_add)
        tvLinkCount = view.findViewById(cp.R.id.link_count)
        adapter.attachTo(rvLinkList)
        rvLinkList.layoutManager = LinearLayoutManager(activity)
        // Add button visibility is fixed at creation from the current role.
        vLinkAdd.visibility = if (isSpeaker) View.VISIBLE else View.GONE
        vLinkAdd.setOnClickListener { view ->
            onAddClick(view)
        }
        viewModel.linkList.value?.let { showLinks(it) }
        // Bound to the view lifecycle, so updates stop when the sheet's view is destroyed.
        viewModel.linkList.observe(viewLifecycleOwner) { links ->
            onLinksChanged(links)
        }

        if (view.isAttachedToWindow) {
            applyNavBarInset(view)
        } else {
            view.addOnAttachStateChangeListener(SheetAttachListener(view, this))
        }
    }

    /**
     * Removes itself on the first attach so the inset padding is applied once.
     */
    private class SheetAttachListener(
        private val view: View,
        private val sheet: BottomLinkSheet
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            view.removeOnAttachStateChangeListener(this)
            sheet.applyNavBarInset(v)
        }

        override fun onViewDetachedFromWindow(v: View) {}
    }

    private class LinkOpCallback : ResultCallback<LinkData> {
        override fun onSuccess(data: LinkData) {
            PUIToast.showShortToast(cp.R.string.rtc_op_ok)
        }

        /**
         * The toast text is the message and code joined by a colon, e.g. a null message with code
         * 5 shows null:5.
         */
        override fun onError(module: String?, errCode: Int, errMsg: String?) {
            PUIToast.showShortToast("$errMsg:$errCode")
        }

    }
}
