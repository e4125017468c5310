package com.milerix.android.iwind

import android.content.Context
import app.config.ResourceUtils2
import app.config.ToastUtils2
import app.res.StringRes2
import wind.wm.activity.main.WMMainFragment
import wind.wm.base.WMBaseActivity
import wind.wm.manager.WMDataCenter

/**
 * The messenger's home: the conversation list page (WMMainFragment), which brings its own
 * navigation bar (search, contacts, the "more" menu). PageJumpFactory opens it for the messenger's
 * function ids once canStart allows.
 */
class ImMainActivity : WMBaseActivity() {

    override fun onPostInit() {
        super.onPostInit()
        hideNavigationBar(true)
        switchFragment(WMMainFragment())
    }

    companion object {
        /**
         * The messenger opens once its own login has given the user an id; until then the user is
         * told that the messenger can't be used yet, and nothing opens.
         */
        fun canStart(context: Context): Boolean {
            if (WMDataCenter.instance.loginUserId != 0) return true
            ToastUtils2.show(ResourceUtils2.getString(StringRes2.im_chat_temp172))
            return false
        }
    }
}
