package windinfo.android.bussiness.login.model

/**
 * One country or region of the phone area-code list: its Chinese and English names, its calling
 * code (e.g. "+86") and the letter the list is indexed by.
 */
class AreaInfo(
    var countryName: String = "",
    var countryEnName: String = "",
    var countryCode: String = "",
    var countryLetter: String = "",
)
