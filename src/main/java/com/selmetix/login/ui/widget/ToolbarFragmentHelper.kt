/*
 * Passes the fragment type and parent layout to the jump router's addFragmentView at construction,
 * and does nothing when LoginApi.getJumpRouter() returns null.
 */
package com.selmetix.login.ui.widget

import android.widget.LinearLayout
import login.LoginApi

class ToolbarFragmentHelper(
    currentFragmentType: Int,
    parentView: LinearLayout
) {
    init {
        LoginApi.getJumpRouter()?.addFragmentView(currentFragmentType, parentView)
    }

    companion object Factory {

        fun create(
            fragmentType: Int,
            parentView: LinearLayout
        ): ToolbarFragmentHelper = ToolbarFragmentHelper(fragmentType, parentView);
    }
}
