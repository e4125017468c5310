/*
 * Asks the user to complete certification before entering the room. The certificate button opens
 * the user certificate flow, passing false as its flag. The flow answers through a ResultCallback.
 * A true result closes the prompt and then asks the room host to refreshRoom. A false result
 * leaves the prompt as it is.
 */
package com.selmetix.peacall.live.room.ui.permisson

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import resources.R
import callback.ResultCallback
import router.LiveRouter

class NoPermissionNeedCertificateFragment() : BaseNoPermissionContentFragment() {

    fun onCloseClicked(v: View) {
        closeContent()
    }

    fun onCertificateClicked(v: View) {
        LiveRouter.getInstance().getUserService()
            .goUserCertificate(
                v.context,
                false,
                object : ResultCallback<Boolean> {
                    // Only a true result acts here. For false the prompt stays open so the user
                    // can try again or close it.
                    override fun call(t: Boolean) {
                        // 认证成功
                        if (t) {
                            closeContent()
                            // Runs after closeContent, and it is skipped without error when no
                            // room host is available.
                            getRoomHost()?.refreshRoom()
                        }
                    }
                }
            )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lib_live_fragment_no_permission_need_certificate, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view?.findViewById<TextView>(R.id.btn_close)?.setOnClickListener { onCloseClicked(it) }
        this.view?.findViewById<TextView>(R.id.btn_certificate)?.run {
            val ss = context.getString(R.string.btn_certification_now)
            text = formatActionText(ss)
            setOnClickListener { onCertificateClicked(it) }
        }

    }
}
