/*
 * Lists issuing models in a RecyclerView, using the same catch-and-log wrappers and tap-to-detail
 * routing as the finished-issue adapter. bindItem fills each row from items. When the app language
 * is not Chinese it scales the planned amount by one tenth, then formatNumber rounds that amount
 * to four places and the sale fee to two places.
 */
package talvozo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.selmetix.base.cache.F5Session
import com.selmetix.log.log1.Logger
import com.selmetix.util.AppLanguageUtils
import databinding.IssuingBinding
import java.math.BigDecimal
import windinfo.android.bussiness.home.c52InterestRateBondBidding.model.C52IssueModel

class IssuingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<C52IssueModel>()

    override fun getItemCount(): Int = try {
        items.size
    } catch (m: Throwable) {
        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.c52InterestRateBondBidding.C52IssuingAdapter", m)
        0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder? = try {
        inflateViewHolder(parent, viewType)
    } catch (m: Throwable) {
        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.c52InterestRateBondBidding.C52IssuingAdapter", m)
        null
    }

    fun inflateViewHolder(parent: ViewGroup, viewType: Int): IssuingViewHolder {
        val issuingBinding = IssuingBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return IssuingViewHolder(issuingBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = try {
        bindItem(holder as IssuingViewHolder, position)
    } catch (m: Throwable) {
        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.c52InterestRateBondBidding.C52IssuingAdapter", m)
    }

    fun bindItem(
        viewHolder: IssuingViewHolder,
        position: Int,
    ) {
        // bindItem has no try block of its own, so a bad position throws up to onBindViewHolder,
        // and that catch logs it under the fixed tag.
        val model = items[position]
        viewHolder.binding.tvBondShortName.text = model._bondShortName
        viewHolder.binding.tvWindCode.text = model._windCode
        viewHolder.binding.tvBondTerm.text = model._bondTermText
        viewHolder.binding.tvInviteTime.text = model._inviteTime
        // Example: a planned amount of 50.0 stays 50.0 in Chinese; in any other language it
        // becomes 5.0 and then shows as 5.0000.
        val planIssueAmount =
            if (AppLanguageUtils.isChinese()) model._planIssueAmount else model._planIssueAmount / 10.0
        // Large doubles print in exponent form, such as 1.0E7. BigDecimal accepts that form, and
        // toPlainString writes it as 10000000.0000.
        viewHolder.binding.tvPlanIssueAmount.text = formatNumber(planIssueAmount.toString(), 4)
        viewHolder.binding.tvSaleFee.text = formatNumber(model._saleFee, 2)

        viewHolder.binding.root.setOnClickListener {
            openDetail(model, it)
        }
    }

    private fun openDetail(model: C52IssueModel, it: View) {
        try {
            F5Session.getInstance().setWindCodes(arrayOf(model._windCode))
            ARouter.getInstance()
                .build("/F5Adapter/f5detail")
                .withInt("position", 0)
                .navigation()
        } catch (m: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.c52InterestRateBondBidding.C52IssuingAdapter", m)
        }
    }

    fun formatNumber(num: String?, scale: Int): String? {
        // A null or empty input returns the placeholder "--" without any parsing.
        val model = num?.takeIf { it.isNotEmpty() } ?: return "--"
        // Ceiling rounding moves toward positive infinity, so 1.231 at scale 2 gives 1.24, while
        // -1.239 gives -1.23.
        return try {
            // 创建 BigDecimal 对象以处理大数字
            val bigDecimal = BigDecimal(model)
            // 使用 ROUND_CEILING 按 scale 保留小数并向上取整
            bigDecimal.setScale(scale, BigDecimal.ROUND_CEILING).toPlainString()
        } catch (e: Exception) {
            // Text that BigDecimal rejects, for example "N/A", ends up here.
            e.printStackTrace()
            // 如果转换失败，返回原始值
            return num.toString()
        }
    }

}
