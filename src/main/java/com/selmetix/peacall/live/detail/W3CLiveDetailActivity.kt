package com.selmetix.peacall.live.detail

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.annotation.MainThread
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentManager
import logging.Logger2
import floatview.LiveFloatManager
import com.selmetix.lib.active.background.MediaPlayerService
import com.selmetix.lib.common.base.PeacallFullContentFragment
import com.selmetix.lib.common.base.PeacallSimpleActivity
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.pui.sheet.DrawerSheet
import com.selmetix.lib.pui.utils.UITools
import com.selmetix.peacall.live.detail.def.LiveRoomDetailFragment
import com.selmetix.peacall.live.detail.def.LiveDetailSheetController
import com.selmetix.peacall.live.detail.fullscreen.EnterBackgroundEvent
import com.selmetix.peacall.live.detail.fullscreen.FullScreenBackEvent
import com.selmetix.peacall.live.detail.fullscreen.LiveFullScreenViewHolder
import com.selmetix.peacall.live.detail.hd.LiveRoomDetailHDFragment
import com.selmetix.peacall.live.detail.ui.DetailUiController
import com.selmetix.peacall.live.detail.ui.DetailUiListener
import com.selmetix.peacall.live.room.LiveRoomViewModel
import com.selmetix.peacall.live.room.SessionProvider
import com.selmetix.peacall.live.room.api.data.JoinLiveInfo
import com.selmetix.peacall.live.room.api.data.LiveRoomManager
import res.IdRes2
import res.LayoutRes2
import app.live.media.LiveRoomHost
import backpress.BackPressHandler
import pk.IntentHandler
import router.LiveRouter
import tracking.EventTracker
import util.KeyboardHelper
import statusbar.StatusBarHelper

/**
 * Activity for displaying live room details.
 * This class handles the UI and lifecycle events for the live room detail page.
 */
class W3CLiveDetailActivity : PeacallSimpleActivity(), ChildHostProvider, SessionProvider,
    DetailUiListener, FullscreenListener {

    companion object {
        private const val TAG = "Live/W3CLiveDetailActivity"
    }

    private var useHdLayout: Boolean = false

    /**
     * Built on first access. The same instance backs session, uiController and childHost, so
     * children reached through any of them share one room state.
     */
    private val liveHandle: CommonLiveHandle by lazy {
        LiveHandleFactory.create(this@W3CLiveDetailActivity)
    }

    override fun getSession(): LiveRoomHost = liveHandle
    override val uiController: DetailUiController get() = liveHandle
    override val childHost: ChildHost get() = liveHandle

    // ViewModel for managing live room data
    private val liveRoomViewModel by viewModels<LiveRoomViewModel>()

    /**
     * Set when this page is left to join another live room
     */
    private var isStopping = false

    /**
     * Initialize views and set up the UI for the live room detail page.
     */
    private fun initViews() {
        // Set the appropriate theme based on app configuration
        try {
            // getIdentifier returns 0 for an absent name, so if neither style exists the current
            // theme is kept. This has to run before setContentView so the layout inflates with the
            // chosen theme.
            var styleId: Int = resources.getIdentifier("W3C_AppTheme_white", "style", packageName)
            if (styleId > 0) {
                setTheme(styleId)
            } else {
                styleId = resources.getIdentifier("AppTheme_white", "style", packageName)
                if (styleId > 0) {
                    setTheme(styleId)
                }
            }
        } catch (e: Exception) {
            // A failed lookup is only logged and creation goes on with the current theme.
            Logger2.d(TAG,e.message)
        }

        // Set the main content view
        setContentView(LayoutRes2.lib_live_activity_live_detail)
        useHdLayout = false
        // Build and display the content based on layout configuration
        buildContent()
        // Show system bars by default
        scheduleShowSystemBars()
    }

    /**
     * Build and display the appropriate content fragment based on layout configuration.
     */
    private fun buildContent() {
        if (useHdLayout) {
            // If using HD stage layout, check screen orientation
            val size = UITools.getScreenSize(this)
            Logger2.log(TAG,"buildContent screen size-> width : ${size.width} , height: ${size.height}")
            // If screen is in portrait mode, switch to landscape
            if (size.width < size.height * 0.8) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            // Create and display the HD stage fragment
            val hdFrag = LiveRoomDetailHDFragment()
            // Both branches replace into the same container with the same tag, so whichever detail
            // fragment was there is swapped out.
            supportFragmentManager.beginTransaction()
                .replace(IdRes2.live_detail_content, hdFrag, "live_detail_content_tag")
                .commit()
            // commit() is asynchronous, so the handle receives this view object before the
            // fragment is attached.
            liveHandle.view = hdFrag.createPresenter()
        } else {
            // Create and display the normal detail fragment
            val peacallLiveFrag = LiveRoomDetailFragment()
            supportFragmentManager.beginTransaction()
                .replace(IdRes2.live_detail_content, peacallLiveFrag, "live_detail_content_tag")
                .commit()
            liveHandle.view = peacallLiveFrag.getDetailWorker()
        }
    }

    /**
     * Show system bars (status bar and navigation bar)
     */
    fun showSystemBars() {
        // Get status bar height
        val statusH = StatusBarHelper.getStatusBarHeight(this@W3CLiveDetailActivity)
        // Add padding to the main container
        findViewById<LinearLayout>(IdRes2.live_main_container)
            ?.setPadding(0, statusH, 0, 0)

        // Configure window insets
        val window = window
        // The top padding above is already applied even when the window is null and the flag
        // changes below are skipped.
        window ?: return
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.show(WindowInsetsCompat.Type.systemBars())

        // Set window flags for proper display
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // statusBarColor and navigationBarColor only take effect with FLAG_TRANSLUCENT_STATUS
        // cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        // Configure decor view for proper display
        val decor = window.decorView
        // This assigns the whole visibility value, clearing other UI flags. Content is laid out
        // behind both bars, and the status-bar padding above keeps the container below the status
        // bar.
        decor.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    /**
     * Hide system bars (status bar and navigation bar)
     */
    fun hideSystemBars() {
        // Reset padding on main container
        findViewById<LinearLayout>(IdRes2.live_main_container)
            ?.setPadding(0, 0, 0, 0)

        // Configure window insets
        val window = window
        window ?: return
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        // Hidden bars reappear briefly on an edge swipe and then hide again.
        controller.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    /**
     * Runs through liveHandle.postToMainThread rather than inline, which is also how the
     * fullscreen toggles below apply their bar changes.
     */
    fun scheduleShowSystemBars() {
        liveHandle.runOnMainThread {
            showSystemBars()
        }
    }

    fun scheduleHideSystemBars() {
        liveHandle.runOnMainThread {
            hideSystemBars()
        }
    }

    /**
     * Whether the fold was detected as open when the activity was created
     */
    private var isEnterFromMinimize: Boolean = false

    /**
     * Flag to track if activity was ever started
     */
    private var isStartHasExecute: Boolean = false

    /**
     * Observer for changes in joined live room info
     */
    private val onJoinedLiveRoomInfo: (JoinLiveInfo?) -> Unit = { joinInfo ->
        if (joinInfo != null) {
            // Set flag indicating we're switching to another room
            isStopping = true
            liveHandle.markExiting()
            // Leave current room
            liveHandle.leaveRoom(false)
            liveHandle.runPendingCleanup()
            finish()
            // With zero animations, the switch to the new room shows no transition.
            overridePendingTransition(0, 0)
            // Navigate to the new room
            val liveRoomIntent = LiveRouter.getInstance().getLiveService()
            liveRoomIntent.goLiveRoom(
                this@W3CLiveDetailActivity,
                joinInfo.liveId,
                joinInfo.pageSourceName
            )
        }
    }

    /**
     * Handle intent for launching this activity
     *
     * @param intent Intent containing live room data
     * @return true if intent was valid and processed, false otherwise
     */
    @MainThread
    fun handleIntent(intent: Intent?): Boolean {
        // Extract live ID from intent
        val liveId = intent?.getIntExtra("liveId", -1) ?: -1
        // Validate live ID
        if (liveId < 0) {
            return false
        }

        // Update view model with live ID
        liveRoomViewModel.switchState.value = liveId

        // Tell the handle which room to join
        liveHandle.joinLive(liveId)

        // Get page source from intent or use default
        var pageSourceName = intent?.getStringExtra("page_source")
        // A null or empty source becomes "Other", so the tracking map never holds an empty
        // page_source.
        if (TextUtils.isEmpty(pageSourceName)) {
            pageSourceName = "Other"
        }
        // Create parameters for event tracking
        val liveSpmParams: MutableMap<String, String?> = mutableMapOf()
        liveSpmParams["Page"] = "进入路演"
        liveSpmParams["LiveID"] = liveId.toString()
        liveSpmParams["page_source"] = pageSourceName
        // Parse page source for additional tracking parameters
        try {
            // Only an exact two-part name is split. "Home_Banner" gives pagename "Home" and
            // section "Banner"; "A_B_C" adds neither.
            if (pageSourceName?.contains("_") == true) {
                val spmVerify = pageSourceName.split("_")
                if (spmVerify.size == 2) {
                    liveSpmParams["pagename"] = spmVerify[0]
                    liveSpmParams["section"] = spmVerify[1]
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.d(TAG,
                "parse page source exception: " + e.message + "")
        }

        // Report the page-enter event
        EventTracker.track("922603190092", liveSpmParams)
        return true
    }

    /**
     * Handle detail-specific tasks when app goes to background
     */
    fun goToBackgroundDetail() {
        Logger2.info(TAG, "onAppBackground")
        liveHandle.onAppBackground()
    }

    /**
     * Handle detail-specific tasks when app comes back to foreground
     */
    fun goToForegroundDetail() {
        Logger2.info(TAG, "onAppForeground")
        liveHandle.onAppForeground()
    }

    /**
     * Stop related services when entering the live room page
     */
    fun stopRelatedService() {
        // Clears earlier room state, background playback and the floating window. onCreate calls
        // this before liveHandle.onCreate and register.
        LiveRoomManager.getInstance().quit()
        // Ensure MediaPlayerService is stopped
        MediaPlayerService.stop(this@W3CLiveDetailActivity)
        LiveFloatManager.getInstance().dismiss()
    }

    /**
     * Override system finish to ensure proper resource release
     */
    override fun finish() {
        // Execute system finish
        super.finish()
        // Disconnect from live service when exiting live room session
        if (liveHandle.isExiting()) {
            liveHandle.leaveRoom(false)
        }
    }

    override fun finishAndRemoveTask() {
        // Same rule as finish(): the room is left only when the handle was marked exiting.
        super.finishAndRemoveTask()
        if (liveHandle.isExiting()) {
            liveHandle.leaveRoom(false)
        }
    }

    /**
     * Handle back button press
     */
    override fun shouldInterceptBack(): Boolean {
        // The first added BackPressHandler that returns true consumes back, and the handle is then
        // not marked exiting.
        for (frag in supportFragmentManager.fragments) {
            if (frag is BackPressHandler) {
                val onBackPressed = frag.onBackPressed()
                if (onBackPressed) {
                    return true
                }
            }
        }
        // From here on, onStop and finish() treat the page as leaving the room.
        liveHandle.markExiting()
        return false
    }

    /**
     * Handle results from child activities
     *
     * @param requestCode Code identifying the request
     * @param resultCode Code identifying the result
     * @param data Intent containing result data
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 8262 that carry a liveVideoViewKey are relayed, as a
        // FullScreenBackEvent on the default MessageChannel.
        if (requestCode == 8262 && data != null) {
            val key = data.getStringExtra("liveVideoViewKey")
            if (key != null) {
                // Notify listeners that the fullscreen video view has returned
                val backEvent = FullScreenBackEvent(key)
                MessageChannel.getDefault().post(backEvent)
            }
        }
    }

    /**
     * Pop back stack entry to handle back navigation
     *
     * @param fragmentManager FragmentManager to use
     * @return true if a back stack entry was handled, false otherwise
     */
    private fun popBackStackEntry(fragmentManager: FragmentManager): Boolean {
        // Get number of back stack entries
        val count = fragmentManager.backStackEntryCount
        if (count > 0) {
            // Entries are scanned from index 0 upward and the first recognized prefix handles
            // back. popBackStack() pops the topmost entry, not necessarily the matched one.
            for (i in 0..<count) {
                val entry = fragmentManager.getBackStackEntryAt(i)
                var name = entry.name
                // A null name becomes empty and is skipped by the check below.
                if (name == null) {
                    name = ""
                }
                if (!TextUtils.isEmpty(name)) {
                    // Handle different types of fragments in the back stack
                    if (name.startsWith("LIVE_BOTTOM_SHEET_STACK")) {
                        fragmentManager.popBackStack()
                        return true
                    }
                    if (name.startsWith("ActionSheetStack")) {
                        val f = fragmentManager.findFragmentByTag(name)
                        // An ActionSheetStack entry whose tagged fragment is not a DrawerSheet
                        // goes unhandled, and the scan continues.
                        if (f is DrawerSheet) {
                            // Dismiss the sheet
                            f.dismiss()
                            return true
                        }
                    }
                    if (name.startsWith("full_content_fragment_stack")) {
                        val f = fragmentManager.findFragmentByTag(name)
                        if (f is PeacallFullContentFragment) {
                            // Handle full content fragment back press
                            f.handleBackPressed()
                        } else {
                            fragmentManager.popBackStack()
                        }
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Override back button press to handle keyboard and fragment back navigation
     */
    override fun onBackPressed() {
        // Handle keyboard if visible
        if (KeyboardHelper.isKeyboardShowing(this)) {
            // Hiding the keyboard does not consume the press; it still goes through the steps
            // below.
            KeyboardHelper.hideKeyboard(this)
        }
        // Try to handle back press through fragment back stack
        val handledInFragments = popBackStackEntry(supportFragmentManager)
        // Precedence: fragment back stack, then leaving fullscreen while a document is open, then
        // the current view's sheet, then default back.
        if (!handledInFragments && liveHandle.isDocumentOpen()) {
            liveHandle.setFullscreen(false)
        } else if (!handledInFragments) {
            // Let the bottom sheet controller of the current view handle back first
            val host = liveHandle.view
            // A view that is not a LiveDetailSheetController, or has no sheet controller, counts
            // as unhandled.
            val sheetHandled = (host as? LiveDetailSheetController)?.bottomSheetController?.dismissCurrentSheet() == true
            if (!sheetHandled) {
                // If nothing handled it, fall back to normal activity back press
                super.onBackPressed()
            }
        }
    }

    /**
     * Initialize the activity when created
     *
     * @param savedInstanceState Bundle containing saved instance state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keep screen on during live session
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // 禁用进入动画
        overridePendingTransition(0, 0)
        // Stop any lingering services
        stopRelatedService()
        // The handle is created only after the previous room's services are stopped.
        liveHandle.onCreate()

        // Detect foldable screen state
        val configuration = resources.configuration
        isEnterFromMinimize = isFoldOpen(configuration)
        Logger2.d(TAG,"onCreate foldOpen  ---> $isEnterFromMinimize")
        Logger2.d(TAG,"onCreate screenLayout ---> ${resources.configuration.screenLayout}")

        // Initialize views
        initViews()

        // Handle intent data
        val handleIntent: Boolean = handleIntent(intent)
        // An invalid intent finishes before registering with LiveRoomManager, observing
        // joinLiveInfo or subscribing to MessageChannel.
        if (!handleIntent) {
            // Finish if intent was invalid
            finish()
            return
        } else {
            // Register with LiveRoomManager
            val liveRoomManager = LiveRoomManager.getInstance()
            liveRoomManager.addRoomListener(liveHandle)
        }

        // Observe changes in joined live room info
        liveRoomViewModel.joinLiveInfo.observe(this) { liveInfoData ->
            this.onJoinedLiveRoomInfo.invoke(liveInfoData)
        }

        // Initialize fullscreen view holder with current activity
        LiveFullScreenViewHolder.releaseAll()
        LiveFullScreenViewHolder.attachContext(this)
        // Registration is what delivers EnterBackgroundEvent to onEnterBackgroundByFullscreen.
        MessageChannel.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        LiveFullScreenViewHolder.clearContext(this)
        MessageChannel.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread. It gives fullscreen the background handling that onStop skips while
     * fullscreen is open.
     */
    @Receiver(threadType = ThreadType.MAIN)
    fun onEnterBackgroundByFullscreen(event: EnterBackgroundEvent) {
        goToBackgroundDetail()
    }

    /**
     * Handle new intent when activity is already running
     *
     * @param intent New intent
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // If intent has bring-to-front flag, just return
        if (intent != null && intent.getBooleanExtra("live_room_bring_to_front", false)) {
            return
        }

        // Handle new intent data
        if (intent != null) {
            val fragments = supportFragmentManager.fragments
            // Forward intent to interested fragments
            for (f in fragments) {
                // Only fragments currently added receive the new intent.
                if (f is IntentHandler && f.isAdded) {
                    (f as IntentHandler).handleNewIntent(intent)
                }
            }

            // Extract live ID from intent
            val bundle = intent.extras
            if (bundle != null) {
                // Any valid id other than switchState's value posts a switch; a missing liveId
                // posts nothing.
                val liveId = bundle.getInt("liveId", -1)
                // Unlike handleIntent, an empty source is kept here; "Other" applies only when the
                // key is missing or null.
                val pageSourceName = bundle.getString("page_source", "Other")
                // Update view model if live ID has changed
                val value = liveRoomViewModel.switchState.value
                if (liveId >= 0 && (value == null || liveId != value)) {
                    // The observer registered in onCreate receives this, leaves the current room,
                    // finishes the page and opens the new room.
                    liveRoomViewModel.joinLiveInfo.postValue(
                        JoinLiveInfo()
                            .also {
                                it.liveId = liveId
                                it.pageSourceName = pageSourceName
                            }
                    )
                }
            }
        }
    }

    /**
     * Resume activity and keep screen on
     */
    override fun onResume() {
        super.onResume()
        // Keep screen on during live session
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Start activity and track if it was ever started
     */
    override fun onStart() {
        super.onStart()
        // Every start after the first counts as a return to the foreground.
        if (isStartHasExecute) {
            // 回到前台
            goToForegroundDetail()
        } else {
            isStartHasExecute = true
        }
    }

    /**
     * Stop activity and handle background transitions
     */
    override fun onStop() {
        super.onStop()
        // Skip background handling while exiting, in speaker role or in fullscreen
        if (!liveHandle.isExiting() && !liveHandle.isSpeakerRole() && !LiveFullScreenViewHolder.isFullScreenOpen()) {
            goToBackgroundDetail()
        }
    }

    /**
     * Detect if the device's fold is open
     *
     * @param newConfig Current configuration
     * @return true if fold is open, false otherwise
     */
    fun isFoldOpen(newConfig: Configuration): Boolean {
        // Get current screen dimensions
        val screenWidthDp = newConfig.screenWidthDp
        val screenHeightDp = newConfig.screenHeightDp
        val orientation = newConfig.orientation

        // Portrait mode fold detection
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Fold open - Portrait mode
            if (screenWidthDp.toDouble() / screenHeightDp > 0.6) {
                Logger2.d(TAG,"ORIENTATION_PORTRAIT Fold open")
                return true
            } else {
                Logger2.d(TAG,"ORIENTATION_PORTRAIT Fold close")
            }
            // Landscape mode fold detection
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Fold open - Landscape mode
            if (screenHeightDp.toDouble() / screenWidthDp > 0.6) {
                Logger2.d(TAG,"ORIENTATION_LANDSCAPE Fold open")
                return true
            } else {
                Logger2.d(TAG,"ORIENTATION_LANDSCAPE Fold close")
            }
        }
        // A square or undefined orientation always reports closed.
        return false
    }

    override fun onFullscreenChanged(full: Boolean) {
        // System bars are hidden for fullscreen and shown again when it ends, both through the
        // posted helpers.
        if (full) {
            scheduleHideSystemBars()
        } else {
            scheduleShowSystemBars()
        }
    }
}
