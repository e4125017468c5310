/*
 * Collects a personal certification form: real name, ID number and email, plus images of the ID
 * front, the ID back and a business card. All values live in the activity-scoped view model, and
 * observers copy them into the views. The certificate status decides whether the form is locked,
 * and each image tap checks that lock. When the form is unlocked a tap picks and uploads an image,
 * and when it is locked the tap previews the stored one. Next validates the input and asks
 * AnchorApi whether the ID is already registered. Only a negative answer saves the trimmed text
 * fields and moves on to the anchor info page.
 */
package com.selmetix.lib.active.certificate

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import anchor.api.AnchorApi
import callback.ResultCallback as ResponseCallback
import com.blankj.util.AppUtils
import com.selmetix.lib.active.certificate.api.data.AnchorExistsData
import com.selmetix.lib.active.certificate.ui.ImagePreviewDialog
import com.selmetix.lib.common.base.LoadingView
import com.selmetix.lib.common.picker.ImagePicker.ImagePickerBuilder
import com.selmetix.lib.pui.dialog.RtcTipsDialog
import com.selmetix.lib.pui.toast.PUIToast
import databinding.FragmentAnchorCertificatePersonalBinding
import imageloader.ImageLoader
import resources.R
import rtc.api.ResultCallback

/**
 * 个人认证信息填写页面
 */
class AnchorCertificatePersonalFragment : BaseAnchorCertificateFragment() {

    /**
     * Assigned in onCreateView; any access before that throws.
     */
    private lateinit var binding: FragmentAnchorCertificatePersonalBinding
    /**
     * Each image tap sets this just before requestImagePick reads it; the upload callback captures
     * its own copy, so a later tap does not redirect an upload already in progress.
     */
    private lateinit var imType: ImageType

    /**
     * 是否锁定输入内容（锁定时不能填写）
     */
    private var inputLocked = false

    /**
     * Shared with the other certification fragments of the same activity, so values set here
     * survive navigating between pages.
     */
    private val viewModel by activityViewModels<AnchorCertificateViewModel>()

    /**
     * 图片选择类型
     */
    enum class ImageType {
        /**
         * 身份证正面
         */
        TYPE_FRONT,

        /**
         * 身份证反面
         */
        TYPE_BACK,

        /**
         * 名片
         */
        TYPE_BUSINESS
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAnchorCertificatePersonalBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initData() {
        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again when it is recreated.
        viewModel.idCardFrontUrl().observe(viewLifecycleOwner) {
            ImageLoader.load(binding.ivIdFront, it)
        }
        viewModel.idCardBackUrl().observe(viewLifecycleOwner) {
            ImageLoader.load(binding.ivIdBack, it)
        }
        viewModel.businessCardUrl().observe(viewLifecycleOwner) {
            ImageLoader.load(binding.ivBusinessCard, it)
        }
        viewModel.realName().observe(viewLifecycleOwner) {
            binding.etName.setText(it)
            //移动光标到末尾
            binding.etName.setSelection(it.length)
        }
        viewModel.idNumber().observe(viewLifecycleOwner) {
            binding.etId.setText(it)
            //移动光标到末尾
            binding.etId.setSelection(it.length.coerceAtMost(18))
        }
        viewModel.email().observe(viewLifecycleOwner) {
            binding.etEmail.setText(it)
            //移动光标到末尾
            binding.etEmail.setSelection(it.length)
        }
        viewModel.certificateState().observe(viewLifecycleOwner) {
            //待审核，或者修改中且未授权编辑的时候，不能修改输入信息
            inputLocked = when (it.status) {
                20 -> true
                50 -> !it.authorizedEdit

                else -> false
            }
            binding.etName.isEnabled = !inputLocked
            binding.etEmail.isEnabled = !inputLocked
            binding.etId.isEnabled = !inputLocked

        }
        viewModel.email().observe(viewLifecycleOwner) {
            binding.etEmail.setText(it)
            //移动光标到末尾
            binding.etEmail.setSelection(it.length)
        }
    }

    private fun initView() {
        // While locked, a tap shows a preview only when a URL is stored; with an empty URL it does
        // nothing.
        binding.layoutIdFront.setOnClickListener {
            if (!inputLocked) {
                imType = ImageType.TYPE_FRONT
                requestImagePick()
            } else {
                if (!TextUtils.isEmpty(viewModel.idCardFrontUrl().value))
                    ImagePreviewDialog(context, viewModel.idCardFrontUrl().value).show()
            }
        }

        binding.layoutIdBack.setOnClickListener {
            if (!inputLocked) {
                imType = ImageType.TYPE_BACK
                requestImagePick()
            } else {
                if (!TextUtils.isEmpty(viewModel.idCardBackUrl().value))
                    ImagePreviewDialog(context, viewModel.idCardBackUrl().value).show()
            }
        }

        binding.layoutBusinessCard.setOnClickListener {
            if (!inputLocked) {
                imType = ImageType.TYPE_BUSINESS
                requestImagePick()
            } else {
                if (!TextUtils.isEmpty(viewModel.businessCardUrl().value))
                    ImagePreviewDialog(context, viewModel.businessCardUrl().value).show()
            }
        }

        // When locked, Next skips validation and the existence check and leaves the view model
        // untouched.
        binding.btnNext.setOnClickListener {
            if (inputLocked) {
                navigator().toAnchorInfo()
            } else {
                if (checkInputValid()) {
                    //检查身份信息是否已经被认证
                    checkAnchorExists()
                }
            }
        }
    }

    /**
     * 检查输入内容
     */
    private fun checkInputValid(): Boolean {
        // The checks run in this order and stop at the first failure, so only one toast appears
        // per tap. Text fields are trimmed, so a name of only spaces counts as empty.
        val realName = binding.etName.text
        if (TextUtils.isEmpty(realName.trim())) {
            PUIToast.showShortToast(activity, getString(R.string.certificate_tip_empty_real_name))
            return false
        }
        val idNum = binding.etId.text
        if (TextUtils.isEmpty(idNum.trim())) {
            PUIToast.showShortToast(activity, getString(R.string.certificate_tip_empty_id_num))
            return false
        }
        if (TextUtils.isEmpty(viewModel.idCardFrontUrl().value) || TextUtils.isEmpty(viewModel.idCardBackUrl().value)) {
            PUIToast.showShortToast(activity, getString(R.string.certificate_tip_empty_id_card))
            return false
        }
        if (TextUtils.isEmpty(viewModel.businessCardUrl().value)) {
            PUIToast.showShortToast(activity, getString(R.string.certificate_tip_empty_business_card))
            return false
        }
        val email = binding.etEmail.text
        if (TextUtils.isEmpty(email.trim())) {
            PUIToast.showShortToast(activity, getString(R.string.certificate_tip_empty_email))
            return false
        } else {
            // The email is tested only when it is non-empty, and it is trimmed before isValidEmail
            // sees it.
            if (!isValidEmail(email.trim().toString())) {
                PUIToast.showShortToast(activity, getString(R.string.check_mail_format))
                return false
            }
        }

        return true
    }

    /**
     * 申请图片选择
     */
    private fun requestImagePick(): Boolean {
        // With no context attached, no picker opens.
        context?.apply {
            val tip = getString(
                R.string.lib_utils_permission_tip_anchor_certificate_photo,
                AppUtils.getAppNameWithLanguage()
            )
            openImagePicker(imType, tip)
        }
        return false
    }

    fun openImagePicker(type: ImageType, tip: String) {
        // Only one image can be picked, and it is uploaded. The string passed to
        // ImageUploadCallback is stored as that image's URL in the view model.
        ImagePickerBuilder(activity)
            .setNeedUpload(true).setMaxCount(1)
            .setCallback(ImageUploadCallback(type,this)).build().start(tip)
    }

    /**
     * 检查身份信息是否已经被认证
     */
    private fun checkAnchorExists() {
        val anchorType = viewModel.anchorType().value
        // With no anchor type set, the method returns before any loading indicator is shown, so
        // nothing visible happens.
        anchorType ?: return
        (activity as? LoadingView)?.showDefaultLoading()
        AnchorApi.checkExists(
            anchorType,
            binding.etId.text.toString().trim(),
            object : ResponseCallback<AnchorExistsData> {
                override fun call(response: AnchorExistsData) {
                    (activity as? LoadingView)?.hideLoading()
                    // The UI work is posted through runOnUiThread before the dialog is shown,
                    // since the callback thread is not guaranteed to be the main thread.
                    if (response.institutionExists) {
                        activity?.runOnUiThread {
                            //认证失败弹窗
                            showIdInvalidDialog()
                        }
                    } else {
                        // The text fields are written to the view model only after a successful
                        // check. Their observers then set the same text back into the fields.
                        viewModel.setIdNumber(binding.etId.text.toString().trim())
                        viewModel.setRealName(binding.etName.text.toString().trim())
                        viewModel.setEmail(binding.etEmail.text.toString().trim())
                        navigator().toAnchorInfo()
                    }
                }

                // On failure the loading is hidden and the error message, if any, is shown; the
                // page stays as is and Next can be tapped again.
                override fun error(errorCode: Int, errorMsg: String?) {
                    (activity as? LoadingView)?.hideLoading()
                    if (activity != null && !errorMsg.isNullOrEmpty()) {
                        activity!!.runOnUiThread {
                            PUIToast.showShortToast(activity, errorMsg)
                        }
                    }
                }

                /**
                 * 显示身份认证信息无效弹窗
                 */
                private fun showIdInvalidDialog() {
                    // The dialog shows the invalid-ID message with a single confirm button.
                    RtcTipsDialog(
                        activity,
                        getString(R.string.certification_id_invalid),
                        getString(R.string.rtc_confirm)
                    ).apply {
                        setPositiveListener {
                            onIdInvalidConfirmClick()
                        }
                    }.show()
                }

                /**
                 * 身份认证信息无效弹窗 - 确定按钮
                 */
                private fun onIdInvalidConfirmClick() {
                    // Confirming leaves this page through the navigator instead of keeping the
                    // user on the form.
                    navigator().back()
                }
            })
    }

    /**
     * 图片上传回调
     */
    class ImageUploadCallback(private val type:ImageType ,private val fragment:AnchorCertificatePersonalFragment) : ResultCallback<String> {
        /**
         * The data is passed on as is, even when it is null. The matching observer in initData
         * then reloads the image view.
         */
        override fun onSuccess(data: String?){
            when (type) {
                ImageType.TYPE_FRONT -> fragment.viewModel.setIdCardFrontUrl(data)
                ImageType.TYPE_BACK -> fragment.viewModel.setIdCardBackUrl(data)
                ImageType.TYPE_BUSINESS -> fragment.viewModel.setBusinessCardUrl(data)
            }
        }

        /**
         * Upload errors only produce a toast, and only when a message is present; the stored URL
         * is left unchanged.
         */
        override fun onError(module: String?,errCode: Int, errMsg: String?) {
            if (!TextUtils.isEmpty(errMsg)) {
                PUIToast.showShortToast(errMsg)
            }
        }
    }
}
