/*
 * A custom LinearLayoutCompat that shows a selected date plus labelled launch and rate dates taken
 * from a shared view model. Tapping it can open an options screen or a date picker. On attach it
 * gets the view model and a lifecycle owner from its ancestors, registers one observer on three
 * LiveData fields and renders at once. On detach it removes that observer. Each method other than
 * the constructors catches any Throwable and logs it instead of rethrowing.
 */
package com.selmetix.bondmarketimpl.ncd.view

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import bond.date.CalendarTradeUtil
import bond.date.DatePickerUtils
import res.StringRes
import welmevan.databinding.NcdLevelOneTimeBinding
import utils.ResourceUtils
import com.selmetix.bondmarketimpl.ncd.activity.NcdOptionsActivity
import com.selmetix.bondmarketimpl.ncd.viewmodel.NcdOneLevelViewModel
import com.selmetix.log.log1.Logger

class NCDLevelOneTimeView : LinearLayoutCompat {

    /**
     * Each constructor inflates with attachToParent false and then adds the root with addView, so
     * the layout sits inside this view.
     */
    private val binding: NcdLevelOneTimeBinding
    /**
     * Assigned only in onAttachedToWindow, so it must not be read before the view is attached.
     */
    lateinit var viewModel: NcdOneLevelViewModel
    /**
     * A single instance is shared so that onDetachedFromWindow can unregister exactly this object
     * from all three fields. It ignores the emitted value and re-reads everything through
     * updateDates.
     */
    private val dateObserver = Observer<Any?> { updateDates() }

    constructor(context: Context) : super(context) {
        binding = NcdLevelOneTimeBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding = NcdLevelOneTimeBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr : Int) : super(context, attributeSet, defStyleAttr) {
        binding = NcdLevelOneTimeBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
    }

    private fun initListener() {
        try {
            binding.optionsView.setOnClickListener { openOptions() }
            // The owner is found by walking up from the parent, so the observers are also bound to
            // that ancestor's lifecycle.
            val owner = NCDLevelOneView.findLifecycleOwner(parent)
            viewModel.selectedDate.observe(
                    owner, dateObserver)
            viewModel.startDate.observe(
                    owner, dateObserver)
            viewModel.endDate.observe(
                    owner, dateObserver)
            binding.dateView.setOnClickListener { openDatePicker() }
            // Renders the current values right away rather than waiting for a change.
            updateDates()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }
    }

    private fun updateDates() {
        try {
            // The selected date is shown as stored. The other two dates are converted from
            // dateFormat to monthDayFormat and prefixed with a label.
            binding.dateView.text = viewModel.selectedDate.value
            val startDate = viewModel.startDate.value
            // A null or empty value clears the text rather than showing the label alone.
            if (startDate != null && !TextUtils.isEmpty(startDate)) {
                binding.launchDateView.text = ResourceUtils.getString(StringRes.bond_market_ncd_launch_date) + CalendarTradeUtil.formatDate(startDate, CalendarTradeUtil.dateFormat, CalendarTradeUtil.monthDayFormat)
            } else {
                binding.launchDateView.text = ""
            }
            val endDate = viewModel.endDate.value
            if (endDate != null && !TextUtils.isEmpty(endDate)) {
                binding.rateDateView.text = ResourceUtils.getString(StringRes.bond_market_ncd_rate_date) + CalendarTradeUtil.formatDate(endDate, CalendarTradeUtil.dateFormat, CalendarTradeUtil.monthDayFormat)
            } else {
                binding.rateDateView.text = ""
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }
    }

    override fun onAttachedToWindow() {
        try {
            super.onAttachedToWindow()
            // The view model is looked up again on every attach, so a re-attached view binds to
            // whatever the ancestors provide then.
            viewModel = NCDLevelOneView.findViewModel(parent)
            initListener()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }
    }

    override fun onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow()
            // These calls mirror the three observe calls in initListener, so the next attach can
            // register the same observer again.
            viewModel.selectedDate.removeObserver(dateObserver)
            viewModel.startDate.removeObserver(dateObserver)
            viewModel.endDate.removeObserver(dateObserver)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }
    }

    private fun openOptions() {
        try {
            val intent = Intent(context, NcdOptionsActivity::class.java)
            context.startActivity(intent)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }
    }

    private fun openDatePicker() {
        try {
            // The picker starts from the current selected date, parsed with dateFormat, and hands
            // the chosen date back as a string.
            DatePickerUtils.showDatePicker(context, viewModel.selectedDate.value,
                    CalendarTradeUtil.dateFormat, fun(date: String) {
                try {
                    viewModel.setSelectedDate(date)
                    // Re-renders immediately after storing the new date instead of relying on the
                    // observer.
                    updateDates()
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(this::class.java.name, e)
                }
            })
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }
    }

}
