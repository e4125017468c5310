/*
 * Shows a screen that inflates its view binding and sets the navigation bar title from a string
 * resource. Any Throwable during creation, including one from the base onCreate, is caught and
 * logged instead of rethrown.
 */
package windinfo.android.bussiness.setting

import android.os.Bundle

import com.selmetix.log.log1.Logger

import app.ids.StringRes2

import app.config.ResourceUtils2

import databinding.ActivityThirdSdkInfoBinding

import windinfo.android.common.BaseActivity4WindInfo

/**
 * 第三方 SDK 信息页面
 */
class ThirdSDKInfoActivity : BaseActivity4WindInfo() {

    private lateinit var binding: ActivityThirdSdkInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)

            binding = ActivityThirdSdkInfoBinding.inflate(layoutInflater)
            setContentView(binding.root)
            navigationBar.setTitle(ResourceUtils2.getString(StringRes2.mine_third_sdk_title))
        } catch (e: Throwable) {
            // On failure, binding may remain uninitialized, and reading it later would throw.
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.ThirdSDKInfoActivity", e)
        }
    }

    companion object
}
