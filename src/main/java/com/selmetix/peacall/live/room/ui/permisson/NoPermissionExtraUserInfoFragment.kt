/*
 * Prompts the user to fill in extra user info before entering the room. The fill button opens the
 * user info submission screen with the current switchState and request code 4352. When
 * onActivityResult receives RESULT_OK for that same code, the prompt closes and the room host
 * refreshes. The view model is scoped to the activity, so switchState comes from the state the
 * room screen holds.
 */
package com.selmetix.peacall.live.room.ui.permisson

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.selmetix.peacall.live.room.LiveRoomViewModel
import resources.R
import router.LiveRouter

class NoPermissionExtraUserInfoFragment() : BaseNoPermissionContentFragment() {

    private val viewModel: LiveRoomViewModel by activityViewModels()

    fun onCloseClicked(v: View) {
        closeContent()
    }

    fun onFillClicked(v: View) {
        // Does nothing while switchState has no value, so the tap is dropped rather than opening
        // the screen with empty state.
        val state = viewModel.switchState.value ?: return
        // 跳转到用户信息提交页面
        LiveRouter.getInstance().getLiveService().goUserInfoSubmit(
            this,
            state,
            4352
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the result code and the request code must match, so a cancelled or unrelated result
        // leaves the prompt open.
        if (resultCode == Activity.RESULT_OK && requestCode == 4352) {
            // 提交成功
            closeContent()
            // closeContent has already run at this point, so a null host still closes the prompt
            // and only skips the refresh.
            val host = getRoomHost() ?: return
            host.refresh()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lib_live_fragment_no_permission_extra_user_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view?.findViewById<TextView>(R.id.btn_close)?.setOnClickListener { onCloseClicked(it) }
        this.view?.findViewById<TextView>(R.id.btn_fill)?.run {
            val ss = context.getText(R.string.lib_live_no_permission_extra_user_info_fill)
            text = formatActionText(ss)
            setOnClickListener { onFillClicked(it) }
        }
    }

}
