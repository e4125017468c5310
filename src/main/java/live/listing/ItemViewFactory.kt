/*
 * Contract for turning one data item into a freshly inflated row view.
 */
package live.listing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

interface ItemViewFactory<T> {

    fun createView(container: ViewGroup, inflater: LayoutInflater, data: T): View
}
