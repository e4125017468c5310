/*
 * Shares two observable settlement speeds through a view model scoped to one activity, which
 * forActivity fetches from the activity's default factory.
 */
package melsarel.model

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selmetix.bondbase.sky.BondSettlementSpeed

class SettlementSpeedViewModel : ViewModel() {
    companion object {
        /**
         * Returns null for a null activity; repeated calls on the same activity return the same
         * instance.
         */
        fun forActivity(activity: FragmentActivity?): SettlementSpeedViewModel? {
            return activity?.run {
                ViewModelProvider(this, defaultViewModelProviderFactory).get(
                    SettlementSpeedViewModel::class.java
                )
            }
        }
    }

    val primarySpeed: MutableLiveData<BondSettlementSpeed?>? = MutableLiveData<BondSettlementSpeed?>()
    val secondarySpeed: MutableLiveData<BondSettlementSpeed?>? = MutableLiveData<BondSettlementSpeed?>()
}
