/*
 * Fills each row of a fund overview list from a ProductDetailsModelEx: a name-and-code cell, an
 * investment type and seven return figures, each passed through formatDisplayText so missing
 * values show as "--". A fresh row is inflated once and later reused through a ViewHolder stored
 * as the view's tag. Tapping the name opens a detail page through JumpRouter, carrying the item's
 * windCode. A view registered with setLinkedScrollView supplies the horizontal offset that each
 * bound row's scrollView is moved to, so rows line up with it as they are bound.
 */
package windinfo.android.bussiness.financialinstitution.operatingdata.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.selmetix.init.jump.JumpRouter
import com.selmetix.log.log1.Logger
import databinding.ProductDetailItemBinding
import ui.wui.adapter.ListBaseAdapter
import windinfo.android.bussiness.financialinstitution.operatingdata.model.ProductDetailsModelEx

/**
 * Des: 基金概览列表
 */
class ProductDetailAdapter(ctx: Context?) : ListBaseAdapter<ProductDetailsModelEx?>(ctx) {
    /**
     * Shared scroll source for all rows; while it is null, getView leaves each row's scroll offset
     * as it already is.
     */
    private var linkedScrollView: View? = null

    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, view: View?, parent: ViewGroup): View? {
        // Any failure while binding is logged and yields null in place of a row view.
        return try {
            var convertView = view
            val item = getItemData(position)
            val viewHolder: ViewHolder
            // Inflation and holder creation happen only for a fresh row; a recycled view already
            // carries its holder in the tag, which the else branch relies on.
            if (convertView == null) {
                val itemBinding = ProductDetailItemBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                convertView = itemBinding.root
                viewHolder = ViewHolder(itemBinding)
                convertView.setTag(viewHolder)
            } else {
                viewHolder = convertView.tag as ViewHolder
            }
            val binding = viewHolder.getBinding()!!
            // Name and code share one text view on two lines; for example, secName "A" with
            // windCode null shows "A" above "--".
            binding.tvName.text = """${formatDisplayText(item?.secName)}
${formatDisplayText(item?.windCode)}"""
            binding.tvInvestType.text = formatDisplayText(item?.investType)
            // On a null item or field, toString() on the null gives the text "null", which
            // formatDisplayText turns into "--".
            binding.tvIncRateOfThisYear.text = formatDisplayText(item?.incRateOfThisYear.toString())
            binding.tvIncRateOfMonth3.text = formatDisplayText(item?.incRateOfMonth3.toString())
            binding.tvIncRateOfMonth6.text = formatDisplayText(item?.incRateOfMonth6.toString())
            binding.tvIncRateOfYear1.text = formatDisplayText(item?.incRateOfYear1.toString())
            binding.tvIncRateOfYear3.text = formatDisplayText(item?.incRateOfYear3.toString())
            binding.tvIncRateInLife.text = formatDisplayText(item?.incRateInLife.toString())
            binding.tvAnnualizedReturn.text = formatDisplayText(item?.annualizedReturn.toString())
            // The listener is set again on every bind, so a recycled row opens the item it now
            // shows rather than an earlier one.
            binding.tvName.setOnClickListener { v ->
                openProductDetail(
                    item,
                    this@ProductDetailAdapter,
                    v
                )
            }
            // Keep the row's horizontal scroll position in step with the linked view
            val sv = linkedScrollView
            if (sv != null) {
                val sx = sv.scrollX
                // The row scrolls only when the offsets differ; for example, linked scrollX 120
                // against a row at 0 moves the row to (120, 0), and the vertical offset is always
                // 0.
                if (binding.scrollView.scrollX != sx) {
                    binding.scrollView.scrollTo(sx, 0)
                }
            }
            convertView
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.financialinstitution.operatingdata.adapter.ProductDetailAdapter",
                e
            )
            null
        }
    }

    /**
     * Maps null, empty and the literal text "null" to "--"; any other text, including blanks or
     * "--" itself, passes through unchanged.
     */
    fun formatDisplayText(content: String?): String? {
        return try {
            if (TextUtils.isEmpty(content) || content == "null") {
                "--"
            } else {
                content
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.financialinstitution.operatingdata.adapter.ProductDetailAdapter",
                e
            )
            null
        }
    }

    /**
     * Stores the view whose scrollX later getView calls copy; rows already bound are not moved by
     * this call.
     */
    fun setLinkedScrollView(linkedScrollView: View?) {
        try {
            this.linkedScrollView = linkedScrollView
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.financialinstitution.operatingdata.adapter.ProductDetailAdapter",
                e
            )
        }
    }

    /**
     * Holds the row's binding so getView can reach its views without looking them up again.
     */
    inner class ViewHolder(private val binding: ProductDetailItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun getBinding(): ProductDetailItemBinding? {
            return try {
                binding
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.financialinstitution.operatingdata.adapter.ProductDetailAdapter\$ViewHolder",
                    e
                )
                null
            }
        }
    }

    companion object {
        /**
         * Navigation is skipped when windCode is null, empty or the placeholder "--", so tapping a
         * row without a code does nothing.
         */
        private fun openProductDetail(
            item: ProductDetailsModelEx?,
            adapter: ProductDetailAdapter,
            v: View
        ) {
            try {
                if (!TextUtils.isEmpty(item?.windCode) && item?.windCode != "--") {
                    // The route's Postcard gets the windCode added, and navigation starts from the
                    // adapter's context.
                    JumpRouter.build("801500070001") {
                        putWindCode(
                            item,
                            it
                        )
                    }.navigation(adapter.context)
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.financialinstitution.operatingdata.adapter.ProductDetailAdapter",
                    e
                )
            }
        }

        /**
         * The code goes under the lowercase key "windcode", which is the key a reader of this
         * extra has to use.
         */
        private fun putWindCode(item: ProductDetailsModelEx?, postcard: Postcard) {
            try {
                postcard.withString("windcode", item?.windCode)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.financialinstitution.operatingdata.adapter.ProductDetailAdapter",
                    e
                )
            }
        }
    }
}
