/*
 * Hosts the W3C box media screen and forwards lifecycle events and intent data to a
 * W3CBoxMediaHandleImpl session, which fragments reach through SessionProvider. onCreate builds
 * the view, requests the file named by the launch intent and records a page view; a later intent
 * goes through checkAndRequest instead. Stops, and restarts after the first start, are reported to
 * the session as background and foreground, except for stops after finish. A FlagHolder(true) is
 * posted on the default MessageChannel on create, and FlagHolder(false) on destroy.
 */
package com.selmetix.peacall.live.box

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import bm.Logger2
import com.selmetix.lib.common.base.PeacallSimpleActivity
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.peacall.live.room.SessionProvider
import cp.ColorRes2
import cp.LayoutRes2
import app.live.media.LiveRoomHost
import util.flag.FlagHolder
import tracking.PageSource
import statusbar.StatusBarHelper

/**
 * W3C box amtg activity.
 *
 */
class W3CBoxMediaActivity : PeacallSimpleActivity(),
    SessionProvider, LifecycleObserver, PageSource {

    /**
     * Set in finish so that the stop which follows finishing is not reported as going to the
     * background.
     */
    private var isFinished = false

    /**
     * Stays false until the first onStart, which keeps the initial start from counting as a return
     * to the foreground.
     */
    private var isStarted = false

    private val session = W3CBoxMediaHandleImpl(
        this
    )

    override fun getSession(): LiveRoomHost {
        return session
    }

    override fun shouldInterceptBack(): Boolean {
        // An open bottom sheet of the session consumes Back before the default handling runs.
        if (session.bottomSheetController.onBackPressed()) {
            return true
        }
        return super.shouldInterceptBack()
    }

    private fun initData() {
        intent?.run {
            // Absent extras default to an empty fileId and to zero for every numeric value.
            val fileId = getStringExtra("fileId") ?: ""
            val avifileId = getIntExtra("aviFileId", 0)

            val amtgid = getIntExtra("amtgId", 0)
            val relationId = getIntExtra("relationId", 0)
            val relationType = getIntExtra("relationType", 0)
            session.requestFile(
                fileId,
                avifileId,
                amtgid,
                relationId,
                relationType
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        MessageChannel.getDefault().post(
            FlagHolder(true)
        )

        StatusBarHelper.setLightStatusBar(this, true)
        StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, ColorRes2.color_f8))

        setContentView(LayoutRes2.lib_live_activity_box_media)

        // Runs after setContentView and before initData, so the layout exists before the session
        // is set up and asked for the file.
        session.initView()

        initData()

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        trackPageView()
    }

    override fun finish() {
        super.finish()
        isFinished = true
    }

    override fun onDestroy() {
        super.onDestroy()
        session.release()

        MessageChannel.getDefault().post(FlagHolder(false))

        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Logger2.info("W3CBoxMediaActivity", "onNewIntent: $intent")
        setIntent(intent)
        getIntent()?.run {
            val fileId = getStringExtra("fileId") ?: ""
            val avifileId = getIntExtra("aviFileId", 0)

            val amtgid = getIntExtra("amtgId", 0)
            val relationId = getIntExtra("relationId", 0)
            val relationType =
                getIntExtra("relationType", 0)
            // Unlike onCreate, this path goes through checkAndRequest, with the same defaults for
            // absent extras.
            session.checkAndRequest(
                fileId,
                avifileId,
                amtgid,
                relationId,
                relationType
            )
        }
    }

    fun handleAppBackground() {
        Logger2.debug("ALPT/W3CBoxMediaActivity", "onAppBackground")
        session.onHide()
    }

    fun handleAppForeground() {
        Logger2.debug("ALPT/W3CBoxMediaActivity", "onAppForeground")
        session.onShow()
    }

    override fun onStart() {
        super.onStart()
        if (isStarted) {
            handleAppForeground()
        } else {
            isStarted = true
        }
    }

    override fun onStop() {
        super.onStop()
        if (!isFinished) {
            handleAppBackground()
        }
    }

    override fun getPageName(): String {
        return "AMTG-Home"
    }

    /**
     * type 1：上传文件  2：AI 会议纪要   3：会议录音
     */
    override fun getSection(): String {

        // type is null when there is no intent. Any value other than 1, 2 or 3, including the
        // default 0, yields an empty section.
        val type = getIntent()?.getIntExtra("relationType", 0)

        return if (type?.equals(1) == true) {
            "FileUpload"
        } else if(type?.equals(2) == true)  {
            "AIAttendee"
        } else if(type?.equals(3) == true) {
            "LinkRecorder"
        } else {
            ""
        }
    }

    fun trackPageView() {
        // The page view carries the page source, "AMTG-Home" as page name, and the section derived
        // from relationType.
        session.trackEvent(
            "922608150023",
            mutableMapOf(
                "page_source" to getPageSource(),
                "pagename" to getPageName() ,
                "section" to getSection()
            )
        )
    }

    companion object {
    }
}
