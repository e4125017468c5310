/*
 * Builds the add-friend screen: a list with rows for searching users, searching groups, showing
 * the user's own QR card and scanning a code. onCreate assembles the list, and each row's click
 * handler delegates to an open or request method that first checks WMPermissionManager and shows a
 * toast when the permission is missing. The QR path runs buildQrContent, renders the result with
 * ScanUtil into a 200x200 bitmap, and shows it in a centered popup while the window is dimmed to
 * alpha 0.4; dismissing the popup sets alpha back to 1. Each method wraps its body in runCatching
 * and logs failures through Logger instead of letting them propagate.
 */
package wind.wm.activity.search

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.PopupWindow.OnDismissListener
import android.widget.TextView
import app.config.JsonUtils2
import app.config.ResourceUtils2
import app.databinding.ActivityAddFriendBinding
import app.res.ColorRes2
import app.res.DrawableRes2
import app.res.MiddlewareResourceIds
import app.res.ResourceIds
import app.res.StringRes2
import app.theme.DialogConfig
import com.blankj.utilcode.util.ToastUtils
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.selmetix.init.config.CommonValue
import com.selmetix.log.log1.Logger
import com.selmetix.sky.utils.Base64
import com.selmetix.util.permission.PermissionUtils
import java.nio.charset.Charset
import java.util.ArrayList
import wind.iwind.chat.view.infoActionView.InfoActionView
import wind.wm.activity.scan.AddFriendScanActivity
import wind.wm.activity.scan.ArgsModel
import wind.wm.activity.scan.WMQrJson
import wind.wm.base.WMBaseActivity
import wind.wm.manager.WMDataCenter
import wind.wm.manager.WMPermissionManager
import wind.wm.manager.WMPermissionType
import wind.wm.widget.WMAvatarView
import kotlin.text.Charsets

class AddFriendActivity : WMBaseActivity() {

    /**
     * Inflated once, on first access; if inflation throws, the failure is logged and the lazy
     * keeps null, so binding!! in onCreate throws and that is caught and logged by onCreate's own
     * runCatching.
     */
    val binding by lazy {
        kotlin.runCatching {
            ActivityAddFriendBinding.inflate(layoutInflater)
        }.onFailure {
            Logger.getInstance().tryCatchLog("${javaClass.name}\$binding\$2", it)
        }.getOrNull()
    }

    //扫码添加好友二维码信息
    companion object {

        /**
         * Starts the screen with the base class's custom animation bundle; any failure to start is
         * logged, not rethrown.
         */
        fun launch(context: Context) {
            kotlin.runCatching {
                context.startActivity(Intent(context, AddFriendActivity::class.java), WMBaseActivity.makeCustomAnimationBundle(context))
            }.onFailure {
                Logger.getInstance().tryCatchLog("${this.javaClass.name}", it)
            }
        }

        /**
         * Returns the text put into the QR card: the login user id is wrapped as the single
         * ArgsModel of a WMQrJson with func "addF", serialized to JSON, UTF-8 encoded and
         * Base64-encoded. For example, user id 42 gives one ArgsModel with id "42". Failures
         * inside the try leave content as the initial empty string; null is returned only if
         * something outside that try throws.
         */
        fun buildQrContent(): String? {
            return kotlin.runCatching {
                var content = ""
                try {
                    var wmQrJson = WMQrJson()
                    wmQrJson.func = "addF"
                    var argsModel = ArgsModel()
                    argsModel.id = WMDataCenter.loginUserId.toString()
                    var list = ArrayList<ArgsModel>()
                    list.add(argsModel)
                    wmQrJson.args = list

                    val json = JsonUtils2.toJson(wmQrJson)
                    // If toJson returns null, json!! throws and the catch below leaves content
                    // unchanged.
                    var stringBytes = json!!.toByteArray(Charset.forName("UTF-8"))
                    var enodeBytes = Base64.encode(stringBytes)
                    // The result is the literal "WindIM_" followed by the Base64 text decoded as
                    // UTF-8.
                    content = "WindIM_" + String(enodeBytes, Charsets.UTF_8)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                content
            }.onFailure {
                Logger.getInstance().tryCatchLog("${this.javaClass.name}", it)
            }.getOrNull()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        kotlin.runCatching {
            super.onCreate(savedInstanceState)
            val contentView = binding!!.root
            this.setContentView(contentView)
            navigationBar.setTitle(ResourceUtils2.getString(StringRes2.WM_00000003))
            // Inflated with no parent because it is handed to InfoActionView as a custom row; a
            // tap anywhere on it opens the QR popup.
            val myActionView = LayoutInflater.from(this).inflate(MiddlewareResourceIds.activity_flexile_my_account, null)
            myActionView.setOnClickListener { onQrCardClick(it) }
            val accountView = myActionView.findViewById<TextView>(ResourceIds.account_name)
            val accountStr = ResourceUtils2.getString(StringRes2.WM_00000178)
            val userId = WMDataCenter.loginUserId
            val userName = WMDataCenter.getUserName(userId)
            // Shown as label and user name joined by a colon, e.g. "Account:alice".
            accountView.text = "$accountStr:$userName"

            val iconView = myActionView.findViewById<ImageView>(ResourceIds.iv)
            // Picks the light QR icon under STYLE_WHITE and the dark one under any other style.
            if (CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE) {
                iconView.setImageResource(DrawableRes2.im_qr_code_light)
            } else {
                iconView.setImageResource(DrawableRes2.im_qr_code_dark)
            }

            // Rows are added in this order: search user, search group, the custom account row,
            // then scan. The account row passes a null callback because its own click listener
            // already handles taps. show() is called after all rows are added.
            findViewById<InfoActionView>(ResourceIds.info_action_view).addAction(InfoActionView.Builder.create(6).setBackgroundColor(ResourceUtils2.getThemeColor(ColorRes2.im_bg_item_normal_dark, ColorRes2.im_bg_item_normal_light)).setTitle(ResourceUtils2.getString(StringRes2.WM_00000176)).setIcon(ResourceUtils2.getThemeDrawable(DrawableRes2.im_search_friend_dark, DrawableRes2.im_search_friend_dark))) {
                onAddUserClick(it)
            }.addAction(InfoActionView.Builder.create(6).setShowArrow(true).setShowDivider(true).setStyle(0).setTitle(ResourceUtils2.getString(StringRes2.WM_00000177)).setBackgroundColor(ResourceUtils2.getThemeColor(ColorRes2.im_bg_item_normal_dark, ColorRes2.im_bg_item_normal_light)).setIcon(ResourceUtils2.getThemeDrawable(DrawableRes2.im_search_group_dark, DrawableRes2.im_search_group_dark))) {
                onJoinGroupClick(it)
            }.addAction(InfoActionView.Builder.create(0).setCustomView(myActionView), null).addAction(InfoActionView.Builder.create(6).setShowArrow(true).setShowDivider(true).setStyle(0).setTitle(ResourceUtils2.getString(StringRes2.WM_00000180)).setBackgroundColor(ResourceUtils2.getThemeColor(ColorRes2.im_bg_item_normal_dark, ColorRes2.im_bg_item_normal_light)).setIcon(ResourceUtils2.getThemeDrawable(DrawableRes2.im_scan_dark, DrawableRes2.im_scan_dark))) {
                onScanClick(it)
            }.show()
        }.onFailure {
            Logger.getInstance().tryCatchLog("${this.javaClass.name}", it)
        }

    }

    /**
     * The view argument is unused; every tap generates and shows a fresh QR code.
     */
    private fun onQrCardClick(view: View) {
        kotlin.runCatching {
            generateQrCode()
        }.onFailure {
            Logger.getInstance().tryCatchLog("${this.javaClass.name}", it)
        }
    }

    /**
     * The click event is ignored; only the permission-gated search is started.
     */
    private fun onAddUserClick(event: InfoActionView.ItemClick) {
        kotlin.runCatching {
            openSearchUser()
        }.onFailure {
            Logger.getInstance().tryCatchLog("${this.javaClass.name}", it)
        }
    }

    private fun onJoinGroupClick(event: InfoActionView.ItemClick) {
        kotlin.runCatching {
            openSearchGroup()
        }.onFailure {
            Logger.getInstance().tryCatchLog("${this.javaClass.name}", it)
        }
    }

    private fun onScanClick(event: InfoActionView.ItemClick) {
        kotlin.runCatching {
            requestCameraAndScan()
        }.onFailure {
            Logger.getInstance().tryCatchLog("${this.javaClass.name}", it)
        }
    }

    private fun openScanActivity() {
        kotlin.runCatching {
            startActivity(Intent(this@AddFriendActivity, AddFriendScanActivity::class.java))
        }.onFailure {
            Logger.getInstance().tryCatchLog("${this.javaClass.name}", it)
        }
    }

    /**
     * Because runCatching is inline, this return exits requestCameraAndScan itself. When the
     * AddFriend permission is held, openScanActivity is handed to PermissionUtils.request as its
     * Runnable, together with the camera permission and its rationale text.
     */
    fun requestCameraAndScan() {
        kotlin.runCatching {
            if (!WMPermissionManager.hasPermission(WMPermissionType.AddFriend)) {
                ToastUtils.showLong(StringRes2.im_chat_temp172)
                return
            }
            PermissionUtils.request(this@AddFriendActivity, Runnable {
                openScanActivity()
            }, ResourceUtils2.getString(StringRes2.permission_rationale_camera), Manifest.permission.CAMERA)
        }.onFailure {
            Logger.getInstance().tryCatchLog("${this.javaClass.name}", it)
        }
    }

    /**
     * Gated on the same AddFriend permission as scanning; the search screen opens in USER mode.
     */
    fun openSearchUser() {
        kotlin.runCatching {
            if (!WMPermissionManager.hasPermission(WMPermissionType.AddFriend)) {
                ToastUtils.showLong(StringRes2.im_chat_temp172)
                return
            }
            WMSearchNetActivity.start(this, SearchNetType.USER)
        }.onFailure {
            Logger.getInstance().tryCatchLog("${this.javaClass.name}", it)
        }
    }

    /**
     * Unlike the user search, this one checks the JoinGroup permission before opening GROUP mode.
     */
    fun openSearchGroup() {
        kotlin.runCatching {
            if (!WMPermissionManager.hasPermission(WMPermissionType.JoinGroup)) {
                ToastUtils.showLong(StringRes2.im_chat_temp172)
                return
            }
            WMSearchNetActivity.start(this, SearchNetType.GROUP)
        }.onFailure {
            Logger.getInstance().tryCatchLog("${this.javaClass.name}", it)
        }
    }

    /**
     * content may be null when buildQrContent failed, and it is passed to ScanUtil as is. The
     * popup appears only when a bitmap comes back. Exceptions here are printed, saved with
     * saveThrowableLog, and the method then returns normally.
     */
    fun generateQrCode() {
        kotlin.runCatching {
            try {
                val content: String? = buildQrContent()
                val qrBitmap = ScanUtil.buildBitmap(content, 3, 200, 200, HmsBuildBitmapOption.Creator().create())
                qrBitmap?.let {
                    showQrPopup(qrBitmap)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(AddFriendActivity::class.java.name, e)
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog("${this.javaClass.name}", it)
        }
    }

    /**
     * Values outside 0..1 are ignored with no change. Exactly 1 clears the dim-behind flag, and
     * any lower value sets it. The attributes are assigned back to the window so the new alpha
     * takes effect.
     */
    fun setWindowAlpha(alpha: Float) {
        if (alpha < 0 || alpha > 1) {
            return
        }
        kotlin.runCatching {
            val lp: WindowManager.LayoutParams = this.window.attributes
            lp.alpha = alpha
            if (alpha == 1f) {
                this.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            } else {
                this.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
            this.window.attributes = lp
        }.onFailure {
            Logger.getInstance().tryCatchLog("${this.javaClass.name}", it)
        }
    }

    /**
     * Called from the popup's dismiss listener so the screen returns to full opacity.
     */
    private fun restoreWindowAlpha() {
        kotlin.runCatching {
            setWindowAlpha(1f)
        }.onFailure {
            Logger.getInstance().tryCatchLog("${this.javaClass.name}", it)
        }
    }

    /**
     * Fills the popup with the login user's avatar, name, signature, a description and the given
     * bitmap, shows it centered on the decor view, then dims the activity.
     */
    @SuppressLint("InflateParams")
    fun showQrPopup(bitmap: Bitmap) {
        kotlin.runCatching {
            val popupWindow = PopupWindow(this@AddFriendActivity)
            val inflate = LayoutInflater.from(this@AddFriendActivity).inflate(MiddlewareResourceIds.popup_qr, null)
            inflate.setBackgroundColor(DialogConfig.getColor(DialogConfig.BACKGROUND))
            val uivUsericon = inflate.findViewById<WMAvatarView>(ResourceIds.uiv_userIcon)
            val dataCenter = WMDataCenter
            uivUsericon.loadAvatar(dataCenter.loginUserId, uivUsericon.context)
            val nickName = inflate.findViewById<TextView>(ResourceIds.tv_username)
            nickName.text = dataCenter.getUserName(dataCenter.loginUserId)
            nickName.setTextColor(DialogConfig.getTextColor(DialogConfig.TITLE_TEXT))

            val signature = inflate.findViewById<TextView>(ResourceIds.tv_signature)
            val loginUserModel = dataCenter.findChatInfo(dataCenter.loginUserId)
            // If findChatInfo returns null, this throws before showAtLocation runs, so the popup
            // is not shown and the window is never dimmed.
            signature.text = loginUserModel!!.signature
            signature.setTextColor(DialogConfig.getTextColor(DialogConfig.CONTENT_TEXT))
            inflate.findViewById<TextView>(ResourceIds.tv_desc).setTextColor(DialogConfig.getTextColor(DialogConfig.CONTENT_TEXT))
            inflate.findViewById<TextView>(ResourceIds.tv_desc).text = ResourceUtils2.getString(StringRes2.WM_00000241)
            val qrImage = inflate.findViewById<ImageView>(ResourceIds.iv_qr)
            qrImage.setImageBitmap(bitmap)
            // Focusable and outside-touchable together with the background drawable set below let
            // the popup be dismissed by touches outside it, which triggers the dismiss listener.
            popupWindow.isFocusable = true
            popupWindow.isOutsideTouchable = true
            popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
            popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
            popupWindow.setOnDismissListener(object : OnDismissListener {
                override fun onDismiss() {
                    restoreWindowAlpha()
                }
            })
            popupWindow.setBackgroundDrawable(BitmapDrawable())
            popupWindow.contentView = inflate
            popupWindow.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)
            // Dimming comes after showing, so a failure while showing leaves the window undimmed.
            setWindowAlpha(0.4f)
        }.onFailure {
            Logger.getInstance().tryCatchLog("${this.javaClass.name}", it)
        }
    }
}
