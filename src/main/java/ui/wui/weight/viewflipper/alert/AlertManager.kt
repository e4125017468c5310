package ui.wui.weight.viewflipper.alert

import com.selmetix.log.log1.Logger
import com.selmetix.view.alert.WAlertView

/**
 * Shows the alert (notice) of a place of the app in the bound WAlertView. Alerts come from the
 * alert server, which this build has no connection to: a request finds no alert, and the view is
 * hidden.
 */
class AlertManager {
    private var alertView: WAlertView? = null

    /** The function id reported when the user taps the shown alert. */
    private var clickFunctionId: String? = null

    enum class AlertPlace {
        HOME,
        INFO_LIVE,
        INFO_RECOMMEND,
        SELF_MY_BOND,
        FOREIGN_DEBT
    }

    fun bindAlertView(view: WAlertView?) {
        alertView = view
    }

    fun setClickFunctionId(functionId: String?) {
        clickFunctionId = functionId
    }

    /** Asks for the alert of place and shows it; with no alert, hides the view. */
    fun request(place: AlertPlace) {
        Logger.getInstance().writeLog("AlertManager", "no alert server, no alert for $place")
        hide()
    }

    fun hide() {
        alertView?.hide()
    }
}
