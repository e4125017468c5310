package wind.android.f5.manager

/**
 * Whether the user is a qualified investor, who may see private fund pages. The qualification is
 * confirmed on the qualified-investor web page; until it is set here the user is not qualified.
 */
class PrivatePlacementManager private constructor() {

    /** Hears whether the user is qualified. */
    interface QualificationCallback {
        fun onResult(isQualified: Boolean)
    }

    companion object {
        @JvmStatic
        val instance: PrivatePlacementManager by lazy { PrivatePlacementManager() }
    }

    @Volatile
    var isQualified: Boolean = false

    fun checkQualification(callback: QualificationCallback) {
        callback.onResult(isQualified)
    }
}
