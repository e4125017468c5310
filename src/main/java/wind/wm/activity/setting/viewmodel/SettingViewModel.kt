package wind.wm.activity.setting.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.selmetix.log.log1.Logger
import entity.KeyValueEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import wind.wm.activity.setting.MessageNoticeSettingModel
import wind.wm.activity.setting.SoundVibrateManager
import wind.wm.db.WMDBManager
import wind.wm.manager.WMDataCenter

/**
 * Settings screens' model: a changed message-notice setting becomes the in-memory one at once and
 * is saved for the login user under the key SoundVibrateManager loads it from.
 */
class SettingViewModel : ViewModel() {

    fun updateNoticeSetting(model: MessageNoticeSettingModel) {
        SoundVibrateManager.setNoticeSettings(model)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                WMDBManager.getDatabase().keyValueDao().insertKeyValue(
                    KeyValueEntity(WMDataCenter.getLoginUserId().toString(), NOTICE_KEY, GsonUtils.toJson(model))
                )
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.activity.setting.viewmodel.SettingViewModel", e)
            }
        }
    }

    companion object {
        const val NOTICE_KEY = "new_message_notice"
    }
}
