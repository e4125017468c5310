/*
 * Binds an area-code label and its arrow, found inside the given parent view, to the host view
 * model's countryCode value. On creation it shows the current code, or "0086" when none is set, in
 * "+" form. It then observes the view model so that later changes redraw the label while the
 * fragment's view lifecycle is alive. Tapping the label or the arrow opens the country selection
 * screen for a result. A non-empty "country_code" extra from that screen is posted into the view
 * model and stored in LocalStore, and the observer then updates the label.
 */
package com.selmetix.login.ui.widget

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.selmetix.login.constant.model.ThemeConfig
import com.selmetix.login.ui.country.CountryCodeSelectActivity
import app.config.LocalStore
import login.config.DimenUtil
import launcher.ActivityLauncher
import launcher.ActivityResultHandler
import login.IdRes2
import host.LoginHost

class CountryCodeHelper(
    val host: LoginHost,
    fragment: Fragment,
    countryCodeParent: View
) {
    private val areaCodeView: TextView = countryCodeParent.findViewById<TextView>(IdRes2.login_area)
    private val areaCodeArrow: View= countryCodeParent.findViewById(IdRes2.login_area_down);

    init {
        val initialCode: String = host.viewModel.countryCode.getValue() ?: "0086"
        areaCodeView.text = formatAreaCode(initialCode)
        areaCodeView.textSize = DimenUtil.getTextSize(16).toFloat()
        // 监听区号变化
            host.viewModel.countryCode.observe(fragment.viewLifecycleOwner,{ areaCodeView.text = formatAreaCode(it) });
        val openSelector = View.OnClickListener {
            val intent : Intent = Intent(host.activity,CountryCodeSelectActivity::class.java)
            ActivityLauncher.getInstance().startForResult(host.activity, intent, object : ActivityResultHandler(){
                override fun handleResult(resultCode: Int, data: Intent?) {
                    // A cancelled selection, a missing extra or an empty extra leaves both the
                    // view model and LocalStore unchanged.
                    if (resultCode == Activity.RESULT_OK) {
                        val countryCode : String?  = data?.getStringExtra("country_code")
                        if (!TextUtils.isEmpty(countryCode)) {
                            // postValue delivers the value asynchronously, so the label changes on
                            // a later main-thread pass, through the observer above rather than
                            // directly here.
                            host.viewModel.countryCode.postValue(countryCode)
                            LocalStore.put("country_code", countryCode)

                        }
                    }
                }
            });
        }
        areaCodeArrow.setOnClickListener(openSelector)
        areaCodeView.setOnClickListener(openSelector)
        areaCodeView.setTextColor(ThemeConfig.getTextColor())
    }

    /**
     * Both views are hidden, but isAreaCodeHidden checks only the label, so the two must be hidden
     * or shown together.
     */
    fun hideAreaCode() {
        areaCodeArrow.visibility = View.GONE
        areaCodeView.visibility = View.GONE
    }

    fun isAreaCodeHidden(): Boolean {
        return areaCodeView.visibility == View.GONE
    }
    /**
     * Examples: "0086" becomes "+86", "86" becomes "+86", and "+86" is unchanged. Only the first
     * "00" is replaced, so "0001" becomes "+01", and an empty code becomes "+".
     */
    fun formatAreaCode(areaCode: String): String {
        if (areaCode.startsWith("00")) {
            return areaCode.replaceFirst("00", "+")
        }
        return if (!areaCode.startsWith("+")) {
            "+$areaCode"
        } else areaCode
    }

    companion object Factory {
        fun create(
            host: LoginHost,
            fragment: Fragment,
            countryCodeTextView: View
        ): CountryCodeHelper = CountryCodeHelper(host, fragment, countryCodeTextView);
    }
}
