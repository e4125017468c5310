/*
 * Backs a RecyclerView list of server addresses, each shown with speed-test figures read from the
 * AddressSwitcher singleton. setAddresses rebuilds the whole list, while updateResult and
 * setTesting change one entry and redraw only that row. Each row's holder joins success rates and
 * average speeds into extra text under the address, and shows a progress bar while its entry is
 * marked as testing.
 */
package wind.wm.activity.setting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.log.log1.Logger
import res.MiddlewareResourceIds
import app.res.ResourceIds
import wind.wm.http.AddressSwitcher

class ServerAddressAdapter : RecyclerView.Adapter<ServerAddressAdapter.ServerAddressViewHolder>() {

    /**
     * Adapter positions index straight into this list, so changing it without a matching notify
     * call leaves the rows out of step with the data.
     */
    val items = mutableListOf<AddressEntry>()
    
    var currentAddress: String = ""
    
    /**
     * Replaces every entry, fetching each address's current speed test, then redraws the whole
     * list; duplicate addresses give duplicate rows.
     */
    fun setAddresses(addresses: List<String>, current: String) {
        currentAddress = current
        items.clear()
        addresses.forEach { address ->
            val speedTest = AddressSwitcher.getInstance().getSpeedTest(address)
            items.add(AddressEntry(address, speedTest))
        }
        notifyDataSetChanged()
    }
    
    /**
     * Refetches the speed test for the first entry with a matching address and redraws only that
     * row; an address not in the list is ignored.
     */
    fun updateResult(address: String) {
        val index = items.indexOfFirst { it.address == address }
        if (index != -1) {
            val speedTest = AddressSwitcher.getInstance().getSpeedTest(address)
            items[index].speedTest = speedTest
            notifyItemChanged(index)
        }
    }
    
    /**
     * Flags the entry so that bind shows or hides its progress bar; positions at or past the end
     * of the list are ignored.
     */
    fun setTesting(position: Int, isTesting: Boolean) {
        if (position < items.size) {
            items[position].isTesting = isTesting
            notifyItemChanged(position)
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServerAddressViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(MiddlewareResourceIds.adapter_server_address_item, parent, false)
        return ServerAddressViewHolder(view)
    }
    
    override fun onBindViewHolder(holder: ServerAddressViewHolder, position: Int) {
        holder.bind(items[position], position)
    }
    
    override fun getItemCount() = items.size
    
    inner class ServerAddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val addressText: TextView = itemView.findViewById(ResourceIds.tv_address)
        private val progressBar: ProgressBar = itemView.findViewById(ResourceIds.progress_item_test)
        
        fun bind(item: AddressEntry, position: Int) {
            addressText.text = item.address
            
            // With no speed test, the row shows only the bare address.
            item.speedTest?.let { speedTest ->
                // 获取成功率
                val uploadSuccessRate = speedTest.successRate(true)
                val downloadSuccessRate = speedTest.successRate(false)
                
                // 获取平均速度
                val uploadSpeed = speedTest.averageSpeed(true)
                val downloadSpeed = speedTest.averageSpeed(false)
                
                // 构建显示信息
                val setResult = StringBuilder()
                
                // 显示成功率
                if (uploadSuccessRate > 0 || downloadSuccessRate > 0) {
                    setResult.append("成功率: ")
                    if (uploadSuccessRate > 0) {
                        setResult.append("上传${String.format("%.1f", uploadSuccessRate * 100)}%")
                    }
                    if (downloadSuccessRate > 0) {
                        if (uploadSuccessRate > 0) setResult.append(" | ")
                        setResult.append("下载${String.format("%.1f", downloadSuccessRate * 100)}%")
                    }
                }
                
                // 显示平均速度
                if (uploadSpeed > 0 || downloadSpeed > 0) {
                    if (setResult.isNotEmpty()) setResult.append(" | ")
                    setResult.append("速度: ")
                    if (uploadSpeed > 0) {
                        setResult.append("上传${formatSpeed(uploadSpeed)}")
                    }
                    if (downloadSpeed > 0) {
                        if (uploadSpeed > 0) setResult.append(" | ")
                        setResult.append("下载${formatSpeed(downloadSpeed)}")
                    }
                }
                
                // The address alone was already set above, so if every figure was zero the row
                // keeps just the address.
                if (setResult.isNotEmpty()) addressText.text = "${item.address}\n$setResult"
            }

            // 测试进度显示
            if (item.isTesting) {
                progressBar.visibility = View.VISIBLE
            } else {
                progressBar.visibility = View.GONE
            }
            
        }
        
        /**
         * 格式化速度显示
         */
        fun formatSpeed(speedKBps: Float): String? {
            // Values of 1024 and up are divided by 1024, so 1536 gives 1.50MB/s and 512 gives
            // 512.00KB/s; String.format uses the default locale's decimal mark.
            return if (speedKBps >= 1024) {
                "${String.format("%.2f", speedKBps / 1024)}MB/s"
            } else {
                "${String.format("%.2f", speedKBps)}KB/s"
            }
        }
    }
}
