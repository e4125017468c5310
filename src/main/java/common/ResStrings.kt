package common

import android.graphics.drawable.Drawable
import app.config.ResourceUtils2

/** The app's string with id [resId] (in the app's current language). */
fun getResString(resId: Int): String = ResourceUtils2.getString(resId)

/** The same as [getResString], under the name the chat input uses. */
fun resString(resId: Int): String = getResString(resId)

/** The app's drawable with id [resId]; null when there is none. */
fun asDrawable(resId: Int): Drawable? = ResourceUtils2.getDrawable(resId)
