/*
 * Shows a settings list with a toggle for PC-online message notices, links to sound and vibration
 * settings and to group message settings, a cache-clear entry, and an HTTP-site entry that appears
 * only after rapid title taps. onCreate inflates the binding, sets it as content, reports a page
 * action and then calls init, which fills the list in a lifecycle coroutine and observes group
 * no-disturb changes so the group row's value text is recomputed. Title taps update a counter that
 * the main thread and a one-shot Timer thread share under the activity's monitor. Clearing the
 * cache goes through a confirm dialog, then deletes two directories on a ThreadUtil worker. Almost
 * every method catches Throwable, logs it and falls back to null or 0.
 */
package wind.wm.activity.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.selmetix.log.log1.Logger
import app.config.ResourceUtils2
import app.config.ThreadUtil
import app.config.ToastUtils2
import config.DialogConfig
import databinding.WMSettingBinding
import java.io.File
import java.util.Timer
import kotlin.concurrent.schedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.res.StringRes2
import wind.iwind.chat.view.CommDialog
import wind.iwind.chat.view.infoActionView.InfoActionView
import wind.wm.activity.setting.viewmodel.SettingViewModel
import wind.wm.base.WMBaseActivity
import wind.wm.manager.WMChatInfoManager
import wind.wm.manager.WMDataCenter
import wind.wm.util.AvatarDirectory
import wind.wm.util.FileUtil2
import wind.wm.util.UserActionSubmit

class WMSettingActivity : WMBaseActivity() {
    /**
     * The binding is inflated on first access. If inflation throws, the error is logged and the
     * lazy value stays null, so each later `!!` throws inside a caller's catch block and is only
     * logged.
     */
    private val binding by lazy { try {
        WMSettingBinding.inflate(layoutInflater)
    } catch (t: Throwable) {
        Logger.getInstance().tryCatchLog(
            "wind.wm.activity.setting.WMSettingActivity\$binding\$2",
            t
        )
        null
    } }

    /**
     * The lazy initializer already catches its own failure, so this returns either the cached
     * binding or null.
     */
    private fun bindingOrNull(): WMSettingBinding? {
        try {
        return binding
    } catch (t: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.activity.setting.WMSettingActivity", t)
    }
    return null
    }

    /**
     * Holds the timer for the latest tap so that the next tap or onDestroy can cancel the pending
     * check.
     */
    private var resetTimer: Timer? = null
    /**
     * Written on the main thread and read and reset on the Timer thread, so every access goes
     * through synchronized(this).
     */
    private var clickCount = 0
    private val settingViewModel: SettingViewModel by viewModels()

    override fun onPostInit() {
        try {
        navigationBar.setTitle(ResourceUtils2.getString(StringRes2.WM_00000007))
        navigationBar.setOnClickListener { onNavigationBarTap(it) }
    } catch (t: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.activity.setting.WMSettingActivity", t)
    }
    }

    // 标题栏在一秒内连续点击4次及以上时，显示HTTP站点设置入口
    private fun onNavigationBarTap(v: View) {
        try {
        // Each tap cancels the previous timer and starts a new one-second check, so the check only
        // runs after taps pause for 1000 ms. For example, taps at 0, 300, 600 and 900 ms bring the
        // count to 4, and only the timer from the 900 ms tap fires, at 1900 ms. Taps at 0 and 1500
        // ms let the first timer see a count of 1 and reset it.
        synchronized(this) { clickCount++ }
        resetTimer?.cancel()
        Timer().also { resetTimer = it }.let { timer -> timer.schedule(1000) {
                try {
                synchronized(this@WMSettingActivity) {
                if (clickCount >= 4) {
                    // The timer body runs on the Timer's own thread, so the view change is posted
                    // to the main dispatcher through lifecycleScope, which also drops it once the
                    // lifecycle is destroyed.
                    lifecycleScope.launch(Dispatchers.Main) {
                        try {
                        // The flag is read and set only on the main thread, which keeps the HTTP
                        // item to at most one per activity instance however many bursts reach the
                        // threshold.
                        if (!httpItemAdded) {
                            httpItemAdded = true
                            binding!!.list.addItem(
                                InfoActionView.ActionModel.create(1)
                                    .showArrow(true).title("HTTP站点设置"),
                                object : InfoActionView.ClickListener {
                                    override fun onClick(action: InfoActionView.ClickEvent) {
                                        try {
                                        openHttpSetting()
                                    } catch (t: Throwable) {
                                        Logger.getInstance().tryCatchLog(
                                            "wind.wm.activity.setting.WMSettingActivity\$editNavigationBar\$1\$1\$1\$1",
                                            t
                                        )
                                    }
                                    }
                                },
                            )
                            // As in init, build follows addItem so the added row takes effect.
                            binding!!.list.build()
                        }
                    } catch (t: Throwable) {
                        Logger.getInstance().tryCatchLog(
                            "wind.wm.activity.setting.WMSettingActivity\$editNavigationBar\$1\$1\$1",
                            t
                        )
                    }
                    }
                }
                // The count is cleared whether or not the threshold was met, so the next burst
                // starts from zero.
                clickCount = 0
                }
            } catch (t: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "wind.wm.activity.setting.WMSettingActivity\$editNavigationBar\$lambda-2\$\$inlined\$schedule\$1",
                    t
                )
            } finally {
                // The timer is cancelled in finally so its thread ends after this single run, even
                // when the check throws.
                timer.cancel()
            }
            }
            }
    } catch (t: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.activity.setting.WMSettingActivity", t)
    }
    }

    /** 是否添加了HTTP站点的按钮 */
    private var httpItemAdded = false

    /**
     * Opens the HTTP-site screen with a plain intent, without the custom animation bundle that
     * start uses.
     */
    private fun openHttpSetting() {
        try {
        startActivity(Intent(this, WMHttpSettingActivity::class.java))
    } catch (t: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.activity.setting.WMSettingActivity", t)
    }
    }

    private fun init() {
        try {
        // Rows are added in a fixed order: the notice toggle, sound and vibration, group notify
        // mode, then clear cache. onChatInfoChanged finds the group row by its index 2, so
        // inserting a row before it would change which row gets updated.
        lifecycleScope.launch {
            try {
            binding!!.list.addItem(
                InfoActionView.ActionModel.create(4)
                    .title(ResourceUtils2.getString(StringRes2.WM_00000195)).checked(
                        SoundVibrateManager.getNoticeSettings()
                            ?.let {
                                // The toggle shows the inverse of pcOnlineMessageNotice. When
                                // there are no notice settings it shows unchecked.
                                !it.pcOnlineMessageNotice
                            } ?: false
                    ),
                object : InfoActionView.ClickListener {
                    override fun onClick(action: InfoActionView.ClickEvent) {
                        try {
                        // With null settings the tap does nothing. Otherwise the new checked state
                        // is inverted back into pcOnlineMessageNotice on that settings object,
                        // which is then passed to the view model.
                        if (SoundVibrateManager.getNoticeSettings() != null) {
                            settingViewModel.updateNoticeSetting(SoundVibrateManager.getNoticeSettings()!!.also { model ->
                                model.pcOnlineMessageNotice = !action.checked
                            })
                        }
                    } catch (t: Throwable) {
                        Logger.getInstance().tryCatchLog(
                            "wind.wm.activity.setting.WMSettingActivity\$init\$1",
                            t
                        )
                    }
                    }
                })
                .addItem(
                    InfoActionView.ActionModel.create(1)
                        .showArrow(true).title(ResourceUtils2.getString(StringRes2.im_chat_temp214)),
                    object : InfoActionView.ClickListener {
                        override fun onClick(action: InfoActionView.ClickEvent) {
                            try {
                            WMSoundVibrateSettingActivity.start(this@WMSettingActivity)
                        } catch (t: Throwable) {
                            Logger.getInstance().tryCatchLog(
                                "wind.wm.activity.setting.WMSettingActivity\$init\$1",
                                t
                            )
                        }
                        }
                    },
                )
                .addItem(
                    InfoActionView.ActionModel.create(2)
                        .showArrow(true).title(ResourceUtils2.getString(StringRes2.WM_00000196))
                        .value(getNotifyModeText())
                        .hint(ResourceUtils2.getString(StringRes2.WM_00000200)),
                    object : InfoActionView.ClickListener {
                        override fun onClick(action: InfoActionView.ClickEvent) {
                            try {
                            WMGroupMessageSettingActivity.start(this@WMSettingActivity)
                        } catch (t: Throwable) {
                            Logger.getInstance().tryCatchLog(
                                "wind.wm.activity.setting.WMSettingActivity\$init\$1",
                                t
                            )
                        }
                        }
                    },
                )
                .addItem(
                    InfoActionView.ActionModel.create(1)
                        .showArrow(true).title(ResourceUtils2.getString(StringRes2.im_chat_temp217)),
                    object : InfoActionView.ClickListener {
                        override fun onClick(action: InfoActionView.ClickEvent) {
                            try {
                            showClearCacheDialog()
                        } catch (t: Throwable) {
                            Logger.getInstance().tryCatchLog(
                                "wind.wm.activity.setting.WMSettingActivity\$init\$1",
                                t
                            )
                        }
                        }
                    },
                )
                .build()
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.setting.WMSettingActivity\$init\$1", t)
        }
        }
        // Observation follows the activity lifecycle. The emitted id list is not used, because
        // onChatInfoChanged recomputes the text from WMChatInfoManager.
        WMChatInfoManager.getGroupNoDisturbLiveData().observe(this) {
            onChatInfoChanged(it)
        }
    } catch (t: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.activity.setting.WMSettingActivity", t)
    }
    }

    /**
     * 会话信息发生了变更
     */
    private fun onChatInfoChanged(ignoreIds: List<Int>) {
        try {
        // getOrNull returns null when the list has fewer than three rows. In that case only the
        // refresh runs.
        val item = bindingOrNull()!!.list.actionModelList.getOrNull(2)
        if (item != null) {
            item.value(getNotifyModeText())
        }
        bindingOrNull()!!.list.refresh()
    } catch (t: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.activity.setting.WMSettingActivity", t)
    }
    }

    private fun getNotifyModeText(): String? {
        try {
        // Mode 0 and mode 1 each map to their own string, and any other value, which in practice
        // is 2 for some groups muted, maps to WM_00000197.
        return when (getNotifyMode()) {
        0 -> ResourceUtils2.getString(StringRes2.WM_00000198)
        1 -> ResourceUtils2.getString(StringRes2.WM_00000199)
        else -> ResourceUtils2.getString(StringRes2.WM_00000197)
    }
    } catch (t: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.activity.setting.WMSettingActivity", t)
    }
    return null
    }

    /**
     * Only sizes are compared; the ids are not matched against the group list. With 3 muted of 3
     * groups the result is 0. With 2 of 5 it is 2, and 6 ids against 5 groups also gives 2. No
     * muted ids or no groups gives 1. A thrown error returns 0, the same value as all groups
     * muted.
     */
    private fun getNotifyMode(): Int {
        try {
        val ignoreIds = WMChatInfoManager.getGroupNoDisturbIds()
        val total = WMChatInfoManager.getGroupList().size
        return if (ignoreIds.isEmpty() || total == 0) {
            1
        } else if (ignoreIds.size == total) {
            0
        } else {
            2
        }
    } catch (t: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.activity.setting.WMSettingActivity", t)
    }
    return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView, and init runs after it so the list view it
        // fills is already in the content.
        setContentView(bindingOrNull()!!.root)
        UserActionSubmit.reportUserAction("PAGE_IWIND_SET")
        init()
    } catch (t: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.activity.setting.WMSettingActivity", t)
    }
    }

    override fun onDestroy() {
        try {
        // Cancelling here keeps a pending tap check from firing after the activity is gone.
        resetTimer?.cancel()
        super.onDestroy()
    } catch (t: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.activity.setting.WMSettingActivity", t)
    }
    }

    /**
     * The dialog is created once and reused; showClearCacheDialog replaces its config before each
     * show.
     */
    private val alert by lazy { try {
        CommDialog(this)
    } catch (t: Throwable) {
        Logger.getInstance().tryCatchLog(
            "wind.wm.activity.setting.WMSettingActivity\$alert\$2",
            t
        )
        null
    } }

    private fun getAlertDialog(): CommDialog? {
        try {
        return alert
    } catch (t: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.activity.setting.WMSettingActivity", t)
    }
    return null
    }

    private fun showClearCacheDialog() {
        try {
        // The confirm button calls onClearCacheConfirmed as a function reference, and the View it
        // receives is ignored.
        getAlertDialog()!!.setConfig(
            CommDialog.Builder.newInstance().message(ResourceUtils2.getString(StringRes2.im_chat_temp218))
                .confirmColor(DialogConfig.getColor(DialogConfig.WARNING))
                .confirmText(ResourceUtils2.getString(StringRes2.WM_00000161)).onConfirm(::onClearCacheConfirmed)
        )
            .build()
        getAlertDialog()!!.show()
    } catch (t: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.activity.setting.WMSettingActivity", t)
    }
    }

    private fun onClearCacheConfirmed(view: View?) {
        try {
        startClearCache()
    } catch (t: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.activity.setting.WMSettingActivity", t)
    }
    }

    private fun startClearCache() {
        try {
        // The progress indicator is shown on the calling thread before the deletion is handed to a
        // worker, and clearCacheFiles hides it when it finishes.
        showProgressMum(false)
        ThreadUtil.execute(::clearCacheFiles)
    } catch (t: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.activity.setting.WMSettingActivity", t)
    }
    }

    /**
     * Runs on the ThreadUtil worker. It deletes the iWind/User and WM/File directories under
     * AvatarDirectory's base path, then hides the progress indicator and shows a toast.
     */
    private fun clearCacheFiles() {
        try {
        val userFile = File(AvatarDirectory.basePath() + "/iWind/User/")
        val fileDir = File(AvatarDirectory.basePath() + "/WM/File/")
        FileUtil2.deleteFile(userFile)
        FileUtil2.deleteFile(fileDir)
        hideProgressMum()
        ToastUtils2.show(ResourceUtils2.getString(StringRes2.WM_00000049))
    } catch (t: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.activity.setting.WMSettingActivity", t)
    }
    }

    companion object {
        /**
         * Launches the screen using WMBaseActivity's custom animation bundle as the start options.
         */
        fun start(context: Context) {
            try {
            val intent = Intent(context, WMSettingActivity::class.java)
            context.startActivity(intent, WMBaseActivity.makeCustomAnimationBundle(context))
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(
                "wind.wm.activity.setting.WMSettingActivity\$Companion",
                t
            )
        }
        }
    }
}
