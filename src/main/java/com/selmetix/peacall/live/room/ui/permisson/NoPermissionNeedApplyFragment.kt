/*
 * Tells the user they must apply to enter the room. The description shows the message from the
 * view model's noPermissionMeta. The apply button opens the apply flow with the current
 * switchState. Closing only dismisses the prompt, and nothing here refreshes the room afterwards.
 */
package com.selmetix.peacall.live.room.ui.permisson

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.selmetix.peacall.live.room.LiveRoomViewModel
import resources.R
import router.LiveRouter

/**
 * 需要申请
 */
class NoPermissionNeedApplyFragment: BaseNoPermissionContentFragment() {

    private val viewModel: LiveRoomViewModel by activityViewModels()

    fun onCloseClicked(v: View) {
        closeContent()
    }

    fun onApplyClicked(v: View) {
        // Does nothing while switchState is null, so the apply flow never opens without a state.
        val state = viewModel.switchState.value ?: return
        LiveRouter.getInstance().getLiveService().goApplyLive(
            v.context,
            state
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lib_live_fragment_no_permission_need_apply, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm = viewModel
        // The meta is read once and never observed, so if it is null here the description keeps
        // the layout's own text.
        val meta = vm.noPermissionMeta.value
        if (meta != null) {
            this.view?.findViewById<TextView>(R.id.description)?.run {
                text = meta.message
            }
        }

        this.view?.findViewById<TextView>(R.id.btn_close)?.setOnClickListener { onCloseClicked(it) }
        this.view?.findViewById<TextView>(R.id.btn_apply)?.run {
            // getString returns a plain String, so any styling in the resource is not passed on to
            // formatActionText.
            val ss = context.getString(R.string.lib_live_no_permission_apply)
            text = formatActionText(ss)
            setOnClickListener { onApplyClicked(it) }
        }
    }
}
