package com.selmetix.bondappletimpl.lgfv.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selmetix.bondappletimpl.lgfv.model.BondLGFVFinancialResourceBankType
import com.selmetix.bondbase.view.area.model.AreaNode

/**
 * The bank type choice of an LGFV applet's screen: the codes a page offers, and the nodes chosen
 * among them. Nothing chosen, or every offered code, is the whole (the All node).
 */
class BondLgfvActivityViewModel : ViewModel() {

    private var nodeCodes: List<String> = emptyList()

    private val selectedNodes = MutableLiveData<List<AreaNode>>()

    fun getNodeCodes(): List<String> = nodeCodes

    /** The offered codes; the choice starts as the whole, and a choice already made stays. */
    fun setNodeCodes(codes: List<String>) {
        nodeCodes = codes
        if (selectedNodes.value == null) select(emptyList())
    }

    fun getSelectedNodes(): LiveData<List<AreaNode>> = selectedNodes

    fun select(codes: List<String>) {
        val chosen = codes.filter { it in nodeCodes }
        selectedNodes.value = if (chosen.isEmpty() || chosen.size == nodeCodes.size) {
            listOf(AreaNode(BondLGFVFinancialResourceBankType.All.getCode()))
        } else {
            chosen.map { AreaNode(it) }
        }
    }
}
