package pv

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * A page that the app finds through ServiceLocator (registered with @AutoService): opened as a
 * screen of its own with launch, or embedded in another screen as the fragment createFragment
 * makes.
 */
interface MessageParser {
    fun launch(uiContext: Context, args: Bundle?)

    fun createFragment(): Fragment
}
