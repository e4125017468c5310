package font

import android.content.Context
import android.graphics.Typeface

/**
 * The app's font. The app ships no font of its own, so it is the system's.
 */
object FontManager {
    fun getTypeface(context: Context): Typeface = Typeface.DEFAULT
}
