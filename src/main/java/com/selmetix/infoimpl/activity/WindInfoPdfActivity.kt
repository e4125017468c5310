/*
 * Displays a PDF whose path, name, read-only flag and optional info model arrive as intent extras,
 * and shows or hides a banner based on product authorizations fetched through PdfAuthViewModel.
 * onCreate runs in a fixed order: layout, navigation title, view lookup, auth request, then extras
 * and PDF loading, and finally the bottom bar adapter if a model was passed. The two authorization
 * flags are written by the auth observer and the public setters, and read by the two refresh
 * methods, which share one banner layout. Most methods catch any Throwable and log it, so a
 * failure in one step does not stop the others.
 */
package com.selmetix.infoimpl.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import infohost.ChatSendSource
import infohost.FragmentHost
import infohost.NavHost
import infohost.PdfHost

import com.alibaba.android.arouter.facade.annotation.Route
import com.selmetix.base.BaseActivity
import com.selmetix.eagle.useraction.SkyUserAction
import com.selmetix.eagle.useraction.UserAction
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.info.model.WindInfoModel
import com.selmetix.info.model.WindResearchModel
import com.selmetix.infoimpl.view.InfoBottomNavigationBar
import com.selmetix.infoimpl.view.InfoPdfView
import com.selmetix.init.component.BaseApplication
import com.selmetix.init.config.CommonValue
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import com.selmetix.sky.ServerConfig

import pdfauth.PdfAuthViewModel

import account.LoginManager2

import info.utils.ActionNames
import info.utils.InfoUserActionManager

import app.config.ListUtils
import app.config.NumberUtils2
import app.config.ResourceUtils2
import app.config.ToastUtils2

import infores.LayoutIds
import infores.StringIds
import infores.ViewIds

import bottombar.InfoBottomViewAdapter

import appres.ColorRes2
import appres.StyleIds

/**
 * ARouter registers this path so the activity can be opened by route rather than by class.
 */
@Route(path = "/Info/WindInfoPdfActivity")
class WindInfoPdfActivity : InfoSwipeActivity(), PdfHost, NavHost, ChatSendSource,
    FragmentHost {
	
	private var infoModel: WindInfoModel? = null
	private var filePath: String? = null
	private var fileName: String? = null
	private var pdfView: InfoPdfView? = null
	/**
	 * Read from the "ReadOnly" extra with a false default; when true, doDownload and doShare show
	 * a denial toast instead of acting.
	 */
	private var readOnly = false
	private var viewModel: PdfAuthViewModel? = null
	private var bottomNavigationBar: InfoBottomNavigationBar? = null
	private var adapter: InfoBottomViewAdapter? = null
	private var adLayout: RelativeLayout? = null
	/**
	 * Both flags stay false until an auth response names the product, so a refresh before that
	 * treats the user as unauthorized and shows the banner.
	 */
	private var aliceAuthorized = false
	private var readerAuthorized = false
	/**
	 * Matched exactly, via TextUtils.equals, against productName in each auth item.
	 */
	private val aliceProductName = "iWind_APL_Alice"
	private val aliceReaderProductName = "iWind_APL_AliceReader"
	
	override fun onCreate(savedInstanceState: Bundle?) {
		try {
			super.onCreate(savedInstanceState)
			setContentView(LayoutIds.info_activity_pdfview_layout)
			initNavigationBar()
			initView()
			initViewModel()
			initData()
			// The adapter is built only when an info model was passed; otherwise it stays null and
			// the later adapter?.refresh() calls do nothing.
			if (infoModel != null) {
				initBottomNavigationAdapter()
			}
		} catch (throwable: Throwable) {
			Logger.getInstance().tryCatchLog(
				"com.selmetix.infoimpl.activity.WindInfoPdfActivity", throwable)
		}
	}
	
	override fun onResume() {
		try {
			super.onResume()
			// getStyleType is overridden to return STYLE_WHITE, so this check takes the white
			// theme branch.
			if (styleType === CommonValue.StyleType.STYLE_BLACK) {
				setTheme(StyleIds.AppTheme_adf_black2)
			} else {
				setTheme(StyleIds.AppTheme_adf_white2)
			}
			resetNavigationBackView()
			applyStyleToBottomBar()
		} catch (throwable: Throwable) {
			Logger.getInstance().tryCatchLog(
				"com.selmetix.infoimpl.activity.WindInfoPdfActivity", throwable)
		}
	}
	
	override fun onConfigurationChanged(newConfig: Configuration) {
		try {
			super.onConfigurationChanged(newConfig)
			// Uses the requested orientation, not newConfig.orientation, so the bars hide only
			// when landscape was requested for this activity.
			if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				hideNavigationBar(true)
				bottomNavigationBar?.visibility = View.GONE
			} else {
				hideNavigationBar(false)
				bottomNavigationBar?.visibility = View.VISIBLE
			}
			// Redraws the bottom items after the bar's visibility changes, then lets the PDF view
			// adapt to the new configuration.
			adapter?.refresh()
			pdfView?.onConfigChanged(newConfig)
		} catch (throwable: Throwable) {
			Logger.getInstance().tryCatchLog(
				"com.selmetix.infoimpl.activity.WindInfoPdfActivity", throwable)
		}
	}
	
	override fun jumpToPage(pageIndex: Int) {
		try {
			// The index goes to jumpTo unchanged, with no range check here.
			pdfView?.getPDFView()?.jumpTo(pageIndex)
		} catch (throwable: Throwable) {
			Logger.getInstance().tryCatchLog(
				"com.selmetix.infoimpl.activity.WindInfoPdfActivity", throwable)
		}
	}
	
	override fun getBaseActivity(): BaseActivity = this
	
	override fun doDownload() {
		try {
			if (readOnly) {
				ToastUtils2.show(
					ResourceUtils2.getString(StringIds.info_text_download_denied))
			} else {
				pdfView?.downloadFile()
			}
		} catch (throwable: Throwable) {
			Logger.getInstance().tryCatchLog(
				"com.selmetix.infoimpl.activity.WindInfoPdfActivity", throwable)
		}
	}
	
	override fun doShare() {
		try {
			if (readOnly) {
				ToastUtils2.show(
					ResourceUtils2.getString(StringIds.info_text_share_denied))
			} else {
				pdfView?.shareFile()
			}
		} catch (throwable: Throwable) {
			Logger.getInstance().tryCatchLog(
				"com.selmetix.infoimpl.activity.WindInfoPdfActivity", throwable)
		}
	}
	
	override fun getInfoModel(): WindInfoModel? {
		try {
			// Null when the "InfoModel" extra was absent.
			return infoModel
		} catch (throwable: Throwable) {
			Logger.getInstance().tryCatchLog(
				"com.selmetix.infoimpl.activity.WindInfoPdfActivity", throwable)
			return null
		}
	}
	
	override fun getFragment(): Fragment? = null
	
	@SuppressLint("RestrictedApi")
	override fun dispatchKeyEvent(event: KeyEvent): Boolean {
		try {
			// Only ACTION_DOWN is forwarded, so each press reaches the PDF view once rather than
			// on both down and up; the event still goes to super, whose result is returned.
			if (event.action == KeyEvent.ACTION_DOWN) {
				pdfView?.onKeyDown(event)
			}
			return super.dispatchKeyEvent(event)
		} catch (throwable: Throwable) {
			Logger.getInstance().tryCatchLog(
				"com.selmetix.infoimpl.activity.WindInfoPdfActivity", throwable)
			// On a throwable the event is reported as not consumed.
			return false
		}
	}
	
	override fun getStyleType(): CommonValue.StyleType? {
		try {
			// Fixed to white, which also decides the branches in onResume and
			// applyStyleToBottomBar.
			return CommonValue.StyleType.STYLE_WHITE
		} catch (throwable: Throwable) {
			Logger.getInstance().tryCatchLog(
				"com.selmetix.infoimpl.activity.WindInfoPdfActivity", throwable)
			return null
		}
	}
	
	private fun initNavigationBar() {
		try {
			hideNavigationBar(false)
			navigationBar.setTitle(ResourceUtils2.getString(StringIds.details))
		} catch (throwable: Throwable) {
			Logger.getInstance().tryCatchLog(
				"com.selmetix.infoimpl.activity.WindInfoPdfActivity", throwable)
		}
	}
	
	private fun initView() {
		try {
			pdfView = findViewById(ViewIds.info_pdfView)
			bottomNavigationBar = findViewById(ViewIds.bottomNavigationBar)
			adLayout = findViewById(ViewIds.alice_ad_relat)
		} catch (throwable: Throwable) {
			Logger.getInstance().tryCatchLog(
				"com.selmetix.infoimpl.activity.WindInfoPdfActivity", throwable)
		}
	}
	
	private fun initViewModel() {
		try {
			// Scoped to this activity, so the same view model instance is returned across
			// configuration changes.
			viewModel = ViewModelProvider(this)[PdfAuthViewModel::class.java]
			// Records which Alice products the user holds an authorization for
			viewModel?.getAuthLiveData()?.observe(this, Observer { response ->
				try {
					// A null response or an empty auth list leaves both flags unchanged; if a
					// product name appears twice, the last item wins.
					if (response?.response != null && ListUtils.isNotEmpty(
							response.response.auths)) {
						for (item in response.response.auths) {
							if (TextUtils.equals(item.productName, aliceProductName)) {
								aliceAuthorized = item.hashAuth
							} else if (TextUtils.equals(item.productName,
									aliceReaderProductName)) {
								readerAuthorized = item.hashAuth
							}
						}
					}
				} catch (throwable: Throwable) {
					Logger.getInstance().tryCatchLog(
						"com.selmetix.infoimpl.activity.WindInfoPdfActivity\$initViewModel\$1", throwable)
				}
			})
			// Requested after the observer is registered, so the result reaches it.
			viewModel?.requestAuth()
		} catch (throwable: Throwable) {
			Logger.getInstance().tryCatchLog(
				"com.selmetix.infoimpl.activity.WindInfoPdfActivity", throwable)
		}
	}
	
	private fun initData() {
		try {
			// A value of another type makes the cast throw; that is caught, and loading stops.
			infoModel = intent.getSerializableExtra("InfoModel") as WindInfoModel?
			
			filePath = intent.getStringExtra("FilePath") ?: return
			fileName = intent.getStringExtra("FileName") ?: return
			
			readOnly = intent.getBooleanExtra("ReadOnly", false)
			
			// Tracking runs only when infoType equals "05"; the research details below also need
			// the model to be a WindResearchModel.
			if (TextUtils.equals(infoModel?.infoType, "05")) {
				UserAction.getInstance().trackEvent(
					ActionNames.PDF_SOURCE,
					SkyUserAction.ParamItem("source", "pdf"))
				
				if (infoModel is WindResearchModel) {
					val researchModel = infoModel as WindResearchModel
					val ppid = researchModel.infoId
					val pageSource = researchModel.pageSource
					val itemCode = researchModel.siteId
					val absPermission = researchModel.absPermission
					
					// The report detail is submitted only when both infoId and siteId are
					// non-null; the view event below needs only infoId.
					if (ppid != null && itemCode != null) {
						InfoUserActionManager.submitReportDetail(
							ppid,
							absPermission.toString(),
							"0",
							itemCode,
							"移动PDF")
					}
					
					if (ppid != null) {
						UserActionTracker.track(
							ActionNames.RESEARCH_REPORT_VIEW,
							SkyUserAction.ParamItem("RPPID", ppid),
							SkyUserAction.ParamItem("pagesource",
								NumberUtils2.toText(pageSource)))
						LogHelper.d(
							"zh_submit",
							"pagesource:" + NumberUtils2.toText(pageSource))
					}
				}
			}
			
			// Both values are non-null here because of the early returns above.
			pdfView?.setPdfSource(filePath!!, fileName!!)
			pdfView?.loadPdf()
		} catch (throwable: Throwable) {
			Logger.getInstance().tryCatchLog(
				"com.selmetix.infoimpl.activity.WindInfoPdfActivity", throwable)
		}
	}
	
	private fun applyStyleToBottomBar() {
		try {
			if (styleType === CommonValue.StyleType.STYLE_BLACK) {
				// The argument is evaluated only when the safe call's receiver is non-null, so the
				// !! is reached only with a bar present.
				bottomNavigationBar?.setBackgroundColor(
					ContextCompat.getColor(bottomNavigationBar!!.context,
						ColorRes2.windinfo_toolbar_bg))
			} else {
				bottomNavigationBar?.setBackgroundColor(
					ContextCompat.getColor(bottomNavigationBar!!.context,
						ColorRes2.windinfo_toolbar_bg_w))
			}
			
			// Applies the current style to each item view the bar holds; with no bar or map the
			// loop is skipped.
			val viewHolders = bottomNavigationBar?.viewHolderMap?.values
			if (viewHolders != null) {
				for (viewHolder in viewHolders) {
					viewHolder.applyStyle(styleType!!)
				}
			}
		} catch (throwable: Throwable) {
			Logger.getInstance().tryCatchLog(
				"com.selmetix.infoimpl.activity.WindInfoPdfActivity", throwable)
		}
	}
	
	private fun resetNavigationBackView() {
		try {
			navigationBar.resetBackView(styleType)
		} catch (throwable: Throwable) {
			Logger.getInstance().tryCatchLog(
				"com.selmetix.infoimpl.activity.WindInfoPdfActivity", throwable)
		}
	}
	
	private fun initBottomNavigationAdapter() {
		try {
			// The adapter gets this activity as its host, through which it can reach the PdfHost,
			// NavHost and related callbacks.
			adapter = InfoBottomViewAdapter(this)
			bottomNavigationBar?.setInfoBottomViewAdapter(adapter)
			// The first refresh builds the items once the adapter is attached.
			adapter?.refresh()
		} catch (throwable: Throwable) {
			Logger.getInstance().tryCatchLog(
				"com.selmetix.infoimpl.activity.WindInfoPdfActivity", throwable)
		}
	}
	
	/**
	 * Reflects the latest auth response or setter call, whichever came last.
	 */
	fun isAliceAuthorized(): Boolean {
		try {
			return aliceAuthorized
		} catch (throwable: Throwable) {
			Logger.getInstance().tryCatchLog(
				"com.selmetix.infoimpl.activity.WindInfoPdfActivity", throwable)
			return false
		}
	}
	
	fun isReaderAuthorized(): Boolean {
		try {
			return readerAuthorized
		} catch (throwable: Throwable) {
			Logger.getInstance().tryCatchLog(
				"com.selmetix.infoimpl.activity.WindInfoPdfActivity", throwable)
			return false
		}
	}
	
	/**
	 * A value set here is overwritten by the next auth response naming the same product.
	 */
	fun setAliceAuthorized(alice: Boolean) {
		try {
			aliceAuthorized = alice
		} catch (throwable: Throwable) {
			Logger.getInstance().tryCatchLog(
				"com.selmetix.infoimpl.activity.WindInfoPdfActivity", throwable)
		}
	}
	
	fun setReaderAuthorized(reader: Boolean) {
		try {
			readerAuthorized = reader
		} catch (throwable: Throwable) {
			Logger.getInstance().tryCatchLog(
				"com.selmetix.infoimpl.activity.WindInfoPdfActivity", throwable)
		}
	}
	
	fun refreshAliceAdVisibility() {
		try {
			// Unauthorized: shows the banner unless it is already visible; if adLayout is null,
			// showAdLayout's safe calls do nothing. Authorized: hides it.
			if (!aliceAuthorized) {
				if (adLayout == null || adLayout!!.visibility != View.VISIBLE) {
					showAdLayout()
				}
			} else {
				adLayout?.visibility = View.GONE
			}
		} catch (throwable: Throwable) {
			Logger.getInstance().tryCatchLog(
				"com.selmetix.infoimpl.activity.WindInfoPdfActivity", throwable)
		}
	}
	
	/**
	 * Same logic as refreshAliceAdVisibility but driven by the reader flag; both act on one
	 * adLayout, so the later call decides visibility.
	 */
	fun refreshReaderAdVisibility() {
		try {
			if (!readerAuthorized) {
				if (adLayout == null || adLayout!!.visibility != View.VISIBLE) {
					showAdLayout()
				}
			} else {
				adLayout?.visibility = View.GONE
			}
		} catch (throwable: Throwable) {
			Logger.getInstance().tryCatchLog(
				"com.selmetix.infoimpl.activity.WindInfoPdfActivity", throwable)
		}
	}
	
	fun hideAdLayout() {
		try {
			// Changes visibility only when the banner exists and is visible.
			if (adLayout != null && adLayout!!.visibility == View.VISIBLE) {
				adLayout?.visibility = View.GONE
			}
		} catch (throwable: Throwable) {
			Logger.getInstance().tryCatchLog(
				"com.selmetix.infoimpl.activity.WindInfoPdfActivity", throwable)
		}
	}
	
	fun showAdLayout() {
		try {
			adLayout?.visibility = View.VISIBLE
			// Sets the click listener again on each show, replacing the previous one.
			adLayout?.setOnClickListener(View.OnClickListener { view ->
				openApplyPage(this@WindInfoPdfActivity, view)
			})
		} catch (throwable: Throwable) {
			Logger.getInstance().tryCatchLog(
				"com.selmetix.infoimpl.activity.WindInfoPdfActivity", throwable)
		}
	}
	
	companion object {
		// Opens the Alice application page, or the account application page for other users
		private fun openApplyPage(pdfActivity: WindInfoPdfActivity, view: View) {
			try {
				var url: String?
				if (LoginManager2.getInstance().isPcAccount()) {
					url = (ServerConfig.getInstance()
						.getServerUrl(ServerConfig.ALICE_SERVER)
						+ "/mobwftweb/web/alice/apply.html?isApp=1")
				} else {
					url =
						(ServerConfig.getInstance().getServerUrl(ServerConfig.WEB_SERVER)
							+ "/mobwftweb/web/pcAccountApplication/newMobile.html")
				}
				val intent: Intent
				intent =
					Intent("wind.android.ConfigSettingActivity")
				intent.setPackage(
					BaseApplication.getInstance().getPackageName())
				intent.putExtra("adfAppeltNavRightViewHide", false)
				// The page URL goes in the "stock_commom_url" extra, with the right navigation
				// view not hidden.
				intent.putExtra("stock_commom_url", url)
				// Started from the activity context, so no new-task flag is needed.
				pdfActivity.startActivity(intent)
			} catch (throwable: Throwable) {
				Logger.getInstance().tryCatchLog(
					"com.selmetix.infoimpl.activity.WindInfoPdfActivity", throwable)
			}
		}
	}
}
