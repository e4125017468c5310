/*
 * Shows an anchor certification form (logo, name, profile and detail) backed by an activity-scoped
 * AnchorCertificateViewModel, and lets the user edit and submit it. onCreateView inflates the
 * binding, wires the click handlers in initView, then has initData subscribe to the view model's
 * LiveData. From then on the labels, the logo and the status banner follow the view model's
 * values. The authState observer sets the shared locked flag, which the logo, name and submit
 * handlers check before acting. Once the status is 50, name and logo edits go through updateField
 * and are confirmed by a fieldUpdateResult observer rather than by the full submit path.
 */
package com.selmetix.lib.active.certificate

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import base.config.RtcConfig
import com.blankj.util.AppUtils
import com.selmetix.lib.active.certificate.ui.NicknameDialog
import com.selmetix.lib.common.picker.ImagePicker.ImagePickerBuilder
import com.selmetix.lib.pui.toast.PUIToast
import databinding.CertificateBinding
import rtc.api.ResultCallback
import image.ImageLoader
import util.KeyboardHelper
import windinfo.android.brimelin.R

class AnchorCertificateCompleteFragment : BaseAnchorCertificateFragment() {

    /**
     * Assigned first in onCreateView, before initView and initData, which both dereference it; any
     * earlier access throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CertificateBinding

    /**
     * Scoped to the hosting activity, so every fragment in that activity that asks for this type
     * gets the same instance and the same LiveData.
     */
    private val viewModel by activityViewModels<AnchorCertificateViewModel>()

    /**
     * Recomputed on every authState emission and false until the first one; onLogoClick,
     * onNameClick and onSubmitClick return early while it is true.
     */
    private var locked = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CertificateBinding.inflate(inflater)

        initView()

        initData()

        return binding.root
    }

    private fun initData() {

        viewModel.detailText.observe(viewLifecycleOwner) { text ->
            if (!text.isNullOrEmpty()) {
                // The label is picked from authState as it stands when the text emits; a null
                // state counts as not editable and shows the view-more text.
                val authState = viewModel.authState.value
                if (authState?.authorizedEdit == true) {
                    binding.tvDetailState.setText(R.string.warn_modify)
                } else {
                    binding.tvDetailState.setText(R.string.lib_active_certificate_view_more)
                }
            } else {
                binding.tvDetailState.text = getString(R.string.warn_write)
            }
        }

        viewModel.profileText.observe(viewLifecycleOwner) { text ->
            if (!text.isNullOrEmpty()) {
                val authState = viewModel.authState.value
                if (authState?.authorizedEdit == true) {
                    binding.tvProfileState.setText(R.string.warn_modify)
                } else {
                    binding.tvProfileState.setText(R.string.lib_active_certificate_view_more)
                }
            } else {
                binding.tvProfileState.text = getString(R.string.warn_write)
            }
        }

        //昵称
        viewModel.nameText.observe(viewLifecycleOwner) { text ->
            binding.tvName.text = text
        }

        viewModel.logoUrl.observe(viewLifecycleOwner) { logoUrl ->
            ImageLoader.loadCircle(binding.ivLogo, RtcConfig.getImageUrl(logoUrl), 2.0f, R.drawable.default_member_b, R.drawable.default_member_b)
        }

        viewModel.authState.observe(viewLifecycleOwner) { state ->
            // 审核中, 或审核通过且不可编辑时锁定
            locked = state.status == 20
                    || (state.status == 50 && !state.authorizedEdit)
            // For status 50 the branch below hides the button again, so it stays hidden even when
            // the form is unlocked.
            binding.btnSubmit.visibility = if (locked) View.GONE else View.VISIBLE
            when (state.status) {
                // 审核中
                20 -> {
                    binding.layoutAuthStatus.visibility = View.VISIBLE
                    binding.layoutAuthStatus.setBackgroundColor(Color.parseColor("#FFFFFBE6"))
                    binding.tvAuthStatus.text = getString(R.string.auth_ing_tip)
                    binding.ivAuthStatus.setImageResource(R.mipmap.icon_auth_ing)
                }

                // 审核被拒
                -1 -> {
                    binding.layoutAuthStatus.visibility = View.VISIBLE
                    binding.layoutAuthStatus.setBackgroundColor(Color.parseColor("#FFFFF1F0"))
                    // The rejection reason is appended straight after the tip text with no
                    // separator.
                    binding.tvAuthStatus.text = getString(R.string.auth_reject_tip) + state.rejectReason
                    binding.ivAuthStatus.setImageResource(R.mipmap.icon_auth_reject)
                }

                // 审核通过
                50 -> {
                    binding.layoutAuthStatus.visibility = View.GONE
                    binding.tvTip.setText(R.string.certificate_pass_tip)
                    binding.btnSubmit.visibility = View.GONE   //审核通过后 去掉提交按钮
                    // Clears earlier observers first, so repeated status-50 emissions do not stack
                    // observers that would each toast once per result.
                    viewModel.fieldUpdateResult.removeObservers(viewLifecycleOwner)
                    viewModel.fieldUpdateResult.observe(viewLifecycleOwner, Observer { result ->
                        if (result.type == "logoObjId" || result.type == "displayName") {
                            if (result.code == 0) {
                                PUIToast.showShortToast(activity, getString(R.string.submit_success))
                            } else {
                                PUIToast.showShortToast(activity, result.msg)
                            }
                        }

                    })
                }

                else -> {
                    // Any other status hides the banner and leaves tvTip as it was.
                    binding.layoutAuthStatus.visibility = View.GONE
                }
            }
        }

    }

    //必填项目的检查
    private fun checkRequiredFields(): Boolean {
        // Fields are checked in the order logo, name, profile, detail; the first empty one shows
        // its own toast and stops the check, so at most one message appears.
        if (TextUtils.isEmpty(viewModel.logoUrl.value)) {
            PUIToast.showShortToast(activity, getString(R.string.certificate_tip_empty_anchor_logo))
            return false
        }
        if (TextUtils.isEmpty(viewModel.nameText.value)) {
            PUIToast.showShortToast(activity, getString(R.string.certificate_tip_empty_anchor_name))
            return false
        }
        if (TextUtils.isEmpty(viewModel.profileText.value)) {
            PUIToast.showShortToast(activity, getString(R.string.certificate_tip_empty_anchor_profile))
            return false
        }
        if (TextUtils.isEmpty(viewModel.detailText.value)) {
            PUIToast.showShortToast(activity, getString(R.string.certificate_tip_empty_anchor_detail))
            return false
        }
        return true
    }

    private fun initView() {
        binding.titleBar.setIconBackOnclickListener { view: View -> onBackClick(view) }
        binding.layoutProfile.setOnClickListener { view: View -> onProfileClick(view) }
        binding.layoutDetail.setOnClickListener { view: View -> onDetailClick(view) }
        binding.layoutLogo.setOnClickListener { view: View -> onLogoClick(view) }
        binding.layoutName.setOnClickListener { view: View -> onNameClick(view) }
        binding.btnSubmit.setOnClickListener { view: View -> onSubmitClick(view) }
    }

    private fun onDetailClick(view: View) {
        navigator().openDetail()
    }

    private fun onProfileClick(view: View) {
        navigator().openProfile()
    }

    //返回点击
    private fun onBackClick(view: View) {
        navigator().back()
    }

    //选择头像
    private fun onLogoClick(view: View) {
        if (locked) return
        showPhotoPermissionTip()
    }


    private fun onNameClick(view: View) {
        if (locked) return
        // A null name becomes an empty string as the dialog's starting text.
        val pre = viewModel.nameText.value ?: ""
        NicknameDialog.Launcher.show(activity, pre, object : NicknameDialog.NicknameListener {
            override fun onConfirm(name: String) {
                KeyboardHelper.hideKeyboard(activity)
                // At status 50 the new name goes through updateField as displayName and is
                // reported by the fieldUpdateResult observer; at every other status, or with no
                // state yet, it goes to updateName.
                if (viewModel.authState.value != null && viewModel.authState.value!!.status == 50) {  // 审核通过的弹出框
                    viewModel.updateField("displayName", name)
                } else {
                    viewModel.updateName(name)
                }

            }

            override fun onDismiss() {
                KeyboardHelper.hideKeyboard(activity)
            }
        })
    }

    //下一步
    private fun onSubmitClick(view: View) {
        if (locked) return
        if (checkRequiredFields()) {
            val authState = viewModel.authState.value
            // With status 50 nothing is submitted, even though the required fields passed.
            if (authState?.status != 50) {    //    审核通过不重复提交
                // The observer is replaced on each tap, so only one is active, and it is attached
                // before submit() runs.
                viewModel.submitResult.removeObservers(viewLifecycleOwner)
                viewModel.submitResult.observe(viewLifecycleOwner, Observer { result ->
                    if (result.code == 0) {
                        PUIToast.showShortToast(activity, getString(R.string.submit_success))
                        // On success the whole hosting activity is closed, not just this fragment.
                        activity?.finish()
                    } else {
                        PUIToast.showShortToast(activity, result.msg)
                    }
                })
                viewModel.submit()
            }
        }
    }

    /**
     * Configures the picker for exactly one cropped image and shows tip when picking starts; the
     * returned string is passed unchanged to updateField or updateLogo.
     */
    fun pickImage(tip: String) {
        val activity = activity ?: return
        ImagePickerBuilder(activity)
            .enableCrop(true)
            .maxCount(1)
            .minCount(1)
            .callback(object : ResultCallback<String> {

                override fun onSuccess(data: String) {
                    // Same status-50 split as onNameClick: the logoObjId field is updated directly
                    // instead of going through updateLogo.
                    if (viewModel.authState.value != null && viewModel.authState.value!!.status == 50) { //审核通过后直接更新
                        viewModel.updateField("logoObjId", data)
                    } else {
                        viewModel.updateLogo(data)
                    }
                }

                override fun onError(module: String?, errCode: Int, errMsg: String?) {
                    // Errors that come without a message are dropped silently.
                    if (!TextUtils.isEmpty(errMsg)) {
                        PUIToast.showShortToast(errMsg)
                    }
                }
            })
            .build()
            .pick(tip)
    }

    private fun showPhotoPermissionTip(): Boolean {
        // Without a context nothing is picked and the method returns false.
        val ctx = context ?: return false
        // The tip text has the app name, in the current language, filled into the permission
        // message.
        val tip = ctx.getString(R.string.lib_utils_permission_tip_anchor_certificate_photo, AppUtils.getAppNameWithLanguage())
        pickImage(tip)
        // Returns false on both paths; onLogoClick ignores the result.
        return false
    }
}
