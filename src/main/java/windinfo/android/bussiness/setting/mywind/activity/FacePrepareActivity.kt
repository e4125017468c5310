/*
 * Shows a layout with a start button. onCreate applies a theme, sets the layout and title, then
 * wires the button, whose click replaces this screen with FaceAccountActivity. Failures at each
 * step are logged and swallowed, so if the button is not found the screen still shows but the
 * click does nothing.
 */
package windinfo.android.bussiness.setting.mywind.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button

import com.selmetix.base.BaseActivity
import com.selmetix.init.config.CommonValue
import com.selmetix.log.log1.Logger

import app.ids.LayoutRes2
import app.ids.StringRes2
import app.ids.StyleIds
import app.ids.ViewIds

import config.ResourceUtils2

import v7.ThemeUtils

class FacePrepareActivity : BaseActivity() {

    override fun getStyleType(): CommonValue.StyleType? {
        try {
            return CommonValue.StyleType.STYLE_BLACK
        } catch (e:Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.FacePrepareActivity",e)
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // This runs before super.onCreate and setContentView, so it takes effect before the
            // activity's views are inflated.
            ThemeUtils.applyTheme(
                this,
                StyleIds.AppTheme_black,
                StyleIds.AppTheme_white
            )
            super.onCreate(savedInstanceState)
            this.setContentView(LayoutRes2.activity_face_prepare)
            this.navigationBar.setTitle(ResourceUtils2.getString(StringRes2.find_scan_tab))
            initView()
        } catch (e:Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.FacePrepareActivity",e)
        }
    }


    private fun initView() {
        try {
            findViewById<Button>(ViewIds.btn_start_auth).setOnClickListener {
                openFaceAccount()
            }
        }  catch (e:Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.FacePrepareActivity",e)
        }
    }

    fun openFaceAccount () {
        try {
            // The also block runs before startActivity is reached, so finish() is called first.
            // The new activity still starts, and this screen is not left in the back stack for
            // Back to return to.
            startActivity(Intent(this, FaceAccountActivity::class.java).also {
                finish()
            })
        } catch (e:Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.mywind.activity.FacePrepareActivity",e)
        }
    }
}
