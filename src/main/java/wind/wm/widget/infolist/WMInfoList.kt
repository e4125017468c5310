package wind.wm.widget.infolist

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import wind.wm.widget.WMAvatarView

/**
 * A vertical list of profile rows ([InfoListItem]), drawn in the order they were added. Rows are
 * added with addItem (chained after clear()/reset()) and drawn by refresh().
 */
class WMInfoList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val items = mutableListOf<InfoListItem>()

    init {
        orientation = VERTICAL
    }

    fun clear(): WMInfoList {
        items.clear()
        removeAllViews()
        return this
    }

    fun reset(): WMInfoList = clear()

    /** The same as addItem. */
    fun add(item: InfoListItem): WMInfoList = addItem(item)

    fun addItem(item: InfoListItem): WMInfoList {
        items.add(item)
        return this
    }

    /** Draws every row again. */
    fun refresh() {
        removeAllViews()
        items.forEach {
            addView(createRow(it))
            if (it.isShowDivider()) {
                addView(View(context).apply { setBackgroundColor(Color.LTGRAY) },
                    LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1).apply { leftMargin = it.dividerMargin })
            }
        }
    }

    fun build() = refresh()

    /** The same as refresh: draws the rows after they changed. */
    fun notifyChanged() = refresh()

    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()

    private fun text(size: Float, color: Int = 0) = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        if (color != 0) setTextColor(color)
    }

    private fun createRow(item: InfoListItem): View {
        if (item.type == WMInfoType.TYPE_SPACE) {
            return View(context).apply { layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(12)) }
        }
        val row = LinearLayout(context).apply {
            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            minimumHeight = dp(52)
            setPadding(dp(16) + item.marginLeft, dp(10), dp(16), dp(10))
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        when (item.type) {
            WMInfoType.TYPE_USER_INFO -> {
                val avatar = WMAvatarView(context)
                avatar.loadAvatar(item.getId(), context)
                row.addView(avatar, LayoutParams(dp(56), dp(56)))
                val texts = LinearLayout(context).apply { orientation = VERTICAL; setPadding(dp(12), 0, 0, 0) }
                texts.addView(text(18f).apply { text = item.title })
                texts.addView(text(13f, Color.GRAY).apply { text = item.subtitle; maxLines = 2; ellipsize = TextUtils.TruncateAt.END })
                row.addView(texts, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
            WMInfoType.TYPE_LEFT_SUB_TEXT -> {
                val texts = LinearLayout(context).apply { orientation = VERTICAL }
                texts.addView(text(13f, Color.GRAY).apply { text = item.title })
                texts.addView(text(16f, item.icon).apply { text = item.subtitle; maxLines = item.lines; ellipsize = TextUtils.TruncateAt.END })
                row.addView(texts, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
            WMInfoType.TYPE_RIGHT_TEXT_ARROW -> {
                row.addView(text(16f).apply { text = item.title }, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                if (!item.subtitle.isNullOrEmpty()) {
                    row.addView(text(15f, Color.GRAY).apply { text = item.subtitle; maxLines = 1; ellipsize = TextUtils.TruncateAt.END; gravity = Gravity.END },
                        LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                }
            }
            WMInfoType.TYPE_RIGHT_CHECKBOX -> {
                row.addView(text(16f).apply { text = item.title }, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                row.addView(Switch(context).apply {
                    isChecked = item.isChecked
                    setOnCheckedChangeListener { _, checked ->
                        item.isChecked = checked
                        item.onCheckedChange?.invoke(checked)
                    }
                })
            }
            WMInfoType.TYPE_CENTER_TITLE -> {
                row.gravity = Gravity.CENTER
                row.addView(text(16f, item.rightIcon).apply { text = item.title; gravity = Gravity.CENTER },
                    LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
            WMInfoType.TYPE_LEFT_RIGHT_TEXT -> {
                row.addView(text(16f).apply { text = item.title }, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                row.addView(text(15f, item.getContentStyle()).apply { text = item.subtitle; gravity = Gravity.END })
            }
            WMInfoType.TYPE_SPACE -> Unit
        }
        if (item.isArrowVisible) {
            row.addView(text(20f, Color.GRAY).apply { text = "\u203A"; setPadding(dp(8), 0, 0, 0) })
        }
        item.onClick?.let { click -> row.setOnClickListener { click() } }
        return row
    }
}
