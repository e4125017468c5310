/*
 * Shows the whitelist prompt, choosing its text and contact button from the code in the view
 * model's noPermissionMeta. Code 601114 shows the plain whitelist tip and hides the contact
 * button. Code 601115 may name the first anchor and shows a contact button that carries the meta's
 * liveContact in its tag. Any other code leaves the layout as inflated. The meta is rendered at
 * once if it is present, otherwise on the first non-null observer emission.
 */
package com.selmetix.peacall.live.room.ui.permisson

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.selmetix.peacall.live.room.LiveRoomViewModel
import com.selmetix.peacall.live.room.api.data.LiveNoPermissionMeta
import resources.R
import router.LiveRouter

class NoPermissionWhiteListFragment : BaseNoPermissionContentFragment() {

    private val viewModel: LiveRoomViewModel by activityViewModels()

    /**
     * Observer entry point. Null emissions are dropped, so the view keeps whatever was last
     * rendered.
     */
    fun onMetaChanged(meta: LiveNoPermissionMeta?) {
        meta ?: return
        renderState(meta)
    }

    fun onCloseClicked(v: View) {
        closeContent()
    }

    fun renderState(meta: LiveNoPermissionMeta) {
        val code = meta.code
        when (code) {
            // For code 601114 the description is fixed text and the contact button is hidden.
            601114 -> {
                view?.findViewById<TextView>(R.id.description)?.run {
                    setText(R.string.lib_live_no_permission_tip_white_list)
                }
                // 隐藏联系人
                view?.findViewById<TextView>(R.id.btn_contact)?.run {
                    visibility = View.GONE
                }
            }
            // For code 601115 the description changes only when liveInfo is non-null. Otherwise it
            // keeps the layout's default text, while the contact button below is still shown.
            601115 -> {
                val liveInfo = meta.liveInfo
                if (liveInfo != null) {
                    // firstOrNull yields null for an empty anchors list, which falls back to the
                    // plain tip without a name.
                    val anchor = liveInfo.anchors.firstOrNull()
                    view?.findViewById<TextView>(R.id.description)?.run {
                        if (anchor == null) {
                            setText(R.string.lib_live_no_permission_tip_white_list)
                        } else {
                            text = context.getString(
                                R.string.lib_live_no_permission_tip_white_list_with_contact,
                                anchor.displayName
                            )
                        }
                    }
                }
                // 显示联系人
                view?.findViewById<TextView>(R.id.btn_contact)?.run {
                    val ss = context.getString(R.string.contact_host)
                    text = formatActionText(ss)
                    visibility = View.VISIBLE
                    // The contact is stored on the view's tag so onContactClicked can read it back
                    // from the clicked view.
                    tag = meta.liveContact
                    setOnClickListener {
                        onContactClicked(it)
                    }
                }
            }
        }
    }

    fun onContactClicked(v: View) {
        // A null or differently typed tag fails the safe cast, and the click then does nothing.
        val contact = v.tag as? LiveNoPermissionMeta.LiveContact ?: return
        LiveRouter.getInstance().getLiveService()
            .goContactHost(
                v.context,
                contact.contactImage,
                contact.contactMessage
            )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lib_live_fragment_no_permission_white_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val vm = viewModel
        val meta = vm.noPermissionMeta.value
        if (meta != null) {
            renderState(meta)
        } else {
            // The observer is registered only when no meta exists at creation, tied to the view
            // lifecycle.
            vm.noPermissionMeta.observe(viewLifecycleOwner, ::onMetaChanged)
        }

        // The close listener is set whether or not a meta has arrived, so the prompt can always be
        // dismissed.
        this.view?.findViewById<TextView>(R.id.btn_close)?.setOnClickListener { onCloseClicked(it) }
    }

}
