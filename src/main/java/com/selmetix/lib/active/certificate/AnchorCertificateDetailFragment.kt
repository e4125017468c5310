/*
 * Lets the user edit an HTML introduction with images in a RichEditor, or view it read-only in a
 * WebView, and save or submit it. onViewCreated sets up the title bar, editor, WebView and image
 * button, then initData subscribes to three LiveData values of the activity-scoped
 * AnchorCertificateViewModel. The certificate state sets readOnly and chooses which view is shown,
 * the detail HTML fills both views, and the submit result finishes a "description" submission.
 * Save either submits the HTML as the "description" field (status 50) or stores it with
 * updateDetail and goes back. readOnly changes only in the state observer, so until a state
 * arrives saving and picking images are allowed.
 */
package com.selmetix.lib.active.certificate

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import base.config.RtcConfig
import com.blankj.util.AppUtils
import com.selmetix.lib.common.picker.ImagePicker.ImagePickerBuilder
import com.selmetix.lib.common.widget.RichEditor
import com.selmetix.lib.pui.TitleBar
import com.selmetix.lib.pui.toast.PUIToast
import richtext.ContentCodec
import keyboard.EditorFocusHelper
import res.R
import rtc.api.ResultCallback

/**
 * 主播认证 - 自我介绍编辑器
 *
 * 支持图片插入和预览，使用 RichEditor 编辑内容（HTML 格式），
 * 预览模式使用 WebView 展示。
 */
class AnchorCertificateDetailFragment : BaseAnchorCertificateFragment() {

    // ==================== 字段 ====================

    private val viewModel by activityViewModels<AnchorCertificateViewModel>()
    /** 是否只读模式 */
    private var readOnly = false

    // ==================== 照片权限提示 ====================

    private fun showPhotoPermissionTip(): Boolean {
        // Hide the keyboard for etTitle before the image picker opens over the page.
        EditorFocusHelper.hideKeyboard(requireView().findViewById<EditText>(R.id.etTitle), activity)
        context?.let { ctx ->
            val appName = AppUtils.getAppNameWithLanguage()
            // The formatted tip with the app name is handed to pickImage, which passes it to the
            // picker's start call.
            val tip = ctx.getString(R.string.lib_utils_permission_tip_anchor_certificate_photo, appName)
            pickImage(tip)
        }
        // The result is always false, and onAddImageRequested ignores it.
        return false
    }

    // ==================== 标题栏初始化 ====================

    private fun setupTitleBar() {
        requireView().findViewById<TitleBar>(R.id.titleBar).setIconBackOnclickListener {
            onBackClicked()
        }
        requireView().findViewById<TitleBar>(R.id.titleBar).setRightBtn2Text(getString(R.string.rtc_save))
        // The save text color is applied only while an activity is attached.
        activity?.let { context ->
            requireView().findViewById<TitleBar>(R.id.titleBar).rightBtn2
                .setTextColor(ContextCompat.getColor(context, R.color.rtc_red))
        }
        requireView().findViewById<TitleBar>(R.id.titleBar).setRightBtn2OnclickListener {
            onSaveClicked()
        }
    }

    private fun onBackClicked() {
        navigator.back()
    }

    private fun onSaveClicked() {
        // 只读模式下不响应保存
        if (readOnly) {
            return
        }
        submitDetails()
    }

    private fun onIntroductionClicked() {
        // Image insertion is blocked in read-only mode, matching the save guard.
        if (readOnly) {
            return
        }
        this.onAddImageRequested()
    }

    // ==================== 提交逻辑 ====================

    private fun submitDetails() {
        // A null or empty editor HTML becomes "" so trim is never called on it; otherwise
        // surrounding whitespace is removed, e.g. " <p>x</p> " becomes "<p>x</p>".
        val html = if (TextUtils.isEmpty(requireView().findViewById<RichEditor>(R.id.etDetails).html)) {
            ""
        } else {
            requireView().findViewById<RichEditor>(R.id.etDetails).html.trim()
        }
        // The state can be null before the first value arrives; status is then null, not 50, so
        // the updateDetail path below is taken.
        val state = viewModel.getCertificateState().value
        // 状态 50 时直接提交 description 修改
        if (state?.status == 50) {
            if (TextUtils.isEmpty(html)) {
                // 输入空内容点提交，提示必填
                PUIToast.showShortToast(activity, getString(R.string.certificate_tip_empty_anchor_detail))
                return
            }
            // The page stays open here; the getSubmitResult observer closes it once the server
            // reply comes back with code 0.
            viewModel.submitField("description", html)
            return
        }
        // 其他状态：保存内容后返回上一页
        viewModel.updateDetail(html)
        navigator.back()
    }

    // ==================== Fragment 入口 ====================

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.activity_auth_anchor_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData runs last so its observers only write into views that are already configured.
        setupTitleBar()
        setupEditor()
        configureWebView()
        requireView().findViewById<ImageView>(R.id.ivIntroduction).setOnClickListener { onIntroductionClicked() }
        initData()
    }

    // ==================== 核心业务 ====================

    /** 清除编辑器焦点（委托给通用工具） */
    fun clearEditorFocus() {
        // Focus is removed from both the rich editor and the title field so neither keeps the
        // keyboard up.
        requireView().findViewById<RichEditor>(R.id.etDetails).loseFocus()
        EditorFocusHelper.clearFocus(requireView().findViewById<EditText>(R.id.etTitle), activity)
    }

    /**
     * 图片选择请求（由 ivIntroduction 点击触发）
     */
    fun onAddImageRequested() {
        showPhotoPermissionTip()
    }

    /**
     * 配置 WebView（预览模式渲染 HTML）
     */
    fun configureWebView() {
        // The preview renders HTML with JavaScript, content access and file access all turned off,
        // using a single-column, overview-width layout.
        requireView().findViewById<WebView>(R.id.mask).settings.defaultTextEncodingName = "UTF-8"
        requireView().findViewById<WebView>(R.id.mask).settings.useWideViewPort = true
        requireView().findViewById<WebView>(R.id.mask).settings.loadWithOverviewMode = true
        requireView().findViewById<WebView>(R.id.mask).settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        requireView().findViewById<WebView>(R.id.mask).settings.javaScriptEnabled = false
        requireView().findViewById<WebView>(R.id.mask).settings.allowContentAccess = false
        requireView().findViewById<WebView>(R.id.mask).settings.allowFileAccess = false
    }

    /**
     * 配置 RichEditor
     * 编辑器背景设为透明
     */
    fun setupEditor() {
        requireView().findViewById<RichEditor>(R.id.etDetails).setBackgroundColor(Color.TRANSPARENT)
        // Every text change re-evaluates whether the hint text is shown.
        requireView().findViewById<RichEditor>(R.id.etDetails).setOnTextChangeListener { text -> updateHintVisibility(text) }
    }

    // ==================== 数据观察 ====================

    private fun initData() {
        // For example, status -1 matches neither condition below and stays editable, while status
        // 50 with authorizedEdit true is also editable.
        viewModel.getCertificateState().observe(
            viewLifecycleOwner
        ) { state ->
            // readOnly 逻辑：
            // 1. 审核中（20）始终只读
            // 2. 状态 50 下仅在 authorizedEdit=false 时只读
            readOnly = state.status == 20 || (state.status == 50 && !state.authorizedEdit)
            if (readOnly) {
                // 只读模式下隐藏保存按钮
                requireView().findViewById<TitleBar>(R.id.titleBar).setRightBtn2Text("")
                // Read-only swaps the editor for the WebView preview, and INVISIBLE keeps the
                // bottom bar's space in the layout instead of collapsing it.
                requireView().findViewById<WebView>(R.id.mask).visibility = View.VISIBLE
                requireView().findViewById<RichEditor>(R.id.etDetails).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llBottom).visibility = View.INVISIBLE
            } else {
                // The save text is restored because an earlier read-only state may have blanked
                // it.
                requireView().findViewById<TitleBar>(R.id.titleBar).setRightBtn2Text(getString(R.string.rtc_save))
                requireView().findViewById<WebView>(R.id.mask).visibility = View.GONE
                requireView().findViewById<RichEditor>(R.id.etDetails).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llBottom).visibility = View.VISIBLE
            }
        }

        // Each emitted value overwrites the editor content, so unsaved edits are replaced whenever
        // the view model publishes new HTML.
        viewModel.getDetailHtml().observe(
            viewLifecycleOwner
        ) { html ->
            // 编辑器与预览同步内容
            requireView().findViewById<RichEditor>(R.id.etDetails).html = html
            // The editor gets the raw html, while the preview gets it passed through
            // ContentCodec.toHtml.
            val safeHtml = ContentCodec.toHtml(html)
            // The preview loads the converted HTML with a null base URL, while the editor above
            // keeps the unconverted text.
            requireView().findViewById<WebView>(R.id.mask).loadDataWithBaseURL(null, safeHtml, "text/html", "UTF-8", null)
        }

        // 提交结果回调
        viewModel.getSubmitResult().observe(
            viewLifecycleOwner
        ) { result ->
            if (result.type == "description") {
                // On success the page closes first; reload still reaches the view model because it
                // belongs to the activity, not this fragment.
                if (result.code == 0) {
                    PUIToast.showShortToast(activity, getString(R.string.submit_success))
                    navigator.back()
                    viewModel.reload()
                } else {
                    // On failure the server message is shown and the page stays open for another
                    // attempt.
                    PUIToast.showShortToast(activity, result.msg)
                }
            }
        }
    }

    private fun updateHintVisibility(html: String?) {
        // An editor holding only "<br>" counts as empty, so the hint is shown as for null or "".
        requireView().findViewById<TextView>(R.id.tvHint).text = if (html.isNullOrEmpty() || html == "<br>") {
            getString(R.string.detail_introduction_hint)
        } else {
            ""
        }
    }

    fun pickImage(tip: String) {
        // Images are compressed, and at most ALBUM_MAX_SIZE (1) can be picked per launch.
        ImagePickerBuilder(activity)
            .setCompress(true)
            .setMaxCount(ALBUM_MAX_SIZE)
            .setCallback(object : ResultCallback<String> {
                override fun onSuccess(data: String) {
                    clearEditorFocus()
                    // The returned data is turned into a URL by RtcConfig.getImageUrl before
                    // insertion into the editor.
                    requireView().findViewById<RichEditor>(R.id.etDetails).insertImage(RtcConfig.getImageUrl(data), "anchorDetails")
                    EditorFocusHelper.clearFocus(requireView().findViewById<EditText>(R.id.etTitle), activity)
                    // Focus returns to the editor 200 ms after insertion, after focus was cleared
                    // on both fields.
                    requireView().findViewById<RichEditor>(R.id.etDetails).postDelayed({ refocusEditor() }, 200)
                }

                override fun onError(module: String?, errCode: Int, errMsg: String?) {
                    // Errors without a message show no toast.
                    if (!TextUtils.isEmpty(errMsg)) {
                        PUIToast.showShortToast(errMsg)
                    }
                }
            }).build().start(tip)
    }

    /** 延迟重新获取编辑器焦点 */
    private fun refocusEditor() {
        // Uses the nullable view because this runs 200 ms later, when the fragment's view may
        // already be destroyed; in that case nothing happens.
        view?.findViewById<RichEditor>(R.id.etDetails)?.let { editor ->
            editor.focusAtEnd()
        }
    }

    companion object {
        private const val ALBUM_MAX_SIZE = 1
    }
}
