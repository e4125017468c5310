package com.selmetix.peacall.live.alice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import featureflags.FeatureFlags

/** Whether the AI assistant (Alice) may be used in the live room: the live server's "alice" feature. */
class AliceViewModel : ViewModel() {

    private val available = MutableLiveData(FeatureFlags.isAliceEnabled())

    fun aliceAvailable(): LiveData<Boolean> = available
}
