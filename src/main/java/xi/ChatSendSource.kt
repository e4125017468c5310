package xi

import android.content.Context
import com.blankj.utilcode.util.ThreadUtils
import com.selmetix.base.cache.F5Session
import app.config.ToastUtils2
import sectype.FundCodeUtil
import windinfo.android.brimelin.R

/**
 * The code check that a function jump's extension asks for (needCheckCodeType, see
 * ExtendsWftAppInterceptor): the company code's security type is asked of the category service,
 * and a code of a known type opens its quote detail page; a code that the service does not know
 * says so and opens nothing.
 */
object ChatSendSource {

    fun checkCodeType(context: Context, companyCode: String?) {
        if (companyCode.isNullOrEmpty()) {
            return
        }
        FundCodeUtil.querySecType(companyCode) { secType, windCode ->
            ThreadUtils.runOnUiThread {
                if (secType == FundCodeUtil.UNKNOWN) {
                    ToastUtils2.show(R.string.wft_company_code_unknown)
                } else {
                    F5Session.openStockDetail(context, windCode)
                }
            }
        }
    }
}
