/*
 * Adapts a CategoryCallback to a StringResultCallback: onSuccess gets the creditDebtType of the
 * model under windCode, or an empty string when there is none.
 */
package com.selmetix.category

import com.selmetix.category.fast.model.CategoryModel
import listeners.StringResultCallback
import callbacks.CategoryCallback

class CreditDebtTypeListener(
    private val windCode: String,
    private val listener: StringResultCallback?
) : CategoryCallback {

    override fun onResult(categoryMap: Map<String, CategoryModel>) {
        val model = categoryMap[windCode]
        val creditDebtType = model?.creditDebtType ?: ""
        listener?.onSuccess(creditDebtType)
    }
}
