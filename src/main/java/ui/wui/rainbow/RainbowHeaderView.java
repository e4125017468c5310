package ui.wui.rainbow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of text tabs with one selected at a time. Adding items selects the first one; each change
 * of selection is reported to the listener with the tab's caption and position.
 */
public class RainbowHeaderView extends HorizontalScrollView {

    public interface OnItemSelectListener {
        void onItemSelected(String caption, int position);

        /** The row's add (+) item was tapped; rows without one never call it. */
        default void onAddItemClick() {
        }
    }

    protected final LinearLayout itemContainer;
    protected final List<String> items = new ArrayList<>();
    protected int selectedIndex = -1;
    /** Style variant asked for by the page; kept for the page to read back. */
    protected int rainbowType;
    private OnItemSelectListener itemSelectListener;
    private boolean showBottomLine;
    /** Tabs as wide as their text (scrolling when they don't fit) instead of sharing the width. */
    private boolean wrapContent;
    /** Whether tapping the selected tab tells the listener again. */
    private boolean allowSelectedClick;
    private final android.graphics.Paint bottomLinePaint = new android.graphics.Paint();
    /** Text size of the tabs, in sp. */
    private float itemTextSize = 16f;
    /** Drawn behind the selected tab; none when null. */
    private android.graphics.drawable.Drawable rainbowBackground;

    public RainbowHeaderView(Context context) {
        this(context, null);
    }

    public RainbowHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(itemContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bottomLinePaint.setColor(Color.rgb(0xE0, 0x4B, 0x2D));
    }

    /** Whether a line marks the selected tab from below. */
    public void setBottomLine(boolean show) {
        showBottomLine = show;
        invalidate();
    }

    /** Shows the line under the selected tab, in color. */
    public void setBottomLineColor(int color) {
        bottomLinePaint.setColor(color);
        setBottomLine(true);
    }

    @Override
    protected void dispatchDraw(android.graphics.Canvas canvas) {
        super.dispatchDraw(canvas);
        if (showBottomLine && selectedIndex >= 0 && selectedIndex < itemContainer.getChildCount()) {
            View item = itemContainer.getChildAt(selectedIndex);
            float height = 2 * getResources().getDisplayMetrics().density;
            int offset = itemContainer.getLeft();
            canvas.drawRect(offset + item.getLeft(), getHeight() - height, offset + item.getRight(), getHeight(), bottomLinePaint);
        }
    }

    public void setRainbowType(int type) {
        rainbowType = type;
    }

    public int getRainbowType() {
        return rainbowType;
    }

    public void setItemSelectListener(OnItemSelectListener listener) {
        itemSelectListener = listener;
    }

    /**
     * Replaces the tabs with captions and selects the first one, telling the listener.
     */
    public void addItem(List<String> captions) {
        addItem(captions, true);
    }

    /**
     * Replaces the tabs with captions; with selectFirst the first one is selected and the
     * listener told, otherwise no tab is selected until setIndex.
     */
    public void addItem(List<String> captions, boolean selectFirst) {
        items.clear();
        itemContainer.removeAllViews();
        selectedIndex = -1;
        if (captions == null) {
            return;
        }
        for (int i = 0; i < captions.size(); i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(captions.get(i));
            item.setGravity(Gravity.CENTER);
            item.setTextSize(itemTextSize);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == selectedIndex && allowSelectedClick && itemSelectListener != null) {
                        itemSelectListener.onItemSelected(items.get(position), position);
                    } else {
                        setIndex(position);
                    }
                }
            });
            items.add(captions.get(i));
            if (wrapContent) {
                int padding = (int) (12 * getResources().getDisplayMetrics().density);
                item.setPadding(padding, 0, padding, 0);
                itemContainer.addView(item, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            } else {
                itemContainer.addView(item, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            }
        }
        if (!items.isEmpty() && selectFirst) {
            setIndex(0);
        }
    }

    /**
     * Selects position and tells the listener. Selecting the current tab again, or a position
     * outside the tabs, does nothing.
     */
    public void setIndex(int position) {
        setIndex(position, true);
    }

    /** Selects position; the listener is told only when notify is set. */
    public void setIndex(int position, boolean notify) {
        if (position < 0 || position >= items.size() || position == selectedIndex) {
            return;
        }
        selectedIndex = position;
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            TextView item = (TextView) itemContainer.getChildAt(i);
            boolean selected = i == position;
            item.setSelected(selected);
            item.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            item.setTextColor(selected ? Color.rgb(0xE0, 0x4B, 0x2D) : Color.GRAY);
            if (rainbowBackground != null) {
                item.setBackground(selected ? rainbowBackground : null);
            }
        }
        invalidate();
        if (notify && itemSelectListener != null) {
            itemSelectListener.onItemSelected(items.get(position), position);
        }
    }

    /** Shows the tab at oldIndex as unselected and the one at newIndex as selected. */
    public void setSelectTabTvColor(int oldIndex, int newIndex) {
        if (oldIndex >= 0 && oldIndex < itemContainer.getChildCount()) {
            ((TextView) itemContainer.getChildAt(oldIndex)).setTextColor(Color.GRAY);
        }
        if (newIndex >= 0 && newIndex < itemContainer.getChildCount()) {
            ((TextView) itemContainer.getChildAt(newIndex)).setTextColor(Color.rgb(0xE0, 0x4B, 0x2D));
        }
    }

    /** Text size of the tabs, in sp, for the tabs there and those added later. */
    public void setCustomItemTextSize(float size) {
        itemTextSize = size;
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            ((TextView) itemContainer.getChildAt(i)).setTextSize(size);
        }
    }

    /** The drawable shown behind the selected tab. */
    public void setRainbowBackground(android.graphics.drawable.Drawable background) {
        rainbowBackground = background;
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            itemContainer.getChildAt(i).setBackground(i == selectedIndex ? background : null);
        }
    }

    public android.graphics.drawable.Drawable getRainbowBackground() {
        return rainbowBackground;
    }

    /** Sets the row's left and right padding, in pixels. */
    public void setPaddingLR(int padding) {
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
    }

    /** With wrap set, tabs added later are as wide as their text instead of sharing the width. */
    public void setWrapContent(boolean wrap) {
        wrapContent = wrap;
        setFillViewport(!wrap);
    }

    /** Whether the tabs are as wide as their text (the row scrolls) rather than sharing its width. */
    public boolean isWrapContent() {
        return wrapContent;
    }

    /** With allow set, tapping the selected tab tells the listener again. */
    public void setAllowSelectedAnswerClick(boolean allow) {
        allowSelectedClick = allow;
    }

    /** Whether tapping the selected tab tells the listener again. */
    public boolean getAllowSelectedAnswerClick() {
        return allowSelectedClick;
    }

    /** Takes all tabs away; nothing is selected until tabs are added again. */
    public void dispose() {
        items.clear();
        itemContainer.removeAllViews();
        selectedIndex = -1;
    }

    /** The same as getSelectedIndex. */
    public int getIndex() {
        return getSelectedIndex();
    }

    /** The selected position, or -1 before any tab is added. */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSelectedString() {
        return selectedIndex >= 0 ? items.get(selectedIndex) : null;
    }

    /** The captions of the tabs, in order (a copy). */
    public List<String> getListString() {
        return new ArrayList<>(items);
    }
}
