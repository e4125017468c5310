/*
 * Decides whether the app runs in a vendor split-screen or landscape window mode by searching the
 * text of the context's Configuration for marker substrings. isMagicWindow first rules out
 * near-square screens and logs the configuration. It then tries the Huawei/Honor, Vivo, Oppo and
 * tablet-landscape checks in that order and stops at the first match. Any Throwable is logged and
 * yields false.
 */
package ui.utils

import android.content.Context
import app.AppContextHolder
import com.selmetix.init.config.UIScreen
import com.selmetix.log.log1.Logger
import com.selmetix.util.DisplayUtil
import app.config.ConfigStore

object MagicWindowHelper {
    private fun isMagicHuaweiOrHonorWindow(config: String): Boolean {
        return try {
            config.contains("hw-magic-windows")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("ui.utils.MagicWindowHelper", e)
            false
        }
    }

    private fun isMagicOppoWindow(config: String): Boolean {
        return try {
            config.contains("oplus-magic-windows")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("ui.utils.MagicWindowHelper", e)
            false
        }
    }

    private fun isMagicVivoWindow(config: String): Boolean {
        return try {
            config.contains("multi-landscape")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("ui.utils.MagicWindowHelper", e)
            false
        }
    }

    private fun isOtherPadMagicWindow(context: Context, config: String): Boolean {
        return try {
            // The rotation markers count only on tablets with the ENABLE_LANDSCAPE setting on,
            // which defaults to false when unset.
            if(DisplayUtil.isTablet(context) && ConfigStore.getInstance().getBoolean("ENABLE_LANDSCAPE", false)) { // Pad横屏场景
                config.contains("ROTATION_90") || config.contains("ROTATION_270")
            } else {
                false
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("ui.utils.MagicWindowHelper", e)
            false
        }
    }

    fun isMagicWindow(context: Context?): Boolean {
        if (context == null) return false

        return try {

            // Width and height come from the application context, not the given one. A difference
            // under 500, such as 1600 by 1400, counts as a pad and returns false before any marker
            // check, while 1080 by 2400 (difference 1320) goes on.
            val isPad = Math.abs(
                UIScreen.getScreenWidth(AppContextHolder.instance.getAppContext())
                            - UIScreen.getScreenHeight(AppContextHolder.instance.getAppContext())
            ) < 500

            if(isPad) return false

            val config = context.resources.configuration.toString()

            Logger.getInstance().writeLog("UIScreen", "magic-windows = $config")

            isMagicHuaweiOrHonorWindow(config)
                    || isMagicVivoWindow(config)
                    || isMagicOppoWindow(config)
                    || isOtherPadMagicWindow(context, config)

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("ui.utils.MagicWindowHelper", e)
            false
        }
    }
}
