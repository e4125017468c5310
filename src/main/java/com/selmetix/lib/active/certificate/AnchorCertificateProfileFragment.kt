/*
 * Lets the user view and edit a short profile text during certification, using a view model shared
 * with the activity. onViewCreated fills the editor from the view model's stored text and sets up
 * the title bar, then calls initData to subscribe to two streams. The auth state decides whether
 * the text is read-only and whether the save button shows. Saving with status 50 submits the text
 * as type "brief" and waits for the result. With any other status it stores the text in the view
 * model and goes back at once.
 */
package com.selmetix.lib.active.certificate

import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import res.ColorIds
import res.IdIds
import res.LayoutIds
import res.StringIds
import com.selmetix.lib.pui.TitleBar
import com.selmetix.lib.pui.toast.PUIToast

class AnchorCertificateProfileFragment : BaseAnchorCertificateFragment() {

    /**
     * Scoped to the activity, so the profile text and auth state are shared with the other
     * certification fragments.
     */
    private val viewModel by activityViewModels<AnchorCertificateViewModel>()
    private lateinit var titleBar: TitleBar
    private lateinit var etInAWord: EditText
    /**
     * Only the auth state observer sets this, so saving is allowed until the first state arrives.
     */
    private var readOnly = false

    private fun initData() {
        viewModel.authState().observe(viewLifecycleOwner, Observer {
            // Status 20, and status 50 without edit permission, lock the profile text
            readOnly = when (it.status) {
                20 -> true
                50 -> !it.authorizedEdit
                else -> false
            }
            etInAWord.isEnabled = !readOnly
            if (readOnly) {
                // An empty label hides the save button; the click handler checks readOnly too, so
                // a tap does nothing.
                titleBar.setRightBtn2Text("")
            } else {
                titleBar.setRightBtn2Text(getString(StringIds.rtc_save))
            }
        })

        viewModel.certificateResult().observe(viewLifecycleOwner, Observer {
            // Only "brief" results are handled here; results of any other type from the shared
            // view model are ignored.
            when (it.type) {
                "brief" -> {
                    // Code 0 means success: show a toast, leave the screen and reset the view
                    // model; any other code shows the server message.
                    if (it.code == 0) {
                        PUIToast.showShortToast(
                            activity, getString(StringIds.submit_success)
                        )
                        navigator.back()
                        viewModel.reset()
                    } else {
                        PUIToast.showShortToast(activity, it.msg)
                    }
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.activity_auth_in_a_word, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        etInAWord = view.findViewById(IdIds.etInAWord)
        // Restores text saved earlier through saveProfile, so reopening the screen keeps unsent
        // edits.
        viewModel.profileText().value?.let {
            etInAWord.setText(it)
            // Puts the cursor after the restored text.
            etInAWord.setSelection(etInAWord.text.length)
        }

        titleBar = view.findViewById(IdIds.titleBar)
        titleBar.setIconBackOnclickListener {
            navigator.back()
        }
        titleBar.setRightBtn2Text(getString(StringIds.rtc_save))
        activity?.let {
            titleBar.rightBtn2.setTextColor(ContextCompat.getColor(it, ColorIds.rtc_red))
        }
        titleBar.rightBtn2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        titleBar.setRightBtn2OnclickListener {
            if (!readOnly) {
                val profileText = etInAWord.text.toString()
                val status = viewModel.authState().value?.status
                // A null status, when no auth state has loaded yet, falls through to the local
                // save branch.
                if (status == 50) {
                    // An empty string is only rejected on the submit path; the local save accepts
                    // it.
                    if (TextUtils.isEmpty(profileText)) {
                        PUIToast.showShortToast(
                            activity, getString(StringIds.certificate_tip_empty_anchor_profile)
                        )
                    } else {
                        viewModel.submit("brief", profileText)
                    }
                } else {
                    // For example, with status 10 the text is kept in the view model without a
                    // network call, and this screen closes.
                    viewModel.saveProfile(profileText)
                    navigator.back()
                }
            }
        }
        initData()
    }
}
