package com.selmetix.bondappletimpl.lgfv.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.selmetix.bondappletimpl.lgfv.model.BondLGFVFinancialResourceBankType
import com.selmetix.bondappletimpl.lgfv.viewmodel.BondLgfvActivityViewModel
import com.selmetix.bondbase.view.area.fragment.BondAreaSheetDialogFragment
import windinfo.android.brimelin.R

/**
 * The bank type sheet of the financial resource page: a box per bank type that the page offers
 * (ticked as chosen), and a button that makes the ticked ones the screen's choice.
 */
class BondLGFVBankTypeListDialogFragment : BondAreaSheetDialogFragment() {

    private val activityViewModel: BondLgfvActivityViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val chosen = activityViewModel.getSelectedNodes().value.orEmpty().map { it.code }
        val page = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        page.addView(TextView(context).apply { setText(R.string.bond_lgfv_bank_type_title) })
        val boxes = activityViewModel.getNodeCodes().map { code ->
            CheckBox(context).apply {
                tag = code
                BondLGFVFinancialResourceBankType.of(code)?.let { setText(it.nameRes) }
                isChecked = code in chosen
                page.addView(this)
            }
        }
        page.addView(Button(context).apply {
            setText(R.string.bond_lgfv_bank_type_confirm)
            setOnClickListener {
                activityViewModel.select(boxes.filter { it.isChecked }.map { it.tag as String })
                dismiss()
            }
        })
        return page
    }
}
