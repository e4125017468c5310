/*
 * Fills a bond's interest-rate header from observed models. A generated binding holds the text
 * views. initData posts a BasicInfoInModel for windCode(), then observes InterestRateModel for the
 * rate texts and range, and BondInfoModel for the info line. Visibility changes post a QuoteApi
 * with isVisible set to true or false, and doSkyResp posts the basic-info request again.
 */
package com.selmetix.bondf5impl.ui.view.bond

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import melsarel.model.BasicInfoInModel
import melsarel.model.BondInfoModel
import melsarel.model.InterestRateModel
import melsarel.model.QuoteApi
import bd.LiveViewBase
import com.selmetix.f5.base.weight.F5LiveLinearLayout
import fa.BondF5HeaderInterestRateBondBinding

class BondF5HeaderInterestRateBondView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : F5LiveLinearLayout(context, attrs), LiveViewBase {
    /**
     * The binding inflates with this view as parent, so its views are attached when the property
     * initializes.
     */
    private val binding = BondF5HeaderInterestRateBondBinding.inflate(LayoutInflater.from(context), this)

    override fun doInvisible() {
        super<LiveViewBase>.doInvisible()
        postValue(QuoteApi::class.java, QuoteApi(windCode(), isVisible = false))
    }

    /**
     * Posts the same BasicInfoInModel request that initData sends.
     */
    override fun doSkyResp() {
        postValue(BasicInfoInModel::class.java, BasicInfoInModel(windCode()))
    }

    override fun doVisible() {
        super<LiveViewBase>.doVisible()
        postValue(QuoteApi::class.java, QuoteApi(windCode(), isVisible = true))
    }

    override fun initData() {
        super<LiveViewBase>.initData()
        postValue(BasicInfoInModel::class.java, BasicInfoInModel(windCode()))
        observe(InterestRateModel::class.java) { interestRateModel ->
            binding.let {
                it.tvRate.text = interestRateModel.mainText
                it.tvSubRate.text = interestRateModel.subText
                // 区间和大于0 才显示区间
                var rate = if (interestRateModel.leftValue.isNullOrBlank() || interestRateModel.rightValue.isNullOrBlank()
                ) null else {
                    // Equal values collapse to one number. For example, "3"/"3" gives "3", while
                    // "0"/"0" or an unparseable "2.5" falls to 0 and gives null. Unequal values
                    // such as "2" and "5" give "2/5" with no numeric check.
                    if (interestRateModel.leftValue == interestRateModel.rightValue) {
                        if ((interestRateModel.leftValue?.toIntOrNull() ?: 0) <= 0) null else interestRateModel.leftValue
                    } else {
                        "${interestRateModel.leftValue}/${interestRateModel.rightValue}"
                    }
                }
                // isEmpty also covers a null rate, which hides the range view.
                if (TextUtils.isEmpty(rate)) {
                    it.tvRateRange.visibility = View.GONE
                } else {
                    it.tvRateRange.visibility = View.VISIBLE
                    it.tvRateRange.text = rate
                }
            }

        }
        observe(BondInfoModel::class.java) { bondInfoModel ->
            binding.let {
                // Only the info text is taken from BondInfoModel.
                it.tvInfo.text = bondInfoModel.infoText
            }
        }
    }
}
