package com.selmetix.bondf5impl.business

import com.selmetix.bondf5impl.business.model.BondF5UibOuterResourceCreditSupportChildBean
import com.selmetix.bondf5impl.business.model.BondF5UibOuterResourceStockHolderCompanyChildBean
import melsarel.model.UibCreditSupportInModel
import melsarel.model.UibOuterResourceModel
import melsarel.model.UibStockHolderCompanyInModel

/**
 * The outer resources of the page's urban investment bond's issuer: the banks' credit support
 * (report Bond.F5.UibCreditSupport) and the shareholder companies (report
 * Bond.F5.UibStockHolderCompany), each published when the page asks for the resources.
 */
class BondF5UibOuterResourceBusiness : BondF5ReportBusiness() {
    override fun initBusiness() {
        answer(UibOuterResourceModel::class.java) {
            val code = windCode()
            val banks = queryBondF5Report("Bond.F5.UibCreditSupport", "windCode" to code)
            publish(UibCreditSupportInModel::class.java, UibCreditSupportInModel(banks.map { BondF5UibOuterResourceCreditSupportChildBean(it) }))
            val companies = queryBondF5Report("Bond.F5.UibStockHolderCompany", "windCode" to code)
            publish(
                UibStockHolderCompanyInModel::class.java,
                UibStockHolderCompanyInModel(companies.map { BondF5UibOuterResourceStockHolderCompanyChildBean(it) })
            )
        }
    }
}
