package kd

import androidx.lifecycle.LifecycleOwner
import com.selmetix.f5.base.live.BaseViewModel
import com.selmetix.f5.bottom.business.F5BulletBusiness

/**
 * The view model of a bond's announcements tab (F5BondBulletFragment): before the tab posts or
 * observes its models, the announcements business (F5BulletBusiness, which answers the bond's
 * events too) is bound to it, once.
 */
class BondBulletViewModel : BaseViewModel() {

    private var bulletBusiness: F5BulletBusiness? = null

    override fun bindBusiness(owner: LifecycleOwner, modelClass: Class<*>) {
        if (bulletBusiness == null) {
            bulletBusiness = F5BulletBusiness().also { it.bind(owner, this) }
        }
    }
}
