package windinfo.android.bussiness.setting.setting

/**
 * Marks that the settings module was set up by the start; init() runs once.
 */
object SettingInitializer {
    @Volatile
    private var initialized = false

    fun init() {
        initialized = true
    }
}
