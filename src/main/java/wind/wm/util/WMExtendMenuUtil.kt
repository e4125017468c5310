/*
 * Decides whether an extension-menu entry of a chat is offered. isExtendMenuEnabled needs the app
 * config to be an ExtendFunConfig, the entry to pass checkMenuPermission, and the config's menu
 * list to contain that entry. checkMenuPermission maps each entry kind to the WMPermissionManager
 * permission it needs. Both methods catch any throwable, log it and answer false.
 */
package wind.wm.util

import appcontext.AppContextHolder
import com.selmetix.log.log1.Logger
import wind.ExtendFunConfig
import wind.wm.manager.WMPermissionManager
import wind.wm.manager.WMPermissionType
import wind.wm.model.ChatMessage
import wind.wm.model.ExtendFunCamera
import wind.wm.model.ExtendFunCardShare
import wind.wm.model.ExtendFunDocument
import wind.wm.model.ExtendFunFile
import wind.wm.model.ExtendFunGallery
import wind.wm.model.ExtendFunPhoneCall
import wind.wm.model.ExtendFunVoiceCall

object WMExtendMenuUtil {
    @JvmStatic
    fun isExtendMenuEnabled(type: ChatMessage): Boolean {
        try {
            val config = AppContextHolder.configManager.appConfig
            // The permission check runs only after the config type check, so a config of another
            // type returns false without querying permissions.
            if (config != null && config is ExtendFunConfig && checkMenuPermission(type)) {
                // List.contains compares the entries with equals, and a null menu list counts as
                // not containing the entry.
                return config?.menus?.contains(type) ?: false
            } else {
                return false
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMExtendMenuUtil", t)
            return false
        }
    }


    fun checkMenuPermission(type: ChatMessage): Boolean {
        try {
            // 具备 MOBILE_WM 权限时，还需具备对应的功能权限
            if (type is ExtendFunGallery) {
                // Gallery is refused only when MOBILE_WM is granted and PictureSend is not;
                // without MOBILE_WM it is allowed whatever PictureSend says.
                if (!WMPermissionManager.hasPermission(WMPermissionType.PictureSend)
                    && WMPermissionManager.hasPermission(WMPermissionType.MOBILE_WM)) {
                    return false
                }
                return true
            } else if (type is ExtendFunCamera) {
                // Same rule as the gallery, with TakePhoto as the needed permission.
                if (!WMPermissionManager.hasPermission(WMPermissionType.TakePhoto)
                    && WMPermissionManager.hasPermission(WMPermissionType.MOBILE_WM)) {
                    return false
                }
                return true
            } else if (type is ExtendFunFile || type is ExtendFunDocument) {
                return WMPermissionManager.hasPermission(WMPermissionType.FileSend)
            } else if (type is ExtendFunPhoneCall || type is ExtendFunVoiceCall) {
                return WMPermissionManager.hasPermission(WMPermissionType.PhoneCall)
            } else if (type is ExtendFunCardShare) {
                return WMPermissionManager.hasPermission(WMPermissionType.CardShare)
            }
            // Entry kinds not matched above need no permission.
            return true
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMExtendMenuUtil", t)
            return false
        }
    }
}
