/*
 * A list row that shows a FundModel and can be marked as chosen. Its layout is inflated through
 * data binding on first use, its text is filled according to a type code, and its selected state
 * is copied onto an inner marker view.
 */
package windinfo.android.bussiness.fundcomparison.fund.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.SizeUtils
import databinding.ItemFundCompareChooseBinding
import app.ids.LayoutRes2
import windinfo.android.bussiness.fundcomparison.fund.model.FundModel

class FundChooseItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy, so the layout is inflated and attached to this view on first access, not during init.
     */
    val dataBinding: ItemFundCompareChooseBinding? by lazy {
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            LayoutRes2.item_fund_compare_choose,
            this,
            true
        )
    }

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Ten dp of top and bottom padding, converted to pixels for the current screen density.
        val px = SizeUtils.dp2px(10f)
        setPadding(0, px, 0, px)
    }

    /**
     * Type 1 shows the manager with the company in brackets, type 2 only the company, and any
     * other value the fund name and code; only the last branch changes codeText visibility.
     */
    fun bindData(data: FundModel, type: Int) {
        when (type) {
            1 -> {
                dataBinding?.nameText?.text = data.managerName
                dataBinding?.companyText?.text = "【${data.companyName}】"
            }

            2 -> {
                dataBinding?.nameText?.text = data.companyName
            }

            else -> {
                dataBinding?.nameText?.text = data.name
                dataBinding?.codeText?.text = data.windCode
                dataBinding?.codeText?.visibility = View.VISIBLE
            }
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Copies the state down so selectView can draw its selected look.
        dataBinding?.selectView?.isSelected = selected
    }
}
