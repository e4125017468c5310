package com.selmetix.lib.active.certificate.ui

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.selmetix.lib.active.certificate.api.data.CompanySearchResult

/**
 * The companies that match the typed name, in a list under the name's input; a tapped one goes
 * to the listener and the list closes. It does not take the focus, so typing goes on.
 */
class CompanySuggestPopup(private val activity: Activity?, private val listener: CompanySelectListener) {

    interface CompanySelectListener {
        fun onCompanySelected(data: CompanySearchResult)
    }

    private var popup: PopupWindow? = null
    private var data: List<CompanySearchResult> = emptyList()

    fun setData(list: List<CompanySearchResult>?) {
        data = list.orEmpty()
    }

    fun show(anchor: View) {
        val context = activity ?: return
        dismiss()
        if (data.isEmpty() || context.isFinishing) {
            return
        }
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics).toInt()
        data.forEach { company ->
            list.addView(TextView(context).apply {
                text = company.companyName
                setTextColor(Color.parseColor("#333333"))
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    dismiss()
                    listener.onCompanySelected(company)
                }
            })
        }
        popup = PopupWindow(list, if (anchor.width > 0) anchor.width else ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false).apply {
            setBackgroundDrawable(ColorDrawable(Color.WHITE))
            isOutsideTouchable = true
            showAsDropDown(anchor)
        }
    }

    fun dismiss() {
        popup?.dismiss()
        popup = null
    }
}
