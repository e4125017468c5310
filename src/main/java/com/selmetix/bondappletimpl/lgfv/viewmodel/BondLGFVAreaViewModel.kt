package com.selmetix.bondappletimpl.lgfv.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selmetix.bondbase.view.area.model.AreaNode

/**
 * The area that an LGFV applet's pages show, shared by the pages of one screen: the screen sets it,
 * each page reloads for it.
 */
class BondLGFVAreaViewModel : ViewModel() {

    private val currentArea = MutableLiveData<AreaNode>()

    fun getCurrentArea(): LiveData<AreaNode> = currentArea

    fun setCurrentArea(area: AreaNode) {
        currentArea.value = area
    }
}
