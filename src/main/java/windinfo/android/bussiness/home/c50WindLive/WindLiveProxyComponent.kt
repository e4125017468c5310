/*
 * Hosts a view supplied by BondStockDistributionViewModel inside a home component titled "Wind
 * Live" and passes the component's lifecycle calls on to it. At construction the view is created
 * with a visibility callback, stored in the view field and added as a child. Later, onBind,
 * onUnBind and onMoreClick look up a no-argument method by name on that view and invoke it by
 * reflection. Each step catches any Throwable and logs it instead of letting it escape.
 */
package windinfo.android.bussiness.home.c50WindLive

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.selmetix.log.log1.Logger

import windlive.BondStockDistributionViewModel

import windinfo.android.bussiness.home.base.HomeComponentView

class WindLiveProxyComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HomeComponentView(context, attrs) {
    /**
     * Set only in init. It stays null when getLiveData returns null, and the forwarding methods
     * then do nothing beyond their super call.
     */
    var view: View? = null

    companion object {
        /**
         * Wraps onHide so that a failure inside it is logged instead of propagating back into the
         * hosted view's callback.
         */
        private fun hideContent(windLiveProxyComponent: WindLiveProxyComponent) {
            try {
                windLiveProxyComponent.onHide()
            } catch (th: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.home.c50WindLive.WindLiveProxyComponent",
                    th
                )
            }
        }

        private fun showContent(windLiveProxyComponent: WindLiveProxyComponent) {
            try {
                windLiveProxyComponent.onShow()
            } catch (th: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.home.c50WindLive.WindLiveProxyComponent",
                    th
                )
            }
        }

        /**
         * Reads the view field under the same logging guard and returns null when nothing is
         * hosted.
         */
        private fun findProxyView(windLiveProxyComponent: WindLiveProxyComponent): View? {
            try {
                return windLiveProxyComponent.view
            } catch (th: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.home.c50WindLive.WindLiveProxyComponent",
                    th
                )
                return null
            }
        }
    }

    public override fun onBind() {
        try {
            super.onBind()
            // the hosted view's hooks are looked up by method name
            val view = this.view
            // getMethod throws NoSuchMethodException when the view's class has no public doBind.
            // The catch below logs it, and super.onBind has already run by then.
            val method = view?.javaClass?.getMethod("doBind")
            if (method != null) {
                // Passes an empty argument array to match the zero-parameter signature found
                // above.
                method.invoke(this.view, *arrayOfNulls<Any>(0))
            }
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.home.c50WindLive.WindLiveProxyComponent",
                th
            )
        }
    }

    /**
     * Same pattern as onBind, passing the call on to doUnBind.
     */
    public override fun onUnBind() {
        try {
            super.onUnBind()
            val view = this.view
            val method = view?.javaClass?.getMethod("doUnBind")
            if (method != null) {
                method.invoke(this.view, *arrayOfNulls<Any>(0))
            }
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.home.c50WindLive.WindLiveProxyComponent",
                th
            )
        }
    }

    /**
     * Same pattern, passing the call on to doMoreClick.
     */
    public override fun onMoreClick() {
        try {
            super.onMoreClick()
            val view = this.view
            val method = view?.javaClass?.getMethod("doMoreClick")
            if (method != null) {
                method.invoke(this.view, *arrayOfNulls<Any>(0))
            }
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.home.c50WindLive.WindLiveProxyComponent",
                th
            )
        }
    }

    init {
        setTitle("Wind Live")
        // When this returns null, no child view is created and the component shows only its title.
        val liveData = BondStockDistributionViewModel.getLiveData()
        if (liveData != null) {
            // A true value makes the hosted view VISIBLE and calls onShow. A false value sets it
            // GONE and calls onHide.
            val createView = liveData.createView(
                context
            ) { bool: Boolean ->
                try {
                    val findProxyView =
                        findProxyView(this@WindLiveProxyComponent)
                    findProxyView?.setVisibility(
                        (if (bool) View.VISIBLE else View.GONE)
                    )
                    if (bool) {
                        showContent(this@WindLiveProxyComponent)
                    } else {
                        hideContent(this@WindLiveProxyComponent)
                    }
                } catch (th: Throwable) {
                    Logger.getInstance().tryCatchLog(
                        "windinfo.android.bussiness.home.c50WindLive.WindLiveProxyComponent\$1",
                        th
                    )
                }
            }
            // Stored before addView so that the forwarders and findProxyView can reach it.
            this.view = createView
            addView(createView)
        }
    }
}
