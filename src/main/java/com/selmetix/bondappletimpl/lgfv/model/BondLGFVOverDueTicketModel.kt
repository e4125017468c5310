package com.selmetix.bondappletimpl.lgfv.model

import format.NumberFormatter

/**
 * One overdue commercial bill of the LGFV overdue-bill table, as the server sends it: the acceptor,
 * its dates (yyyyMMdd), the overdue amounts and where the acceptor stands.
 */
class BondLGFVOverDueTicketModel {
    var acceptor: String? = null
    var closingDate: String? = null
    var dueAmount: String? = null
    var totalDueAmount: String? = null
    var bank: String? = null
    var groupSystemName: String? = null
    var industry_GB: String? = null
    var province: String? = null
    var city: String? = null
    var region: String? = null
    var announcementDate: String? = null

    /**
     * Readies the row for showing: the amounts with two decimals, and "--" for an empty text. The
     * dates are left as sent (the table reformats them).
     */
    fun format() {
        dueAmount = amount(dueAmount)
        totalDueAmount = amount(totalDueAmount)
        acceptor = text(acceptor)
        bank = text(bank)
        groupSystemName = text(groupSystemName)
        industry_GB = text(industry_GB)
        province = text(province)
        city = text(city)
        region = text(region)
    }

    private fun text(value: String?): String = if (value.isNullOrBlank()) "--" else value

    private fun amount(value: String?): String {
        val number = value?.trim()?.toDoubleOrNull() ?: return text(value)
        return NumberFormatter.format(number, 2)
    }
}
