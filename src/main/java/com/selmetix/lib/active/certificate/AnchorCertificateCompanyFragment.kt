/*
 * Runs the company step of anchor certification. The user enters a company name, registration
 * number and email, and uploads a business licence image and an authorization image; all of these
 * live in the activity-scoped AnchorCertificateViewModel. Typing in the focused name field calls
 * viewModel.searchCompany, and the suggestions LiveData fills CompanySuggestPopup, whose selection
 * comes back through onCompanySelected. The image buttons start ImagePicker with an
 * ImageUploadCallback, which writes the upload result into the view model, and observers in
 * initData then load it into the preview views. The next button validates the form and checks it
 * with AnchorApi.checkExists before storing the fields and advancing, or advances directly once
 * the certificate state marks the form as submitted.
 */
package com.selmetix.lib.active.certificate

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import anchor.api.AnchorApi
import base.config.RtcConfig
import callback.ResultCallback
import com.blankj.util.AppUtils
import com.selmetix.lib.active.certificate.api.data.AnchorExistsData
import com.selmetix.lib.active.certificate.api.data.CompanySearchResult
import com.selmetix.lib.active.certificate.ui.CompanySuggestPopup
import com.selmetix.lib.active.certificate.ui.ImagePreviewDialog
import com.selmetix.lib.common.base.LoadingView
import com.selmetix.lib.common.base.PeacallBaseActivity
import com.selmetix.lib.common.picker.ImagePicker
import com.selmetix.lib.pui.dialog.RtcTipsDialog
import com.selmetix.lib.pui.toast.PUIToast
import databinding.FragmentAnchorCertificateCompanyBinding
import imageloader.ImageLoader
import res.DrawableIds
import res.StringIds

class AnchorCertificateCompanyFragment : BaseAnchorCertificateFragment(),
    CompanySuggestPopup.CompanySelectListener {

    /**
     * Scoped to the activity so that the other certification steps share the same form state. It
     * is public because ImageUploadCallback reaches it through this fragment.
     */
    val viewModel: AnchorCertificateViewModel by activityViewModels()
    private lateinit var binding: FragmentAnchorCertificateCompanyBinding
    private lateinit var companySuggestPop: CompanySuggestPopup
    /**
     * Set only by the certificateState observer. When true, the image buttons preview instead of
     * picking, and the next button skips validation and the server check.
     */
    private var isSubmitted = false
    /**
     * Holds the image button that was pressed last. It is lateinit, so it must be assigned before
     * checkPermissionAndPick reads it; both button handlers assign it first.
     */
    private lateinit var imType: ImageType

    /**
     * Tells ImageUploadCallback which view model field an uploaded image belongs to.
     */
    enum class ImageType {
        TYPE_BUSINESSLICENCE,
        TYPE_AUTHORIZATION
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAnchorCertificateCompanyBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here because it needs the attached activity. This fragment is the listener that
        // receives onCompanySelected.
        companySuggestPop = CompanySuggestPopup(activity, this)
        binding.etCompanyName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // 只有公司名称输入框获取到焦点时才触发搜索
                if (binding.etCompanyName.isFocused) {
                    // The focus check means that text set by the companyName observer while the
                    // field is unfocused does not start a search.
                    viewModel.searchCompany(s.toString())
                }
            }

        })

        // The suggestions observer is attached when the field gains focus and removed when it
        // loses focus. Suggestions therefore appear only while the name field is being edited.
        binding.etCompanyName.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // 展示公司名称联想列表
                viewModel.companySuggestions().observe(viewLifecycleOwner) { data ->
                    // 公司名称为空，不展示联想列表
                    if (binding.etCompanyName.text.isEmpty()) {
                        companySuggestPop.dismiss()
                    } else {
                        companySuggestPop.setData(data)
                        companySuggestPop.show(binding.etCompanyName)
                        // If the activity is not a PeacallBaseActivity, the safe cast yields null
                        // and no refocus is scheduled.
                        if (activity != null) {
                            (activity as? PeacallBaseActivity<*>)?.postDelayed({
                                binding.etCompanyName.requestFocus()
                            }, 500)
                        }
                    }
                }
            } else {
                // 隐藏公司名称联想列表
                companySuggestPop.dismiss()
                // Every focus gain adds a new observer, so removing the observers here stops
                // popups from appearing for an unfocused field.
                viewModel.companySuggestions().removeObservers(viewLifecycleOwner)
            }
        }

        // Before submission this picks and uploads a licence image. After submission it only
        // previews the stored image and does nothing when none is stored.
        binding.businessLicenseBtn.setOnClickListener {
            if (!isSubmitted) {
                imType = ImageType.TYPE_BUSINESSLICENCE
                checkPermissionAndPick()
            } else {
                viewModel.businessLicenseImage().value?.run {
                    if (!TextUtils.isEmpty(this)) {
                        ImagePreviewDialog(
                            context, this
                        ).show()
                    }
                }
            }
        }

        // Uses the same pick-or-preview rule as the licence button, applied to the authorization
        // image.
        binding.authorizationBtn.setOnClickListener {
            if (!isSubmitted) {
                imType = ImageType.TYPE_AUTHORIZATION
                checkPermissionAndPick()
            } else {
                viewModel.authorizationImage().value?.run {
                    if (!TextUtils.isEmpty(this)) {
                        ImagePreviewDialog(
                            context, this
                        ).show()
                    }
                }
            }
        }

        // Shows a bundled sample image whatever the form state is.
        binding.exampleBusinessLicenseIv.setOnClickListener {
            ImagePreviewDialog(
                context, DrawableIds.example_business_license
            ).show()
        }

        binding.exampleAuthorizeIv.setOnClickListener {
            ImagePreviewDialog(
                context, DrawableIds.example_authorization
            ).show()
        }

        // A submitted form skips the checks and advances. Otherwise submit validates the form and
        // queries the server first.
        binding.nextStepBtn.setOnClickListener {
            if (isSubmitted) {
                stepHost().nextStep()
            } else {
                submit()
            }
        }
        // LiveData delivers current values to new observers, so this call refills the fields.
        // Because the name field is unfocused at that point, the refill does not trigger a search.
        initData()
    }

    /**
     * Builds the permission tip with the app name and starts picking for the current imType. It
     * does nothing when the fragment is detached, because activity is then null.
     */
    private fun checkPermissionAndPick(): Boolean {
        return activity?.run {
            val tip = getString(
                StringIds.lib_utils_permission_tip_anchor_certificate_photo,
                AppUtils.getAppNameWithLanguage()
            )
            imType.pickImage(tip)
            false
        } ?: false
    }

    /**
     * Each text observer moves the cursor to the end of the field, and a null value leaves the
     * field unchanged.
     */
    private fun initData() {
        viewModel.companyName().observe(viewLifecycleOwner) {
            it?.run {
                binding.etCompanyName.setText(it)
                binding.etCompanyName.setSelection(it.length)
            }
        }

        viewModel.companyNum().observe(viewLifecycleOwner) {
            it?.run {
                binding.etCompanyNum.setText(it)
                binding.etCompanyNum.setSelection(it.length)
            }
        }

        // RtcConfig.getImageUrl turns the stored value into a loadable URL. An empty or null value
        // keeps the previous preview.
        viewModel.businessLicenseImage().observe(viewLifecycleOwner) {
            if (!TextUtils.isEmpty(it)) {
                ImageLoader.load(binding.businessLicenseImg, RtcConfig.getImageUrl(it))
            }
        }

        viewModel.authorizationImage().observe(viewLifecycleOwner) {
            if (!TextUtils.isEmpty(it)) {
                ImageLoader.load(binding.authorizationImg, RtcConfig.getImageUrl(it))
            }
        }

        // Only the text fields are locked here. The image buttons and the next button read
        // isSubmitted when they are clicked.
        viewModel.certificateState().observe(viewLifecycleOwner) {
            // 状态为 20 时表单不可编辑
            isSubmitted = it.status == 20
            binding.etCompanyName.isEnabled = !isSubmitted
            binding.etCompanyNum.isEnabled = !isSubmitted
            binding.etEmail.isEnabled = !isSubmitted
        }

        viewModel.email().observe(viewLifecycleOwner) {
            it?.run {
                binding.etEmail.setText(it)
                binding.etEmail.setSelection(it.length)
            }
        }
    }

    /**
     * Declared as an extension on ImageType, so this refers to the type handed to the callback.
     * The picker allows one image and uploads it itself, and the resulting string is what
     * ImageUploadCallback stores.
     */
    fun ImageType.pickImage(tip: String) {
        val callback = ImageUploadCallback(this, this@AnchorCertificateCompanyFragment)
        ImagePicker.ImagePickerBuilder(activity)
            .setAutoUpload(true)
            .setMaxCount(1)
            .setCallback(callback)
            .build()
            .start(tip)
    }

    /**
     * Checks the fields in screen order and stops at the first failure, showing one toast. Text
     * fields are trimmed first, so whitespace-only input counts as empty. For example, a blank
     * name and a blank email show only the name toast.
     */
    fun validateForm(): Boolean {
        if (TextUtils.isEmpty(binding.etCompanyName.text.trim())) {
            PUIToast.showShortToast(activity, getString(StringIds.certificate_tip_empty_company_name))
            return false
        }

        if (TextUtils.isEmpty(binding.etCompanyNum.text.trim())) {
            PUIToast.showShortToast(activity, getString(StringIds.certificate_tip_empty_company_code))
            return false
        }

        if (TextUtils.isEmpty(viewModel.businessLicenseImage().value)) {
            PUIToast.showShortToast(activity, getString(StringIds.certificate_tip_empty_company_license))
            return false
        }

        if (TextUtils.isEmpty(viewModel.authorizationImage().value)) {
            PUIToast.showShortToast(activity, getString(StringIds.certificate_tip_empty_company_auth))
            return false
        }

        if (TextUtils.isEmpty(binding.etEmail.text.trim())) {
            PUIToast.showShortToast(activity, getString(StringIds.certificate_tip_empty_email))
            return false
        } else {
            // The format is checked only when the trimmed email is non-empty, so an empty field
            // gets the empty-email toast instead.
            if (!isEmailValid(binding.etEmail.text.trim().toString())) {
                PUIToast.showShortToast(activity, getString(StringIds.check_mail_format))
                return false
            }
        }
        return true
    }

    fun submit() {
        if (!validateForm()) {
            return
        }
        // If anchorType has no value, nothing happens at all, not even the loading indicator.
        viewModel.anchorType().value?.run {
            if (activity is LoadingView) {
                (activity as LoadingView).showDefaultLoading()
            }
            // Sends the registration number as typed; the trimmed copy is what gets stored on
            // success.
            AnchorApi.checkExists(this, binding.etCompanyNum.text.toString(), object : ResultCallback<AnchorExistsData> {
                override fun call(data: AnchorExistsData) {
                    (activity as? LoadingView)?.hideLoading()

                    // An institution that is already bound stops the flow with either a dialog or
                    // a toast. Only an unbound institution leads to saving the fields and
                    // advancing.
                    if (data.institutionExists) {
                        // 机构已经被绑定
                        if (activity != null) {
                            if (data.institutionDto != null) {
                                // 返回了负责人信息
                                if (activity != null) {
                                    // Masks the admin name to its first character plus an
                                    // asterisk; for example, "Abc" becomes "A*".
                                    val name = "${data.institutionDto.adminName.subSequence(0, 1)}*"
                                    // Uses runOnUiThread so the dialog is created on the main
                                    // thread whichever thread runs the callback.
                                    activity!!.runOnUiThread {
                                        showOrgExistsDialog(name)
                                    }
                                }
                            } else {
                                // 未返回负责人信息
                                PUIToast.showShortToast(activity, getString(StringIds.certificate_org_exists_unknown))
                            }
                        }
                    } else {
                        // 机构未被绑定
                        viewModel.setCompanyName(binding.etCompanyName.text.toString().trim())
                        viewModel.setCompanyNum(binding.etCompanyNum.text.toString().trim())
                        viewModel.setEmail(binding.etEmail.text.toString().trim())
                        // The fields are written to the view model before nextStep so that later
                        // steps read the submitted values.
                        stepHost().nextStep()
                    }
                }

                // On error the loading view is hidden and the error message, if any, is shown. The
                // user stays on this step with the form intact.
                override fun error(errorCode: Int, errorMsg: String?) {
                    (activity as? LoadingView)?.hideLoading()
                    if (activity != null && !errorMsg.isNullOrEmpty()) {
                        activity!!.runOnUiThread {
                            PUIToast.showShortToast(activity, errorMsg)
                        }
                    }
                }
            })
        }
    }

    /**
     * Passes the suggestion picked in CompanySuggestPopup to the view model through selectCompany.
     */
    override fun onCompanySelected(data: CompanySearchResult) {
        viewModel.selectCompany(data)
    }

    private fun showOrgExistsDialog(name: String) {
        val dialog = RtcTipsDialog(
            activity,
            getString(StringIds.certificate_org_exists, name),
            getString(StringIds.rtc_confirm)
        )

        // Confirming the dialog moves back a step rather than advancing.
        dialog.setPositiveListener {
            stepHost().back()
        }

        dialog.show()
    }
}
