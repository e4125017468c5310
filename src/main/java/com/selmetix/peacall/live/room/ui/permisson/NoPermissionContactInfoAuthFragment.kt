/*
 * Shows a prompt asking the user to authorize their contact info for the current room. Tapping
 * agree sends the live action "isAuthorize" with the value true through LiveRoomApi. AuthCallback
 * then handles the reply. Both of its outcomes are moved onto the UI thread with
 * host.runOnUiThread before any toast or view work. On success it shows a toast, closes this
 * content and refreshes the room host, in that order.
 */
package com.selmetix.peacall.live.room.ui.permisson

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.live.LiveRoomApi
import app.live.media.LiveRoomHost
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.peacall.network.Ignored
import resources.R
import callback.ResultCallback
import channel.ChannelInfo

/**
 * 授权完善
 */
class NoPermissionContactInfoAuthFragment : BaseNoPermissionContentFragment() {

    /**
     * Closes the prompt through the base class without sending any authorization.
     */
    fun onCloseClicked(v: View) {
        closeContent()
    }

    // 授权
    fun onAgreeClicked(v: View) {
        requestAuthorization()
    }

    /**
     * Returns silently when getRoomHost() yields null, so a tap before a host is available sends
     * nothing.
     */
    private fun requestAuthorization() {
        val host = getRoomHost() ?: return
        LiveRoomApi.updateLiveAction(
            host.getRoomInfo(), "isAuthorize", true,
            AuthCallback(host, this)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lib_live_fragment_no_permission_contact_info_auth, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each lookup goes through the nullable this.view with safe calls, so a widget missing
        // from the layout is simply skipped.
        this.view?.findViewById<TextView>(R.id.btn_close)?.setOnClickListener { onCloseClicked(it) }

        // The description resource is a format string whose argument is filled with
        // ChannelInfo.getName().
        this.view?.findViewById<TextView>(R.id.description)?.run {
            text = view.context.getString(
                R.string.lib_live_no_permission_tip_contact_info_auth_description,
                ChannelInfo.getName()
            )
        }
        this.view?.findViewById<TextView>(R.id.btn_agree)?.run {
            // getText returns a CharSequence that keeps any styled spans, and formatActionText
            // receives it in that form.
            val ss = context.getText(R.string.lib_live_no_permission_contact_info_auth_agree)
            text = formatActionText(ss)
            setOnClickListener { onAgreeClicked(it) }
        }
    }

    /**
     * Holds the host and the fragment so the reply can post back to the UI thread and close this
     * prompt.
     */
    private class AuthCallback(
        private val host: LiveRoomHost, private val fragment: NoPermissionContactInfoAuthFragment
    ) : ResultCallback<Ignored> {

        override fun call(t: Ignored) {
            host.runOnUiThread {
                onAuthSuccess()
            }
        }

        override fun error(msg: String?) {
            host.runOnUiThread { showErrorToast(msg) }
        }

        private fun showErrorToast(msg: String?) {
            PUIToast.showShortToast(msg)
        }

        /**
         * Closes the prompt before calling host.refresh(), so the refresh does not run while this
         * content is still showing.
         */
        private fun onAuthSuccess() {
            PUIToast.showShortToast(R.string.auth_success)
            fragment.closeContent()
            host.refresh()
        }
    }
}
