package com.selmetix.bondbase.tools

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher

import com.alibaba.android.arouter.facade.annotation.Route
import com.selmetix.base.BaseActivity
import com.selmetix.bondbase.ui.BondEditNumberTextDialog
import com.selmetix.bondbase.util.BondLogger
import com.selmetix.bondbase.util.BondSingleSelectionPopupView
import com.selmetix.log.log1.Logger

import app.config.DateUtils2
import app.config.DateUtils3
import app.config.ResourceUtils2

import res.MiddlewareResourceIds

import databinding.BalanceSheetStringIds

import ui.listener.TouchEventListener
import ui.wui.datepick.WUIDatePickView

/**
 * Callers navigate by this exact path string, so changing the string breaks them, while renaming
 * the class does not.
 */
@Route(path = "/bond/HoldingPeriodCaculator")
class BondHoldingPeriodCalculator: BaseActivity(), TouchEventListener {
    /**
     * These arrays are shared by every instance of this screen and are not filled anywhere in this
     * class. They must be set before initView, which reads element 0 of each.
     */
    companion object{
        lateinit var interestBasicTypes: Array<String>
        lateinit var yieldAnnualTypes: Array<String>
    }

    /**
     * These start values match the defaults written into the fundCost and tradeParValue views.
     * Those defaults are set before their watchers exist, so the fields are not filled through
     * applyValue or setNewValue at start.
     */
    var fundCost = "0";
    var tradeParValue = "500";
    var defaultDashText = "--"

    var calType = 0;

    var interestBasicType = 0;

    var mode = 0
    /**
     * Resolved through ResourceUtils2 when the activity object is constructed, before initView
     * runs. Its order is the order in which the labels are handed to calTypeTab.
     */
    val tabLabels = listOf(
        ResourceUtils2.getString(MiddlewareResourceIds.bond_base_holding_yield),
        ResourceUtils2.getString(MiddlewareResourceIds.bond_base_selling_price),
        ResourceUtils2.getString(MiddlewareResourceIds.bond_base_buying_price)
    )

    /** 债券代码 */
    var windCode = ""

    /** 买入结算日 */
    var buyBalanceDate: String? = null

    /** 债权登记日 */
    var buyExDate: String? = null

    /** 卖出结算日 */
    var sellBalanceDate: String? = null

    /** 卖出日债权登记日 */
    var sellExDate: String? = null

    /** 买入净价 */
    var buyNetPrice: String? = null

    /** 买入行权收益率 */
    var buyRightYield: String? = null

    /** 卖出净价 */
    var sellNetPrice: String? = null

    /** 卖出全价 */
    var sellDirtyPrice: String? = null

    /** 卖出YTM */
    var sellYtm: String? = null

    /** 未含费用、未年化的持有期收益 */
    var yieldIgnoreCost: String? = null

    /** 扣费后、未年化的持有期收益 */
    var yieldDeductCost: String? = null

    /** 未扣费 单利年化收益率 */
    var yieldIgnoreCostSimpleAnnual: String? = null

    /** 扣费后 单利年化收益率 */
    var yieldDeductCostSimpleAnnual: String? = null

    /** 未扣费 复利年化收益率 */
    var yieldIgnoreCostCompoundAnnual: String? = null

    /** 扣费后 复利年化收益率 */
    var yieldDeductCostCompoundAnnual: String? = null
    /**
     * This and the next two are created in initView. Reading any of them before initView has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var bondEditNumberTextDialog: BondEditNumberTextDialog;
    lateinit var datePickView: WUIDatePickView;
    lateinit var selectionPopup: BondSingleSelectionPopupView;
    /**
     * Not assigned in initView. Reading it before it has been set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pendingAction: () -> Unit;



    /**
     * Inflates the layout, wires each field's click and text listeners, writes the defaults and
     * installs the content view last. Par value, fund cost and the two type labels get their
     * defaults before their watchers exist, or have no watcher at all. The two trade dates are set
     * after their watchers, so only the dates pass through handlers at start.
     */
    fun initView(){
        try {
            BondLogger.get().log(
                "[BondHoldingPeriodCalculator] ",
                "initView",
            )
            // binding is assigned here before any other use, and every binding!! below relies on
            // it. A failure at this point is caught by the outer catch before any listener exists.
            binding = BalanceSheetStringIds.inflate(this.layoutInflater);
            // The dialog, the selection popup and the date picker are all built with the inflated
            // root's context.
            val context = binding!!.root.getContext();
            bondEditNumberTextDialog = BondEditNumberTextDialog(context)
            // This single dialog instance is created only here, and its dismissal always goes to
            // onDialogDismiss.
            bondEditNumberTextDialog.setOnDismissListener(DialogInterface.OnDismissListener { dialog -> this@BondHoldingPeriodCalculator.onDialogDismiss(this@BondHoldingPeriodCalculator,dialog) })
            selectionPopup = BondSingleSelectionPopupView(binding!!.root.getContext()
            )
            datePickView = WUIDatePickView(binding!!.root.getContext(), true);
            datePickView.setNeedLimit(false);
            // Today's date in yyyy-MM-dd. This is the pattern the date watchers turn into yyyyMMdd
            // by removing dashes.
            val format = DateUtils3.now().format("yyyy-MM-dd");
            // The date is offset by 1 through DateUtils2 and kept in the same yyyy-MM-dd pattern.
            // It becomes the initial sell trade date, while today's date becomes the buy trade
            // date.
            val format2 = DateUtils2.offsetDate(format, "yyyy-MM-dd", 1);
            // 债券代码
            binding!!.windCode.setText(windCode);
            binding!!.back.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onBackClick(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.tradeParValue.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onTradeParValueClick(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.tradeParValueIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onTradeParValueIconClick(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            // 交易面值
            binding!!.tradeParValue.setText("500");
            // The "500" default is written before this watcher is attached, so it never reaches
            // setNewValue. The tradeParValue field starts with the same "500" instead. A null
            // Editable also falls back to "500".
            binding!!.tradeParValue.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        this@BondHoldingPeriodCalculator.setNewValue(this@BondHoldingPeriodCalculator,if (s != null) s.toString() else "500")
                    } catch (throwable: Throwable) {
                        // Each watcher logs under its own tag string, so a failure in one field's
                        // handler is traced to that watcher. The failure stays inside the
                        // callback: it does not reach the outer catch and does not stop later
                        // edits from being handled.
                        Logger.getInstance().tryCatchLog(
                            "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$1",
                            throwable
                        )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })

            // 计算类型
            binding!!.calTypeTab.setPaddingLR(0);
            binding!!.calTypeTab.addItem(tabLabels);
            binding!!.calTypeTab.setItemSelectListener { value,index ->  this@BondHoldingPeriodCalculator.onCalcTypeSelected(this@BondHoldingPeriodCalculator, value,
                index
                )}
            // Selects index 0, which agrees with the calType default of 0. The tab listener is
            // already attached at this point.
            selectCalType(0);

            binding!!.buyTradeDate.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        BondLogger.get()
                            .log(
                                "[BondHoldingPeriodCalculator] ",
                                "buyTradeDate doAfterTextChanged value:$s"
                            )
                        // Dashes are removed before storing, so yyyy-MM-dd text arrives as
                        // yyyyMMdd. The unstripped text is what gets copied to buyBalanceDate, and
                        // that field's watcher strips it again.
                        this@BondHoldingPeriodCalculator.setFirstInput(this@BondHoldingPeriodCalculator,
                            if (s != null) s
                                .toString()
                                .replace("-", "") else null
                        )
                        // Copies the trade date text unchanged into the settlement field. This
                        // setText fires the buyBalanceDate watcher, so one trade date edit calls
                        // setFirstInput and then setSettlementText, in that order.
                        binding!!.buyBalanceDate.setText(if (s != null) s.toString() else null)
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$2",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            binding!!.buyTradeDate.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onCalculateButtonClick(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.buyTradeDateIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onRecalculateButtonClick(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.buyBalanceDate.addTextChangedListener(object :
                TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        // Receives the buy settlement date as yyyyMMdd. It runs both on direct
                        // edits of this field and whenever buyTradeDate copies its text here.
                        this@BondHoldingPeriodCalculator.setSettlementText(this@BondHoldingPeriodCalculator,
                            if (s != null) s.toString().replace("-", "") else null)
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$3",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            binding!!.buyBalanceDate.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onResetButtonClick(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.buyBalanceDateIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onClearButtonClick(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            // Set only after both the buyTradeDate and buyBalanceDate watchers are attached, so
            // today's date runs through setFirstInput, is copied into buyBalanceDate and then
            // reaches setSettlementText. If this moved above the buyBalanceDate watcher, the
            // settlement date would show on screen but never be passed to setSettlementText.
            binding!!.buyTradeDate.setText(format)
            binding!!.buySettleSpeed.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onCopyYieldClick(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.buySettleSpeedIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onCalculateClick3(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.buyDirtyPrice.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onRecalculateClick(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.buyDirtyPrice.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        // The body runs only when isReady returns false. Otherwise the edit is
                        // dropped, and neither setBuyDirtyPrice nor the report is called. Every
                        // price and yield field below uses the same guard. The date, par value and
                        // fund cost watchers have no such guard and always pass edits on.
                        if (!this@BondHoldingPeriodCalculator.isReady(this@BondHoldingPeriodCalculator)) {
                            this@BondHoldingPeriodCalculator.setBuyDirtyPrice(this@BondHoldingPeriodCalculator,
                                if (s != null) s.toString() else null
                            )
                            // The argument names the field that changed. It matches the binding
                            // view name of the field.
                            this@BondHoldingPeriodCalculator.runHoldingPeriodReport(
                                "buyDirtyPrice"
                            )
                        }
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$4",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            binding!!.buyDirtyPriceIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onResetClick2(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.buyNetPrice.setOnClickListener { v -> this@BondHoldingPeriodCalculator.onRefreshClick3(this@BondHoldingPeriodCalculator,v) }
            binding!!.buyNetPrice.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        // Same guard as buyDirtyPrice: the net price is stored and reported only
                        // while isReady returns false.
                        if (!this@BondHoldingPeriodCalculator.isReady(this@BondHoldingPeriodCalculator)) {
                            this@BondHoldingPeriodCalculator.setNetPrice(this@BondHoldingPeriodCalculator,
                                if (s != null) s.toString() else null
                            )
                            this@BondHoldingPeriodCalculator.runHoldingPeriodReport(
                                "buyNetPrice"
                            )
                        }
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$5",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            binding!!.buyNetPriceIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onRefreshButtonClick(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.buyYtm.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onResetClick(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.buyYtm.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        // Same guard. The text goes to assignSellDate, and the report is tagged
                        // "buyYtm".
                        if (!this@BondHoldingPeriodCalculator.isReady(this@BondHoldingPeriodCalculator)) {
                            this@BondHoldingPeriodCalculator.assignSellDate(this@BondHoldingPeriodCalculator,
                                if (s != null) s
                                    .toString() else null
                            )
                            this@BondHoldingPeriodCalculator.runHoldingPeriodReport(
                                "buyYtm"
                            )
                        }
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$6",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            binding!!.buyYtmIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onResetButtonClick2(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.buyRightYield.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        if (!this@BondHoldingPeriodCalculator.isReady(this@BondHoldingPeriodCalculator)) {
                            this@BondHoldingPeriodCalculator.setRightYield(this@BondHoldingPeriodCalculator,
                                if (s != null) s.toString() else null
                            )
                            this@BondHoldingPeriodCalculator.runHoldingPeriodReport(
                                "buyRightYield"
                            )
                        }
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$7",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            binding!!.buyRightYieldIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onBuyRightYieldIconClick(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.sellTradeDate.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        BondLogger.get()
                            .log(
                                "[BondHoldingPeriodCalculator] ",
                                "sellTradeDate doAfterTextChanged value:$s"
                            )
                        // Stores the sell trade date as yyyyMMdd before the raw text is mirrored
                        // into sellBalanceDate.
                        this@BondHoldingPeriodCalculator.setSellDate(this@BondHoldingPeriodCalculator,
                            if (s != null) s.toString().replace("-", "") else null
                        )
                        // Copies the trade date text unchanged into sellBalanceDate. This fires
                        // that field's watcher, so one edit calls setSellDate and then
                        // setInputValue.
                        binding!!.sellBalanceDate.setText(if (s != null) s.toString() else null)
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$8",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            binding!!.sellTradeDate.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onCalculateClick(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.sellTradeDateIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onRefreshClick(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.sellBalanceDate.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        // Receives the sell settlement date as yyyyMMdd. It runs both on direct
                        // edits and whenever sellTradeDate copies its text here.
                        this@BondHoldingPeriodCalculator.setInputValue(this@BondHoldingPeriodCalculator,
                            if (s != null) s.toString().replace("-", "") else null
                        )
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$9",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            binding!!.sellBalanceDate.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onEditClick(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.sellBalanceDateIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onEditTapped(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            // Same ordering as for the buy side: both the sellTradeDate and sellBalanceDate
            // watchers already exist, so the initial date goes through setSellDate and then, via
            // the copy into sellBalanceDate, through setInputValue.
            binding!!.sellTradeDate.setText(format2)
            binding!!.sellSettleSpeed.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onCopyBuyDateClick(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.sellSettleSpeedIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onCalculateClick2(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.sellDirtyPrice.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onRefreshClick2(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.sellDirtyPrice.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        // Same guard. The sell dirty price text goes to setSellPrice, and the
                        // report is tagged "sellDirtyPrice".
                        if (!this@BondHoldingPeriodCalculator.isReady(this@BondHoldingPeriodCalculator)) {
                            this@BondHoldingPeriodCalculator.setSellPrice(this@BondHoldingPeriodCalculator,
                                if (s != null) s.toString() else null
                            )
                            this@BondHoldingPeriodCalculator.runHoldingPeriodReport(
                                "sellDirtyPrice"
                            )
                        }
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$10",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            binding!!.sellDirtyPriceIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onResetTapped(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.sellNetPrice.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onSaveClick(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.sellNetPrice.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        if (!this@BondHoldingPeriodCalculator.isReady(this@BondHoldingPeriodCalculator)) {
                            this@BondHoldingPeriodCalculator.setSellNetPrice(this@BondHoldingPeriodCalculator,
                                if (s != null) s
                                    .toString() else null
                            )
                            this@BondHoldingPeriodCalculator.runHoldingPeriodReport(
                                "sellNetPrice"
                            )
                        }
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$11",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            binding!!.sellNetPriceIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onSaveTapped(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.sellYtm.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onSwitchClick(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.sellYtm.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        if (!this@BondHoldingPeriodCalculator.isReady(this@BondHoldingPeriodCalculator)) {
                            this@BondHoldingPeriodCalculator.setMaturityDate(this@BondHoldingPeriodCalculator,
                                if (s != null) s
                                    .toString() else null
                            )
                            this@BondHoldingPeriodCalculator.runHoldingPeriodReport(
                                "sellYtm"
                            )
                        }
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$12",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            binding!!.sellYtmIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onSwitchTapped(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.sellRightYield.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        if (!this@BondHoldingPeriodCalculator.isReady(this@BondHoldingPeriodCalculator)) {
                            this@BondHoldingPeriodCalculator.setCouponRate(this@BondHoldingPeriodCalculator,
                                if (s != null) s.toString() else null
                            )
                            this@BondHoldingPeriodCalculator.runHoldingPeriodReport(
                                "sellRightYield"
                            )
                        }
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$13",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            binding!!.sellRightYieldIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onNextTapped(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.fundCost.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onDoneClick(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.fundCostIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onDoneTapped(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            //资金成本
            binding!!.fundCost.setText("0.00");
            // The "0.00" default is written before this watcher exists, so applyValue never sees
            // it. The fundCost field starts as "0", which is the same amount. A null Editable
            // falls back to "0.00".
            binding!!.fundCost.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        this@BondHoldingPeriodCalculator.applyValue(this@BondHoldingPeriodCalculator,if (s != null) s.toString() else "0.00")
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$14",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            // interestBasicTypes must be assigned and hold at least one entry before initView
            // runs. Otherwise reading index 0 throws, and the rest of setup, setContentView
            // included, is skipped. Showing entry 0 agrees with the interestBasicType default of
            // 0.
            binding!!.interestBasicType.setText(interestBasicTypes[0]);
            binding!!.interestBasicType.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onCalcClick(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.interestBasicTypeIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onCalcTapped(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            // yieldAnnualTypes has the same precondition as interestBasicTypes: it must be
            // assigned and non-empty, or setup stops here.
            binding!!.yieldAnnualType.setText(yieldAnnualTypes[0]);
            binding!!.yieldAnnualType.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onAccrualClick(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.yieldAnnualTypeIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onAccrualTapped(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.yieldIgnoreCost.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onPeriodClick(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.yieldIgnoreCostIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onPeriodTapped(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.yieldIgnoreCost.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        // The result fields are wired like the inputs. When isReady is false,
                        // editing one stores its text and triggers a report named after the field,
                        // just as a price edit does.
                        if (!this@BondHoldingPeriodCalculator.isReady(this@BondHoldingPeriodCalculator)) {
                            this@BondHoldingPeriodCalculator.setAccruedInterest(this@BondHoldingPeriodCalculator,
                                if (s != null) s
                                    .toString() else null
                            )
                            this@BondHoldingPeriodCalculator.runHoldingPeriodReport(
                                "yieldIgnoreCost"
                            )
                        }
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$15",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            binding!!.yieldDeductCost.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onExportClick(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.yieldDeductCostIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onYieldDeductCostIconClick(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.yieldDeductCost.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        if (!this@BondHoldingPeriodCalculator.isReady(this@BondHoldingPeriodCalculator)) {
                            this@BondHoldingPeriodCalculator.setHoldingYield(this@BondHoldingPeriodCalculator,
                                if (s != null) s
                                    .toString() else null
                            )
                            this@BondHoldingPeriodCalculator.runHoldingPeriodReport(
                                "yieldDeductCost"
                            )
                        }
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$16",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            binding!!.yieldIgnoreCostSimpleAnnual.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onYieldIgnoreCostSimpleAnnualClick(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.yieldIgnoreCostSimpleAnnual.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        if (!this@BondHoldingPeriodCalculator.isReady(this@BondHoldingPeriodCalculator)) {
                            this@BondHoldingPeriodCalculator.setYield(this@BondHoldingPeriodCalculator,
                                if (s != null) s.toString() else null
                            )
                            this@BondHoldingPeriodCalculator.runHoldingPeriodReport(
                                "yieldIgnoreCostSimpleAnnual"
                            )
                        }
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$17",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            binding!!.yieldIgnoreCostCompoundAnnual.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onYieldIgnoreCostCompoundAnnualClick(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.yieldIgnoreCostCompoundAnnual.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        if (!this@BondHoldingPeriodCalculator.isReady(this@BondHoldingPeriodCalculator)) {
                            this@BondHoldingPeriodCalculator.setCompoundAnnualYield(this@BondHoldingPeriodCalculator,
                                if (s != null) s.toString() else null
                            )
                            this@BondHoldingPeriodCalculator.runHoldingPeriodReport(
                                "yieldIgnoreCostCompoundAnnual"
                            )
                        }
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$18",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            binding!!.yieldIgnoreCostAnnualIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onYieldIgnoreCostAnnualIconClick(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.yieldDeductCostSimpleAnnual.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onYieldDeductCostSimpleAnnualClick(
                    this@BondHoldingPeriodCalculator,
                    v
                )
            }
            binding!!.yieldDeductCostSimpleAnnual.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        if (!this@BondHoldingPeriodCalculator.isReady(this@BondHoldingPeriodCalculator)) {
                            this@BondHoldingPeriodCalculator.setFaceValue(this@BondHoldingPeriodCalculator,
                                if (s != null) s.toString() else null
                            )
                            this@BondHoldingPeriodCalculator.runHoldingPeriodReport(
                                "yieldDeductCostSimpleAnnual"
                            )
                        }
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$19",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            binding!!.yieldDeductCostCompoundAnnual.setOnClickListener { v -> this@BondHoldingPeriodCalculator.onYieldDeductCostCompoundAnnualClick(this@BondHoldingPeriodCalculator,v) }
            binding!!.yieldDeductCostCompoundAnnual.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        // Same guard. The deduct-cost compound annual text goes to setEndDate, and
                        // the report is tagged "yieldDeductCostCompoundAnnual".
                        if (!this@BondHoldingPeriodCalculator.isReady(this@BondHoldingPeriodCalculator)) {
                            this@BondHoldingPeriodCalculator.setEndDate(this@BondHoldingPeriodCalculator,
                                if (s != null) s
                                    .toString() else null
                            )
                            this@BondHoldingPeriodCalculator.runHoldingPeriodReport(
                                "yieldDeductCostCompoundAnnual"
                            )
                        }
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$20",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            binding!!.yieldDeductCostAnnualIcon.setOnClickListener { v -> this@BondHoldingPeriodCalculator.onYieldDeductCostAnnualIconClick(this@BondHoldingPeriodCalculator,v) }
            // Called last, after every view is wired. If any step above throws, the outer catch
            // logs the error and this call is skipped, so the screen is left without this layout.
            setContentView(binding!!.root)
        } catch (throwable: Throwable) {
            // Catches every failure during setup, including unset or empty interestBasicTypes or
            // yieldAnnualTypes. Nothing is rethrown, so the caller cannot tell that initView
            // stopped part way through.
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", throwable)
        }
    }

}
