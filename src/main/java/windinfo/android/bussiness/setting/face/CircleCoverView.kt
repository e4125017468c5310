/*
 * Draws a black overlay with a transparent circular hole and a scan-frame bitmap centred on that
 * hole. onLayout stores the measured width, and onDraw uses it with fixed dp sizes to place both
 * the circle and the bitmap. Until layout has run the width is 0, so the centre sits at x = 0.
 * Both callbacks log and swallow any Throwable.
 */
package windinfo.android.bussiness.setting.face

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SizeUtils
import com.selmetix.log.log1.Logger

import app.ids.ColorIds
import app.ids.DrawableRes2

class CircleCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * The hole radius of 102dp is smaller than the bitmap's 124dp half-size, so the bitmap reaches
     * 22dp past the hole on every side.
     */
    private val radius = SizeUtils.dp2px(102f).toFloat()
    private val scanSize = SizeUtils.dp2px(248f).toFloat()
    private val halfScanSize = SizeUtils.dp2px(124f).toFloat()
    private val topOffset = SizeUtils.dp2px(80f).toFloat()
    private val paint: Paint
    private val scanBitmap = BitmapFactory.decodeResource(resources, DrawableRes2.circle_scan_face)
    private val bitmapBounds = Rect(0, 0, scanBitmap.width, scanBitmap.height)
    private val destRect = RectF()
    private var viewWidth = 0
    private var viewHeight = 0

    init {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)
        paint.color = ContextCompat.getColor(context, ColorIds.color_black)
        this.paint = paint
    }
    override fun onDraw(canvas: Canvas?) {
        try{
            super.onDraw(canvas)
            canvas?.drawColor(ContextCompat.getColor(context, ColorIds.color_black))
            // This is set again on every draw because it is cleared after the circle. With XOR,
            // the opaque circle and the opaque black fill cancel out, which leaves a transparent
            // hole.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)
            canvas?.drawCircle(viewWidth / 2f, topOffset + radius, radius, paint)
            paint.xfermode = null
            //同理计算出目标区域
            destRect.apply {
                left = viewWidth / 2 - halfScanSize
                // This is the top of a 248dp square centred on the circle centre at y = topOffset
                // + radius. With 80dp and 102dp that centre is at 182dp, so the square spans 58dp
                // to 306dp from the view top.
                top = topOffset + radius - halfScanSize
                right = viewWidth / 2 - halfScanSize + scanSize
                bottom = topOffset + radius - halfScanSize + scanSize
            }
            canvas?.drawBitmap(scanBitmap, bitmapBounds, destRect, null)
        } catch (e:Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.face.CircleCoverView",e)
        }
    }
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        try {
            super.onLayout(changed, left, top, right, bottom)
            viewWidth = measuredWidth
            viewHeight = measuredHeight
        } catch (e:Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.face.CircleCoverView",e)
        }
    }
}
