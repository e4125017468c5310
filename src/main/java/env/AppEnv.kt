package env

/**
 * The signed-in account's environment: its user level and state, the site it is connected to
 * (0 is the default site) and whether it sees all A-share quotes. Zero and false until a login
 * sets them.
 */
object AppEnv {
    @Volatile
    var userLevel = 0

    @Volatile
    var userState = 0

    @Volatile
    var siteType = 0

    @Volatile
    private var allA = false

    fun isAllA(): Boolean = allA

    fun setAllA(allA: Boolean) {
        this.allA = allA
    }

    @Volatile
    private var siteCode = ""

    @Volatile
    private var multiSite = false

    @Volatile
    private var urlMode = 0

    @Volatile
    private var testEnv = false

    /** The id of the site the account is connected to (siteType). */
    fun siteId(): Int = siteType

    /** The code of the site the account is connected to ("SH", "HK1", ...); "" for the default. */
    fun getSiteCode(): String = siteCode

    fun setSiteCode(code: String) {
        siteCode = code
    }

    /** Whether the app serves several sites, so requests name their site. */
    fun isMultiSite(): Boolean = multiSite

    fun setMultiSite(multi: Boolean) {
        multiSite = multi
    }

    /** How server addresses are chosen: 2 is custom addresses, anything else by environment. */
    fun getUrlMode(): Int = urlMode

    fun setUrlMode(mode: Int) {
        urlMode = mode
    }

    /** Whether the app is connected to the test environment. */
    fun isTestEnv(): Boolean = testEnv

    fun setTestEnv(test: Boolean) {
        testEnv = test
    }
}
