/*
 * Drives a bond option analysis screen. Two view models publish contract, quote, code, date,
 * underlying-contract, column-chart and volatility-trend data through LiveData, and the observers
 * registered in setData turn each into labels, progress bars, charts or popup contents. Four
 * roller-filter popups let the user pick strike count, date, option code and underlying contract;
 * their confirm callbacks map the chosen key back through the codeModels, dateModels and
 * underCodeModels maps, which the update*List methods rebuild whenever new lists arrive. The
 * popups must exist before list data flows in. Refreshing is paused in onPause and resumed in
 * onResume.
 */
package com.selmetix.bondmarketimpl.option

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import androidx.activity.viewModels
import b10.ImageSaveCallback
import c10.ShareImageContent
import com.alibaba.android.arouter.launcher.ARouter
import com.selmetix.app.share.ShareChannelEnum
import com.selmetix.base.BaseActivity
import com.selmetix.base.cache.F5Session
import com.selmetix.bondmarketimpl.option.viewmodel.BondOptionHvViewModel
import com.selmetix.bondmarketimpl.option.viewmodel.BondOptionViewModel
import com.selmetix.init.component.ActivityTracker
import com.selmetix.init.config.CommonValue
import com.selmetix.log.log1.Logger
import com.selmetix.marketimpl.view.option.OptionPopDataManager
import welmevan.databinding.ActivityBondOptionAnalysisBinding
import ho.BondOptionQuoteModel
import ho.DateOptionModel2
import ho.OptionCodeGroup
import ho.OptionCodeModel
import java.util.Locale
import app.config.ClickFilterUtil
import app.config.ResourceUtils
import app.config.ToastUtils2 as ToastUtils
import welmevan.bridge.DrawableRes
import welmevan.bridge.StringRes
import pu.AsyncRunner
import share.impl.CommonImageUtil
import share.view.SharePopupTypeEnum
import tt.NumberFormatter
import ui.filterview.data.FilterItem
import ui.filterview.data.Option
import ui.filterview.listener.OnPositiveCallback
import ui.filterview.popup.IPopupWindow
import ui.filterview.utils.OptionUtil
import ui.filterview.view.FilterPopupFactory
import v7.ThemeUtils
import vu.ActivityLauncher
import vu.ActivityResultHandler
import z00.ShareDialogBuilder

/**
 * Screen controller that also acts as the single click listener for every tappable header, popup
 * trigger and share icon, dispatching on view id in onClick.
 */
class BondOptionAnalysisActivity : BaseActivity(),
	View.OnClickListener {

	/**
	 * Inflated in onCreate before initListener and setData read it; any access before that throws
	 * UninitializedPropertyAccessException, which the surrounding try blocks would only log.
	 */
	private lateinit var binding: ActivityBondOptionAnalysisBinding

	/**
	 * Popup opened from the setting icon; its confirm writes strikePrice and forwards it to the
	 * option view model.
	 */
	private var strikePricePopup: IPopupWindow? = null

	/**
	 * Popup whose options are rebuilt by updateDateList; confirm looks the chosen key up in
	 * dateModels.
	 */
	private var datePopup: IPopupWindow? = null

	/**
	 * Popup holding one roller group per OptionCodeGroup, rebuilt by updateCodeList and re-checked
	 * by selectWindCode.
	 */
	private var codePopup: IPopupWindow? = null

	/**
	 * Popup listing underlying contracts, rebuilt by updateUnderCodeList; its anchor layout is
	 * hidden when fewer than two contracts arrive.
	 */
	private var underCodePopup: IPopupWindow? = null

	/**
	 * Set in onPause and never cleared, so the first onResume after onCreate skips the refresh
	 * block while every later resume runs it.
	 */
	private var wasPaused = false

	/** The code whose volatility trend was last asked for; onResume asks again for it. */
	private var hvCode: String? = null

	/**
	 * Option codes keyed by their code in upper case (default locale); when two groups hold the
	 * same code, the first one seen is kept.
	 */
	private val codeModels = mutableMapOf<String, OptionCodeModel>()

	/**
	 * Underlying contracts keyed by underCode exactly as received, with no case change; a later
	 * duplicate replaces an earlier one.
	 */
	private val underCodeModels = mutableMapOf<String, OptionCodeModel>()

	/**
	 * Date models keyed by their date string, used to turn the date popup's selected key back into
	 * a model.
	 */
	private val dateModels = mutableMapOf<String, DateOptionModel2>()

	/**
	 * Source of contract, quote, code group, date, underlying, column and wind code LiveData, and
	 * the receiver of every selection change.
	 */
	private val optionViewModel: BondOptionViewModel by viewModels()

	/**
	 * Holds the volatility trend request and its LiveData; fed the contract list by the first
	 * observer in setData.
	 */
	private val hvViewModel: BondOptionHvViewModel by viewModels()

	override fun getStyleType(): CommonValue.StyleType {
		return CommonValue.DEFAULT_STYLE_TYPE
	}

	/**
	 * Registers one observer per LiveData with this activity as lifecycle owner, so callbacks stop
	 * after destruction; each callback has its own try with a distinct log tag, so one failing
	 * update does not stop the others.
	 */
	private fun setData() {
		try {
			// Contract data is not drawn here; it is handed to the volatility view model, which
			// needs it alongside the code passed to requestHvTrend.
			optionViewModel.getContractLiveData()
				.observe(this) {
					try {
						hvViewModel.setContractList(it)
					} catch (e: Throwable) {
						Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity\$setData\$1", e)
					}
				}
			optionViewModel.getQuoteLiveData()
				.observe(this) {
					try {
						showQuoteData(it)
					} catch (e: Throwable) {
						Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity\$setData\$2", e)
					}
				}
			optionViewModel.getCodeGroupLiveData()
				.observe(this) {
					try {
						postCodeList(it)
					} catch (e: Throwable) {
						Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity\$setData\$3", e)
					}
				}
			optionViewModel.getDateLiveData()
				.observe(this) {
					try {
						postDateList(it)
					} catch (e: Throwable) {
						Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity\$setData\$4", e)
					}
				}
			optionViewModel.getUnderCodeLiveData()
				.observe(this) {
					try {
						postUnderCodeList(it)
					} catch (e: Throwable) {
						Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity\$setData\$5", e)
					}
				}
			// One column payload feeds four charts, each given the same priceDataList next to its
			// own up and down series (plus outMivDataList for the smile chart).
			optionViewModel.getColumnLiveData()
				.observe(this) {
					try {
						binding.volView.updateDoubleData(it.volUpDataList, it.volDownDataList, it.priceDataList)
						binding.holdVolView.updateDoubleData(it.holdVolUpDataList, it.holdVolDownDataList, it.priceDataList)
						binding.amountVolView.updateDoubleData(it.amountUpDataList, it.amountDownDataList, it.priceDataList)
						binding.chartView.updateData(it.mivUpDataList, it.mivDownDataList, it.outMivDataList, it.priceDataList)
					} catch (e: Throwable) {
						Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity\$setData\$6", e)
					}
				}
			hvViewModel.getHvTrendLiveData()
				.observe(this) {
					try {
						binding.termView.setTrendData(it)
					} catch (e: Throwable) {
						Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity\$setData\$7", e)
					}
				}
			// A wind code pushed by the view model goes through the same path as a search result:
			// look up the model, load it and re-check the code popup.
			optionViewModel.getWindCodeLiveData()
				.observe(this) {
					try {
						selectWindCode(it)
					} catch (e: Throwable) {
						Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity\$setData\$8", e)
					}
				}
		} catch (e: Throwable) {
			Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity", e)
		}
	}

	/**
	 * Every listener is this activity; the setting icon picks a light or dark drawable from the
	 * current theme before it becomes clickable.
	 */
	private fun initListener() {
		try {
			binding.dateLayout.setOnClickListener(this)
			binding.underCodeLayout.setOnClickListener(this)
			binding.optionCode.setOnClickListener(this)
			binding.codeBtnIcon.setOnClickListener(this)
			binding.trendShareIcon.setOnClickListener(this)
			binding.volShareIcon.setOnClickListener(this)
			binding.holdVolShareIcon.setOnClickListener(this)
			binding.termShareIcon.setOnClickListener(this)
			binding.amountShareIcon.setOnClickListener(this)
			binding.lineShareIcon.setOnClickListener(this)
			binding.codeInfoLayout.setOnClickListener(this)
			binding.settingIcon.setImageResource(ThemeUtils.getThemeRes(DrawableRes.icon_setting_b, DrawableRes.icon_setting_w))
			binding.settingIcon.setOnClickListener(this)
		} catch (e: Throwable) {
			Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity", e)
		}
	}

	/**
	 * Builds the strike popup from a fixed list: an "All" entry followed by the odd numbers 5 to
	 * 25, with the entry equal to strikePrice pre-checked (15 by default).
	 */
	private fun initStrikePopupWindow() {
		try {
			val filterItem = FilterItem("numKey")
			filterItem.setModel("rollerFilter")
			filterItem.isNeedRequest = false
			filterItem.popupMode = "screenBottom"
			filterItem.isShowTitle = true
			filterItem.name = "行权价"
			filterItem.nameEn = "StrikePrice"
			var numList = intArrayOf(5, 7, 9, 11, 13, 15, 17, 19, 21, 23, 25).toList()
			val options = ArrayList<Option>()
			options.add(Option("全部", "全部", false, "All"))
			for (item in numList) {
				// Label, value and English label are all the number's text, so confirming "11"
				// puts the string "11" under numKey.
				options.add(Option(item.toString(), item.toString(), item == strikePrice, item.toString()))
			}
			filterItem.options = options
			strikePricePopup = FilterPopupFactory().createFilterPopup(this, filterItem)
			strikePricePopup?.setOnDismissListener {
				onStrikePopupDismiss()
			}
			// On confirm the popup is dismissed first, then its FilterItem is read back; default
			// results are merged only when defValueNull is set, and selected values then overwrite
			// them.
			strikePricePopup?.setOnPositiveCallback(
				object : OnPositiveCallback {
					override fun onPositive() {
						try {
							if (strikePricePopup != null) {
								strikePricePopup?.dismiss()
								val value = HashMap<String, Any?>()
								val filter = strikePricePopup?.getData()
								if (filter != null) {
									if (filter.defValueNull) {
										value.putAll(OptionUtil.getDefResult(filter))
									}
									value.putAll(OptionUtil.getSelectedValue(filter))
								}
								// An empty result map leaves strikePrice unchanged; otherwise the
								// numKey string is parsed, e.g. "11" becomes 11 and is sent to
								// changeStrikeNum.
								if (value.size > 0) {
									strikePrice = NumberFormatter.parseInt(value["numKey"] as String?)
									if (optionViewModel != null) {
										optionViewModel.changeStrikeNum(strikePrice)
									}
								}
							}
						} catch (e: Throwable) {
							Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity\$initChangeNumPopupWindow\$3", e)
						}
					}
				},
			)
		} catch (e: Throwable) {
			Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity", e)
		}
	}

	private fun onStrikePopupDismiss() {}

	/**
	 * The code popup starts with no options; updateCodeList later attaches one FilterItem per code
	 * group under the codeKey key.
	 */
	private fun initCodePopupWindow() {
		try {
			val filterItem = FilterItem("typeKey")
			filterItem.setModel("rollerFilter")
			filterItem.isNeedRequest = false
			filterItem.isShowTitle = true
			filterItem.name = "名称"
			filterItem.nameEn = "Name"
			filterItem.popupMode = "screenBottom"
			filterItem.options = ArrayList()
			codePopup = FilterPopupFactory().createFilterPopup(this, filterItem)
			codePopup?.setOnDismissListener {
				onCodePopupDismiss()
			}
			codePopup?.setOnPositiveCallback(object : OnPositiveCallback {
				override fun onPositive() {
					try {
						if (codePopup != null) {
							codePopup?.dismiss()
							val filter = codePopup?.getData()
							val value = java.util.HashMap<String, Any?>()
							if (filter != null) {
								if (filter.defValueNull) {
									value.putAll(OptionUtil.getDefResult(filter))
								}
								value.putAll(OptionUtil.getSelectedValue(filter))
							}
							if (value.size > 0) {
								// Linear scan over codeModels comparing both sides in upper case,
								// so "abc.ib" from the popup matches a stored "ABC.IB"; the first
								// match is selected and the scan stops.
								for (entry in codeModels) {
									val filterModel = entry.value
									val windCode: String = (value["codeKey"] as String).uppercase(Locale.getDefault())
									val windCode2 = filterModel.code.uppercase(Locale.getDefault())
									if (TextUtils.equals(windCode, windCode2)) {
										selectCode(filterModel)
										break
									}
								}
							}
						}
					} catch (e: Throwable) {
						Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity\$initCodePopupWindow\$2", e)
					}
				}
			})
		} catch (e: Throwable) {
			Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity", e)
		}
	}

	private fun onCodePopupDismiss() {}

	/**
	 * Date popup shell with an empty option list that updateDateList fills.
	 */
	private fun initDatePopupWindow() {
		try {
			val filterItem = FilterItem("dateKey")
			filterItem.setModel("rollerFilter")
			filterItem.isNeedRequest = false
			filterItem.popupMode = "screenBottom"
			filterItem.isShowTitle = true
			filterItem.name = "日期"
			filterItem.nameEn = "Date"
			filterItem.options = java.util.ArrayList()
			datePopup = FilterPopupFactory().createFilterPopup(this, filterItem)
			datePopup?.setOnDismissListener {
				onDatePopupDismiss()
			}
			datePopup?.setOnPositiveCallback(object : OnPositiveCallback {
				override fun onPositive() {
					try {
						if (datePopup != null) {
							datePopup?.dismiss()
							val value = HashMap<String, Any?>()
							val filter = datePopup?.getData()
							if (filter != null) {
								if (filter.defValueNull) {
									value.putAll(OptionUtil.getDefResult(filter))
								}
								value.putAll(OptionUtil.getSelectedValue(filter))
							}
							// A confirmed date that is not in dateModels, for example one left
							// over from an earlier list, is ignored.
							if (value.size > 0 && dateModels.containsKey(value["dateKey"])) {
								selectDate(dateModels[value["dateKey"]])
							}
						}
					} catch (e: Throwable) {
						Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity\$initDatePopupWindow\$2", e)
					}
				}
			})
		} catch (e: Throwable) {
			Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity", e)
		}
	}

	private fun onDatePopupDismiss() {}

	/**
	 * Underlying-contract popup keyed by underKey; its options come from updateUnderCodeList.
	 */
	private fun initUnderCodePopupWindow() {
		try {
			val filterItem = FilterItem("underKey")
			filterItem.setModel("rollerFilter")
			filterItem.isNeedRequest = false
			filterItem.popupMode = "screenBottom"
			filterItem.isShowTitle = true
			filterItem.name = "合约"
			filterItem.nameEn = "Contract"
			filterItem.options = java.util.ArrayList()
			underCodePopup = FilterPopupFactory().createFilterPopup(this, filterItem)
			underCodePopup?.setOnDismissListener {
				onUnderCodePopupDismiss()
			}
			underCodePopup?.setOnPositiveCallback(object : OnPositiveCallback {
				override fun onPositive() {
					try {
						if (underCodePopup != null) {
							underCodePopup?.dismiss()
							val value: MutableMap<String, Any?> = HashMap<String, Any?>()
							val filter = underCodePopup!!.getData()
							if (filter != null) {
								if (filter.defValueNull) {
									value.putAll(OptionUtil.getDefResult(filter))
								}
								value.putAll(OptionUtil.getSelectedValue(filter))
							}
							// A known underKey updates the header label and then tells the view
							// model to switch underlying; an unknown key does nothing.
							if (value.size > 0 && underCodeModels.containsKey(value["underKey"])) {
								showUnderCodeName(underCodeModels.get(value["underKey"]))
								if (optionViewModel != null) {
									optionViewModel.selectUnderCode(underCodeModels[value["underKey"]])
								}
							}
						}
					} catch (e: Throwable) {
						Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity\$initUnderCodePopupWindow\$2", e)
					}
				}
			})
		} catch (e: Throwable) {
			Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity", e)
		}
	}

	private fun onUnderCodePopupDismiss() {}

	/**
	 * Binds the trend view before initialising parameters and loading, so loaded data has a view
	 * to reach.
	 */
	private fun initTrendChart() {
		try {
			optionViewModel.bindTrendView(binding.trendView)
			optionViewModel.initTrendParams(null)
			optionViewModel.loadTrendData()
		} catch (e: Throwable) {
			Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity", e)
		}
	}

	/**
	 * Renders the given view to an image with the given title, then opens a preview share dialog
	 * with four channels once a non-empty image path comes back.
	 */
	private fun shareView(shareView: View, itemTitle: String) {
		try {
			try {
				CommonImageUtil.saveViewWithoutGuideDot(this, shareView, itemTitle, false, object : ImageSaveCallback {
					override fun onResult(path: String) {
						try {
							// An empty path means no image was produced, so no dialog is shown.
							if (!TextUtils.isEmpty(path)) {
								val content = ShareImageContent.Builder().setImagePath(path).build()

								ShareDialogBuilder.create(this@BondOptionAnalysisActivity)
									.setPopupType(SharePopupTypeEnum.PREVIEW_PICTURE_POPUPVIEW)
									.setChannels(
										ShareChannelEnum.SHARE_WECHAT,
										ShareChannelEnum.SHARE_WECHAT_MOMENTS,
										ShareChannelEnum.SHARE_ALBUM,
										ShareChannelEnum.SHARE_SINA_WEIBO
									)
									.setShareContent(content)
									.show()
							}
						} catch (e: Throwable) {
							Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity\$shareShot\$1", e)
						}
					}
				})
			} catch (e: Exception) {
				// Exceptions thrown synchronously by the save call are printed and saved as a
				// throwable log; other Throwables fall through to the outer handler.
				e.printStackTrace()
				Logger.getInstance()
					.saveThrowableLog(BondOptionAnalysisActivity::class.java.name, e)
			}
		} catch (e: Throwable) {
			Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity", e)
		}
	}

	/**
	 * A null view or an id that matches no case does nothing; only the share icons and the setting
	 * icon are throttled by ClickFilterUtil.isFastClick.
	 */
	override fun onClick(v: View?) {
		try {
			when (v?.id) {
				binding.codeInfoLayout.id -> {
					// The detail route reads the wind code from F5Session, so the session is
					// filled with a one-element array before navigating with position 0.
					F5Session.getInstance().setWindCodes(arrayOf(optionViewModel.getCurrentWindCode()))
					ARouter.getInstance().build("/F5Adapter/f5detail").withInt("position", 0).navigation()
				}

				binding.dateLayout.id -> {
					datePopup?.show(binding.dateLayout)
				}

				binding.underCodeLayout.id -> {
					underCodePopup?.show(binding.underCodeLayout)
				}

				binding.optionCode.id -> {
					searchCode()
				}

				binding.codeBtnIcon.id -> {
					codePopup?.show(binding.codeBtnIcon)
				}

				binding.trendShareIcon.id -> {
					if (ClickFilterUtil.isFastClick()) {
						return
					}
					val shareView: View = binding.trendViewLayout
					shareView(shareView, ResourceUtils.getString(StringRes.bond_option_market_trend))
				}

				binding.volShareIcon.id -> {
					if (ClickFilterUtil.isFastClick()) {
						return
					}
					val shareView: View = binding.volView
					shareView(shareView, ResourceUtils.getString(StringRes.bond_option_volume_distribution))
				}

				binding.holdVolShareIcon.id -> {
					if (ClickFilterUtil.isFastClick()) {
						return
					}
					val shareView: View = binding.holdVolView
					shareView(shareView, ResourceUtils.getString(StringRes.bond_option_position_distribution))
				}

				binding.amountShareIcon.id -> {
					if (ClickFilterUtil.isFastClick()) {
						return
					}
					val shareView: View = binding.amountVolView
					shareView(shareView, ResourceUtils.getString(StringRes.bond_option_amount_distribution))
				}

				binding.termShareIcon.id -> {
					if (ClickFilterUtil.isFastClick()) {
						return
					}
					val shareView: View = binding.termView
					shareView(shareView, ResourceUtils.getString(StringRes.bond_option_yield_curve))
				}

				binding.lineShareIcon.id -> {
					if (ClickFilterUtil.isFastClick()) {
						return
					}
					val shareView: View = binding.chartView
					shareView(shareView, ResourceUtils.getString(StringRes.bond_option_smile_curve))
				}

				// The strike popup is throttled like the share icons, unlike the date, underlying
				// and code popups.
				binding.settingIcon.id -> {
					if (ClickFilterUtil.isFastClick()) {
						return
					}
					strikePricePopup?.show(binding.settingIcon)
				}
			}
		} catch (e: Throwable) {
			Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity", e)
		}
	}

	/**
	 * Default strike count; also decides which strike option is pre-checked when the popup is
	 * built in onCreate.
	 */
	private var strikePrice = 15

	/**
	 * Rebuilds the code popup and then selects a code; the work is handed to AsyncRunner and
	 * started with 0.
	 */
	private fun postCodeList(dataList: List<OptionCodeGroup>) {
		try {
			AsyncRunner.create {
				try {
					updateCodeList(dataList)
					// An empty group list or empty first group throws here inside the try, which
					// logs it, and nothing is selected.
					val firstCode = dataList[0].codeList[0] as OptionCodeModel?
					val curOptionModel = OptionPopDataManager.getInstance()!!.getCurrentStatus()!!

					// A wind code stored in the shared option status wins over the first code of
					// the first group, so an earlier choice survives a list refresh.
					val windCode = curOptionModel.windCode
					if (!TextUtils.isEmpty(windCode)) {
						selectWindCode(windCode)
					} else if (firstCode != null) {
						selectCode(firstCode)
					}
				} catch (e: Throwable) {
					Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity", e)
				}
			}.start(0)
		} catch (e: Throwable) {
			Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity", e)
		}
	}

	/**
	 * Rebuilds the date popup and applies the first date flagged isSelected; if none is flagged,
	 * the date label keeps its old text.
	 */
	private fun postDateList(dataList: List<DateOptionModel2>) {
		try {
			AsyncRunner.create {
				try {
					updateDateList(dataList)
					for (dateModel in dataList) {
						if (dateModel.isSelected) {
							selectDate(dateModel)
							break
						}
					}
				} catch (e: Throwable) {
					Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity", e)
				}
			}.start(0)
		} catch (e: Throwable) {
			Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity", e)
		}
	}

	/**
	 * Two or more underlying contracts show the selector; null, empty or single-entry lists hide
	 * it and leave the popup untouched.
	 */
	private fun postUnderCodeList(dataList: List<OptionCodeModel>?) {
		try {
			AsyncRunner.create {
				try {
					if (dataList != null && dataList.size >= 2) {
						binding.underCodeLayout.visibility = View.VISIBLE
						updateUnderCodeList(dataList)

						// 默认选中第一个
						var index = 0
						// Keeps the last index whose isSelected is true: flags on entries 1 and 3
						// give index 3, no flags leave index 0.
						for ((i, model) in dataList.withIndex()) {
							if (model.isSelected) {
								index = i
							}
						}
						showUnderCodeName(dataList[index])
					} else {
						binding.underCodeLayout.visibility = View.GONE
					}
				} catch (e: Throwable) {
					Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity", e)
				}
			}.start(0)
		} catch (e: Throwable) {
			Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity", e)
		}
	}

	/**
	 * Selects the model stored under the upper-cased code and then re-checks the code popup to
	 * match; a code missing from codeModels passes null to selectCode.
	 */
	private fun selectWindCode(windCode: String?) {
		try {
			val codeModel = codeModels[windCode?.uppercase(Locale.getDefault())]
			selectCode(codeModel)

			// Clears every group's and option's check mark, then checks only the first option
			// across all groups whose value equals the model's code ignoring case, and marks that
			// option's group as selected.
			val filter = codePopup?.getData()
			if (filter != null) {
				val filterList = filter.moreFilterList
				var isSelected = false     // 是否已经选中
				if (!filterList.isNullOrEmpty()) {
					for (filterItem in filterList) {
						filterItem.isSelected = false
						val optionList = filterItem.options
						optionList?.forEach {
							if (!isSelected && codeModel?.code != null && codeModel.code.equals(it.value, true)) {
								it.isChecked = true
								isSelected = true;
								filterItem.isSelected = true
							} else {
								it.isChecked = false
							}
						}

					}
				}
				// Writes the modified FilterItem back so the popup shows the new check marks.
				codePopup?.setData(filter)
			}


		} catch (e: Throwable) {
			Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity", e)
		}

	}

	// 搜索债券期权
	private fun searchCode() {
		// Opens the search screen for type 1, limited to the current context's package, and waits
		// for a result carrying a windCode extra.
		try {
			val bondIntent = Intent("wind.andorid.WIND_SEARCH")
			bondIntent.putExtra("type", 1)
			bondIntent.setPackage(ActivityTracker.getInstance().getCurrentContext()!!.packageName)
			ActivityLauncher.getInstance().startForResult(ActivityTracker.getInstance().getCurrentContext(), bondIntent, object : ActivityResultHandler {
				override fun handleResult(resultCode: Int, data: Intent) {
					try {
						// A result is used only when it is RESULT_OK and the code popup exists; a
						// windCode that is empty or not in codeModels shows a toast instead of
						// selecting.
						if (resultCode == Activity.RESULT_OK) {
							if (codePopup != null) {
								val windCode = data.getStringExtra("windCode")
								if (!TextUtils.isEmpty(windCode) && codeModels.containsKey(windCode!!.uppercase(Locale.getDefault()))) {
									selectWindCode(windCode)
								} else {
									ToastUtils.show(ResourceUtils.getString(StringRes.choose_standard_contract))
								}
							}
						}
					} catch (e: Throwable) {
						Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity\$searchCodeData\$1", e)
					}
				}
			})
		} catch (e: Throwable) {
			Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity", e)
		}
	}


	/**
	 * A null or empty name keeps the label's current text.
	 */
	private fun showUnderCodeName(optionCodeModel: OptionCodeModel?) {
		try {
			if (!TextUtils.isEmpty(optionCodeModel?.name)) {
				binding.optionUnderCode.text = optionCodeModel?.name
			}
		} catch (e: Throwable) {
			Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity", e)
		}

	}

	/**
	 * Clears codeModels and rebuilds one roller FilterItem per group, checking only the first
	 * option of the first group; nothing happens while codePopup is null.
	 */
	private fun updateCodeList(dataList: List<OptionCodeGroup>) {
		try {
			if (codePopup != null) {
				codeModels.clear()
				val filter = codePopup?.getData()
				val filterList = ArrayList<ui.filterview.data.FilterItem>()
				for (i in dataList.indices) {
					val group = dataList[i]
					val filterItem = ui.filterview.data.FilterItem("codeKey")
					filterItem.setModel("rollerFilter")
					filterItem.name = group.groupName
					val optionCodeList = ArrayList<ui.filterview.data.Option>()
					for (j in group.codeList.indices) {
						val codeModel = group.codeList[j] as OptionCodeModel
						optionCodeList.add(ui.filterview.data.Option(codeModel.showName, codeModel.code, i == 0 && j == 0, codeModel.code))
						// Only the first occurrence of an upper-cased code is stored, so a code
						// listed in two groups maps to the model from the earlier group.
						if (!codeModels.containsKey(codeModel.code.uppercase(Locale.getDefault()))) {
							codeModels[codeModel.code.uppercase(Locale.getDefault())] = codeModel
						}
					}
					filterItem.options = optionCodeList
					filterList.add(filterItem)
				}
				// The new groups reach the popup only if it already has a FilterItem; codeModels
				// is refilled either way.
				if (filter != null) {
					filter.moreFilterList = filterList
					codePopup?.setData(filter)
				}
			}
		} catch (e: Throwable) {
			Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity", e)
		}

	}

	/**
	 * Empties the popup's existing option list in place and refills it from dataList, carrying
	 * over each model's isSelected flag.
	 */
	private fun updateUnderCodeList(dataList: List<OptionCodeModel>?) {
		try {
			if (underCodePopup != null && dataList != null) {
				underCodeModels.clear()
				// Both non-null assertions throw if the popup has no FilterItem or no option list;
				// the throw is logged and underCodeModels stays cleared.
				val filter = underCodePopup!!.getData()!!
				val optionList: MutableList<ui.filterview.data.Option> = filter.options!!
				optionList.clear()
				for (i in dataList.indices) {
					val model = dataList[i]
					val option = ui.filterview.data.Option(model.name, model.underCode, model.isSelected, model.underCode)
					filter.options!!.add(option)
					underCodeModels.put(model.underCode, model)
				}
				underCodePopup!!.setData(filter)
			}
		} catch (e: Throwable) {
			Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity", e)
		}
	}

	/**
	 * Shows the model's name, points the trend view at its code, optionally requests the
	 * volatility trend and loads quote data for its securityId and code.
	 */
	private fun selectCode(optionCodeModel: OptionCodeModel?) {
		try {
			binding.optionCode.text = optionCodeModel?.name
			binding.trendView.setWindCode(optionCodeModel?.code)
			// 该证券不请求隐含波动率走势
			if (!TextUtils.equals("1000027479000000", optionCodeModel?.securityId)) {
				hvCode = optionCodeModel?.code
				hvViewModel.requestHvTrend(optionCodeModel?.code)
			}
			if (optionViewModel != null) {
				optionViewModel.loadCodeData(optionCodeModel?.securityId, optionCodeModel?.code, null)
			}
		} catch (e: Throwable) {
			Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity", e)
		}

	}

	/**
	 * Rebuilds the date options and dateModels together so every option value has a model to
	 * resolve to; a later duplicate date replaces the earlier model.
	 */
	private fun updateDateList(dataList: List<DateOptionModel2>) {
		try {
			if (datePopup != null) {
				dateModels.clear()
				val filter = datePopup?.getData()
				if (filter != null) {
					filter.getOptions()?.clear()
					for (i in dataList.indices) {
						val dateModel = dataList[i]
						val option = Option(dateModel.showString, dateModel.date, dateModel.isSelected, dateModel.date)
						filter.options!!.add(option)
						dateModels[dateModel.date] = dateModel
					}
					datePopup?.setData(filter)
				}
			}
		} catch (e: Throwable) {
			Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity", e)
		}

	}

	/**
	 * A null model blanks the date label and is still passed to changeDate.
	 */
	private fun selectDate(dateOptionModel: DateOptionModel2?) {
		try {
			binding.optionDate.text = dateOptionModel?.showString
			if (optionViewModel != null) {
				optionViewModel.changeDate(dateOptionModel)
			}
		} catch (e: Throwable) {
			Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity", e)
		}

	}

	/**
	 * Price, change and change rate share the colour supplied with the quote; the put and call
	 * figures are parsed once and reused for labels, ratios and bars.
	 */
	private fun showQuoteData(data: BondOptionQuoteModel) {
		try {
			binding.name.text = data.name

			binding.price.text = data.price
			binding.price.setTextColor(data.color)

			binding.change.text = data.change
			binding.change.setTextColor(data.color)

			binding.changeRate.text = data.changeRate
			binding.changeRate.setTextColor(data.color)

			val volPutValue = NumberFormatter.parseDouble(data.volPut)
			val volCallValue = NumberFormatter.parseDouble(data.volCall)
			val holdVolPutValue = NumberFormatter.parseDouble(data.holdVolPut)
			val holdVolCallValue = NumberFormatter.parseDouble(data.holdVolCall)
			val amountPutValue = NumberFormatter.parseDouble(data.amountPut)
			val amountCallValue = NumberFormatter.parseDouble(data.amountCall)

			// Values above 10000 get two decimals, others none: 12345.6 uses 2 digits, 9800.0 uses
			// 0.
			binding.volPutValue.text = NumberFormatter.formatAmount(volPutValue, getPriceDigits(volPutValue))
			binding.volCallValue.text = NumberFormatter.formatAmount(volCallValue, getPriceDigits(volCallValue))
			binding.holdVolPutValue.text = NumberFormatter.formatAmount(holdVolPutValue, getPriceDigits(holdVolPutValue))
			binding.holdVolCallValue.text = NumberFormatter.formatAmount(holdVolCallValue, getPriceDigits(holdVolCallValue))
			binding.amountPutValue.text = NumberFormatter.formatAmount(amountPutValue, getPriceDigits(amountPutValue))
			binding.amountCallValue.text = NumberFormatter.formatAmount(amountCallValue, getPriceDigits(amountCallValue))

			// Each ratio is put divided by call to two decimals, e.g. put 300 and call 200 give
			// "1.50"; a non-zero put with a zero call shows "1.00".
			binding.volPcr.text = if (volPutValue == 0.0 || volCallValue != 0.0) {
				NumberFormatter.formatDecimal(volPutValue / volCallValue, 2)
			} else {
				"1.00"
			}
			binding.holdPcr.text = if (holdVolPutValue == 0.0 || holdVolCallValue != 0.0) {
				NumberFormatter.formatDecimal(holdVolPutValue / holdVolCallValue, 2)
			} else {
				"1.00"
			}
			binding.amountPcr.text = if (amountPutValue == 0.0 || amountCallValue != 0.0) {
				NumberFormatter.formatDecimal(amountPutValue / amountCallValue, 2)
			} else {
				"1.00"
			}
			// Each progress bar shows the put share of put plus call for the same pair used in the
			// ratio above.
			setVolProgress(volPutValue, volCallValue, binding.volProgress)
			setVolProgress(holdVolPutValue, holdVolCallValue, binding.holdVolProgress)
			setVolProgress(amountPutValue, amountCallValue, binding.amountProgress)
		} catch (e: Throwable) {
			Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity", e)
		}

	}

	/**
	 * The primary progress is the put share in percent and the secondary progress, set to 100 when
	 * there is call volume, fills the rest; both zero gives empty bars.
	 */
	private fun setVolProgress(putVolValue: Double, callVolValue: Double, processView: ProgressBar) {
		try {
			if (putVolValue == 0.0 && callVolValue == 0.0) {
				processView.progress = 0
				processView.secondaryProgress = 0
			} else if (putVolValue == 0.0) {
				processView.progress = 0
				processView.secondaryProgress = 100
			} else if (callVolValue == 0.0) {
				processView.progress = 100
				processView.secondaryProgress = 0
			} else {
				// Put 300 and call 100 give 300 / 400 × 100 = 75, formatted with zero decimals and
				// parsed back to the Int 75.
				processView.progress = NumberFormatter.parseInt(NumberFormatter.formatDecimal(putVolValue / (putVolValue + callVolValue) * 100, 0))
				processView.secondaryProgress = 100
			}
		} catch (e: Throwable) {
			Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity", e)
		}

	}

	/**
	 * Decimal places for the put and call labels: 2 when the value exceeds 10000, otherwise 0.
	 */
	private fun getPriceDigits(value: Double): Int {
		return if (value > 10000) 2 else 0
	}

	/**
	 * Popups are created before listeners and observers so the update*List methods, which skip
	 * work while their popup is null, receive a popup; the trend chart is set up last.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		try {
			super.onCreate(savedInstanceState)
			navigationBar.setTitle(ResourceUtils.getString(StringRes.bond_option_analysis))
			binding = ActivityBondOptionAnalysisBinding.inflate(layoutInflater)
			setContentView(binding.rootLayout)
			initStrikePopupWindow()
			initDatePopupWindow()
			initCodePopupWindow()
			initUnderCodePopupWindow()
			initListener()
			setData()
			initTrendChart()
		} catch (e: Throwable) {
			Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity", e)
		}

	}

	/**
	 * Stops both view models' refresh and marks the screen as paused for onResume.
	 */
	override fun onPause() {
		try {
			super.onPause()
			if (optionViewModel != null) {
				optionViewModel.pauseRefresh()
			}
			if (hvViewModel != null) {
				hvViewModel.pauseRefresh()
			}
			wasPaused = true
		} catch (e: Throwable) {
			Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity", e)
		}

	}

	/**
	 * Only after a real pause: resumes option refresh, re-requests the trend for hvCode and points
	 * the trend view at the view model's current wind code.
	 */
	override fun onResume() {
		try {
			super.onResume()
			if (wasPaused) {
				if (optionViewModel != null) {
					optionViewModel.resumeRefresh()
				}
				if (hvViewModel != null) {
					hvViewModel.requestHvTrend(hvCode)
				}
				binding.trendView.setWindCode(optionViewModel.getCurrentWindCode())
			}
		} catch (e: Throwable) {
			Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity", e)
		}

	}

}
