/*
 * Shows a search result screen's top area, which pins one entity (anchor, column or speaker) with
 * a count label, and below it a summary section for each of those three kinds plus a roadshow
 * label. All data comes from the activity-scoped LiveSearchResultViewModel, whose LiveData are
 * observed in onViewCreated. When a list arrives, its update method checks the pinned entity's
 * type. If the pinned entity is of the same kind, the bottom section for that kind is hidden and
 * the count goes onto the top label; otherwise the bottom summary is bound through
 * LiveSearchViewHelper.bindSummary. Follow events received through MessageChannel between
 * onViewCreated and onDestroyView change subscribe flags in place and hand the changed objects
 * back to the view model.
 */
package com.selmetix.peacall.live.search.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels

import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.peacall.live.analyst.api.data.Speaker
import com.selmetix.peacall.live.anchor.api.data.AnchorItem
import com.selmetix.peacall.live.column.api.data.ColumnListBean
import com.selmetix.peacall.live.search.LiveSearchResultViewModel
import com.selmetix.peacall.live.search.LiveSearchViewHelper
import com.selmetix.peacall.live.search.data.ILiveSearchEntity
import com.selmetix.peacall.live.search.data.LiveSearchEntityAnchor
import com.selmetix.peacall.live.search.data.LiveSearchEntityColumn
import com.selmetix.peacall.live.search.data.LiveSearchEntitySpeaker

import res.IdRes2
import res.LayoutRes2
import res.StringRes2

import live.listing.AnchorItemFactory
import live.listing.ColumnItemFactory
import live.listing.SpeakerItemFactory

import rtc.api.netservice.CommonList

import follow.AnchorFollowEvent
import follow.SpeakerEvent

import tracking.PageSource

/**
 * Implements PageSource with two fixed strings. The remaining members either render results or
 * forward tracking events through messageParser.
 */
class LiveSearchResultTopFragment : LiveSearchBaseFragment(), PageSource {

    override val pageName: String
        get() = "3C-SearchList"

    override val tabName: String
        get() = "RoadshowList"

    /**
     * Scoped to the activity, so every fragment of that activity sharing this view model sees the
     * same lists and the same currentEntity.
     */
    private val viewModel by activityViewModels<LiveSearchResultViewModel>()

    /**
     * Each factory is created on first use and then reused. The same instance builds both the
     * pinned cell in the top container and the rows passed to bindSummary for its kind.
     */
    val institutionItemProvider by lazy {
        AnchorItemFactory(this)
    }

    val columnItemProvider by lazy {
        ColumnItemFactory(this)
    }

    val speakerItemProvider by lazy {
        SpeakerItemFactory(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        return inflater.inflate(LayoutRes2.lib_live_fragment_search_result_top, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The single listener on the top "more" icon reads the current entity type at click time,
        // so it never needs rebinding when the pinned entity changes.
        this.view?.findViewById<ImageView>(IdRes2.top_entity_more)?.let {
            it.setOnClickListener { view ->
                onTopMoreClick(view)
            }
        }

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again with the next view. Each update method reads currentEntity.value when it
        // runs. A list that arrives before an entity is pinned is therefore bound to the bottom
        // section.
        viewModel.anchorList.observe(viewLifecycleOwner) {
            updateInstitutionTab(it)
        }
        viewModel.columnList.observe(viewLifecycleOwner) {
            updateColumnTab(it)
        }

        viewModel.speakerList.observe(viewLifecycleOwner) {
            updateSpeakerTab(it)
        }
        viewModel.roadshowList.observe(viewLifecycleOwner) {
            updateRoadshowLabel(it)
        }

        // The show methods read the matching list's totalSize on their own. The top label
        // therefore gets its count whether the entity or its list arrives first.
        viewModel.currentEntity.observe(viewLifecycleOwner) {
            onCurrentEntityChanged(it)
        }

        // Needed for the @Receiver methods below to get follow events. It must stay paired with
        // the unregister call in onDestroyView.
        MessageChannel.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering when the view goes away stops events from arriving after the view is gone.
        MessageChannel.getDefault().unregister(this)
    }

    private fun onCurrentEntityChanged(entity: ILiveSearchEntity?) {
        // A null entity or any type other than 3, 2 or 4 leaves the top area as it is.
        when (entity?.type()) {
            3 -> { // 机构组
                showAnchorEntity(entity)
            }
            2 -> { // 专栏
                showColumnEntity(entity)
            }
            4 -> { // 专家
                showSpeakerEntity(entity)
            }
        }
    }

    private fun onTopMoreClick(view: View) {
        // Only a tracking event is sent here. Each type uses the same event name as the matching
        // open method further down.
        when (viewModel.currentEntity.value?.type()) {
            3 -> { // 机构组
                messageParser?.trackEvent("3C-Search-Host")
            }
            2 -> { // 专栏
                messageParser?.trackEvent("3C-Search-Column")
            }
            4 -> { // 专家
                messageParser?.trackEvent("3C-Search-Expert")
            }
        }
    }

    private fun updateInstitutionTab(list: CommonList<AnchorItem>?) {
        when (viewModel.currentEntity.value?.type()) {
            3 -> { // 机构组
                // 因为顶部的机构组胶囊栏位被占用，所以要隐藏底部的机构组，并更新顶部机构组的总数
                view?.findViewById<LinearLayout>(IdRes2.search_institution_summary)?.isVisible = false
                // A null list counts as 0 and leads to the early return.
                val totalSize = list?.totalSize ?: 0
                // With a total of 0 or 1, the label keeps whatever showAnchorEntity set, and the
                // "more" icon is not made visible.
                if (totalSize <= 1) { // 机构组数量只有当前胶囊的机构，这里不更新即可
                    return
                }
                // Only ever set to true here. A later smaller total does not hide it again.
                view?.findViewById<ImageView>(IdRes2.top_entity_more)?.isVisible = true
                // Worked example: a total of 150 shows "99+", while 42 shows "42".
                val totalSizeText = if (totalSize > 99) "99+" else totalSize.toString()
                view?.findViewById<TextView>(IdRes2.top_entity_label)?.apply {
                    text = context.getString(StringRes2.lib_live_search_result_tab_institution_full_format, totalSizeText)
                }
            }
            else -> { // 底部机构组
                // Bottom summary path, used whenever the pinned entity is not type 3, including
                // when no entity is pinned.
                bindInstitutionList(list)
            }
        }
    }

    private fun updateColumnTab(list: CommonList<ColumnListBean.ListBean>?) {
        // Same logic as updateInstitutionTab, but for type 2 and the column views and string.
        when (viewModel.currentEntity.value?.type()) {
            2 -> { // 专栏
                // 因为顶部的专栏胶囊栏位被占用，所以要隐藏底部的专栏，并更新顶部专栏的总数
                view?.findViewById<LinearLayout>(IdRes2.search_column_summary)?.isVisible = false
                val totalSize = list?.totalSize ?: 0
                if (totalSize <= 1) { // 专栏数量只有当前胶囊的专栏，这里不更新
                    return
                }
                view?.findViewById<ImageView>(IdRes2.top_entity_more)?.isVisible = true
                val totalSizeText = if (totalSize > 99) "99+" else totalSize.toString()
                view?.findViewById<TextView>(IdRes2.top_entity_label)?.apply {
                    text = context.getString(StringRes2.lib_live_search_result_tab_column_format, totalSizeText)
                }
            }
            else -> { // 底部专栏
                bindColumnList(list)
            }
        }
    }


    private fun updateSpeakerTab(list: CommonList<Speaker>?) {
        // Same logic as updateInstitutionTab, but for type 4 and the speaker views and string.
        when (viewModel.currentEntity.value?.type()) {
            4 -> { // 专家
                // 因为顶部的专家胶囊栏位被占用，所以要隐藏底部的专家，并更新顶部专家的总数
                view?.findViewById<LinearLayout>(IdRes2.search_speaker_summary)?.isVisible = false
                var totalSize = list?.totalSize ?: 0
                if (totalSize <= 1) { // 专家数量只有当前胶囊的专家，这里不更新
                    return
                }
                view?.findViewById<ImageView>(IdRes2.top_entity_more)?.isVisible = true
                val totalSizeText = if (totalSize > 99) "99+" else totalSize.toString()
                view?.findViewById<TextView>(IdRes2.top_entity_label)?.apply {
                    text = context.getString(StringRes2.lib_live_search_result_tab_speaker_format, totalSizeText)
                }
            }
            else -> { // 底部专家
                bindSpeakerList(list)
            }
        }
    }

    /**
     * 底部的路演数量更新
     */
    private fun updateRoadshowLabel(list: CommonList<*>?) {
        // A null list leaves the label in its previous visibility. A list with totalSize 0 hides
        // it.
        if (list == null) {
            return
        }
        view?.findViewById<TextView>(IdRes2.roadshow_label)?.let {
            it.isVisible = list.totalSize > 0
        }
    }

    // 展示底部的胶囊栏
    fun bindColumnList(data: CommonList<ColumnListBean.ListBean>?) {
        // With more than 3 results, the "more" icon and a counted label are shown. With 3 or
        // fewer, neither is touched, so they keep their earlier state. bindSummary is called in
        // both cases, even with null data.
        val totalSize = data?.totalSize ?: 0
        if (totalSize > 3) {
            view?.findViewById<ImageView>(IdRes2.column_more)?.let {
                it.isVisible = true
                // The listener is set again on every call with more than 3 results. Each new one
                // replaces the previous listener.
                it.setOnClickListener { v ->
                    openColumnList(v)
                }
            }
            val totalSizeText = if (totalSize > 99) "99+" else totalSize.toString()
            view?.findViewById<TextView>(IdRes2.column_label)?.apply {
                text = context.getString(StringRes2.lib_live_search_result_tab_column_format, totalSizeText)
            }
        }

        // Binding happens only when both the summary and the container layouts are found.
        view?.findViewById<LinearLayout>(IdRes2.search_column_summary)?.let { summaryLayout ->
            view?.findViewById<LinearLayout>(IdRes2.column_container)?.let { containerLayout ->
                LiveSearchViewHelper.bindSummary(summaryLayout, containerLayout, data, columnItemProvider)
            }
        }
    }

    fun bindInstitutionList(data: CommonList<AnchorItem>?) {
        // Inside run, this is the summary layout, while view still resolves to the fragment's
        // root. If the summary layout is missing, nothing here runs, including the label update.
        // This differs from the column and speaker binders.
        view?.findViewById<LinearLayout>(IdRes2.search_institution_summary)?.run {
            val totalSize = data?.totalSize ?: 0
            if (totalSize > 3) {
                view?.findViewById<ImageView>(IdRes2.institution_more)?.let {
                    it.isVisible = true
                    it.setOnClickListener { v ->
                        openInstitutionList(v)
                    }
                }
                val totalSizeText = if (totalSize > 99) "99+" else totalSize.toString()
                view?.findViewById<TextView>(IdRes2.institution_label)?.apply {
                    // Here context is the label TextView's own context, from the apply receiver.
                    text = context.getString(StringRes2.lib_live_search_result_tab_institution_full_format, totalSizeText)
                }
            }
            view?.findViewById<LinearLayout>(IdRes2.institution_container)?.let { containerLayout ->
                LiveSearchViewHelper.bindSummary(this, containerLayout, data, institutionItemProvider)
            }
        }
    }

    fun bindSpeakerList(data: CommonList<Speaker>?) {
        val totalSize = data?.totalSize ?: 0
        if (totalSize > 3) {
            view?.findViewById<ImageView>(IdRes2.speaker_more)?.let {
                it.isVisible = true
                it.setOnClickListener { v ->
                    openSpeakerList(v)
                }
            }
            val totalSizeText = if (totalSize > 99) "99+" else totalSize.toString()
            view?.findViewById<TextView>(IdRes2.speaker_label)?.apply {
                text = context.getString(StringRes2.lib_live_search_result_tab_speaker_format, totalSizeText)
            }
        }

        view?.findViewById<LinearLayout>(IdRes2.search_speaker_summary)?.let { summaryLayout ->
            view?.findViewById<LinearLayout>(IdRes2.speaker_container)?.let { containerLayout ->
                LiveSearchViewHelper.bindSummary(summaryLayout, containerLayout, data, speakerItemProvider)
            }
        }
    }

    private fun openColumnList(view: View) {
        // Sends the same event name as onTopMoreClick does for type 2.
        messageParser?.trackEvent("3C-Search-Column")
    }

    private fun openInstitutionList(view: View) {
        // Sends the same event name as onTopMoreClick does for type 3.
        messageParser?.trackEvent("3C-Search-Host")
    }

    private fun openSpeakerList(view: View) {
        // Sends the same event name as onTopMoreClick does for type 4.
        messageParser?.trackEvent("3C-Search-Expert")
    }

    // 显示顶部的某个具体的机构组UI
    fun showAnchorEntity(data: ILiveSearchEntity?) {
        (data as? LiveSearchEntityAnchor)?.let {
            // The entity's data is converted into the item type that the anchor factory takes, so
            // the pinned cell is built the same way as a bottom row.
            val item = LiveSearchViewHelper.toAnchorItem(it.data)
            view?.findViewById<LinearLayout>(IdRes2.top_entity_main)?.isVisible = true
            // Worked example: with 5 anchors, the label shows the count format with "5". With 1,
            // or with the list not yet loaded (0), it shows the plain label without a count.
            val totalSize = viewModel.anchorList.value?.totalSize ?: 0
            view?.findViewById<TextView>(IdRes2.top_entity_label)?.apply {
                if (totalSize > 1) {
                    val totalSizeText = if (totalSize > 99) "99+" else totalSize.toString()
                    text = context.getString(StringRes2.lib_live_search_result_tab_institution_full_format, totalSizeText)
                } else {
                    setText(StringRes2.lib_live_search_result_tab_institution_full)
                }
            }
            view?.findViewById<FrameLayout>(IdRes2.top_entity_container)?.let { parent ->
                parent.removeAllViews()
                institutionItemProvider.createView(parent, LayoutInflater.from(parent.context), item).let { cell ->
                    parent.addView(cell)
                    parent.isVisible = true
                }
            }
        }
    }

    // 显示顶部的某个具体的专栏UI
    fun showColumnEntity(data: ILiveSearchEntity?) {
        (data as? LiveSearchEntityColumn)?.let {
            // Same steps as showAnchorEntity, using the column conversion, the column list total
            // and the column factory.
            val bean = LiveSearchViewHelper.toColumnBean(it.data)
            view?.findViewById<LinearLayout>(IdRes2.top_entity_main)?.isVisible = true
            val totalSize = viewModel.columnList.value?.totalSize ?: 0
            view?.findViewById<TextView>(IdRes2.top_entity_label)?.apply {
                if (totalSize > 1) {
                    val totalSizeText = if (totalSize > 99) "99+" else totalSize.toString()
                    text = context.getString(StringRes2.lib_live_search_result_tab_column_format, totalSizeText)
                } else {
                    setText(StringRes2.lib_live_search_result_tab_column)
                }
            }
            view?.findViewById<FrameLayout>(IdRes2.top_entity_container)?.let { parent ->
                parent.removeAllViews()
                columnItemProvider.createView(parent, LayoutInflater.from(parent.context), bean).let { cell ->
                    parent.addView(cell)
                    parent.isVisible = true
                }
            }
        }
    }

    // 显示顶部的某个具体的专家UI
    fun showSpeakerEntity(data: ILiveSearchEntity?) {
        (data as? LiveSearchEntitySpeaker)?.let {
            // Same steps as showAnchorEntity, using the speaker conversion, the speaker list total
            // and the speaker factory.
            val speaker = LiveSearchViewHelper.toSpeaker(it.data)
            view?.findViewById<LinearLayout>(IdRes2.top_entity_main)?.isVisible = true
            val totalSize = viewModel.speakerList.value?.totalSize ?: 0
            view?.findViewById<TextView>(IdRes2.top_entity_label)?.apply {
                if (totalSize > 1) {
                    val totalSizeText = if (totalSize > 99) "99+" else totalSize.toString()
                    text = context.getString(StringRes2.lib_live_search_result_tab_speaker_format, totalSizeText)
                } else {
                    setText(StringRes2.lib_live_search_result_tab_speaker)
                }
            }
            view?.findViewById<FrameLayout>(IdRes2.top_entity_container)?.let { parent ->
                parent.removeAllViews()
                speakerItemProvider.createView(parent, LayoutInflater.from(parent.context), speaker).let { cell ->
                    parent.addView(cell)
                    parent.isVisible = true
                }
            }
        }
    }

    /**
     * Delivered on the main thread, because this method reads LiveData values and leads to view
     * updates.
     */
    @Receiver(threadType = ThreadType.MAIN)
    fun onAnchorFollowStatusChange(event: AnchorFollowEvent) {
        // 当前的一级置顶是机构组时，同步更新其关注状态
        viewModel.currentEntity.value?.let {
            if (it.type() == 3) {
                (it as? LiveSearchEntityAnchor)?.let { entityAnchor ->
                    entityAnchor.data?.let { bean ->
                        if (bean.anchorId == event.anchorId.toString()) {
                            // The bean is changed in place, and that same entity object is passed
                            // to refreshEntity.
                            bean.isSubscribe = event.isSubscribe
                            viewModel.refreshEntity(it)
                        }
                    }
                }
            }
        }
        // find stops at the first match, so only one list item with that anchorId has its flag
        // changed. The same CommonList instance is then passed to refreshAnchorList.
        viewModel.anchorList.value?.let {
            it.list?.find { anchor ->
                event.anchorId == anchor.anchorId
            }?.let { item ->
                item.isSubscribe = event.isSubscribe
                viewModel.refreshAnchorList(it)
            }
        }
    }

    /**
     * Same two-step update as onAnchorFollowStatusChange, but here both comparisons use speakerId
     * directly.
     */
    @Receiver(threadType = ThreadType.MAIN)
    fun onSpeakerFollowStatusChange(event: SpeakerEvent) {
        // 当前的一级置顶是专家时，同步更新其关注状态
        viewModel.currentEntity.value?.let {
            if (it.type() == 4) {
                (it as? LiveSearchEntitySpeaker)?.let { entitySpeaker ->
                    entitySpeaker.data?.let { bean ->
                        if (bean.speakerId == event.speakerId) {
                            // The pinned speaker's bean is changed in place before refreshEntity
                            // gets the same entity object.
                            bean.isSubscribe = event.isSubscribe
                            viewModel.refreshEntity(it)
                        }
                    }
                }
            }
        }
        // Only the first speaker whose id matches is updated, and the same list instance is passed
        // to refreshSpeakerList.
        viewModel.speakerList.value?.let {
            it.list?.find { speaker ->
                event.speakerId == speaker.speakerId
            }?.let { speaker ->
                speaker.isSubscribe = event.isSubscribe
                viewModel.refreshSpeakerList(it)
            }
        }
    }

}
