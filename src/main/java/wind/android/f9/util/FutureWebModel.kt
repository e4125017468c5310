package wind.android.f9.util

/**
 * One futures web page of the F9 menu: its Chinese and English titles, the address format
 * (%1$s host, %2$s wind code, %3$s language, %4$s theme) and whether the page is one of the
 * f9c pages (true) rather than a FuturesMobile F9 page (false).
 */
internal data class FutureWebModel(
        val nameCn: String,
        val nameEn: String,
        val urlFormat: String,
        val isF9cPage: Boolean
)
