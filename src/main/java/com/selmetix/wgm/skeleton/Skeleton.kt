package com.selmetix.wgm.skeleton

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import windinfo.android.brimelin.R

private const val SKELETON_TAG = "wgm_skeleton"
private const val EMPTY_TAG = "wgm_empty_state"

/** What the empty state offers: onRefresh runs when it is tapped (none: nothing happens). */
class EmptyStateConfig(val onRefresh: (() -> Unit)? = null)

/**
 * Covers a loading page (a ViewGroup) with its skeleton: grey bars where the rows will be, until
 * hideSkeleton. Showing it again keeps the one cover.
 */
fun showSkeleton(view: View) {
    val group = view as? ViewGroup ?: return
    if (group.findViewWithTag<View>(SKELETON_TAG) != null) return
    val cover = View(view.context)
    cover.tag = SKELETON_TAG
    cover.background = SkeletonDrawable(ContextCompat.getColor(view.context, R.color.wgm_skeleton_color))
    cover.isClickable = true
    group.addView(cover, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
}

/** Takes the page's skeleton away, if it shows. */
fun hideSkeleton(view: View) {
    val group = view as? ViewGroup ?: return
    group.findViewWithTag<View>(SKELETON_TAG)?.let { group.removeView(it) }
}

/** Shows the empty state in container: the no-data line, which runs the config's onRefresh when tapped. */
fun showEmptyView(container: ViewGroup, config: EmptyStateConfig) {
    hideEmptyView(container)
    val empty = TextView(container.context)
    empty.tag = EMPTY_TAG
    empty.gravity = Gravity.CENTER
    empty.setText(R.string.oversea_bond_empty)
    empty.setOnClickListener {
        hideEmptyView(container)
        config.onRefresh?.invoke()
    }
    container.addView(empty, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    container.visibility = View.VISIBLE
}

/** Takes the empty state out of container. */
fun hideEmptyView(container: ViewGroup) {
    container.findViewWithTag<View>(EMPTY_TAG)?.let { container.removeView(it) }
    if (container.childCount == 0) container.visibility = View.GONE
}

/** Rows of grey bars, 56dp apart, as a page's skeleton. */
private class SkeletonDrawable(color: Int) : Drawable() {
    private val paint = Paint().apply { this.color = color }

    override fun draw(canvas: Canvas) {
        val density = Resources.density
        val row = 56 * density
        val pad = 12 * density
        var top = bounds.top.toFloat()
        while (top + row <= bounds.bottom) {
            canvas.drawRect(bounds.left + pad, top + pad, bounds.left + bounds.width() * 0.3f, top + row - pad, paint)
            canvas.drawRect(bounds.left + bounds.width() * 0.35f, top + pad, bounds.right - pad, top + row - pad, paint)
            top += row
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private object Resources {
        val density: Float get() = android.content.res.Resources.getSystem().displayMetrics.density
    }
}
