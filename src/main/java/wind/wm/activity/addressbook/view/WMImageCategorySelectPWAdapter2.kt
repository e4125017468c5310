/*
 * Builds, on invoke, an ImageCategoryAdapter over the owner's categories, and its night and vip
 * flags are read anew on each access. Any throwable during construction is logged under a fixed
 * tag and turned into null, so callers must accept a null adapter.
 */
package wind.wm.activity.addressbook.view

import adapter.ImageCategoryAdapter
import com.selmetix.log.log1.Logger
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class WMImageCategorySelectPWAdapter2(private val owner: WMImageCategorySelectPW): Lambda<ImageCategoryAdapter?>(0),
    Function0<ImageCategoryAdapter?> {

    override fun invoke(): ImageCategoryAdapter? {
        return try {
            ImageCategoryAdapter(owner.categories,object:ImageCategoryAdapter.Listener{
                override val isNight: Boolean
                    get() = AppStorage.isNight()
                override val isVip: Boolean
                    get() = VipConstants.isProp()
                // Forwards the clicked index to the owner's listener, if there is one, then
                // dismisses the owner.
                override val onItemClick: (Int) -> Unit
                    get() = {
                        owner.listener?.onItemClick(it)
                        owner.dismiss()
                    }
            })
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog(
                "wind.wm.activity.addressbook.view.WMImageCategorySelectPW\$adapter\$2",e)
            null
        }
    }
}
