package com.selmetix.view.flex;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * A layout that puts its children side by side and wraps them onto a new line when a line is full
 * (a flow of tags). setItems fills it from a list through an ItemAdapter: one child per item, made
 * by the adapter's createView and filled by its bindView; children already there are reused.
 */
public class WFlexLayout extends ViewGroup {
    private int horizontalSpacing;
    private int verticalSpacing;

    public WFlexLayout(Context context) {
        this(context, null);
    }

    public WFlexLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WFlexLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        horizontalSpacing = dp(6);
        verticalSpacing = dp(4);
    }

    /** Makes and fills the view of one item. */
    public abstract static class ItemAdapter<T> {
        /** A new view for an item; by default a small single-line text tag. */
        public View createView(ViewGroup parent) {
            TextView textView = new TextView(parent.getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            textView.setSingleLine(true);
            int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                    parent.getResources().getDisplayMetrics());
            textView.setPadding(h, h / 2, h, h / 2);
            return textView;
        }

        /** Shows model in view. */
        public abstract void bindView(View view, T model);
    }

    /** Shows one child per item of items, in order; extra children are removed. */
    public <T> void setItems(List<T> items, ItemAdapter<T> adapter) {
        int count = items == null ? 0 : items.size();
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < count; i++) {
            View child;
            if (i < getChildCount()) {
                child = getChildAt(i);
            } else {
                child = adapter.createView(this);
                addView(child, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            adapter.bindView(child, items.get(i));
        }
        requestLayout();
    }

    /** Sets the gaps between children on a line and between lines, in pixels. */
    public void setSpacing(int horizontal, int vertical) {
        horizontalSpacing = horizontal;
        verticalSpacing = vertical;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (lineWidth > 0 && lineWidth + horizontalSpacing + w > maxWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                height += lineHeight + verticalSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + w;
            lineHeight = Math.max(lineHeight, h);
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        height += lineHeight;
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + horizontalSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
