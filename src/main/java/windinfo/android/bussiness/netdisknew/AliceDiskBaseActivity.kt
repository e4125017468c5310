/*
 * Base activity for the disk screens that also serves as its own DiskView. onCreate builds a
 * DiskPresenter, attaches this activity to it, registers with the default MessageChannel and adds
 * a lifecycle observer. On start and resume, subclasses whose shouldRefreshOnResume returns true
 * get DiskUtil.fetchUrl run, with its result passed to onUrlReceived. Activity results are passed
 * on to each added fragment, and the channel registration is removed in onDestroy. Most methods
 * wrap their bodies in try/catch and log any Throwable through Logger under the class name instead
 * of letting it propagate.
 */
package windinfo.android.bussiness.netdisknew

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.selmetix.base.config.appelt.AppeltActivity
import com.selmetix.log.log1.Logger
import com.selmetix.messagechannel.processor.MessageChannel
import diskmvp.DiskPresenter
import diskmvp.DiskView
import windinfo.android.bussiness.netdisk.api.DiskBaseFragment
import windinfo.android.bussiness.netdisk.data.TitleMessage
import windinfo.android.bussiness.netdisk.extend.DefaultDiskExtension
import windinfo.android.bussiness.netdisk.extend.DiskExtension
import windinfo.android.bussiness.netdisknew.util.DiskUtil

open class AliceDiskBaseActivity : AppeltActivity(), View.OnClickListener, DiskView {

    /**
     * Created lazily by provideDiskExtension and reused afterwards, so the activity keeps a single
     * extension instance.
     */
    var diskExtension: DiskExtension? = null
    @JvmField
    var presenter: DiskPresenter? = null

    override fun updateTitle(titleMessage: TitleMessage?) {

    }

    // 获取 diskExtension，为空时先创建
    override fun provideDiskExtension(): DiskExtension? {
        // A failure while creating the extension is logged, and the method returns null instead of
        // throwing.
        try {
            if (diskExtension == null) {
                diskExtension = DefaultDiskExtension(this)
            }
            return diskExtension!!
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.AliceDiskBaseActivity", e)
            return null
        }
    }

    /**
     * Goes through the overridable getPresenter, so a subclass override changes what is returned
     * here. A null presenter makes the assertion throw, and the catch then logs it and returns
     * null.
     */
    override fun providePresenter(): DiskPresenter? {
        try {
            return getPresenter()!!
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.AliceDiskBaseActivity", e)
            return null
        }
    }

    override fun provideFragment(): DiskBaseFragment? {
        try {
            return TODO("Not yet implemented")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.AliceDiskBaseActivity", e)
            return null
        }
    }

    override fun initData(bundle: Bundle?) {

    }

    /**
     * Subclasses return true to have a URL fetched on every ON_START and ON_RESUME. The default
     * false skips the fetch.
     */
    open fun shouldRefreshOnResume(): Boolean = false

    /**
     * Receives the value from DiskUtil.fetchUrl when shouldRefreshOnResume is true. The default
     * does nothing.
     */
    open fun onUrlReceived(newUrl: String?) {

    }

    open fun getPresenter(): DiskPresenter? {
        try {
            return presenter
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.AliceDiskBaseActivity", e)
            return null
        }
    }

    open fun setPresenter(presenter: DiskPresenter) {
        try {
            this.presenter = presenter
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.AliceDiskBaseActivity", e)
        }
    }

    @CallSuper
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            // Each fragment currently added to the support fragment manager gets the same request
            // code, result code and intent, and each one must check the request code itself.
            val subs = supportFragmentManager.fragments
            if (subs != null && subs.isNotEmpty()) {
                subs.forEach {
                    it.onActivityResult(requestCode, resultCode, data)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.AliceDiskBaseActivity", e)
        }
    }

    override fun onClick(v: View?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            // A new presenter is created on every onCreate, including after recreation, and this
            // activity is attached to it as the view.
            setPresenter(DiskPresenter())
            getPresenter()?.attachView(this);
            // The isRegistered check means this instance is never registered twice with the
            // default channel.
            if (!MessageChannel.getDefault().isRegistered(this)) {
                MessageChannel.getDefault().register(this)
            }
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    try {
                        // Both events match. A normal launch passes through ON_START and then
                        // ON_RESUME, so two fetches start when refreshing is enabled.
                        if (event == Lifecycle.Event.ON_RESUME || event == Lifecycle.Event.ON_START) {
                            if (shouldRefreshOnResume()) {
                                // Errors inside the callback are caught separately, so a failure
                                // in onUrlReceived is logged under its own tag and never reaches
                                // the observer's outer catch.
                                DiskUtil.fetchUrl(this@AliceDiskBaseActivity) { newUrl ->
                                    try {
                                        onUrlReceived(newUrl)
                                    } catch (e: Throwable) {
                                        Logger.getInstance().tryCatchLog(
                                            "windinfo.android.bussiness.netdisknew.AliceDiskBaseActivity\$onCreate\$1\$onStateChanged\$1",
                                            e
                                        )
                                    }
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(
                            "windinfo.android.bussiness.netdisknew.AliceDiskBaseActivity\$onCreate\$1",
                            e
                        )
                    }
                }
            })
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.AliceDiskBaseActivity", e)
        }
    }

    override fun onDestroy() {
        try {
            super.onDestroy()
            // Matches the registration made in onCreate, so the channel stops holding this
            // activity once it is destroyed.
            MessageChannel.getDefault().unregister(this)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.AliceDiskBaseActivity", e)
        }
    }
}
