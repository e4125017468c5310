package awake

/**
 * Whether the app keeps its web process awake (ProcessAwakeService); off unless turned on.
 */
object AwakeConfig {
    @Volatile
    var isEnabled: Boolean = false
}
