package wind.wm.util

/**
 * Being a data class, equality and hashCode use all three values, and these can change after
 * creation.
 */
data class FaceSize (
    var width: Float,
    var height: Float,
    var lineHeight: Float,
) {
    /** The sizes in the form some callers read them. */
    @JvmName("widthValue")
    fun getWidth(): Float = width

    @JvmName("heightValue")
    fun getHeight(): Float = height
}
