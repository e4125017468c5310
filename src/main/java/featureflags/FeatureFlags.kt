package featureflags

/**
 * The live features that the live server turned on for the signed-in user, by name. None is on
 * until an answer of the server sets it; the live home forgets them when it closes (reset) and
 * each time it shows again (refresh), so the next screen asks again.
 */
object FeatureFlags {
    private val flags = java.util.concurrent.ConcurrentHashMap<String, Boolean>()

    fun set(name: String, enabled: Boolean) {
        flags[name] = enabled
    }

    fun isEnabled(name: String): Boolean = flags[name] == true

    /** The AI assistant (Alice) in the live room. */
    fun isAliceEnabled(): Boolean = isEnabled("alice")

    /** The AI features (the assistant, AI minutes) for the user's recordings. */
    fun hasAiPermission(): Boolean = isEnabled("ai")

    fun reset() {
        flags.clear()
    }

    fun refresh() {
        flags.clear()
    }
}
