package com.selmetix.login.ui.widget

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.selmetix.login.agreement.AgreementCallback
import login.IdRes2

/**
 * The agreement row of a login page: the box the user ticks to accept the user agreement and
 * privacy policy before a login. A page that waits for the tick (e.g. a WeChat login) gives its
 * callback, which hears the tick once.
 */
class AgreementItemHelper(parent: ViewGroup) : AgreementCheckable {
    private val checkBox: CheckBox = parent.findViewById(IdRes2.login_agreement_item_checkbox)
    private var pending: AgreementCallback? = null

    init {
        checkBox.setOnCheckedChangeListener { _, checked ->
            val callback = pending
            if (checked && callback != null) {
                pending = null
                callback.onAgreed()
            }
        }
        parent.visibility = View.VISIBLE
    }

    override fun setAgreementListener(callback: AgreementCallback?) {
        pending = callback
    }

    override val isChecked: Boolean
        get() = checkBox.isChecked

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): AgreementItemHelper = AgreementItemHelper(parent)
    }
}
