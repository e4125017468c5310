/*
 * Fills a WMInfoList with three rows (name, mobile and email) from a UserModel, and opens the
 * email-editing screen when the email row is tapped. initList builds a fallback model from
 * WMDataCenter when none is passed, clears the list, adds the rows in order and notifies the list
 * once at the end. openModifyEmail is reached only from that row's listener. Each step logs and
 * swallows any Throwable.
 */
package windinfo.android.bussiness.setting.mywind.activity

import android.content.Context
import android.content.Intent

import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.log.log1.Logger

import fx.FontRes
import fx.StringRes

import app.config.FeatureGate
import app.config.NumberUtils2
import config.ResourceUtils2

import wind.wm.manager.WMDataCenter
import wind.wm.model.UserModel
import wind.wm.util.ThemeAttrUtils
import wind.wm.widget.infolist.InfoListItem
import wind.wm.widget.infolist.WMInfoList
import wind.wm.widget.infolist.WMInfoType

import windinfo.android.utils.DecimalUtils

class PersonalInfoUtil(private val context: Context) {

    private fun openModifyEmail(email:String?) {
        try {
            // When the gate is off, a tap does nothing: no screen opens and no action is tracked.
            if (!FeatureGate.isEnabled()) {
                return
            }
            val intent = Intent("windinfo.android.bussiness.setting.mywind.activity.ModifyEmailActivity")
            // Limits the implicit intent to this app's own package, so only a matching activity
            // here can receive the action.
            intent.setPackage(context.packageName)
            // The extra is left out when the email equals the im_chat_temp171 string, so in that
            // case the target receives no bound email.
            if (email != ResourceUtils2.getString(StringRes.im_chat_temp171)) {
                intent.putExtra("bindedEmail", email)
            }
            context.startActivity(intent)
            // Tracking happens only after startActivity returns; if starting throws, the catch
            // skips it.
            UserActionTracker.track("MY_WIND_EMAIL_AUTH")
        } catch (e:Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.PersonalInfoUtil",e)
        }
    }

    fun initList(infoList: WMInfoList, userModel: UserModel?) {
        try {
            var mUserModel = userModel
            if (mUserModel == null) {
                val dataCenter = WMDataCenter
                // The fallback uses the logged-in user's id and name, and a null name becomes "".
                mUserModel = UserModel(dataCenter.getLoginUserId(), dataCenter.getUserName(dataCenter.getLoginUserId())?: "")
            }
            infoList.clear().let {
                val item = InfoListItem(WMInfoType.TYPE_LEFT_RIGHT_TEXT)
                item.setTitle(NumberUtils2.getString(StringRes.WM_00000191))
                item.setContent(mUserModel.name)
                item.setShowDivider(true)
                // Each nested run works on what the previous add returned, so the rows go in as
                // name, mobile, email, and notifyChanged runs once after the last.
                it.add(item).run {
                    val mobileItem = InfoListItem(WMInfoType.TYPE_LEFT_RIGHT_TEXT)
                    mobileItem.setTitle(NumberUtils2.getString(StringRes.WM_00000143))
                    mobileItem.setContent(DecimalUtils.format(mUserModel.mobile, 3))
                    mobileItem.setShowDivider(true)
                    add(mobileItem).run {
                        val emailItem = InfoListItem(WMInfoType.TYPE_LEFT_RIGHT_TEXT)
                        emailItem.setTitle(NumberUtils2.getString(StringRes.WM_00000151))
                        emailItem.setContent(mUserModel.userMail)
                        emailItem.setShowDivider(true)
                        emailItem.setContentStyle(ResourceUtils2.resolve(ThemeAttrUtils.resolveAttr(context, FontRes.wm_font_short_clickable_button_hollow)))
                        emailItem.setOnClickListener {
                            try {
                                // A null or empty email makes the row inert, which also means the
                                // !! below cannot throw.
                                if (!mUserModel.userMail.isNullOrEmpty()) {
                                    openModifyEmail(mUserModel.userMail!!)
                                }
                            } catch (e:Throwable) {
                                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.PersonalInfoUtil\$initList\$3\$1",e)
                            }
                        }
                        add(emailItem).notifyChanged()
                    }
                }
            }
        }  catch (e:Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.PersonalInfoUtil",e)
        }
    }
}
