package com.selmetix.base.config.whitepage

import com.selmetix.init.iface.IData

/**
 * The remote "WFTAuthAndroid" setting: the class-name endings of the pages that a limited account
 * may not open.
 */
class LimitFunctionModel : IData {
    var limitClassName: List<String>? = null
}
