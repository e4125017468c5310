/*
 * Shows a bottom sheet where the user edits option pricing inputs taken from an AIResult passed in
 * the arguments: dates, interest rate choice, volatility adjustment and price adjustment. Widgets
 * write into one OptionCalModel through text watchers or the set...Type methods, so the model
 * follows what the screen shows. bindOptionParam fills the screen from an OptionCalParam, and
 * through those same watchers it fills the model too. Confirm validates the chosen modes,
 * dismisses the sheet, raises the shared view model's flag and hands the model to
 * ImageCompressor.calculate, whose text result goes to the shared view model. Nearly every
 * callback runs inside safe, so a thrown error is logged and that action stops.
 */
package com.selmetix.bondmarketimpl.option.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selmetix.bondbase.ui.BondEditNumberTextDialog
import com.selmetix.bondmarketimpl.option.ImageCompressor
import com.selmetix.bondmarketimpl.option.model.AIResult
import com.selmetix.bondmarketimpl.option.model.OptionCalModel
import com.selmetix.bondmarketimpl.option.model.OptionCalParam
import com.selmetix.bondmarketimpl.option.viewmodel.BondOptionSharedViewModel
import com.selmetix.log.log1.Logger
import app.config.NumberUtils2
import app.config.ResourceUtils2
import app.config.ToastUtils2
import welmevan.databinding.OptionAiPricingConfigBinding
import res.R
import ui.filterview.data.FilterItem
import ui.filterview.data.Option
import ui.filterview.data.WFilterMode
import ui.filterview.listener.OnPositiveCallback
import ui.filterview.utils.OptionUtil
import ui.wui.datepick.WUIDatePickView

/**
 * Default tag for safe; listeners pass their own longer tags so the log shows which callback
 * failed.
 */
private const val LOG_TAG = "com.selmetix.bondmarketimpl.option.view.OptionAIPricingConfigFragment"

/**
 * Runs [block]; any Throwable is logged under [tag] and swallowed, yielding null.
 */
private inline fun <T> safe(tag: String = LOG_TAG, block: () -> T): T? {
    // Because Throwable is caught, errors are swallowed as well as exceptions, and callers receive
    // null instead of a value.
    return try {
        block()
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog(tag, e)
        null
    }
}

/**
 * AI Pricing 配置参数
 */
class OptionAIPricingConfigFragment : BottomSheetDialogFragment() {

    /**
     * Shared numeric input dialog, built in onCreateView; each editNumber call reuses it with a
     * new target TextView.
     */
    private var editNumberDialog: BondEditNumberTextDialog? = null

    private var binding: OptionAiPricingConfigBinding? = null
    /**
     * Activity-scoped, so the screen that opened this sheet sees the flag and text set on confirm.
     */
    private var viewModel: BondOptionSharedViewModel? = null
    /**
     * Read from arguments; supplies the taskId, the institution list and the initial parameters.
     */
    private var aiResult: AIResult? = null
    /**
     * Parameters restored by the reset button.
     */
    private var originParam: OptionCalParam? = null

    private var datePickView: WUIDatePickView? = null
    /**
     * Institution picker shared by the volatility and price base fields; its positive callback is
     * replaced each time it is opened.
     */
    private var institutionSelect = BondOptionInstitutionSelect()
    /**
     * Selected mode codes, mirrored into optionCalModel by the set...Type methods and read by the
     * confirm checks: rate 8 is customized, volatility 6 is customized and 7 institution-based,
     * price 2 is institution-based.
     */
    private var interestRateType = 1
    private var volatilityType = 1
    private var priceType = 1
    /**
     * Model that all listeners write into and that confirm submits; its taskId is taken from
     * aiResult.
     */
    private val optionCalModel = OptionCalModel("")

    /**
     * "Price" or "Vol" from arguments; decides which panels are visible.
     */
    private var optionType = "Price"
    /**
     * First eligible institution found in aiResult, used to prefill the base fields while their
     * mode is not institution-based.
     */
    private var firstInstitute = ""


    /**
     * Writes the confirmed number into the target view, which fires that view's text watcher and
     * so updates the model.
     */
    class EditNumberCallback(private val textView: TextView) : BondEditNumberTextDialog.OnConfirmListener {
        override fun onConfirm(number: String) {
            safe("com.selmetix.bondmarketimpl.option.view.OptionAIPricingConfigFragment\$editNumber\$1") {
                textView.text = number
            }
        }
    }

    /**
     * Runs when the number dialog closes so the soft keyboard it opened does not stay up.
     */
    private fun hideKeyboardOnDismiss() {
        safe {
            activity?.let { KeyboardUtils.hideSoftInput(it) }
        }
    }

    /**
     * Applies an optional "Height" argument as the sheet's peek height; -1, also used when the
     * argument is absent, keeps the default peek height. If creation throws, null is returned.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog? {
        return safe {
            val dialog = super.onCreateDialog(savedInstanceState)
            (dialog as? BottomSheetDialog)?.let {
                val height = arguments?.getInt("Height", -1) ?: -1
                if (height != -1) {
                    it.behavior.peekHeight = height
                }
            }
            dialog
        }
    }

    /**
     * Builds the view, reads arguments, wires every listener and finally binds the AI result's
     * parameters; any exception makes the whole view null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return safe {
            val binding = OptionAiPricingConfigBinding.inflate(inflater, container, false)
            val context = binding.root.context
            // Scoped to the activity rather than this fragment, so values set on confirm outlive
            // the dismissed sheet.
            viewModel =
                ViewModelProvider(requireActivity()).get(BondOptionSharedViewModel::class.java)
            this@OptionAIPricingConfigFragment.binding = binding


            // Missing arguments leave these null; bindOptionParam then falls back to mode 1
            // everywhere.
            aiResult = arguments?.getSerializable("AIResult") as AIResult?
            originParam = arguments?.getSerializable("OriginParam") as OptionCalParam?
            optionType = arguments?.getString("Type", "Price") ?: "Price"

            // Price shows the rate and price panels and hides volatility; Vol does the opposite;
            // any other value, including a missing type, behaves as Price.
            if (optionType == "Price") {
                binding.ratePanel.visibility = View.VISIBLE
                binding.pricePanel.visibility = View.VISIBLE
                binding.priceTitle.visibility = View.VISIBLE
                binding.volatilityPanel.visibility = View.GONE
            } else if (optionType == "Vol") {
                binding.ratePanel.visibility = View.GONE
                binding.pricePanel.visibility = View.GONE
                binding.priceTitle.visibility = View.GONE
                binding.volatilityPanel.visibility = View.VISIBLE
            } else {
                binding.ratePanel.visibility = View.VISIBLE
                binding.pricePanel.visibility = View.VISIBLE
                binding.priceTitle.visibility = View.VISIBLE
                binding.volatilityPanel.visibility = View.GONE
            }

            editNumberDialog = BondEditNumberTextDialog(context).apply {
                setOnDismissListener {
                    hideKeyboardOnDismiss()
                }
            }

            // Empty taskId when aiResult is absent.
            optionCalModel.taskId = aiResult?.taskId ?: ""

            // Watchers are registered before the final bindOptionParam call so that binding the
            // initial values also writes them into the model.
            binding.startDate.addTextChangedListener { editable ->
                safe("com.selmetix.bondmarketimpl.option.view.OptionAIPricingConfigFragment\$onCreateView\$\$inlined\$doAfterTextChanged\$1") {
                    optionCalModel.optionCalParam.startDate = editable.toString()
                }
            }
            binding.startDate.setOnClickListener {
                editDate(binding.startDate)
            }
            binding.dueDate.addTextChangedListener { editable ->
                safe("com.selmetix.bondmarketimpl.option.view.OptionAIPricingConfigFragment\$onCreateView\$\$inlined\$doAfterTextChanged\$2") {
                    optionCalModel.optionCalParam.endDate = editable.toString()
                }
            }
            binding.dueDate.setOnClickListener {
                editDate(binding.dueDate)
            }
            // The id "institutionKey" is the key selectInstitution reads back from the picker's
            // result.
            val filterItem = FilterItem("institutionKey")
            filterItem.setAutoSize(true)
            filterItem.setModel(WFilterMode.ROLLER_FILTER.value)
            filterItem.setNeedRequest(false)
            filterItem.setPopupMode("screenBottom")
            filterItem.setShowTitle(true)
            filterItem.setName("机构")
            filterItem.setNameEn("Institution")
            val options = ArrayList<Option>()
            // Skips blank names, the two customized entries and the localized customized label;
            // e.g. results named A, customizedIV, B give options A and B and firstInstitute A. A
            // repeated name is added once per occurrence.
            aiResult?.ovcEvaluateOptionResults?.forEach {
                val institute = it.institute ?: ""
                if (
                    institute.isNotBlank()
                    && institute != "customizedIV" &&
                    institute != "customizedPrice" &&
                    institute != ResourceUtils2.getString(R.string.bond_option_customized)
                ) {
                    if (firstInstitute.isBlank()) {
                        firstInstitute = institute
                    }
                    options.add(Option(institute, institute, false, institute))
                }
            }

            filterItem.setOptions(options)
            // The picker reads its filter from this argument bundle.
            institutionSelect.arguments = Bundle().apply {
                putSerializable("FilterItem", filterItem)
            }

            datePickView = WUIDatePickView(context, true)
            datePickView?.setNeedLimit(false)
            // Codes 1 to 7 only select a rate; code 8 (rateCustomized) also opens the number
            // editor.
            binding.rateOption1.setOnClickListener { setInterestRateType2(1) }
            binding.rateOption2.setOnClickListener { setInterestRateType2(2) }
            binding.rateOption3.setOnClickListener { setInterestRateType2(3) }
            binding.rateOption4.setOnClickListener { setInterestRateType2(4) }
            binding.rateOption5.setOnClickListener { setInterestRateType2(5) }
            binding.rateOption6.setOnClickListener { setInterestRateType2(6) }
            binding.rateOption7.setOnClickListener { setInterestRateType2(7) }
            binding.rateCustomized.setOnClickListener {
                safe {
                    setInterestRateType2(8)
                    editNumber(
                        binding.interestRateCustomizedValue,
                        ResourceUtils2.getString(R.string.bond_option_interest_rate)
                    )
                }
            }
            // Unparsable or empty text becomes -1, which confirm rejects while rate type 8 is
            // selected; e.g. "abc" gives -1.0 and a parameter error toast.
            binding.interestRateCustomizedValue.addTextChangedListener { editable ->
                safe("com.selmetix.bondmarketimpl.option.view.OptionAIPricingConfigFragment\$onCreateView\$\$inlined\$doAfterTextChanged\$3") {
                    optionCalModel.optionCalParam.customizedRate =
                        NumberUtils2.parseFloat(editable.toString(), -1.0f)
                }
            }
            binding.interestRateCustomizedValue.setOnClickListener {
                safe {
                    setInterestRateType2(8)
                    editNumber(
                        binding.interestRateCustomizedValue,
                        ResourceUtils2.getString(R.string.bond_option_interest_rate)
                    )
                }
            }

            binding.volatilityOption1.setOnClickListener { setVolatilityAdjustType(1) }
            binding.volatilityOption2.setOnClickListener { setVolatilityAdjustType(2) }
            binding.volatilityOption3.setOnClickListener { setVolatilityAdjustType(3) }
            binding.volatilityOption4.setOnClickListener { setVolatilityAdjustType(4) }
            binding.volatilityOption5.setOnClickListener { setVolatilityAdjustType(5) }
            binding.volatilityOption6.setOnClickListener {
                safe {
                    setVolatilityAdjustType(6)
                    editNumber(
                        binding.volatilityCustomizedValue,
                        ResourceUtils2.getString(R.string.bond_option_volatility)
                    )
                }
            }
            // Falls back to 0, which confirm rejects for volatility type 6, so a blank value
            // cannot pass.
            binding.volatilityCustomizedValue.addTextChangedListener { editable ->
                safe("com.selmetix.bondmarketimpl.option.view.OptionAIPricingConfigFragment\$onCreateView\$\$inlined\$doAfterTextChanged\$4") {
                    optionCalModel.optionCalParam.ivAdjustment.customizedIV =
                        NumberUtils2.parseFloat(editable.toString(), 0.0f)
                }
            }
            binding.volatilityCustomizedValue.setOnClickListener {
                safe {
                    setVolatilityAdjustType(6)
                    editNumber(
                        binding.volatilityCustomizedValue,
                        ResourceUtils2.getString(R.string.bond_option_volatility)
                    )
                }
            }
            // Both the base field and its radio button select mode 7 and open the picker targeting
            // volatilityBase.
            binding.volatilityBase.setOnClickListener {
                safe {
                    setVolatilityAdjustType(7)
                    selectInstitution(binding.volatilityBase)
                }
            }
            binding.volatilityBaseOption.setOnClickListener {
                safe {
                    setVolatilityAdjustType(7)
                    selectInstitution(binding.volatilityBase)
                }
            }
            binding.volatilityBase.addTextChangedListener { editable ->
                safe("com.selmetix.bondmarketimpl.option.view.OptionAIPricingConfigFragment\$onCreateView\$\$inlined\$doAfterTextChanged\$5") {
                    optionCalModel.optionCalParam.ivAdjustment.instituteFloatBased =
                        editable.toString()
                }
            }
            // Falls back to 0; mode 7 passes confirm only when this amount ends up above 0.
            binding.volatilityBaseValue.addTextChangedListener { editable ->
                safe("com.selmetix.bondmarketimpl.option.view.OptionAIPricingConfigFragment\$onCreateView\$\$inlined\$doAfterTextChanged\$6") {
                    optionCalModel.optionCalParam.ivAdjustment.floatAmount =
                        NumberUtils2.parseFloat(editable.toString(), 0.0f)
                }
            }
            binding.volatilityBaseValue.setOnClickListener {
                safe {
                    setVolatilityAdjustType(7)
                    editNumber(
                        binding.volatilityBaseValue,
                        ResourceUtils2.getString(R.string.bond_option_float)
                    )
                }
            }

            // Price mode 1 has no inputs; mode 2 takes an institution base plus a float amount.
            binding.priceOption1.setOnClickListener { setPriceAdjustType2(1) }
            binding.priceOption2.setOnClickListener {
                safe {
                    setPriceAdjustType2(2)
                    selectInstitution(binding.priceBase)
                }
            }
            binding.priceBase.setOnClickListener {
                safe {
                    setPriceAdjustType2(2)
                    selectInstitution(binding.priceBase)
                }
            }
            binding.priceBase.addTextChangedListener { editable ->
                safe("com.selmetix.bondmarketimpl.option.view.OptionAIPricingConfigFragment\$onCreateView\$\$inlined\$doAfterTextChanged\$7") {
                    optionCalModel.optionCalParam.priceAdjustment.instituteFloatBased =
                        editable.toString()
                }
            }
            binding.priceBaseValue.addTextChangedListener { editable ->
                safe("com.selmetix.bondmarketimpl.option.view.OptionAIPricingConfigFragment\$onCreateView\$\$inlined\$doAfterTextChanged\$8") {
                    optionCalModel.optionCalParam.priceAdjustment.floatAmount =
                        NumberUtils2.parseFloat(editable.toString(), 0.0f)
                }
            }
            binding.priceBaseValue.setOnClickListener {
                safe {
                    setPriceAdjustType2(2)
                    editNumber(
                        binding.priceBaseValue,
                        ResourceUtils2.getString(R.string.bond_option_float)
                    )
                }
            }

            // Restores the parameters given at launch; with no OriginParam every mode resets to 1
            // and the dates are cleared.
            binding.resetButton.setOnClickListener {
                bindOptionParam(originParam)
            }
            binding.confirmButton.setOnClickListener {
                safe {
                    val param = optionCalModel.optionCalParam
                    // Checks run in this order and stop at the first failure with a toast, leaving
                    // the sheet open: customized rate below 0, volatility mode 7 without an
                    // institution or with a float amount of 0 or less, customized IV of 0 or less,
                    // price mode 2 without an institution or with a float amount of 0 or less.
                    // Example: rate type 8 with 0.0 passes, since only negative rates are
                    // rejected.
                    if (interestRateType == 8) {
                        if (param.customizedRate < 0) {
                            ToastUtils2.show(ResourceUtils2.getString(R.string.bond_option_param_error))
                            return@safe
                        }
                    }
                    if (volatilityType == 7) {
                        val instituteFloatBased = param.ivAdjustment.instituteFloatBased
                        if (instituteFloatBased.isNullOrBlank() || param.ivAdjustment.floatAmount <= 0) {
                            ToastUtils2.show(ResourceUtils2.getString(R.string.bond_option_param_error))
                            return@safe
                        }
                    }
                    if (volatilityType == 6) {
                        if (param.ivAdjustment.customizedIV <= 0) {
                            ToastUtils2.show(ResourceUtils2.getString(R.string.bond_option_param_error))
                            return@safe
                        }
                    }
                    if (priceType == 2) {
                        val instituteFloatBased = param.priceAdjustment.instituteFloatBased
                        if (instituteFloatBased.isNullOrBlank() || param.priceAdjustment.floatAmount <= 0) {
                            ToastUtils2.show(ResourceUtils2.getString(R.string.bond_option_param_error))
                            return@safe
                        }
                    }

                    // The sheet is dismissed before any result arrives; the flag is raised right
                    // after, and the callback later delivers either text to the view model or a
                    // failure toast when the text is null.
                    dismiss()
                    this@OptionAIPricingConfigFragment.viewModel?.setFlag(true)
                    ImageCompressor.calculate(optionCalModel) { text: String? ->
                        safe("com.selmetix.bondmarketimpl.option.view.OptionAIPricingConfigFragment\$onCreateView\$38\$1") {
                            text?.let {
                                viewModel?.setText(it)
                            } ?: ToastUtils2.show(ResourceUtils2.getString(R.string.bond_option_param_config_failed))
                        }
                    }
                }
            }

            // Runs last, after every watcher exists, so the AI result's values reach
            // optionCalModel as well as the widgets.
            bindOptionParam(aiResult?.optionCalParam)
            binding.root
        }
    }

    /**
     * Sets the three modes first, because the branches below read interestRateType, volatilityType
     * and priceType; each text assigned afterwards reaches the model through its watcher. A null
     * parameter gives mode 1 everywhere and empty dates.
     */
    fun bindOptionParam(optionCalParam: OptionCalParam?) {
        safe {
            setInterestRateType2(optionCalParam?.interestRateType ?: 1)
            setVolatilityAdjustType(optionCalParam?.ivAdjustment?.ivAdjustType ?: 1)
            setPriceAdjustType2(optionCalParam?.priceAdjustment?.priceAdjustType ?: 1)
            binding?.let {
                it.startDate.text = optionCalParam?.startDate
                it.dueDate.text = optionCalParam?.endDate

                // The customized value fields are filled only while their mode is active;
                // otherwise they keep whatever text they already had.
                if (interestRateType == 8) {
                    it.interestRateCustomizedValue.text =
                        optionCalParam?.customizedRate?.toString()
                }

                // Outside mode 7 the base field shows firstInstitute, so switching to mode 7
                // starts with an institution already chosen; the float amount is left unchanged.
                if (volatilityType == 7) {
                    it.volatilityBase.text =
                        optionCalParam?.ivAdjustment?.instituteFloatBased
                    it.volatilityBaseValue.text =
                        optionCalParam?.ivAdjustment?.floatAmount?.toString()
                } else {
                    it.volatilityBase.text = firstInstitute
                }

                // Filled only for mode 6, the same way as the customized rate.
                if (volatilityType == 6) {
                    it.volatilityCustomizedValue.text =
                        optionCalParam?.ivAdjustment?.customizedIV?.toString()
                }

                // Same pattern as volatility: mode 2 loads institution and amount, any other mode
                // prefills firstInstitute.
                if (priceType == 2) {
                    it.priceBase.text = optionCalParam?.priceAdjustment?.instituteFloatBased
                    it.priceBaseValue.text =
                        optionCalParam?.priceAdjustment?.floatAmount?.toString()
                } else {
                    it.priceBase.text = firstInstitute
                }
            }
        }
    }

    /**
     * Shows the institution picker and writes the picked institution into view; because the
     * positive callback is replaced on each call, the answer goes to the view from the latest
     * call.
     */
    fun selectInstitution(view: TextView) {
        safe {
            institutionSelect.setOnPositiveCallback(object : OnPositiveCallback {
                override fun onPositive() {
                    safe("com.selmetix.bondmarketimpl.option.view.OptionAIPricingConfigFragment\$selectInstitution\$1") {
                        val result = LinkedHashMap<String, Any>()
                        val filterItem = institutionSelect.getFilterItem()
                        filterItem?.let {
                            // Defaults are added first, then the selected values overwrite them
                            // under the same keys.
                            if (it.defValueNull) {
                                result.putAll(OptionUtil.getDefResult(it))
                            }
                            result.putAll(OptionUtil.getSelectedValue(it))
                        }
                        // Setting the text fires the view's watcher, which stores the institution
                        // in the model; a missing key sets null text.
                        view.text = result["institutionKey"] as CharSequence?
                        institutionSelect.dismiss()
                    }
                }
            })
            institutionSelect.refresh()
            // Avoids adding the same fragment twice, which the FragmentManager rejects.
            if (!institutionSelect.isAdded) {
                institutionSelect.show(requireActivity().supportFragmentManager, "institutionSelect")
            }
        }
    }

    /**
     * Stores the code in this field and in the model, then checks only the matching button; a code
     * outside 1 to 8 is stored but leaves every button unchecked.
     */
    fun setInterestRateType2(type: Int) {
        safe {
            interestRateType = type
            optionCalModel.optionCalParam.interestRateType = interestRateType
            binding?.let {
                it.rateOption1.isChecked = interestRateType == 1
                it.rateOption2.isChecked = interestRateType == 2
                it.rateOption3.isChecked = interestRateType == 3
                it.rateOption4.isChecked = interestRateType == 4
                it.rateOption5.isChecked = interestRateType == 5
                it.rateOption6.isChecked = interestRateType == 6
                it.rateOption7.isChecked = interestRateType == 7
                it.rateCustomized.isChecked = interestRateType == 8
            }
        }
    }

    /**
     * Same scheme for volatility with codes 1 to 7; code 7 is the institution-based option.
     */
    fun setVolatilityAdjustType(type: Int) {
        safe {
            volatilityType = type
            optionCalModel.optionCalParam.ivAdjustment.ivAdjustType = volatilityType
            binding?.let {
                it.volatilityOption1.isChecked = volatilityType == 1
                it.volatilityOption2.isChecked = volatilityType == 2
                it.volatilityOption3.isChecked = volatilityType == 3
                it.volatilityOption4.isChecked = volatilityType == 4
                it.volatilityOption5.isChecked = volatilityType == 5
                it.volatilityOption6.isChecked = volatilityType == 6
                it.volatilityBaseOption.isChecked = volatilityType == 7
            }
        }
    }

    /**
     * Same scheme for price with codes 1 and 2.
     */
    fun setPriceAdjustType2(type: Int) {
        safe {
            priceType = type
            optionCalModel.optionCalParam.priceAdjustment.priceAdjustType = priceType
            binding?.let {
                it.priceOption1.isChecked = priceType == 1
                it.priceOption2.isChecked = priceType == 2
            }
        }
    }

    /**
     * Seeds the shared picker with the field's current text in yyyyMMdd form and rebinds its
     * listener to this field, so the picked date lands on the field last tapped.
     */
    private fun editDate(textView: TextView) {
        safe {
            datePickView?.setDate(
                textView.text.toString(), "yyyyMMdd"
            )
            datePickView?.setOnDateSelectListener(WUIDatePickView.OnDateSelectListener { newDate ->
                setDateText(textView, newDate)
            })
            datePickView?.showView()
        }
    }

    /**
     * Setting the text triggers the start or due date watcher, which copies the date into the
     * model.
     */
    private fun setDateText(textView: TextView, newDate: String) {
        safe {
            textView.text = newDate
        }
    }

    /**
     * Opens the shared dialog with the given title and the field's current text; confirming writes
     * back through a fresh EditNumberCallback.
     */
    fun editNumber(textView: TextView, title: String) {
        safe {
            editNumberDialog?.show(
                title, textView.text.toString(), EditNumberCallback(textView)
            )
        }
    }
}
