package wind.android.org.org.business.popup

import androidx.lifecycle.MutableLiveData

/**
 * State of the floating pop-up window: whether it shows, and the data it shows (null when there
 * is none yet). FloatViewService follows both.
 */
object FloatViewModel {
    val showState = MutableLiveData<Boolean>()
    val popupData = MutableLiveData<String?>()
}
