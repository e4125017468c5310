package diskmvp

import android.os.Bundle
import windinfo.android.bussiness.netdisk.api.DiskBaseFragment
import windinfo.android.bussiness.netdisk.data.TitleMessage
import windinfo.android.bussiness.netdisk.extend.DiskExtension

/**
 * A cloud disk page as its presenter sees it: it shows a title, hands out its extension, presenter
 * and current fragment, and takes its start arguments.
 */
interface DiskView {
    fun updateTitle(titleMessage: TitleMessage?)

    fun provideDiskExtension(): DiskExtension?

    fun providePresenter(): DiskPresenter?

    fun provideFragment(): DiskBaseFragment?

    fun initData(bundle: Bundle?)
}
