/*
 * Holds the current search key as LiveData for observing screens.
 */
package com.selmetix.bondappletimpl.lgfv.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class BondLgfvSearchKeyViewModel: ViewModel() {
    val searchKey = MutableLiveData<String>()
}
