package wind.wm.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list whose row taps reach a RecyclerItemClickListener.OnItemClickListener2 with the
 * tap's screen position (the select pages use it to tell a letter header from the row below it).
 */
class RowClickRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var rowClickListener: RecyclerItemClickListener? = null

    init {
        layoutManager = LinearLayoutManager(context)
    }

    /** Replaces the listener set before, if any. */
    fun setOnRowClickListener(listener: RecyclerItemClickListener.OnItemClickListener2) {
        rowClickListener?.let { removeOnItemTouchListener(it) }
        rowClickListener = RecyclerItemClickListener(context, this, listener).also { addOnItemTouchListener(it) }
    }
}
