package detail

/**
 * An info detail screen that can keep its item in a floating window (InfoFloatWindowImpl asks it).
 */
interface FloatWindowHost {
    fun showFloatWindow()
}
