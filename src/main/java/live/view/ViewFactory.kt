/*
 * Builds a view from a context and a LifecycleOwner, extending ViewFactoryBase.
 */
package live.view

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import factory.ViewFactoryBase

interface ViewFactory: ViewFactoryBase {
    fun createView(context: Context, viewLifecycleOwner: LifecycleOwner): View
}
