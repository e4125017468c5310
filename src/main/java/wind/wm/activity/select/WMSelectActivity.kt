package wind.wm.activity.select

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.selmetix.log.log1.Logger
import launcher.ActivityLauncher as ResultLauncher
import launcher.ActivityResultHandler
import wind.wm.activity.select.viewmodel.ForwardItemizedSyncViewModel
import wind.wm.activity.select.viewmodel.NewChatViewModel
import wind.wm.base.WMBaseActivity

/**
 * Host of the select pages (forward, share, new chat). It shows the page that fits the view model
 * class it is started with and hands that page the class ("impl_class") and the caller's data
 * ("data_bundle"). The page sets the result and finishes; a caller that passed a callback gets the
 * result code and data.
 */
class WMSelectActivity : WMBaseActivity() {

    override fun onPostInit() {
        try {
            val implClass = intent.getSerializableExtra(EXTRA_IMPL_CLASS) as? Class<*>
            if (implClass == null) {
                finish()
                return
            }
            // Each page brings its own navigation bar.
            hideNavigationBar(true)
            val page: Fragment = when {
                ForwardItemizedSyncViewModel::class.java.isAssignableFrom(implClass) -> WMSelectForwardSyncFragment()
                NewChatViewModel::class.java.isAssignableFrom(implClass) -> WMSelectNewChatFragment()
                else -> WMSelectForwardFragment()
            }
            page.arguments = Bundle().apply {
                putSerializable(EXTRA_IMPL_CLASS, implClass)
                putBundle(EXTRA_DATA_BUNDLE, intent.getBundleExtra(EXTRA_DATA_BUNDLE))
            }
            switchFragment(page)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.select.WMSelectActivity", e)
        }
    }

    /**
     * Starts the select screen for a view model class; reached as WMSelectActivity.ActivityLauncher
     * and WMSelectActivity.launcher.
     */
    object ActivityLauncher {

        fun launch(
            context: Context,
            implClass: Class<*>,
            bundle: Bundle?,
            callback: ((resultCode: Int, data: Intent?) -> Unit)? = null
        ) {
            val intent = Intent(context, WMSelectActivity::class.java).apply {
                putExtra(EXTRA_IMPL_CLASS, implClass)
                if (bundle != null) putExtra(EXTRA_DATA_BUNDLE, bundle)
            }
            if (callback == null) {
                if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                return
            }
            ResultLauncher.getInstance().startForResult(context, intent, object : ActivityResultHandler() {
                override fun handleResult(resultCode: Int, data: Intent?) {
                    callback(resultCode, data)
                }
            })
        }
    }

    companion object {
        const val EXTRA_IMPL_CLASS = "impl_class"
        const val EXTRA_DATA_BUNDLE = "data_bundle"

        val launcher = ActivityLauncher

        fun launch(
            context: Context,
            implClass: Class<*>,
            bundle: Bundle?,
            callback: ((resultCode: Int, data: Intent?) -> Unit)? = null
        ) = ActivityLauncher.launch(context, implClass, bundle, callback)

        fun start(
            context: Context,
            implClass: Class<*>,
            bundle: Bundle?,
            callback: ((resultCode: Int, data: Intent?) -> Unit)? = null
        ) = ActivityLauncher.launch(context, implClass, bundle, callback)

        fun startForResult(
            context: Context,
            implClass: Class<*>,
            bundle: Bundle?,
            callback: ((resultCode: Int, data: Intent?) -> Unit)?
        ) = ActivityLauncher.launch(context, implClass, bundle, callback)
    }
}
