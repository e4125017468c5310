/*
 * Shows finished issue models in a RecyclerView, one row per entry in the public items list, and
 * opens a detail screen when a row is tapped. Each RecyclerView callback hands off to a plain
 * method and wraps it in a catch-all that logs the throwable under a fixed tag, falling back to
 * null or zero. inflateViewHolder creates rows and bindItem fills them. A tap calls openDetail,
 * which stores the row's wind code in the F5Session before routing to the detail path.
 */
package talvozo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.selmetix.base.cache.F5Session
import com.selmetix.log.log1.Logger
import databinding.IssueFinishedBinding
import windinfo.android.bussiness.home.c52InterestRateBondBidding.model.C52IssueModel

class IssueFinishedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Owners fill this list directly; the adapter never sends change notifications itself.
     */
    val items = ArrayList<C52IssueModel>()

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder? = try {
        inflateViewHolder(parent, viewType)
    } catch (m: Throwable) {
        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.c52InterestRateBondBidding.C52IssueFinishedAdapter", m)
        null
    }

    fun inflateViewHolder(
        parent: ViewGroup, viewType: Int
    ): IssueFinishedViewHolder {
        val issuingBinding = IssueFinishedBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return IssueFinishedViewHolder(issuingBinding)
    }

    override fun getItemCount(): Int = try {
        items.size
    } catch (m: Throwable) {
        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.c52InterestRateBondBidding.C52IssueFinishedAdapter", m)
        0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = try {
        bindItem(holder as IssueFinishedViewHolder, position)
    } catch (m: Throwable) {
        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.c52InterestRateBondBidding.C52IssueFinishedAdapter", m)
    }

    fun bindItem(viewHolder: IssueFinishedViewHolder, position: Int) {
        try {
            val model = items[position]
            viewHolder.binding.tvBondShortName.text = model._bondShortName
            viewHolder.binding.tvWindCode.text = model._windCode
            //加权利率
            viewHolder.binding.tvWeightedInterestRate.text = model._weightedInterestRate
            viewHolder.binding.tvFx1711.text = model._Fx_1711
            viewHolder.binding.tvOversubscriptionRatio.text = model._ovrsubratio.toString()
            viewHolder.binding.tvMarginalMultiples.text = model._marginalMultiples
            // The listener captures this bind's model, so a recycled holder gets a fresh listener
            // each time it is rebound.
            viewHolder.binding.root.setOnClickListener {
                openDetail(model, it)
            }
        } catch (e: Exception) {
            // Bind failures, such as an out-of-range position, are printed and saved under the
            // runtime class name rather than the fixed tag used by the other catches.
            e.printStackTrace()
            Logger.getInstance().saveThrowableLog(this::class.java.name, e)
        }
    }

    private fun openDetail(model: C52IssueModel, it: View) {
        try {
            // The session receives a one-element array, and the route carries position 0, the only
            // valid index into that array.
            F5Session.getInstance().setWindCodes(arrayOf(model._windCode))
            ARouter.getInstance().build("/F5Adapter/f5detail").withInt("position", 0).navigation()

        } catch (m: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.c52InterestRateBondBidding.C52IssueFinishedAdapter", m)
        }
    }
}
