/*
 * Holds the selected city value as LiveData for observing screens.
 */
package com.selmetix.bondappletimpl.lgfv.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class BondLgfvCityValueViewModel : ViewModel() {
    val cityValue = MutableLiveData<String>()
}
