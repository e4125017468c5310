/*
 * Shows a side navigation bar for a live room and keeps it in step with the room, Q&A and Alice
 * view models shared with the activity. Changes to room info, the Q&A flag and Alice visibility
 * all rebuild the full list of entries with buildNaviItems and redraw it with renderNaviItems.
 * Clicking an entry passes its type string to handle.openContent. A lifecycle listener on the
 * activity's fragment manager then highlights or clears the entry whose type matches the tag of
 * the content fragment whose view is created or destroyed. The listener and the MessageChannel
 * registration are added in onViewCreated and removed in onDestroyView.
 */
package com.selmetix.peacall.live.detail.hd

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.peacall.live.alice.AliceViewModel
import com.selmetix.peacall.live.qa.QaViewModel
import com.selmetix.peacall.live.room.BaseLiveContentFragment
import com.selmetix.peacall.live.room.LiveRoomViewModel
import com.selmetix.peacall.live.room.api.data.LiveFooterNavigationItem
import com.selmetix.peacall.live.room.api.data.LiveRoomInfo
import backpress.BackPressHandler
import image.ImageLoader
import resources.ColorRes
import resources.DrawableRes
import resources.IdRes
import resources.LayoutRes
import resources.StringRes

class LiveLeftNaviBar : BaseLiveContentFragment(), BackPressHandler {

    private val liveRoomViewModel by activityViewModels<LiveRoomViewModel>()
    val qaViewModel by activityViewModels<QaViewModel>()
    private val aliceViewModel by activityViewModels<AliceViewModel>()
    /**
     * Kept so onDestroyView can unregister the same listener instance that onViewCreated
     * registered; it is null whenever no view exists.
     */
    private var naviTabCallbacks: FragmentManager.FragmentLifecycleCallbacks? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes.lib_live_fragment_left_navi, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Both unregister steps pair with the register calls at the end of onViewCreated, so a
        // recreated view does not stack a second listener or channel registration.
        MessageChannel.getDefault().unregister(this)
        naviTabCallbacks?.let {
            activity?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(it)
        }
        naviTabCallbacks = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.findViewById<ImageView>(IdRes.icon_back)?.setOnClickListener {
            onBackClicked(it)
        }
        // The bar stays hidden until renderNaviItems sees a result code of 0, so a failed or
        // unfinished room load never shows entries.
        this.view?.findViewById<LinearLayout>(IdRes.navi_item_container)?.visibility = View.INVISIBLE
        liveRoomViewModel.roomInfo.observe(viewLifecycleOwner) {
            onRoomInfoChanged(it)
        }
        qaViewModel.qaFlag().observe(viewLifecycleOwner) {
            onQaFlagChanged(it)
        }
        aliceViewModel.aliceVisible().observe(viewLifecycleOwner) {
            onAliceFlagChanged(it)
        }
        aliceViewModel.aliceIcon().observe(viewLifecycleOwner) {
            onAliceIconChanged(it)
        }
        // The type strings in these two branches match the naviType values from buildNaviItems. A
        // fragment added with one of these tags therefore lights up the entry that has the same
        // view tag. Share and any other tag are ignored.
        val callbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(
                fm: FragmentManager,
                f: Fragment,
                v: View,
                savedInstanceState: Bundle?
            ) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState)
                when (f.tag) {
                    "AISubTitles" -> setNaviTabSelected("AISubTitles")
                    "swift_data" -> setNaviTabSelected("swift_data")
                    "comment" -> setNaviTabSelected("comment")
                    "open" -> setNaviTabSelected("open")
                    "control" -> setNaviTabSelected("control")
                    "ai_summary" -> setNaviTabSelected("ai_summary")
                }
            }

            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                super.onFragmentViewDestroyed(fm, f)
                when (f.tag) {
                    "AISubTitles" -> clearNaviTabSelected("AISubTitles")
                    "swift_data" -> clearNaviTabSelected("swift_data")
                    "comment" -> clearNaviTabSelected("comment")
                    "open" -> clearNaviTabSelected("open")
                    "control" -> clearNaviTabSelected("control")
                    "ai_summary" -> clearNaviTabSelected("ai_summary")
                }
            }
        }
        naviTabCallbacks = callbacks
        // The second argument is true, so fragments nested inside other fragments trigger the
        // listener as well, not only top-level ones.
        activity?.supportFragmentManager?.registerFragmentLifecycleCallbacks(callbacks, true)
        // aliceVisible has two observers: the earlier one redraws the bar, and this one reports to
        // the view model that Alice was shown each time the value becomes true.
        aliceViewModel.aliceVisible().observe(viewLifecycleOwner) {
            onAliceVisibilityChanged(it)
        }
        aliceViewModel.openSource().observe(viewLifecycleOwner) {
            onAliceSourceChanged(it)
        }
        MessageChannel.getDefault().register(this)
    }

    /**
     * VIEW EVENTS
     */

    private fun onBackClicked(view: View) {
        // Uses the fragment's own back handling first and falls back to the activity only if that
        // did not consume the press.
        if (!onBackPressed()) {
            activity?.onBackPressed()
        }
    }

    /**
     * MODEL EVENTS
     */

    private fun onRoomInfoChanged(info: LiveRoomInfo?) {
        // The argument is ignored; buildNaviItems reads the current values straight from the view
        // models, so each of these handlers produces the same full rebuild.
        val naviItems = buildNaviItems()
        renderNaviItems(naviItems)
    }

    private fun onQaFlagChanged(b: Boolean?) {
        val naviItems = buildNaviItems()
        renderNaviItems(naviItems)
    }

    private fun onAliceFlagChanged(b: Boolean?) {
        val naviItems = buildNaviItems()
        renderNaviItems(naviItems)
    }

    private fun onAliceIconChanged(bitmap: Bitmap?) {
        view?.findViewById<ImageView>(IdRes.alice_icon)?.setImageBitmap(bitmap)
    }

    private fun onAliceVisibilityChanged(b: Boolean?) {
        if (b == true) {
            aliceViewModel.onAliceShown()
        }
    }

    private fun onAliceSourceChanged(source: String?) {
         // A null or empty source does nothing, and the open request is dropped if the fragment is
         // not attached to an activity.
         if (!source.isNullOrEmpty()) {
             activity?.let {
                 aliceViewModel.openAlice(it, source)
             }
         }
    }

    /**
     * HELPER METHODS
     */

    fun buildNaviItems(): List<LiveFooterNavigationItem> {
        // Open always comes first and share always last; the entries between depend on
        // currentState. For example, with state 2 and a speaker who is not a fake speaker, the
        // list is open, control, comment, share. With no room info yet, or a state other than 1, 2
        // or 3, the list is just open, share.
        val items = mutableListOf<LiveFooterNavigationItem>()
        // open
        items += LiveFooterNavigationItem().apply {
            nameResId = StringRes.rtc_live_bottom_open
            iconResId = DrawableRes.lib_live_selector_detail_navi_open
            naviType = "open"
        }

        liveRoomViewModel.roomInfo.value?.let { roomInfo ->

            when (roomInfo.liveMeta?.liveInfo?.currentState) {
                3 -> {
                    // insert ai summary
                    items += LiveFooterNavigationItem().apply {
                        nameResId = StringRes.rtc_live_bottom_ai_summary
                        iconResId = DrawableRes.lib_live_selector_detail_navi_summary
                        naviType = "ai_summary"
                    }

                    // insert ai subtitle
                    items += LiveFooterNavigationItem().apply {
                        nameResId = StringRes.rtc_live_bottom_subtitle
                        iconResId = DrawableRes.lib_live_selector_detail_navi_subtitle
                        naviType = "AISubTitles"
                    }

                    // insert swift data
                    items += LiveFooterNavigationItem().apply {
                        nameResId = StringRes.rtc_live_bottom_swift_data
                        iconResId = DrawableRes.lib_live_selector_detail_navi_swift_data
                        naviType = "swift_data"
                    }
                }

                // States 1 and 2 share one branch: control is added only for a real speaker, while
                // every user gets comment.
                1,
                2 -> {
                    // insert control
                    if (roomInfo.isSpeakerRole && !roomInfo.isFakeSpeakRole) {
                        items += LiveFooterNavigationItem().apply {
                            nameResId = StringRes.rtc_live_bottom_control
                            iconResId = DrawableRes.lib_live_selector_detail_navi_control
                            naviType = "control"
                        }
                    }

                    // insert comment
                    items += LiveFooterNavigationItem().apply {
                        nameResId = StringRes.rtc_live_bottom_chat
                        iconResId = DrawableRes.lib_live_selector_detail_navi_comment
                        naviType = "comment"
                    }
                }
                else -> {}
            }
        }

        // insert share
        items += LiveFooterNavigationItem().apply {
            nameResId = StringRes.rtc_share
            iconResId = DrawableRes.lib_live_selector_detail_navi_share
            // Share is the only entry that sets colorResId here; the other entries keep whatever
            // default LiveFooterNavigationItem gives it.
            colorResId = ColorRes.lib_live_selector_color_foot_navi_press
            naviType = "share"
        }
        return items
    }

    private fun renderNaviItems(navigators: List<LiveFooterNavigationItem>) {
        val code = liveRoomViewModel.resultCode.value
        // A null code also counts as not equal to 0, so nothing is drawn and the container keeps
        // its previous visibility and children.
        if (code != 0)
            return
        view?.findViewById<LinearLayout>(IdRes.navi_item_container)?.visibility = View.VISIBLE
        view?.findViewById<LinearLayout>(IdRes.navi_item_container)?.also { container ->
            container.removeAllViews()
            val inflater = LayoutInflater.from(container.context)
            for (item in navigators) {
                val view = inflater
                    .inflate(LayoutRes.lib_live_item_live_foot_navi_horizontal, container, false)
                view.findViewById<TextView>(IdRes.navi_item_label)?.also {
                    it.setTextColor(ContextCompat.getColorStateList(it.context, item.colorResId))
                    it.setText(item.nameResId)
                }
                view.findViewById<ImageView>(IdRes.navi_item_icon)?.also {
                    it.setImageResource(item.iconResId)
                }
                // The naviType is stored as the view tag. setNaviTabSelected, clearNaviTabSelected
                // and onNaviItemClicked all find or read entries through this tag.
                view.tag = item.naviType
                view.setOnClickListener {
                    onNaviItemClicked(it)
                }
                container.addView(view)
            }
        }
        // The Alice icon is handled apart from the list. It shows the cached bitmap from the view
        // model when there is one, and otherwise a bundled drawable loaded with rounded corners of
        // radius 4.
        if (aliceViewModel.aliceVisible().value == true) {
            view?.findViewById<ImageView>(IdRes.alice_icon)?.visibility = View.VISIBLE
            val aliceIcon = aliceViewModel.aliceIcon().value
            if (aliceIcon != null) {
                view?.findViewById<ImageView>(IdRes.alice_icon)?.setImageBitmap(aliceIcon)
            } else {
                ImageLoader.loadRound(
                    view?.findViewById<ImageView>(IdRes.alice_icon),
                    4F,
                    DrawableRes.lib_live_alice_icon
                )
            }
            view?.findViewById<ImageView>(IdRes.alice_icon)?.setOnClickListener {
                onAliceIconClicked(it)
            }
        } else {
            view?.findViewById<ImageView>(IdRes.alice_icon)?.visibility = View.GONE
        }
    }

    override fun onBackPressed(): Boolean {
        // The first check lets the handle consume the press, for example to leave full screen.
        // Only after that can a real speaker in a broadcast room turn back into leaving the room.
        if (handle?.handleBackPressed() == true) {
            handle?.setFullscreen(false)
            return true
        }
        liveRoomViewModel.roomInfo.value?.let {
            if (it.isSpeakerRole && !it.isFakeSpeakRole && liveRoomViewModel.liveStatus.value?.isBroadcastRoom() == true) {
                handle?.leaveRoom()
                return true
            }
        }
        // Returning false tells the caller, such as onBackClicked, that the press was not consumed
        // here.
        return false
    }

    private fun setNaviTabSelected(type: String) {
        val container = view?.findViewById<LinearLayout>(IdRes.navi_item_container)
        // findViewWithTag matches by equality with the type string. If no entry has that tag, for
        // example because the list was rebuilt without it, nothing happens.
        container?.findViewWithTag<View>(type)?.isSelected = true
    }

    private fun onNaviItemClicked(view: View) {
        // A view without a String tag is ignored, so only entries created by renderNaviItems open
        // content.
        val naviType = view.tag as? String
        if (naviType != null) {
            handle?.openContent(naviType)
        }
    }

    private fun onAliceIconClicked(view: View) {
        // Alice opens through the same openContent path as the list entries, with its own fixed
        // type string.
        handle?.openContent("alice")
    }

    private fun clearNaviTabSelected(type: String) {
        val container = view?.findViewById<LinearLayout>(IdRes.navi_item_container)
        // This mirrors setNaviTabSelected and is called when the matching content fragment's view
        // is destroyed.
        container?.findViewWithTag<View>(type)?.isSelected = false
    }
}
