/*
 * Runs the operation panel for a media item: three download rows (digest, subtitle, media file)
 * and a toggle for the AI output language, all fed by LiveData from viewModel(). Each row starts
 * disabled and an observer enables it once its data is ready. A tap re-checks readiness, sends a
 * tracking event through vm, then opens a language sheet or the media flow. Language picks go
 * through the nested callbacks to the doDownload methods, which reuse a saved path per language
 * while the file still exists and otherwise download through downloadLanguageFile and store the
 * new path. Each finished file ends in W3CBoxFileOpenSheet.
 */
package com.selmetix.peacall.live.amtg

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import logging.Logger2
import com.blankj.util.LanguageUtils
import com.selmetix.lib.pui.sheet.SimpleActionSheet
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.lib.pui.utils.UITools
import com.selmetix.peacall.live.amtg.download.AMTGDownloadingDialog
import com.selmetix.peacall.live.box.W3CBoxFileOpenSheet
import com.selmetix.peacall.live.box.W3CBoxMediaHandleImpl
import res.IdRes2
import res.LayoutRes2
import res.StringRes2
import callback.ResultCallback
import download.MediaDownloader
import tracking.PageSource
import java.io.File

/**
 * Also serves as a PageSource by forwarding to the host activity, and buildTrackingMap reads those
 * values for event properties.
 */
class AMTGOperationFragment : AMTGMediaBaseFragment(), PageSource {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 加载布局
        return inflater.inflate(LayoutRes2.lib_live_layout_box_media_operation_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 内容目录
        val catalogView = view?.findViewById<LinearLayout>(IdRes2.box_file_operation_download_catalog)
        // The catalog row starts disabled, and the tap handler checks digestReady again, so a tap
        // does nothing until the digest is reported ready.
        catalogView?.apply {
            UITools.setViewGroupEnable(this, false)
            setOnClickListener {
                if (viewModel().digestReady().value == true) {
                    vm?.trackEvent("922608150024", buildTrackingMap("Complete"))
                    showDigestLanguageSheet()
                }
            }
        }

        // 下载字幕
        view?.findViewById<LinearLayout>(IdRes2.box_file_operation_download_subtitle)?.apply {
            UITools.setViewGroupEnable(this, false)
            setOnClickListener {
                if (viewModel().subtitleReady().value == true) {
                    vm?.trackEvent("922608150025", buildTrackingMap("Complete"))
                    showSubtitleLanguageSheet()
                }
            }
        }

        // 下载媒体文件
        view?.findViewById<LinearLayout>(IdRes2.box_file_operation_download_media)?.also { fileName ->
            UITools.setViewGroupEnable(fileName, false)
            // Media taps need a non-empty mediaUrl; null or an empty string makes the tap a no-op.
            fileName.setOnClickListener {
                if (!viewModel().mediaUrl().value.isNullOrEmpty()) {
                    vm?.trackEvent("922608150026", buildTrackingMap("Complete"))
                    openOrDownloadMedia()
                }
            }
        }

        // AI语言切换按钮
        viewModel().aiLanguage().observe(viewLifecycleOwner) { given ->
            if (given == "en") {
                // The label offers the other language: "en" shows the switch-to-Chinese text, "zh"
                // the switch-to-English text, and any other value, null included, falls back to
                // the system language.
                view?.findViewById<TextView>(IdRes2.ai_lang_change)?.setText(StringRes2.lib_live_alpt_ai_lang_change_chn)
            } else if (given == "zh") {
                // 当前中文，提示切换到英文
                view?.findViewById<TextView>(IdRes2.ai_lang_change)?.setText(StringRes2.lib_live_alpt_ai_lang_change_en)
            } else {
                // 未指定语言时按系统语言提示
                if (LanguageUtils.isEnglish()) {
                    view?.findViewById<TextView>(IdRes2.ai_lang_change)?.setText(StringRes2.lib_live_alpt_ai_lang_change_chn)
                } else {
                    view?.findViewById<TextView>(IdRes2.ai_lang_change)?.setText(StringRes2.lib_live_alpt_ai_lang_change_en)
                }
            }
        }
        view?.findViewById<TextView>(IdRes2.ai_lang_change)
            ?.setOnClickListener {
                // Only "zh" flips to "en"; null, "en" or any other value sets "zh".
                if (viewModel().aiLanguage().value == "zh") {
                    viewModel().changeAiLanguage("en")
                } else {
                    viewModel().changeAiLanguage("zh")
                }
                (vm as? W3CBoxMediaHandleImpl)?.onLanguageChanged()
                // The spinner lasts a fixed 800 ms on the main looper and is not tied to when
                // onLanguageChanged finishes its work.
                showLoading()
                Handler(Looper.getMainLooper()).postDelayed({
                    hideLoading()
                }, 800L)
                vm?.trackClick("922608150027")
            }

        // 媒体文件
        viewModel().mediaUrl().observe(viewLifecycleOwner) {
            // The media and subtitle rows are only ever enabled here and never disabled again,
            // while the catalog row below follows digestReady both ways.
            if (!it.isNullOrEmpty()) {
                view?.findViewById<LinearLayout>(IdRes2.box_file_operation_download_media)?.apply {
                    UITools.setViewGroupEnable(this, true)
                }
            }
        }
        // 字幕文件
        viewModel().subtitleReady().observe(viewLifecycleOwner) {
            if (it == true) {
                view?.findViewById<LinearLayout>(IdRes2.box_file_operation_download_subtitle)?.apply {
                    UITools.setViewGroupEnable(this, true)
                }
            }
        }
        // 摘要
        viewModel().digestReady().observe(viewLifecycleOwner) {
            view?.findViewById<LinearLayout>(IdRes2.box_file_operation_download_catalog)?.apply {
                UITools.setViewGroupEnable(this, it == true)
            }
        }

        // All five of these observers call refreshLangChangeVisibility, so the toggle appears as
        // soon as any one source has content. digestReady and subtitleReady each get a second
        // observer, registered after the enabling one above.
        viewModel().digestReady().observe(viewLifecycleOwner) {
            refreshLangChangeVisibility()
        }
        viewModel().subtitleReady().observe(viewLifecycleOwner) {
            refreshLangChangeVisibility()
        }
        viewModel().aiContentReady().observe(viewLifecycleOwner) {
            refreshLangChangeVisibility()
        }
        viewModel().aiText().observe(viewLifecycleOwner) {
            refreshLangChangeVisibility()
        }
        viewModel().digestResult().observe(viewLifecycleOwner) {
            refreshLangChangeVisibility()
        }

    }

    // 显示文字转译语言选择Sheet
    private fun showSubtitleLanguageSheet() {
        // Returns quietly when detached. The item order must match SubtitleLanguageCallback, where
        // index 0 is Chinese and 1 is English.
        val activity = activity ?: return
        val items = arrayOf(
            getString(StringRes2.lib_live_alpt_download_language_subtitle_chn),
            getString(StringRes2.lib_live_alpt_download_language_subtitle_eng)
        )
        SimpleActionSheet().apply {
            show(activity.supportFragmentManager, items, SubtitleLanguageCallback(this, this@AMTGOperationFragment), false)
        }
    }

    /**
     * Reuses the saved path for this language while the file is still on disk; otherwise it
     * downloads and stores the new absolute path through saveSubtitleFilePath. Example: a saved
     * "zh" path whose file was cleared from the cache takes the download branch, and the first tap
     * after a successful download finds the file and opens it directly.
     */
    private fun doDownloadSubtitle(lang: String) {
        val existedPath: String? = viewModel().subtitleFilePath(lang).value
        if (existedPath.isNullOrEmpty()) {
            downloadLanguageFile(viewModel().subtitleUrl(), lang) { file ->
                viewModel().saveSubtitleFilePath(file.absolutePath, lang)
            }
        } else {
            val file = File(existedPath)
            if (file.exists()) {
                // 显示文件打开选择弹窗
                context?.also {
                    // Skipped when the fragment has no context.
                    showFileOpenSheet(file)
                }
            } else {
                downloadLanguageFile(viewModel().subtitleUrl(), lang) { f ->
                    viewModel().saveSubtitleFilePath(f.absolutePath, lang)
                }
            }
        }
    }

    /**
     * Returns if the view is gone. The toggle is visible when any of five signals holds: digest,
     * subtitle or AI content flagged ready, a non-empty aiText, or a digest result with at least
     * one tag. A null digestResult counts as having no tags.
     */
    private fun refreshLangChangeVisibility() {
        val langView = view?.findViewById<TextView>(IdRes2.ai_lang_change) ?: return
        val anyReady = viewModel().digestReady().value == true
                || viewModel().subtitleReady().value == true
                || viewModel().aiContentReady().value == true
                || !viewModel().aiText().value.isNullOrEmpty()
                || !viewModel().digestResult().value?.digestTags.isNullOrEmpty()
        langView.visibility = if (anyReady) View.VISIBLE else View.GONE
    }

    // 显示摘要语言选择Sheet
    private fun showDigestLanguageSheet() {
        // Returns when detached; index 0 of this list is Chinese and 1 is English, as
        // DigestLanguageCallback expects.
        val activity = activity ?: return
        val items = arrayOf(
            getString(StringRes2.lib_live_alpt_download_language_digest_chn),
            getString(StringRes2.lib_live_alpt_download_language_digest_eng)
        )
        SimpleActionSheet().apply {
            show(activity.supportFragmentManager, items, DigestLanguageCallback(this, this@AMTGOperationFragment), false)
        }
    }

    /**
     * Same cache-or-download flow as doDownloadSubtitle, keyed by language through digestFilePath
     * and saveDigestFilePath.
     */
    private fun doDownloadDigest(language: String) {
        // 下载摘要
        val existedPath: String? = viewModel().digestFilePath(language).value
        if (existedPath.isNullOrEmpty()) {
            // 下载摘要文件
            downloadLanguageFile(viewModel().digestUrl(), language) { file->
                viewModel().saveDigestFilePath(file.absolutePath, language)
            }
        } else {
            val file = File(existedPath)
            if (file.exists()) {
                // 显示文件打开选择弹窗
                context?.also {
                    showFileOpenSheet(file)
                }
            } else {
                // 下载摘要文件
                downloadLanguageFile(viewModel().digestUrl(), language) { file ->
                    viewModel().saveDigestFilePath(file.absolutePath, language)
                }
            }
        }
    }

    /**
     * Digests and subtitles both download into the W3C/digest folder under the app's external
     * cache, which is created on demand. A detached fragment returns before anything happens, and
     * the language is passed through to MediaDownloader.
     */
    private fun downloadLanguageFile(url: String?, language: String, callback: ((File) -> Unit)?) {
        val path = "W3C" + File.separator + "digest"
        val context = context ?: return
        val context1: Context = context
        val digestDir = File(context1.externalCacheDir, path)
        if (!digestDir.exists() || !digestDir.isDirectory) {
            digestDir.mkdirs()
        }
        // A null url downloads nothing and shows no spinner. Once shown, only the download callbacks hide it.
        if (url == null) return
        showLoading()
        url?.let {
            MediaDownloader.download(
                url,
                digestDir,
                language,
                object : ResultCallback<File> {
                    // On success the spinner is hidden first. A null file stops after logging;
                    // otherwise the caller's callback saves the path before the open sheet is
                    // shown.
                    override fun call(f: File?) {
                        super.call(f)
                        hideLoading()
                        Logger2.d(
                            "AMTG/AMTGOperationFragment",
                            "digest download file: ${f?.path}"
                        )
                        f?.apply {
                            callback?.invoke(f)
                            showFileOpenSheet(f)
                        }
                    }

                    // A failure only hides the spinner and shows a short toast. No path is saved,
                    // so the next tap tries the download again.
                    override fun error(errorCode: Int, errorMsg: String?) {
                        super.error(errorCode, errorMsg)
                        hideLoading()
                        PUIToast.showShortToast(StringRes2.lib_live_amtg_file_download_fail)
                    }
                }
            )

        }
    }

    /**
     * With no local path, asks the media file to fetch itself, passing the activity and null, and
     * shows the downloading dialog. With a stored path, it goes straight to the open sheet.
     */
    private fun openOrDownloadMedia() {
        val existedPath: String? = viewModel().mediaLocalPath().value
        if (existedPath.isNullOrEmpty()) {
            activity?.also {
                viewModel().mediaFile()?.ensureLocalFile(it, null)
                // 展示下载中弹窗
                AMTGDownloadingDialog().show(it.supportFragmentManager, "DownloadingDialog")
            }
        } else {
            showFileOpenSheet(File(existedPath))
        }
    }

    /**
     * Maps index 0 to "zh" and 1 to "en", matching the item order in showDigestLanguageSheet. Any
     * other index only dismisses the sheet.
     */
    private class DigestLanguageCallback(
        private val sheet: SimpleActionSheet,
        private val fragment: AMTGOperationFragment
    ) : SimpleActionSheet.SimpleActionSheetCallback {
        override fun onAction(index: Int) {
            sheet.dismissImmediately()
            when (index) {
                0 -> fragment.doDownloadDigest("zh")
                1 -> fragment.doDownloadDigest("en")
            }
        }
    }

    /**
     * The same index mapping as DigestLanguageCallback, routed to doDownloadSubtitle. The sheet
     * closes at once whichever item was picked.
     */
    private class SubtitleLanguageCallback(
        private val sheet: SimpleActionSheet,
        private val fragment: AMTGOperationFragment
    ) : SimpleActionSheet.SimpleActionSheetCallback {
        override fun onAction(index: Int) {
            sheet.dismissImmediately()
            when (index) {
                0 -> fragment.doDownloadSubtitle("zh")
                1 -> fragment.doDownloadSubtitle("en")
            }
        }
    }

    /**
     * Does nothing when the fragment is detached from its activity.
     */
    private fun showFileOpenSheet(file: File) {
        activity?.supportFragmentManager?.also {
            W3CBoxFileOpenSheet().showForFile(it, file)
        }
    }

    /**
     * Forwards to the host activity when it is a PageSource; otherwise both page name and section
     * are empty strings.
     */
    override fun getPageName(): String = (activity as? PageSource)?.getPageName().orEmpty()

    override fun getSection(): String = (activity as? PageSource)?.getSection().orEmpty()

    /**
     * Collects the page source, page name and section alongside the Type entry for the trackEvent
     * calls in onViewCreated.
     */
    private fun buildTrackingMap(type: String): MutableMap<String, String> {
        return mutableMapOf(
            "Type" to "Complete",
            "page_source" to getPageSource(),
            "pagename" to getPageName(),
            "section" to getSection()
        )
    }

}
