/*
 * Shows a local PDF inside a vertical layout with a rotate button, and adds download and share
 * actions for the same file. setPdfSource must come before loadPdf, which turns the path into a
 * Uri and calls renderPdf; renderPdf runs again for one delayed retry after an error and whenever
 * the screen turns landscape. The view is its own page-change, load and render listener, so
 * currentPage survives reloads and is jumped to after the first render. The host must forward
 * configuration changes and key events through onConfigChanged and onKeyDown, and orientation
 * requests go to the activity captured at construction.
 */
package com.selmetix.infoimpl.view

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import sharecontent.ShareImageContent
import sharecontent.ShareInfo
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnRenderListener
import com.selmetix.app.share.ShareChannelEnum
import com.selmetix.base.RootWindActivity
import com.selmetix.explorer.DirType
import com.selmetix.explorer.FileDownloader
import com.selmetix.explorer.DownloadCallback
import com.selmetix.explorer.FileUriHelper
import com.selmetix.info.utils.ThirdPartyOpener
import com.selmetix.init.config.CommonValue
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import com.selmetix.util.alertutil.AlertUtils
import java.io.File
import java.util.Locale
import app.config.ResourceUtils2
import share.view.SharePopupTypeEnum
import infores.AxisTextLabels
import infores.LayoutIds
import infores.StringIds
import infores.ViewIds
import ui.wui.dialog.CommonAlertDialog
import ui.wui.dialog.PermissionDialogHelper
import sharedialog.ShareDialogBuilder

/**
 * 说明： PDF 显示组件，支持横竖屏切换 PDF 文档内容
 */
class InfoPdfView @JvmOverloads constructor(
	 context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), OnPageChangeListener, OnLoadCompleteListener, OnRenderListener {
	
	/**
	 * Set only by loadPdf and read by renderPdf and shareFile, so sharing before loadPdf passes a
	 * null Uri.
	 */
	private var pdfUri: Uri? = null
	private var pdfPath: String? = null
	
	/**
	 * May be empty, in which case downloadFile falls back to a name built from the current time in
	 * milliseconds.
	 */
	private var pdfFileName: String? = null
	/**
	 * Full path of the last successful download, used by the save dialog to open that exact file
	 * rather than its folder.
	 */
	private var savedFilePath: String? = null
	
	/**
	 * Starts at the first page and is passed to defaultPage and jumpTo so a reload returns to
	 * where the reader was.
	 */
	private var currentPage = 0
	/**
	 * Reset only by loadPdf, so landscape reloads from onConfigChanged reuse an exhausted retry
	 * and then only log failures.
	 */
	private var retryCount = 0
	/**
	 * Changed only in onConfigChanged; toggleOrientation reads it to choose the opposite
	 * orientation.
	 */
	private var screenOrientation = Configuration.ORIENTATION_PORTRAIT
	private var pdfView: PDFView? = null
	private var rotateButton: Button? = null
	/**
	 * Captured once here, so orientation requests go to whichever activity was on top when this
	 * view was built.
	 */
	private var topActivity: Activity? = null
	
	init {
		orientation = VERTICAL
		LayoutInflater.from(context).inflate(LayoutIds.info_pdfview_layout, this, true)
		//实例化PDFView
		pdfView = findViewById(ViewIds.pdfView)
		rotateButton = findViewById(ViewIds.btn_rotate)
		rotateButton?.setOnClickListener(OnClickListener { v: View? -> toggleOrientation() })
		topActivity = ActivityUtils.getTopActivity()
	}
	
	fun getPDFView(): PDFView? {
		return pdfView
	}
	
	fun setPdfSource(pdfPath: String, pdfFileName: String) {
		this.pdfPath = pdfPath
		this.pdfFileName = pdfFileName
	}
	
	fun loadPdf() {
		// pdfPath!! throws if setPdfSource was never called; a null Uri silently skips loading and
		// keeps the old pdfUri.
		val uri = FileUriHelper.getUri(File(pdfPath!!)) ?: return
		pdfUri = uri
		retryCount = 0
		renderPdf()
	}
	
	fun renderPdf() {
		pdfView!!.fromUri(pdfUri)
			.defaultPage(currentPage)
			.onPageChange(this)
			.enableSwipe(true)
			.onLoad(this)
			.onRender(this)
			.onError { e ->
				Logger.getInstance().writeLog("InfoPdfView", "PDF加载失败: " + e.message)
				// With retryCount 0 the first failure schedules a retry and sets it to 1; a second
				// failure is only logged.
				if (retryCount < 1) {  // 最多重试1次
					retryCount++
					Logger.getInstance().writeLog("InfoPdfView", "正在尝试第" + retryCount + "次重试加载PDF...")
					// 延迟重试
					ThreadUtils.runOnUiThreadDelayed({
						// The delayed retry is dropped if the view has been detached in the
						// meantime.
						if (pdfView != null && pdfView!!.isAttachedToWindow()) {
							renderPdf()
						}
					}, 1000)
				}
			}
			.load()
	}
	
	override fun onPageChanged(page: Int, pageCount: Int) {
		// Kept so renderPdf and onInitiallyRendered() can restore this page after a reload.
		currentPage = page
	}
	
	fun onConfigChanged(newConfig: Configuration) {
		screenOrientation = newConfig.orientation
		// Landscape rebuilds the document at currentPage, while portrait only refits the width;
		// the button icon shows the orientation a tap would switch to.
		if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			rotateButton?.background =
				ResourceUtils2.getDrawable(AxisTextLabels.info_tips_portrait)
			renderPdf()
		} else {
			rotateButton?.background =
				ResourceUtils2.getDrawable(AxisTextLabels.info_tips_landscape)
			pdfView?.fitToWidth()
		}
	}
	
	private fun toggleOrientation() {
		try {
			if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
				LogHelper.d("devuser", "ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED")
				topActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
			} else {
				LogHelper.d("devuser", "ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE")
				topActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
			}
		} catch (e: Exception) {
			e.printStackTrace()
			Logger.getInstance().saveThrowableLog(
				InfoPdfView::class.java.getName(), e
			)
		}
	}
	
	// 翻页键：按视图高度的 92% 上下滚动
	fun onKeyDown(event: KeyEvent): Boolean {
		// Adding 92% of the height moves toward the top; with the numbers below, page up gives
		// -(-1000 + 920) / 5000 = 0.016.
		if (event.getKeyCode() == KeyEvent.KEYCODE_PAGE_UP) {
			// The offset is the new scroll position divided by the scrollable range, moving 92% of
			// a view height. For example, with currentYOffset -1000, height 1000, 5 pages and
			// toCurrentScale(...) giving 1200, page down sets -(-1000 - 920) / (6000 - 1000) = 0.384.
			pdfView!!.positionOffset =
				-(pdfView!!.currentYOffset + pdfView!!.height * 0.92f) / (pdfView!!.pageCount * pdfView!!.toCurrentScale(
					pdfView!!.optimalPageHeight
				) - pdfView!!.height)
			return true
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_PAGE_DOWN) {
			// Subtracting 92% of the height moves the offset toward the bottom of the document.
			pdfView!!.positionOffset =
				-(pdfView!!.currentYOffset - pdfView!!.height * 0.92f) / (pdfView!!.pageCount * pdfView!!.toCurrentScale(
					pdfView!!.optimalPageHeight
				) - pdfView!!.height)
			return true
		}
		// Other keys return false so the caller can handle them itself.
		return false
	}
	
	override fun loadComplete(nbPages: Int) {
		// 文档加载完成，可以在这里处理页面导航
	}
	
	/**
	 * Jumps back to the saved page once the first pages are drawn, after a reload or a rotation.
	 */
	override fun onInitiallyRendered(nbPages: Int, pageWidth: Float, pageHeight: Float) {
		//当前显示第几页
		pdfView?.jumpTo(currentPage)
	}
	
	fun downloadFile() {
		val topActivity = ActivityUtils.getTopActivity()
		// Downloading needs a FragmentActivity for the downloader and the dialog; with any other
		// top activity nothing happens.
		if (topActivity !is FragmentActivity) {
			return
		}
		try {
			// With no path nothing is downloaded and no message is shown.
			if (!TextUtils.isEmpty(pdfPath)) {
				var fileName = pdfFileName
				if (TextUtils.isEmpty(fileName)) {
					fileName = System.currentTimeMillis().toString() + ".pdf"
				}
				val finalFileName: String = fileName!!
				FileDownloader.download(
					topActivity, pdfPath!!, finalFileName, DirType.SHARED,
					PermissionDialogHelper.PERMISSION_STORAGE,
					object : DownloadCallback {
						override fun onResult(path: String) {
							// An empty result path is treated as a failed download.
							if (TextUtils.isEmpty(path)) {
								ToastUtils.showShort(StringIds.download_faield)
								return
							}
							var resultPath = path
							// The full file path is kept while the dialog shows its folder, e.g.
							// ".../Download/a.pdf" is shown as ".../Download".
							savedFilePath = path
							val file = File(path)
							if (file.isFile()) {
								val parent = file.parent
								if (parent != null) {
									resultPath = parent
								}
							}
							showSaveDialog(topActivity, resultPath)
						}
						
						// Either kind of storage-permission denial shows the same alert.
						override fun onDenied(deniedForever: List<String>, denied: List<String>) {
							AlertUtils.show(PermissionDialogHelper.DENIED_STORAGE)
						}
					}
				)
			}
		} catch (e: Throwable) {
			e.printStackTrace()
			Logger.getInstance().saveThrowableLog(InfoPdfView::class.java.getName(), e)
		}
	}
	
	fun showSaveDialog(activity: FragmentActivity, savePath: String) {
		val commonAlertDialog = CommonAlertDialog()
		commonAlertDialog.title = ResourceUtils2.getString(StringIds.warm_reminder)
		// The file_save_in string takes the shown folder as its single argument; Locale.ROOT keeps
		// the formatting independent of the device locale.
		val s = String.format(
			Locale.ROOT, getContext().getString(StringIds.file_save_in),
			savePath
		)
		commonAlertDialog.message = s
		// The confirm button adds no action of its own.
		commonAlertDialog.setConformListener(
			StringIds.sure,
			OnClickListener { v: View? -> })
		// The cancel button is the one labelled for third-party reading and opens the saved file
		// in another app.
		commonAlertDialog.setCancelListener(
			StringIds.third_party_reading, OnClickListener { v: View? ->
				try {
					if (TextUtils.isEmpty(savePath)) {
						return@OnClickListener
					}
					// When savePath is the folder of the last download, that downloaded file is
					// opened instead.
					ThirdPartyOpener.open(savedFilePath?.takeIf { File(it).parent == savePath } ?: savePath)
				} catch (e: Exception) {
					e.printStackTrace()
					Logger.getInstance().saveThrowableLog(javaClass.getName(), e)
				}
			})
		commonAlertDialog.showDialog(activity)
	}
	
	fun shareFile() {
		val topActivity = ActivityUtils.getTopActivity()
		if (topActivity == null) return
		// Sharing needs a RootWindActivity because its style type picks the dark or light share
		// panel.
		if (topActivity !is RootWindActivity) {
			return
		}
		// The share info carries pdfUri, which stays null until loadPdf has resolved the path.
		val shareInfo: ShareInfo = ShareInfo(15, 0, this.pdfUri)
		val shareContent = ShareImageContent.Builder().shareInfo(shareInfo)
			.pdfPath(pdfPath)
			.pdfFileName(pdfFileName)
			.build()
		// The share panel lists just the two channels set below.
		ShareDialogBuilder.with(topActivity) //设置分享面面板类型
			.setPopupType(SharePopupTypeEnum.NORMAL_POPUPVIEW)
			.setChannels(
				ShareChannelEnum.SHARE_IWIND, ShareChannelEnum.SHARE_WECHAT
			)
			.setContent(shareContent)
			.setDarkStyle((topActivity as RootWindActivity).styleType === CommonValue.StyleType.STYLE_BLACK)
			.show()
	}
}
