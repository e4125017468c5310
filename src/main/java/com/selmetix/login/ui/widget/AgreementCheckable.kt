/*
 * Declares a shared contract for agreement checkboxes: a settable callback plus a read-only
 * checked state.
 */
package com.selmetix.login.ui.widget

import com.selmetix.login.agreement.AgreementCallback

/**
 * 协议勾选框统一接口。
 */
interface AgreementCheckable {
    fun setAgreementListener(callback: AgreementCallback?)
    val isChecked: Boolean
}
