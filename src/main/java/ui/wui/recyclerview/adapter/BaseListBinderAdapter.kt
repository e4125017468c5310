package ui.wui.recyclerview.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A list's adapter whose rows are bound by the binder registered for their item's class
 * (addItemBinder); items of a class with no binder are left out. A tap on a row goes to the
 * listener registered with its binder, else to onItemClickListener.
 */
open class BaseListBinderAdapter : RecyclerView.Adapter<BaseListBinderAdapter.Holder>() {

    /** Makes and fills the rows of one item class. */
    abstract class ItemBinder<T> {
        abstract fun onCreateView(parent: ViewGroup): View

        abstract fun onBindView(view: View, item: T)
    }

    /** A row of two lines: the item's title, and below it its details. */
    abstract class TwoLineItemBinder<T> : ItemBinder<T>() {
        abstract fun title(item: T): CharSequence?

        abstract fun details(item: T): CharSequence?

        override fun onCreateView(parent: ViewGroup): View = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(TextView(context).apply { textSize = 15f })
            addView(TextView(context).apply { textSize = 12f })
        }

        override fun onBindView(view: View, item: T) {
            val row = view as ViewGroup
            (row.getChildAt(0) as TextView).text = title(item)
            (row.getChildAt(1) as TextView).text = details(item)
        }
    }

    fun interface OnItemClickListener {
        fun onItemClick(item: Any?)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private val classes = ArrayList<Class<*>>()
    private val binders = ArrayList<ItemBinder<Any?>>()
    private val listeners = ArrayList<OnItemClickListener?>()
    private val items = ArrayList<Any?>()
    var onItemClickListener: OnItemClickListener? = null

    @Suppress("UNCHECKED_CAST")
    fun <T> addItemBinder(clazz: Class<T>, binder: ItemBinder<in T>, listener: OnItemClickListener?) {
        classes.add(clazz)
        binders.add(binder as ItemBinder<Any?>)
        listeners.add(listener)
    }

    private fun typeOf(item: Any?): Int = classes.indexOfFirst { it.isInstance(item) }

    /** The items shown, in order. */
    fun getItems(): List<Any?> = items

    fun setItems(list: List<Any?>) {
        items.clear()
        addItems(list)
    }

    fun addItems(list: List<Any?>) {
        items.addAll(list.filter { typeOf(it) >= 0 })
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = typeOf(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(binders[viewType].onCreateView(parent))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val type = typeOf(item)
        binders[type].onBindView(holder.itemView, item)
        holder.itemView.setOnClickListener { (listeners[type] ?: onItemClickListener)?.onItemClick(item) }
    }
}
