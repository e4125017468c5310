/*
 * Shows a settings screen with two rows. One opens a personal information list page in
 * ConfigSettingActivity, and the other opens CheckCollectUserInfoActivity. The page URL is chosen
 * at tap time between two addresses built when the activity is constructed, depending on
 * NewsFeatureHelper.isEnabled(). onCreate, both click handlers, the page opener and the companion
 * start helper each catch any Throwable and log it under this class name.
 */
package windinfo.android.bussiness.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.selmetix.log.log1.Logger
import com.selmetix.sky.ServerConfig

import app.ids.StringRes2

import app.config.ResourceUtils2

import databinding.ActivityUserInfoListBinding

import feature.NewsFeatureHelper

import ui.view.settingitem.IListener
import ui.view.settingitem.SettingModel

import windinfo.android.bussiness.shell.ConfigSettingActivity
import windinfo.android.common.BaseActivity4WindInfo

class UserInfoListActivity : BaseActivity4WindInfo() {

    private lateinit var binding: ActivityUserInfoListBinding

    // 个人信息收集清单 URL（默认）
    private val mobileInfoListUrl = ServerConfig.getInstance().getServerUrl(ServerConfig.DEFAULT_HOST) + "/Mob.WFT.Web/M/#/protocol/personalInfoList"

    // 个人信息收集清单 URL（开关开启时）
    private val webInfoListUrl = ServerConfig.getInstance().getServerUrl("wx.selmetix.com.cn") + "/WFC-WEB/protocol/personalInfoList.html"

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)

            binding = ActivityUserInfoListBinding.inflate(layoutInflater)
            setContentView(binding.root)
            navigationBar.setTitle(ResourceUtils2.getString(StringRes2.user_info_title))

            // 打开个人信息收集清单页面
            binding.infoListItem.setModel(SettingModel(2))
            // The listener ignores the event details and only forwards the tap.
            binding.infoListItem.setListener { onOpenInfoListClicked(it) }

            binding.checkCollectItem.setModel(SettingModel(2))
            binding.checkCollectItem.setListener { onCheckCollectClicked(it) }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.UserInfoListActivity", e)
        }
    }

    /**
     * The switch is read on every open, so a change to it takes effect on the next tap without
     * recreating the activity.
     */
    private fun openInfoListPage() {
        try {
            val intent = Intent(this, ConfigSettingActivity::class.java)
            if (NewsFeatureHelper.isEnabled()) {
                intent.putExtra("stock_commom_url", webInfoListUrl)
            } else {
                intent.putExtra("stock_commom_url", mobileInfoListUrl)
            }
            intent.putExtra("adfAppeltNavRightViewHide", true) // 隐藏右侧icon
            // setPackage restricts the intent to components inside this app's own package.
            intent.setPackage(this.packageName)
            startActivity(intent)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.UserInfoListActivity", e)
        }
    }

    private fun onOpenInfoListClicked(event: IListener.Event) {
        try {
            // openInfoListPage already catches all Throwables, so this outer catch guards little
            // beyond the call itself.
            openInfoListPage()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.UserInfoListActivity", e)
        }
    }

    private fun onCheckCollectClicked(event: IListener.Event) {
        try {
            startActivity(Intent(this, CheckCollectUserInfoActivity::class.java))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.UserInfoListActivity", e)
        }
    }

    companion object {
        /**
         * Callable from any Context. A non-activity context without FLAG_ACTIVITY_NEW_TASK makes
         * startActivity throw, and that exception is caught and logged here, so the screen simply
         * does not open.
         */
        fun start(context: Context) {
            try {
                context.startActivity(Intent(context, UserInfoListActivity::class.java))
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.UserInfoListActivity\$Companion", e)
            }
        }
    }
}
