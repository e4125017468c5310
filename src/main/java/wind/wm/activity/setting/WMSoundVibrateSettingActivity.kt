/*
 * Shows a settings screen with two switches for the singleNotice and groupNotice flags. Each
 * toggle writes the switch's new state into the notice settings from SoundVibrateManager and
 * passes that object to SettingViewModel.updateNoticeSetting. The rows are built once in onCreate
 * after the content view is set, and other code opens the screen through start.
 */
package wind.wm.activity.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.selmetix.log.log1.Logger
import databinding.SoundVibrateSettingBinding
import kotlinx.coroutines.launch
import res.StringRes
import util.ResourceUtils
import wind.iwind.chat.view.infoActionView.InfoActionView
import wind.wm.activity.setting.viewmodel.SettingViewModel
import wind.wm.base.WMBaseActivity

class WMSoundVibrateSettingActivity : WMBaseActivity() {
     /**
      * If inflating fails, the error is logged under this property's name and the binding is null.
      */
     val binding by lazy {
        try {
            SoundVibrateSettingBinding.inflate(layoutInflater)
        } catch (t: Throwable) {
            Logger.getInstance()
                .tryCatchLog("wind.wm.activity.setting.WMSoundVibrateSettingActivity\$binding\$2", t)
            null
        } as SoundVibrateSettingBinding?
    }

    private val viewModel by viewModels<SettingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding!!.root)
        init()

    }

    private fun init() {
        // The coroutine belongs to lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            // Each switch starts checked only when notice settings exist and its flag is true;
            // null settings show it unchecked.
            binding!!.infoActionView.addItem(
                InfoActionView.Item.create(4)
                    .title(ResourceUtils.getString(StringRes.im_chat_temp212))
                    .checked(SoundVibrateManager.getNoticeSettings()?.singleNotice == true)
            ) {
                run {
                    // A toggle while settings are null does nothing; otherwise the settings object
                    // gets the switch's new state and is sent to the view model to save.
                    if (SoundVibrateManager.getNoticeSettings() != null) {
                        val value = SoundVibrateManager.getNoticeSettings()
                        value?.singleNotice = it.isChecked
                        viewModel.updateNoticeSetting(value!!)
                    }
                }
            }	.addItem(
                InfoActionView.Item.create(4)
                    .title(ResourceUtils.getString(StringRes.im_chat_temp213))
                    .hideDivider(true)
                    .roundBottom(true)
                    .marginBottom(0)
                    .checked(SoundVibrateManager.getNoticeSettings()?.groupNotice == true)
            ) {
                // Works the same way as the first switch, but for the groupNotice flag.
                if (SoundVibrateManager.getNoticeSettings() != null) {
                    val value = SoundVibrateManager.getNoticeSettings()

                    value?.groupNotice = it.isChecked

                    viewModel.updateNoticeSetting(value!!)
                }
            }	.build()
        }
    }


    companion object {
        /**
         * Opens the screen from any context with the custom transition bundle from WMBaseActivity.
         */
        fun start(context: Context) {
            Intent(context, WMSoundVibrateSettingActivity::class.java).apply {
                context.startActivity(this, WMBaseActivity.makeCustomAnimationBundle(context))
            }
        }
    }
}
