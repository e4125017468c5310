package com.selmetix.login.ui.country.data

/**
 * A row of the area-code picker: the country, whether it is the chosen one, and whether it may be
 * chosen at all.
 */
class SelectCountryCode(
    val data: CountryCode,
    var isSelected: Boolean = false,
    var enableSelection: Boolean = true,
)
