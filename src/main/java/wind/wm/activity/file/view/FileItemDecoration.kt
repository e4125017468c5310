package wind.wm.activity.file.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A thin gap (1dp) around each cell of a grid of files, so that their thumbnails stand apart. */
class FileItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val gap = (view.resources.displayMetrics.density + 0.5f).toInt()
        outRect.set(gap, gap, gap, gap)
    }
}
