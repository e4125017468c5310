package com.selmetix.login.ui.country.data

/**
 * One country or region of the login pages' area-code list: its id, Chinese and English names
 * and calling code (e.g. "+86").
 */
class CountryCode(
    var id: Long = 0,
    var region: String = "",
    var regionEn: String = "",
    var areaCode: String = "",
)
