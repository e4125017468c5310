/*
 * Builds an inflated row that shows a title, the current request count and a small red "+delta"
 * since the previous refresh, and switches the more icon to a warning icon when the error count
 * has grown. refresh reads "requestCount" and "errorCount" from the provider and keeps each
 * previous value as a view tag, so every call compares against the call before it. Clicking the
 * icon restores its normal image and forwards the click.
 */
package app.monitor.popup

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.selmetix.init.config.ValueProvider
import res.ActionIds
import res.ColorRes2
import res.ConfigIds
import res.FinanceDataHolder

class MonitorSpanItem(
    private val context: Context,
    private val title: String,
    private val provider: ValueProvider<Int>,
    private val onClickListener: View.OnClickListener
) {
    private val moreIcon: ImageView
    private val view: View = LayoutInflater.from(context).inflate(ConfigIds.view_monitor_item_span, null)

    init {
        moreIcon = view.findViewById(ActionIds.pop_span_more)
        // Tapping resets the icon image, clearing any warning set by refresh, before passing the
        // clicked view to the listener.
        moreIcon.setOnClickListener { view ->
            moreIcon.setImageResource(FinanceDataHolder.adf_more_icon)
            onClickListener.onClick(view)
        }
    }

    fun getView(): View {
        return view
    }

    fun createCountSpan(lastCount: Int, count: Int): CharSequence {
        // The delta is count minus lastCount, e.g. 12 then 15 gives "+ 3"; a drop from 15 to 13
        // gives "+ -2".
        val sb = SpannableString("+ " + (count - lastCount))
        // Both spans cover the whole string; size 10 with dip true means 10 density-independent
        // pixels.
        val ss1 = AbsoluteSizeSpan(10, true)
        sb.setSpan(
            ForegroundColorSpan(
                ResourcesCompat.getColor(context.resources, ColorRes2.color_btn_red_c, null)
            ), 0, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        sb.setSpan(ss1, 0, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return sb
    }

    fun getTitle(): String {
        return title
    }

    fun createTitleSpan(title: String): CharSequence {
        val sb = SpannableString(title)
        val ss1 = AbsoluteSizeSpan(10, true)
        sb.setSpan(
            ForegroundColorSpan(Color.parseColor("#09AAFF")),
            0,
            sb.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        sb.setSpan(ss1, 0, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return sb
    }

    fun refresh() {
        val requestCount = provider.getValue("requestCount")
        val count = provider.getValue("errorCount")
        // The previous request count is a tag keyed by the text view's id; with no tag yet the
        // baseline is 0, so the first delta equals the full count.
        val last = view.getTag(ActionIds.pop_span_item) as Int? ?: 0
        val requestTv = view.findViewById<TextView>(ActionIds.pop_span_item)
        val builder = SpannableStringBuilder()
        builder.append(createTitleSpan("$title: "))
        builder.append(requestCount.toString())
        builder.append(createCountSpan(last, requestCount))
        requestTv.text = builder
        // Saving the count here makes the next refresh measure its delta from this value.
        view.setTag(ActionIds.pop_span_item, requestCount)
        // The error baseline is keyed by the icon's id; the warning only appears when errors rose
        // since the last refresh and stays until the icon is clicked.
        val lastError: Int = view.getTag(ActionIds.pop_span_more) as Int? ?: 0
        if (count > lastError) {
            moreIcon.setImageResource(FinanceDataHolder.adf_warning)
        }
        view.setTag(ActionIds.pop_span_more, count)
    }
}
