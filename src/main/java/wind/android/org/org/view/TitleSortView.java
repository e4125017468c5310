/*
 * Draws a bold one-line title as a custom view, with an optional small logo before it and an
 * optional up or down arrow bitmap after it. Setters store the text, color, size and flags. onDraw
 * measures the text again whenever the text or the width changes, cuts it to a prefix that roughly
 * fits three fifths of the width, then places logo, text and arrow from that measured width. The
 * three bitmaps are static, so every instance shares them, and they are decoded by the first
 * constructor call.
 */
package wind.android.org.org.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import res.DrawableIds;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.log.log1.Logger;

import app.config.NumberUtils2;

import ui.listener.TouchEventListener;

public class TitleSortView extends View{
    /**
     * Font size in pixels; setTextSize converts its dp argument before storing it here.
     */
    public float textSize = 18.0f; //单位是像素
    /**
     * Width seen at the last measurement; the starting -1 never equals a real width, so the first
     * draw always measures.
     */
    public int viewWidth=-1;
    public int viewHeight=-1;
    /**
     * Pixel width of the prefix that gets drawn; 0 tells onDraw to measure again, and setText sets
     * it to 0.
     */
    public int textWidth=0;
    public String text =null;
    public int textColor=-1;
    public TouchEventListener touchEventListener;
    /**
     * Count of leading characters of text that onDraw draws.
     */
    public int visibleTextLength = 0;
    public boolean arrowUp=false;
    public boolean showArrow=false;
    public final Paint textPaint=new Paint();
    /**
     * Shared by all instances and assigned only in the constructor.
     */
    public static Bitmap logoBitmap;
    public static Bitmap arrowDownBitmap;
    public static Bitmap arrowUpBitmap;
    public boolean showLogo=true;

    public TitleSortView(Context context ) {
        this(context, null);
    }

    public TitleSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Decoding runs only while arrowDownBitmap is still null, so later instances reuse the
        // loaded bitmaps: the logo at 18 dp and the arrows at 25 dp.
        if(arrowDownBitmap==null){
            int arrowDownId= DrawableIds.icon_solid_arrow_down_white;
            int arrowUpId= DrawableIds.icon_solid_arrow_up_white;
            logoBitmap = NumberUtils2.decodeBitmap(context, DrawableIds.logo, SizeUtils.dp2px(18), SizeUtils.dp2px(18));
            arrowDownBitmap=NumberUtils2.decodeBitmap(context,arrowDownId,SizeUtils.dp2px(25), SizeUtils.dp2px(25));
            arrowUpBitmap=NumberUtils2.decodeBitmap(context,arrowUpId,SizeUtils.dp2px(25), SizeUtils.dp2px(25));
        }
        textPaint.setAntiAlias(true);
    }

    public void setArrowUp(boolean arrowUp){
        try {
            this.arrowUp=arrowUp;
            postInvalidate();
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.TitleSortView",e);
        }
    }

    public boolean getShowArrow(){
        try {
            return showArrow;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.TitleSortView",e);
        }
        return false;
    }

    @Override
    public void onDraw(Canvas canvas){
        try {
            if(text ==null){
                return;
            }
            textPaint.setTextSize(textSize);

            boolean changed=false;

            // A change in the view's size makes the cached measurement stale, so the width and
            // visible prefix are recomputed.
            if(this.viewWidth!=getWidth()){
                this.viewWidth=getWidth();
                changed=true;
            }
            if(textWidth==0||changed){
                this.viewHeight=getHeight();
                textWidth=(int)textPaint.measureText(text);
                // Example: viewWidth 500 gives a limit of 500*3/5 = 300 px; the loop drops
                // characters from the end until a prefix measures under 330 px, because 30 px of
                // slack is allowed, and textWidth keeps that prefix's width.
                if(textWidth>this.viewWidth *3/5){
                    // shorten the text until it fits within 3/5 of the width
                    for (int length = text.length() - 1; length > 0; length--) {
                        textWidth=(int)textPaint.measureText(text.substring(0,length));
                        if (textWidth-30 < this.viewWidth *3/5) {
                            visibleTextLength = length;
                            break;
                        }
                    }
                }else {
                    visibleTextLength=text.length();
                }
            }


            textPaint.setColor(textColor);
            textPaint.setFakeBoldText(true);
            // The logo sits 22 dp left of where the centered text starts; with viewWidth 500 and
            // textWidth 200 the text starts at x 150.
            int logoOffset=(viewWidth-textWidth)/2-SizeUtils.dp2px(22);
            if(showLogo){
                canvas.drawBitmap(logoBitmap,logoOffset,(getHeight() - logoBitmap.getHeight()) / 2+SizeUtils.dp2px(1),null);
                String subtext = text.substring(0, visibleTextLength);
                canvas.drawText(subtext,
                        (viewWidth-textWidth)/2,
                        (float) (viewHeight - textSize) / 2 + textSize*9/ 10,
                        textPaint);
            }else{
                // Without the logo the text is left aligned at x 0 instead of centered.
                String subtext = text.substring(0, visibleTextLength);
                canvas.drawText(subtext,
                        0,
                        (float) (viewHeight - textSize) / 2 + textSize*9/ 10,
                        textPaint);
            }
            textPaint.setStyle(Paint.Style.FILL);
            int offset= 0;
            if(showLogo){
                // The arrow starts 1 dp past the text's right edge, so it follows the text whether
                // the text is centered or left aligned.
                offset=(viewWidth-textWidth)/2+textWidth+SizeUtils.dp2px(1);
            }else{
                offset=textWidth+SizeUtils.dp2px(1);
            }
            // arrowUp chooses which bitmap to use, and showArrow decides whether any arrow is
            // drawn.
            if(arrowUp){
                if(showArrow) {
                    canvas.drawBitmap(arrowUpBitmap, offset,
                            (getHeight() - arrowUpBitmap.getHeight()) / 2+SizeUtils.dp2px(1), null);
                }
            }else{
                if(showArrow) {
                    canvas.drawBitmap(arrowDownBitmap, offset,
                            (getHeight() - arrowDownBitmap.getHeight()) / 2+SizeUtils.dp2px(1), null);
                }
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.TitleSortView",e);
        }
    }
    public void setShowArrow(boolean showArrow){
        try {
            this.showArrow=showArrow;
            postInvalidate();
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.TitleSortView",e);
        }
    }
    /**
     * Unlike setArrowUp and setShowArrow, this does not ask for a redraw; the new value appears on
     * the next draw.
     */
    public void setShowLogo(boolean show){
        try {
            this.showLogo=show;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.TitleSortView",e);
        }
    }

    /**
     * Setting textWidth to 0 makes the next onDraw measure again and recompute the visible prefix;
     * with null text, onDraw draws nothing.
     */
    public void setText(String text) {
        try {
            this.text = text;
            textWidth=0;
            postInvalidate();
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.TitleSortView",e);
        }
    }

    /**
     * Does not redraw; the color is applied in the next onDraw.
     */
    public void setTextColor(int textColor) {
        try {
            this.textColor = textColor;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.TitleSortView",e);
        }
    }

    /**
     * Takes dp and stores pixels; it neither resets textWidth nor redraws, so the cut prefix is
     * recomputed only after the next setText or width change.
     */
    public void setTextSize(float textSize) {
        try {
            this.textSize = SizeUtils.dp2px(textSize);
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.TitleSortView",e);
        }
    }


    public void setTouchEventListener(TouchEventListener linstener) {
        try {
            this.touchEventListener = linstener;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.TitleSortView",e);
        }
    }


}
