/*
 * Shows strings as clickable rows, optionally with an icon, that rotate inside a view flipper.
 * setData marks the view busy, stops flipping and hands off to resetAndShowData, which clears the
 * children and posts showData to rebuild rows and schedule flipping. Data arriving while busy
 * waits in pendingData and is replayed once showData finishes, so one rebuild runs at a time.
 * Attach restarts flipping; detach stops it and clears the busy state.
 */
package windinfo.android.bussiness.home.header

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.selmetix.log.log1.Logger

import app.ids.ColorIds
import app.ids.DimenRes

import app.config.ListUtils
import app.config.NumberUtils2
import app.config.ResourceUtils2

import async.AsyncRunner

import ui.wui.weight.viewflipper.MyViewFlipper

class HotSearchViewFlipper : MyViewFlipper {
    /**
     * Neither constructor delegates to the other, so color, gravity, animation cache and layer
     * type defaults are set in both and must be kept in step.
     */
    constructor(context: Context) : super(context) {
        textColor = ResourceUtils2.getColor(ColorIds.wind_neutral_three_text_color_black, ColorIds.wind_neutral_three_text_color_black)
        gravity = Gravity.CENTER
        setAnimationCacheEnabled(false)
        setLayerType (View.LAYER_TYPE_HARDWARE, null)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        textColor = ResourceUtils2.getColor(ColorIds.wind_neutral_three_text_color_black, ColorIds.wind_neutral_three_text_color_black)
        gravity = Gravity.CENTER
        setAnimationCacheEnabled(false)
        setLayerType (View.LAYER_TYPE_HARDWARE, null)
    }

    companion object {
 
        private fun resetAndShowData(flipper: HotSearchViewFlipper, dataList: List<String>, imgId: Int?) {
            try { 
                // On an Exception the busy flag is cleared; otherwise every later setData call
                // would be parked in pendingData and never shown.
                try {
                    flipper.removeAllViews()
                    // View.post runs showData on the UI thread, where child views may be added.
                    flipper.post { showData(flipper, dataList, imgId) }
                } catch (e: Exception) { e.printStackTrace(); flipper.isBusy = false }
            } catch (e: Throwable) { Logger.getInstance().tryCatchLog(HotSearchViewFlipper::class.java.name, e); }

        }

        private fun showData(flipper: HotSearchViewFlipper, dataList: List<String>, imgId: Int?) {
            try {
                flipper.addItems(dataList, imgId)
                flipper.setupFlippingWithDelay(dataList.size)
                flipper.isBusy = false // Reset busy state BEFORE processing pending data
                // pendingData is nulled before replay so B's own showData does not find and replay
                // B again; e.g. lists B then C arriving during A's rebuild leave only C, shown
                // right after A.
                flipper.pendingData?.let { (list, src) -> flipper.pendingData = null; flipper.setData(list, src) }
            } catch (e: Throwable) { Logger.getInstance().tryCatchLog(HotSearchViewFlipper::class.java.name, e); }
        }


        /**
         * Runs 300 ms after attach and skips during a rebuild, because showData schedules flipping
         * itself.
         */
        private fun resumeFlipping(flipper: HotSearchViewFlipper) { try { if (!flipper.isBusy) flipper.startFlippingIfIdle() } catch (e: Throwable) { Logger.getInstance().tryCatchLog(HotSearchViewFlipper::class.java.name, e); } }
    }

    /**
     * True from setData until showData has added the new rows; while true, flipping is refused and
     * new data is deferred.
     */
    private var isBusy: Boolean = false

    private fun setupFlippingWithDelay(dataSize: Int) {
        // Always returns to the first row; one item or none means nothing to rotate. Example: 3
        // items show row 0 and, 200 ms later, flipping starts unless a rebuild has begun
        // meanwhile.
        try { setDisplayedChild(0); if (dataSize <= 1) return
            postDelayed({ try { if (childCount > 1 && !isBusy) startFlippingIfIdle() } catch (e: Throwable) { Logger.getInstance().tryCatchLog(HotSearchViewFlipper::class.java.name, e); } }, 200L)
        } catch (e: Throwable) { Logger.getInstance().tryCatchLog(HotSearchViewFlipper::class.java.name, e); }
    }

    /**
     * Latest list and icon that arrived while busy; each busy-time call overwrites it, so
     * intermediate lists are dropped.
     */
    private var pendingData: Pair<List<String>, Int?>? = null
    private var textColor: Int = 0
    private var gravity: Int = 0

    fun addItems(dataList: List<String>, imgId: Int?) { try { dataList.forEach { itemStr -> addView(createItemView(itemStr, imgId)) } } catch (e: Throwable) { Logger.getInstance().tryCatchLog(HotSearchViewFlipper::class.java.name, e); } }

    /**
     * setGravity and setMGravity only store the value; it reaches rows built afterwards by
     * createItemView, not rows already shown.
     */
    fun setGravity(gravity: Int) { try { this@HotSearchViewFlipper.gravity = gravity } catch (e: Throwable) { Logger.getInstance().tryCatchLog(HotSearchViewFlipper::class.java.name, e); } }

    fun getMGravity(): Int { return try { gravity } catch (e: Throwable) { Logger.getInstance().tryCatchLog(HotSearchViewFlipper::class.java.name, e); 0 } }

    fun setMGravity(mGravity: Int) { try { this@HotSearchViewFlipper.gravity = mGravity } catch (e: Throwable) { Logger.getInstance().tryCatchLog(HotSearchViewFlipper::class.java.name, e); } }

    fun createItemView(item: String, imgId: Int?): LinearLayout? { return try {
        return LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL; gravity = this@HotSearchViewFlipper.gravity; tag = item; setOnClickListener(itemListener); layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The icon is 18 dp square, and the text gets a 4 dp left margin only when an icon id
            // is given.
            if (imgId != null) { addView(ImageView(context).apply { setImageResource(imgId); scaleType = ImageView.ScaleType.CENTER_INSIDE }, LinearLayout.LayoutParams(NumberUtils2.dpToPx(18f), NumberUtils2.dpToPx(18f)).apply { gravity = this@HotSearchViewFlipper.gravity }) }
            addView(TextView(context).apply {
                // A maxLine of 0 or less falls back to one line; the size is already in pixels, so
                // it is applied as px to avoid scaling it twice.
                setTextColor(textColor); maxLines = if (maxLine > 0) maxLine else 1; setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelOffset(DimenRes.normal_content_font_size).toFloat()); ellipsize = ellipsizeStyle; text = item; gravity = this@HotSearchViewFlipper.gravity
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply { leftMargin = if (imgId != null) NumberUtils2.dpToPx(4.0f) else 0; gravity = this@HotSearchViewFlipper.gravity })
        }
        } catch (e: Throwable) { Logger.getInstance().tryCatchLog(HotSearchViewFlipper::class.java.name, e); null } }

    override fun onAttachedToWindow() { try { super.onAttachedToWindow()
        if (childCount > 1) { postDelayed({ resumeFlipping(this) }, 300L) } } catch (e: Throwable) { Logger.getInstance().tryCatchLog(HotSearchViewFlipper::class.java.name, e); } }

    override fun onDetachedFromWindow() { try { super.onDetachedFromWindow()
        // Clearing busy and pending here lets a setData after reattaching start a fresh rebuild
        // instead of being parked.
        stopFlippingSafely(); isBusy = false; pendingData = null } catch (e: Throwable) { Logger.getInstance().tryCatchLog(HotSearchViewFlipper::class.java.name, e); } }

    fun startFlippingIfIdle() { try { if (childCount > 1 && !isBusy) { try { startFlipping() } catch (e: Exception) { e.printStackTrace() } } } catch (e: Throwable) { Logger.getInstance().tryCatchLog(HotSearchViewFlipper::class.java.name, e); } }

    fun stopFlippingSafely() { try { try { stopFlipping() } catch (e: Exception) { e.printStackTrace() } } catch (e: Throwable) { Logger.getInstance().tryCatchLog(HotSearchViewFlipper::class.java.name, e); } }

    /**
     * Empty input is ignored, so current rows stay; e.g. setData(emptyList(), null) changes
     * nothing.
     */
    fun setData(dataList: List<String>, imgId: Int?) {
        try { if (ListUtils.isEmpty(dataList)) return
            if (isBusy) { pendingData = Pair(dataList, imgId); return }
            isBusy = true; stopFlippingSafely()
            // The rebuild runs through AsyncRunner's dispatcher; busy stays true until showData
            // finishes or resetAndShowData catches an Exception.
            AsyncRunner.dispatcher(null).execute { resetAndShowData(this, dataList, imgId) }
        } catch (e: Throwable) { Logger.getInstance().tryCatchLog(HotSearchViewFlipper::class.java.name, e); }
    }

    /**
     * Every call to startFlipping is refused with fewer than two rows or during a rebuild.
     */
    override fun startFlipping() { try { if (childCount > 1 && !isBusy) { try { super.startFlipping() } catch (e: Exception) { e.printStackTrace() } } } catch (e: Throwable) { Logger.getInstance().tryCatchLog(HotSearchViewFlipper::class.java.name, e); } }

    override fun stopFlipping() { try { try { super.stopFlipping() } catch (e: Exception) { e.printStackTrace() } } catch (e: Throwable) { Logger.getInstance().tryCatchLog(HotSearchViewFlipper::class.java.name, e); } }
}
