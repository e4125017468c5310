/*
 * Contract that supplies a top view and a content fragment, which may be null, and loads content
 * for a wind code.
 */
package f5api

import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment

interface F5FragmentProvider : ConfigIds {
    fun createTopView(context: Context): View
    fun loadContent(context: Context, windCode: String)
    fun getContentFragment(): Fragment?
}
