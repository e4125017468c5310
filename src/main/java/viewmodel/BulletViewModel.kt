package viewmodel

import androidx.lifecycle.LifecycleOwner
import com.selmetix.f5.base.live.BaseViewModel
import com.selmetix.f5.bottom.business.F5BulletBusiness

/**
 * The view model of the quote detail page's announcements tab (F5BulletFragment): before the tab
 * posts or observes its models, the announcements business (F5BulletBusiness) is bound to it, once.
 */
class BulletViewModel : BaseViewModel() {

    private var bulletBusiness: F5BulletBusiness? = null

    override fun bindBusiness(owner: LifecycleOwner, modelClass: Class<*>) {
        if (bulletBusiness == null) {
            bulletBusiness = F5BulletBusiness().also { it.bind(owner, this) }
        }
    }
}
