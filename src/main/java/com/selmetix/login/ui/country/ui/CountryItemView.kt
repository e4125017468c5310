/*
 * Draws one country row from its inflated layout. Assigning bean writes the region names and area
 * code, then colours the texts by selection and by whether the entry can be selected.
 */
package com.selmetix.login.ui.country.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.selmetix.login.constant.model.ThemeConfig
import com.selmetix.login.ui.country.data.SelectCountryCode
import login.R

class CountryItemView constructor(ctx: Context, attr: AttributeSet? = null): FrameLayout(ctx, attr){

    private val tv_name: TextView by lazy { findViewById(R.id.tv_name) }
    private val tv_code by lazy { findViewById<TextView>(R.id.tv_code) }

    var bean: SelectCountryCode? = null
        set(data) {
            // Assigning null changes nothing: the texts, the colours and the stored bean all stay
            // as they were, because everything below runs only inside let.
            val preCheck = data?.isSelected?:false
            data?.let { t ->
                tv_name.text = "${t.data.region} ${t.data.regionEn}"
                tv_code.text = t.data.areaCode

                // Selected rows get a fixed highlight colour on both texts, and other rows take
                // the theme text colour.
                if(preCheck) {
                    tv_name.setTextColor(Color.parseColor("#e82318"))
                    tv_code.setTextColor(Color.parseColor("#e82318"))
                } else {
                    tv_code.setTextColor(ThemeConfig.textColor())
                    tv_name.setTextColor(ThemeConfig.textColor())
                }
                // This runs after the selection colouring, so a disabled row's name is grey even
                // when the row is selected. Only the name changes, not the code.
                if(!t.enableSelection){
                    tv_name.setTextColor(Color.parseColor("#999999"))
                }

                field = t
            }
        }

    init {
        View.inflate(context, R.layout.login_item_countrycode, this)
    }
}
