/*
 * Shows BondReopeningData rows in a RecyclerView with a single view type. setItems replaces the
 * whole backing list and redraws everything. onCreateViewHolder and onBindViewHolder hand off to
 * createItemViewHolder and bindItem, which inflate a ChatGroupInfoBinding and fill its text views.
 * Dates and numbers pass through two String extensions that fall back to "--" whenever parsing or
 * formatting throws.
 */
package ae

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.f5.bottom.parsedata.BondReopeningData
import f5.databinding.ChatGroupInfoBinding
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import tt.NumberFormatter

class F5BondReopeningAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<BondReopeningData>()
    private val emptyPlaceholder = "--"

    /**
     * Parses with the given pattern, by default eight digits of year, month and day, then rewrites
     * it as hyphenated year-month-day; a string that does not fit gives the placeholder.
     */
    fun String.formatDate(pattern: String = "yyyyMMdd"): String {
        return try {
            val date = LocalDate.parse(this, DateTimeFormatter.ofPattern(pattern))
            date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        } catch (_: Exception) {
            emptyPlaceholder
        }
    }


    /**
     * The precision goes straight to NumberFormatter, and any exception it throws turns into the
     * placeholder.
     */
    fun String.formatNumber(precise: Int): String {
        return try {
            NumberFormatter.formatDecimal(this, precise)
        } catch (_: Exception) {
            emptyPlaceholder
        }
    }

    fun bindItem(holder: F5BondReopeningListItemViewHolder, position: Int): Unit = with(holder) {
        // An out-of-range position binds nothing, so the recycled view keeps its earlier text.
        val item = items.getOrNull(position) ?: return@with
        binding.apply {
            tvBiddingDate.text = item.biddingDate.formatDate()
            tvReferenceYield.text = item.referenceYield.formatNumber(4)
            tvContinuousIssueAmount.text = item.continuousIssueAmount.formatNumber(1)
            tvWinningBidPrice.text = item.winningBidPrice.formatNumber(2)
            tvMarginalRate.text = item.marginalRate.formatNumber(4)
            // Shown as given, with no formatting and no placeholder fallback.
            tvOverallMultiple.text = item.overallMultiple
            tvPaymentDate.text = item.paymentDate.formatDate()
            tvListingDate.text = item.listingDate.formatDate()
        }
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): F5BondReopeningListItemViewHolder {
        val binding = ChatGroupInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return F5BondReopeningListItemViewHolder(binding)
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newDataList: List<BondReopeningData>) {
        items.clear()
        items.addAll(newDataList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds
        // F5BondReopeningListItemViewHolder.
        bindItem(holder as F5BondReopeningListItemViewHolder, position)
    }
}
