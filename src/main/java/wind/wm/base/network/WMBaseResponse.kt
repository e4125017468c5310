/*
 * Extends ImSkyRespMessage with a return code that defaults to 0 and a nullable message; the
 * JvmName accessors avoid clashing with the properties' own getters and setters.
 */
package wind.wm.base.network

import com.selmetix.sky.api.data.ImSkyRespMessage

open class WMBaseResponse :ImSkyRespMessage(){
    companion object

    var retCode: Short = 0

    var retMsg: String? = null

    /** Accessors in the form some response parsers call them. */
    @JvmName("putRetCode")
    fun setRetCode(code: Short) {
        retCode = code
    }

    @JvmName("takeRetCode")
    fun getRetCode(): Short = retCode

    @JvmName("putRetMsg")
    fun setRetMsg(msg: String?) {
        retMsg = msg
    }

}
