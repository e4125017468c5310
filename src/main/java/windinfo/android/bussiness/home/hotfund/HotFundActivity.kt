/*
 * Shows the hot-fund page by reusing the common info screen with its own layout and a localized
 * navigation title.
 */
package windinfo.android.bussiness.home.hotfund

import android.os.Bundle
import app.ids.LayoutRes3
import app.ids.StringRes2
import app.config.ResourceUtils2
import windinfo.android.bussiness.home.cba.WindCommonInfoAppeltActivity

/**
 * 热点【热门基金】页面
 */
internal class HotFundActivity : WindCommonInfoAppeltActivity() {

    override val layoutResId: Int
        get()= LayoutRes3.xml_layout_hot_fund

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base screen sets itself up first, and the title is applied after that.
        super.onCreate(savedInstanceState)
        // 设置页面标题
        setNavigationTitle(ResourceUtils2.getString(StringRes2.hot_fund))
    }
}
