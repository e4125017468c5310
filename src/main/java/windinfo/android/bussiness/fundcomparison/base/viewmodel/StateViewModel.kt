/*
 * A base ViewModel that gives subclasses a loading flag and an error channel, both built on
 * MessageParser.
 */
package windinfo.android.bussiness.fundcomparison.base.viewmodel

import androidx.lifecycle.ViewModel
import livedata.MessageParser

/**
 * 错误、加载封装
 */
open class StateViewModel : ViewModel() {

    val loading = MessageParser<Boolean>() //加载框显示
    val error = MessageParser<Throwable>() //异常


}
