package stock

import app.config.ThreadUtil
import com.selmetix.wgm.entity.CompanyCode
import java.util.concurrent.ConcurrentHashMap

/**
 * The company and issuer information of securities that decides which F9 menus a code gets
 * (F9NetManager.checkAccess): a code has a company when the company-info report
 * (com.selmetix.wgm.manager.CompanyInfoQuery) gives it a company code, and an issuer or issuer
 * group when their reports name one.
 * The report queries have no executor in the first commit (nothing turns a @ReportQuery
 * interface into a request), so load finds nothing new: it tells the caller it is done and the
 * checks answer from what was recorded (put*), i.e. no company and no issuer for an unknown code.
 */
object MessageParser {
    private val companies = ConcurrentHashMap<String, CompanyCode>()
    private val issuers = ConcurrentHashMap<String, String>()
    private val issuerGroups = ConcurrentHashMap<String, String>()

    @JvmStatic
    fun hasCompany(windCode: String?): Boolean {
        val company = windCode?.let { companies[it] } ?: return false
        return !company.companyWindCode.isNullOrEmpty()
    }

    @JvmStatic
    fun hasIssuer(windCode: String?): Boolean = windCode != null && !issuers[windCode].isNullOrEmpty()

    @JvmStatic
    fun hasIssuerGroup(windCode: String?): Boolean = windCode != null && !issuerGroups[windCode].isNullOrEmpty()

    /** Records the company-info row of a code (a report answer). */
    @JvmStatic
    fun putCompany(windCode: String, company: CompanyCode) {
        companies[windCode] = company
    }

    /** Records the issuer and the issuer group (either may be null) of a code. */
    @JvmStatic
    fun putIssuer(windCode: String, issuerCode: String?, issuerGroupCode: String?) {
        if (issuerCode != null) issuers[windCode] = issuerCode else issuers.remove(windCode)
        if (issuerGroupCode != null) issuerGroups[windCode] = issuerGroupCode else issuerGroups.remove(windCode)
    }

    /**
     * Loads the code's company and issuer information, then calls done on the main thread. With no
     * report executor nothing is fetched (see the class comment).
     */
    @JvmStatic
    fun load(windCode: String?, done: () -> Unit) {
        ThreadUtil.post { done() }
    }
}
