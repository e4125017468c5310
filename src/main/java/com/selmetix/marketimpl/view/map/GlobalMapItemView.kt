package com.selmetix.marketimpl.view.map

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.res.R
import com.blankj.utilcode.util.SizeUtils

/**
 * One index tile of the world map: its name over its change, on a box coloured by the change's
 * sign. relativeLeft/Top/Right (attributes) place it on the map's 396 dp reference width; scale is
 * the map's width over that reference and sizes the text.
 */
class GlobalMapItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var windKey: String = ""
    var name: String = ""
    var changeRange: String = ""
    var bgColor: Int = Color.GRAY
        set(value) {
            field = value
            invalidate()
        }
    var scale: Float = 1.0f
        set(value) {
            field = value
            requestLayout()
        }
    val relativeLeft: Float
    val relativeTop: Float
    val relativeRight: Float

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        color = Color.WHITE
    }
    private val box = RectF()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.GlobalMapItemView)
        relativeLeft = a.getDimension(R.styleable.GlobalMapItemView_relativeLeft, 0f)
        relativeTop = a.getDimension(R.styleable.GlobalMapItemView_relativeTop, 0f)
        relativeRight = a.getDimension(R.styleable.GlobalMapItemView_relativeRight, 0f)
        a.recycle()
    }

    /** Draws the tile again with its current text and colour. */
    fun refresh() {
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        paint.textSize = SizeUtils.sp2px(10f) * scale
        val text = paint.measureText(name).coerceAtLeast(paint.measureText(changeRange))
        val pad = SizeUtils.dp2px(4f) * scale
        setMeasuredDimension((text + 2 * pad).toInt(), (paint.fontSpacing * 2 + 2 * pad).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.textSize = SizeUtils.sp2px(10f) * scale
        box.set(0f, 0f, width.toFloat(), height.toFloat())
        paint.color = bgColor
        val radius = SizeUtils.dp2px(3f).toFloat()
        canvas.drawRoundRect(box, radius, radius, paint)
        paint.color = Color.WHITE
        val line = paint.fontSpacing
        val top = (height - 2 * line) / 2 - paint.ascent()
        canvas.drawText(name, width / 2f, top, paint)
        canvas.drawText(changeRange, width / 2f, top + line, paint)
    }
}
