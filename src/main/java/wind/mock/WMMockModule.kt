/*
 * Plugs the messenger module into the host's module framework by supplying its initializer, theme,
 * database helper and one "Messenger" tab backed by WMMainFragment. Before the tab opens,
 * intercept() runs checkMessengerReady. That check uses network availability, the login user id
 * and SkyProcessor's step and account status to decide whether the messenger may open. Every
 * refusal either shows a toast, starts an account activity or shows a dialog. Choosing account
 * creation in that dialog calls launchAccountInit, which starts an activity for result and writes
 * the outcome back into SkyProcessor.step.
 */
package wind.mock

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.auto.service.AutoService
import com.selmetix.init.component.ActivityTracker
import com.selmetix.init.config.CommonValue
import com.selmetix.init.config.ContentFragmentProxy
import com.selmetix.init.config.IModuleDbHelper
import com.selmetix.init.config.IModuleProvider
import com.selmetix.init.iface.Initializer
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyProcessor

import common.ResourceUtils2
import app.config.ToastUtils2
import app.res.DrawableRes2
import app.res.StringRes2

import app.AppUtil

import appcontext.AppContextHolder

import state.NetworkState

import launcher.ActivityLauncher
import launcher.ActivityResultHandler

import wind.WMInit
import wind.wm.activity.main.WMMainFragment
import wind.wm.manager.WMDataCenter
import wind.wm.util.WMResourceUtils2

/**
 * AutoService generates the service-loader entry that registers this class as an IModuleProvider
 * implementation.
 */
@AutoService(IModuleProvider::class)
class WMMockModule: IModuleProvider {

    var helper: IModuleDbHelper? = null

    override fun getInitializerClass(): Class<out Initializer> = WMInit::class.java

    /**
     * themeType is ignored, so every style type gets the same default theme id.
     */
    override fun getThemeId(themeType: CommonValue.StyleType): Int? {
        return WMResourceUtils2.getDefaultThemeId()
    }

    /**
     * The helper is created on the first call, and later calls return that same instance.
     */
    override fun getModuleDbHelper(): IModuleDbHelper {
        if (helper == null) {
            helper = WMMockHelper()
        }
        return helper!!
    }

    val contentFragmentProxy : ContentFragmentProxy = object : ContentFragmentProxy {
        override fun getTabName(): String  = "Messenger"

        // A type of 1 requests the selected tab icon and any other value requests the normal one.
        // Each branch hands a regular and a white variant to WMResourceUtils2.select.
        override fun getDrawableId(type: Int): Int {
            return if (type == 1) {
                WMResourceUtils2.select(
                    DrawableRes2.tabbar_messenger_selected,
                    DrawableRes2.tabbar_messenger_selected_white
                )
            } else {
                WMResourceUtils2.select(
                    DrawableRes2.tabbar_messenger,
                    DrawableRes2.tabbar_messenger_white
                )
            }
        }

        override fun createContentFragment(): Fragment  = WMMainFragment()

        override fun intercept(): Boolean {
            // This prefers the current foreground activity and falls back to the application
            // context. It returns true, which blocks the tab, whenever the messenger is not ready.
            val context = ActivityTracker.getInstance().getCurrentActivity() ?: AppContextHolder.instance.getApplication()
            return !checkMessengerReady(context)
        }

        override fun getTabKey(): String = "wmTab"

    }

    /**
     * The module contributes exactly one tab.
     */
    override fun getContentProxyGroup(): List<ContentFragmentProxy> = listOf(contentFragmentProxy)

    companion object {

        fun checkMessengerReady(context: Context): Boolean {
            // When offline, a user id of 0 (not logged in) is refused with a toast. A logged-in
            // user may proceed only if AppUtil.isReady(). No account flow is offered while
            // offline.
            if (!NetworkState.isAvailable(context)) {
                if (WMDataCenter.instance.loginUserId == 0) {
                    ToastUtils2.show(
                        ResourceUtils2.getString(StringRes2.im_chat_temp173),
                        Toast.LENGTH_SHORT
                    )
                    return false
                } else {
                    if (!AppUtil.isReady()) {
                        ToastUtils2.show(
                            ResourceUtils2.getString(StringRes2.im_chat_temp172),
                            Toast.LENGTH_SHORT
                        )
                        return false
                    } else return true
                }
            }
            // When online with no login, a SkyProcessor step of 3 or a nonzero account status
            // enters the account flow. Any other state gets the temp172 toast and is refused.
            if (WMDataCenter.instance.loginUserId == 0) {
                if (SkyProcessor.getInstance().step == 3 || SkyProcessor.getInstance()
                        .accountStatus != 0
                ) {
                    // With step 3, the bind activity is started by action within this app's
                    // package. For example, step=3 with accountStatus=0 still reaches this branch
                    // through the first condition.
                    if (SkyProcessor.getInstance().step == 3) {
                        val intent = Intent()
                        intent.setPackage(context.packageName)
                        intent.action = "windinfo.android.account.iwind.BindIwindActivity"
                        context.startActivity(intent)
                    } else {
                        // 未手机号码同步
                        if (!SkyProcessor.getInstance().phoneSynced) {
                            // 未手机号码同步
                            ToastUtils2.show(
                                ResourceUtils2.getString(StringRes2.im_chat_temp174),
                                Toast.LENGTH_SHORT
                            )
                            // The phone number has not been synced, so the user is refused with a
                            // toast and no dialog is shown.
                            return false
                        } else {
                            // 提示创建账户
                            AlertDialog.Builder(context)
                                .setMessage(ResourceUtils2.getString(StringRes2.im_chat_temp175))
                                .setPositiveButton(
                                    ResourceUtils2.getString(StringRes2.WM_00000161)
                                ) { di: DialogInterface, i: Int ->
                                    launchAccountInit(
                                        context,
                                        di,
                                        i
                                    )
                                }.setNegativeButton(
                                    ResourceUtils2.getString(StringRes2.WM_00000085)
                                ) { di: DialogInterface, i: Int ->
                                    di.dismiss()
                                }.show()
                        }
                    }
                    // The bind-activity branch and the dialog branch both end here, so the tab
                    // stays blocked even though a screen or dialog was opened; a later check must
                    // pass.
                    return false
                } else {
                    ToastUtils2.show(
                        ResourceUtils2.getString(StringRes2.im_chat_temp172),
                        Toast.LENGTH_SHORT
                    )
                    return false
                }
            } else {
                // When online and logged in, AppUtil readiness alone decides the result.
                if (!AppUtil.isReady()) {
                    ToastUtils2.show(
                        ResourceUtils2.getString(StringRes2.im_chat_temp172),
                        Toast.LENGTH_SHORT
                    )
                    return false
                } else return true
            }
        }

        // This dismisses the dialog before starting the account init activity. The current step is
        // passed as key_step so the activity can resume from it.
        private fun launchAccountInit(context: Context, di: DialogInterface, i: Int) {
            di.dismiss()
            val intent = Intent()
            intent.setPackage(context.packageName)
            intent.action = "windinfo.android.account.init"
            intent.putExtra("key_step", SkyProcessor.getInstance().step)
            ActivityLauncher.getInstance()
                .startForResult(context, intent, object : ActivityResultHandler() {
                    override fun handleResult(resultCode: Int, data: Intent) {
                        // A successful result forces the step to 3 before calling
                        // SkyProcessor.onKickedOut(0, 0).
                        if (resultCode == Activity.RESULT_OK) {
                            SkyProcessor.getInstance().step = 3
                            SkyProcessor.getInstance().onKickedOut(0, 0)
                        } else {
                            try {
                                // Any other result copies key_step back from the returned data,
                                // and defaults to 3 when the extra is absent. If this throws, the
                                // exception is logged and the step keeps its previous value.
                                SkyProcessor.getInstance().step = data.getIntExtra("key_step", 3)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Logger.getInstance()
                                    .saveThrowableLog<Exception>(javaClass.name, e)
                            }
                        }
                    }
                })
        }
    }

}
