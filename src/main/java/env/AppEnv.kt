package env

/**
 * The signed-in account's environment: its user level and state, the site it is connected to
 * (0 is the default site) and whether it sees all A-share quotes. Zero and false until a login
 * sets them.
 */
object AppEnv {
    /** This object, under the name the Java callers use. */
    @JvmField
    val instance: AppEnv = this

    /** This object, under the name the menu reads the environment by. */
    @JvmField
    val config: AppEnv = this

    /** The site of the main (sky) connection in use; null while none is connected. */
    @Volatile
    var skyServerBlock: com.selmetix.init.config.SkyServerBlock? = null

    /** The sky sites the app is configured with (the main site's list). */
    fun getSkyServerBlocks(): List<com.selmetix.init.config.SkyServerBlock> =
        com.selmetix.sky.login.site.SiteParseHelper.getConfigSites(0, true)

    @Volatile
    var userLevel = 0

    /** A test build's developer switch (2: the one-key login counts as unavailable); 0 in this build. */
    @Volatile
    var `$DEV_TEST` = 0

    @Volatile
    var userState = 0

    @Volatile
    var siteType = 0

    @Volatile
    private var allA = false

    fun isAllA(): Boolean = allA

    /** The signed-in account's user id (SkyProcessor's); 0 while none is signed in. */
    @JvmStatic
    fun getUserId(): Int = com.selmetix.sky.SkyProcessor.getInstance().getUserId()

    /** The skin in use as a theme mode: 1 black, 2 white, 0 following the system. */
    fun getThemeMode(): Int = when (com.selmetix.init.config.CommonValue.styleType) {
        com.selmetix.init.config.CommonValue.StyleType.STYLE_BLACK -> 1
        com.selmetix.init.config.CommonValue.StyleType.STYLE_WHITE -> 2
        else -> 0
    }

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

    /** Whether the app runs against the main (production) environment: not the test one. */
    fun isMainEnv(): Boolean = !testEnv

    fun setTestEnv(test: Boolean) {
        testEnv = test
    }

    /** The environment as a number: 1 the test environment, 0 the production one. */
    @JvmStatic
    fun getEnvType(): Int = if (testEnv) 1 else 0

    @Volatile
    private var serverBlock: com.selmetix.init.config.SkyServerBlock? = null

    /** The site (server block) the main connection is connected to; null while it is not. */
    fun serverBlock(): com.selmetix.init.config.SkyServerBlock? = serverBlock

    fun setServerBlock(block: com.selmetix.init.config.SkyServerBlock?) {
        serverBlock = block
    }

    @Volatile
    private var skyCheckSkipped = false

    /** Whether the login skips checking that its site is in the server pool; off unless set. */
    fun isSkyCheckSkipped(): Boolean = skyCheckSkipped

    fun setSkyCheckSkipped(skipped: Boolean) {
        skyCheckSkipped = skipped
    }

    @Volatile
    private var region = -1

    @Volatile
    private var regionUserId = 0

    /** The region the user is in, as the base web server tells it; -1 until then. */
    fun getRegion(): Int = region

    fun setRegion(value: Int) {
        region = value
    }

    /** Forgets the region, until it is asked again. */
    fun resetRegion() {
        region = -1
    }

    /** The user the region was asked for. */
    fun setRegionUserId(userId: Int) {
        regionUserId = userId
    }

    /** Whether the region of the user is still to be asked: not known yet, or known for another user. */
    fun needRequestRegion(userId: Int): Boolean = region == -1 || regionUserId != userId
}
