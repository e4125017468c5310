/*
 * Opens any clicked URL in the configuration screen. It uses an implicit action limited to this
 * app's package and passes the URL as the "stock_commom_url" extra. A failure to start the
 * activity is logged.
 */
package wind.wm.handler

import android.content.Context
import android.content.Intent
import com.google.auto.service.AutoService
import com.selmetix.init.component.BaseApplication
import com.selmetix.log.log1.Logger
import ja0.UrlClickHandler

@AutoService(UrlClickHandler::class)
class Url23TypeMessageClickHandler : UrlClickHandler{
  override fun openUrl(context: Context, url: String) {
    try {
      val intent = Intent("wind.android.ConfigSettingActivity")
      intent.setPackage(BaseApplication.getInstance().packageName)
      intent.putExtra("stock_commom_url", url)
      context.startActivity(intent)
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog("wind.wm.handler.Url23TypeMessageClickHandler", e)
    }
  }
}
