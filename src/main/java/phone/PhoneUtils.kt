package phone

/**
 * Phone numbers as the live pages may show them.
 */
object PhoneUtils {

    /** The number with its middle digits masked: "13812345678" gives "138****5678"; a number of 7 digits or fewer is unchanged. */
    @JvmStatic
    fun hidePhone(phone: String?): String {
        if (phone == null || phone.length <= 7) {
            return phone ?: ""
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length - 4)
    }
}
