package com.selmetix.marketimpl.view.map;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

import app.res.R;

/**
 * One index tile of the world map: its name over its change, on a box coloured by the change's
 * sign. relativeLeft/Top/Right (attributes) place it on the map's 396 dp reference width; scale is
 * the map's width over that reference and sizes the text.
 */
public class GlobalMapItemView extends View {
    private String windKey = "";
    private String name = "";
    private String changeRange = "";
    private float change;
    private int bgColor = Color.GRAY;
    private float scale = 1.0f;
    private int itemTextSize = SizeUtils.sp2px(10f);
    private final float relativeLeft;
    private final float relativeTop;
    private final float relativeRight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    public GlobalMapItemView(Context context) {
        this(context, null);
    }

    public GlobalMapItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlobalMapItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GlobalMapItemView);
        relativeLeft = a.getDimension(R.styleable.GlobalMapItemView_relativeLeft, 0f);
        relativeTop = a.getDimension(R.styleable.GlobalMapItemView_relativeTop, 0f);
        relativeRight = a.getDimension(R.styleable.GlobalMapItemView_relativeRight, 0f);
        a.recycle();
    }

    public String getWindKey() {
        return windKey;
    }

    public void setWindKey(String windKey) {
        this.windKey = windKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChangeRange() {
        return changeRange;
    }

    public void setChangeRange(String changeRange) {
        this.changeRange = changeRange;
    }

    public float getChange() {
        return change;
    }

    public void setChange(float change) {
        this.change = change;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
        requestLayout();
    }

    /** The text size in pixels before scale. */
    public void setItemTextSize(int size) {
        itemTextSize = size;
        requestLayout();
    }

    public float getRelativeLeft() {
        return relativeLeft;
    }

    public float getRelativeTop() {
        return relativeTop;
    }

    public float getRelativeRight() {
        return relativeRight;
    }

    /** Draws the tile again with its current text and colour. */
    public void refresh() {
        requestLayout();
        invalidate();
    }

    /** The same as refresh. */
    public void redraw() {
        refresh();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(itemTextSize * scale);
        float text = Math.max(paint.measureText(name), paint.measureText(changeRange));
        float pad = SizeUtils.dp2px(4f) * scale;
        setMeasuredDimension(resolveSize((int) (text + 2 * pad), widthMeasureSpec),
                resolveSize((int) (paint.getFontSpacing() * 2 + 2 * pad), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(itemTextSize * scale);
        box.set(0f, 0f, getWidth(), getHeight());
        paint.setColor(bgColor);
        float radius = SizeUtils.dp2px(3f);
        canvas.drawRoundRect(box, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float line = paint.getFontSpacing();
        float top = (getHeight() - 2 * line) / 2 - paint.ascent();
        canvas.drawText(name, getWidth() / 2f, top, paint);
        canvas.drawText(changeRange, getWidth() / 2f, top + line, paint);
    }
}
