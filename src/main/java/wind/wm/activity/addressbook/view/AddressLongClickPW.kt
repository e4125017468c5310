/*
 * Shows a popup beside a touch point for a list item and hands the chosen item back to a listener.
 * showAtView stores the position and measures the content without limits. It places the popup left
 * of the touch when the touch lies in the right half of the root view, and above the touch when
 * the space below is not larger than the popup. Clicking the action view reports the stored
 * position and then dismisses, and each dismiss call also notifies the listener.
 */
package wind.wm.activity.addressbook.view

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import app.res.StyleIds
import databinding.PopupAddressLongClickBinding

class AddressLongClickPW(private val context: Context,
                             val listener: ItemClickListener,
                             width: Int = WindowManager.LayoutParams.WRAP_CONTENT,
                             height:Int = WindowManager.LayoutParams.WRAP_CONTENT):PopupWindow(context){
    /**
     * Inflated without a parent, so the popup size comes only from the width and height set in
     * init.
     */
    private val binding = PopupAddressLongClickBinding.inflate(LayoutInflater.from(context),null,false)
    private val anchorRect = Rect()
    private val location = intArrayOf(0, 0)
    var position:Int = 0


    init {
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        this.width = width
        this.height = height
        contentView = binding.root
        animationStyle = StyleIds.AnimHead
        binding.actionView.setOnClickListener {
            listener.onItemClick(position)
            dismiss()
        }
    }

    fun showAtView(position: Int, view: View, clickX:Int, clickY:Int) {
        this.position = position
        view.getLocationOnScreen(location)
        anchorRect[location[0], location[1], location[0] + view.width] = location[1] + view.height
        //anchorRect 是锚点的大小和位置
        //y表示锚点view的左上角的y坐标，加上view.height表示再加上view的高度，刚好就是y+h 锚点范围的下边
        //x:表示锚点view的左上角的x坐标，加上view.width,刚好就是x+w,

        contentView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )

        //contentView.getMeasuredHeight 是表示popupwind 的高度和宽度
        //anchorRect.top + view.height: view的底部到屏幕top的距离
        //anchorRect.top: view的顶部到屏幕top的距离
        //anchorRect.left: view的左边到屏幕left的距离
        //view.getRootView().getWidth(): 这个屏幕宽度
        //rootView.getHeight: 屏幕高度
        //view.getRootView().getHeight()-anchorRect.top-view.getHeight(): 这个是view的底部到rootView底部的距离
        //contentView.getMeasuredHeight: 这个是弹出view的高度
        val pwWidth = contentView.measuredWidth
        val pwHeight = contentView.measuredHeight
        // Half the root width is a threshold, not an offset: with width 1080, a touch at x 700 and
        // a popup 300 wide, x becomes 400, so the popup ends at the touch.
        val xoff = view.rootView.width / 2
        // True when the space below the touch exceeds the popup height; with height 1920, a touch
        // at y 1800 and a popup 200 high this is false, so y becomes 1600.
        val yoff = view.rootView.height - clickY >pwHeight

        showAtLocation(view,
            Gravity.TOP or Gravity.LEFT,
            if(clickX < xoff)
                clickX
            else clickX-pwWidth,
            if(yoff) clickY else clickY-pwHeight
        )

    }

    interface ItemClickListener{
        fun onItemClick(position:Int)
        fun onDismiss()
    }

    override fun dismiss() {
        super.dismiss()
        listener.onDismiss()
    }
}
