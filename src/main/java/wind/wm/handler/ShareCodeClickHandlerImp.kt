/*
 * Opens the share dialog for a clicked share code, and is registered by AutoService as a
 * ShareActionHandler.
 */
package wind.wm.handler

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.google.auto.service.AutoService
import com.selmetix.init.component.ComponentFactory
import com.selmetix.log.log1.Logger
import ja0.ShareActionHandler
import mx.ShareDialogService

@AutoService(ShareActionHandler::class)
class ShareCodeClickHandlerImp: ShareActionHandler {
    /**
     * The context must be a FragmentActivity; any other context throws a ClassCastException, which
     * is logged. A missing service or dialog makes the safe calls skip the show, so nothing
     * appears.
     */
    override fun onShareCodeClick(context: Context, shareCode: String) {
        try {
            var dialogService = ComponentFactory.get(ShareDialogService::class.java)
            var dialog = dialogService?.createShareDialog(
                context as FragmentActivity,
                shareCode, true
            )
            dialog?.show((context as FragmentActivity).supportFragmentManager, "IOneShareDialog")
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.handler.CommonShareCodeClickHandlerImp", t)
        }
    }

}
