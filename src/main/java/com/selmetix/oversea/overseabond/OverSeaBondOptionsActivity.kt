package com.selmetix.oversea.overseabond

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.config.JsonUtils2
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.base.BaseActivity
import windinfo.android.brimelin.R

/**
 * The overseas bond quote filter: gets the page's condition ("condition", JSON), lets the user set
 * its ranges (YY rating, 20- and 60-day change, mid price, yield; each from and to, empty for open)
 * and returns the condition as JSON under the same name. Reset empties the whole condition; the
 * lists of chosen values travel through unchanged.
 */
class OverSeaBondOptionsActivity : BaseActivity() {
    private lateinit var condition: OverseasBondCondition
    private val fields = mutableListOf<Pair<EditText, EditText>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        condition = JsonUtils2.fromJson(intent.getStringExtra("condition"), OverseasBondCondition::class.java)
            ?: OverseasBondCondition()
        val padding = SizeUtils.dp2px(12f)
        val form = LinearLayout(this)
        form.orientation = LinearLayout.VERTICAL
        form.setPadding(padding, padding, padding, padding)
        val ranges = listOf(
            R.string.oversea_bond_label_yyr to (condition.startYY to condition.endYY),
            R.string.oversea_bond_label_20dc to (condition.startTwentyRate to condition.endTwentyRate),
            R.string.oversea_bond_label_60dc to (condition.startSixtyRate to condition.endSixtyRate),
            R.string.oversea_bond_label_mp to (condition.startMidRate to condition.endMidRate),
            R.string.oversea_bond_label_mpy to (condition.startYTM to condition.endTYM)
        )
        for ((label, bounds) in ranges) {
            val row = LinearLayout(this)
            row.gravity = Gravity.CENTER_VERTICAL
            val title = TextView(this)
            title.setText(label)
            row.addView(title, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            val from = boundField(R.string.oversea_bond_options_min, bounds.first)
            val to = boundField(R.string.oversea_bond_options_max, bounds.second)
            row.addView(from, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(to, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            fields.add(from to to)
            form.addView(row)
        }
        val buttons = LinearLayout(this)
        val reset = Button(this)
        reset.setText(R.string.oversea_bond_options_reset)
        reset.setOnClickListener {
            condition = OverseasBondCondition()
            fields.forEach { (from, to) ->
                from.setText("")
                to.setText("")
            }
        }
        val confirm = Button(this)
        confirm.setText(R.string.oversea_bond_options_confirm)
        confirm.setOnClickListener { confirm() }
        buttons.addView(reset, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        buttons.addView(confirm, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        form.addView(buttons)
        val scroll = ScrollView(this)
        scroll.addView(form)
        setContentView(scroll)
        navigationBar.setTitle(getString(R.string.oversea_bond_options_title))
    }

    private fun boundField(hint: Int, value: String): EditText {
        val field = EditText(this)
        field.setHint(hint)
        field.inputType = InputType.TYPE_CLASS_TEXT
        field.setText(value)
        return field
    }

    /** Takes the ranges into the condition and returns it to the page. */
    private fun confirm() {
        val values = fields.map { (from, to) -> from.text.toString().trim() to to.text.toString().trim() }
        condition.startYY = values[0].first
        condition.endYY = values[0].second
        condition.startTwentyRate = values[1].first
        condition.endTwentyRate = values[1].second
        condition.startSixtyRate = values[2].first
        condition.endSixtyRate = values[2].second
        condition.startMidRate = values[3].first
        condition.endMidRate = values[3].second
        condition.startYTM = values[4].first
        condition.endTYM = values[4].second
        setResult(Activity.RESULT_OK, Intent().putExtra("condition", JsonUtils2.toJson(condition)))
        finish()
    }
}
