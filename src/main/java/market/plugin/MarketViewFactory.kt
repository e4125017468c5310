/*
 * Registered through AutoService as a ViewFactory, it builds a WACMarketView and ties it to the
 * owner's lifecycle. Each lifecycle event is forwarded to the matching view callback. Both
 * creation and dispatch log and swallow any Throwable.
 */
package market.plugin

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.auto.service.AutoService
import com.selmetix.log.log1.Logger
import live.view.ViewFactory
import wind.android.market.parse.view.WACMarketView

@AutoService(ViewFactory::class)
class MarketViewFactory : ViewFactory {
    override fun createView(context: Context, owner: LifecycleOwner): View? {
        try {
            val marketView = WACMarketView(context)
            // The observer captures marketView, so each later event from this owner reaches this
            // view instance.
            owner.lifecycle.addObserver(LifecycleEventObserver { source: LifecycleOwner, event: Lifecycle.Event -> dispatchLifecycleEvent(marketView, source, event) })
            return marketView
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.market.impl.IWarrantsService", e)
            // A failure during construction or observer registration becomes a null view for the
            // caller.
            return null
        }
    }

    companion object {
        private fun dispatchLifecycleEvent(
            marketView: WACMarketView,
            source: LifecycleOwner,
            event: Lifecycle.Event
        ) {
            try {
                // ON_RESUME resumes and then refreshes the view; ON_CREATE and ON_ANY reach the
                // empty else branch.
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        marketView.onResume()
                        marketView.refreshView()
                    }

                    Lifecycle.Event.ON_PAUSE -> marketView.onPause()
                    Lifecycle.Event.ON_DESTROY -> marketView.onDestory()
                    Lifecycle.Event.ON_START -> marketView.start()
                    Lifecycle.Event.ON_STOP -> marketView.onStop()
                    else -> {}
                }
            } catch (e: Throwable) {
                // A throwing view callback is logged here so the exception does not propagate into
                // the lifecycle dispatch.
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.market.impl.IWarrantsService", e)
            }
        }
    }
}
