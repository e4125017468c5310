/*
 * Wires WeworkManager into the app at startup and resets its modules on release. init registers a
 * user provider only when the EnableWeWork config value is exactly "1", but registers the voice
 * module whatever that value is. That module opens VoiceControllerActivity from the current
 * activity when a voice session becomes ready. Every step catches Throwable and logs it, so
 * neither method throws to its caller.
 */
package wework.init

import android.text.TextUtils
import com.selmetix.base.config.myapp.manager.FinanceDataHolder
import com.selmetix.init.component.ActivityTracker
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyProcessor
import channel.ChannelInfo
import voicesession.VoiceChannel
import voicesession.VoiceModule
import wework.WeworkManager
import wework.init.WeworkUserProvider
import android.app.Activity
import android.content.Intent
import windinfo.android.bussiness.voicecontroller.VoiceControllerActivity

object WeworkInit {
    fun init() {
        try {
            val enableWework = FinanceDataHolder.getInstance().getConfigValue("EnableWeWork")
            Logger.getInstance().writeLog("WeworkInit", "ENABLE_WEWORK = " + enableWework)
            // TextUtils.equals accepts a null config value, which simply leaves the provider
            // unregistered.
            if (TextUtils.equals(enableWework, "1")) {
                WeworkManager.init(object : WeworkUserProvider {
                    override fun getUserId(): Long {
                        try {
                            Logger.getInstance().writeLog("WeworkInit", "getUserId------")
                            return SkyProcessor.getInstance().getUserId().toLong()
                        } catch (ex: Throwable) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.voicecontroller.WeworkInit\$init\$1", ex)
                        }
                        // Returns 0 when the user id cannot be read or converted to a Long.
                        return 0
                    }

                    override fun getAppId(): String? {
                        return try {
                            ChannelInfo.getAppId()
                        } catch (ex: Throwable) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.voicecontroller.WeworkInit\$init\$1", ex)
                            // Any failure while reading the app id yields null.
                            null
                        }
                    }
                })
            }
            // Registered even when EnableWeWork is off, so session callbacks arrive without a user
            // provider installed.
            WeworkManager.registerModule(object : VoiceModule(92260973, "WFT") {
                override fun onSessionReady(`object`: VoiceChannel?) {
                    try {
                        startVoiceController(`object`)
                    } catch (ex: Throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.voicecontroller.WeworkInit\$init\$2", ex)
                    }
                }

                fun startVoiceController(sessionHandle: VoiceChannel?) {
                    try {
                        // With no tracked current activity, nothing is launched and no error is
                        // logged.
                        val activity: Activity? = ActivityTracker.getInstance().getCurrentActivity()
                        if (activity != null) {
                            activity.startActivity(Intent(activity, VoiceControllerActivity::class.java))
                        }
                    } catch (ex: Throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.voicecontroller.WeworkInit\$init\$2", ex)
                    }
                }
            })
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.voicecontroller.WeworkInit", ex)
        }
    }

    /**
     * Errors raised while resetting modules are logged, not thrown.
     */
    fun release() {
        try {
            Logger.getInstance().writeLog("WeworkInit", "release------")
            WeworkManager.resetModules()
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.voicecontroller.WeworkInit", ex)
        }
    }
}
