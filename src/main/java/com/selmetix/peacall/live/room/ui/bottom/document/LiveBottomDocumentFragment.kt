/*
 * Shows the document tab inside a live room's bottom panel by swapping one child fragment in the
 * content container: a document list, an empty view for speakers, or an empty view for other
 * viewers. onViewCreated picks the first child from the current document list, then observes the
 * list and the live status so later changes re-run that choice. Each show method skips the
 * transaction when a child of the same type is already shown. loadData asks the file view to load
 * converted files or file pages depending on document state and speaker role, and an incoming
 * intent with a "file" Uri is passed to the presenter to open.
 */
package com.selmetix.peacall.live.room.ui.bottom.document

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bm.Logger2
import com.alibaba.fastjson.JSON
import com.selmetix.peacall.live.document.BaseLiveDocumentFragment
import com.selmetix.peacall.live.document.LiveDocumentEmptyNormal
import com.selmetix.peacall.live.document.LiveDocumentEmptySpeaker
import com.selmetix.peacall.live.document.LiveDocumentListFragment
import com.selmetix.peacall.live.room.api.data.LiveConvertedFile
import com.selmetix.peacall.live.room.api.data.LiveStatus
import pk.IntentHandler
import tracking.EventTracker

/**
 * 直播间底部里的课件页
 */
class LiveBottomDocumentFragment : BaseLiveDocumentFragment(), IntentHandler {
    companion object

    /**
     * 直播状态变化
     */
    private fun onLiveStatusChanged(liveStatus: LiveStatus?) {
        // A null status is ignored; only the ended case changes the view.
        if(liveStatus == null) return
        when{
            liveStatus.isEnded -> {
                // Once the live has ended, a list that is empty or not yet loaded shows the normal
                // empty view even for speakers, unlike showEmptyState.
                if (viewModel().documentList().value == null || viewModel().documentList().value?.size == 0) {
                    showEmptyNormal()
                }
            }
            // While a document is being shared, the branch is empty so the current child stays;
            // any other status also leaves it unchanged.
            liveStatus.isDocumentSharing -> {
                // 共享中保持当前页
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(cp.LayoutRes2.lib_live_bottom_document, container, false)

    override fun onResume() {
        super.onResume()
        EventTracker.track("922603190248", mapOf("Page" to "路演-文档"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null list counts as empty here, so the empty view shows until documents arrive.
        if (viewModel().documentList().value.isNullOrEmpty()) {
            showEmptyState()
        } else {
            showListContent()
        }
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel().documentList().observe(viewLifecycleOwner) {
            onDocumentListChanged(it)
        }
        liveRoomViewModel().liveStatus.observe(viewLifecycleOwner) {
            onLiveStatusChanged(it)
        }
        loadData()
    }

    override fun onNewIntent(intent: Intent) {
        // Intents that arrive while the fragment is not attached are dropped.
        if (!isAdded) return
        handleFileIntent(intent)
    }

    private fun onDocumentListChanged(documents: List<LiveConvertedFile>?) {
        // A null list leaves the current child in place, unlike onViewCreated, which treats null
        // as empty.
        documents ?: return
        if (documents.size > 0) {
            showListContent()
        } else {
            showEmptyState()
        }
    }



    private fun loadData() {
        // The two checks are independent, so a non-speaker with ready documents and loadable pages
        // triggers both loads.
        if( isDocumentReady() || isDocumentShared()) {
            fileView()?.loadConvertedFiles(null)
        }
        if(isSpeaker().not() && isFilePageLoadable()) {
            fileView()?.loadFilePages(null)
        }
    }

    fun handleFileIntent(intent: Intent) {
        // Logs the whole intent serialized as JSON.
        Logger2.log(JSON.toJSONString(intent))
        val uri = intent.getParcelableExtra<Uri>("file")
        // An intent without a "file" Uri extra is ignored silently.
        uri ?: return
        documentPresenter()?.openFile(uri)
    }

    fun showEmptyState() {
        if (isSpeaker()) showEmptySpeaker()
        else showEmptyNormal()
    }

    fun showListContent() {
        // Checking the current child's type stops each list or status update from recreating the
        // same fragment.
        val old = childFragmentManager.findFragmentById(cp.IdRes2.content)
        if (old is LiveDocumentListFragment) {
            return
        }
        childFragmentManager.beginTransaction()
            .replace(cp.IdRes2.content, LiveDocumentListFragment(), "LIST_CONTENT")
            .commit()
    }

    fun showEmptyNormal() {
        val old = childFragmentManager.findFragmentById(cp.IdRes2.content)
        if (old is LiveDocumentEmptyNormal) {
            return
        }
        childFragmentManager.beginTransaction()
            .replace(cp.IdRes2.content, LiveDocumentEmptyNormal(), "EMPTY_CONTENT")
            .commit()
    }

    fun showEmptySpeaker() {
        val old = childFragmentManager.findFragmentById(cp.IdRes2.content)
        if (old is LiveDocumentEmptySpeaker) {
            return
        }
        // Both empty views use the tag "EMPTY_CONTENT"; the type check above looks up the child by
        // container id, not by tag.
        childFragmentManager.beginTransaction()
            .replace(cp.IdRes2.content, LiveDocumentEmptySpeaker(), "EMPTY_CONTENT")
            .commit()
    }

}
