/*
 * Shows the screen that confirms a successful certification: it inflates the layout, makes the
 * title bar's back icon leave the screen, and fills the note text with a contact string.
 */
package com.selmetix.lib.active.certificate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import res.IdIds
import res.LayoutIds
import res.StringIds
import com.selmetix.lib.pui.TitleBar

class AnchorCertificateSuccessFragment : BaseAnchorCertificateFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.activity_certificate_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // this.view is the view returned by onCreateView; the cast throws if the layout has no
        // title bar.
        val titleBar = this.view?.findViewById<TitleBar>(IdIds.titleBar) as TitleBar
        titleBar.setIconBackOnclickListener {
            navigator.back()
        }

        val tvNote = this.view?.findViewById<TextView>(IdIds.tvNote) as TextView
        // The note resource is formatted with a fixed contact address as its argument.
        tvNote.text = getString(StringIds.auth_success_contact, "support@vendor.example")
    }

}
