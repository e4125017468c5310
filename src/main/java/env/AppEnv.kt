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
}
