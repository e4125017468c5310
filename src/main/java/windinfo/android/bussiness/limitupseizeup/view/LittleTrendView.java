/*
 * Draws a small line chart of two value series plus a dashed horizontal reference line at the last
 * value. setViewData maps values to pixels using the view height and a fixed horizontal step. If
 * layout has not yet produced a height, the data is parked in pendingData, and onLayout replays it
 * once sizes are known. onDraw only strokes the three prebuilt paths, and it draws nothing while
 * lastValue is 0.
 */
package windinfo.android.bussiness.limitupseizeup.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.init.config.UIScreen;

import java.util.ArrayList;
import java.util.List;

import app.config.NumberUtils2;

import limitup.bean.Stats;

import color.ChangeColorUtils;

public class LittleTrendView extends View {

    /**
     * Vertical inset in pixels kept above the highest value and below the lowest value.
     */
    public static final int padding = SizeUtils.dp2px(6f);
    public Paint dashPaint;
    public Paint linePaint;
    public DashPathEffect dashEffect;
    /**
     * Data received before the first layout; onLayout applies it and then clears it.
     */
    public Stats pendingData;

    public List<Double> primaryValues = new ArrayList<>();
    public List<Double> secondaryValues = new ArrayList<>();
    public Path referencePath;
    public Path primaryPath;
    public Path secondaryPath;
    /**
     * view的宽度 高度
     */
    public int viewWidth,viewHeight;

    /**
     * Horizontal pixels per sample index; point i sits at i * xScale.
     */
    public float xScale;
    public double yScale;

    /**
     * Vertical bounds of the chart after they are widened to include lastValue. A lastValue of 0
     * also suppresses drawing.
     */
    public double lastValue,maxValue,minValue;
    
    public LittleTrendView(Context context) {
        super(context);
        init();
    }

    public LittleTrendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Only the paths are cleared. lastValue stays as it was, so onDraw still runs and strokes the
     * now empty paths.
     */
    public void resetPaths() {
        referencePath.reset();
        primaryPath.reset();
        secondaryPath.reset();
        postInvalidate();
    }

    public final void init() {
        dashPaint = new Paint();
        linePaint = new Paint();
        dashPaint.setStyle(Paint.Style.STROKE);
        linePaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(NumberUtils2.dp2px(1f));
        linePaint.setStrokeWidth(NumberUtils2.dp2px(1f));
        dashPaint.setColor(ChangeColorUtils.getChangeColor(0f));
        linePaint.setColor(Color.parseColor("#EF780E"));
        dashPaint.setAntiAlias(false);
        linePaint.setAntiAlias(false);
        primaryPath = new Path();
        secondaryPath = new Path();
        referencePath = new Path();
        int pathInterval = NumberUtils2.dp2px(6f);
        // Dash and gap are both 6dp, and the pattern starts with a phase offset of 2.
        dashEffect = new DashPathEffect(new float[]{pathInterval, pathInterval, pathInterval, pathInterval}, 2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(lastValue == 0){
            return;
        }
        // The dash effect is applied only to the reference line and is cleared at once. Without
        // that, the primary series, which shares dashPaint, would also be drawn dashed.
        dashPaint.setPathEffect(dashEffect);
        canvas.drawPath(referencePath, dashPaint);
        dashPaint.setPathEffect(null);
        canvas.drawPath(secondaryPath, linePaint);
        canvas.drawPath(primaryPath, dashPaint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
        // The width is split into 239 steps, so indices 0 through 239 span exactly from the left
        // edge to the right edge.
        xScale = (1f * viewWidth)/239;
        if (pendingData != null) {
            setViewData(pendingData);
            pendingData = null;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode=MeasureSpec.getMode(heightMeasureSpec);
        int maxWidth = 0;
        int maxHeight = 0;

        // Under UNSPECIFIED the width stays 0.
        if(widthMode == MeasureSpec.EXACTLY){//精确值
            //当前View的最大宽度为父容器给的宽度
            maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        }else if(widthMode == MeasureSpec.AT_MOST){//最大值
            //当前View的最大宽度为父容器给的宽度
            maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
        if(heightMode == MeasureSpec.EXACTLY){//精确值
            //当前View的高度为父容器给的高度，为0时取UIScreen.l的11/12
            maxHeight = MeasureSpec.getSize(heightMeasureSpec);
            // An exact height of 0 is replaced by eleven twelfths of the screen height, the same
            // value used for AT_MOST.
            if(maxHeight == 0){
                maxHeight = (int) (UIScreen.getScreenHeight(getContext())*11/12F);
            }
        }else if(heightMode == MeasureSpec.AT_MOST){//最大值
            //当前View的高度取UIScreen.l的11/12
            maxHeight = (int) (UIScreen.getScreenHeight(getContext())*11/12F);
        }
        setMeasuredDimension(maxWidth,maxHeight);
    }

    public void setViewData(Stats data) {
        if (data == null) {
            return;
        }
        // Without a laid out height, yScale could not be computed, so the data is deferred.
        if (viewHeight == 0) {
            pendingData = data;
            return;
        }
        lastValue = data.lastValue;
        // The range is widened so the reference line at lastValue always falls inside the plotted
        // band.
        if(lastValue >= data.maxValue){
            maxValue = lastValue;
            minValue = data.minValue;
        }else if(lastValue <= data.minValue){
            maxValue = data.maxValue;
            minValue = lastValue;
        }else{
            maxValue = data.maxValue;
            minValue = data.minValue;
        }

        double range = maxValue - minValue;
        // With min 5, max 10, a view height of 112 and a padding of 6 px, yScale = (112 - 12) / 5
        // = 20, and a value of 7.5 maps to (10 - 7.5) * 20 + 6 = 56. A zero range gives a yScale
        // of 0, which places every point on the top padding line.
        yScale = range == 0 ? 0 : (viewHeight - padding *2)/range;
        primaryValues.clear();
        secondaryValues.clear();
        if (data.xValues != null) {
            primaryValues.addAll(data.xValues);
            // The secondary series is copied from yValues, but only when xValues is non-null.
            secondaryValues.addAll(data.yValues);
            primaryPath.reset();
            secondaryPath.reset();
            for (int i = 0; i < primaryValues.size(); i++) {
                if(i == 0){
                    primaryPath.moveTo(i * xScale,(float) ((maxValue - primaryValues.get(i))*yScale+padding));
                }else{
                    primaryPath.lineTo(i * xScale,(float) ((maxValue - primaryValues.get(i))*yScale+padding));
                }
            }
            for (int i = 0; i < secondaryValues.size(); i++) {
                if(i == 0){
                    secondaryPath.moveTo(i * xScale,(float) ((maxValue - secondaryValues.get(i))*yScale+padding));
                }else{
                    secondaryPath.lineTo(i * xScale,(float) ((maxValue - secondaryValues.get(i))*yScale+padding));
                }
            }
        }

        // A full width horizontal line at lastValue's height, computed with the same mapping as
        // the series.
        referencePath.reset();

        referencePath.moveTo(0,(float) ((maxValue - lastValue)*yScale+padding));
        referencePath.lineTo(getWidth(),(float) ((maxValue - lastValue)*yScale+padding));

        postInvalidate();
    }
}
