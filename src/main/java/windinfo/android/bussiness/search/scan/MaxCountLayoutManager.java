/*
 * Caps the height a vertical list reports when it is measured. The height of the first laid-out
 * row is multiplied by the number of rows, limited to maxCount, and the padding is added. That
 * total is then limited to two thirds of the screen height. getContentHeight feeds
 * setMeasuredDimension, which replaces the height passed in whenever the estimate is positive.
 */
package windinfo.android.bussiness.search.scan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.Logger;

public class MaxCountLayoutManager extends LinearLayoutManager {

    /**
     * Read on every measure pass, so a new value takes effect at the next measurement; setMaxCount
     * only stores it.
     */
    public int maxCount = 10; // 默认最多10条

    public MaxCountLayoutManager(Context context) { super(context); }

    public MaxCountLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // 设置最大显示条数
    public void setMaxCount(int maxCount) {
       try {
           this.maxCount = maxCount;
       }catch (Throwable e){
           Logger.getInstance().tryCatchLog("windinfo.android.bussiness.search.scan.MaxCountLayoutManager", e);
       }
    }

    // 按第一个条目的高度估算前N条的高度总和（含内边距）
    private int getContentHeight() {
        try {
            if (getChildCount() == 0) return 0;

            // Every row is assumed to be as tall as the first. A 100px row with no margins, 15
            // laid-out children, maxCount 10 and 8px top and bottom padding gives 100*10+16 =
            // 1016.
            int count = Math.min(getChildCount(), maxCount); // 限制显示数量
            View firstChild = getChildAt(0);

            int itemHeight = firstChild.getHeight();
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) firstChild.getLayoutParams();

            return (itemHeight + lp.topMargin + lp.bottomMargin) * count
                    + getPaddingBottom() + getPaddingTop();
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.search.scan.MaxCountLayoutManager", e);
            return 0;
        }
    }

    @Override
    public void setMeasuredDimension(int widthSize, int heightSize) {
       try {
           // 高度取前N条内容的高度，最多为屏幕高度的2/3
           int contentHeight = getContentHeight();
           // Integer division rounds down, so a screen height of 1000 gives a cap of 666.
           int screenHeight = (UIScreen.screenHeight * 2) / 3;
           // A zero height (no children yet, or the estimate failed) falls back to the requested
           // heightSize. A height exactly equal to the cap is used as is.
           if (contentHeight > 0 && contentHeight <= screenHeight) {
               super.setMeasuredDimension(widthSize, contentHeight);
           }else if (contentHeight > screenHeight) {
               super.setMeasuredDimension(widthSize, screenHeight);
           } else {
               super.setMeasuredDimension(widthSize, heightSize);
           }
       }catch (Throwable e){
           Logger.getInstance().tryCatchLog("windinfo.android.bussiness.search.scan.MaxCountLayoutManager", e);
       }
    }
}
