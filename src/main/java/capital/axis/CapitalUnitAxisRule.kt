/*
 * Wraps another axis rule to add or strip a unit on its labels. calAxis(data, splitCount) lets
 * actualRule compute the axis, then rewrites each non-empty label in place: it removes unit when
 * showUnitTop is set and appends it otherwise. The other two overloads just call the interface
 * defaults. All three log any throwable and return null.
 */
package capital.axis

import android.text.TextUtils
import app.config.ListUtils
import com.selmetix.log.log1.Logger
import ui.chart.data.ui.AxisInfoEntity
import ui.chart.rule.IAxisRule

/*
 * <AxisRule> —— <CapitalUnitAxisRule> 资金流入流出的Y轴坐标
 *
 * 由实际的坐标规则算出坐标，再在坐标文字后附加单位；单位显示在顶部时则去掉坐标文字中的单位。
 *
 * */

class CapitalUnitAxisRule(val unit: String, val showUnitTop: Boolean, val actualRule: IAxisRule): IAxisRule {

	override fun calAxis(data: List<DoubleArray>, splitCount: Int): AxisInfoEntity? = try {
		actualRule.calAxis(data, splitCount)?.also { entity ->
			if (entity.axisText?.isEmpty() == false) {
				val count1 = entity.axisText.size - 1
				for (i in 0..count1) {
					ListUtils.getItem(entity.axisText, i).also {
						if (!TextUtils.isEmpty(it)) {
							// For unit "%", a label "12" becomes "12%", while with showUnitTop set
							// a label "12%" becomes "12".
							entity.axisText[i] = if (showUnitTop) {
								it.replace(unit, "")
							} else {
								it + unit
							}
						}
					}
				}
			}
		}
	} catch (e: Throwable) {
		Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.rule.CapitalUnitAxisRule", e)
		null
	}

	// 沿用接口的默认实现
	override fun calAxis(lineDatas: List<List<String>>, paramsEntity: List<DoubleArray>, splitCount: Int): AxisInfoEntity? = try {
		super.calAxis(lineDatas, paramsEntity, splitCount)
	} catch (e: Throwable) {
		Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.rule.CapitalUnitAxisRule", e)
		null
	}

	// 沿用接口的默认实现
	override fun calAxis(paramsEntity: List<DoubleArray>, splitCount: Int, flag: Boolean): AxisInfoEntity? =
		try {
			super.calAxis(paramsEntity, splitCount, flag)
		} catch (e: Throwable) {
			Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.rule.CapitalUnitAxisRule", e)
			null
		}
}
