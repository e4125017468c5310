/*
 * Draws the shaded band of a chart range selector and places its touch targets. layoutHandles runs
 * first for a range: it moves the close button (interactiveObjects[0]), two edge handles and a
 * whole-band handle (translateHandles[0..2]) to the range's left, top, right and bottom. drawRange
 * then reads those same areas to paint the close label and the arrow boxes. Both methods catch any
 * Throwable, log it and skip the rest of their work.
 */
package chart.range

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View

import com.blankj.utilcode.util.SizeUtils
import com.selmetix.log.log1.Logger

import app.config.ResourceUtils2

import ui.rangeselector.model.InteractiveObject

import theme.ColorResources

import res.ColorRes2
import res.PermissionStrings

/**
 * Expects at least one interactive object and three translate handles; shorter lists raise an
 * index error that the catch blocks log.
 */
class KLineRangeSelectorDecorator(val interactiveObjects: List<InteractiveObject>,
                                  val translateHandles: List<InteractiveObject>) {

    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = SizeUtils.sp2px(14f).toFloat()
        color = ResourceUtils2.getThemeColor(ColorRes2.color_txt_value_black, ColorRes2.color_txt_value_white)
    }
    /**
     * An alpha of 25 out of 255 keeps the band fill faint over the chart.
     */
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourceUtils2.getThemeColor(ColorRes2.color_txt_value_black, ColorRes2.color_txt_value_white)
        style = Paint.Style.FILL
        strokeWidth = SizeUtils.dp2px(1f).toFloat()
        alpha = 25
    }

    private val linePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourceUtils2.getThemeColor(ColorResources.trend_line_black, ColorResources.trend_line_white)
        strokeWidth = SizeUtils.dp2px(1f).toFloat()
        style = Paint.Style.FILL
        alpha = 50
    }

    private val path = Path()
    private val arrowPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourceUtils2.getThemeColor(ColorResources.trend_line_black, ColorResources.trend_line_white)
        strokeWidth = SizeUtils.dp2px(2f).toFloat()
        style = Paint.Style.STROKE
    }
    /**
     * Swaps the theme pair used by the text paint, so the arrow boxes are filled in the
     * contrasting colour before their outline is drawn.
     */
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourceUtils2.getThemeColor(ColorRes2.color_txt_value_white, ColorRes2.color_txt_value_black)
    }

    private val textPadding = SizeUtils.dp2px(12f)
    private val closeText: String = ResourceUtils2.getString(PermissionStrings.close)
    /**
     * The close button width is the label width plus padding on both sides; for example, a 60px
     * label with 36px padding gives 132px.
     */
    private val closeWidth = textPaint.measureText(closeText) + textPadding * 2
    /**
     * Full font height, bottom minus the negative top, used as the close button's height.
     */
    private val textHeight = textPaint.fontMetrics.run { bottom - top }

    private val handleWidth: Int = SizeUtils.dp2px(64f)
    private val handleHeight: Int = SizeUtils.dp2px(40f)
    /**
     * Trimmed from each side of an edge handle to get its visible arrow box: 64dp minus 2 × 26dp
     * leaves a 12dp-wide box.
     */
    private val insetX = SizeUtils.dp2px(26f).toFloat()
    private val edgeMargin = SizeUtils.dp2px(24f).toFloat()

    fun layoutHandles(currentRange: ChartIndexRangeModel?, master: View) = run {

        try {
            // A null range throws here, and the catch logs it without moving any object.
            currentRange!!.run {
                // keep the close button inside the master view
                val closeLeft = if (left + closeWidth > master.width) left - closeWidth else left
                // Mirrors the horizontal flip: a button that would pass the bottom edge goes above
                // top instead. With top 500, textHeight 40 and view height 520, 540 > 520, so
                // closeTop is 460.
                val closeTop = if (top + textHeight > master.height) top - textHeight else top
                interactiveObjects[0].updateLocation(
                        closeLeft,
                        closeTop,
                        closeWidth + closeLeft,
                        textHeight + closeTop
                )
                val centralY = (top + bottom) / 2
                // Edge handles are handleWidth by handleHeight boxes centred on the left and right
                // edges at mid-height, so half of each lies outside the band.
                translateHandles[0].updateLocation(
                        left - handleWidth / 2,
                        centralY - handleHeight / 2,
                        left + handleWidth / 2,
                        centralY + handleHeight / 2
                )
                translateHandles[1].updateLocation(
                        right - handleWidth / 2,
                        centralY - handleHeight / 2,
                        right + handleWidth / 2,
                        centralY + handleHeight / 2
                )
                // The third handle covers exactly the band rectangle.
                translateHandles[2].updateLocation(
                        left, top,
                        right, bottom
                )
            }
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.selector.KLineRangeSelectorDecorator", ex)
        }

    }

    fun drawRange(currentRange: ChartIndexRangeModel, canvas: Canvas) = run {


        try {
            //draw band and edge
            canvas.drawRect(currentRange.left, currentRange.top, currentRange.right, currentRange.bottom, fillPaint)
            // Reset to FILL because the same paint is switched to STROKE for the arrow boxes below
            // and keeps that style until the next call.
            linePaint.style = Paint.Style.FILL
            canvas.drawLine(currentRange.left, currentRange.top, currentRange.left, currentRange.bottom, linePaint)
            canvas.drawLine(currentRange.right, currentRange.top, currentRange.right, currentRange.bottom, linePaint)

            //draw close button
            val closeArea = interactiveObjects[0].area
            canvas.drawRect(closeArea, linePaint)
            // fontMetrics.top is negative, so subtracting it places the baseline low enough for
            // the tallest glyph to fit inside the box.
            canvas.drawText(closeText, closeArea.left + textPadding, closeArea.top - textPaint.fontMetrics.top, textPaint)
            // Only the two edge handles get arrow boxes; each area is copied before insetting, so
            // the stored touch areas keep their full size.
            val arrowRect = translateHandles.subList(0, 2).map { RectF(it.area).apply { inset(insetX, 0f) } }
            val arrowLength = SizeUtils.dp2px(2f)
            val ax = arrowLength.toFloat()
            linePaint.style = Paint.Style.STROKE
            arrowRect.forEachIndexed { index, rectF ->
                canvas.drawRect(rectF, maskPaint)
                canvas.drawRect(rectF, linePaint)
                // The shared path is cleared on each pass so one box's strokes are not redrawn
                // with the next.
                path.reset()
                if (index == 0) {
                    /** left arrow*/
                    if (rectF.left > edgeMargin) {
                        path.moveTo(rectF.centerX() + ax, rectF.top + rectF.height() / 3f)
                        path.lineTo(rectF.left + ax, rectF.centerY())
                        path.lineTo(rectF.centerX() + ax, rectF.bottom - rectF.height() / 3)
                    } else {
                        path.moveTo(rectF.centerX() - ax, rectF.top + rectF.height() / 3f)
                        path.lineTo(rectF.right - ax, rectF.centerY())
                        path.lineTo(rectF.centerX() - ax, rectF.bottom - rectF.height() / 3)
                        path.moveTo(rectF.right + rectF.width() / 3f * 2, rectF.top + rectF.height() / 3f)
                        path.lineTo(rectF.right + rectF.width() / 3f * 2, rectF.bottom - rectF.height() / 3)
                    }
                } else {
                    /** right arrow*/
                    if (rectF.right < canvas.width - edgeMargin) {
                        path.moveTo(rectF.centerX() - ax, rectF.top + rectF.height() / 3f)
                        path.lineTo(rectF.right - ax, rectF.centerY())
                        path.lineTo(rectF.centerX() - ax, rectF.bottom - rectF.height() / 3)
                    } else {
                        path.moveTo(rectF.centerX() + ax, rectF.top + rectF.height() / 3f)
                        path.lineTo(rectF.left + ax, rectF.centerY())
                        path.lineTo(rectF.centerX() + ax, rectF.bottom - rectF.height() / 3)
                        path.moveTo(rectF.left - rectF.width() / 3f * 2, rectF.top + rectF.height() / 3f)
                        path.lineTo(rectF.left - rectF.width() / 3f * 2, rectF.bottom - rectF.height() / 3)
                    }
                }
                canvas.drawPath(path, arrowPaint)
            }
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.selector.KLineRangeSelectorDecorator", ex)
        }

    }


}
