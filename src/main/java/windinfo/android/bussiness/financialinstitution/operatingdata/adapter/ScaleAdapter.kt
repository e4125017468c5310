/*
 * Shows management-scale rows in a RecyclerView, where each ManagementScaleModel gives a date plus
 * an amount and a count for the total and six categories. setData refills the adapter's own list,
 * getItemCount reports its size, and onBindViewHolder hands each holder to bindItem, which formats
 * values through formatValue. Every entry point logs and swallows errors, returning null or 0
 * where a value is needed.
 */
package windinfo.android.bussiness.financialinstitution.operatingdata.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.log.log1.Logger
import databinding.ScaleItemBinding
import app.config.ListUtils
import windinfo.android.bussiness.financialinstitution.operatingdata.model.ManagementScaleModel
import java.util.ArrayList

class ScaleAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Kept separate from the caller's list; setData clears it and adds the new rows.
     */
    private var items : ArrayList<ManagementScaleModel> = ArrayList()

    /**
     * Returns null, after logging, if inflation fails.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        return try {
            createHolder(
                parent,
                viewType
            )
        } catch (e : Throwable){
            Logger.getInstance().tryCatchLog(ScaleAdapter::class.java.name,e)
            null
        }

    }

    /**
     * The row is inflated without attaching to parent because RecyclerView attaches it itself;
     * viewType is unused since every row shares one layout.
     */
    fun createHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ScaleItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return try {
            return if (ListUtils.isEmpty(items)) 0 else items.size
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ScaleAdapter::class.java.name, e)
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // The cast holds because createHolder only produces this adapter's ViewHolder.
            bindItem(holder as ViewHolder, position)
        } catch (e : Throwable){
            Logger.getInstance().tryCatchLog(ScaleAdapter::class.java.name,e)
        }
    }

    fun bindItem(holder: ViewHolder, position: Int) {
        try {
            val binding = holder.getBinding()!!
            binding.tvDate.text = items[position].date
            // Type 1 labels an amount and type 2 a count, alternating for each category; for
            // example, all "3.2" and allNum null show "3.2 (亿)" and "-- (只)".
            binding.tvAll.text = formatValue(items[position].all, 1)
            binding.tvAllNum.text = formatValue(items[position].allNum, 2)
            binding.tvStock.text = formatValue(items[position].stock, 1)
            binding.tvStockNum.text = formatValue(items[position].stockNum, 2)
            binding.tvBond.text = formatValue(items[position].bond, 1)
            binding.tvBondNum.text = formatValue(items[position].bondNum, 2)
            binding.tvFixed.text = formatValue(items[position].fixed, 1)
            binding.tvFixedNum.text = formatValue(items[position].fixedNum, 2)
            binding.tvInvestments.text = formatValue(items[position].investments, 1)
            binding.tvInvestmentsNum.text = formatValue(items[position].investmentsNum, 2)
            binding.tvCurrencyMarket.text = formatValue(items[position].currencyMarket,1)
            binding.tvCurrencyMarketNum.text = formatValue(items[position].currencyMarketNum,2)
            binding.tvQdii.text = formatValue(items[position].qDII,1)
            binding.tvQdiiNum.text = formatValue(items[position].qDIINum,2)
        }catch (e : Throwable){
            Logger.getInstance().tryCatchLog(ScaleAdapter::class.java.name,e)
        }
    }

    fun formatValue(input: String?, type: Int): String? {
        return try {
            // Any type other than 1 or 2 yields "--" with no unit, whatever the input.
            when (type) {
                1 -> {
                    val text = if (TextUtils.isEmpty(input)) "--" else input
                    "$text (亿)"
                }
                2 -> {
                    val text = if (TextUtils.isEmpty(input)) "--" else input
                    "$text (只)"
                }
                else -> {
                    "--"
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ScaleAdapter::class.java.name, e)
            null
        }
    }

    fun setData(dataList: ArrayList<ManagementScaleModel>) {
        try {
            // A null or empty list returns early, so the current items stay unchanged rather than
            // being cleared.
            if (ListUtils.isEmpty(dataList)) return
            items.clear()
            ListUtils.addAll(items, dataList)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ScaleAdapter::class.java.name, e)
        }
    }

    /**
     * Exposes the row binding to bindItem.
     */
    inner class ViewHolder(private val binding : ScaleItemBinding) : RecyclerView.ViewHolder(binding.root){
        fun getBinding() : ScaleItemBinding? {
            return try {
                 binding
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(ViewHolder::class.java.name, e)
                null
            }
        }
    }

}
