/*
 * Entry page for anchor certification that switches between the company and personal forms. A
 * checked radio button writes an AnchorType into the activity-scoped view model, and the
 * getAnchorType observer syncs the radio state, lazily creates the matching child fragment, puts
 * it into the container and logs a page exposure. A second observer on the certificate state locks
 * the type choice and shows a status banner. Because the child fragments use the same view model,
 * the choice made here is visible to them.
 */
package com.selmetix.lib.active.certificate

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.selmetix.lib.active.anchor.AnchorType
import com.selmetix.lib.active.certificate.api.data.AnchorCertificateState
import databinding.AnchorCertificateBinding
import res.R
import tracking.EventTracker

/**
 * 主播认证入口页面
 *
 * 通过选项切换个人/机构认证类型，子 Fragment 通过 ViewModel 共享数据。
 */
class AnchorCertificateFragment : BaseAnchorCertificateFragment() {

    // ==================== 字段 ====================

    private val viewModel by activityViewModels<AnchorCertificateViewModel>()

    /**
     * Each child fragment is created on first selection and reused on later switches.
     */
    private var companyFragment: AnchorCertificateCompanyFragment? = null
    private var personalFragment: AnchorCertificatePersonalFragment? = null

    // ==================== 视图绑定 ====================

    private lateinit var binding: AnchorCertificateBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must be set before initView and initData, since both read it.
        binding = AnchorCertificateBinding.inflate(inflater, container, false)
        initView()
        initData()
        return binding.root
    }

    // ==================== View 初始化 ====================

    private fun initView() {
        // Only the true callback acts; the false callback from the button being unchecked is
        // ignored.
        binding.rbCompany.setOnCheckedChangeListener { _, isChecked: Boolean -> onCompanyChecked(isChecked) }
        binding.rbPersonal.setOnCheckedChangeListener { _, isChecked: Boolean -> onPersonalChecked(isChecked) }
        binding.titleBar.setIconBackOnclickListener { onBackClicked() }
    }

    // ==================== 数据初始化 ====================

    private fun initData() {
        // Fires for the initial value as well as for each user selection, so the first child
        // fragment is shown from here.
        viewModel.getAnchorType().observe(
            viewLifecycleOwner
        ) { anchorType -> onAnchorTypeChanged(anchorType) }
        viewModel.getCertificateState().observe(
            viewLifecycleOwner
        ) { certificateState ->
            applyCertificateStatus(certificateState)
        }
    }

    // ==================== 回调处理 ====================

    /**
     * 公司切换回调
     */
    private fun onCompanyChecked(isChecked: Boolean) {
        if (isChecked) {
            viewModel.selectAnchorType(AnchorType.ANCHOR_TYPE_COMPANY)
        }
    }

    /**
     * 个人切换回调
     */
    private fun onPersonalChecked(isChecked: Boolean) {
        if (isChecked) {
            viewModel.selectAnchorType(AnchorType.ANCHOR_TYPE_PERSONAL)
        }
    }

    /**
     * 返回按钮点击
     */
    private fun onBackClicked() {
        navigator.back()
    }

    /**
     * 主播类型变化回调
     */
    private fun onAnchorTypeChanged(anchorType: AnchorType) {
        // Any type other than ANCHOR_TYPE_COMPANY takes the personal branch.
        if (anchorType == AnchorType.ANCHOR_TYPE_COMPANY) {
            // The guard stops a loop: setting isChecked fires the listener, which would call
            // selectAnchorType again.
            if (!binding.rbCompany.isChecked) {
                binding.rbCompany.isChecked = true
            }
            if (companyFragment == null) {
                companyFragment = AnchorCertificateCompanyFragment()
            }
            showFragment(companyFragment!!)
            // The exposure is logged every time the observer delivers a type, including repeats of
            // the same one.
            EventTracker.pageExpose(
                "922603190284",
                mapOf("Page" to "创建路演-申请成为主播-主播类型", "Type" to "机构主播")
            )
        } else {
            if (!binding.rbPersonal.isChecked) {
                binding.rbPersonal.isChecked = true
            }
            if (personalFragment == null) {
                personalFragment = AnchorCertificatePersonalFragment()
            }
            showFragment(personalFragment!!)
            EventTracker.pageExpose(
                "922603190284",
                mapOf("Page" to "创建路演-申请成为主播-主播类型", "Type" to "个人主播")
            )
        }
    }

    /**
     * 根据 certificate status 应用对应的 UI 状态
     */
    private fun applyCertificateStatus(certificateState: AnchorCertificateState) {
        // Status 20 locks both type buttons; every other status unlocks them.
        if (certificateState.status == 20) {
            binding.rbCompany.isEnabled = false
            binding.rbPersonal.isEnabled = false
        } else {
            binding.rbCompany.isEnabled = true
            binding.rbPersonal.isEnabled = true
        }

        // Only statuses 20 and -1 show the banner; every other status hides it.
        when (certificateState.status) {
            20 -> {
                binding.llAuthStatus.visibility = View.VISIBLE
                binding.llAuthStatus.setBackgroundColor(Color.parseColor("#FFFFFBE6"))
                binding.tvAuthStatus.text = getString(R.string.auth_ing_tip)
                binding.ivAuthStatus.setImageResource(R.drawable.icon_auth_ing)
            }
            -1 -> {
                binding.llAuthStatus.visibility = View.VISIBLE
                binding.llAuthStatus.setBackgroundColor(Color.parseColor("#FFFFF1F0"))
                // The reject reason is appended directly after the tip text, with no separator
                // added.
                binding.tvAuthStatus.text = getString(R.string.auth_reject_tip) + certificateState.rejectReason
                binding.ivAuthStatus.setImageResource(R.drawable.icon_auth_reject)
            }
            else -> {
                binding.llAuthStatus.visibility = View.GONE
            }
        }
    }

    // ==================== 内部工具 ====================

    /**
     * 显示 Anchor 子类型 Fragment，替换当前容器内容
     */
    fun showFragment(fragment: Fragment) {
        // commitNow runs the replace immediately, so the child is attached before this returns;
        // both children use the same literal tag "javaClass".
        childFragmentManager.beginTransaction().replace(R.id.fl_container, fragment, "javaClass")
            .commitNow()
    }
}
