/*
 * Registers the F5 mock module through AutoService, so it can be looked up as an IModuleProvider
 * implementation. It supplies F5Init as the initializer and one content tab whose fragment is
 * F5MockFragment. It also provides a white or black theme and a lazily created F5MockHelper.
 */
package com.selmetix.f5adaptermodel.mock

import androidx.fragment.app.Fragment
import com.google.auto.service.AutoService
import com.selmetix.f5adaptermodel.F5Init
import com.selmetix.init.config.CommonValue
import com.selmetix.init.config.ContentFragmentProxy
import com.selmetix.init.config.IModuleDbHelper
import com.selmetix.init.config.IModuleProvider
import com.selmetix.init.iface.Initializer
import appres.AMTGLinkViewModel
import appres.DrawableIds

//<editor-fold desc="模块入口" defaultstate="collapsed">
/**
 * f5 mock 模块
 */
//</editor-fold>

@AutoService(IModuleProvider::class)
class F5MockModule : IModuleProvider {
    //<editor-fold desc="模块专用helper类" defaultstate="collapsed">
    var helper: IModuleDbHelper? = null
    //</editor-fold>

    //<editor-fold desc="页面初始化" defaultstate="collapsed">
    override fun getInitializerClass(): Class<out Initializer> {
        return F5Init::class.java
    }
    //</editor-fold>

    //<editor-fold desc="内容区fragment" defaultstate="collapsed">
    val contentFragmentProxy = object : ContentFragmentProxy {
        // Always returns false for interception.
        override fun intercept(): Boolean {
            return false
        }

        override fun getTabName(): String {
            return "F5"
        }

        override fun getTabKey(): String {
            return "f5Tab"
        }

        override fun createContentFragment(): Fragment? {
            // Each call creates a new fragment instance.
            return F5MockFragment()
        }

        // Type 1 selects the "on" radio drawable, and every other value, including 0, gives the
        // "off" drawable.
        override fun getDrawableId(type: Int): Int {
            if (type == 1) {
                return DrawableIds.adf_radio_button_on
            } else {
                return DrawableIds.adf_radio_button_off
            }
        }
    }

    //</editor-fold>

    //<editor-fold desc="资源导入">

    override fun getThemeId(themeType: CommonValue.StyleType): Int? {
        // Only STYLE_WHITE maps to the white theme, and any other style type gets the black one.
        if (themeType == CommonValue.StyleType.STYLE_WHITE) {
            return AMTGLinkViewModel.AppTheme_F5_white
        } else {
            return AMTGLinkViewModel.AppTheme_F5_black
        }
    }

    override fun getContentProxyGroup(): List<ContentFragmentProxy>? {
        // Each call builds a new list, but the list always holds the same single proxy instance.
        return arrayListOf<ContentFragmentProxy>(contentFragmentProxy)
    }


    //</editor-fold>

    //<editor-fold desc="解析器">
    override fun getModuleDbHelper(): IModuleDbHelper? {
        // The helper is created on the first call and cached in helper, so later calls return that
        // instance unless the public var is reassigned.
        if (helper == null) {
            helper = F5MockHelper()
        }
        return helper
    }

    //</editor-fold>

}
