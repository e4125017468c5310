package kd

import androidx.lifecycle.LifecycleOwner
import com.selmetix.f5.base.live.BaseViewModel
import com.selmetix.f5.bottom.business.F5ResearchBusiness

/**
 * The view model of the quote detail page's research tab (F5ResearchFragment): before the tab posts
 * or observes its models, the research business (F5ResearchBusiness) is bound to it, once.
 */
class ResearchViewModel : BaseViewModel() {

    private var researchBusiness: F5ResearchBusiness? = null

    override fun bindBusiness(owner: LifecycleOwner, modelClass: Class<*>) {
        if (researchBusiness == null) {
            researchBusiness = F5ResearchBusiness().also { it.bind(owner, this) }
        }
    }
}
