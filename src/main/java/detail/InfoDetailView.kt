package detail

import com.selmetix.base.RootWindActivity
import com.selmetix.info.model.WindInfoModel

/**
 * An info detail page as its bottom-bar buttons (com.selmetix.infoimpl.interface2.impl) see it: the
 * activity that shows it and the item it shows.
 */
interface InfoDetailView {
    fun getHostActivity(): RootWindActivity

    fun getInfoModel(): WindInfoModel?
}
