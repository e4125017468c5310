package com.selmetix.f5.header.view.unitbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.selmetix.f5.base.weight.F5LiveFrameLayout
import com.selmetix.f5.header.model.F5SmartTagOutModel
import com.selmetix.f5request.model.`in`.SmartTagInModel
import com.selmetix.view.flex.WFlexLayout
import f5.databinding.F5ViewSmartTagBinding
import res.StringRes2

/**
 * The smart tags of a security: each tag of the page's last [F5SmartTagOutModel] side by side in a
 * flow, or the no-data tip when there are none. On show it asks for the tags of its security
 * ([SmartTagInModel]).
 */
class F5SmartTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : F5LiveFrameLayout(context, attrs, defStyleAttr) {

    private val binding = F5ViewSmartTagBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.noDataTip.setText(StringRes2.no_data)
    }

    override fun initData() {
        observe(F5SmartTagOutModel::class.java, Observer { showTags(it?.tags) })
    }

    override fun doVisible() {
        postValue(SmartTagInModel::class.java, SmartTagInModel(windCode()))
    }

    private fun showTags(tags: List<String>?) {
        binding.flowLayout.setItems(tags, object : WFlexLayout.ItemAdapter<String>() {
            override fun bindView(view: View, model: String) {
                (view as TextView).text = model
            }
        })
        binding.noDataTip.visibility = if (tags.isNullOrEmpty()) View.VISIBLE else View.GONE
    }
}
