/*
 * Hosts a full-screen player for a live room while borrowing session and view model state from the
 * object LiveFullScreenViewHolder currently holds as its context. start packs the room parameters
 * into the intent and launches for a result, and onCreate copies all intent extras into the
 * arguments of the fragment declared in the layout. Until finishing is set by finish or by back,
 * view models come from the held context's store and factory, so fragments here share state with
 * the opener. Back returns the view key as the result; on any other exit the player is paused and
 * released in onDestroy.
 */
package com.selmetix.peacall.live.detail.fullscreen

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.selmetix.lib.common.base.ActivityConfigurator
import com.selmetix.lib.common.base.PeacallSimpleActivity
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.player.W3CPlayerView
import com.selmetix.peacall.live.room.SessionProvider
import logging.Logger2
import app.live.media.LiveRoomHost
import res.IdRes2
import res.LayoutRes2
import value.Index

class LiveFullScreenActivity : PeacallSimpleActivity(), SessionProvider {

    companion object {
        /**
         * Launches for result with request code 8262 and no transition animation; the key is also
         * handed back as the result on back.
         */
        fun start(activity: Activity, key: String, liveInfo: FullscreenParams) {
            val i = Intent(activity, LiveFullScreenActivity::class.java)
            i.putExtra("liveId", liveInfo.liveId)
            i.putExtra("live_poster", liveInfo.livePoster)
            i.putExtra("live_title", liveInfo.liveTitle)
            i.putExtra("player_type", liveInfo.playerType)
            i.putExtra("fileId", liveInfo.fileId)
            i.putExtra("page", liveInfo.page)
            i.putExtra("liveVideoViewKey", key)
            activity.startActivityForResult(i, 8262)
            activity.overridePendingTransition(0, 0)
        }
    }


    private var finishing = false
    private var userTriggerBack = false

    /**
     * Empty when the intent carries no key.
     */
    private val viewKey: String by lazy {
        intent?.getStringExtra("liveVideoViewKey") ?: ""
    }

    private fun findPlayerView(): W3CPlayerView? {
        val fragment = supportFragmentManager.findFragmentById(IdRes2.fragment_content)
        Logger2.d("LiveFullScreenActivity", "find fragment $fragment")
        // Null when the content fragment is missing or is not a LivePlayerFullScreenFragment.
        return (fragment as? LivePlayerFullScreenFragment)?.getPlayerView().also {
            Logger2.d("LiveFullScreenActivity", "getPlayer: $it")
        }
    }

    override fun getSession(): LiveRoomHost? {
        // Delegates to the held context only when it is a SessionProvider; otherwise there is no
        // session.
        return (LiveFullScreenViewHolder.context as? SessionProvider)?.getSession()
    }

    override fun finish() {
        // Set before super.finish so later view model lookups fall back to this activity's own
        // store and factory.
        finishing = true
        val fragment = supportFragmentManager.findFragmentById(IdRes2.fragment_content)
        (fragment as? LivePlayerFullScreenFragment)?.hideDocument()
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        // While finishing, the activity's own factory is used rather than the held context's.
        if (finishing) {
            return super.getDefaultViewModelProviderFactory()
        }

        return (LiveFullScreenViewHolder.context as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: super.getDefaultViewModelProviderFactory()
    }

    override fun getViewModelStore(): ViewModelStore {
        // Same rule as the factory: the borrowed store is used only while not finishing.
        if (finishing) {
            return super.getViewModelStore()
        }

        return (LiveFullScreenViewHolder.context as? ViewModelStoreOwner)
            ?.viewModelStore ?: super.getViewModelStore()
    }

    override fun shouldInterceptBack(): Boolean {
        finishing = true
        // Marks a user back so onDestroy skips pausing and releasing the player.
        userTriggerBack = true
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("liveVideoViewKey", viewKey)
        })
        // Whether back is actually intercepted is left to the base class.
        return super.shouldInterceptBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityConfigurator.configure(this)

        window?.addFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        window?.navigationBarColor = Color.BLACK
        setContentView(LayoutRes2.lib_live_activity_live_full_screen)

        // Must follow setContentView, because the fragment comes from the layout; it receives a
        // copy of every extra, including the view key.
        intent?.extras?.let { b ->
            (supportFragmentManager.findFragmentById(IdRes2.fragment_content))?.apply {

                arguments = Bundle().also {
                    it.putAll(b)
                }
            }
        }

        // Registers for onNewLiveDetailWillOpenMsg; unregistered again in onDestroy.
        MessageChannel.getDefault().register(this)
    }

    override fun onDestroy() {
        Logger2.d("LiveFullScreenActivity", "userTriggerBack: $userTriggerBack")
        // When the activity was not left by back, the player found here is paused and released.
        if (!userTriggerBack) {
            findPlayerView()?.also {
                Logger2.d("LiveFullScreenActivity", "onDestroy find player")
                it.pause()
                it.release()
            }
        }

        super.onDestroy()

        MessageChannel.getDefault().unregister(this)
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onNewLiveDetailWillOpenMsg(event: Index) {
        Logger2.d("LiveFullScreenActivity", "onNewLiveDetailWillOpenMsg")
        // Another live detail is opening: the player is paused and released, and finish is posted
        // to the main thread rather than called directly.
        findPlayerView()?.also {
            it.pause()
            it.release()
        }

        postToMainThread { finish() }
    }

    override fun onResume() {
        super.onResume()
        // The keep-screen-on flag is added again on every resume.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStop() {
        super.onStop()
        // Leave full screen as soon as the activity is no longer visible
        onBackPressed()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Posts EnterBackgroundEvent when the user leaves by choice, for example with the home
        // button.
        MessageChannel.getDefault().post(EnterBackgroundEvent())
    }

}
