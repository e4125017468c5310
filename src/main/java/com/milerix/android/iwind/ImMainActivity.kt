package com.milerix.android.iwind

import android.content.Context
import wind.mock.WMMockModule
import wind.wm.activity.main.WMMainFragment
import wind.wm.base.WMBaseActivity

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
         * The messenger opens once its own login has given the user an id and the app is ready
         * (the messenger module's check, WMMockModule.checkMessengerReady); until then the user is
         * told why, or led to bind or set up the account, and nothing opens.
         */
        fun canStart(context: Context): Boolean = WMMockModule.checkMessengerReady(context)
    }
}
