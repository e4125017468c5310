package xi

import android.content.Context
import com.blankj.utilcode.util.ThreadUtils
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.business.SkyFund
import com.selmetix.sky.listener.ISkyDataListenerEx
import skydata.SkyResult
import wind.android.f9.util.EnterpriseJumpUtils

/**
 * The company check of a jump whose link names a company (ExtendsWftAppInterceptor, "extends" with
 * needCheckCodeType "1"): asks the data service for the company's direction (the report that the
 * enterprise library's pages ask for a company code), whose row holds the company's wind code
 * third, and opens the page of that code (EnterpriseJumpUtils) when it has a market; a company
 * without one, or a failed request, opens nothing.
 */
object ChatSendSource {

    fun checkCodeType(context: Context, companyCode: String?) {
        if (companyCode.isNullOrEmpty()) {
            return
        }
        val command = "report name=Stock.Company.CompanyDirection CompanyIds=[] CompanyCodes=[$companyCode] showcolumnname=all"
        SkyFund.request(command, SkyLogInfo("CompanyCode请求公司WindCode"), object : ISkyDataListenerEx {
            override fun OnSkyCallback(result: SkyResult?) {
                val row = result?.data?.firstOrNull() as? List<*> ?: return
                val windCode = row.getOrNull(2) as? String
                ThreadUtils.runOnUiThread { EnterpriseJumpUtils.jumpToEnterprise(context, windCode) }
            }

            override fun OnSkyError(cmdId: Int, errorNo: Int) {
            }
        })
    }
}
