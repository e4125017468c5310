/*
 * Runs an audio recording screen. A recorder from RecorderFactory does the capture and reports
 * back through the RecordListener callbacks this activity implements. Those callbacks update the
 * buttons, a timer, a waveform view and, through a bound ALPTRecordService, a status notification.
 * The record button either pauses, or starts or resumes by calling startPlay on the recorder after
 * a rationale dialog and a permission request. onCreate sets the layout before initViews looks up
 * views, then prepares the recorder and binds the service; onDestroy releases the recorder and
 * unbinds the same connection. A finished recording ends the activity with RESULT_OK and the file
 * path.
 */
package com.selmetix.peacall.live.alpt

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import bm.Logger2

import com.blankj.util.AppUtils
import com.blankj.util.SizeUtils
import com.selmetix.lib.common.base.PeacallSimpleActivity
import com.selmetix.lib.pui.TitleBar
import com.selmetix.lib.utils.permission.PermissionGroups
import com.selmetix.lib.utils.permission.PermissionManager
import com.selmetix.lib.utils.permission.PermissionRationale
import com.selmetix.lib.utils.permission.RationaleCallback
import com.selmetix.peacall.live.alpt.recorder.RecordListener
import com.selmetix.peacall.live.alpt.recorder.RecorderFactory
import com.selmetix.peacall.live.alpt.view.ALPTConfirmDialog
import com.selmetix.peacall.live.alpt.view.AudioWaveView

import cp.DrawableRes2
import cp.IdRes2
import cp.LayoutRes2
import cp.StringRes2

import statusbar.StatusBarHelper

import h.ChannelInfo

import tracking.EventTracker

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ALPTRecordActivity : PeacallSimpleActivity(), RecordListener {

    companion object {
        private const val TAG = "ALPTRecordActivity"
        /**
         * Limit in milliseconds, compared with the duration passed to onRecordProgress: 3600000 /
         * 60000 = 60 minutes, which formatTime shows as "60:00.00".
         */
        private const val MAX_DURATION = 3600000L
    }

    /**
     * Built during field initialization, before onCreate runs, with this activity registered as
     * listener so that recorder events arrive at the overrides below.
     */
    private val recorder = RecorderFactory.createRecorder(this).apply {
        setRecordListener(this@ALPTRecordActivity)
    }

    /**
     * Null until onServiceConnected runs, so the service?. calls in the callbacks do nothing
     * before binding completes or when the binder is not a LocalBinder.
     */
    private var service: ALPTRecordService? = null

    /**
     * Lazy, so bindService in onCreate and unbindService in onDestroy receive the same connection
     * object.
     */
    private val serviceConnection = lazy {
        object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                assignService((service as? ALPTRecordService.LocalBinder)?.getService())
            }

            override fun onServiceDisconnected(name: ComponentName?) {
            }

        }
    }

    /**
     * Two steps: PermissionRationale shows explainedMsg first, the recorder permissions are
     * requested only after the user confirms, and recording starts only once they are granted.
     * Denial and cancel are only logged and leave the recorder untouched.
     */
    private fun requestRecordPermission() {
        val explainedMsg = getString(
            StringRes2.lib_live_alpt_permission_tip_recorder,
            AppUtils.getAppNameWithLanguage()
        )

        PermissionRationale.request(
            this,
            PermissionGroups.PERMISSION_RECORDER,
            explainedMsg,
            object : RationaleCallback {
                override fun onConfirm() {

                    PermissionManager.requestPermissions(this@ALPTRecordActivity,
                        PermissionGroups.PERMISSION_RECORDER, object : PermissionManager.PermissionCallback {
                        override fun onPermissionGot() {
                            startPlaying()
                        }

                        override fun onPermissionDenied(permission: String?) {
                            Logger2.info(TAG, "User deny auth record permission")
                        }

                        override fun onPermissionDeniedAndNeverAskAgain() {
                            Logger2.info(TAG, "User deny auth record permission and never ask again")
                        }
                    }, false, "")
                }

                override fun onCancel() {
                    Logger2.info(TAG, "User cancel auth record permission")
                }
            })
    }

    /**
     * Starts the recorder through startPlay. It is reached both for a first start and for a
     * resume, because the record button routes both through requestRecordPermission.
     */
    fun startPlaying() {
        recorder.startPlay()
    }

    private fun initViews() {
        // The record button toggles: while recording it pauses; otherwise it tracks an event
        // chosen by state and goes through the permission flow, so every start or resume checks
        // the recorder permission again.
        findViewById<TextView>(IdRes2.btnRecord)?.setOnClickListener {
            if (recorder.isRecording()) {
                EventTracker.track("922608150008", mutableMapOf("RecentType" to "Pause"))
                pauseRecording()
            } else {
                // -1: nothing recorded yet, 2: paused
                when(recorder.getState()) {
                    -1 -> EventTracker.track("922608150007")
                    2 -> EventTracker.track("922608150008", mutableMapOf("RecentType" to "Resume"))
                }
                requestRecordPermission()
            }
        }
        findViewById<TextView>(IdRes2.btnRecord)?.setText(StringRes2.lib_live_alpt_start_record)
        findViewById<TitleBar>(IdRes2.title_bar)?.setIconBackOnclickListener {
            onBackPressed()
        }
        findViewById<TextView>(IdRes2.restart_record)?.setOnClickListener {
            EventTracker.track("922608150010")
            // Restart needs confirmation. On confirm, the timer and waveform are reset before
            // recorder.restart, so the display starts again from 00:00.00.
            ALPTConfirmDialog.Builder(this)
                .setTitle(getString(StringRes2.lib_live_alpt_restart_record))
                .setContent(getString(StringRes2.lib_live_alpt_record_restart_tip))
                .setPositiveButton(getString(StringRes2.lib_live_alpt_record_restart_confirm)) { _, _ ->
                    updateTimer(0L)
                    findViewById<AudioWaveView>(IdRes2.audioRecordView)?.clear()
                    recorder.restart()
                }.setNegativeButton(getString(StringRes2.lib_live_alpt_record_restart_cancel), null)
                .build()
                .show()

        }

        findViewById<TextView>(IdRes2.record_finish)?.setOnClickListener {
            EventTracker.track("922608150009")
            recorder.finishRecord()
        }
        // Initial display: elapsed 00:00.00 and remaining 60:00.00.
        updateTimer(0L)
    }

    fun pauseRecording() {
        recorder.pause()
    }

    /**
     * With state -1 nothing is recorded, so it returns false without a dialog. In any other state
     * it shows a discard dialog and returns true, and only that dialog's confirm button cancels
     * the recorder and finishes.
     */
    override fun shouldInterceptBack(): Boolean {
        val props = mutableMapOf<String, String>()
        props["enter_page"] = "App_APLT_Home"

        when(recorder.getState()) {
            -1 -> {
                props["Status"] = "Empty"
                EventTracker.track("922608150006", props)
                return false
            }
            else -> {
                props["Status"] = "Processing"
                EventTracker.track("922608150006", props)

                ALPTConfirmDialog.Builder(this)
                    .setTitle(getString(StringRes2.lib_live_alpt_cancel_record_tip_title))
                    .setContent(getString(StringRes2.lib_live_alpt_cancel_record_tip_content))
                    .setNegativeButton(getString(StringRes2.lib_live_alpt_cancel_record_tip_cancel), null)
                    .setPositiveButton(getString(StringRes2.lib_live_alpt_cancel_record_tip_confirm)) { _, _ ->
                        recorder.cancel()
                        finish()
                    }
                    .build()
                    .show()
                return true
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A failed check is only logged; creation continues.
        if (!ChannelInfo.isEnvValid()) {
            Logger2.debug(TAG, "env err")
        }
        setContentView(LayoutRes2.lib_live_activity_alpt_audio_recorder)

        window.statusBarColor = Color.WHITE
        StatusBarHelper.setLightStatusBar(this, true)
        initViews()
        recorder.prepare()
        // BIND_AUTO_CREATE creates the service if it is not running, and the binding lasts until
        // onDestroy.
        bindService(Intent(this, ALPTRecordService::class.java), serviceConnection.value, Context.BIND_AUTO_CREATE)
    }

    override fun onDestroy() {
        super.onDestroy()
        recorder.release()
        hideLoading()
        unbindService(serviceConnection.value)
    }

    /**
     * Splits milliseconds into minutes, seconds and hundredths, so 75430 gives 1, 15 and 43 and is
     * formatted as "01:15.43". Minutes are not wrapped into hours, so 3600000 yields "60:00.00".
     */
    fun formatTime(timeMs: Long): String {
        val minutes = (timeMs / 60000).toInt()
        val seconds = ((timeMs % 60000) / 1000).toInt()
        val centiseconds = (((timeMs % 1000) / 10).toInt())
        return String.format("%02d:%02d.%02d", minutes, seconds, centiseconds)
    }

    /**
     * Shows elapsed time and the time left before MAX_DURATION: 75430 shows "01:15.43", and the
     * remaining 3524570 shows as "58:44.57". The callers pass at most MAX_DURATION, so remain is
     * never negative.
     */
    fun updateTimer(duration: Long) {
        findViewById<TextView>(IdRes2.chronometer)?.text = formatTime(duration)
        val remain = MAX_DURATION - duration
        val remainTimeText = formatTime(remain)
        findViewById<TextView>(IdRes2.tvRemainingTime)?.text = getString(StringRes2.lib_live_alpt_record_remain_time_prefix,
            remainTimeText)
    }

    /**
     * On the first start it stamps the start time, reveals the restart and finish buttons,
     * restyles the record button as pause, and moves the service into the foreground with the
     * recording notification.
     */
    override fun onRecordStarted() {
        findViewById<TextView>(IdRes2.record_start_time)?.visibility = View.VISIBLE
        // Current wall-clock time to the minute, in the default locale.
        findViewById<TextView>(IdRes2.record_start_time).text = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(Date())

        findViewById<TextView>(IdRes2.restart_record)?.visibility = View.VISIBLE
        findViewById<TextView>(IdRes2.record_finish)?.visibility = View.VISIBLE
        findViewById<TextView>(IdRes2.btnRecord)?.run {
            setText(StringRes2.lib_live_alpt_pause_record)
            setBackgroundResource(DrawableRes2.lib_live_alpt_btn_bg_stroke)

            layoutParams?.width = SizeUtils.dp2px(120F)
            setTextColor(Color.parseColor("#FF00AEC7"))
        }
        service?.startForegroundRecording()
    }

    /**
     * A resume restyles the button the same way as a start but only reposts the notification text,
     * without calling startForeground again.
     */
    override fun onRecordResumed() {
        findViewById<TextView>(IdRes2.btnRecord)?.run {
            setText(StringRes2.lib_live_alpt_pause_record)
            setBackgroundResource(DrawableRes2.lib_live_alpt_btn_bg_stroke)

            layoutParams?.width = SizeUtils.dp2px(120F)
            setTextColor(Color.parseColor("#FF00AEC7"))
        }
        service?.showRecordingNotification()
    }

    override fun onResume() {
        super.onResume()
        window?.run {
            // Keeps the screen on while this window is shown, so a long recording is not
            // interrupted by the display sleeping.
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Above the limit, the timer is clamped to MAX_DURATION and the recorder is told. A dialog
     * that back and outside touches cannot dismiss then forces a choice: the negative button
     * cancels the recorder and finishes, the positive one confirms. Otherwise the timer advances
     * and the amplitude is appended to the waveform.
     */
    override fun onRecordProgress(duration: Long, amplitude: Int) {
        if (duration > MAX_DURATION) {
            updateTimer(MAX_DURATION)
            recorder.onMaxDurationReached()
            ALPTConfirmDialog.Builder(this)
                .setTitle(getString(StringRes2.lib_live_alpt_record_size_tip_title))
                .setContent(getString(StringRes2.lib_live_alpt_record_size_tip_content))
                .setNegativeButton(getString(StringRes2.lib_live_alpt_record_size_tip_cancel)) { _, _ ->
                    recorder.onMaxDurationCancel()
                    finish()
                }.setPositiveButton(getString(StringRes2.lib_live_alpt_record_size_tip_confirm)) { _, _ ->
                    recorder.onMaxDurationConfirm()
                }
                .build()
                .apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                }.show()
        } else {
            updateTimer(duration)
            findViewById<AudioWaveView>(IdRes2.audioRecordView)?.addAmplitude(amplitude)
        }
    }

    /**
     * When paused, the button reads resume and the notification switches to the paused text under
     * the same id.
     */
    override fun onRecordPaused() {
        findViewById<TextView>(IdRes2.btnRecord)?.run {
            setText(StringRes2.lib_live_alpt_resume_record)
            setBackgroundResource(DrawableRes2.lib_live_alpt_btn_bg_stroke)

            layoutParams?.width = SizeUtils.dp2px(120F)
            setTextColor(Color.parseColor("#FF00AEC7"))
        }
        service?.showPausedNotification()
    }

    /**
     * Leaves the foreground, which removes the notification. It then returns the path under the
     * extra "record_audio_data" with RESULT_OK and finishes.
     */
    override fun onRecordFinished(filePath: String) {
        service?.stopForegroundRecording()

        val intent = Intent().apply {
            putExtra("record_audio_data", filePath)
        }
        setResult(Activity.RESULT_OK, intent)

        finish()
    }

    /**
     * Receives null from onServiceConnected when the binder is not a LocalBinder.
     */
    private fun assignService(service: ALPTRecordService?) {
        this.service = service
    }

}
