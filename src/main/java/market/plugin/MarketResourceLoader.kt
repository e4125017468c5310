/*
 * Populates MarketResourceConfig's view configs and table strategies by running MarketXmlParser
 * over the application's resources. Each step is guarded separately, so a failure in the first
 * still lets the second run.
 */
package market.plugin

import app.context.AppContextHolder
import welmevan.bridge.WelmeVanTask
import com.google.auto.service.AutoService
import com.selmetix.log.log1.Logger
import market.resource.MarketResourceConfig
import org.xmlpull.v1.XmlPullParserException
import wind.android.market.parse.view.manager.MarketXmlParser

/**
 * AutoService registers this as a WelmeVanTask implementation for service lookup.
 */
@AutoService(WelmeVanTask::class)
class MarketResourceLoader : WelmeVanTask {
    // Fills the shared parser tables from resources while they are still empty.
    override fun load() {
        try {
            // The size check makes a repeated load call skip parsing once the collection holds
            // entries; the parser receives the target collection instead of returning one.
            if (MarketResourceConfig.viewConfigs.size == 0) {
                try {
                    MarketXmlParser.parseViewConfigs(
                        AppContextHolder.instance.getApplication().resources,
                        MarketResourceConfig.viewConfigs
                    )
                } catch (e: XmlPullParserException) {
                    // Parse failures are only printed, and a later load call retries only if the
                    // collection is still empty.
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            if (MarketResourceConfig.tableStrategies.isEmpty()) {
                try {
                    MarketXmlParser.parseTableStrategies(
                        AppContextHolder.instance.getApplication().resources,
                        MarketResourceConfig.tableStrategies
                    )
                } catch (e: XmlPullParserException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Throwable) {
            // Catches any Throwable that escapes the inner Exception handlers, including Errors,
            // and logs it under a fixed tag.
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.market.impl.DebtService", e)
        }
    }
}
