package windinfo.android.bussiness.setting

import android.os.Bundle

import com.selmetix.log.log1.Logger

import app.config.ResourceUtils2
import app.ids.StringRes2

import databinding.ActivityUserInfoBinding

import windinfo.android.bussiness.setting.mywind.activity.PersonalInfoUtil
import windinfo.android.common.BaseActivity4WindInfo

/**
 * 查看已收集的个人信息: the personal information the app holds about the login user (name, mobile,
 * email), as the personal info page lists it.
 */
class CheckCollectUserInfoActivity : BaseActivity4WindInfo() {

    private lateinit var binding: ActivityUserInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            binding = ActivityUserInfoBinding.inflate(layoutInflater)
            setContentView(binding.root)
            navigationBar.setTitle(ResourceUtils2.getString(StringRes2.check_collect_title))
            PersonalInfoUtil(this).initList(binding.infoList, null)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.CheckCollectUserInfoActivity", e)
        }
    }
}
