/*
 * Adds a phone-call entry to the chat extension menu. On click it picks a number and asks the user
 * to confirm it in an alert dialog. Only after the positive button is pressed and call permission
 * is available does it open the dialer with that number. When no number is available, it shows a
 * toast instead.
 */
package wind.wm.model

import android.content.Context
import android.content.Intent
import android.net.Uri
import res.R
import app.res.StringRes2
import resource.ConfigResource
import wind.ui.WAlertDialog
import wind.wm.extensions.showToast
import wind.wm.util.PermissionHelper
import wind.wm.util.PermissionType
import wind.wm.util.ResourceUtils2

//附加功能 - 电话呼叫
object ExtendFunPhoneCall : ChatMessage {

    override fun getIcon(context: Context): Int {
        return ResourceUtils2.resolveDrawable(context, R.drawable.wm_extend_menu_phone_call_icon)
    }

    override fun getTitle(): String {
        return ConfigResource.getString(StringRes2.WM_00000066)!!
    }

    fun click(context: Context, mobile: String?, telephone: String?) {
        // The mobile number wins whenever it is non-empty. For example, mobile null and telephone
        // "123" give "123". If both are null or empty, the toast branch runs.
        val phone: String? = if (mobile?.isNotEmpty() == true) {
            mobile
        } else {
            telephone
        }
        if (phone?.isNotEmpty() == true) {
            val wAlertDialog = WAlertDialog(context)
            wAlertDialog.setTitle(ConfigResource.getString(StringRes2.tips))
            var msg = ConfigResource.getString(StringRes2.WM_00000277)
            // The template is formatted with the chosen number as its argument; the !! throws if
            // the resource lookup returns null.
            msg = String.format(msg!!, phone)
            wAlertDialog.setMessage(msg)
            wAlertDialog.setNegativeButton(ConfigResource.getString(StringRes2.WM_00000085), null)
            wAlertDialog.setPositiveButton(ConfigResource.getString(StringRes2.WM_00000161)) { _, _ ->
                PermissionHelper.runWithPermission(context, PermissionType.CALL_PHONE, {
                    val intent = Intent()
                    // ACTION_DIAL opens the dialer with the number filled in, leaving the user to
                    // place the call.
                    intent.action = "android.intent.action.DIAL"
                    intent.data = Uri.parse("tel:$phone")
                    context.startActivity(intent)
                })
            }
            wAlertDialog.show()
        } else {
            showToast(context, ConfigResource.getString(StringRes2.WM_00000276))
        }
    }
}
