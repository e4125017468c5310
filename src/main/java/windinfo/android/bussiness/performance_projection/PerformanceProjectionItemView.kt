/*
 * Report cell view that right-aligns a cell's text. When the text has the form value&&change, it
 * splits the text across two text views and colors the change by whether it contains a minus sign.
 * Null, empty or "--" text goes unchanged into the first view, and the second view is hidden.
 */
package windinfo.android.bussiness.performance_projection

import android.content.Context
import android.text.TextUtils
import android.view.Gravity

import app.config.ListUtils
import app.config.NumberUtils2
import colors.ColorUtils2

import ui.wui.report.config.WindFixedMultiItemView
import ui.wui.report.model.ReportCell

import views.hide
import views.show

class PerformanceProjectionItemView(context: Context) : WindFixedMultiItemView(context) {




	override fun setTextColor(dataBean: ReportCell?) {
		oneTextView.setGravity(Gravity.END)
		val data: String? = dataBean?.displayText()
		if (!TextUtils.isEmpty(data) && !TextUtils.equals(
						data,
						"--"
				)
		) {
			// "value&&change": the change part is shown in the second view, colored by its sign
			if (data!!.contains("&&")) {
				// The second view is shown again here because an earlier call on this view may
				// have hidden it.
				twoTextView.show()
				twoTextView.gravity = Gravity.END
				// For example, "12.5&&-3.2%" puts "12.5" in the first view and "-3.2%" in the
				// second, colored with getColor(-1f).
				val datas = data.split("&&")
				oneTextView.text = ListUtils.getOrNull(datas, 0) ?: ""
				val nextTextPart = ListUtils.getOrNull(datas, 1) ?: ""
				// A trailing "&&", as in "12.5&&", leaves the change part empty, so the second
				// view is hidden.
				if (!TextUtils.isEmpty(nextTextPart)) {
					twoTextView.text = nextTextPart
					val isNegative = NumberUtils2.contains(nextTextPart, "-", true)
					twoTextView.setTextColor(
							if (isNegative) ColorUtils2.getColor(-1f)
							else ColorUtils2.getColor(1f)
					)

				} else {
					twoTextView.hide()
				}
			} else {
				oneTextView.text = data
				twoTextView.hide()
			}

		} else {
			oneTextView.text = data
			twoTextView.hide()
		}
	}

}
