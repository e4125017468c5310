package viewmodel

import androidx.lifecycle.LifecycleOwner
import com.selmetix.f5.base.live.BaseViewModel
import com.selmetix.f5.bottom.business.F5NewsBusiness
import com.selmetix.f5.bottom.model.F5NewsInModel
import com.selmetix.f5.bottom.model.F5NewsOutModel

/**
 * The view model of the quote detail page's news tab (F5NewsLiveFragment): before the tab posts
 * or observes its news models, the news business (F5NewsBusiness) is bound to it, once.
 */
class MiddlewareResourceIds : BaseViewModel() {

    private var newsBusiness: F5NewsBusiness? = null

    override fun bindBusiness(owner: LifecycleOwner, modelClass: Class<*>) {
        if ((modelClass == F5NewsInModel::class.java || modelClass == F5NewsOutModel::class.java) && newsBusiness == null) {
            newsBusiness = F5NewsBusiness().also { it.bind(owner, this) }
        }
    }
}
