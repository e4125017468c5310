/*
 * Builds a row of other login entries under the current login screen and routes taps on them. At
 * construction it picks up to four configured login types other than the current one and orders
 * them by index. It then inflates one item view per type into the parent layout and sizes each
 * item's padding by how many items there are. A tap is logged and reported, may wait on the
 * agreement checkbox, and then asks the host to jump to the chosen login type after a delay that
 * depends on the current screen.
 */
package com.selmetix.login.ui.widget

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.login.agreement.AgreementCallback
import com.selmetix.login.constant.model.ThemeConfig
import com.selmetix.login.function.LoginUserAction
import log.LogUtil
import login.IdRes2
import login.LayoutRes2
import login.LoginApi
import login.config.DimenUtil
import login.config.LoginTypeItem
import login.params.JumpParam
import host.LoginHost

class LoginOtherItems(
    private val host: LoginHost,
    private val currentFragmentType: Int,
    private val parentView: LinearLayout,
    private val agreementItemHelper: AgreementCheckable?
) {

    init {
        val otherItems = mutableListOf<LoginTypeItem>()
        // The four-item cap is applied in the config's iteration order before sorting, so sorting
        // only orders the entries already picked. On screen type 2, type 20 is also left out.
        LoginApi.getLoginSupportConfig().getLoginTypes().forEach { (type, item) ->
            if (otherItems.size < 4 && type != currentFragmentType) {
                val shouldExclude = (currentFragmentType == 2 && type == 20)
                if (!shouldExclude) {
                    otherItems.add(item)
                }
            }
        }

        if (otherItems.size > 1) {
            otherItems.sortWith(ItemComparator())
        }

        // Fewer entries get wider padding: four entries give 80 dp each, three give 100 dp, and
        // one or two give 120 dp.
        val viewWidth = when {
            otherItems.size > 3 -> 80
            otherItems.size > 2 -> 100
            else -> 120
        }

        otherItems.forEach { item ->
            val view = LayoutInflater.from(parentView.context)
                .inflate(LayoutRes2.login_other_item, null)
            val textView = view.findViewById<TextView>(IdRes2.login_other_name)

            view.findViewById<ImageView>(IdRes2.login_other_icon).setImageResource(item.getIconId())
            view.setOnClickListener { view -> onItemClicked(item, view) }
            textView.setTextColor(ThemeConfig.getOtherLoginTextColor())
            textView.textSize = DimenUtil.scaleTextSize(12).toFloat()
            textView.text = item.getDisplayName()

            view.findViewById<View>(IdRes2.login_other_padding).layoutParams.width = SizeUtils.dp2px(viewWidth.toFloat())

            parentView.addView(view)
        }
    }

    private fun onItemClicked(item: LoginTypeItem, view: View) {
        LogUtil.debug("otherLogin", "点击其他登录 item.type = ${item.type}")
        LoginUserAction.reportSelectLogin(item.type)
        // Declining does nothing, so the user stays on this screen.
        checkAgreement(item.type, object : AgreementCallback {
            override fun onAgreed() {
                proceedWithItem(getFragmentType(), item)
            }

            override fun onDeclined() {
            }
        })
    }

    private fun proceedWithItem(originalFragment: Int, nextLoginItem: LoginTypeItem) {
        val jumpParam = JumpParam().apply {
            setFromFragmentType(originalFragment)
        }

        // From screen type 2 the jump happens at once and the loading indicator is hidden 200 ms
        // later. From any other screen the jump itself is posted 100 ms later.
        if (originalFragment == 2) {
            host.jumpTo(nextLoginItem.type, false, jumpParam)
            parentView.postDelayed({ dismissDialog() }, 200)
        } else {
            parentView.postDelayed({ jumpToLoginPage(nextLoginItem, jumpParam) }, 100)
        }
    }

    // Login types 20 and 23 need the agreement to be accepted first
    private fun checkAgreement(type: Int, callback: AgreementCallback) {
        if (type == 20 || type == 23) {
            // A missing helper or an already ticked box lets the jump go ahead now. Otherwise the
            // callback is handed to the helper, and the jump waits until the helper calls it.
            if (agreementItemHelper != null && !agreementItemHelper.isChecked) {
                agreementItemHelper.setAgreementListener(callback)
            } else {
                callback.onAgreed()
            }
        } else {
            callback.onAgreed()
        }
    }

    private fun jumpToLoginPage(loginTypeItem: LoginTypeItem, loginJumpParam: JumpParam) {
        host.jumpTo(loginTypeItem.type, false, loginJumpParam)
    }

    private fun dismissDialog() = host.hideLoading()

    private fun getFragmentType() = currentFragmentType

    class ItemComparator : Comparator<LoginTypeItem> {
        override fun compare(o1: LoginTypeItem, o2: LoginTypeItem): Int {
            // Entries are ordered by ascending index.
            return compareValues(o1.index, o2.index)
        }
    }

    companion object {
        fun create(host: LoginHost, fragmentType: Int, topView: LinearLayout, checkAgreementItemHelper: AgreementCheckable): LoginOtherItems {
            return LoginOtherItems(host, fragmentType, topView, checkAgreementItemHelper)
        }
    }

    private val showParentRunnable = Runnable { showParentView() }

    private fun showParentView() {
        parentView.visibility = View.VISIBLE
    }
}
