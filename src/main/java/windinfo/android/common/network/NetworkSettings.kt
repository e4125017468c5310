package windinfo.android.common.network

import app.config.ConfigStore

/**
 * Whether the user has allowed the app to use the network. It is turned on when the first
 * privacy prompt is accepted, and kept in ConfigStore so it holds across starts.
 */
object NetworkSettings {
    private const val KEY = "isNetworkAllowed"

    var isNetworkAllowed: Boolean
        get() = ConfigStore.getInstance().getBoolean(KEY, false)
        set(value) = ConfigStore.getInstance().putBoolean(KEY, value)
}
