package wind.android.f9.bankbusiness.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The top ten loan customers of one report date, as the bank's loan customers page shows them in
 * its dialog: the date as the title, a row per customer (the answer's values side by side), and a
 * close button that tells the listener.
 */
class TTCLChildRecyclerView(context: Context?) : LinearLayout(context) {

    interface ClickListener {
        fun click()
    }

    private val titleView = TextView(context)
    private val rowsView = RecyclerView(context!!)
    private var listener: ClickListener? = null
    private var dataList: List<List<String>> = emptyList()

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        addView(titleView)
        rowsView.layoutManager = LinearLayoutManager(context)
        rowsView.adapter = RowAdapter()
        addView(rowsView)
        addView(TextView(context).apply {
            text = "关闭"
            gravity = Gravity.CENTER
            setPadding(0, 24, 0, 24)
            setOnClickListener { listener?.click() }
        })
    }

    fun setListener(listener: ClickListener) {
        this.listener = listener
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setDataList(dataList: ArrayList<ArrayList<String>>) {
        this.dataList = dataList
        rowsView.adapter?.notifyDataSetChanged()
    }

    private inner class RowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LinearLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = holder.itemView as LinearLayout
            row.removeAllViews()
            dataList[position].forEach {
                row.addView(TextView(row.context).apply { text = it }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
        }

        override fun getItemCount() = dataList.size
    }
}
