/*
 * Shows the list of cached live recordings, lets the user pause, continue, resume, delete or play
 * each one, and hosts a player fragment above the list. LiveCacheDownloader reports data through
 * onCursorChanged, and that cursor is swapped into LiveMediaCacheListAdapter. The ListView's
 * checked positions are the only record of the multi-selection. LiveCacheListViewModel holds two
 * observed values: the selection-mode flag, which drives the title button and bottom bar, and the
 * selected media, which attaches LiveCachePlayFragment. onCreate must build the views before the
 * downloader gets this activity as its callback, and the downloader must be released in onDestroy.
 */
package com.selmetix.peacall.live.cache.list

import android.content.Intent
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import bm.Logger2
import floatview.LiveFloatManager
import com.selmetix.lib.common.base.PeacallSimpleActivity
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.pui.TitleBar
import com.selmetix.lib.pui.dialog.DialogFactory
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.peacall.live.cache.LiveCacheHandle
import com.selmetix.peacall.live.cache.LiveCachePlayFragment
import com.selmetix.peacall.live.cache.LiveCacheQueries
import com.selmetix.peacall.live.cache.LiveMedia
import com.selmetix.peacall.live.cache.detail.LivePlayerCache
import com.selmetix.peacall.live.room.api.data.RecordInfo
import cp.R
import callback.DataCallback
import value.Counter
import app.live.LiveRoomApi
import tracking.EventTracker
import statusbar.StatusBarHelper

/**
 * Serves as the CacheListCallback that receives cursors and as the HandleProvider that hands out
 * the single LiveCacheHandle.
 */
class LiveCacheListActivity : PeacallSimpleActivity(), CacheListCallback, LiveCacheHandle.HandleProvider {

    /**
     * Created lazily on first use and released in onDestroy, so it lives as long as this activity.
     */
    val cacheHelper by lazy { LiveCacheDownloader(this) }

    val cacheListAdapter by lazy { LiveMediaCacheListAdapter(this) }

    private val viewModel by viewModels<LiveCacheListViewModel>()

    /**
     * The JvmName renames the generated getter, which would otherwise clash with the getHandle()
     * override below.
     */
    @get:JvmName("cacheHandle")
    private val handle by lazy { LiveCacheHandle(this) }

    // onCreate 之后的 onStart 别走 handle.onShow
    private var firstStart = true

    /**
     * Used in landscape: hides the system bars and drops the top padding so the content fills the
     * screen.
     */
    private fun hideSystemUi() {
        val windowInsetsController =
            WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        findViewById<View?>(R.id.main_content)?.setPadding(0, 0, 0, 0)
    }

    /**
     * Used in portrait: brings the bars back and pads main_content down by the status bar height.
     */
    private fun showSystemUi() {
        WindowInsetsControllerCompat(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
        Logger2.log("statusBar height: ${StatusBarHelper.getStatusBarHeight(this)}")
        findViewById<View?>(R.id.main_content)
            ?.setPadding(0, StatusBarHelper.getStatusBarHeight(this), 0, 0)
    }

    private fun initViews() {
        setContentView(R.layout.lib_live_activity_live_cache_list)
        findViewById<ListView?>(R.id.lv_cache)?.apply {
            setOnItemClickListener { parent, view, position, id ->
                onItemClick(parent, view, position, id)
            }
            setOnItemLongClickListener { parent, view, position, id ->
                onItemLongClick(parent, view, position, id)
            }
            // The empty view is shown by the ListView whenever the adapter has no rows.
            emptyView = this@LiveCacheListActivity.findViewById<LinearLayout?>(R.id.empty)
            adapter = cacheListAdapter
        }

        findViewById<TitleBar?>(R.id.title_bar)?.apply {
            setRightBtn1Text(getString(R.string.lib_live_media_download_list_edit))
            rightBtn1?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            rightBtn1?.setTextColor(ContextCompat.getColor(this@LiveCacheListActivity, R.color.color_99))
            rightBtn1?.setBackgroundColor(Color.TRANSPARENT)
            // The same right title button both enters and leaves edit mode, because
            // onCancelSelection toggles the flag.
            setRightBtn1OnclickListener { onCancelSelection(it) }
        }

        findViewById<TextView?>(R.id.check_all)?.setOnClickListener {
            onCheckAllClick(it)
        }
        findViewById<TextView?>(R.id.select_count)?.setOnClickListener {
            onDeleteSelectedClick(it)
        }
        // A null value is treated as false, so the list stays in normal mode until the flag is
        // set.
        viewModel.selectionMode().observe(this) {
            onSelectionModeChanged(it == true)
        }
        viewModel.media.observe(this) {
            onMediaChanged(it)
        }
    }

    /**
     * Keeps the title text, the adapter mode and the bottom bar in step with the view-model flag.
     */
    private fun onSelectionModeChanged(selectionMode: Boolean) {
        if (selectionMode) {
            findViewById<TitleBar?>(R.id.title_bar)
                ?.setRightBtn1Text(getString(R.string.lib_live_media_download_list_edit_cancel))
            cacheListAdapter.setSelectionMode(true)
            findViewById<ConstraintLayout?>(R.id.bottom_selection_area)?.visibility = View.VISIBLE
        } else {
            findViewById<TitleBar?>(R.id.title_bar)
                ?.setRightBtn1Text(getString(R.string.lib_live_media_download_list_edit))
            cacheListAdapter.setSelectionMode(false)
            findViewById<ConstraintLayout?>(R.id.bottom_selection_area)?.visibility = View.GONE
            // reset all button
            findViewById<TextView?>(R.id.check_all)?.isSelected = false
            // The tag is reset with the visual state so the next check-all click starts from "not
            // all selected".
            findViewById<TextView?>(R.id.check_all)?.tag = false
        }
    }

    private fun onMediaChanged(media: LiveMedia?) {
        // The player fragment is only added for media with a positive liveId and a file path, and
        // only if no fragment with that tag exists yet; switching media keeps the same fragment.
        if (media != null && media.liveId > 0 && !media.filePath.isNullOrEmpty()) {
            val fragment = supportFragmentManager.findFragmentByTag("LiveCachePlayFragment")
            if (fragment == null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.top_content, LiveCachePlayFragment(), "LiveCachePlayFragment")
                    .commit()
            }
        }
    }

    // 点击列表项
    private fun onItemClick(
        parent: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long,
    ) {
        // In selection mode the tap only refreshes the counter and the check-all state, which are
        // both read back from the ListView's checked items.
        if (viewModel.selectionMode().value == true) {
            // 列表项点击切换选中
            updateSelectionState()
            return
        }
        val item = parent.adapter.getItem(position) as? Cursor ?: return
        val cache = LiveMedia.read(item)
        // Rows with status -1 or 0 can only be deleted, and status 4 goes through a fresh record
        // lookup like an expired pause.
        when (cache.downloadStatus) {
            -1, 0 -> {
                confirmDelete(cache)
            }

            // downloading: pause
            1 -> {
                EventTracker.track(EVENT_CLICK_CACHING_ITEM, mutableMapOf("LiveID" to cache.liveId.toString(), "Status" to "暂停下载"))
                cacheHelper.pauseDownload(cache.liveId)
            }

            // paused: continue
            2 -> {
                EventTracker.track(EVENT_CLICK_CACHING_ITEM, mutableMapOf("LiveID" to cache.liveId.toString(), "Status" to "继续下载"))
                // 12 * 60 * 60_000 = 43,200,000 ms. A pause last updated 3 hours ago continues in
                // place, while one updated 13 hours ago is resumed with a newly fetched download
                // URL.
                if (System.currentTimeMillis() - cache.updateTime < 12 * 60 * 60_000L) {
                    cacheHelper.continueDownload(cache)
                } else {
                    // expired 12 hours
                    resumeDownload(cache)
                }
            }

            // downloaded: play
            3 -> {
                EventTracker.track(EVENT_CLICK_CACHED_ITEM, mutableMapOf("LiveID" to cache.liveId.toString()))
                viewModel.select(cache)
                // The player event is posted after select, in a later main-thread task.
                postToMainThread {
                    postMediaEvent(cache)
                }
            }

            4 -> {
                resumeDownload(cache)
            }
        }
    }

    private fun postMediaEvent(media: LiveMedia) {
        // Broadcasts the liveId wrapped in a Counter through the default MessageChannel.
        MessageChannel.getDefault()
            .post(Counter(media.liveId))
    }

    // 列表项长按
    private fun onItemLongClick(
        parent: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long,
    ): Boolean {
        // Multi-select is refused while media is selected. Returning true consumes the long press
        // so no click follows it.
        if (hasPlayingMedia()) {
            // 有播放按钮不支持批量
            return true
        }
        val item = parent.adapter.getItem(position) as? Cursor
        if (item == null) {
            return true
        }
        // The row is checked before updateSelectionState runs, so the count includes it.
        findViewById<ListView?>(R.id.lv_cache)?.setItemChecked(position, true)
        updateSelectionState()
        viewModel.setSelectionMode(true)
        return true
    }

    /**
     * Derives the counter text and check-all state from the ListView. With 3 rows and 3 checked,
     * isAllSelected is true. With an empty list, 0 == 0 also makes it true.
     */
    fun updateSelectionState() {
        val checkedItemCount =
            findViewById<ListView?>(R.id.lv_cache)?.checkedItemCount ?: 0
        val isAllSelected: Boolean = checkedItemCount == cacheListAdapter.count
        findViewById<TextView?>(R.id.check_all)?.apply {
            isSelected = isAllSelected
            // The tag follows isAllSelected, so the next check-all click toggles from the
            // current state.
            tag = isAllSelected
        }
        findViewById<TextView?>(R.id.select_count)?.text =
            getString(R.string.lib_live_media_download_select_count, checkedItemCount)
    }

    // tag = 全选状态
    private fun onCheckAllClick(view: View) {
        // A missing or non-Boolean tag counts as "not all selected", so the first click selects
        // everything.
        val isAllSelected = view.tag as? Boolean ?: false
        val newIsAllSelected: Boolean = !isAllSelected
        view.tag = newIsAllSelected
        view.isSelected = newIsAllSelected
        findViewById<ListView?>(R.id.lv_cache)?.run {
            if (newIsAllSelected) {
                // 没有不走
                val itemCount = cacheListAdapter.count
                if (itemCount > 0) {
                    for (i in 0 until itemCount) {
                        setItemChecked(i, true)
                    }
                }
                this@LiveCacheListActivity.findViewById<TextView?>(R.id.select_count)?.text =
                    getString(R.string.lib_live_media_download_select_count, cacheListAdapter.count)
            } else {
                // clearChoices alone does not redraw rows, so the adapter is invalidated to
                // repaint the unchecked state.
                clearChoices()
                cacheListAdapter.notifyDataSetInvalidated()
                this@LiveCacheListActivity.findViewById<TextView?>(R.id.select_count)?.text =
                    getString(R.string.lib_live_media_download_select_count, 0)
            }
        }
    }

    private fun onDeleteSelectedClick(view: View?) {
        // 批量删除
        val checkedItemPositions =
            findViewById<ListView?>(R.id.lv_cache)?.checkedItemCount ?: 0 <= 0
        if (checkedItemPositions) {
            // 没有选择项
            return
        }
        // A null media tells confirmDelete and deleteMedia to delete the checked rows.
        confirmDelete(null)
    }

    /**
     * Any selected media with a positive liveId counts as playing, whatever the player's actual
     * state.
     */
    fun hasPlayingMedia(): Boolean {
        val media = viewModel.media.value
        if (media != null && media.liveId > 0) {
            return true
        }
        return false
    }

    /**
     * The delete runs only from the dialog's positive button. Cancel does nothing.
     */
    fun confirmDelete(media: LiveMedia?) {
        val t = getString(R.string.lib_pui_delete)
        DialogFactory.showMessageDialog(
            this@LiveCacheListActivity,
            t,
            getString(R.string.lib_live_media_download_delete_confirm_tip),
            t,
            { _, _ ->
                deleteMedia(media)
            },
            getString(R.string.rtc_cancel),
            null,
        )
    }

    /**
     * With media given, only that item is deleted. With null, every checked row is deleted. Either
     * way, selection mode ends afterwards.
     */
    fun deleteMedia(media: LiveMedia?) {
        media?.let {
            cacheHelper.delete(it)
            findViewById<ListView?>(R.id.lv_cache)?.clearChoices()
        } ?: run {
            // batch
            val mediaToDelete = mutableListOf<LiveMedia>()
            findViewById<ListView?>(R.id.lv_cache)?.run {
                val checkedPositions = checkedItemPositions
                // checkedItemPositions can keep entries whose value is false, so each entry's
                // value is checked, not just its key.
                for (i in 0 until checkedPositions.size()) {
                    val position = checkedPositions.keyAt(i)
                    if (checkedPositions.valueAt(i)) {
                        val item = adapter.getItem(position) as? Cursor
                        if (item != null) {
                            val cache = LiveMedia.read(item)
                            mediaToDelete.add(cache)
                        }
                    }
                }
            }
            // All rows are read into the list before the first delete, so every delete works from
            // data taken before any of them ran.
            for (cache in mediaToDelete) {
                cacheHelper.delete(cache)
            }
            findViewById<ListView?>(R.id.lv_cache)?.clearChoices()
            updateSelectionState()
        }
        viewModel.setSelectionMode(false)
    }

    // 点击右上角编辑
    private fun onCancelSelection(view: View?) {
        // Clears the checks and refreshes the counter before flipping the mode, so leaving edit
        // mode leaves nothing checked.
        findViewById<ListView?>(R.id.lv_cache)?.clearChoices()
        updateSelectionState()
        viewModel.toggleSelectionMode()
    }

    override fun onCursorChanged(cursor: Cursor?) {
        cacheListAdapter.swapCursor(cursor)
        // An empty or null cursor hides the edit button and the bottom bar, since there is nothing
        // to select.
        cursor?.apply {
            if (count > 0) {
                findViewById<TitleBar?>(R.id.title_bar)
                    ?.rightBtn1?.visibility = View.VISIBLE
            } else {
                findViewById<TitleBar?>(R.id.title_bar)
                    ?.rightBtn1?.visibility = View.GONE
                findViewById<ConstraintLayout?>(R.id.bottom_selection_area)
                    ?.visibility = View.GONE
            }
        } ?: run {
            findViewById<TitleBar?>(R.id.title_bar)
                ?.rightBtn1?.visibility = View.GONE
            findViewById<ConstraintLayout?>(R.id.bottom_selection_area)
                ?.visibility = View.GONE
        }
    }

    /**
     * The lookup runs in a posted main-thread task. If no row is found, the current selection is
     * left unchanged.
     */
    fun openMediaById(liveId: Int) {
        postToMainThread {
            val media = LiveCacheQueries.queryByLiveId(liveId)
            if (media != null) {
                viewModel.select(media)
            }
        }
    }

    /**
     * While media is selected, back clears it to LiveMedia.EMPTY() and stays in the activity. A
     * second back goes to the superclass.
     */
    override fun shouldInterceptBack(): Boolean {
        val media = viewModel.media.value
        if (media != null && media.liveId > 0) {
            viewModel.select(LiveMedia.EMPTY())
            return true
        }
        return super.shouldInterceptBack()
    }

    /**
     * Uses downloadUrlV2 from the first record returned for the liveId.
     */
    fun resumeDownload(media: LiveMedia) {
        fetchRecordInfo(media) {
            cacheHelper.resumeDownload(media, it.downloadUrlV2)
        }
    }

    override fun getHandle(): LiveCacheHandle {
        return handle
    }

    /**
     * Shows a loading indicator, then calls block on the UI thread with the first record. A null
     * or empty list hides the loading and shows a source-error toast. The error path only hides
     * the loading, and block is not called.
     */
    fun fetchRecordInfo(media: LiveMedia, block: (RecordInfo) -> Unit) {
        showDefaultLoading()
        LiveRoomApi.getRecordInfoList(media.liveId, object : DataCallback<List<RecordInfo>> {
            override fun call(list: List<RecordInfo>?) {
                runOnUiThread {
                    hideLoading()
                    if (list != null) {
                        val record = list.firstOrNull()
                        if (record != null) {
                            block(record)
                            return@runOnUiThread
                        }
                    }
                    PUIToast.showShortToast(getString(R.string.lib_live_media_download_source_error))
                }
            }

            override fun error(errorCode: Int, errorMsg: String?) {
                super.error(errorCode, errorMsg)
                runOnUiThread {
                    hideLoading()
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For this request code the play fragment, if present, reattaches its player view.
        if (requestCode == 8448) {
            (supportFragmentManager.findFragmentByTag("LiveCachePlayFragment") as? LiveCachePlayFragment)?.reattachPlayerView()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Handles a re-delivered intent the same way as onCreate. A missing extra gives liveId 0.
        intent?.apply {
            openMediaById(getIntExtra("liveId", 0))
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideSystemUi()
        } else {
            showSystemUi()
        }
    }

    /**
     * initViews runs before the downloader is initialised and given this activity as its callback,
     * so the views and adapter exist when a cursor arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setImmersive(this, true)
        initViews()

        LiveCacheQueries.initialize()
        cacheHelper.initialize()
        cacheHelper.setCallback(this@LiveCacheListActivity)

        // Registered here and cleared in onDestroy with the same instance.
        LivePlayerCache.setActiveContext(this)

        // Any floating live window is dismissed when this screen opens.
        LiveFloatManager.getInstance().dismiss()

        intent?.apply {
            openMediaById(getIntExtra("liveId", 0))
        }
    }

    override fun onStart() {
        super.onStart()
        // The first onStart after onCreate is skipped. Later returns to the foreground call
        // handle.onShow.
        if (firstStart) {
            firstStart = false
        } else {
            handle.onShow()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the downloader created lazily above, before this activity's context is cleared
        // from LivePlayerCache.
        cacheHelper.release()
        LivePlayerCache.clearActiveContext(this)
    }

    companion object {
        /**
         * Event id sent to EventTracker when a downloading or paused item is tapped, with the new
         * status attached.
         */
        internal const val EVENT_CLICK_CACHING_ITEM = "922603190564"

        /**
         * Event id sent to EventTracker when a downloaded item is tapped for playback.
         */
        internal const val EVENT_CLICK_CACHED_ITEM = "922603190563"
    }
}
