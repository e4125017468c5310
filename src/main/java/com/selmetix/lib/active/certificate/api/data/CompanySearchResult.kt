package com.selmetix.lib.active.certificate.api.data

/** A company that matches the typed name: its name and its registration (credit) code. */
class CompanySearchResult {
    var companyName: String? = null
    var companyNum: String? = null
}
