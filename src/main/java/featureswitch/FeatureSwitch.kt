package featureswitch

/**
 * App-wide switch of the optional features; off until the start turns it on.
 */
object FeatureSwitch {
    @Volatile
    private var enabled = false

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
