package environment

/**
 * How the login server names accounts: the older format writes a phone account outside the
 * mainland as "areacode:number", the new one as one run of digits. The older format is in use
 * until the app switches it.
 */
class AppEnvironment private constructor() {
    @Volatile
    private var newAccountFormat = false

    fun isNewAccountFormat(): Boolean = newAccountFormat

    fun setNewAccountFormat(value: Boolean) {
        newAccountFormat = value
    }

    companion object {
        private val instance = AppEnvironment()

        @JvmStatic
        fun getInstance(): AppEnvironment = instance
    }
}
