/*
 * Builds and keeps up a bottom row of footer buttons for a box media screen. buildNavigators fills
 * a list with three AI feature buttons, and applyNavigators inflates that list into a
 * LinearLayout; an Alice button may later be inserted at index 0. Every button's view tag holds
 * its navigation type string, and clicks, path renaming, enabled-state updates and selection all
 * find buttons by that tag. Observers on two activity-scoped view models drive the changes, while
 * a content-host listener, added in onViewCreated and removed in onDestroyView, marks the button
 * whose tag matches the opened path as selected.
 */
package com.selmetix.peacall.live.box

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.selmetix.peacall.live.alice.AliceViewModel
import com.selmetix.peacall.live.detail.hybrid.LiveContentHost
import com.selmetix.peacall.live.detail.hybrid.data.LiveContentOpenInfo
import com.selmetix.peacall.live.room.api.data.LiveFooterNavigationItem
import image.ImageLoader
import logging.Logger
import res.R.color as ColorRes2
import res.R.drawable as DrawableRes2
import res.R.id as IdRes2
import res.R.layout as LayoutRes2
import res.R.string as StringRes2

/**
 * Implements the content listener so footer selection can follow whatever content the host opens.
 */
class W3CBoxMediaFooterNaviFragment : W3CBoxMediaBaseFragment(), LiveContentHost.LiveContentListener {

    private val aliceViewModel: AliceViewModel by activityViewModels()
    /**
     * Scoped to the activity through activityViewModels, so other fragments of the same activity
     * that use activityViewModels get the same instance.
     */
    val mediaViewModel: AmtgViewModel by activityViewModels()

    /**
     * Model for the feature buttons; each item's naviType must equal its inflated view's tag,
     * because every update looks the view up by that tag.
     */
    val navigators = ArrayList<LiveFooterNavigationItem>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            LayoutRes2.lib_live_fragment_box_media_footer_navigation,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (mediaHandle as? W3CBoxMediaHandleImpl)?.bottomSheetController?.liveContentHost?.removeListener(
            this
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list must be built before it is inflated, and the buttons must exist before observer
        // callbacks try to find them by tag.
        buildNavigators()
        applyNavigators()

        // A relation type other than 1 renames the three tags from their Avi forms to their AMTG
        // forms.
        mediaViewModel.relationType().observe(viewLifecycleOwner) { relationType ->
            onRelationTypeChanged(relationType)
        }

        // Alice availability adds the Alice button, and Alice readiness gates the reader and data
        // icon updates.
        aliceViewModel.aliceAvailable().observe(viewLifecycleOwner, ::onAliceEnabledChanged)
        aliceViewModel.getAliceIcon().observe(viewLifecycleOwner, ::onAliceIconChanged)
        aliceViewModel.aliceClicked().observe(viewLifecycleOwner, ::onAliceSourceChanged)
        aliceViewModel.isAliceReady().observe(viewLifecycleOwner, ::onSubtitleStateChanged)

        mediaViewModel.aiReaderEnabled().observe(viewLifecycleOwner, ::onAiReaderStateChanged)
        mediaViewModel.subtitlesEnabled().observe(viewLifecycleOwner, ::onSubtitlesStateChanged)
        mediaViewModel.aiDataEnabled().observe(viewLifecycleOwner, ::onAiDataStateChanged)

        (mediaHandle as? W3CBoxMediaHandleImpl)?.bottomSheetController?.liveContentHost?.addListener(
            this
        )
    }

    private fun onNavigatorClick(view: View) {
        // A view without a String tag is ignored; any other tag, even one outside the three pairs,
        // is still forwarded to onMessage.
        val naviType = view.tag as? String ?: return

        when (naviType) {
            "AIReaderAvi",
            "AIReaderAMTG" -> {
                mediaHandle?.reportEvent("922608150029")
            }

            "AISubTitlesAMTG",
            "AISubTitlesAvi" -> {
                mediaHandle?.reportEvent("922608150030")
            }

            "AIDataAMTG",
            "AIDataAvi" -> {
                mediaHandle?.reportEvent("922608150031")
            }
        }

        mediaHandle?.onMessage(naviType, null)
    }

    /**
     * Clearing first keeps repeated calls from duplicating items; every button starts with its
     * disabled icon, color_c5 and the Avi type.
     */
    fun buildNavigators() {
        Logger.info(TAG, "buildNavigators")

        navigators.clear()
        navigators.add(
            LiveFooterNavigationItem().apply {
                this.nameResId = StringRes2.lib_live_detail_label_ai_reader
                this.iconResId = DrawableRes2.lib_live_detail_navi_summary_disable
                this.naviType = "AIReaderAvi"
                this.colorResId = ColorRes2.color_c5
            })
        navigators.add(
            LiveFooterNavigationItem().apply {
                this.nameResId = StringRes2.rtc_live_bottom_subtitle
                this.iconResId = DrawableRes2.lib_live_detail_navi_subtitle_disable
                this.naviType = "AISubTitlesAvi"
                this.colorResId = ColorRes2.color_c5
            })
        navigators.add(
            LiveFooterNavigationItem().apply {
                this.nameResId = StringRes2.rtc_live_bottom_swift_data
                this.iconResId = DrawableRes2.lib_live_detail_navi_swift_data_disable
                this.naviType = "AIDataAvi"
                this.colorResId = ColorRes2.color_c5
            })
    }

    fun applyNavigators() {
        Logger.info(TAG, "applyNavigators")

        // Without a view there is nothing to inflate into, so the call does nothing.
        val container = view?.findViewById<LinearLayout>(IdRes2.media_bottom_navi_container) ?: return
        // This clears every child, including an Alice button added earlier, so that button is gone
        // after a second call until addAliceNavi runs again.
        container.removeAllViews()

        val inflater = LayoutInflater.from(container.context)
        for (navigator in navigators) {
            val naviItem = inflater.inflate(
                LayoutRes2.lib_live_item_live_foot_navi, container, false
            )
            naviItem.findViewById<TextView>(IdRes2.navi_item_label)?.let { label ->
                label.setTextColor(
                    ContextCompat.getColorStateList(
                        label.context, navigator.colorResId
                    )
                )
                label.setText(navigator.nameResId)
            }
            naviItem.findViewById<ImageView>(IdRes2.navi_item_icon)?.let { icon ->
                icon.setImageResource(navigator.iconResId)
            }
            // The tag set here is the key that click handling, replaceNaviType, the update methods
            // and onContentChanged all use.
            naviItem.tag = navigator.naviType
            naviItem.setOnClickListener {
                onNavigatorClick(it)
            }
            container.addView(naviItem)
        }
    }

    /**
     * Renames both the model item and the matching view's tag so the two stay in step; if
     * oldNaviType is absent, both steps do nothing. For example, "AIReaderAvi" to "AIReaderAMTG"
     * makes later clicks send the AMTG type and lets updateAiReaderNavi still find the view.
     */
    fun replaceNaviType(oldNaviType: String, newNaviType: String) {
        navigators.find { it.naviType == oldNaviType }?.apply { naviType = newNaviType }
        view?.findViewById<LinearLayout>(IdRes2.media_bottom_navi_container)
            ?.findViewWithTag<View>(oldNaviType)?.apply {
                tag = newNaviType
            }
    }

    private fun onAliceEnabledChanged(aliceEnabled: Boolean?) {
        // Only true adds the button; false or null leaves an existing Alice button in place.
        if (aliceEnabled == true) {
            addAliceNavi()
            aliceViewModel.refreshAlice()
        }
    }

    private fun getAliceIcon(): ImageView? {
        // Returns null until addAliceNavi has inserted the Alice item, so icon updates that arrive
        // earlier are dropped.
        val container = view?.findViewById<View>(IdRes2.media_bottom_navi_container) ?: return null
        return container.findViewById(IdRes2.alice_icon)
    }

    private fun onAliceIconChanged(icon: Bitmap?) {
        getAliceIcon()?.setImageBitmap(icon)
    }

    private fun onAliceSourceChanged(aliceSource: String?) {
        // Null or empty sources are skipped; the session opens only while the fragment is attached
        // to an activity.
        if (aliceSource.isNullOrEmpty()) {
            return
        }
        activity?.let {
            aliceViewModel.openAliceSession(it, aliceSource)
        }
    }

    private fun onRelationTypeChanged(relationType: Int?) {
        Logger.info(TAG, "AmtgIdData change")
        // Examples: null, 0 or 1 leave the Avi types. A value of 3 runs all three renames, and a
        // second such value finds no Avi items, so the renames do nothing.
        relationType ?: return
        // Relation type 1 is an AVI file; every other positive type switches the navigators to AMTG paths
        if (relationType <= 0 || relationType == 1) {
            return
        }

        Logger.info(TAG, "start change path when relationType NOT AVI FILE")
        replaceNaviType(
            "AIReaderAvi",
            "AIReaderAMTG"
        )

        replaceNaviType(
            "AISubTitlesAvi",
            "AISubTitlesAMTG"
        )

        replaceNaviType(
            "AIDataAvi",
            "AIDataAMTG"
        )
    }

    private fun addAliceNavi() {
        val container = view?.findViewById<LinearLayout>(IdRes2.media_bottom_navi_container) ?: return
        // Checking only index 0 is enough because the Alice item is always inserted at that
        // position.
        if (container.childCount > 0 && container.getChildAt(0).tag == "alice") {
            return
        }
        val naviItem = LayoutInflater.from(container.context).inflate(
            LayoutRes2.lib_live_item_footer_navi_alice,
            container, false
        ).apply {
            tag = "alice"
        }

        val aliceIcon = naviItem.findViewById<ImageView>(IdRes2.alice_icon)
        // Uses the icon the view model already holds if there is one; otherwise it loads the
        // default drawable with rounded corners of radius 4.
        aliceViewModel.getAliceIcon().value?.let {
            aliceIcon.setImageBitmap(it)
        } ?: run {
            ImageLoader.loadRound(aliceIcon, 4f, DrawableRes2.lib_live_alice_icon)
        }
        aliceIcon?.let {
            // The listener is set on the icon, not on the whole item.
            it.setOnClickListener {
                onAliceClick(it)
            }
        }
        container.addView(naviItem, 0)
    }

    private fun onAliceClick(view: View) {
        mediaHandle?.onMessage("alice", null)
        mediaHandle?.reportEvent("922608150028")
    }

    private fun onSubtitleStateChanged(isReady: Boolean?) {
        // Fires when Alice becomes ready and applies any reader or data enabling that arrived
        // earlier; onAiReaderStateChanged and onAiDataStateChanged cover the opposite order.
        if (isReady == true) {
            if (mediaViewModel.aiReaderEnabled().value == true) {
                updateAiReaderNavi()
            }
            if (mediaViewModel.aiDataEnabled().value == true) {
                updateAiDataNavi()
            }
        }
    }

    private fun onAiReaderStateChanged(enabled: Boolean?) {
        // Needs both the enabled flag and Alice readiness, so the update runs on whichever of the
        // two arrives last.
        if (enabled != true || aliceViewModel.isAliceReady().value != true) {
            return
        }
        updateAiReaderNavi()
    }

    private fun updateAiReaderNavi() {
        // Matches either type form, so it works before and after the relation type renames.
        val navItem = navigators.firstOrNull {
            it.naviType == "AIReaderAvi" ||
                    it.naviType == "AIReaderAMTG"
        } ?: return

        val container = view?.findViewById<LinearLayout>(IdRes2.media_bottom_navi_container) ?: return
        val itemView = container.findViewWithTag<View>(navItem.naviType) ?: return

        // Replaces the disabled icon and the color_c5 text color with selector resources; no path
        // here switches back to the disabled look.
        itemView.findViewById<ImageView>(IdRes2.navi_item_icon)
            .setImageResource(DrawableRes2.lib_live_selector_detail_navi_summary)

        itemView.findViewById<TextView>(IdRes2.navi_item_label).let { label ->
            label.setTextColor(
                ContextCompat.getColorStateList(
                    itemView.context, ColorRes2.lib_live_selector_color_foot_navi
                )
            )
        }
    }

    private fun onSubtitlesStateChanged(active: Boolean?) {
        // Unlike the reader and data buttons, subtitles do not wait for Alice to be ready.
        if (active == true) {
            updateSubtitlesNavi()
        }
    }

    private fun updateSubtitlesNavi() {
        val navItem = navigators.firstOrNull {
            it.naviType == "AISubTitlesAvi" ||
                    it.naviType == "AISubTitlesAMTG"
        } ?: return

        val container = view?.findViewById<LinearLayout>(IdRes2.media_bottom_navi_container) ?: return
        val itemView = container.findViewWithTag<View>(navItem.naviType) ?: return

        itemView.findViewById<ImageView>(IdRes2.navi_item_icon)
            .setImageResource(DrawableRes2.lib_live_selector_detail_navi_subtitle)

        itemView.findViewById<TextView>(IdRes2.navi_item_label).let { label ->
            label.setTextColor(
                ContextCompat.getColorStateList(
                    itemView.context, ColorRes2.lib_live_selector_color_foot_navi
                )
            )
        }
    }

    private fun onAiDataStateChanged(enabled: Boolean?) {
        if (enabled != true || aliceViewModel.isAliceReady().value != true) {
            return
        }
        updateAiDataNavi()
    }

    private fun updateAiDataNavi() {
        // Same lookup as the reader button; it returns quietly if the item, the view or the tagged
        // child is missing.
        val navItem = navigators.firstOrNull {
            it.naviType == "AIDataAvi" ||
                    it.naviType == "AIDataAMTG"
        } ?: return

        val container = view?.findViewById<LinearLayout>(IdRes2.media_bottom_navi_container) ?: return
        val itemView = container.findViewWithTag<View>(navItem.naviType) ?: return

        itemView.findViewById<ImageView>(IdRes2.navi_item_icon)
            .setImageResource(DrawableRes2.lib_live_selector_detail_navi_swift_data)

        itemView.findViewById<TextView>(IdRes2.navi_item_label).let { label ->
            label.setTextColor(
                ContextCompat.getColorStateList(
                    itemView.context, ColorRes2.lib_live_selector_color_foot_navi
                )
            )
        }
    }

    override fun onContentChanged(openInfo: LiveContentOpenInfo?) {
        val container = view?.findViewById<LinearLayout>(IdRes2.media_bottom_navi_container) ?: return
        // Each child is compared to the path, so at most the tag that matches is selected. A path
        // of "AIDataAMTG" selects only the data button, and a null openInfo deselects every
        // button, since each tag holds a string.
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            child.isSelected = child.tag == openInfo?.path
        }
    }

    companion object {
        /**
         * Log tag shared by every Logger call in this fragment.
         */
        private const val TAG = "AMTG/FootNavi"
    }
}
