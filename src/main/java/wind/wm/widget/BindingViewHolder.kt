package wind.wm.widget

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A list row that keeps the view binding of its layout. */
open class BindingViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    /** The binding as the type of the layout it was made for. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("typedBinding")
    fun <T : ViewBinding> getBinding(): T = binding as T

    /** The binding, under the name some adapters use. */
    fun getViewBinding(): ViewBinding = binding
}
