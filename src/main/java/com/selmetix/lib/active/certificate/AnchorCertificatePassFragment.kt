/*
 * Shows the page reached once certification has passed, where three rows lead to the anchor's home
 * page, the info editor and the certification result. The layout is inflated in onCreateView and
 * the click handlers are attached in onViewCreated, after the views exist. Each row records a
 * tracking event before it navigates. The home page row reads the anchor id from the certificate
 * state in the shared view model and does nothing while that state has no value.
 */
package com.selmetix.lib.active.certificate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import kotlinx.android.synthetic.main.activity_my_home_page.*
import resources.R
import router.LiveRouter
import tracking.EventTracker

/**
 * 主界面-通过之后
 */
class AnchorCertificatePassFragment : BaseAnchorCertificateFragment() {

    /**
     * This view model is scoped to the host activity, so it holds the same certificate state that
     * the other certification pages in that activity see.
     */
    private val viewModel by activityViewModels<AnchorCertificateViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.activity_my_home_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // The synthetic view references resolve against the inflated view, so initView can only
        // run after onCreateView has returned.
        rl_showMyHomePage.setOnClickListener {
            EventTracker.track("922603190276", mapOf("Page" to "主播号-我的主页"))
            // 跳转个人主页
            viewModel.certificateState().value?.let {
                LiveRouter.getInstance().getAnchorService().goAnchorDetail(activity, it.anchorId, true)
            }
        }

        rl_modifyInfo.setOnClickListener {
            EventTracker.track("922603190277", mapOf("Page" to "主播号-主播信息修改"))
            // 主播信息修改
            navigator().toAnchorInfo()
        }

        rl_authResult.setOnClickListener {
            EventTracker.track("922603190278", mapOf("Page" to "主播号-主播认证"))
            // 主播认证
            navigator().toAuthResult()
        }

        // The title bar back icon goes back through the shared navigator rather than finishing the
        // activity.
        titleBar.setIconBackOnclickListener {
            navigator().back()
        }
    }
}
